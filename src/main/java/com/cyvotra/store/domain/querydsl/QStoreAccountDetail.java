/*
 * Describes StoreAccountDetail as a Querydsl entity path for filtering and sorting its rows by
 * amounts, numeric type codes, trade and business numbers, store and user. It keeps storeId and
 * storeName as plain columns beside the storeAccount association, so queries by store need no join
 * through the account. Audit columns come from _super, and the last constructor, which all the
 * others reach, builds storeAccount only when PathInits marks it.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.store.domain.StoreAccountDetail;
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
 * QStoreAccountDetail is a Querydsl query type for StoreAccountDetail
 */
public class QStoreAccountDetail extends EntityPathBase<StoreAccountDetail> {

    private static final long serialVersionUID = -403510721L;

    /**
     * DIRECT2 builds storeAccount and its store, e.g. storeAccountDetail.storeAccount.store.id
     * works, while the associations of storeAccount.store are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias storeAccountDetail.
     */
    public static final QStoreAccountDetail storeAccountDetail = new QStoreAccountDetail("storeAccountDetail");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * beforeMoney and money are BigDecimal paths, so amount conditions take BigDecimal values.
     */
    public final NumberPath<java.math.BigDecimal> beforeMoney = createNumber("beforeMoney", java.math.BigDecimal.class);

    public final StringPath businessNo = createString("businessNo");

    /**
     * Typed Integer; conditions compare raw numbers.
     */
    public final NumberPath<Integer> calculatorType = createNumber("calculatorType", Integer.class);

    public final NumberPath<Integer> capitalChangeType = createNumber("capitalChangeType", Integer.class);

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<java.math.BigDecimal> money = createNumber("money", java.math.BigDecimal.class);

    public final StringPath remark = createString("remark");

    public final QStoreAccount storeAccount;

    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath storeName = createString("storeName");

    public final StringPath tradeNo = createString("tradeNo");

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    public final StringPath userName = createString("userName");

    /**
     * Root constructor; the variable name becomes the query alias and INITS sets the depth.
     */
    public QStoreAccountDetail(String variable) {
        this(StoreAccountDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses an existing path's type and metadata, letting PathInits.getFor choose the depth with
     * INITS as the root setting.
     */
    public QStoreAccountDetail(Path<? extends StoreAccountDetail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreAccountDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreAccountDetail(PathMetadata metadata, PathInits inits) {
        this(StoreAccountDetail.class, metadata, inits);
    }

    public QStoreAccountDetail(Class<? extends StoreAccountDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the inits mark storeAccount, so code reaching through it must use an
        // initialized instance such as the static root.
        this.storeAccount = inits.isInitialized("storeAccount") ? new QStoreAccount(forProperty("storeAccount"), inits.get("storeAccount")) : null;
    }

}
