package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductTypeAttrValue;

import java.util.Collection;
import java.util.List;

/**
 * Both lookups take any Collection. Here the deletion flag is a nullable Boolean, unlike the
 * primitive flags in the other Ext interfaces.
 */
public interface ProductTypeAttrValueDaoExt {
    /**
     * 通过属性表id查找属性值
     *
     * @param collection 属性表id
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    List<ProductTypeAttrValue> findByAttrId(Collection<Integer> collection, Boolean hasDeleted)
            throws GlobalException;

    /**
     * 通过code查询
     *
     * @param attrValueCodes
     * @param falseValue
     * @return
     * @throws GlobalException
     */
    List<ProductTypeAttrValue> findByCodes(Collection<String> attrValueCodes, Boolean falseValue)
            throws GlobalException;

}
