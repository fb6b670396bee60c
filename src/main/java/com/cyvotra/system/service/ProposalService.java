/*
 * Declares the Proposal service: IBaseService's Integer-keyed operations plus one extra lookup by
 * id that may throw GlobalException.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Proposal;

public interface ProposalService extends IBaseService<Proposal, Integer> {

	/**
	 * 判断反馈是否存在
	 * @param id 反馈id
	 * @return 成功则返回反馈实体类，异常则返回类型和对应错误码
	 */
	Proposal findByIdAndHasDeleted(Integer id) throws GlobalException;
}
