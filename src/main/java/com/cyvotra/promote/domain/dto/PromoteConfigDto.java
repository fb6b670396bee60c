/*
 * Batch wrapper carrying between 1 and 10000 PromoteConfigData entries.
 */
package com.cyvotra.promote.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class PromoteConfigDto implements Serializable {

	private static final long serialVersionUID = 8744573308209629266L;
	
	private List<PromoteConfigData> datas;

	@NotNull
	@Size(min = 1, max = 10000)
	public List<PromoteConfigData> getDatas() {
		return this.datas;
	}

	public void setDatas(List<PromoteConfigData> datas) {
		this.datas = datas;
	}

}
