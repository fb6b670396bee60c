/*
 * Manages a product's parameter attributes: batch deletion, keyed either by attribute ids or by
 * the type attributes they derive from, and a grouped read view for display. deleteBatchByTypeAttr
 * converts type-attribute ids to attribute ids and hands them to deleteBatch, which deletes them
 * and then detaches each from its product's attribute list. mapByProId drops deleted attributes,
 * turns radio and checkbox value codes into display values through ProductTypeAttrValueService,
 * and groups the results by group name.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.dao.ProductAttrDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.vo.back.ProductAttrVO;
import com.cyvotra.product.service.ProductAttrService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductTypeAttrValueService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @描述 商品参数属性实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductAttrServiceImpl extends BaseServiceImpl<ProductAttr, ProductAttrDao, Integer>
    implements ProductAttrService {

  @Autowired
  private ProductTypeAttrValueService proTypeAttrValueService;
  @Autowired
  private ProductService productService;

  @Override
  public List<ProductAttr> deleteBatchByTypeAttr(List<Integer> ids) throws GlobalException {
    // The DAO maps type-attribute ids to the ids of product attributes that use them. No match
    // yields an empty array for deleteBatch.
    ids = dao.listIdsByTypeAttrIds(ids, false);
    Integer[] queryIds = new Integer[ids.size()];
    ids.toArray(queryIds);

    return deleteBatch(queryIds);
  }

  @Override
  public List<ProductAttr> deleteBatch(Integer[] ids) throws GlobalException {
    List<ProductAttr> list = super.delete(ids);

    // After the delete, each id is looked up again and, if found, removed from its product's
    // in-memory attribute list. A GlobalException from findById skips that id.
    for (Integer id : ids) {
      try {
        ProductAttr productAttr = super.findById(id);
        if (productAttr != null) {
          productAttr.getProduct().getProductAttrs().remove(productAttr);
        }
      } catch (GlobalException e) {
      }
    }

    return list;
  }

  @Transactional(readOnly = true)
  @Override
  public List<Map<String,Object>> mapByProId(Integer proId) throws GlobalException {
    List<ProductAttr> attrCollection= productService.findById(proId).getProductAttrs();
    List<ProductAttr> productAttrs = null;
    if(attrCollection != null){
      // An attribute is kept only if neither it nor its type attribute is marked deleted.
      productAttrs = attrCollection.stream().filter(s -> !(s.getHasDeleted() || s.getProductTypeAttr().getHasDeleted())).collect(Collectors.toList());
    }
    if(productAttrs == null){
      return null;  
    }

    List<String> btnSplitCodes = new ArrayList<>();
    // Radio and checkbox attributes store their chosen values as comma-separated codes. All codes
    // for the product are split and resolved in one lookup.
    List<String> btnCodes = dao.findCodeByProIdAndValueType(proId,false,ProductTypeAttr.VALUE_TYPE_RADIO,ProductTypeAttr.VALUE_TYPE_CHECKBOX);

    for(String it:btnCodes){
      if(StringUtils.isNotBlank(it)){
        btnSplitCodes.addAll(Arrays.asList(it.split(",")));
      }
    }

    // Maps each value code to its display text. Duplicate codes in the lookup result make
    // Collectors.toMap throw IllegalStateException.
    Map<String,String> attrValueMap = proTypeAttrValueService.findByCode(btnSplitCodes).stream().collect(Collectors.toMap(ProductTypeAttrValue::getAttrCode,entry->{return entry.getAttrValue();}));

    List<Map<String,Object>> result = new ArrayList<>();
    Map<String,List<ProductAttrVO>> attrMap = new HashMap<>();
    List<ProductAttrVO> attrs = null;
    Integer attrValueType = null;
    ProductAttrVO vo = null;
    String attrVc = null;
    String codeValue = null;
    for(ProductAttr it:productAttrs){
      vo = new ProductAttrVO();

      MyBeanUtils.copyProperties(it,vo);
      attrs = attrMap.get(it.getGroupName());
      if(attrs == null){
        attrs = new ArrayList<>();
        attrMap.put(it.getGroupName(),attrs);
      }
      attrValueType = it.getAttrValueType();
      attrVc = it.getAttrVc();
      // For radio or checkbox values, attrVc is rewritten from codes to display values in
      // List.toString form. With codes "c1,c2" where only c1 maps to "Red", the VO gets "[Red]".
      if((ProductTypeAttr.VALUE_TYPE_RADIO.equals(attrValueType) || ProductTypeAttr.VALUE_TYPE_CHECKBOX.equals(attrValueType)) && StringUtils.isNotBlank(attrVc)){
        btnSplitCodes = new ArrayList<>();
        for(String itt:attrVc.split(",")){
          if(StringUtils.isNotBlank(codeValue = attrValueMap.get(itt))){
            btnSplitCodes.add(codeValue);
          }
        }

        vo.setAttrVc(btnSplitCodes.toString());
      }

      attrs.add(vo);

    }

    Map<String,Object> attrTp = null;
    // Groups come from a HashMap, so their order in the result is not fixed.
    for(Map.Entry<String,List<ProductAttrVO>> entry:attrMap.entrySet()){
      attrTp = new HashMap<>();
      if((attrs = entry.getValue()) != null){
        attrTp.put("attrs",attrs);
      }else{
        attrTp.put("attrs",new ArrayList<>());
      }
      // A null or blank group name is shown as "其它".
      attrTp.put("attrGroupName",StringUtils.isBlank(entry.getKey()) ? "其它" : entry.getKey());

      result.add(attrTp);
    }

    return result;
  }

  @Override
  public List<ProductAttr> listByProId(Integer proId) throws GlobalException {
    return dao.findByProductIdAndHasDeleted(proId, false);
  }

}
