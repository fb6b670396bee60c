/*
 * Querydsl query type for StatisticsExchangeArea, keyed by store ID, area code and statistics
 * date. Its typed paths pair each area's payment money, payer count, purchase rate and visitor
 * count with the same measures for the whole store. Money and rate paths are BigDecimal and counts
 * are Integer, so query arithmetic and comparisons keep those types. statisticsExchangeArea is the
 * default root, and the audit columns come from _super.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsExchangeArea is a Querydsl query type for StatisticsExchangeArea
 */
public class QStatisticsExchangeArea extends EntityPathBase<StatisticsExchangeArea> {

    public static final QStatisticsExchangeArea statisticsExchangeArea = new QStatisticsExchangeArea("statisticsExchangeArea");
    /**
     * Fixed serialization identity for this Serializable path type.
     */
    private static final long serialVersionUID = 474679981L;
    /**
     * Must be declared before createTime and the other audit fields, because their initialisers
     * read its paths in declaration order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);
    /**
     * 地区编码
     */
    public final StringPath areaCode = createString("areaCode");
    /**
     * 地区支付金额（元）
     */
    public final NumberPath<java.math.BigDecimal> areaDealMoney = createNumber("areaDealMoney", java.math.BigDecimal.class);
    /**
     * 地区支付人数（个）
     */
    public final NumberPath<Integer> areaDealPeopleNum = createNumber("areaDealPeopleNum", Integer.class);
    /**
     * 地区购买率
     */
    public final NumberPath<java.math.BigDecimal> areaDealPrecent = createNumber("areaDealPrecent", java.math.BigDecimal.class);
    /**
     * 地区名称
     */
    public final StringPath areaName = createString("areaName");
    /**
     * 地区访问人数量
     */
    public final NumberPath<Integer> areaVisitPeopleNum = createNumber("areaVisitPeopleNum", Integer.class);
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    public final BooleanPath hasDeleted = _super.hasDeleted;
    /**
     * statisticsDate below is a DateTimePath, unlike the text statisticsDate of QMemberStatistics,
     * so range filters here compare real date values.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 统计日期
     */
    public final DateTimePath<java.util.Date> statisticsDate = createDateTime("statisticsDate", java.util.Date.class);
    /**
     * 店铺支付金额（元）
     */
    public final NumberPath<java.math.BigDecimal> storeDealMoney = createNumber("storeDealMoney", java.math.BigDecimal.class);
    /**
     * 店铺支付人数（个）
     */
    public final NumberPath<Integer> storeDealPeopleNum = createNumber("storeDealPeopleNum", Integer.class);
    /**
     * 店铺购买率
     */
    public final NumberPath<java.math.BigDecimal> storeDealPrecent = createNumber("storeDealPrecent", java.math.BigDecimal.class);
    /**
     * 店铺ID
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);
    /**
     * 店铺访问人数量
     */
    public final NumberPath<Integer> storeVisitPeopleNum = createNumber("storeVisitPeopleNum", Integer.class);
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;

    /**
     * Root under a caller-chosen alias, for example to join this entity with itself.
     */
    public QStatisticsExchangeArea(String variable) {
        super(StatisticsExchangeArea.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts another path's type and metadata.
     */
    public QStatisticsExchangeArea(Path<? extends StatisticsExchangeArea> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * For use as a nested property path.
     */
    public QStatisticsExchangeArea(PathMetadata metadata) {
        super(StatisticsExchangeArea.class, metadata);
    }

}
