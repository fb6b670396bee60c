/*
 * Records changes to a member's growth value as MemberGrowthDetail rows. The shorter overload
 * delegates with a null remark. The full overload maps the CalcType enum onto CalcuatorType's
 * integer codes, rejects any other constant with an illegal-parameter GlobalException, and saves a
 * new detail built from the arguments.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.member.dao.MemberGrowthDetailsDao;
import com.cyvotra.member.domain.MemberGrowthDetail;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.service.MemberGrowthDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MemberGrowthDetailServiceImpl extends BaseServiceImpl<MemberGrowthDetail, MemberGrowthDetailsDao, Integer>
    implements MemberGrowthDetailService {
  
  private static final Logger logger=LoggerFactory.getLogger(MemberGrowthDetailServiceImpl.class);

  @Override
  public MemberGrowthDetail afterGrowthChange(String username, String sourceDetail, Integer exp,
      Integer memberId, CalcuatorType.CalcType calcType) throws GlobalException {
    return afterGrowthChange(username, sourceDetail, exp, memberId, calcType, null);
  }

  @Override
  public MemberGrowthDetail afterGrowthChange(String username, String sourceDetail, Integer exp,
      Integer memberId, CalcuatorType.CalcType calcType, String remark) throws GlobalException {
    Integer calculatorType = null;
    // Only ADD and REDUCE are mapped; a null calcType makes the switch throw NullPointerException
    // before the default branch is reached.
    switch (calcType) {
      case ADD:
        calculatorType = CalcuatorType.ADD;
        break;
      case REDUCE:
        calculatorType = CalcuatorType.REDUCE;
        break;
      default:
        // Logs the unmapped constant before rejecting it, so no row is saved for it.
        logger.info("the {} is missing!", calcType);
        throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
    }

    MemberGrowthDetail growthDetail = new MemberGrowthDetail(username,sourceDetail,
        calculatorType, exp, remark, memberId);
    // Returns the instance that super.save hands back rather than the object built above.
    growthDetail = super.save(growthDetail);
    return growthDetail;
  }

}
