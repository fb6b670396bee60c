package com.cyvotra.resource.domain.dto;

/**
 * 上传结果: where an uploaded file was stored and what it is, returned to the uploader.
 */
public class UploadResult {

	/** 文件地址 */
	private String url;
	/** 文件名 (original name without extension) */
	private String fileName;
	/** 大小(KB) */
	private Long size;
	/** 图片尺寸, empty for other files */
	private String dimensions;
	/** 资源类型 (ResourcesSpaceData.RESOURCE_TYPE_*) */
	private Short resourceType;

	public UploadResult(String url, String fileName, Long size, String dimensions, Short resourceType) {
		this.url = url;
		this.fileName = fileName;
		this.size = size;
		this.dimensions = dimensions;
		this.resourceType = resourceType;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getSize() {
		return size;
	}

	public String getDimensions() {
		return dimensions;
	}

	public Short getResourceType() {
		return resourceType;
	}
}
