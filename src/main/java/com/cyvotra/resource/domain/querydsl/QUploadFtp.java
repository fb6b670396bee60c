package com.cyvotra.resource.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.resource.domain.UploadFtp;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUploadFtp is a Querydsl query type for UploadFtp
 */
public class QUploadFtp extends EntityPathBase<UploadFtp> {

    private static final long serialVersionUID = -1466846530L;

    public static final QUploadFtp uploadFtp = new QUploadFtp("uploadFtp");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath encoding = createString("encoding");

    public final StringPath ftpPath = createString("ftpPath");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath ip = createString("ip");

    public final StringPath name = createString("name");

    public final StringPath password = createString("password");

    public final NumberPath<Integer> port = createNumber("port", Integer.class);

    public final NumberPath<Integer> timeout = createNumber("timeout", Integer.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public final StringPath url = createString("url");

    public final StringPath username = createString("username");

    /**
     * Takes no PathInits, because this type has no entity paths to initialize.
     */
    public QUploadFtp(String variable) {
        super(UploadFtp.class, PathMetadataFactory.forVariable(variable));
    }

    public QUploadFtp(Path<? extends UploadFtp> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUploadFtp(PathMetadata metadata) {
        super(UploadFtp.class, metadata);
    }

}
