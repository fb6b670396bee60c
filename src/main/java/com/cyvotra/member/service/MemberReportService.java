package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.MemberReport;
import com.cyvotra.member.domain.dto.MemberReportDto;

/**
 * 投诉Service
 */
public interface MemberReportService extends IBaseService<MemberReport, Integer> {
	/**
	 * 保存投诉
	 * @param report 投诉对象
	 * @throws GlobalException
	 */
    void saveMemberReport(MemberReport report) throws GlobalException;
    /**
     * @param reportId 投诉id
     * @return 通过id和DELETED为0查询对象
     * @throws GlobalException
     */
    MemberReport findByIdAndHasDeleted(Integer reportId) throws GlobalException;
    /**
     * 处理投诉
     * @param beanDTO
     * @throws GlobalException
     */
    ResponseInfo updateComplaint(MemberReportDto beanDTO) throws GlobalException;
	
}
