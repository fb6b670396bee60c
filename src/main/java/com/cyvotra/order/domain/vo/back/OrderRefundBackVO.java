/*
 * Bundles what a back-office refund view needs for one after-sales case. It holds the order and
 * the order line being refunded, the product with its SKU attributes and consumer services, the
 * refund record, its detail entries and the latest intervention record. The class only holds
 * references: the constructor or setters fill them, and the getters hand back the same objects and
 * lists without copying.
 */
package com.cyvotra.order.domain.vo.back;

import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.system.domain.SysConsumerService;

import java.io.Serializable;
import java.util.List;

public class OrderRefundBackVO implements Serializable
{
	/**
	 * This is the explicit version id for Java serialization. Serialization succeeds only if every
	 * referenced object and list element is itself serializable.
	 */
	private static final long serialVersionUID = 8615427408597513249L;
	
    private Order order;
    
    private Product product;
     
    private OrderItem orderItem;
    
    private OrderRefund orderRefund;
    
    /**
     * Only one intervention record is kept here, not a history. Whatever the caller sets is what
     * the view shows.
     */
    private OrderRefundIntervent lastIntervent;
    
    private List<ProductSkuAttr> proSkuAttrList;
    
    private List<OrderRefundDetail> orderRefundDetails;
    
    private List<SysConsumerService> proConsumerServices;

    public OrderRefundBackVO() {
    }

    /**
     * The order item is the last parameter even though it is declared as the third field. Callers
     * must follow this parameter order, not the field order.
     */
    public OrderRefundBackVO(Order order, Product product, OrderRefund orderRefund, 
			OrderRefundIntervent lastIntervent, List<ProductSkuAttr> proSkuAttrList, 
			List<OrderRefundDetail> orderRefundDetails, List<SysConsumerService> proConsumerServices, 
			OrderItem orderItem) {
    	this.order = order;
		this.product = product;
		this.orderItem = orderItem;
		this.orderRefund = orderRefund;
		this.lastIntervent = lastIntervent;
		this.proSkuAttrList = proSkuAttrList;
		this.orderRefundDetails = orderRefundDetails;
		this.proConsumerServices = proConsumerServices;
	}

	public OrderRefund getOrderRefund()
    {
        return orderRefund;
    }
    
    public void setOrderRefund( OrderRefund orderRefund )
    {
        this.orderRefund = orderRefund;
    }

    public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public OrderRefundIntervent getLastIntervent()
    {
        return lastIntervent;
    }

    public void setLastIntervent( OrderRefundIntervent lastIntervent )
    {
        this.lastIntervent = lastIntervent;
    }

    /**
     * The stored list is returned as it is, so changes a caller makes to it also show up in this
     * object. The list is null unless it has been set.
     */
    public List<OrderRefundDetail> getOrderRefundDetails()
    {
        return orderRefundDetails;
    }
    
    public void setOrderRefundDetails( List<OrderRefundDetail> orderRefundDetails )
    {
        this.orderRefundDetails = orderRefundDetails;
    }

    public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public List<SysConsumerService> getProConsumerServices() {
		return proConsumerServices;
	}

	public void setProConsumerServices(List<SysConsumerService> proConsumerServices) {
		this.proConsumerServices = proConsumerServices;
	}

	public List<ProductSkuAttr> getProSkuAttrList() {
		return proSkuAttrList;
	}

	public void setProSkuAttrList(List<ProductSkuAttr> proSkuAttrList) {
		this.proSkuAttrList = proSkuAttrList;
	}

	public OrderItem getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}
    
}
