/*
 * Declares one lookup that returns a product's labels as a single String.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;

public interface ProductExtDaoExt {

    String findLabelsByProId(Integer productId, Boolean hasDeleted) throws GlobalException;

}
