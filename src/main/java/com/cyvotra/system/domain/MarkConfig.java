/*
 * Carries the watermark settings as an immutable value: every field is final and is set once by
 * the constructor, and there are no setters. The class is not a JPA entity and has no table.
 */
package com.cyvotra.system.domain;

import java.io.Serializable;

/**
 * 水印配置: the watermark settings GlobalConfig reads from its attributes. Read-only once built.
 */
public class MarkConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否开启水印 */
	private final boolean markOn;
	/** 图片最小宽度 */
	private final Integer minWidth;
	/** 图片最小高度 */
	private final Integer minHeight;
	/** 水印图片路径 */
	private final String imagePath;
	/** 水印文字 */
	private final String content;
	/** 文字大小 */
	private final Integer size;
	/** 文字颜色 */
	private final String color;
	/** 透明度 */
	private final Integer alpha;
	/** 水印位置 */
	private final Integer pos;
	/** x坐标偏移 */
	private final Integer offsetX;
	/** y坐标偏移 */
	private final Integer offsetY;

	/**
	 * Takes its arguments in field order and stores each one as given, with no checks. markOn is a
	 * primitive and cannot be null; every other value may be null, so readers of the getters
	 * should expect that.
	 */
	public MarkConfig(boolean markOn, Integer minWidth, Integer minHeight, String imagePath, String content,
			Integer size, String color, Integer alpha, Integer pos, Integer offsetX, Integer offsetY) {
		this.markOn = markOn;
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		this.imagePath = imagePath;
		this.content = content;
		this.size = size;
		this.color = color;
		this.alpha = alpha;
		this.pos = pos;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * The one getter that can never return null, since markOn is a primitive.
	 */
	public boolean isMarkOn() {
		return markOn;
	}

	public Integer getMinWidth() {
		return minWidth;
	}

	public Integer getMinHeight() {
		return minHeight;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getContent() {
		return content;
	}

	public Integer getSize() {
		return size;
	}

	public String getColor() {
		return color;
	}

	public Integer getAlpha() {
		return alpha;
	}

	public Integer getPos() {
		return pos;
	}

	public Integer getOffsetX() {
		return offsetX;
	}

	public Integer getOffsetY() {
		return offsetY;
	}
}
