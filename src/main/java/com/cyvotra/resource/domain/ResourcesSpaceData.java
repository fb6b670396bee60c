package com.cyvotra.resource.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 资源空间数据 (an uploaded file in the resource library): where it is (url), what it is
 * (resourceType, dimensions, size in KB) and who owns it (platform, store or member, and folder).
 */
@Entity
@Table(name = "jc_resources_space_data")
public class ResourcesSpaceData extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 资源类型: 图片 */
	public static final Short RESOURCE_TYPE_IMAGE = 1;
	/** 资源类型: 视频 */
	public static final Short RESOURCE_TYPE_VIDEO = 2;
	/** 资源类型: 音频 */
	public static final Short RESOURCE_TYPE_AUDIO = 3;
	/** 资源类型: 其他文件 */
	public static final Short RESOURCE_TYPE_OTHER = 4;

	private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
	private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "avi", "mov", "wmv", "flv", "mkv", "rmvb", "3gp");
	private static final List<String> AUDIO_EXTS = Arrays.asList("mp3", "wav", "wma", "ogg", "aac", "flac", "m4a");

	/** 资源id */
	private Integer id;
	/** 资源名称 (display name) */
	private String alias;
	/** 资源地址 */
	private String url;
	/** 大小(KB) */
	private Integer size;
	/** 尺寸 (image width x height, empty for other files) */
	private String dimensions;
	/** 资源类型 (RESOURCE_TYPE_*) */
	private Short resourceType;
	/** 所有者类型 (ResourcesSpace.OWNER_TYPE_*) */
	private Short ownerType;
	/** 店铺id */
	private Integer storeId;
	/** 会员id */
	private Integer memberId;
	/** 所在目录 */
	private ResourcesSpace space;
	/** 店铺 */
	private Store store;
	/** 会员 */
	private Member member;

	/**
	 * Resource type of a file extension (any case): image, video, audio, else other.
	 */
	public static Short getResourceType(String ext) {
		String e = ext == null ? "" : ext.toLowerCase(Locale.ENGLISH);
		if (IMAGE_EXTS.contains(e)) {
			return RESOURCE_TYPE_IMAGE;
		}
		if (VIDEO_EXTS.contains(e)) {
			return RESOURCE_TYPE_VIDEO;
		}
		if (AUDIO_EXTS.contains(e)) {
			return RESOURCE_TYPE_AUDIO;
		}
		return RESOURCE_TYPE_OTHER;
	}

	/**
	 * 初始化: a new resource starts not deleted, with size 0 and owned by the platform.
	 */
	public void init() {
		if (getHasDeleted() == null) {
			setHasDeleted(false);
		}
		if (size == null) {
			size = 0;
		}
		if (ownerType == null) {
			ownerType = ResourcesSpace.OWNER_TYPE_PLATFORM;
		}
	}

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_resources_space_data", pkColumnValue = "resources_space_data", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_resources_space_data")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "alias", length = 255)
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Column(name = "url", length = 500)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "file_size")
	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	@Column(name = "dimensions", length = 50)
	public String getDimensions() {
		return dimensions;
	}

	public void setDimensions(String dimensions) {
		this.dimensions = dimensions;
	}

	@Column(name = "resource_type")
	public Short getResourceType() {
		return resourceType;
	}

	public void setResourceType(Short resourceType) {
		this.resourceType = resourceType;
	}

	@Column(name = "owner_type")
	public Short getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(Short ownerType) {
		this.ownerType = ownerType;
	}

	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * The folder is written through this association (space_id).
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "space_id")
	public ResourcesSpace getSpace() {
		return space;
	}

	public void setSpace(ResourcesSpace space) {
		this.space = space;
	}

	/**
	 * Read-only view of store_id; storeId is what is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Read-only view of member_id; memberId is what is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
