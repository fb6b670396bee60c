/*
 * Querydsl path type for AbstractTreeDomain: number paths for parentId, lft, rgt and sortNum, a
 * childs list path, and the audit paths shared from _super. With the nested-set bounds a subtree
 * can be written as lft.goe(n.lft).and(rgt.loe(n.rgt)).
 */
package com.cyvotra.common.base.domain.querydsl;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QAbstractTreeDomain is a Querydsl query type for AbstractTreeDomain
 */
public class QAbstractTreeDomain extends EntityPathBase<AbstractTreeDomain<?, ?>> {

    private static final long serialVersionUID = 1L;

    /**
     * Declared before the inherited fields, which read it while they are initialized.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);

    /**
     * Each element of childs is typed again as QAbstractTreeDomain, so a child's own paths (lft,
     * parentId and so on) can be reached from the list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ListPath<AbstractTreeDomain<?, ?>, QAbstractTreeDomain> childs = this.<AbstractTreeDomain<?, ?>, QAbstractTreeDomain>createList("childs", (Class) AbstractTreeDomain.class, QAbstractTreeDomain.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<Date> createTime = _super.createTime;

    //inherited
    public final StringPath createUser = _super.createUser;

    //inherited
    public final BooleanPath hasDeleted = _super.hasDeleted;

    public final NumberPath<Integer> lft = createNumber("lft", Integer.class);

    public final NumberPath<Integer> parentId = createNumber("parentId", Integer.class);

    public final NumberPath<Integer> rgt = createNumber("rgt", Integer.class);

    /**
     * Path for the sort number that each subclass maps; AbstractTreeDomain only declares the
     * getter.
     */
    public final NumberPath<Integer> sortNum = createNumber("sortNum", Integer.class);

    //inherited
    public final DateTimePath<Date> updateTime = _super.updateTime;

    //inherited
    public final StringPath updateUser = _super.updateUser;

    /**
     * Uses the DIRECT2 inits by default, the same ones the childs list gets.
     */
    public QAbstractTreeDomain(PathMetadata metadata) {
        this(AbstractTreeDomain.class, metadata, PathInits.DIRECT2);
    }

    public QAbstractTreeDomain(PathMetadata metadata, PathInits inits) {
        this(AbstractTreeDomain.class, metadata, inits);
    }

    /**
     * Lets a subclass path type pass its own entity class in place of AbstractTreeDomain.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QAbstractTreeDomain(Class<? extends AbstractTreeDomain> type, PathMetadata metadata, PathInits inits) {
        super((Class) type, metadata, inits);
    }

}
