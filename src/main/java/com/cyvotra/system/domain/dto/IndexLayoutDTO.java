/*
 * Bundles a home-page layout with its panel layouts so both travel as one serializable object.
 * Bean Validation cascades into each part: the home layout is required, while the panel list may
 * be absent.
 */
package com.cyvotra.system.domain.dto;

import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.PenelLayout;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 首页布局表联合面板布局
 */
public class IndexLayoutDTO implements Serializable {

	private static final long serialVersionUID = -5814861392139025169L;

	/**
	 * 首页布局
	 */
	private IndexLayout indexLayout;
	
	/**
	 * 面板布局
	 */
	private List<PenelLayout> penelLayouts;

	@NotNull
	@Valid
	public IndexLayout getIndexLayout() {
		return indexLayout;
	}

	public void setIndexLayout(IndexLayout indexLayout) {
		this.indexLayout = indexLayout;
	}
	@Valid
	public List<PenelLayout> getPenelLayouts() {
		return penelLayouts;
	}

	public void setPenelLayouts(List<PenelLayout> penelLayouts) {
		this.penelLayouts = penelLayouts;
	}

	
}
