/*
 * Records changes to a member's red-envelope balance as ledger rows. The direction enum is turned
 * into the integer constant stored on the row, and the amount is saved as given, so the sign lives
 * in the calculator type rather than in the amount. pageFront pages these rows for one member.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.member.dao.MemberRedenveDetailsDao;
import com.cyvotra.member.domain.MemberRedenveDetails;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.service.MemberRedenveDetailsService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 红包流水记录 service 实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberRedenveDetailsServiceImpl extends BaseServiceImpl<MemberRedenveDetails, MemberRedenveDetailsDao, Integer> implements MemberRedenveDetailsService {

    private static final Logger logger = LoggerFactory.getLogger(MemberRedenveDetailsServiceImpl.class);

    @Override
    public MemberRedenveDetails afterRedenveChange(Integer memberId, String username, BigDecimal redEnve, CalcuatorType.CalcType calcType) throws GlobalException {
        // Short form with no business number, source name, remark or resource id; all four are
        // stored as null.
        return afterRedenveChange(memberId, username, redEnve, calcType, null, null, null, null);
    }

    @Override
    public MemberRedenveDetails afterRedenveChange(Integer memberId, String username, BigDecimal redEnve, CalcuatorType.CalcType calcType, String businessNum, String sourceName, String remark, Integer resourceId) throws GlobalException {

        Integer calculatorType = null;
        // Only ADD and REDUCE are accepted; any other constant logs and throws ILLEGAL_PARAM. A
        // null calcType fails with NullPointerException at the switch, as Java requires.
        switch (calcType) {
            //正
            case ADD:
                calculatorType = CalcuatorType.ADD;
                break;
            //负
            case REDUCE:
                calculatorType = CalcuatorType.REDUCE;
                break;
            default:
                logger.info("the {} is missing!", calcType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // redEnve is stored unchanged, so a deduction of 5 is saved as 5 with calculatorType
        // REDUCE, not as -5.
        MemberRedenveDetails redenveDetails = new MemberRedenveDetails(username, businessNum, sourceName, redEnve, calculatorType, remark, memberId, resourceId);
        redenveDetails = super.save(redenveDetails);
        return redenveDetails;
    }

    @Override
    public Page<MemberRedenveDetails> pageFront(String clue, Integer memberId, Pageable pageable) throws GlobalException {
        // The clue and memberId filters are passed straight to the DAO along with a fixed false
        // flag.
        return dao.page(clue, memberId, false, pageable);
    }
}
