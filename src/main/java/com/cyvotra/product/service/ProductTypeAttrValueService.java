package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.dto.ProductTypeAttrValueDTO;

import java.util.Collection;
import java.util.List;

/**
 * Description: 属性值接口
 */
public interface ProductTypeAttrValueService extends IBaseService<ProductTypeAttrValue, Integer> {

    /**
     * 保存类型属性值
     * @param dto
     * @return
     * @throws GlobalException
     */
    ProductTypeAttrValue saveInfo(ProductTypeAttrValueDTO dto) throws GlobalException;

    /**
     * 根据编码获取属性值
     * @param codes
     * @return
     * @throws GlobalException
     */
    List<ProductTypeAttrValue> findByCode(Collection<String> codes) throws GlobalException;

}
