/*
 * Gives Querydsl type-safe paths over MessageTpl: the id, message code and a Short message type,
 * audit paths from QAbstractDomain via _super, and details, a list path whose elements are
 * QMessageTplDetails. The element paths are created by the list path when used, so the
 * constructors need no PathInits.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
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
 * QMessageTpl is a Querydsl query type for MessageTpl
 */
public class QMessageTpl extends EntityPathBase<MessageTpl> {

    private static final long serialVersionUID = 1L;

    public static final QMessageTpl messageTpl = new QMessageTpl("messageTpl");

    /**
     * Declared ahead of the inherited fields because their initializers read its paths.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    /**
     * Element paths from any() or get(index) are QMessageTplDetails built with DIRECT2, so an
     * element's messageTpl path is set up for use in conditions.
     */
    public final ListPath<MessageTplDetails, QMessageTplDetails> details = this.<MessageTplDetails, QMessageTplDetails>createList("details", MessageTplDetails.class, QMessageTplDetails.class, PathInits.DIRECT2);

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath mesCode = createString("mesCode");

    /**
     * Typed as Short, so comparisons need Short values, unlike the Integer mesType in QSysMessage.
     */
    public final NumberPath<Short> mesType = createNumber("mesType", Short.class);

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QMessageTpl(String variable) {
        super(MessageTpl.class, PathMetadataFactory.forVariable(variable));
    }

    public QMessageTpl(Path<? extends MessageTpl> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMessageTpl(PathMetadata metadata) {
        super(MessageTpl.class, metadata);
    }

}
