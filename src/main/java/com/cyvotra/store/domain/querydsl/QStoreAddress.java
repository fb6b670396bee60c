/*
 * Provides Querydsl's type-safe paths for querying StoreAddress, one path object per property, for
 * building predicates and ordering. The shared root instance is used when a query needs only one
 * alias, and the constructors make further aliases or nested paths. The audit and soft-delete
 * paths are the very objects held by _super, so both names build the same expressions.
 */
package com.cyvotra.store.domain.querydsl;

import com.cyvotra.store.domain.StoreAddress;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAddress is a Querydsl query type for StoreAddress
 */
@SuppressWarnings("serial")
public class QStoreAddress extends EntityPathBase<StoreAddress> {

    private static final long serialVersionUID = -1429834270L;

    /**
     * Shared root instance whose variable name is "storeAddress".
     */
    public static final QStoreAddress storeAddress = new QStoreAddress("storeAddress");

    /**
     * Built with this as its parent, so the inherited paths are rooted at this instance's variable
     * rather than at a separate one.
     */
    public final com.cyvotra.common.base.domain.querydsl.QAbstractDomain _super = new com.cyvotra.common.base.domain.querydsl.QAbstractDomain(this);

    /**
     * Typed as Short, so comparison values must be Short, for example (short) 1, not an int.
     */
    public final NumberPath<Short> addressType = createNumber("addressType", Short.class);

    public final StringPath areaCode = createString("areaCode");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath customerName = createString("customerName");

    public final StringPath fullAddress = createString("fullAddress");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    /**
     * A plain numeric path for the primary key.
     */
    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isDefault = createBoolean("isDefault");

    public final StringPath postCode = createString("postCode");

    /**
     * A plain numeric column path; this type has no Store path to join through.
     */
    public final NumberPath<Integer> storeId = createNumber("storeId", Integer.class);

    public final StringPath tel = createString("tel");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * This type holds no entity references, so it needs no PathInits.
     */
    public QStoreAddress(String variable) {
        super(StoreAddress.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so the new instance refers to the same
     * query variable.
     */
    public QStoreAddress(Path<? extends StoreAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Lets a parent query type root this type under its own metadata instead of a new variable.
     */
    public QStoreAddress(PathMetadata metadata) {
        super(StoreAddress.class, metadata);
    }

}
