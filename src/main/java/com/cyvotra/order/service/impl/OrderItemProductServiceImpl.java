/*
 * Assembles one view object for an order item product snapshot by joining the snapshot with its
 * order item, the order's extension data and the live product, adding the names of consumer
 * services listed in the product store's bond details.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.OrderItemProductDao;
import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderItemProduct;
import com.cyvotra.order.domain.vo.front.OrderItemProductVO;
import com.cyvotra.order.service.OrderItemProductService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.store.domain.StoreBondDetail;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class OrderItemProductServiceImpl extends BaseServiceImpl<OrderItemProduct, OrderItemProductDao, Integer> implements
				OrderItemProductService {

	@Override
	public OrderItemProductVO getInfoFront(Integer id) throws GlobalException {
		// The snapshot, its order item, the order, the extension and the product's store account
		// are all read without null checks, so the id must refer to a fully linked snapshot.
		OrderItemProduct bean = super.findById(id);
		OrderItem orderItem = bean.getOrderItem();
		OrderExt orderExt = orderItem.getOrder().getOrderExt();
		Product product = bean.getProduct();
		List<String>  consumerServices = new ArrayList<String>();
		// Only bond details that carry a consumer service add a name, and repeated names are kept
		// in list order.
		for (StoreBondDetail it : product.getStore().getStoreAccount().getStoreBondDetailList()) {
			if(it.getConsumerService()!=null){
				consumerServices.add(it.getConsumerService().getServiceName());
			}
		}
		ProductSku proSku = bean.getProductSku();
		// Count, unit price and freight come from the order item, not the snapshot; the SKU number
		// is null when the snapshot has no SKU.
		OrderItemProductVO vo = new OrderItemProductVO(bean.getId(), bean.getProductId(), bean.getProductName(), orderItem.getProductCount(),
						(proSku==null?null:proSku.getSkuNumber()), bean.getBriefIntroduction(), orderItem.getProductPrice(),
						orderItem.getProductFreight(), orderExt.getCustomerAddress(), bean.getSkuAttr(), 
						orderExt.getNeedInvoice(), product.getTxt(), 
						consumerServices, product.getResources(),orderExt);
		return vo;
	}
}
