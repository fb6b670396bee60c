/*
 * Builds, updates and queries product type attributes and their values. Callers send attribute
 * values as newline-separated text. Each line becomes a value object with a code from
 * ProductTypeAttrValue.getGuid(8), and store and type links are resolved by id through their
 * services. The read methods drop values that belong to other stores. findByParams(storeId,
 * productTypeId) also splits attributes into sale ones and non-sale ones grouped by name. This
 * service and ProductTypeAttrValueService each inject the other.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.dao.ProductTypeAttrDao;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.dto.ProductTypeAttrDto;
import com.cyvotra.product.domain.dto.ProductTypeAttrSimpleDTO;
import com.cyvotra.product.service.ProductTypeAttrService;
import com.cyvotra.product.service.ProductTypeAttrValueService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.store.service.StoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品属性服务类接口实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductTypeAttrServiceImpl extends BaseServiceImpl<ProductTypeAttr, ProductTypeAttrDao, Integer>
        implements ProductTypeAttrService {
	@Autowired
	private ProductTypeAttrValueService attrValueService;
	@Autowired
	private ProductTypeService typeService;
	@Autowired
	private StoreService storeService;
	
	@Override
	public ProductTypeAttr save(ProductTypeAttrDto typeAttrDto) throws GlobalException {
		ProductTypeAttr typeAttr = new ProductTypeAttr();
		// Properties are copied by name from the DTO; the store and type objects are then resolved
		// from their ids.
		MyBeanUtils.copyProperties(typeAttrDto, typeAttr);
		Integer storeId = typeAttrDto.getStoreId();
		if(null!=storeId) {
			typeAttr.setStore(storeService.findById(storeId));
		}
		typeAttr.setType(typeService.findById(typeAttrDto.getTypeId()));
		// 分析属性值,转化为属性值对象
		if (StringUtils.isNotBlank(typeAttrDto.getAttrValues())) {
			// Each line is one value, e.g. "Red\nBlue\n" gives Red and Blue, since String.split
			// drops trailing empty strings; a "\r" before a newline stays part of the value.
			String[] valueArray = typeAttrDto.getAttrValues().split("\n");
			List<ProductTypeAttrValue> valueList = new ArrayList<>();
			ProductTypeAttrValue valueTemp = null;
			for (String v : valueArray) {
				valueTemp = new ProductTypeAttrValue();
				valueTemp.setAttrType(typeAttrDto.getAttrType());
				valueTemp.setAttrValue(v);
				valueTemp.setAttrCode(ProductTypeAttrValue.getGuid(8).toString());
				valueTemp.setStoreId(typeAttrDto.getStoreId());
				valueList.add(valueTemp);
			}
			// The values are attached to the attribute before super.save, so they go in with the
			// attribute in one call.
			typeAttr.addAttrValueList(valueList);
		}
		typeAttr = super.save(typeAttr);
		return typeAttr;
	}

	/**
	 * Update runs in a fixed order: base fields first, then edits to values this attribute already
	 * owns, then new values from the text, then removal of old values the caller no longer lists.
	 */
	@Override
	public ProductTypeAttr update(ProductTypeAttrDto typeAttrDto) throws GlobalException {
		ProductTypeAttr typeAttr = new ProductTypeAttr();
		MyBeanUtils.copyProperties(typeAttrDto, typeAttr);
		typeAttr = super.update(typeAttr);
		// oldIds are the value ids linked to the attribute after its update; they filter the edits
		// below and then become the delete list.
		List<Integer> oldIds = typeAttr.attrValueIds();
		List<Integer> newIds = typeAttrDto.getValueIds();
		if (typeAttrDto.getValueList() != null) {
			for (ProductTypeAttrValue attrValue : typeAttrDto.getValueList()) {
				// Only values already owned by this attribute are updated; new or foreign ids in
				// the list are skipped.
				if (attrValue.getId() != null && oldIds.contains(attrValue.getId())) {
					attrValue.setAttrCode(null);
					attrValueService.update(attrValue);
				}
			}
		}
		// 分析属性值,转化为属性值对象
		if (StringUtils.isNotBlank(typeAttrDto.getAttrValues())) {
			String[] valueArray = typeAttrDto.getAttrValues().split("\n");
			List<ProductTypeAttrValue> valueList = new ArrayList<>();
			ProductTypeAttrValue valueTemp = null;
			for (String v : valueArray) {
				valueTemp = new ProductTypeAttrValue();
				valueTemp.setAttrType(typeAttrDto.getAttrType());
				valueTemp.setAttrValue(v);
				valueTemp.setAttrCode(ProductTypeAttrValue.getGuid(8).toString());
				valueTemp.setStoreId(typeAttrDto.getStoreId());
				// Unlike save, the new values are stored on their own through attrValueService, so
				// each links back to the attribute itself.
				valueTemp.setAttr(typeAttr);
				valueList.add(valueTemp);
			}
			attrValueService.saveAll(valueList);
		}
		// Old ids not in newIds are deleted, e.g. old [1,2,3] and new [1,3] delete [2]. Values
		// saved just above are not in oldIds, so they stay.
		oldIds.removeAll(newIds);
		Integer[] delIdArray = new Integer[oldIds.size()];
		oldIds.toArray(delIdArray);
		attrValueService.delete(delIdArray);
		// The store and type joins are read-only, so they are reloaded when their id column changed.
		if(!Objects.equals(typeAttr.getStore() == null ? null : typeAttr.getStore().getId(), typeAttr.getStoreId())) {
			typeAttr.setStore(storeService.findById(typeAttr.getStoreId()));
		}
		if(!Objects.equals(typeAttr.getType() == null ? null : typeAttr.getType().getId(), typeAttr.getTypeId())) {
			typeAttr.setType(typeService.findById(typeAttr.getTypeId()));
		}
		return typeAttr;
	}

	@Override
	public ProductTypeAttr saleSave(ProductTypeAttrSimpleDTO simpleDTO) throws GlobalException {
		ProductTypeAttr typeAttr = new ProductTypeAttr();
		MyBeanUtils.copyProperties(simpleDTO, typeAttr);
		// A sale attribute keeps the value type copied from the DTO; only the sale flag is set
		// here.
		typeAttr.setIsSaleAttr(true);
		typeAttr = simpleSave(typeAttr, simpleDTO.getAttrValues());
		return typeAttr;
	}

	@Override
	public ProductTypeAttr nSaleSave(ProductTypeAttrSimpleDTO simpleDTO) throws GlobalException {
		ProductTypeAttr typeAttr = new ProductTypeAttr();
		MyBeanUtils.copyProperties(simpleDTO, typeAttr);
		typeAttr.setIsSaleAttr(false);
		// A non-sale attribute always gets the text value type, whatever the DTO held.
		typeAttr.setValueType(ProductTypeAttr.VALUE_TYPE_TEXT);
		typeAttr = simpleSave(typeAttr, simpleDTO.getAttrValues());
		return typeAttr;
	}
	
	/**
	 * Shared by both simple saves: the attribute becomes a required, custom, store-level one with
	 * sort number 10, and each value line is tagged as a store value owned by the attribute's
	 * store.
	 */
	private ProductTypeAttr simpleSave(ProductTypeAttr typeAttr,String values) throws GlobalException{
		// The DTO's value list was copied in by its name; the values come from the text alone.
		typeAttr.setAttrValueList(null);
		typeAttr.setAttrType(ProductTypeAttr.STORE);
		typeAttr.setRequired(true);
		typeAttr.setCustom(true);
		typeAttr.setSortNum(10);
		Integer storeId = typeAttr.getStoreId();
		if(storeId!=null) {
			typeAttr.setStore(storeService.findById(storeId));
		}
		Integer typeId = typeAttr.getTypeId();
		if(typeId!=null) {
			typeAttr.setType(typeService.findById(typeId));
		}
		if (StringUtils.isNotBlank(values)) {
			String[] valueArray = values.split("\n");
			List<ProductTypeAttrValue> valueList = new ArrayList<>();
			ProductTypeAttrValue valueTemp = null;
			for (String v : valueArray) {
				valueTemp = new ProductTypeAttrValue();
				valueTemp.setAttrType(ProductTypeAttr.STORE);
				valueTemp.setAttrValue(v);
				valueTemp.setAttrCode(ProductTypeAttrValue.getGuid(8).toString());
				valueTemp.setStoreId(typeAttr.getStoreId());
				valueList.add(valueTemp);
			}
			typeAttr.addAttrValueList(valueList);
		}
		typeAttr = super.save(typeAttr);
		return typeAttr;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public Map<String, Object> findByParams(Integer storeId, Integer productTypeId) throws GlobalException {
		// When no attributes match, null is returned instead of an empty map.
		List<ProductTypeAttr> typeAttrList = findByParams(storeId, null, productTypeId);
		if (null == typeAttrList || typeAttrList.size() < 1) {
			return null;
		}
		// The result holds "saleAttrs" (a list), "nsaleAttrs" (a list of maps with "attrGroupName"
		// and "attrs") and "productType".
		Map<String, Object> result = new HashMap<>();
		// 找到销售属性
		List<ProductTypeAttr> saleAttrs = typeAttrList.stream().filter(ProductTypeAttr->true==ProductTypeAttr.getIsSaleAttr())
				.collect(Collectors.toList());
		if (null == saleAttrs) {
			saleAttrs = new ArrayList<>();
		}
		result.put("saleAttrs", saleAttrs);
		// 找到非销售属性
		List<ProductTypeAttr> nsaleAttrs = typeAttrList.stream().filter(ProductTypeAttr->false==ProductTypeAttr.getIsSaleAttr())
				.collect(Collectors.toList());
		// 属性分组 key为属性分组的名称 List<ProductTypeAttr> 表示属性集合
		List<ProductTypeAttr> blankGruopAttr = new ArrayList<>();
		// Blank group names are set to "其它" for now so those attributes fall into one group in the
		// map below.
		nsaleAttrs.stream().filter(ProductTypeAttr->StringUtils.isBlank(ProductTypeAttr.getAttrGroupName())).forEach(new Consumer<ProductTypeAttr>() {
				@Override
				public void accept(ProductTypeAttr t) {
					t.setAttrGroupName("其它");
					blankGruopAttr.add(t);
				};
			});
		// Non-sale attributes are grouped by name in a HashMap, so the order of groups in
		// "nsaleAttrs" is not fixed.
		Map<String, List<ProductTypeAttr>> map = new HashMap<>();
		List<ProductTypeAttr> typeAttrTpl = null;
		for (ProductTypeAttr it : nsaleAttrs) {
			typeAttrTpl = map.get(it.getAttrGroupName());
			if (typeAttrTpl == null) {
				typeAttrTpl = new ArrayList<>();
				map.put(it.getAttrGroupName(), typeAttrTpl);
			}
			typeAttrTpl.add(it);
		}
		List<Map<String, Object>> nsales = new ArrayList<>();
		Map<String, Object> hashNsales;
		// 遍历
		for (Map.Entry<String, List<ProductTypeAttr>> entry: map.entrySet()) {
			hashNsales = new HashMap<>();
			List<ProductTypeAttr> value = entry.getValue();
			if (null == value) {
				hashNsales.put("attrs", new ArrayList<>());
			} else {
				hashNsales.put("attrs", value);
			}
			hashNsales.put("attrGroupName", entry.getKey());
			nsales.add(hashNsales);
		}
		result.put("nsaleAttrs", nsales);
		// The placeholder name is cleared again, so the returned entities have a null group name,
		// not "其它"; the group entry keeps the label.
		for (int i = 0;i<blankGruopAttr.size();i++) {
			blankGruopAttr.get(i).setAttrGroupName(null);
		}
		// The product type is looked up by productTypeId even when storeId narrowed the query.
		ProductType productType =  typeService.findById(productTypeId);
		result.put("productType", productType);
		return result;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<ProductTypeAttr> findByParams(Integer storeId, Boolean isSale, Integer productTypeId) throws GlobalException {
		List<ProductTypeAttr> resultData = dao.findByParam(storeId, isSale, productTypeId, false);
		// 删除与本店铺无关的属性值
		ProductTypeAttr typeAttr = null;
		ProductTypeAttrValue attrValue = null;
		// 属性值集合
		List<ProductTypeAttrValue> proTypeAttrValues = null;
		// A value is kept if it is a platform value or belongs to storeId; the rest are removed
		// from each attribute's list in place.
		for (int i = 0; i < resultData.size(); i++) {
			typeAttr = resultData.get(i);
			proTypeAttrValues = typeAttr.getAttrValueList();
			// j only moves on when nothing is removed, because remove shifts later items left; for
			// [A(other), B(mine)] A goes and B is then checked at index 0.
			for (int j = 0; j < proTypeAttrValues.size();) {
				attrValue = proTypeAttrValues.get(j);
				if (!Objects.equals(ProductTypeAttr.PLATFORM, attrValue.getAttrType())
						&& !Objects.equals(storeId, attrValue.getStoreId())) {
					typeAttr.getAttrValueList().remove(j);
				} else {
					j++;
				}
			}
		}
		return resultData;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public Page<ProductTypeAttr> getPage(String name,Integer valueType, Integer typeId, Short attrType, Boolean isSaleAttr, Short valueAttrType,
										 Integer storeId, Pageable pageable) throws GlobalException {
		Page<ProductTypeAttr> queryResult = dao.getPage(name,valueType,typeId, attrType, isSaleAttr, valueAttrType, storeId,false, pageable);
		// Values are filtered only when attrType is given; a value must match both attrType and
		// storeId, so a null storeId keeps only values with no store.
		if(attrType!=null){
			List<ProductTypeAttr> resultData = queryResult.getContent();
			ProductTypeAttr typeAttr = null;
			ProductTypeAttrValue attrValue = null;
			// 属性值集合
			List<ProductTypeAttrValue> proTypeAttrValues = null;
			for (int i = 0; i < resultData.size(); i++) {
				typeAttr = resultData.get(i);
				proTypeAttrValues = typeAttr.getAttrValueList();
				for (int j = 0; j < proTypeAttrValues.size();) {
					attrValue = proTypeAttrValues.get(j);
					if (!Objects.equals(attrType, attrValue.getAttrType())
							|| !Objects.equals(storeId, attrValue.getStoreId())) {
						typeAttr.getAttrValueList().remove(j);
					} else {
						j++;
					}
				}
			}
		}
		return queryResult;
	}

	@Override
	public ProductTypeAttr getInfo(Integer id, Short attrType) throws GlobalException {
		return dao.getInfo(id,attrType, false);
	}

	@Override
	public List<ProductTypeAttr> getListFront(Integer proTypeId, Boolean isSale) throws GlobalException{
		return dao.getList(proTypeId,isSale,false);
	}

}
