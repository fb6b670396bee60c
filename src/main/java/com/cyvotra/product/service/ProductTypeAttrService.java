/*
 * Declares product type attribute operations. Save and update take the full DTO, and two further
 * saves take the simple DTO. Lookups go by type ID with search filters, and there is a filtered
 * page query. A single record is fetched by ID and type, and a list by ID for the front end.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.dto.ProductTypeAttrDto;
import com.cyvotra.product.domain.dto.ProductTypeAttrSimpleDTO;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Description: 属性接口
 */
public interface ProductTypeAttrService extends IBaseService<ProductTypeAttr, Integer> {
    /**
     * 商品类型属性保存
     * @param dto
     * @return
     * @throws GlobalException
     */
    ProductTypeAttr save(ProductTypeAttrDto dto) throws GlobalException;
    ProductTypeAttr update(ProductTypeAttrDto dto) throws GlobalException;

    /**
     * saleSave and nSaleSave both take the simple DTO, unlike save and update.
     */
    ProductTypeAttr saleSave(ProductTypeAttrSimpleDTO dto) throws GlobalException;

    ProductTypeAttr nSaleSave(ProductTypeAttrSimpleDTO dto) throws GlobalException;

    /**
     * The two findByParams overloads differ in their result. This one returns a String-keyed Map,
     * and the other returns ProductTypeAttr entities filtered by the search and not arguments.
     */
    Map<String,Object> findByParams(Integer typeId, Integer type) throws GlobalException;

    List<ProductTypeAttr> findByParams(Integer typeId, Boolean search, Integer not) throws GlobalException;

    /**
     * Every filter is passed as its own argument, alongside the Pageable that sets page and size.
     */
    Page<ProductTypeAttr> getPage(String groupName,
            Integer typeId,Integer catId,Short attrType,Boolean selectValue,Short paramsType,Integer paramsGroupId,Pageable pageable) throws GlobalException;

    ProductTypeAttr getInfo(Integer id, Short type) throws GlobalException;

    List<ProductTypeAttr> getListFront(Integer id, Boolean search) throws GlobalException;
}
