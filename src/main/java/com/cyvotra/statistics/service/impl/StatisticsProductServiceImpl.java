/*
 * Builds and queries daily per-product traffic and sales statistics. statisticsProductInfo merges
 * order-item figures and access-record figures for one time window into one StatisticsProduct row
 * per product. It also builds a single StatisticsProductTotalInfo row of totals for that window
 * and saves both. The other methods read the saved rows back through the dao: paging by time and
 * optional store, ranking names by pay amount or sale count for bar charts, and exporting rows to
 * an easypoi Excel workbook. Every dao query here passes Boolean.FALSE as its flag argument.
 */
package com.cyvotra.statistics.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.service.OrderItemService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.statistics.dao.StatisticsProductDao;
import com.cyvotra.statistics.domain.StatisticsProduct;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.cyvotra.statistics.domain.vo.StatisticsProductVO;
import com.cyvotra.statistics.service.StatisticsProductService;
import com.cyvotra.statistics.service.StatisticsProductTotalInfoService;
import com.cyvotra.system.service.AccessRecordService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* ServiceImpl 商品总数统计Service实现
*/
@Service
@Transactional
public class StatisticsProductServiceImpl extends BaseServiceImpl<StatisticsProduct, StatisticsProductDao,Integer> implements StatisticsProductService{

    /**
     * Used only by the multi-slice export branch, to log the bounds of each slice.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(StatisticsProductServiceImpl.class);

    @Autowired
    private ProductService productService;

    @Autowired
    private OrderItemService orderItemService;

    @Autowired
    private AccessRecordService accessRecordService;

    @Autowired
    private ShopCartItemService shopCartItemService;

    @Autowired
    private StatisticsProductTotalInfoService statisticsProductTotalInfoService;

    /**
     * 商品流量数据统计
     *
     * @return
     */
    @Override
    public List<StatisticsProduct> statisticsProductInfo() throws Exception {
        StatisticsProduct statisticsProduct = this.getNewestInfo();//获取最新的一条记录
        Date startTime = null;
        Date endTime = null;
        // The newest saved row only decides the window. With no row yet, startTime stays null and
        // only endTime is set, to the end of yesterday. Once any row exists, the window is exactly
        // yesterday, from its first to its last moment.
        if (statisticsProduct == null) {
            endTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);//默认查看昨天的数据
        } else {
            startTime = MyDateUtils.getSpecficDateStart(new Date(), -1);//昨天的最早时刻时间,精确到时分秒
            endTime = MyDateUtils.getSpecficDateEnd(startTime, 0);//精确到当天最后时刻时分秒
        }
        // Order figures are keyed by product id, and each inner map must carry saleCount,
        // productPayCount, productPayAmount and storeId, because the loop below reads them
        // directly. The to-be-paid, cancelled and closed status constants are passed along with
        // the window.
        Map<Integer, Map<String, BigDecimal>> orderItemPoductInfo = orderItemService.getOrderFlowInfo(false, startTime, endTime, Order.ORDER_STATUS_TOBEPAID, Order.ORDER_STATUS_CANCEL, Order.ORDER_STATUS_CLOSED);
        // Access figures are keyed by product id, with browseCount, visitorsCount and storeId.
        // This map is later trimmed in place through its key set.
        Map<Integer, Map<String, BigDecimal>> accessRecordInfo = accessRecordService.getProductFlowInfo(startTime, endTime);
        Map<String, BigDecimal> tempMap = null;
        List<StatisticsProduct> statistices = new ArrayList<StatisticsProduct>();
        Integer storeId = null;
        Integer productId = null;
        BigDecimal saleCount = null;
        BigDecimal convertionRate = null;
        BigDecimal productPayCount = null;
        BigDecimal productPayAmount = null;
        // browseCount and visitorsCount are reused across iterations, and each is read only in the
        // branch that has just assigned it.
        BigDecimal browseCount = BigDecimal.ZERO;
        BigDecimal visitorsCount = BigDecimal.ZERO;
        BigDecimal totalVisitCount = BigDecimal.ZERO;//访客数
        BigDecimal totalBrowseCount = BigDecimal.ZERO;//浏览量
        BigDecimal productBrowseTotalCount = BigDecimal.ZERO;//被访问商品的浏览量总数
        BigDecimal productPurchasedTotalCount = BigDecimal.ZERO;//已购买商品数
        BigDecimal productTotalVisitorsTotalCount = BigDecimal.ZERO;//被访问商品访客总数
        BigDecimal productPayTotalCount = BigDecimal.ZERO;//被支付订单数
        // First pass: one row per product that has order items. Products that also have access
        // data get browse, visitor and conversion figures; the rest get a row without them,
        // followed by init().
        for (Map.Entry<Integer, Map<String, BigDecimal>> it : orderItemPoductInfo.entrySet()) {
            productId = it.getKey();
            tempMap = it.getValue();
            //商品销售件数
            saleCount = tempMap.get("saleCount");
            productPayCount = tempMap.get("productPayCount");
            productPayAmount = tempMap.get("productPayAmount");
            storeId = tempMap.get("storeId").intValue();
            tempMap = accessRecordInfo.get(productId);
            if (tempMap != null) {//如果查到了浏览信息
                browseCount = tempMap.get("browseCount");
                visitorsCount = tempMap.get("visitorsCount");
                totalBrowseCount = totalBrowseCount.add(browseCount);//总流量
                totalVisitCount = totalVisitCount.add(visitorsCount);//总访客
                // Conversion rate is a fraction capped at 1. Zero visitors gives 0 when nothing
                // was paid and 1 otherwise, and more payments than visitors gives 1. Otherwise
                // MathUtil.div is called with scale 2, so 3 paid over 12 visitors gives 0.25.
                convertionRate = visitorsCount.compareTo(BigDecimal.ZERO) == 0? (productPayCount.compareTo(BigDecimal.ZERO) == 0?BigDecimal.ZERO:BigDecimal.valueOf(1)): (productPayCount.compareTo(visitorsCount) > 0? BigDecimal.ONE : MathUtil.div(productPayCount, visitorsCount,2));
                // Turned into a percentage, so 0.25 becomes 25 and the cap becomes 100.
                convertionRate = convertionRate.multiply(new BigDecimal(100));
                statisticsProduct = new StatisticsProduct(productId, storeId, saleCount.intValue(), browseCount.intValue(), productPayAmount, convertionRate, visitorsCount.intValue(), productPayCount.intValue());
                productTotalVisitorsTotalCount = productTotalVisitorsTotalCount.add(visitorsCount);//浏览过的商品的 被访总数 = 浏览过该商品的顾客数
                productBrowseTotalCount = productBrowseTotalCount.add(browseCount);//浏览过的商品的 浏览量 总数
            } else {
                statisticsProduct = new StatisticsProduct(productId, storeId, saleCount.intValue(), productPayAmount, productPayCount.intValue());
                statisticsProduct.init();
            }
            statistices.add(statisticsProduct);
            // Both sums include every ordered product, whether or not it was visited.
            productPurchasedTotalCount = productPurchasedTotalCount.add(saleCount);//已购商品数 = 被产生交易(产生订单)的商品总数
            productPayTotalCount = productPayTotalCount.add(productPayCount);//已支付 = 实际购买量
        }
        // Must be read before removeAll below, because keySet is a live view of accessRecordInfo
        // and removing from it removes those entries from the map itself. Read here, it counts
        // every visited product, ordered or not.
        Integer productAccessTotalCount = accessRecordInfo.size();//被访问的商品数
        //复用浏览信息的key集合,去掉已在订单中统计过的商品
        Set<Integer> accessLeftOverIds = accessRecordInfo.keySet();
        // Afterwards the set and the map hold only products that were visited but had no order
        // items, so no product gets two rows. For example, visited {1,2,3} and ordered {2,4}
        // leaves {1,3}.
        accessLeftOverIds.removeAll(orderItemPoductInfo.keySet());
        // Second pass: visit-only rows carry browse and visitor counts and their store, then
        // init(). They also add into the browse and visitor totals, so those totals cover both
        // passes.
        for (Integer it : accessLeftOverIds) {
            tempMap = accessRecordInfo.get(it);
            browseCount = tempMap.get("browseCount");
            storeId = tempMap.get("storeId").intValue();
            visitorsCount = tempMap.get("visitorsCount");
            totalBrowseCount = totalBrowseCount.add(browseCount);
            totalVisitCount = totalVisitCount.add(visitorsCount);
            //没有销量和没有转换率
            statisticsProduct = new StatisticsProduct(it, storeId, browseCount.intValue(), visitorsCount.intValue());
            statisticsProduct.init();
            statistices.add(statisticsProduct);
            productBrowseTotalCount = productBrowseTotalCount.add(browseCount);
            productTotalVisitorsTotalCount = productTotalVisitorsTotalCount.add(visitorsCount);
        }
        //在售商品数
        Long saleProductCount = productService.countByStatus(Product.PRODUCT_STATUS_CHECKED, startTime, endTime);
        //统计加购物车的商品总数
        Long addShopCartCount = shopCartItemService.countByProduct(startTime, endTime);
        //统计添加到订单中的商品总数
        Integer addOrderTotalCount = orderItemService.getTotalProductCount(startTime, endTime);
        // getTotalInfoByDate fills this same eight-argument constructor from tuple columns 0 to 7
        // in this order. A null product count from the order service becomes 0.
        StatisticsProductTotalInfo productTotalInfo = new StatisticsProductTotalInfo(saleProductCount.intValue(), productAccessTotalCount,
                productPurchasedTotalCount.intValue(), totalBrowseCount.intValue(), totalVisitCount.intValue(), addShopCartCount.intValue(), addOrderTotalCount == null ? 0 : addOrderTotalCount, productPayTotalCount.intValue());
        productTotalInfo = statisticsProductTotalInfoService.save(productTotalInfo);
        // Both saves run inside the class-level transaction, and the saved per-product rows are
        // returned.
        return super.saveAll(statistices);
    }

    /**
     * 获取最新的统计记录
     *
     * @return
     */
    @Override
    public StatisticsProduct getNewestInfo() throws GlobalException {
        // statisticsProductInfo treats a null result as having no earlier run and widens its
        // window accordingly.
        return this.dao.getNewestInfo(Boolean.FALSE);
    }

    /**
     * 分页展示
     *
     * @param startTime 精确到时分秒
     * @param endTime   精确到时分秒
     * @param pageable  页数信息
     * @return
     * @throws GlobalException
     */
    @Override
    public Page<StatisticsProduct> getPage(Date startTime, Date endTime, Pageable pageable) throws GlobalException {
        // A null storeId is passed through, so this shares the store-filtered query.
        return this.getPage(startTime, endTime, null, pageable);
    }

    /**
     * 在售商品销售金额条状图
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Map<String, List<? extends Object>> getBarOfPayAmount(Date startTime, Date endTime) throws GlobalException {
        // Each tuple holds a name in column 0 and a BigDecimal amount in column 1. The result is
        // two parallel lists, names and values, where index i of each comes from the same tuple.
        List<Tuple> queryResult = this.dao.getPayAmountGroupInfo(startTime, endTime, Boolean.FALSE);
        //对Dao层查出来的结果进行排序,降序排序
        queryResult = queryResult.stream().sorted(new Comparator<Tuple>() {
            @Override
            public int compare(Tuple t1, Tuple t2) {
                BigDecimal source = t1.get(1, BigDecimal.class);
                BigDecimal target = t2.get(1, BigDecimal.class);
                int cpr = source.compareTo(target);//大于1,等于0,小于-1
                // Negating the comparison puts the largest amount first: amounts 5, 20 and 12 come
                // out as 20, 12, 5.
                return -cpr;
            }
        }).collect(Collectors.toList());
        Integer resultSize = queryResult.size();
        List<String> names = new ArrayList<String>(resultSize);//排好序的店铺名数组
        List<BigDecimal> moneys = new ArrayList<BigDecimal>(resultSize);//排好序的金额数据
        for (Tuple it : queryResult) {
            names.add(it.get(0, String.class));
            moneys.add(it.get(1, BigDecimal.class));
        }
        return ImmutableMap.of("names", names, "values", moneys);
    }

    /**
     * 在售商品销售件数条状图
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Map<String, List<? extends Object>> getBarOfSaleCount(Date startTime, Date endTime) throws GlobalException {
        // Same shape as getBarOfPayAmount, except that column 1 is an Integer count.
        List<Tuple> queryResult = this.dao.getSaleCountGroupInfo(startTime, endTime, Boolean.FALSE);
        //对Dao层查出来的结果进行排序,降序排序
        queryResult = queryResult.stream().sorted(new Comparator<Tuple>() {
            @Override
            public int compare(Tuple t1, Tuple t2) {
                Integer source = t1.get(1, Integer.class);
                Integer target = t2.get(1, Integer.class);
                // Comparing target to source gives descending order without negation.
                return target.compareTo(source);
            }
        }).collect(Collectors.toList());
        Integer resultSize = queryResult.size();
        List<String> names = new ArrayList<String>(resultSize);
        List<Integer> moneys = new ArrayList<Integer>(resultSize);
        for (Tuple it : queryResult) {
            names.add(it.get(0, String.class));
            moneys.add(it.get(1, Integer.class));
        }
        return ImmutableMap.of("names", names, "values", moneys);
    }

    /**
     * 按照时间段查询基本经营数据导为Excel
     *
     * @param startTime 精确到时分秒
     * @param endTime   精确到时分秒
     * @return
     */
    @Override
    public Workbook export(Date startTime, Date endTime) throws GlobalException {
        return this.export(startTime, endTime, null);
    }

    /**
     * 按照店铺ID和时间段查询基本经营数据导为Excel文件
     *
     * @param startTime 精确到时分秒
     * @param endTime   精确到时分秒
     * @param storeId   非必填
     * @return
     */
    @Override
    public Workbook export(Date startTime, Date endTime, Integer storeId) throws GlobalException {
        // One VO is built per saved row, using the name of the row's product; a null storeId is
        // passed on unchanged.
        List<StatisticsProduct> queryResult = this.dao.getList(startTime, endTime, storeId, Boolean.FALSE);
        List<StatisticsProductVO> datas = new ArrayList<StatisticsProductVO>(queryResult.size());
        for (StatisticsProduct it : queryResult) {
            datas.add(new StatisticsProductVO(it.getId(), it.getProduct().getName(), it.getBrowseCount(), it.getSaleCount(),
                    it.getProductPayAmount(), it.getVisitorsCount(), it.getProductPayCount(), it.getConvertionRate()));
        }
        // The entity list is no longer read once its rows are copied into VOs.
        queryResult.clear();
        Workbook workbook = null;
        // 128 << 10 is 131072 rows per slice.
        int capacity = 128 << 10;//每个sheet页131072行
        String title = "商品统计数据";
        String sheetName = "商品统计信息";
        if (datas != null && !datas.isEmpty()) {
            // Below the limit, a single exportExcel call builds the workbook. A list of exactly
            // 131072 rows or more takes the slicing branch, and exactly 131072 gives one slice.
            if (datas.size() < capacity) {
                workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), StatisticsProductVO.class, datas);
            } else {
                //单个sheet页最大容量131072行
                int count = datas.size() % capacity == 0 ? (datas.size() / capacity) : (datas.size() / capacity) + 1;
                int fromIndex = 0;
                int toIndex = 0;
                for (int i = 1; i <= count; i++) {
                    // In that example the slices are [0,131072), [131072,262144) and
                    // [262144,300000). toIndex is clamped to the list size for the last slice.
                    fromIndex = capacity * (i - 1);
                    toIndex = capacity * i;
                    if (toIndex > datas.size()) {
                        toIndex = datas.size();
                    }
                    LOGGER.info("dataSize -->{} ; capacity -->{} ; count -->{}; fromIndex -->{} ; toIndex --> {} \n", datas.size(), capacity, count, fromIndex, toIndex);
                    // workbook keeps whatever the last exportBigExcel call returns.
                    workbook = ExcelExportUtil.exportBigExcel(new ExportParams(title, sheetName), StatisticsProductVO.class, datas.subList(fromIndex, toIndex));
                }
            }
        } else {
            // No rows still produces a workbook, built from an empty list with the same title and
            // sheet name.
            workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), StatisticsProductVO.class, new ArrayList<>());
        }
        // Called after every branch, including the single-call and empty ones.
        ExcelExportUtil.closeExportBigExcel();
        return workbook;
    }

    /**
     * 按照时间段和店铺ID分页查看运营数据
     *
     * @param startTime 精确到年月日时分秒
     * @param endTime   精确到年月日时分秒
     * @param storeId   店铺的ID,可选
     * @param pageable  非必填
     * @return
     * @throws GlobalException
     */
    @Override
    public Page<StatisticsProduct> getPage(Date startTime, Date endTime, Integer storeId, Pageable pageable) throws GlobalException {
        // Both getPage overloads end here; the shorter one reaches it with storeId null.
        return this.dao.getPage(startTime, endTime, storeId, Boolean.FALSE, pageable);
    }

}
