/*
 * Builds Querydsl queries over brands, all through the JPA query factory inherited from BaseDao.
 * pageByQueryDsl pages an admin brand list filtered by query type, store, review status and name.
 * pageByProductType pages shown brands of status 4, optionally tied to a product type through the
 * product-type link table. findByProductType lists brands by deletion flag and optional type. Each
 * method starts from the shared QBrand path and adds predicates before the query runs.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.product.dao.ext.BrandDaoExt;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.querydsl.QBrand;
import com.cyvotra.product.domain.querydsl.QTrProductTypeBrand;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class BrandDaoImpl extends BaseDao<Brand> implements BrandDaoExt {

    @Override
    public Page<Brand> pageByQueryDsl(Pageable pageable, Integer queryType, String name, Short status,
            Integer storeId) {

        QBrand qBrand = QBrand.brand;
        BooleanBuilder boolbuild = new BooleanBuilder();
        JPAQuery<Brand> jpaQuery;

        // queryType 1 keeps only status 4, and queryType 2 narrows by store and status. Any other
        // value adds neither, leaving only the name and deletion filters. Example: queryType 2
        // with storeId null and status null gives brands with status 3 or 2.
        if (queryType == 1) {
            //平台品牌列表
            boolbuild.and(qBrand.status.eq((short) 4));
        } else if (queryType == 2) {
            //商家品牌列表
            if (storeId != null) {
                //某个店铺的品牌列表
                boolbuild.and(qBrand.storeId.eq(storeId));
                // A null status here adds no status filter, so the store's brands in every status
                // are listed.
                if (status != null) {
                    //不是全部审核状态
                    boolbuild.and(qBrand.status.eq(status));
                }

            } else {
                //所有店铺的品牌列表
                if (status != null) {
                    //不是全部审核状态
                    boolbuild.and(qBrand.status.eq(status));
                } else {
                    //全部审核状态的列表
                    boolbuild.and(qBrand.status
                            .eq((short) 3)
                            .or(qBrand.status
                                    .eq((short) 2)));
                }

            }
        }

        if (StringUtils.isNotBlank(name)) {
            // The name goes into the LIKE pattern unescaped, so a % or _ passed by the caller acts
            // as a wildcard.
            boolbuild.and(qBrand.name.like("%" + name + "%"));
        }
        //逻辑删除
        boolbuild.and(qBrand.hasDeleted.eq(false));

        // This query opts out of the Hibernate query cache and fixes the order to status, then
        // sortNum, both ascending.
        jpaQuery = super.getJpaQueryFactory().selectFrom(qBrand).setHint("org.hibernate.cacheable", false).where(boolbuild).orderBy(
                new OrderSpecifier[]{qBrand.status.asc(), qBrand.sortNum.asc()});

        return QuerydslUtils.page(jpaQuery, pageable, qBrand);

    }

    @Override
    public Page<Brand> pageByProductType(Integer productType, Pageable pageable) {
        QBrand qBrand = QBrand.brand;
        BooleanBuilder boolbuild = new BooleanBuilder();
        QTrProductTypeBrand productTypeBrand = QTrProductTypeBrand.trProductTypeBrand;
        boolbuild.and(qBrand.status.eq((short) 4));
        boolbuild.and(qBrand.hasDeleted.eq(Boolean.FALSE));
        boolbuild.and(qBrand.show.eq(true));

        JPAQuery<Brand> jpaQuery = null;
        if (null != productType) {
            // Filtering on a column of the left-joined link table drops brands with no link to
            // this type, so the join acts as an inner join.
            boolbuild.and(productTypeBrand.productTypeId.eq(productType));
            jpaQuery = super.getJpaQueryFactory().selectFrom(qBrand).setHint("org.hibernate.cacheable", true).leftJoin(productTypeBrand).on(qBrand.id.eq(productTypeBrand.brandId)).where(boolbuild);
        } else {
            // With no type, the link table is not joined at all, and every shown, undeleted brand
            // of status 4 qualifies.
            jpaQuery = super.getJpaQueryFactory().selectFrom(qBrand).setHint("org.hibernate.cacheable", true).where(boolbuild);
        }

        // Unlike pageByQueryDsl, the ordering here comes from the caller's Pageable sort.
        return QuerydslUtils.page(jpaQuery, pageable, qBrand, pageable.getSort());
    }

    @Override
    public List<Brand> findByProductType(Integer proTypeId, boolean hasDeleted)
            throws GlobalException {
        QBrand qBrand = QBrand.brand;
        QTrProductTypeBrand productTypeBrand = QTrProductTypeBrand.trProductTypeBrand;
        // hasDeleted is matched exactly, so passing true returns only deleted brands, not all of
        // them.
        BooleanExpression condition = qBrand.hasDeleted.eq(hasDeleted);
        if (proTypeId != null) {
            // Without a type filter, the left join yields a row per product-type link, which
            // distinct collapses to one row per brand.
            condition = condition.and(productTypeBrand.productTypeId.eq(proTypeId));
        }

        // Results come newest first by createTime.
        List<Brand> result = super.getJpaQueryFactory()
                .selectFrom(qBrand)
                .distinct()
                .leftJoin(productTypeBrand)
                .setHint("org.hibernate.cacheable", true)
                .on(qBrand.id.eq(productTypeBrand.brandId))
                .where(condition)
                .orderBy(qBrand.createTime.desc())
                .fetch();

        return result;
    }

}
