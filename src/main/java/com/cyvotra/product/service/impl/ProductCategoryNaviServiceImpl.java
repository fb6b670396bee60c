/*
 * Builds the storefront view of one category navigation entry and saves edits to it. getInfo
 * parses the entry's comma-separated top-category, sub-category and brand id lists. It fetches
 * each entity type in a single findAllById call over the union of ids, then uses searchData to
 * rebuild every list as a sorted set of VOs from the fetched maps. updateInfo saves the whole
 * entry and reloads its two advertising resources by id. parseStringArray and searchData are
 * private helpers used only by getInfo.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.dao.ProductCategoryNaviDao;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.product.domain.vo.SortBrandVO;
import com.cyvotra.product.domain.vo.SortProductCategoryVO;
import com.cyvotra.product.domain.vo.front.ProductCategoryFrontVO;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductCategoryNaviService;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.resource.service.ResourcesSpaceDataService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @描述 商品分类配置导航实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductCategoryNaviServiceImpl extends BaseServiceImpl<ProductCategoryNavi,ProductCategoryNaviDao,Integer>
    implements ProductCategoryNaviService {

  private static final Logger logger = LoggerFactory.getLogger(ProductCategoryNaviServiceImpl.class);

  @Autowired
  private BrandService brandService;
  @Autowired
  private ProductCategoryService cateService;
  @Autowired
  private ResourcesSpaceDataService resourceDataService;


  @Override
  public ProductCategoryFrontVO getInfo(Integer id) throws GlobalException {
    ProductCategoryNavi bean = super.findById(id);

    // Keys are the list kind plus the entry id, e.g. "top7" for the top categories of entry 7, so
    // the parsed arrays are reused below without splitting again.
    Map<String,Integer[]> idMap = new HashMap<>();

    // The sets merge ids shared by the top and sub lists, so each category is fetched once.
    Set<Integer> cateIdSet = new HashSet<>();
    Set<Integer> brandIdSet = new HashSet<>();

    String str = null;
    Integer[] intTemp = null;

    if(StringUtils.isNotBlank(str = bean.getTopCateIds())){
      cateIdSet.addAll(Arrays.asList(intTemp = parseStringArray(str.split(","))));
      idMap.put(String.format("top%s",bean.getId()),intTemp);
    }
    if(StringUtils.isNotBlank(str = bean.getSubCateIds())){
      cateIdSet.addAll(Arrays.asList(intTemp = parseStringArray(str.split(","))));
      idMap.put(String.format("sub%s",bean.getId()),intTemp);
    }
    if(StringUtils.isNotBlank(str = bean.getBrandIds())){
      brandIdSet.addAll(Arrays.asList(intTemp = parseStringArray(str.split(","))));
      idMap.put(String.format("brand%s",bean.getId()),intTemp);
    }

    List<ProductCategory> cateSource = cateService.findAllById(cateIdSet);
    List<Brand> brandSource = brandService.findAllById(brandIdSet);
    // Lookup maps by id let each list pick its entities without another query. The source lists
    // are cleared once the maps hold the entities.
    Map<Integer,ProductCategory> cateSourceMap = cateSource.stream().collect(Collectors.toMap(ProductCategory::getId,it->it));
    cateSource.clear();
    Map<Integer,Brand> brandSourceMap = brandSource.stream().collect(Collectors.toMap(Brand::getId,it->it));
    brandSource.clear();

    // Name, product type, alias, sort number and resource space come from the linked category, so
    // an entry without a category throws NullPointerException here.
    ProductCategoryFrontVO vo = new ProductCategoryFrontVO(
        bean.getId()
        ,bean.getCategory().getCateName()
        ,bean.getCategory().getProductTypeId()
        ,bean.getCategory().getNameAlias()
        ,bean.getCategory().getSortNum()
        ,bean.getCategory().getResourcesSpace()
        ,bean.getResourceDataOneId()
        ,bean.getResourceDataTwoId()
        );

    if(StringUtils.isNotBlank(bean.getTopCateIds())){
      vo.setTopCateSet(searchData(cateSourceMap,idMap.get(String.format("top%s",bean.getId()))));
    }
    if(StringUtils.isNotBlank(bean.getSubCateIds())){
      vo.setSubCateSet(searchData(cateSourceMap,idMap.get(String.format("sub%s",bean.getId()))));
    }
    if(StringUtils.isNotBlank(bean.getBrandIds())){
      vo.setBrandSet(searchData(brandSourceMap,idMap.get(String.format("brand%s",bean.getId()))));
    }

    vo.setAdvertisingOne(bean.getResourceDataOne());
    vo.setAdvertisingTwo(bean.getResourceDataTwo());

    return vo;
  }

  @Override
  public ProductCategoryNavi updateInfo(ProductCategoryNavi bean) throws GlobalException {
    // updateAll saves every field. The resource objects are then loaded from their ids so the
    // returned bean matches the stored ids, and a null id leaves the matching resource null.
    bean = super.updateAll(bean);

    Integer resId = bean.getResourceDataOneId();
    bean.setResourceDataOne(resId == null ? null : resourceDataService.findById(resId));
    bean.setResourceDataTwo((resId = bean.getResourceDataTwoId()) == null ? null : resourceDataService.findById(resId));

    return bean;
  }

  /**
   * Returns a TreeSet, so elements are ordered by the VO's own compareTo rather than by the order
   * of ids in the string. VOs that compare equal are kept once, and ids missing from the source
   * map are skipped.
   */
  private Set searchData(Map source,Integer[] ids) throws GlobalException{
    Set result = new TreeSet();
    if(source == null || ids == null){
      return result;
    }

    Object temp = null;
    Comparable sortVO = null;

    for(Integer it:ids){
      if((temp = source.get(it)) == null){
        continue;
      }

      String className = temp.getClass().getSimpleName();

      // The VO type is chosen by a substring match on the entity's simple class name, with
      // ProductCategory checked before Brand. Any other class is logged and skipped.
      if(className.indexOf(ProductCategory.class.getSimpleName()) != -1){
        sortVO = new SortProductCategoryVO();
      } else if(className.indexOf(Brand.class.getSimpleName()) != -1){
        sortVO = new SortBrandVO();
      } else {
        logger.info("the target className is underfind: {}",className);
        continue;
      }

      MyBeanUtils.copyProperties(temp,sortVO);

      result.add(sortVO);
    }

    return result;
  }

  /**
   * A null array gives an empty result. Every element must be a plain integer: "3,5," splits to
   * ["3","5"] and parses, but "3,,5" or "3, 5" throws NumberFormatException.
   */
  private Integer[] parseStringArray(String[] strs) throws GlobalException{
    if(strs == null){
      return new Integer[0];
    }

    Integer[] result = new Integer[strs.length];

    for(int i = 0;i < strs.length;i++){
      result[i] = Integer.parseInt(strs[i]);
    }

    return result;
  }
}
