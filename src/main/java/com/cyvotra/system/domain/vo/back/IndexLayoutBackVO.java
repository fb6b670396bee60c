/*
 * Carries an IndexLayout together with a set of panel layout objects and a list of panel title
 * strings as one serializable value object.
 */
package com.cyvotra.system.domain.vo.back;

import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.vo.PenelLayoutVO;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class IndexLayoutBackVO implements Serializable{
	
	
	private static final long serialVersionUID = 1698105066461331094L;
	
	private IndexLayout indexLayout;

	private List<String> panelTitles;// 前端系统默认帮定键
	/**
	 * As a Set, it keeps only one of any entries that PenelLayoutVO's equals treats as equal.
	 */
	private Set<PenelLayoutVO> penelLayoutVOs;

	public IndexLayoutBackVO(){
		
	}

	/**
	 * Leaves both panel collections null; callers reading them must handle that.
	 */
	public IndexLayoutBackVO(IndexLayout indexLayout){
		this.indexLayout = indexLayout;
	}
	
	/**
	 * Stores the given collections by reference, with no copying, so later changes by the caller
	 * show through the getters.
	 */
	public IndexLayoutBackVO(IndexLayout indexLayout,Set<PenelLayoutVO> penelLayoutVOs,List<String> panelTitles){
		this.indexLayout=indexLayout;
		this.penelLayoutVOs=penelLayoutVOs;
		this.panelTitles = panelTitles;
	}
	
	public IndexLayout getIndexLayout() {
		return indexLayout;
	}
	public void setIndexLayout(IndexLayout indexLayout) {
		this.indexLayout = indexLayout;
	}
	public List<String> getPanelTitles() {
		return panelTitles;
	}
	public void setPanelTitles(List<String> panelTitles) {
		this.panelTitles = panelTitles;
	}
	public Set<PenelLayoutVO> getPenelLayoutVOs() {
		return penelLayoutVOs;
	}
	public void setPenelLayoutVOs(Set<PenelLayoutVO> penelLayoutVOs) {
		this.penelLayoutVOs = penelLayoutVOs;
	}

}
