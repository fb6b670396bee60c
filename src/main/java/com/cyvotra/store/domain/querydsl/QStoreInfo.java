/*
 * Provides Querydsl paths for StoreInfo, an entity with many text, date and decimal columns plus
 * six association paths. Five text columns pair with an association of the same stem ending in
 * Res, such as blCert and blCertRes, so a query can test the stored string or navigate to the
 * QResourcesSpaceData row. The remaining association is store. The static storeInfo instance is a
 * ready-made root, and every constructor ends in the last one, which creates each association only
 * when the given PathInits allow it. The audit paths are copied from _super.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreInfo;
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
 * QStoreInfo is a Querydsl query type for StoreInfo
 */
public class QStoreInfo extends EntityPathBase<StoreInfo> {

    private static final long serialVersionUID = 1631564333L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreInfo storeInfo = new QStoreInfo("storeInfo");

    /**
     * Placed first so that its paths exist before createTime and the other inherited fields read
     * them during initialisation.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    public final StringPath address = createString("address");

    /**
     * areaCode, areaName and the bl-prefixed province, city and area paths are independent string
     * paths. Nothing ties a code path to its name path, so a query must constrain both if both
     * matter.
     */
    public final StringPath areaCode = createString("areaCode");

    public final StringPath areaName = createString("areaName");

    public final StringPath blAreaCode = createString("blAreaCode");

    public final StringPath blAreaName = createString("blAreaName");

    /**
     * blCert holds the stored string itself, while blCertRes below leads to the
     * QResourcesSpaceData association; the photo and certificate pairs split the same way.
     */
    public final StringPath blCert = createString("blCert");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData blCertRes;

    public final StringPath blCityCode = createString("blCityCode");

    public final StringPath blCityName = createString("blCityName");

    /**
     * Date-time path, so range checks read as blEndTime.after(new Date()), or
     * blStartTime.loe(blEndTime) for rows whose start is not after their end.
     */
    public final DateTimePath<java.util.Date> blEndTime = createDateTime("blEndTime", java.util.Date.class);

    public final StringPath blNo = createString("blNo");

    public final StringPath blProvinceCode = createString("blProvinceCode");

    public final StringPath blProvinceName = createString("blProvinceName");

    public final DateTimePath<java.util.Date> blStartTime = createDateTime("blStartTime", java.util.Date.class);

    public final StringPath cityCode = createString("cityCode");

    public final StringPath cityName = createString("cityName");

    public final StringPath companyName = createString("companyName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath idcardPositivePhoto = createString("idcardPositivePhoto");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData idcardPositivePhotoRes;

    public final StringPath idcardReversePhoto = createString("idcardReversePhoto");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData idcardReversePhotoRes;

    public final StringPath legalIdcard = createString("legalIdcard");

    public final StringPath legalName = createString("legalName");

    public final StringPath mobile = createString("mobile");

    public final StringPath photo = createString("photo");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData photoRes;

    public final StringPath provinceCode = createString("provinceCode");

    public final StringPath provinceName = createString("provinceName");

    /**
     * BigDecimal keeps capital values exact in comparisons like
     * registeredCapital.goe(BigDecimal.valueOf(1000)).
     */
    public final NumberPath<java.math.BigDecimal> registeredCapital = createNumber("registeredCapital", java.math.BigDecimal.class);

    public final StringPath scopeRange = createString("scopeRange");

    public final DateTimePath<java.util.Date> setupDate = createDateTime("setupDate", java.util.Date.class);

    public final QStore store;

    public final StringPath taxRegistrationCert = createString("taxRegistrationCert");

    public final com.cyvotra.resource.domain.querydsl.QResourcesSpaceData taxRegistrationCertRes;

    public final StringPath taxRegistrationCode = createString("taxRegistrationCode");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QStoreInfo(String variable) {
        this(StoreInfo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreInfo(Path<? extends StoreInfo> path) {
        // Wraps an existing path, e.g. a join alias, and keeps its type; it receives the root
        // INITS only when that path's metadata is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreInfo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreInfo(PathMetadata metadata, PathInits inits) {
        this(StoreInfo.class, metadata, inits);
    }

    public QStoreInfo(Class<? extends StoreInfo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each of the six associations is checked separately. With the root's DIRECT2 all six are
        // built, and each child gets the shallower inits.get result. As a result, storeInfo.store
        // and its own associations are usable, but paths three association steps from the root are
        // null.
        this.blCertRes = inits.isInitialized("blCertRes") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("blCertRes"), inits.get("blCertRes")) : null;
        this.idcardPositivePhotoRes = inits.isInitialized("idcardPositivePhotoRes") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("idcardPositivePhotoRes"), inits.get("idcardPositivePhotoRes")) : null;
        this.idcardReversePhotoRes = inits.isInitialized("idcardReversePhotoRes") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("idcardReversePhotoRes"), inits.get("idcardReversePhotoRes")) : null;
        this.photoRes = inits.isInitialized("photoRes") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("photoRes"), inits.get("photoRes")) : null;
        this.store = inits.isInitialized("store") ? new QStore(forProperty("store"), inits.get("store")) : null;
        this.taxRegistrationCertRes = inits.isInitialized("taxRegistrationCertRes") ? new com.cyvotra.resource.domain.querydsl.QResourcesSpaceData(forProperty("taxRegistrationCertRes"), inits.get("taxRegistrationCertRes")) : null;
    }

}
