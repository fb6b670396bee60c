/*
 * Manages settlement error records and keeps a detail row in step with each error. Creating or
 * editing an error first persists the error itself. It then writes a detail row whose four
 * amounts, store id and error id are copied from that error, so both records carry the same
 * figures. The other methods pass filters to the DAO, and errorTotalAmountInfo turns the DAO's
 * first result row into a map keyed by amount name. Everything runs in the class-level
 * transaction, so a detail save that throws a runtime exception also rolls back its error.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.StoreSettlementErrorDao;
import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;
import com.cyvotra.store.domain.dto.StoreSettlementErrorDTO;
import com.cyvotra.store.service.StoreSettlementErrorDetailService;
import com.cyvotra.store.service.StoreSettlementErrorService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StoreSettlementErrorServiceImpl extends BaseServiceImpl<StoreSettlementError, StoreSettlementErrorDao, Integer> implements StoreSettlementErrorService {


    /**
     * Used only to save the detail rows that mirror each error's amounts.
     */
    @Autowired
    private StoreSettlementErrorDetailService storeSettlementErrorDetailService;

    @Override
    public Page<StoreSettlementError> getPage(Short errorType, String username, Short businessType, String orderNumber, Integer settlementId, Pageable pageable) throws GlobalException {
        return dao.getPage(errorType, username, businessType, orderNumber, settlementId, false, pageable);
    }

    @Override
    public StoreSettlementError findByBusinessCode(String businessCode, Short businessType) throws GlobalException {
        // The trailing false is the hasDeleted value, as the DAO method name shows, so only
        // records not marked deleted match.
        return dao.findByBusinessCodeAndBusinessTypeAndHasDeleted(businessCode, businessType, false);
    }

    @Override
    public StoreSettlementError save(StoreSettlementErrorDTO bean) throws GlobalException {
        StoreSettlementError settlementError = bean.getSettlementError();
        // New errors always start untreated, whatever status the DTO carried; while any error of a
        // settlement is untreated, the settlement export reports it as having an open error.
        settlementError.setStatus(StoreSettlementError.ERROR_STATUS_UNTREATED);
        // The error is saved first because the id of the saved error is copied into the detail
        // below.
        settlementError = super.save(settlementError);


        StoreSettlementErrorDetail settlementErrorDetail = bean.getSettlementErrorDetail();
        // A DTO without a detail still gets one, built empty and then filled from the error.
        if (settlementErrorDetail == null)
            settlementErrorDetail = new StoreSettlementErrorDetail();

        // The four amounts are taken from the saved error and overwrite any values the DTO detail
        // held.
        settlementErrorDetail.setTurnoverAmount(settlementError.getTurnoverAmount());
        settlementErrorDetail.setPlatformCouponOffset(settlementError.getPlatformCouponOffset());
        settlementErrorDetail.setRedenvelopeOffset(settlementError.getRedenvelopeOffset());
        settlementErrorDetail.setIntegralDeductionAmount(settlementError.getIntegralDeductionAmount());
        settlementErrorDetail.setStoreId(settlementError.getStoreId());
        settlementErrorDetail.setSettlementErrorId(settlementError.getId());
        storeSettlementErrorDetailService.save(settlementErrorDetail);
        return settlementError;
    }

    @Override
    public StoreSettlementError update(StoreSettlementErrorDTO bean) throws GlobalException {
        StoreSettlementError settlementError = bean.getSettlementError();
        Integer settlementErrorId = settlementError.getId();
        // Only the four amounts are copied onto the stored error, so its status, store and other
        // fields keep their stored values.
        StoreSettlementError oldSettlementError = super.findById(settlementErrorId);
        oldSettlementError.setTurnoverAmount(settlementError.getTurnoverAmount());
        oldSettlementError.setRedenvelopeOffset(settlementError.getRedenvelopeOffset());
        oldSettlementError.setPlatformCouponOffset(settlementError.getPlatformCouponOffset());
        oldSettlementError.setIntegralDeductionAmount(settlementError.getIntegralDeductionAmount());
        oldSettlementError = super.update(oldSettlementError);

        // Unlike in save, there is no null check here, so the DTO must carry a detail.
        StoreSettlementErrorDetail settlementErrorDetail = bean.getSettlementErrorDetail();
        settlementErrorDetail.setTurnoverAmount(settlementError.getTurnoverAmount());
        settlementErrorDetail.setPlatformCouponOffset(settlementError.getPlatformCouponOffset());
        settlementErrorDetail.setRedenvelopeOffset(settlementError.getRedenvelopeOffset());
        settlementErrorDetail.setIntegralDeductionAmount(settlementError.getIntegralDeductionAmount());
        settlementErrorDetail.setSettlementErrorId(settlementErrorId);
        // The store id comes from the stored error, because the incoming error is read only for
        // its id and amounts.
        settlementErrorDetail.setStoreId(oldSettlementError.getStoreId());
        storeSettlementErrorDetailService.save(settlementErrorDetail);
        return settlementError;
    }

    @Override
    public Map<String, BigDecimal> errorTotalAmountInfo(Integer settlementId) throws GlobalException {
        List<Tuple> queryResult = dao.countSettlementInfoByParam(settlementId, false);
        Map<String, BigDecimal> result = new HashMap<>();
        // With no row the map is empty, so callers cannot expect the four keys to be present.
        if (queryResult == null || queryResult.isEmpty())
            return result;
        // Only the first row is read; its columns 0 to 3 map, in that order, to the four keys
        // below.
        Tuple totalInfo = queryResult.get(0);
        // A null column becomes zero: a row (120.50, null, 5, null) gives turnoverAmount 120.50,
        // redenvelopeOffset 0, platformCouponOffset 5 and integralDeductionAmount 0.
        BigDecimal defaultValue = BigDecimal.ZERO;
        BigDecimal temp = null;
        result.put("turnoverAmount", ((temp = totalInfo.get(0, BigDecimal.class)) == null ? defaultValue : temp));
        result.put("redenvelopeOffset", ((temp = totalInfo.get(1, BigDecimal.class)) == null ? defaultValue : temp));
        result.put("platformCouponOffset", ((temp = totalInfo.get(2, BigDecimal.class)) == null ? defaultValue : temp));
        result.put("integralDeductionAmount", ((temp = totalInfo.get(3, BigDecimal.class)) == null ? defaultValue : temp));
        return result;
    }

    @Override
    public long countRecentOperation(Integer settlementId, Date time) throws GlobalException {
        // Delegates to the DAO's create-or-update time count for one settlement, passing false as
        // the trailing flag.
        return dao.countByCreateOrUpdateTime(settlementId, time, false);
    }

    @Override
    public List<StoreSettlementError> findBySettlementIds(List<Integer> settlementIds) throws GlobalException {
        // Used by the settlement review to load the errors of every settlement being approved in
        // one query.
        return dao.findBySettlementIds(settlementIds, false);
    }
}
