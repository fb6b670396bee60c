/*
 * Manages SKUs and keeps each saved SKU paired with a new statistic record and listed in its
 * product's skus collection. Deletions remove the SKU from that collection again. getProductUnit
 * resolves the unit to order from either a SKU id or a product id.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.product.dao.ProductSkuDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductSkuStatistic;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductSkuStatisticService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductSkuServiceImpl extends
		BaseServiceImpl<ProductSku, ProductSkuDao, Integer> implements
		ProductSkuService {

	@Autowired
	private ProductSkuStatisticService skuStatisticService;

    @Autowired
    private ProductService productService;

	@Override
	public ProductUnit getProductUnit(Integer productId, Integer productSkuId)
			throws GlobalException {
		ProductSku sku = null;
		Product product = null;
		ProductUnit productUnit = null;

		// At least one id is required. If both are null, a GlobalException with the "both empty"
		// order error code is thrown.
		if (productId == null && productSkuId == null) {
			String msg = MessageResolver.getMessage(
					OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR.getCode(),
					OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR
							.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(
					OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR.getCode(),
					msg));
		}

		// The SKU id takes precedence. When both ids are given, the product id is ignored and the
		// SKU itself is returned as the unit.
		if (productSkuId != null) {
			sku = this.findById(productSkuId);
			productUnit = (ProductUnit) sku;
			return productUnit;
		}

		if (productId != null) {
            product = productService.findById(productId);
			//判断该产品是否有库存单位
			if (product.getHasSku()) {
				String msg = MessageResolver.getMessage(
						OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR.getCode(),
						OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR
								.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(
						OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR.getCode(),
						msg, productId));
			}
			productUnit = (ProductUnit) product;
		}
		return productUnit;
	}

	@Override
	public ProductSku save(ProductSku sku) throws GlobalException {
		// The SKU is saved first, so the statistic record refers to the persisted SKU. init() runs
		// before the product is set on the statistic.
		ProductSku bean = super.save(sku);
		ProductSkuStatistic skuCount = new ProductSkuStatistic();
		skuCount.setSku(bean);
		skuCount.init();
		skuCount.setProduct(bean.getProduct());
		skuStatisticService.save(skuCount);
		bean.getProduct().getSkus().add(bean);
		return bean;
	}

	@Override
	public <S extends ProductSku> List<S> saveAll(Iterable<S> entities)
			throws GlobalException {
		// One statistic is built for each saved SKU and all of them are stored in one saveAll
		// after the loop.
		List<S> list = super.saveAll(entities);
		List<ProductSkuStatistic> skuCounts = new ArrayList<ProductSkuStatistic>();
		for (ProductSku sku : list) {
			ProductSkuStatistic skuCount = new ProductSkuStatistic();
			skuCount.setSku(sku);
			skuCount.init();
			skuCount.setProduct(sku.getProduct());
			skuCounts.add(skuCount);
			sku.getProduct().getSkus().add(sku);
		}
		skuStatisticService.saveAll(skuCounts);
		return list;
	}

	@Override
	public List<ProductSku> deleteBatch(Integer[] ids) throws GlobalException {
		// Deletes, then looks each id up again to detach the SKU from its product. Lookup failures
		// are swallowed.
		List<ProductSku> list = super.delete(ids);
		for (Integer id : ids) {
			try {
				ProductSku sku = super.findById(id);
				if (sku != null) {
					sku.getProduct().getSkus().remove(sku);
				}
			} catch (GlobalException e) {
			}
		}
		return list;
	}

	@Override
	public ProductSku delete(Integer id) throws GlobalException {
		// Unlike the batch path, the SKU returned by delete is detached directly, with no second
		// lookup.
		ProductSku sku = super.delete(id);
		sku.getProduct().getSkus().remove(sku);
		return sku;
	}

	@Override
	public List<ProductSku> delete(Integer[] ids) throws GlobalException {
		// Routes array deletes through deleteBatch, so callers using either name get the
		// product-collection cleanup.
		return deleteBatch(ids);
	}

}
