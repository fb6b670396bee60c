/*
 * Querydsl query type for StatisticsExchangeSummarize, a per-store, per-date trade summary. Its
 * typed paths cover page views, visitors, new and old customers, order counts and amounts, payment
 * counts, amounts and items, and conversion rates split by channel. Counts are Integer paths, and
 * amounts and percentages are BigDecimal paths, so query expressions on them keep exact decimals.
 * statisticsExchangeSummarize is the default root, and the audit columns are shared with
 * QAbstractDomain through _super.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsExchangeSummarize is a Querydsl query type for StatisticsExchangeSummarize
 */
public class QStatisticsExchangeSummarize extends EntityPathBase<StatisticsExchangeSummarize> {

    public static final QStatisticsExchangeSummarize statisticsExchangeSummarize = new QStatisticsExchangeSummarize("statisticsExchangeSummarize");
    /**
     * Fixed serialization identity for this Serializable path type.
     */
    private static final long serialVersionUID = 2012037921L;
    /**
     * Must stay above the audit fields, because Java runs field initialisers in order and
     * createTime and the rest read their paths from here.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    /**
     * 购买客户金额
     */
    public final NumberPath<java.math.BigDecimal> customerMoneyNum = createNumber("customerMoneyNum", java.math.BigDecimal.class);
    public final BooleanPath hasDeleted = _super.hasDeleted;
    /**
     * The names passed to createNumber and createDateTime become the property names in generated
     * queries, so each must equal the matching StatisticsExchangeSummarize property.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 新客数
     */
    public final NumberPath<Integer> newCustomerNum = createNumber("newCustomerNum", Integer.class);
    /**
     * 老客数
     */
    public final NumberPath<Integer> oldCustomerNum = createNumber("oldCustomerNum", Integer.class);
    /**
     * 提交订单转化率APP(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersAppPrecent = createNumber("ordersAppPrecent", java.math.BigDecimal.class);
    /**
     * 支付率(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersFinishPrecent = createNumber("ordersFinishPrecent", java.math.BigDecimal.class);
    /**
     * 提交订单转化率小程序(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersMiniprogramPrecent = createNumber("ordersMiniprogramPrecent", java.math.BigDecimal.class);
    /**
     * 提交订单金额
     */
    public final NumberPath<java.math.BigDecimal> ordersMoneyNum = createNumber("ordersMoneyNum", java.math.BigDecimal.class);
    /**
     * 下单笔数
     */
    public final NumberPath<Integer> ordersNum = createNumber("ordersNum", Integer.class);
    /**
     * 提交订单转化率PC(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersPcPrecent = createNumber("ordersPcPrecent", java.math.BigDecimal.class);
    /**
     * 下单人数(人)
     */
    public final NumberPath<Integer> ordersPeopleNum = createNumber("ordersPeopleNum", Integer.class);
    /**
     * 下单转化率(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersPrecent = createNumber("ordersPrecent", java.math.BigDecimal.class);
    /**
     * 提交订单转化率WAP(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersWapPrecent = createNumber("ordersWapPrecent", java.math.BigDecimal.class);
    /**
     * 提交订单转化率WECHAT(%)
     */
    public final NumberPath<java.math.BigDecimal> ordersWechatPrecent = createNumber("ordersWechatPrecent", java.math.BigDecimal.class);
    /**
     * 支付金额
     */
    public final NumberPath<java.math.BigDecimal> payOrdersMoneyNum = createNumber("payOrdersMoneyNum", java.math.BigDecimal.class);
    /**
     * 支付笔数
     */
    public final NumberPath<Integer> payOrdersNum = createNumber("payOrdersNum", Integer.class);
    /**
     * 支付人数(人)
     */
    public final NumberPath<Integer> payOrdersPeopleNum = createNumber("payOrdersPeopleNum", Integer.class);
    /**
     * 支付转化率(%)
     */
    public final NumberPath<java.math.BigDecimal> payOrdersPrecent = createNumber("payOrdersPrecent", java.math.BigDecimal.class);
    /**
     * 支付件数
     */
    public final NumberPath<Integer> payOrdersProductNum = createNumber("payOrdersProductNum", Integer.class);
    /**
     * 浏览量
     */
    public final NumberPath<Integer> pv = createNumber("pv", Integer.class);
    /**
     * 统计日期
     */
    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);
    /**
     * 店铺ID
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);
    /**
     * statisticsDate above is a DateTimePath and storeId a NumberPath, so a per-store date range
     * can be written as storeId.eq(...) together with statisticsDate.between(...).
     */
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;
    /**
     * 访客量
     */
    public final NumberPath<Integer> uv = createNumber("uv", Integer.class);

    /**
     * Alias-based root, for a second independent reference such as a subquery over the same
     * entity.
     */
    public QStatisticsExchangeSummarize(String variable) {
        super(StatisticsExchangeSummarize.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, which may name a subtype.
     */
    public QStatisticsExchangeSummarize(Path<? extends StatisticsExchangeSummarize> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps ready metadata so this type can act as a property path within another query type.
     */
    public QStatisticsExchangeSummarize(PathMetadata metadata) {
        super(StatisticsExchangeSummarize.class, metadata);
    }

}
