package com.cyvotra.resource.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.resource.domain.UploadOss;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUploadOss is a Querydsl query type for UploadOss
 */
public class QUploadOss extends EntityPathBase<UploadOss> {

    private static final long serialVersionUID = -1466834652L;

    public static final QUploadOss uploadOss = new QUploadOss("uploadOss");

    /**
     * Declared before the inherited fields, which read their paths from it.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath accessDomain = createString("accessDomain");

    public final StringPath accessKeyId = createString("accessKeyId");

    public final StringPath accessKeySecret = createString("accessKeySecret");

    public final StringPath bucketName = createString("bucketName");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath endPoint = createString("endPoint");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Takes no PathInits, because this type has no entity paths to initialize.
     */
    public QUploadOss(String variable) {
        super(UploadOss.class, PathMetadataFactory.forVariable(variable));
    }

    public QUploadOss(Path<? extends UploadOss> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUploadOss(PathMetadata metadata) {
        super(UploadOss.class, metadata);
    }

}
