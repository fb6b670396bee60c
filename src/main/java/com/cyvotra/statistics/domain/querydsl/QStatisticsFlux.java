/*
 * Querydsl query type for StatisticsFlux, with Integer paths for traffic measures plus a text
 * statisticsTime. The measures are page views and visitors, visits per page kind, visits per
 * source channel, depth, and the ordering, paying and buying user counts. Audit columns come from
 * the shared QAbstractDomain in _super, and statisticsFlux is the ready-made root.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.StatisticsFlux;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsFlux is a Querydsl query type for StatisticsFlux
 */
public class QStatisticsFlux extends EntityPathBase<StatisticsFlux> {

    public static final QStatisticsFlux statisticsFlux = new QStatisticsFlux("statisticsFlux");
    /**
     * Fixed serialization identity for this Serializable path type.
     */
    private static final long serialVersionUID = -2080526266L;
    /**
     * Declared before createTime and the other audit fields, whose initialisers read its paths.
     * Declared lower, it would be null and construction would throw NullPointerException.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    /**
     * 流量深度
     */
    public final NumberPath<Integer> depNum = createNumber("depNum", Integer.class);
    public final BooleanPath hasDeleted = _super.hasDeleted;
    /**
     * 首页
     */
    public final NumberPath<Integer> homePage = createNumber("homePage", Integer.class);
    /**
     * othre_Page below keeps that exact spelling in both field and property name. The string given
     * to createNumber must match the StatisticsFlux property for Querydsl to resolve it.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 其他页
     */
    public final NumberPath<Integer> othre_Page = createNumber("othre_Page", Integer.class);
    /**
     * 商品分类
     */
    public final NumberPath<Integer> productCategory = createNumber("productCategory", Integer.class);
    /**
     * 商品详情
     */
    public final NumberPath<Integer> productDetails = createNumber("productDetails", Integer.class);
    /**
     * 搜索页
     */
    public final NumberPath<Integer> searchPage = createNumber("searchPage", Integer.class);
    /**
     * 手机端Android
     */
    public final NumberPath<Integer> sourceAndroid = createNumber("sourceAndroid", Integer.class);
    /**
     * 手机端APP IOS
     */
    public final NumberPath<Integer> sourceIos = createNumber("sourceIos", Integer.class);
    /**
     * 微信小程序
     */
    public final NumberPath<Integer> sourceMiniprogram = createNumber("sourceMiniprogram", Integer.class);
    /**
     * 手机端APP
     */
    public final NumberPath<Integer> sourceMove = createNumber("sourceMove", Integer.class);
    /**
     * 电脑端PC
     */
    public final NumberPath<Integer> sourcePc = createNumber("sourcePc", Integer.class);
    /**
     * 微信端wap
     */
    public final NumberPath<Integer> sourceWechat = createNumber("sourceWechat", Integer.class);
    /**
     * 统计时间
     */
    public final StringPath statisticsTime = createString("statisticsTime");
    /**
     * statisticsTime above is a StringPath, so before/after filters on it compare text. They order
     * correctly only when stored values share one fixed-width format.
     */
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;
    /**
     * 支付订单用户数
     */
    public final NumberPath<Integer> userPayOrder = createNumber("userPayOrder", Integer.class);
    /**
     * 下单用户数
     */
    public final NumberPath<Integer> userPlaceOrder = createNumber("userPlaceOrder", Integer.class);
    /**
     * 购买用户数
     */
    public final NumberPath<Integer> userPurchased = createNumber("userPurchased", Integer.class);
    /**
     * 浏览量
     */
    public final NumberPath<Integer> userPv = createNumber("userPv", Integer.class);
    /**
     * 访客量
     */
    public final NumberPath<Integer> userUv = createNumber("userUv", Integer.class);

    /**
     * Root under the given alias, for a second reference to StatisticsFlux in one query.
     */
    public QStatisticsFlux(String variable) {
        super(StatisticsFlux.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from an existing path.
     */
    public QStatisticsFlux(Path<? extends StatisticsFlux> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps supplied metadata for use as a property path.
     */
    public QStatisticsFlux(PathMetadata metadata) {
        super(StatisticsFlux.class, metadata);
    }

}
