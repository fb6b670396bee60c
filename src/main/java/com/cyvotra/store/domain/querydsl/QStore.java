/*
 * Describes Store as a Querydsl entity path with typed expressions for its scalar columns, its
 * collections and its single-valued associations. Audit columns come from the QAbstractDomain held
 * in _super, scalar columns are made by name, and each collection is a ListPath whose elements are
 * typed by the related query class. The nine single-valued associations are set only in the last
 * constructor, where every other constructor ends up. Each is built when PathInits marks its name
 * as initialized and is null otherwise, which stops the cycle with QStoreAccount, whose store
 * points back here, from recursing forever.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.member.domain.querydsl.QMember;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.domain.querydsl.QOrderCommentH;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.querydsl.QBrand;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.cyvotra.store.domain.DynamicRecord;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.StoreUser;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStore is a Querydsl query type for Store
 */
public class QStore extends EntityPathBase<Store> {

    private static final long serialVersionUID = -16359201L;

    /**
     * DIRECT2 builds the associations below and one further level inside each; deeper entity paths
     * are null, e.g. store.storeAccount.store is built but store.storeAccount.store.member is
     * null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root whose variable name is store, for queries that need only one Store alias;
     * use the String constructor to create another alias for self-joins.
     */
    public static final QStore store = new QStore("store");

    /**
     * Inherited audit paths are rooted at this path, and the createTime, createUser, hasDeleted,
     * updateTime and updateUser fields below reuse them.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath auditOpinion = createString("auditOpinion");

    /**
     * Short-typed, so comparison values must be Short, as with freePayStatus, status and
     * storeType.
     */
    public final NumberPath<Short> auditResults = createNumber("auditResults", Short.class);

    /**
     * Collection paths pass DIRECT2 to the element query types they create, so an element path
     * gets its own associations two levels deep.
     */
    public final ListPath<Brand, QBrand> brands = this.<Brand, QBrand>createList("brands", Brand.class, QBrand.class, PathInits.DIRECT2);

    public final ListPath<OrderCommentH, QOrderCommentH> commenthList = this.<OrderCommentH, QOrderCommentH>createList("commenthList", OrderCommentH.class, QOrderCommentH.class, PathInits.DIRECT2);

    public final StringPath contactMail = createString("contactMail");

    public final StringPath contactMobile = createString("contactMobile");

    public final StringPath contactName = createString("contactName");

    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    public final StringPath createUser = _super.createUser;

    /**
     * Null whenever the inits do not mark customerService, so reaching into it then throws
     * NullPointerException; the same holds for every association field.
     */
    public final QStoreCustomerService customerService;

    public final StringPath domainName = createString("domainName");

    public final ListPath<DynamicRecord, QDynamicRecord> dynamicRecordList = this.<DynamicRecord, QDynamicRecord>createList("dynamicRecordList", DynamicRecord.class, QDynamicRecord.class, PathInits.DIRECT2);

    public final NumberPath<Short> freePayStatus = createNumber("freePayStatus", Short.class);

    public final NumberPath<Integer> freePayType = createNumber("freePayType", Integer.class);

    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * Plain id column, distinct from the storeHeadImgResource association.
     */
    public final NumberPath<Integer> headImgId = createNumber("headImgId", Integer.class);

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isProductAuditEnable = createBoolean("isProductAuditEnable");

    public final BooleanPath isWechatEnable = createBoolean("isWechatEnable");

    public final NumberPath<Integer> levelId = createNumber("levelId", Integer.class);

    public final NumberPath<Integer> logoId = createNumber("logoId", Integer.class);

    public final QMember member;

    /**
     * Plain id column, distinct from the member association.
     */
    public final NumberPath<Integer> memberId = createNumber("memberId", Integer.class);

    public final ListPath<com.cyvotra.product.domain.Product, QProduct> productArray = this.<com.cyvotra.product.domain.Product, QProduct>createList("productArray", com.cyvotra.product.domain.Product.class, QProduct.class, PathInits.DIRECT2);

    public final QProductCategory productCategory;

    /**
     * Typed as BigDecimal, so comparison values are passed as BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> saleCateBond = createNumber("saleCateBond", java.math.BigDecimal.class);

    public final NumberPath<Integer> saleCateId = createNumber("saleCateId", Integer.class);

    public final BooleanPath selfShop = createBoolean("selfShop");

    public final NumberPath<Short> status = createNumber("status", Short.class);

    public final QStoreAccount storeAccount;

    public final ListPath<StoreConsumeRecord, QStoreConsumeRecord> storeConsumeRecordList = this.<StoreConsumeRecord, QStoreConsumeRecord>createList("storeConsumeRecordList", StoreConsumeRecord.class, QStoreConsumeRecord.class, PathInits.DIRECT2);

    /**
     * Both storeHeadImgResource and storeLogoResource are QResourcesSpaceData, told apart only by
     * their property names.
     */
    public final QResourcesSpaceData storeHeadImgResource;

    public final QStoreInfo storeInfo;

    public final QStoreLevel storeLevel;

    public final QResourcesSpaceData storeLogoResource;

    public final StringPath storeName = createString("storeName");

    public final ListPath<StoreSettlementAccount, QStoreSettlementAccount> storeSettlementAccountList = this.<StoreSettlementAccount, QStoreSettlementAccount>createList("storeSettlementAccountList", StoreSettlementAccount.class, QStoreSettlementAccount.class, PathInits.DIRECT2);

    public final QStoreStatistics storeStatistic;

    public final NumberPath<Short> storeType = createNumber("storeType", Short.class);

    public final ListPath<StoreUser, QStoreUser> storeUserList = this.<StoreUser, QStoreUser>createList("storeUserList", StoreUser.class, QStoreUser.class, PathInits.DIRECT2);

    public final StringPath storeUsername = createString("storeUsername");

    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    public final StringPath updateUser = _super.updateUser;

    /**
     * Root constructor: the variable name becomes the alias, and INITS sets the depth.
     */
    public QStore(String variable) {
        this(Store.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies the type and metadata of an existing path; PathInits.getFor picks the initialization
     * from that metadata, with INITS as the root setting.
     */
    public QStore(Path<? extends Store> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Takes metadata only and uses Store.class as the type; to use a subtype, pass it to the last
     * constructor.
     */
    public QStore(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStore(PathMetadata metadata, PathInits inits) {
        this(Store.class, metadata, inits);
    }

    /**
     * Each association is wrapped in forProperty so its paths read store.member.id, and it
     * receives the narrower inits for its own name.
     */
    public QStore(Class<? extends Store> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.customerService = inits.isInitialized("customerService") ? new QStoreCustomerService(forProperty("customerService"), inits.get("customerService")) : null;
        this.member = inits.isInitialized("member") ? new QMember(forProperty("member"), inits.get("member")) : null;
        this.productCategory = inits.isInitialized("productCategory") ? new QProductCategory(forProperty("productCategory"), inits.get("productCategory")) : null;
        this.storeAccount = inits.isInitialized("storeAccount") ? new QStoreAccount(forProperty("storeAccount"), inits.get("storeAccount")) : null;
        this.storeHeadImgResource = inits.isInitialized("storeHeadImgResource") ? new QResourcesSpaceData(forProperty("storeHeadImgResource"), inits.get("storeHeadImgResource")) : null;
        this.storeInfo = inits.isInitialized("storeInfo") ? new QStoreInfo(forProperty("storeInfo"), inits.get("storeInfo")) : null;
        this.storeLevel = inits.isInitialized("storeLevel") ? new QStoreLevel(forProperty("storeLevel"), inits.get("storeLevel")) : null;
        this.storeLogoResource = inits.isInitialized("storeLogoResource") ? new QResourcesSpaceData(forProperty("storeLogoResource"), inits.get("storeLogoResource")) : null;
        this.storeStatistic = inits.isInitialized("storeStatistic") ? new QStoreStatistics(forProperty("storeStatistic"), inits.get("storeStatistic")) : null;
    }

}
