/*
 * Models StoreExpressTplDetail as Querydsl paths: price and quantity paths, delivery and district
 * values, a default flag, and a tpl association back to the parent template. The static
 * storeExpressTplDetail instance is a ready-made root. The last constructor builds tpl from the
 * PathInits it receives, and that tpl in turn builds its own store path with the shallower inits
 * handed to it.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreExpressTplDetail is a Querydsl query type for StoreExpressTplDetail
 */
public class QStoreExpressTplDetail extends EntityPathBase<StoreExpressTplDetail> {

    private static final long serialVersionUID = -1451038896L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreExpressTplDetail storeExpressTplDetail = new QStoreExpressTplDetail("storeExpressTplDetail");

    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * The price paths (addPrice, firstPrice) are BigDecimal, the number paths (addNum, firstNum) Double.
     */
    public final NumberPath<Double> addNum = createNumber("addNum", Double.class);

    public final NumberPath<java.math.BigDecimal> addPrice = createNumber("addPrice", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final NumberPath<Integer> deliveryWay = createNumber("deliveryWay", Integer.class);

    /**
     * A single StringPath, so whatever list districtidList holds is matched as text, e.g. with
     * like or contains, not element by element.
     */
    public final StringPath districtidList = createString("districtidList");

    public final NumberPath<Double> firstNum = createNumber("firstNum", Double.class);

    public final NumberPath<java.math.BigDecimal> firstPrice = createNumber("firstPrice", java.math.BigDecimal.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    /**
     * Boolean path; isDefault.isTrue() selects rows with the flag set, and a null column does not
     * match it.
     */
    public final BooleanPath isDefault = createBoolean("isDefault");

    public final QStoreExpressTpl tpl;

    /**
     * tplId is this entity's own number, so tplId.eq(5) filters without navigating the tpl
     * association.
     */
    public final NumberPath<Integer> tplId = createNumber("tplId", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreExpressTplDetail(String variable) {
        this(StoreExpressTplDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreExpressTplDetail(Path<? extends StoreExpressTplDetail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreExpressTplDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreExpressTplDetail(PathMetadata metadata, PathInits inits) {
        this(StoreExpressTplDetail.class, metadata, inits);
    }

    public QStoreExpressTplDetail(Class<? extends StoreExpressTplDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the root, tpl gets DIRECT inits, so storeExpressTplDetail.tpl.store exists. That
        // store receives exhausted inits, so any paths it would build from them are null. The
        // tplDetails list on tpl is a list path and is not expanded here.
        this.tpl = inits.isInitialized("tpl") ? new QStoreExpressTpl(forProperty("tpl"), inits.get("tpl")) : null;
    }

}
