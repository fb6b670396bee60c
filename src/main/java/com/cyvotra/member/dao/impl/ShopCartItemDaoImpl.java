/*
 * Queries shopping cart items, both to look up a member's items by product or SKU and to count
 * cart activity for statistics. The three lookup methods share createJpaQuery, which builds a
 * cacheable query on the injected EntityManager, and findOne reuses the paged getList. The
 * statistics methods use the inherited query factory and filter on item add time within a window
 * open at the start and closed at the end. The EntityManager must be set through setEm before any
 * lookup runs.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.member.dao.ext.ShopCartItemDaoExt;
import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.member.domain.querydsl.QShopCart;
import com.cyvotra.member.domain.querydsl.QShopCartItem;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class ShopCartItemDaoImpl extends BaseDao<ShopCartItem> implements ShopCartItemDaoExt {
    /**
     * Supplied by the container through setEm and used only by createJpaQuery.
     */
    private EntityManager em;

    @Override
    public List<ShopCartItem> getList(Integer memberId, Integer productId,
                                      Integer productSkuId, Paginable paginable) {
        QShopCartItem qShopCartItem = QShopCartItem.shopCartItem;
        JPAQuery<ShopCartItem> jpaQuery = createJpaQuery(qShopCartItem, memberId, productId, productSkuId);
        return QuerydslUtils.list(jpaQuery, paginable, qShopCartItem);
    }

    @Override
    public List<ShopCartItem> getList(Integer memberId, Integer productId, Integer productSkuId) {
        QShopCartItem qShopCartItem = QShopCartItem.shopCartItem;
        JPAQuery<ShopCartItem> jpaQuery = createJpaQuery(qShopCartItem, memberId, productId, productSkuId);
        return QuerydslUtils.list(jpaQuery, qShopCartItem,null);
    }

    @Override
    public ShopCartItem findOne(Integer memberId, Integer productId, Integer productSkuId) {
        // Passes a PaginableRequest(0, 1) and returns the first row of the result, or null when
        // nothing matches.
        List<ShopCartItem> list = getList(memberId, productId, productSkuId, new PaginableRequest(0, 1));
        if(list != null && list.size()>0) {
            return list.get(0);
        }
        return null;
    }

    private JPAQuery<ShopCartItem> createJpaQuery(QShopCartItem qShopCartItem, Integer memberId,
                                            Integer productId, Integer productSkuId) {
        JPAQuery<ShopCartItem> jpaQuery = new JPAQuery<ShopCartItem>(em);
        jpaQuery.from(qShopCartItem);
        // Lets Hibernate keep this query's results in its query cache when that cache is enabled.
        jpaQuery.setHint("org.hibernate.cacheable",true);
        jpaQuery.from(qShopCartItem);
        BooleanBuilder exp = new BooleanBuilder();
        if(memberId != null) {
            exp.and(qShopCartItem.cart.memberId.eq(memberId));
        }
        // When both ids are given only the SKU is matched and productId is ignored.
        if(productSkuId != null) {
            exp.and(qShopCartItem.productSkuId.eq(productSkuId));
        }else if(productId != null) {
            exp.and(qShopCartItem.productId.eq(productId));
        }
        // With no arguments set the builder stays empty and the query returns every cart item.
        jpaQuery.where(exp);
        return jpaQuery;
    }

    @Override
    public Long countProduct(Date startTime, Date endTime)throws GlobalException {
        QShopCartItem shopCartItem  = QShopCartItem.shopCartItem;
        // Always true for stored rows; it only gives the optional time conditions an expression to
        // chain onto.
        BooleanExpression bx = shopCartItem.id.isNotNull();
        if(startTime != null) {
            // With loe below, the window is (start, end]: an item added exactly at startTime is
            // excluded, one added at endTime is included.
            bx = bx.and(shopCartItem.addTime.gt(startTime));
        }
        if(endTime != null) {
            bx = bx.and(shopCartItem.addTime.loe(endTime));
        }
        return ((JPAQuery<Long>)((JPAQuery<Long>)getJpaQueryFactory().select(shopCartItem.id.count()).from(shopCartItem)).where(bx)).fetchFirst();
    }

    @Override
    public Integer getMemberCouponCount(Date startTime, Date endTime)throws GlobalException {
        QShopCartItem shopCartItem  = QShopCartItem.shopCartItem;
        BooleanBuilder builder = new BooleanBuilder();
          builder.and(shopCartItem.addTime.gt(startTime));
          builder.and(shopCartItem.addTime.loe(endTime));
        // Grouping by cart id yields one row per cart, so the list size is the number of distinct
        // carts: items in carts 4, 4 and 9 give 2.
        List<Integer> list = ((JPAQuery<Integer>) ((JPAQuery<Integer>) getJpaQueryFactory()
                .select(shopCartItem.shopCartId).from(shopCartItem)).where(builder))
                .groupBy(shopCartItem.shopCartId).fetch();
        return list.size();
    }


    @Override
    public List<StatisticsStoreFluxDto> getStoreMemberCouponCount(Date startTime, Date endTime)throws GlobalException {
        QShopCartItem shopCartItem  = QShopCartItem.shopCartItem;
        QShopCart shopCart = QShopCart.shopCart;
        BooleanBuilder builder = new BooleanBuilder();
        builder.and(shopCartItem.addTime.gt(startTime));
        builder.and(shopCartItem.addTime.loe(endTime));
        // Counts items per store, keeping only items whose cart has productCount above 0.
        // Projections.bean fills storeId and userCount on each dto by property name. builder.and
        // adds the cart condition to the builder itself before it is passed to where.
        List<StatisticsStoreFluxDto> storeFluxDtoList = ((JPAQuery<StatisticsStoreFluxDto>) ((JPAQuery<StatisticsStoreFluxDto>) ((JPAQuery<StatisticsStoreFluxDto>)((JPAQuery<StatisticsStoreFluxDto>)getJpaQueryFactory()
                .select(Projections.bean(StatisticsStoreFluxDto.class,shopCartItem.storeId,
                        shopCartItem.count().as("userCount"))).from(shopCartItem)).leftJoin(shopCart)
                .on(shopCartItem.shopCartId.eq(shopCart.id))).where(builder.and(shopCart.productCount.gt(0))))
                .groupBy(shopCartItem.storeId)).fetch();
        return storeFluxDtoList;
    }


    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

}
