/*
 * Declares a listing of ProductLuceneError entries filtered by store and status and windowed by
 * the project's Paginable.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductLuceneError;

import java.util.List;

public interface ProductLuceneErrorDaoExt {
    List<ProductLuceneError> getList(Integer storeId, Short status, Paginable paginable);
}
