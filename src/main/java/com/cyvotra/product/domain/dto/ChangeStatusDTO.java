package com.cyvotra.product.domain.dto;

import javax.validation.constraints.NotEmpty;

/**
 * A batch status change: the ids of the rows to change, and optional data such as a reason or
 * remark (read with toString()).
 */
public class ChangeStatusDTO {

	private Integer[] ids;
	private Object data;

	@NotEmpty
	public Integer[] getIds() {
		return ids;
	}

	public void setIds(Integer[] ids) {
		this.ids = ids;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
