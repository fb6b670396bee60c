/*
 * Records a member's score change as a saved detail row and pages through those rows. The shorter
 * afterScoreChange sets business number, source name and remark to null and hands off to the full
 * version. The full version turns the CalcType value into the stored ADD or REDUCE integer, builds
 * the detail and saves it through the inherited save. Both run in the class-wide transaction,
 * which also rolls back on checked exceptions such as GlobalException.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.member.dao.MemberScoreDetailsDao;
import com.cyvotra.member.domain.MemberScoreDetail;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.service.MemberScoreDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MemberScoreDetailServiceImpl extends BaseServiceImpl<MemberScoreDetail, MemberScoreDetailsDao, Integer>
		implements MemberScoreDetailService {
	private static final Logger logger = LoggerFactory.getLogger(MemberScoreDetailServiceImpl.class);

	@Override
	public MemberScoreDetail afterScoreChange(String username, Integer score, Integer memberId,
			CalcuatorType.CalcType calcType, Integer businessType) throws GlobalException {

		return afterScoreChange(username, score, memberId, calcType, businessType, null, null, null);

	}

	@Override
	public MemberScoreDetail afterScoreChange(String username, Integer score, Integer memberId,
			CalcuatorType.CalcType calcType, Integer businessType, String businessNum, String sourceName, String remark)
			throws GlobalException {
		Integer calculatorType = null;
		// Only ADD and REDUCE map to a stored constant; any other CalcType is logged and rejected
		// as an illegal parameter, and a null calcType makes the switch itself throw a
		// NullPointerException.
		switch (calcType) {
		case ADD:
			calculatorType = CalcuatorType.ADD;
			break;
		case REDUCE:
			calculatorType = CalcuatorType.REDUCE;
			break;
		default:
			logger.info("the {} is missing!", calcType);
			throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
		}
		MemberScoreDetail scoreDetail = new MemberScoreDetail(username, businessNum, sourceName, score, calculatorType,
				remark, memberId, businessType);
		// The object returned by save is the one handed back, not the instance built above.
		scoreDetail = super.save(scoreDetail);
		return scoreDetail;
	}
	@Override
	public Page<MemberScoreDetail> page(Integer memberId, String sourceOrNumber, String businessType,
			Pageable pageable) throws GlobalException {
		return this.dao.page(memberId, businessType, sourceOrNumber, pageable);
	}

}
