/*
 * Holds a logistics tracking reply as parsed by fastjson. Each @JSONField name maps a capitalized
 * JSON key such as ShipperCode onto a camel-case field. The nested Trace class holds one entry of
 * the Traces array. Callers check success first, then read state and the list of traces.
 */
package com.cyvotra.order.domain.vo.front;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 物流轨迹VO: the logistics tracking reply (即时查询 1002), parsed from its JSON.
 */
public class OrderFlowVO implements Serializable {
	private static final long serialVersionUID = 1L;

	// 用户ID
	@JSONField(name = "EBusinessID")
	private String eBusinessID;
	// 快递公司编码
	@JSONField(name = "ShipperCode")
	private String shipperCode;
	// 物流运单号
	@JSONField(name = "LogisticCode")
	private String logisticCode;
	// 成功与否
	@JSONField(name = "Success")
	private Boolean success;
	// 失败原因
	@JSONField(name = "Reason")
	private String reason;
	// 物流状态: 2-在途中, 3-签收, 4-问题件
	@JSONField(name = "State")
	private String state;
	// 物流轨迹
	@JSONField(name = "Traces")
	private List<Trace> traces;

	public String geteBusinessID() {
		return eBusinessID;
	}

	public void seteBusinessID(String eBusinessID) {
		this.eBusinessID = eBusinessID;
	}

	public String getShipperCode() {
		return shipperCode;
	}

	public void setShipperCode(String shipperCode) {
		this.shipperCode = shipperCode;
	}

	public String getLogisticCode() {
		return logisticCode;
	}

	public void setLogisticCode(String logisticCode) {
		this.logisticCode = logisticCode;
	}

	/**
	 * Null when the reply has no Success key, so unboxing it straight into a boolean would throw
	 * NullPointerException.
	 */
	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * The state is kept as text, so callers compare it with strings such as "3", not with
	 * integers.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Null when the reply carries no Traces key, so callers check it before iterating.
	 */
	public List<Trace> getTraces() {
		return traces;
	}

	public void setTraces(List<Trace> traces) {
		this.traces = traces;
	}

	/**
	 * 一条物流轨迹
	 */
	public static class Trace implements Serializable {
		private static final long serialVersionUID = 1L;

		// 时间
		@JSONField(name = "AcceptTime")
		private String acceptTime;
		// 描述
		@JSONField(name = "AcceptStation")
		private String acceptStation;
		// 备注
		@JSONField(name = "Remark")
		private String remark;

		/**
		 * The time is returned as the raw string from the reply; it is not parsed into a date.
		 */
		public String getAcceptTime() {
			return acceptTime;
		}

		public void setAcceptTime(String acceptTime) {
			this.acceptTime = acceptTime;
		}

		public String getAcceptStation() {
			return acceptStation;
		}

		public void setAcceptStation(String acceptStation) {
			this.acceptStation = acceptStation;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
