/*
 * Supplies Querydsl paths for PromoteConfig: its id, counters, price and promote type, plus the
 * audit and deletion fields that come from the base domain through _super. It has no associations,
 * so there is no PathInits constant, and each of its three constructors passes straight to
 * EntityPathBase without choosing inits.
 */
package com.cyvotra.promote.domain.querydsl;

import com.cyvotra.promote.domain.PromoteConfig;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPromoteConfig is a Querydsl query type for PromoteConfig
 */
public class QPromoteConfig extends EntityPathBase<PromoteConfig> {

    private static final long serialVersionUID = -285726495L;

    /**
     * Root alias "promoteConfig", shared by every query that uses it as is.
     */
    public static final QPromoteConfig promoteConfig = new QPromoteConfig("promoteConfig");

    /**
     * Declared first so the inherited fields below can copy its paths during initialization.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> hasShopNum = createNumber("hasShopNum", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * A Float path, so price comparisons here bind Float values, unlike the Integer and BigDecimal
     * amounts on the other promote types.
     */
    public final NumberPath<Float> price = createNumber("price", Float.class);

    public final NumberPath<Short> promoteType = createNumber("promoteType", Short.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QPromoteConfig(String variable) {
        super(PromoteConfig.class, PathMetadataFactory.forVariable(variable));
    }

    public QPromoteConfig(Path<? extends PromoteConfig> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPromoteConfig(PathMetadata metadata) {
        super(PromoteConfig.class, metadata);
    }

}
