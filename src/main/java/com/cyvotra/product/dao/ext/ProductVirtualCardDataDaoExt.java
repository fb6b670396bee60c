/*
 * Declares a listing of virtual card data filtered by store, product and order, cut into pages by
 * the project's Paginable.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductVirtualCardData;

import java.util.List;

public interface ProductVirtualCardDataDaoExt {


    List<ProductVirtualCardData> getList(Integer storeId, Integer productId, Integer orderId, Paginable paginable);

}
