/*
 * Builds typed Querydsl paths over Proposal: contact name and phone, description, the problem
 * image id held as a string, and the dict type. Audit fields alias the QAbstractDomain paths in
 * _super. With no associations there are no PathInits, and each of the three constructors calls
 * EntityPathBase directly.
 */
package com.cyvotra.system.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.system.domain.Proposal;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProposal is a Querydsl query type for Proposal
 */
public class QProposal extends EntityPathBase<Proposal> {

    private static final long serialVersionUID = -1315076200L;

    /**
     * Default root aliased "proposal". Make another instance with a different variable when the
     * entity is needed twice.
     */
    public static final QProposal proposal = new QProposal("proposal");

    /**
     * Its position above the inherited aliases matters, because they read it during field
     * initialization.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    public final StringPath contactName = createString("contactName");

    public final StringPath contactPhone = createString("contactPhone");

    //inherited
    public final DateTimePath<java.util.Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    public final StringPath description = createString("description");

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> id = createNumber("id", Integer.class);

    public final StringPath problemImgId = createString("problemImgId");

    public final StringPath proposalDictType = createString("proposalDictType");

    //inherited
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    public QProposal(String variable) {
        // A variable name makes this a root path, which queries can use as their from source.
        super(Proposal.class, PathMetadataFactory.forVariable(variable));
    }

    public QProposal(Path<? extends Proposal> path) {
        // The type comes from the passed path, so a subtype path is preserved.
        super(path.getType(), path.getMetadata());
    }

    public QProposal(PathMetadata metadata) {
        super(Proposal.class, metadata);
    }

}
