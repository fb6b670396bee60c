/*
 * Maps one row of jc_store_log, a record of one request made by a store user: who made it, from
 * which session and IP, the URI, method and parameters, the response status, menu name, log type,
 * start and return times, and the time it took. Times are kept as text and the duration as whole
 * milliseconds. storeId writes store_id, and the store association only reads it.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 店铺操作日志: one row per request a store user made.
 */
@Entity
@Table(name = "jc_store_log")
public class StoreLog extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the table generator assigns it on persist; ids are reserved ten at a time.
	 */
	private Integer id;
	/** 操作用户名 */
	private String username;
	/** 会话id */
	private String sessionId;
	/** 客户端IP */
	private String clientIp;
	/** 请求地址 */
	private String uri;
	/** 请求方法 */
	private String method;
	/** 请求参数 */
	private String paramData;
	/** 响应状态码 */
	private String httpStatusCode;
	/** 菜单名称 */
	private String menuName;
	/** 日志类型 */
	private String infosType;
	/** 请求时间 */
	private String infosTime;
	/** 返回时间 */
	private String returmTime;
	/** 耗时(毫秒) */
	private Integer timeConsuming;
	/** 店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;

	@Override
	@Id
	@TableGenerator(name = "jc_store_log", pkColumnValue = "jc_store_log", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_log")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "session_id", length = 150)
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Column(name = "client_ip", length = 50)
	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	@Column(name = "uri", length = 500)
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	@Column(name = "method", length = 20)
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	@Lob
	@Column(name = "param_data")
	public String getParamData() {
		return paramData;
	}

	public void setParamData(String paramData) {
		this.paramData = paramData;
	}

	/**
	 * Stored as text of at most 20 characters rather than as a number.
	 */
	@Column(name = "http_status_code", length = 20)
	public String getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(String httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	@Column(name = "menu_name", length = 150)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	@Column(name = "infos_type", length = 50)
	public String getInfosType() {
		return infosType;
	}

	public void setInfosType(String infosType) {
		this.infosType = infosType;
	}

	/**
	 * A string, not a Date: sorting or filtering by it compares text, which matches time order
	 * only if every value uses one fixed-width format.
	 */
	@Column(name = "infos_time", length = 50)
	public String getInfosTime() {
		return infosTime;
	}

	public void setInfosTime(String infosTime) {
		this.infosTime = infosTime;
	}

	@Column(name = "returm_time", length = 50)
	public String getReturmTime() {
		return returmTime;
	}

	public void setReturmTime(String returmTime) {
		this.returmTime = returmTime;
	}

	/**
	 * Integer milliseconds top out at 2147483647, about 24.8 days.
	 */
	@Column(name = "time_consuming")
	public Integer getTimeConsuming() {
		return timeConsuming;
	}

	public void setTimeConsuming(Integer timeConsuming) {
		this.timeConsuming = timeConsuming;
	}

	/**
	 * Overrides IBaseStore so store-scoped code can read the owner; it is the only writer of
	 * store_id.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Read-only over store_id: storeId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		// Kept out of fastjson output, so serializing a log row neither loads the lazy store nor
		// embeds it.
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
