/*
 * Builds typed Querydsl paths over Pay for its account, key, app identifier and enable fields,
 * with audit fields aliased from the QAbstractDomain paths in _super. Pay has no association
 * paths, so there is no PathInits constant. Each constructor passes type and metadata straight to
 * EntityPathBase.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.Pay;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPay is a Querydsl query type for Pay
 */
public class QPay extends EntityPathBase<Pay> {

    private static final long serialVersionUID = 1173668930L;

    /**
     * Default root aliased "pay". Another instance with its own variable is needed if a query uses
     * Pay twice.
     */
    public static final QPay pay = new QPay("pay");

    /**
     * Must precede the inherited aliases, which read it while fields initialize in declaration
     * order.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath appId = createString("appId");

    public final StringPath appSecret = createString("appSecret");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isEnable = createBoolean("isEnable");

    public final StringPath payAccount = createString("payAccount");

    public final StringPath payPublicKey = createString("payPublicKey");

    public final StringPath paySecretKey = createString("paySecretKey");

    public final StringPath payTypeCode = createString("payTypeCode");

    public final StringPath unionpayPassword = createString("unionpayPassword");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Uses the two-argument EntityPathBase constructor, which takes no inits because there is no
     * nested association to build.
     */
    public QPay(String variable) {
        super(Pay.class, PathMetadataFactory.forVariable(variable));
    }

    public QPay(Path<? extends Pay> path) {
        // Keeps the given path's runtime type rather than fixing it to Pay.
        super(path.getType(), path.getMetadata());
    }

    public QPay(PathMetadata metadata) {
        super(Pay.class, metadata);
    }

}
