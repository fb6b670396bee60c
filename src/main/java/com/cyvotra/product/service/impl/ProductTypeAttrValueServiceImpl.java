/*
 * Creates single product type attribute values and looks values up by code. saveInfo gives each
 * new value a code from ProductTypeAttrValue.getGuid(8), marks it as a store value and links it to
 * its attribute, which is loaded through ProductTypeAttrService; that service in turn uses this
 * one.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.ProductErrorCodeEnum;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.dao.ProductTypeAttrValueDao;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.dto.ProductTypeAttrValueDTO;
import com.cyvotra.product.service.ProductTypeAttrService;
import com.cyvotra.product.service.ProductTypeAttrValueService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品属性值服务类接口实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductTypeAttrValueServiceImpl extends BaseServiceImpl<ProductTypeAttrValue, ProductTypeAttrValueDao, Integer>
        implements ProductTypeAttrValueService {
	@Autowired
	private ProductTypeAttrService typeAttrService;

	@Override
	public ProductTypeAttrValue saveInfo(ProductTypeAttrValueDTO valueDTO) throws GlobalException {
		ProductTypeAttrValue typeAttrValue = new ProductTypeAttrValue();
		// Properties are copied by name; the code, type and attribute link are set after, so the
		// DTO's values for them are replaced.
		MyBeanUtils.copyProperties(valueDTO, typeAttrValue);
		Integer guid = ProductTypeAttrValue.getGuid(8);
		// When getGuid returns null, no value is saved and GENERATE_CODE_ERROR is thrown.
		if (guid == null) {
			throw new GlobalException(ProductErrorCodeEnum.GENERATE_CODE_ERROR);
		}
		typeAttrValue.setAttrCode(guid.toString());
		typeAttrValue.setAttrType(ProductTypeAttr.STORE);
		ProductTypeAttr typeAttr = typeAttrService.findById(valueDTO.getAttrId());
		typeAttrValue.setAttr(typeAttr);
		typeAttrValue = super.save(typeAttrValue);
		return typeAttrValue;
	}

	@Override
	public List<ProductTypeAttrValue> findByCode(Collection<String> codes) throws GlobalException{
		// A null or empty code collection returns a new empty list without a DAO query.
		if (codes == null || codes.size() == 0) {
			return new ArrayList<>();
		}
		List<ProductTypeAttrValue> result = dao.findByCodes(codes, false);
		return result;
	}
}
