/*
 * Gives Querydsl type-safe paths over MessageTplDetails: strings for title, content, template id,
 * push parameters and an extended field, the isOpen flag, a Short message type, audit paths via
 * _super, and messageTpl, the path to the owning template. messageTpl is created in the
 * constructor only when the PathInits allow it, which keeps the depth bounded.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.MessageTplDetails;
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
 * QMessageTplDetails is a Querydsl query type for MessageTplDetails
 */
public class QMessageTplDetails extends EntityPathBase<MessageTplDetails> {

    private static final long serialVersionUID = 1L;

    /**
     * DIRECT2 makes messageTplDetails.messageTpl non-null on the static root; an instance built
     * with PathInits.DEFAULT leaves messageTpl null, so check it before chaining off it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMessageTplDetails messageTplDetails = new QMessageTplDetails("messageTplDetails");

    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath extendedField = createString("extendedField");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final BooleanPath isOpen = createBoolean("isOpen");

    public final StringPath mesContent = createString("mesContent");

    public final QMessageTpl messageTpl;

    public final StringPath mesTitle = createString("mesTitle");

    public final NumberPath<Short> mesType = createNumber("mesType", Short.class);

    public final StringPath pushParams = createString("pushParams");

    public final StringPath tplId = createString("tplId");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QMessageTplDetails(String variable) {
        this(MessageTplDetails.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor uses INITS when the path is a root, DIRECT when its parent is a root, and
     * DEFAULT deeper, so messageTpl is null for paths nested two or more levels down.
     */
    public QMessageTplDetails(Path<? extends MessageTplDetails> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMessageTplDetails(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMessageTplDetails(PathMetadata metadata, PathInits inits) {
        this(MessageTplDetails.class, metadata, inits);
    }

    public QMessageTplDetails(Class<? extends MessageTplDetails> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested QMessageTpl gets no inits passed on because its constructors take none; its
        // details list creates its own element paths when used.
        this.messageTpl = inits.isInitialized("messageTpl") ? new QMessageTpl(forProperty("messageTpl")) : null;
    }

}
