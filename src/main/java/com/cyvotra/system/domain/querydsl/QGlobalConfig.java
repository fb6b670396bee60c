/*
 * Exposes GlobalConfig's properties as typed Querydsl paths for building queries, with the
 * inherited audit paths taken from the QAbstractDomain in _super. Each association (area,
 * articles, resource images, upload settings) sits beside a numeric id path for the same
 * reference. Every constructor funnels into the three-argument one. That constructor builds an
 * association path only when the given PathInits marks the property as initialized, and leaves it
 * null otherwise.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.article.domain.querydsl.QArticle;
import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.resource.domain.querydsl.QResourcesSpaceData;
import com.cyvotra.resource.domain.querydsl.QUploadFtp;
import com.cyvotra.resource.domain.querydsl.QUploadOss;
import com.cyvotra.system.domain.GlobalConfig;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGlobalConfig is a Querydsl query type for GlobalConfig
 */
public class QGlobalConfig extends EntityPathBase<GlobalConfig> {

    private static final long serialVersionUID = -535345557L;

    /**
     * DIRECT2 initializes direct associations and their own direct associations. With this
     * default, every association field below is built, and each child gets one more level of
     * initialized paths.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with alias globalConfig. A self-join or subquery that needs a second
     * alias must create its own instance through the String constructor.
     */
    public static final QGlobalConfig globalConfig = new QGlobalConfig("globalConfig");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Map property with string keys and string values. Calling attrs.get(key) yields a StringPath
     * that can be used in predicates.
     */
    public final MapPath<String, String, StringPath> attrs = this.<String, String, StringPath>createMap("attrs", String.class, String.class, StringPath.class);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * Association path to the display area, or null when the init settings exclude it.
     * displayAreaId below is the plain numeric path for the same reference.
     */
    public final QArea displayArea;

    public final NumberPath<Integer> displayAreaId = createNumber("displayAreaId", Integer.class);

    public final QArticle enterAgreementArt;

    public final NumberPath<Integer> enterAgreementArtId = createNumber("enterAgreementArtId", Integer.class);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final NumberPath<Integer> loginPlatformImgId = createNumber("loginPlatformImgId", Integer.class);

    public final QResourcesSpaceData loginPlatformImgResource;

    public final NumberPath<Integer> loginStoreImgId = createNumber("loginStoreImgId", Integer.class);

    public final QResourcesSpaceData loginStoreImgResource;

    public final NumberPath<Integer> mallImgId = createNumber("mallImgId", Integer.class);

    public final QResourcesSpaceData mallImgResource;

    public final NumberPath<Integer> operIdentityImgId = createNumber("operIdentityImgId", Integer.class);

    public final QResourcesSpaceData operIdentityImgResource;

    public final NumberPath<Integer> platformImgId = createNumber("platformImgId", Integer.class);

    public final QResourcesSpaceData platformImgResource;

    public final QArticle regisAgreementArt;

    public final NumberPath<Integer> regisAgreementArtId = createNumber("regisAgreementArtId", Integer.class);

    public final NumberPath<Integer> storeImgId = createNumber("storeImgId", Integer.class);

    public final QResourcesSpaceData storeImgResource;

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final QUploadFtp uploadFtp;

    public final NumberPath<Integer> uploadFtpId = createNumber("uploadFtpId", Integer.class);

    public final QUploadOss uploadOss;

    public final NumberPath<Integer> uploadOssId = createNumber("uploadOssId", Integer.class);

    public final NumberPath<Integer> wechatPublicNumberImgId = createNumber("wechatPublicNumberImgId", Integer.class);

    public final QResourcesSpaceData wechatPublicNumberImgResource;

    public final NumberPath<Integer> wechatSmallImgId = createNumber("wechatSmallImgId", Integer.class);

    public final QResourcesSpaceData wechatSmallImgResource;

    /**
     * Root constructor that uses INITS directly, so every association path is built.
     */
    public QGlobalConfig(String variable) {
        this(GlobalConfig.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Rebuilds from an existing path and keeps its possibly narrower type. PathInits.getFor
     * returns INITS for a root path and a shallower setting when the path is nested under another.
     */
    public QGlobalConfig(Path<? extends GlobalConfig> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGlobalConfig(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets a parent query type pass in the child inits it derived, which controls how deep this
     * instance builds its associations.
     */
    public QGlobalConfig(PathMetadata metadata, PathInits inits) {
        this(GlobalConfig.class, metadata, inits);
    }

    public QGlobalConfig(Class<? extends GlobalConfig> type, PathMetadata metadata, PathInits inits) {
        // The superclass has to be set up first, because forProperty derives each child's metadata
        // from this path.
        super(type, metadata, inits);
        // inits.get hands down the remaining depth. Under DIRECT2, the area path receives settings
        // that initialize only its own direct associations, and anything deeper stays null unless
        // the caller builds it.
        this.displayArea = inits.isInitialized("displayArea") ? new QArea(forProperty("displayArea"), inits.get("displayArea")) : null;
        this.enterAgreementArt = inits.isInitialized("enterAgreementArt") ? new QArticle(forProperty("enterAgreementArt"), inits.get("enterAgreementArt")) : null;
        this.loginPlatformImgResource = inits.isInitialized("loginPlatformImgResource") ? new QResourcesSpaceData(forProperty("loginPlatformImgResource"), inits.get("loginPlatformImgResource")) : null;
        this.loginStoreImgResource = inits.isInitialized("loginStoreImgResource") ? new QResourcesSpaceData(forProperty("loginStoreImgResource"), inits.get("loginStoreImgResource")) : null;
        this.mallImgResource = inits.isInitialized("mallImgResource") ? new QResourcesSpaceData(forProperty("mallImgResource"), inits.get("mallImgResource")) : null;
        this.operIdentityImgResource = inits.isInitialized("operIdentityImgResource") ? new QResourcesSpaceData(forProperty("operIdentityImgResource"), inits.get("operIdentityImgResource")) : null;
        this.platformImgResource = inits.isInitialized("platformImgResource") ? new QResourcesSpaceData(forProperty("platformImgResource"), inits.get("platformImgResource")) : null;
        this.regisAgreementArt = inits.isInitialized("regisAgreementArt") ? new QArticle(forProperty("regisAgreementArt"), inits.get("regisAgreementArt")) : null;
        this.storeImgResource = inits.isInitialized("storeImgResource") ? new QResourcesSpaceData(forProperty("storeImgResource"), inits.get("storeImgResource")) : null;
        // QUploadFtp and QUploadOss are built from their metadata alone, with no inits argument,
        // unlike the other association paths.
        this.uploadFtp = inits.isInitialized("uploadFtp") ? new QUploadFtp(forProperty("uploadFtp")) : null;
        this.uploadOss = inits.isInitialized("uploadOss") ? new QUploadOss(forProperty("uploadOss")) : null;
        this.wechatPublicNumberImgResource = inits.isInitialized("wechatPublicNumberImgResource") ? new QResourcesSpaceData(forProperty("wechatPublicNumberImgResource"), inits.get("wechatPublicNumberImgResource")) : null;
        this.wechatSmallImgResource = inits.isInitialized("wechatSmallImgResource") ? new QResourcesSpaceData(forProperty("wechatSmallImgResource"), inits.get("wechatSmallImgResource")) : null;
    }

}
