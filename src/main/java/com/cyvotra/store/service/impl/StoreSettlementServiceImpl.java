/*
 * Serves store settlements through paged listing, a lookup by store and cycle, a batch status
 * workflow and an Excel export. changeStatus is the core path. On platform approval it gathers the
 * settlements' errors through StoreSettlementErrorService, sums the error amounts per settlement
 * and marks the errors completed. It then computes each settlement's final amount and credits it
 * to the store account through StoreAccountService. export loads the same filters as getPage
 * without paging and builds one StoreSettlementVO per settlement, holding its cycle dates, store
 * name, category name and an open-error flag. It writes them with easypoi, in chunks when the list
 * is large.
 */
package com.cyvotra.store.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.store.dao.StoreSettlementDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.vo.back.StoreSettlementVO;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreSettlementErrorService;
import com.cyvotra.store.service.StoreSettlementService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StoreSettlementServiceImpl extends BaseServiceImpl<StoreSettlement, StoreSettlementDao, Integer> implements StoreSettlementService {

    private static final Logger logger = LoggerFactory.getLogger(StoreSettlementServiceImpl.class);
    /**
     * Credits each approved settlement's final amount to its store's account.
     */
    @Autowired
    private StoreAccountService storeAccountService;
    /**
     * Loads the errors attached to settlements under approval and marks them completed.
     */
    @Autowired
    private StoreSettlementErrorService errorService;

    @Override
    public Page<StoreSettlement> getPage(List<Short> statuses, Integer cycleId, Integer storeId, String storeName, Pageable pageable) throws GlobalException {
        return dao.getPage(statuses, cycleId, storeId, storeName, false, pageable);
    }

    /**
     * All settlements named by the DTO ids are loaded and moved as one batch. storeconfirm moves
     * them to awaiting platform confirmation, and platformexaminenotpass sends them back to store
     * confirmation. platformexaminepass settles them and credits each store account once (a
     * settlement already settled is left as it is). Any other
     * operation throws ILLEGAL_PARAM.
     */
    @Override
    public List<StoreSettlement> changeStatus(ChangeStatusDTO bean, StoreSettlement.StoreSettlementOperation settlementOperation) throws GlobalException {
        // Arrays.asList wraps the id array, and the same list drives both the settlement load and
        // the error lookup.
        List<Integer> settlementIds = Arrays.asList(bean.getIds());
        List<StoreSettlement> settlements = super.findAllById(settlementIds);

        switch (settlementOperation) {
            case storeconfirm:
                for (StoreSettlement it : settlements) {
                    it.setStatus(StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_PLATFORM);
                    super.update(it);
                }
                break;

            case platformexaminepass:

                // One query fetches the errors for every requested id; the loop below groups them
                // by settlement id.
                List<StoreSettlementError> errors = errorService.findBySettlementIds(settlementIds);
                Map<Integer, Map<String, BigDecimal>> settlementErrorMap = new HashMap<>();
                Map<String, BigDecimal> errorMapEntry = null;
                Integer settlementId = null;
                BigDecimal number = null;
                // Each settlement id gets a map of four running sums; for example, two errors of
                // settlement 7 with turnover 10 and -3 leave errorAdjustmentAmount 7 in that map.
                for (StoreSettlementError it : errors) {
                    it.setStatus(StoreSettlementError.ERROR_STATUS_COMPLETED);

                    errorMapEntry = settlementErrorMap.get(settlementId = it.getSettlementId());
                    if (errorMapEntry == null) {
                        errorMapEntry = new HashMap<>();
                        settlementErrorMap.put(settlementId, errorMapEntry);
                    }
                    // The first error of a settlement seeds each sum with its own value, and later
                    // errors are added with BigDecimal.add.
                    errorMapEntry.put("errorAdjustmentScore", (number = errorMapEntry.get("errorAdjustmentScore")) == null ? it.getIntegralDeductionAmount() : number.add(it.getIntegralDeductionAmount()));
                    errorMapEntry.put("errorAdjustmentAmount", (number = errorMapEntry.get("errorAdjustmentAmount")) == null ? it.getTurnoverAmount() : number.add(it.getTurnoverAmount()));
                    errorMapEntry.put("errorAdjustmentRedenvelope", (number = errorMapEntry.get("errorAdjustmentRedenvelope")) == null ? it.getRedenvelopeOffset() : number.add(it.getRedenvelopeOffset()));
                    errorMapEntry.put("errorAdjustmentPlatformCoupon", (number = errorMapEntry.get("errorAdjustmentPlatformCoupon")) == null ? it.getPlatformCouponOffset() : number.add(it.getPlatformCouponOffset()));
                }
                // The completed status of all fetched errors is written in one batch before any
                // settlement is touched.
                errorService.batchUpdate(errors);
                BigDecimal errorAdjustmentAmount = null;
                BigDecimal errorAdjustmentPlatformCoupon = null;
                BigDecimal errorAdjustmentRedenvelope = null;
                BigDecimal errorAdjustmentScore = null;
                for (StoreSettlement it : settlements) {
                    // Settlements already settled are skipped, so approving the same ids again
                    // does not credit the store account a second time.
                    if (StoreSettlement.SETTLEMENT_STATUS_SETTLED.equals(it.getStatus())) {
                        continue;
                    }
                    it.setStatus(StoreSettlement.SETTLEMENT_STATUS_SETTLED);
                    errorMapEntry = settlementErrorMap.get(settlementId = it.getId());
                    // A settlement with no errors keeps whatever adjustment fields it already
                    // holds, and those values feed the amount below.
                    if (errorMapEntry != null) {
                        errorAdjustmentAmount = errorMapEntry.get("errorAdjustmentAmount");
                        errorAdjustmentPlatformCoupon = errorMapEntry.get("errorAdjustmentPlatformCoupon");
                        errorAdjustmentRedenvelope = errorMapEntry.get("errorAdjustmentRedenvelope");
                        errorAdjustmentScore = errorMapEntry.get("errorAdjustmentScore");

                        // The total adjustment is the plain sum of the four error sums: amount,
                        // platform coupon, red envelope and score.
                        it.setErrorAdjustmentTotalAmount(errorAdjustmentAmount.add(errorAdjustmentPlatformCoupon).add(errorAdjustmentRedenvelope).add(errorAdjustmentScore));
                        it.setErrorAdjustmentAmount(errorAdjustmentAmount);
                        it.setErrorAdjustmentPlatformCoupon(errorAdjustmentPlatformCoupon);
                        it.setErrorAdjustmentRedenvelope(errorAdjustmentRedenvelope);
                        it.setErrorAdjustmentScore(errorAdjustmentScore);
                    }
                    //计算店铺账户余额
                    //营业额+积分抵扣+红包抵消+平台券抵消-退款金额-退积分金额-退红包金额-平台已退优惠券+异常调账
                    number = it.getTurnoverAmount()
                            .add(it.getIntegralDeductionAmount())
                            .add(it.getRedenvelopeOffset())
                            .add(it.getPlatformCouponOffset())
                            .subtract(it.getRefundAmount())
                            .subtract(it.getRefundScoreAmount())
                            .subtract(it.getRefundRedenvelopeAmount())
                            .subtract(it.getPlatformRefundCoupon())
                            .add(it.getErrorAdjustmentScore())
                            .add(it.getErrorAdjustmentAmount())
                            .add(it.getErrorAdjustmentRedenvelope())
                            .add(it.getErrorAdjustmentPlatformCoupon());

                    // Example: turnover 100, integral 10, red envelope 5, coupon 5, refund 20,
                    // other refunds 0 and adjustments summing to 3 give 100+10+5+5-20+3 = 103.
                    logger.info("store {} settlement amount: {}", it.getStoreId(), number);
                    it.setAmount(number);
                    // The settlement is saved with its new status and amount first; the transfer
                    // then uses that amount, the business number and the store id.
                    super.update(it);
                    //账户金额变化
                    storeAccountService.transferStore(it.getAmount(), it.getBusinessNumber(), it.getStoreId());
                }


                break;

            case platformexaminenotpass:
                for (StoreSettlement it : settlements) {
                    // A rejected review sends the settlements back to the store for confirmation
                    // and leaves their errors untouched.
                    it.setStatus(StoreSettlement.SETTLEMENT_STATUS_TOCONFIRM_BY_STORE);
                    super.update(it);
                }
                break;
            // This branch is reached only for an operation the switch does not handle, and nothing
            // has been updated by then.
            default:
                logger.info("operate is mismatching -->{}", settlementOperation);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // The returned entities are the loaded ones, carrying the statuses and amounts just set.
        return settlements;
    }

    @Override
    public StoreSettlement findByCycle(Integer storeId, Integer cycleId) throws GlobalException {
        // The argument order differs from the method's own: the cycle id goes first in the DAO
        // call.
        return dao.findBySettlementCycleIdAndStoreIdAndHasDeleted(cycleId, storeId, false);
    }

    @Override
    public Workbook export(List<Short> statuses, Integer cycleId, Integer storeId, String storeName) throws GlobalException {
        // Uses the same filters as getPage but loads the full list without paging.
        List<StoreSettlement> settlements = dao.getList(statuses, cycleId, storeId, storeName, false);
        String title = "商家结算数据";
        String sheetName = "商家结算信息";
        // An empty result still yields a workbook with the title and the StoreSettlementVO header.
        if (settlements == null || settlements.size() == 0) {
            Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), StoreSettlementVO.class, new ArrayList<>());
            return workbook;
        }
        // Each exported row gets the cycle dates of its own settlement.
        StoreSettlement settlement = settlements.get(0);
        // These first-row values only set initial values for the variables, and the loop reassigns
        // them for every row.
        StoreSettlementCycle settlementCycle = settlement.getSettlementCycle();
        Date begintime = settlementCycle.getBegintime();
        Date endtime = settlementCycle.getEndtime();

        List<StoreSettlementVO> vos = new ArrayList<>();
        Store store = null;
        StoreSettlementVO vo = null;
        ProductCategory category = null;
        List<StoreSettlementError> settlementErrors = null;
        boolean hasError = true;
        for (StoreSettlement it : settlements) {
            // The flag is reset for each row, so one settlement's flag never carries into the
            // next.
            hasError = true;
            //只要存在一个异常就是处理中
            settlementErrors = it.getSettlementErrors();
            //没有异常的
            if (settlementErrors == null
                    || settlementErrors.size() == 0
                    //全部处理的
                    || settlementErrors.stream().filter(SettlementError -> Objects.equals(SettlementError.getStatus(), StoreSettlementError.ERROR_STATUS_UNTREATED)).collect(Collectors.toList()).size() == 0) {
                // Example: errors with statuses completed and untreated keep hasError true, while
                // all completed, or no errors at all, make it false.
                hasError = false;
            }
                // Every settlement needs a store and a cycle, or the lines below throw
                // NullPointerException.
                store = it.getStore();
                settlementCycle = it.getSettlementCycle();
                begintime = settlementCycle.getBegintime();
                endtime = settlementCycle.getEndtime();
                // The constructor takes the end time before the begin time.
                vo = new StoreSettlementVO(
                        endtime,
                        begintime,
                        hasError,
                        store.getStoreName(),
                        (category = store.getProductCategory()) == null ? "" : category.getCateName()
                );
                // The remaining VO fields are filled by copying matching properties from the
                // settlement.
                MyBeanUtils.copyProperties(it, vo);
                vos.add(vo);
        }
        Workbook workbook = null;
        // capacity is 131072 rows per chunk.
        int capacity = 1024 * 128;

        // Lists shorter than one chunk go out in a single exportExcel call.
        if (vos.size() < capacity)
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), StoreSettlementVO.class, vos);
        else {
            // count is the ceiling of size divided by capacity; for example, 300000 rows give 3
            // chunks: [0,131072), [131072,262144) and [262144,300000).
            int count = vos.size() % capacity == 0 ? vos.size() / capacity : vos.size() / capacity + 1;
            int fromIndex = 0;
            int toIndex = 0;
            for (int i = 1; i <= count; i++) {
                fromIndex = capacity * (i - 1);
                toIndex = capacity * i;
                // Only the last chunk can run past the end, so it is clamped to the list size.
                if (toIndex > vos.size()) {
                    toIndex = vos.size();
                }
                logger.info("dataSize -->{} ; capacity -->{} ; count -->{}; fromIndex -->{} ; toIndex --> {} \n", vos.size(), capacity, count, fromIndex, toIndex);
                // workbook keeps the value returned for the last chunk, and that value is what the
                // method returns.
                workbook = ExcelExportUtil.exportBigExcel(new ExportParams(title, sheetName),
                        StoreSettlementVO.class, vos.subList(fromIndex, toIndex));
            }
        }
        // closeExportBigExcel is called on both paths, including after a plain exportExcel.
        ExcelExportUtil.closeExportBigExcel();
        return workbook;
    }
}
