package com.cyvotra.promote.domain.dto;

import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.promote.domain.PromoteServiceOrder;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 促销服务订单配置表Dto
 */

public class PromoteServiceOrderDto implements Serializable {
	private static final long serialVersionUID = 6804141848005518579L;

	// 购买服务时间
	private Short buyServiceTime;
	
	// 促销类型
	private Short promoteType;
	
	/**
	 * Returns a new PromoteServiceOrder filled from buyServiceTime and promoteType, with a new
	 * order number. Validation is not applied by this call.
	 */
	public PromoteServiceOrder createDomain() {
		PromoteServiceOrder promoteServiceOrder = new PromoteServiceOrder();
		
		MyBeanUtils.copyProperties(this, promoteServiceOrder);
		// promotePay and afterUserPay find the order by this number.
		promoteServiceOrder.setOrderNum(String.valueOf(new SnowFlake(2).nextId()));
		
		return promoteServiceOrder;
	}

	/**
	 * Both values must be non-null and at least 1, so zero is rejected.
	 */
	@NotNull
	@Min(1)
	public Short getBuyServiceTime() {
		return buyServiceTime;
	}

	@NotNull
	@Min(1)
	public Short getPromoteType() {
		return promoteType;
	}

	public void setBuyServiceTime(Short buyServiceTime) {
		this.buyServiceTime = buyServiceTime;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}
	
	
}
