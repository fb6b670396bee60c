/*
 * Querydsl query type for MemberStatistics, where each public field is a typed path to one entity
 * property for building type-safe where, select and order clauses. The static memberStatistics
 * instance is the ready-made root under alias memberStatistics. The audit paths createTime,
 * createUser, hasDeleted, updateTime and updateUser come from the shared QAbstractDomain in _super
 * and keep the same names here.
 */
package com.cyvotra.statistics.domain.querydsl;

import com.cyvotra.common.base.domain.querydsl.QAbstractDomain;
import com.cyvotra.statistics.domain.MemberStatistics;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMemberStatistics is a Querydsl query type for MemberStatistics
 */
public class QMemberStatistics extends EntityPathBase<MemberStatistics> {

    public static final QMemberStatistics memberStatistics = new QMemberStatistics("memberStatistics");
    /**
     * Fixed serialization identity for this path type, since Querydsl expressions are
     * Serializable.
     */
    private static final long serialVersionUID = -1907838089L;
    /**
     * Must stay above the audit fields, because Java runs field initialisers in order and those
     * read their paths from here. Declared lower, it would still be null and construction would
     * throw NullPointerException.
     */
    public final QAbstractDomain _super = new QAbstractDomain(this);
    /**
     * 添加购买会员(人)
     */
    public final NumberPath<Integer> addPurchaseMember = createNumber("addPurchaseMember", Integer.class);
    /**
     * 会员总数(人)
     */
    public final NumberPath<Integer> countMember = createNumber("countMember", Integer.class);
    public final DateTimePath<java.util.Date> createTime = _super.createTime;
    public final StringPath createUser = _super.createUser;
    /**
     * 成交会员(人)
     */
    public final NumberPath<Integer> dealMember = createNumber("dealMember", Integer.class);
    /**
     * 会员平均消费金额(元)
     */
    public final NumberPath<java.math.BigDecimal> dealMemberAverage = createNumber("dealMemberAverage", java.math.BigDecimal.class);
    /**
     * 会员消费总金额(元)
     */
    public final NumberPath<java.math.BigDecimal> dealMemberPaymentAmount = createNumber("dealMemberPaymentAmount", java.math.BigDecimal.class);
    public final BooleanPath hasDeleted = _super.hasDeleted;
    public final NumberPath<Integer> id = createNumber("id", Integer.class);
    /**
     * 新会员成交均价(元)
     */
    public final NumberPath<java.math.BigDecimal> newDealAverage = createNumber("newDealAverage", java.math.BigDecimal.class);
    /**
     * 新增购买会员(人)
     */
    public final NumberPath<Integer> newDealMember = createNumber("newDealMember", Integer.class);
    /**
     * 新购买会员消费总金额(元)
     */
    public final NumberPath<java.math.BigDecimal> newDealPaymentAmount = createNumber("newDealPaymentAmount", java.math.BigDecimal.class);
    /**
     * 新增会员
     */
    public final NumberPath<Integer> newMember = createNumber("newMember", Integer.class);
    /**
     * As with the other createNumber paths, the string argument is the property name Querydsl
     * writes into the query, so it must match MemberStatistics exactly. Renaming the Java field
     * alone is not enough.
     */
    public final NumberPath<Integer> rechargeMember = createNumber("rechargeMember", Integer.class);
    /**
     * 统计时间
     */
    public final StringPath statisticsDate = createString("statisticsDate");
    /**
     * The statisticsDate path above is a StringPath, so range filters on it compare text, not
     * dates. They order correctly only when stored values share one fixed-width format.
     */
    public final DateTimePath<java.util.Date> updateTime = _super.updateTime;
    public final StringPath updateUser = _super.updateUser;
    /**
     * 已使用购买会员(人)
     */
    public final NumberPath<Integer> usedDealMember = createNumber("usedDealMember", Integer.class);
    /**
     * 已使用会员消费总金额
     */
    public final NumberPath<java.math.BigDecimal> usedDealPaymentAmount = createNumber("usedDealPaymentAmount", java.math.BigDecimal.class);
    /**
     * 已使用会员平均消费金额(元)
     */
    public final NumberPath<java.math.BigDecimal> usedDeaPverage = createNumber("usedDeaPverage", java.math.BigDecimal.class);
    /**
     * 访问会员(人)
     */
    public final NumberPath<Integer> visitMember = createNumber("visitMember", Integer.class);

    /**
     * Builds a root path under the given alias, for example a second reference to the entity for a
     * subquery.
     */
    public QMemberStatistics(String variable) {
        super(MemberStatistics.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path, so it may stand for a subtype of
     * MemberStatistics.
     */
    public QMemberStatistics(Path<? extends MemberStatistics> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps given metadata so this type can act as a property path inside another query type.
     */
    public QMemberStatistics(PathMetadata metadata) {
        super(MemberStatistics.class, metadata);
    }

}
