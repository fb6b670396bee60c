/*
 * Serializable value object that pairs one IndexLayout with a list of panel titles and a set of
 * PenelLayoutVO panels; the constructors and setters only store the references they are given. Its
 * natural order follows the layout's sortNum, then its id, so a sorted collection of these objects
 * holds layouts in ascending sortNum.
 */
package com.cyvotra.system.domain.vo.front;

import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.vo.PenelLayoutVO;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 描述: 首页布局
 */
public class IndexLayoutFrontVO implements Comparable<IndexLayoutFrontVO>,Serializable {

	private static final long serialVersionUID = 1698105066461331094L;
	
	private IndexLayout indexLayout;  //布局分类
	private List<String> panelTitles;  //板块分类
	/**
	 * Held as a Set, so how panels are ordered and de-duplicated depends on the Set implementation
	 * passed in and on PenelLayoutVO's equals and hashCode.
	 */
	private Set<PenelLayoutVO> penelLayoutVOs; //板块
	
	/**
	 * Leaves all three fields null; compareTo throws until setIndexLayout has been called.
	 */
	public IndexLayoutFrontVO() {
	
	}
	
	public IndexLayoutFrontVO(IndexLayout indexLayout) {
		this.indexLayout=indexLayout;
	}
	
	public IndexLayoutFrontVO(IndexLayout indexLayout,Set<PenelLayoutVO> penelLayoutVOs,List<String> panelTitles) {
		this.indexLayout=indexLayout;
		this.penelLayoutVOs=penelLayoutVOs;
		this.panelTitles=panelTitles;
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

	/**
	 * Orders by the layout's sortNum ascending, equal sortNums by the layout id, so distinct
	 * layouts never compare as equal. Both layouts and their sortNum must be non-null,
	 * or intValue throws.
	 */
	@Override
	public int compareTo(IndexLayoutFrontVO o) {
		Integer sourceSortNum = this.getIndexLayout().getSortNum().intValue();
		Integer targetSortNum = o.getIndexLayout().getSortNum().intValue();
		int bySort = Integer.compare(sourceSortNum, targetSortNum);
		// The layout id is unboxed as well, so it must be non-null. Example: two layouts with
		// sortNum 2 and ids 5 and 9 give a negative result, so id 5 sorts first.
		return bySort != 0 ? bySort : Integer.compare(this.getIndexLayout().getId(), o.getIndexLayout().getId());
	}
	
	

}
