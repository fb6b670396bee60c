/*
 * Custom ProductAttr queries merged into ProductAttrDao; both return plain codes or ids rather
 * than entities and take a hasDeleted filter.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;

import java.util.List;

public interface ProductAttrDaoExt {


    List<String> findCodeByProIdAndValueType(Integer productId, boolean hasDeleted, Integer... valueTypes) throws GlobalException;

    List<Integer> listIdsByTypeAttrIds(List<Integer> ids, boolean hasDeleted) throws GlobalException;

}
