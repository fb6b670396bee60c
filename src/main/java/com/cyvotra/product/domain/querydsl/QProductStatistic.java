/*
 * Holds Querydsl paths for ProductStatistic, a per-product set of counters and last-known values:
 * day, month and total figures for sales, views, comments and collections, plus scores, the last
 * price, refund figures and clear timestamps. Its one association is the QProduct path, built in
 * the five-argument constructor when the PathInits value allows it, which the static DIRECT2 root
 * does. No audit base is extended, so there are no createTime or hasDeleted paths.
 */
package com.cyvotra.product.domain.querydsl;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.cyvotra.product.domain.ProductStatistic;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QProductStatistic is a Querydsl query type for ProductStatistic
 */
@SuppressWarnings("serial")
public class QProductStatistic extends EntityPathBase<ProductStatistic> {

    private static final long serialVersionUID = -1927052495L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProductStatistic productStatistic = new QProductStatistic("productStatistic");

    /**
     * This is Float while totalScore is Integer, so projections return values of these two
     * different Java types.
     */
    public final NumberPath<Float> avgScore = createNumber("avgScore", Float.class);

    /**
     * 收藏数当日
     */
    public final NumberPath<Integer> dayCollections = createNumber("dayCollections", Integer.class);

    /**
     * dayComment, monthComment and totalComment use singular names, unlike the plural collection
     * paths, and each name string must match the entity field.
     */
    public final NumberPath<Integer> dayComment = createNumber("dayComment", Integer.class);

    /**
     * 当日销售量
     */
    public final NumberPath<Integer> daySales = createNumber("daySales", Integer.class);

    /**
     * dayViews, monthViews and totalViews follow the same day, month and total split as sales and
     * collections.
     */
    public final NumberPath<Integer> dayViews = createNumber("dayViews", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * DateTimePath allows before, after and between on the timestamp.
     */
    public final DateTimePath<java.util.Date> lastOrderTime = createDateTime("lastOrderTime", java.util.Date.class);

    /**
     * 最后一次的实际价格
     */
    public final NumberPath<java.math.BigDecimal> lastRealPrice = createNumber("lastRealPrice", java.math.BigDecimal.class);

    /**
     * 退款成功数量清零时间
     */
    public final DateTimePath<java.util.Date> lastRefundClearTime = createDateTime("lastRefundClearTime", java.util.Date.class);

    /**
     * 最后一次的退款统计
     */
    public final NumberPath<Integer> lastRefundCount = createNumber("lastRefundCount", Integer.class);

    /**
     * 最后一次的退款率
     */
    public final NumberPath<java.math.BigDecimal> lastRefundRate = createNumber("lastRefundRate", java.math.BigDecimal.class);

    /**
     * 最后一次退货时间
     */
    public final DateTimePath<java.util.Date> lastRefundTime = createDateTime("lastRefundTime", java.util.Date.class);

    /**
     * 月销量清零时间
     */
    public final DateTimePath<java.util.Date> lastSaleClearTime = createDateTime("lastSaleClearTime", java.util.Date.class);

    /**
     * 最后一次的月销量
     */
    public final NumberPath<Integer> lastSaleCount = createNumber("lastSaleCount", Integer.class);

    /**
     * 收藏数月
     */
    public final NumberPath<Integer> monthCollections = createNumber("monthCollections", Integer.class);

    public final NumberPath<Integer> monthComment = createNumber("monthComment", Integer.class);

    /**
     * 月销售量
     */
    public final NumberPath<Integer> monthSales = createNumber("monthSales", Integer.class);

    public final NumberPath<Integer> monthViews = createNumber("monthViews", Integer.class);

    /**
     * This is the only association. It is null when inits leaves product out, so chained access
     * needs an initialized instance.
     */
    public final QProduct product;

    /**
     * 收藏数总计
     */
    public final NumberPath<Integer> totalCollections = createNumber("totalCollections", Integer.class);

    public final NumberPath<Integer> totalComment = createNumber("totalComment", Integer.class);

    /**
     * 总销售量
     */
    public final NumberPath<Integer> totalSales = createNumber("totalSales", Integer.class);

    public final NumberPath<Integer> totalScore = createNumber("totalScore", Integer.class);

    public final NumberPath<Integer> totalViews = createNumber("totalViews", Integer.class);

    /**
     * INITS supplies DIRECT2, so productStatistic.product and the product's direct properties can
     * be chained.
     */
    public QProductStatistic(String variable) {
        this(ProductStatistic.class, forVariable(variable), INITS);
    }

    public QProductStatistic(Path<? extends ProductStatistic> path) {
        // The passed path's own type is kept, so a subtype of ProductStatistic stays typed as that
        // subtype in the query.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductStatistic(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductStatistic(PathMetadata metadata, PathInits inits) {
        this(ProductStatistic.class, metadata, inits);
    }

    public QProductStatistic(Class<? extends ProductStatistic> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
