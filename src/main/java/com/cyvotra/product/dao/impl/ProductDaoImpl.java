/*
 * Builds Querydsl queries over products for storefront lists, back-office pages and statistics
 * counts. Each method starts from an empty builder or a deleted-flag test and ands in one clause
 * per non-null argument, so a null argument simply drops that filter. The category filters first
 * load the chosen category through the category services, then turn its lft/rgt range into a
 * subquery on category ids. Some methods run a JPAQuery built on the injected EntityManager and
 * page it through QuerydslUtils, while others use BaseDao's query factory; em must be injected
 * through setEm before the first kind runs.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.dao.ext.ProductDaoExt;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.product.domain.querydsl.QProductStatistic;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.promote.domain.querydsl.QPromote;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.store.domain.querydsl.QStoreProductCategory;
import com.cyvotra.store.service.StoreProductCategoryService;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.JPAExpressions;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class ProductDaoImpl extends BaseDao<Product> implements ProductDaoExt {
    /**
     * Set by the container through setEm; getList, getPageByIds and getPageByCategoryIds build
     * their JPAQuery directly on it.
     */
    private EntityManager em;
    @Autowired
    private ProductCategoryService categoryService;
    @Autowired
    private StoreProductCategoryService storeProductCategoryService;

    /**
     * 根据条件返回商品信息
     *
     * @param ctgId         商品种类ID
     * @param storeId       店铺ID
     * @param status        商品状态
     * @param storeCtgId    店铺种类ID
     * @param paginable     分页对象
     * @return 分页商品对象列表
     * @throws GlobalException
     */
    @Override
    public List<Product> getList(Integer ctgId, Integer storeId, Integer brandId,
								 Integer status, Integer storeCtgId, Integer promoteId,
								 Paginable paginable) throws GlobalException{
        JPAQuery<Product> query = new JPAQuery<Product>(em);
        // With this Hibernate hint, results may come from the query cache when that cache is
        // enabled.
        query.setHint("org.hibernate.cacheable", true);
        QProduct product = QProduct.product;
        // predicate adds the from clause, joins and where clause, so it must run before
        // QuerydslUtils.list applies paging and fetches.
        predicate(query, product, ctgId, storeId, brandId, status, storeCtgId, promoteId);
        return QuerydslUtils.list(query, paginable, product);
    }

    /**
     * 设置条件表达式
     *
     * @param query         此查询
     * @param product       此商品
     * @param ctgId         商品种类ID
     * @param storeId       店铺ID
     * @param status        商品状态
     * @param storeCtgId    店铺商品种类ID
     * @throws GlobalException
     */
    private void predicate(JPAQuery<Product> query, QProduct product,
						   Integer ctgId, Integer storeId, Integer brandId,
						   Integer status, Integer storeCtgId, Integer promoteId)
			throws GlobalException{
        QProductCategory category = QProductCategory.productCategory;
        QProductCategory c = product.category;
        QStoreProductCategory storeCategory = QStoreProductCategory.storeProductCategory;
        QPromote promote = QPromote.promote;
        // The from clause has to be set before the promote join below is attached to the query.
        query.from(product);
        BooleanBuilder exp = new BooleanBuilder();
        //如果需要查询特定活动中的商品
        if (promoteId != null) {
            // An inner join keeps only products linked to at least one promote, and the where
            // clause then narrows that to the promote with this id.
            query.innerJoin(product.promotes, promote);
            exp= exp.and(promote.id.eq(promoteId));
        }
        //如果有遍历商品种类，查询属于此种类子种类的商品
        if (ctgId != null) {
            // 根据id在产品类别数据中查出此产品类别实例
            ProductCategory ctg = this.categoryService.findById(ctgId);
            // 定义一个布尔表达式的建造实例
            BooleanBuilder eb = new BooleanBuilder();
            // Nested-set test with inclusive bounds, so ctg itself and its descendants match.
            // For example, with lft 2 and rgt 9, ctg and children with lft 3..8 match, so products
            // filed directly under ctgId are included.
            eb.and(category.lft.goe(ctg.getLft())).and(category
                    .rgt.loe(ctg.getRgt()));
            //查询满足这些条件的在exp中
            exp.and(c.id.in(JPAExpressions.select(category.id).from(category)
                    .where(eb)));
        }
        //如果有遍历店铺商品种类，查询属于此种类子种类的商品
        if (storeCtgId != null) {
            // 根据id在店铺商品类别中查出此类别实例
            StoreProductCategory storeCtg = storeProductCategoryService.findById(storeCtgId);
            // 定义一个布尔表达式的建造实例
            BooleanBuilder eb = new BooleanBuilder();
            // The same inclusive nested-set rule applies to store categories. Products placed
            // directly in storeCtgId are included.
            eb.and(storeCategory.lft.goe(storeCtg.getLft())).and(storeCategory
                    .rgt.loe(storeCtg.getRgt()));
            //查询满足这些条件的在exp中
            exp.and(product.storeProductCategory.id.in(JPAExpressions.select(storeCategory.id).from(storeCategory)
                    .where(eb)));
        }
        //如果有遍历商品状态，查询此状态的商品
        if (status != null) {
            // The remaining filters are exact matches; BooleanBuilder.and changes the builder in
            // place, so its return value need not be reassigned.
            exp.and(product.status.eq(status));
        }
        //如果有遍历店铺ID，就在此店铺中查询商品
        if (storeId != null) {
            exp.and(product.store.id.eq(storeId));
        }
        if (brandId != null) {
            exp.and(product.brand.id.eq(brandId));
        }
        // If every argument was null the builder holds no condition and no where clause is added,
        // so all products are listed.
        query.where(exp);
    }

	/**
	 * 根据分类ID查找商品信息
	 * @param cateId
	 * @return
	 */
	@Override
	public List<Product> getList(Integer cateId, Integer storeId, Integer contentSize, List<Integer> status, boolean hasDeleted) throws GlobalException {
		QProduct product = QProduct.product;
		QProductStatistic statistic = QProductStatistic.productStatistic;
		QProductCategory category = QProductCategory.productCategory;
		QStore store = QStore.store;

		// The deleted flag is always applied, so callers choose between live and deleted products
		// and never get both at once.
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted);
		if (cateId != null) condition = condition.and(category.id.eq(cateId));
		if (storeId != null) condition = condition.and(store.id.eq(storeId));
		if (status != null) condition = condition.and(product.status.in(status));

		// The inner joins drop products that lack a category, statistic row or store; the
		// remaining rows are ranked by total comments, most first, and at most contentSize are
		// returned.
		List<Product> result = getJpaQueryFactory().
				select(product).
				setHint("org.hibernate.cacheable", true).
				from(product).
				innerJoin(product.category, category).
				innerJoin(product.statistic, statistic).
				innerJoin(product.store, store).
				where(condition).
				orderBy(statistic.totalComment.desc()).
				limit(contentSize).
				fetch();
		return result;
	}

	/**
	 * 后台查询商品使用
	 * @param name
	 * @param minPrice
	 * @param maxPrice
	 * @param storeId
	 * @param hasDeleted
	 * @param pageable
	 * @return
	 */
	@Override
	public Page<Product> getPage(String name, Double minPrice,
			Double maxPrice, Integer storeId, boolean hasDeleted, Pageable pageable) throws GlobalException {
		QProduct product = QProduct.product;
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted);
		if (StringUtils.isNotBlank(name)) {
			// Prefix match: a name of "ab" becomes the pattern "ab%", so only names starting with
			// it match.
			condition = condition.and(product.name.like(name + "%"));
		}
		// Both price bounds are inclusive; a minPrice of 10 and a maxPrice of 20 keep sale prices
		// of exactly 10 and 20.
		if (minPrice != null) condition = condition.and(product.salePrice.goe(minPrice));
		if (maxPrice != null) condition = condition.and(product.salePrice.loe(maxPrice));
		if (storeId != null) condition = condition.and(product.storeId.eq(storeId));
		JPAQuery<Product> jpaQuery = getJpaQueryFactory().
				select(product).
				setHint("org.hibernate.cacheable", true).
				from(product).
				where(condition);
		// BaseDao's getPageByDsl applies the Spring Pageable to this query and builds the Page.
		return super.getPageByDsl(jpaQuery, product, pageable);
	}

	/**
	 * 根据状态，时间范围，未删除的商品数量
	 * @param status
	 * @param startTime
	 * @param endTime
	 * @param hasDeleted
	 * @return
	 */
	@Override
	public Long countByStatus(Integer status, Date startTime, Date endTime, boolean hasDeleted) throws GlobalException {
		QProduct product = QProduct.product;
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted);
		if (status != null) condition = condition.and(product.status.eq(status));
		// The window is open at the start and closed at the end: a product created exactly at
		// startTime is left out, one created exactly at endTime is counted.
		if (startTime != null) condition = condition.and(product.createTime.gt(startTime));
		if (endTime != null) condition = condition.and(product.createTime.loe(endTime));

		return getJpaQueryFactory().
				select(product.id.count()).
				from(product).
				where(condition).
				fetchFirst();
	}

	/**
	 * 根据指定时间查询种类统计信息
	 * @param startTime
	 * @param endTime
	 * @param hasDeleted 是否删除
	 * @return
	 */
	@Override
	public List<Tuple> getCategoryInfoByCreateTimeAndGroup(Date startTime, Date endTime, boolean hasDeleted) throws GlobalException {
		QProduct product = QProduct.product;
		QProductCategory productCategory = QProductCategory.productCategory;
		// The same deleted flag is applied to both the product and its category, so passing false
		// skips live products in deleted categories.
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted).and(productCategory.hasDeleted.eq(hasDeleted));
		if (startTime != null) 	condition = condition.and(product.createTime.gt(startTime));
		if (endTime != null) condition = condition.and(product.createTime.loe(endTime));

		// Each tuple holds, in order, the category id, its product count, and the category's lft,
		// rgt and parentId; the extra group-by columns belong to the category, so there is one row
		// per category.
		return getJpaQueryFactory().
				select(product.categoryId, product.id.count(), productCategory.lft, productCategory.rgt, productCategory.parentId).
				from(product).
				innerJoin(product.category, productCategory).
				where(condition).
				groupBy(product.categoryId, productCategory.lft, productCategory.rgt, productCategory.parentId).
				fetch();
	}

	/**
	 * 根据指定条件查询指定范围内有商品的种类数量
	 * @param startTime
	 * @param endTime
	 * @param hasDeleted 是否删除
	 * @return long
	 */
	@Override
	public Long getCategoryCountByCreateTime(Date startTime, Date endTime, boolean hasDeleted) throws GlobalException {
		QProduct product = QProduct.product;
		QProductCategory productCategory = QProductCategory.productCategory;
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted).and(productCategory.hasDeleted.eq(hasDeleted));
		if (startTime != null) 	condition = condition.and(product.createTime.gt(startTime));
		if (endTime != null) condition = condition.and(product.createTime.loe(endTime));

		// The count is over product ids joined to a category, so it returns a number of products,
		// with the same window and flag rules as the grouped query above.
		return getJpaQueryFactory().
				select(product.id.count()).
				from(product).
				innerJoin(product.category, productCategory).
				where(condition).
				fetchFirst();
	}
	/**
	 * 查找商品
	 */
	@Override
	public Product findById(Integer id,boolean hasDeleted) throws GlobalException {
		// A null id short-circuits to null without querying.
		if (id == null) return null;
		QProduct product = QProduct.product;
		BooleanExpression condition = product.hasDeleted.eq(hasDeleted).
				and(product.id.eq(id));
		// fetchOne gives null when no product has this id with the requested deleted flag.
		return getJpaQueryFactory().
				select(product).
				from(product).
				where(condition).
				fetchOne();
	}
	/**
	 * 搜索商品
	 * @param ids 商品ID列表
	 * @param pageable 自定义分页对象
	 * @return
	 */
	@Override
	public Page<Product> getPageByIds(List<Integer> ids, Integer storeId, Pageable pageable) throws GlobalException{
		QProduct product = QProduct.product;
		BooleanBuilder exp = new BooleanBuilder();

		// A null id list leaves ids unfiltered; the status, store and not-deleted conditions below
		// still apply in every case.
		if(ids != null) exp.and(product.id.in(ids));

		// Only products with status PRODUCT_STATUS_CHECKED that are not deleted can appear in
		// these search pages.
		exp.and(product.status.eq(Product.PRODUCT_STATUS_CHECKED));
		exp.and(product.storeId.eq(storeId));
		exp.and(product.hasDeleted.eq(false));
		JPAQuery<Product> query = new JPAQuery<Product>(em);
		query.from(product);
		query.where(exp);
		return QuerydslUtils.page(query, pageable, product);
	}
	/**
	 * 根据商品分类检索商品
	 * @param ids 商品分类ID列表
	 * @param pageable  自定义分页对象
	 * @return
	 */
	@Override
	public Page<Product> getPageByCategoryIds(List<Integer> ids,  Integer storeId, Pageable pageable) throws GlobalException{

		QProduct product = QProduct.product;
		BooleanBuilder exp = new BooleanBuilder();

		// Matches products whose categoryId is in the list exactly; unlike getList, no nested-set
		// range is used, so subcategories are not included.
		if(ids != null) exp.and(product.categoryId.in(ids));

		exp.and(product.status.eq(Product.PRODUCT_STATUS_CHECKED));
		exp.and(product.storeId.eq(storeId));
		exp.and(product.hasDeleted.eq(false));

		JPAQuery<Product> query = new JPAQuery<Product>(em);
		query.from(product);
		query.where(exp);
		return QuerydslUtils.page(query, pageable, product);
	}

	/**
	 * The container injects the persistence-context EntityManager here.
	 */
	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
