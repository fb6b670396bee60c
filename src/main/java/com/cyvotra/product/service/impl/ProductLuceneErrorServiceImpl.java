/*
 * Records products whose search index operation failed, keeping at most one record per product and
 * operation code. saveError calls existError first and saves a new error row, with the product and
 * a creation time, only when none exists yet.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.product.dao.ProductLuceneErrorDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductLuceneError;
import com.cyvotra.product.service.ProductLuceneErrorService;
import com.cyvotra.product.service.ProductService;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductLuceneErrorServiceImpl extends
		BaseServiceImpl<ProductLuceneError, ProductLuceneErrorDao, Integer>
		implements ProductLuceneErrorService {

	private Logger logger = LoggerFactory
			.getLogger(ProductLuceneErrorServiceImpl.class);


    @Autowired
    private ProductService productService;

	@Override
	public boolean existError(Integer productId, Short op) {
		// A page of size 1 is enough, because the method only needs to know whether any matching
		// row exists.
		Paginable paginable = new PaginableRequest(0, 1);
		List<ProductLuceneError> errors = dao.getList(productId, op, paginable);
		if (errors != null && errors.size() > 0) {
			return true;
		}
		return false;
	}

    @Override
    public void saveError(Integer productId, Short op) {
        // A null product id is ignored. An existing record for the same product and operation also
        // skips the save, which prevents duplicates.
        if (productId != null && ! existError(productId, op)) {
            try {
                Product product = productService.findById(productId);
                ProductLuceneError error = new ProductLuceneError();
                error.setProduct(product);
                error.setLuceneOp(op);
                error.setCreateTime(Calendar.getInstance().getTime());
                super.save(error);
            } catch (GlobalException e){
                logger.error(e.getMessage());
            }
        }
    }

}
