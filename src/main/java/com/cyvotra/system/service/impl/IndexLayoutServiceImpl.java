/*
 * Builds and maintains home-page layouts, each holding an ordered list of panels that point at
 * brands, products, product images and an advertisement position. Save and update number the
 * panels by their position in the list, and update also reconciles the stored panels against the
 * list sent, updating, inserting and deleting as needed. getBack and pageIndexLayoutFront build
 * view objects in two passes. The first pass parses each panel's comma-separated brand ids and
 * JSON product data into a shared key map and collects ids. The second batch-loads brands,
 * products and images, drops deleted ones, and resolves each panel's ids in stored order through
 * searchData.
 */
package com.cyvotra.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.system.dao.IndexLayoutDao;
import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.PenelLayout;
import com.cyvotra.system.domain.dto.IndexLayoutDTO;
import com.cyvotra.system.domain.vo.PenelLayoutVO;
import com.cyvotra.system.domain.vo.back.IndexLayoutBackVO;
import com.cyvotra.system.domain.vo.front.IndexLayoutFrontVO;
import com.cyvotra.system.service.IndexLayoutService;
import com.cyvotra.system.service.PenelLayoutService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction covers each public method, so in update the per-panel updates, the
 * batch save and the delete commit or roll back together.
 */
@Service
@Transactional
public class IndexLayoutServiceImpl extends 
    BaseServiceImpl<IndexLayout, IndexLayoutDao, Integer> implements IndexLayoutService {

    /**
     * The brand, product and image services are only read, to batch-load the entities that panel
     * ids point at.
     */
    @Autowired
    private BrandService brandService;
    
    @Autowired
    private ResourcesSpaceDataService resDataService;
    
    @Autowired
    private ProductService productService;
    
    /**
     * Persists panels apart from their layout; only update uses it, to update, batch-save and
     * delete single panels.
     */
    @Autowired
    private PenelLayoutService penelLayoutService;
    
    /**
     * Loads the layouts by id, marks each one shown and updates them one at a time; the returned
     * list holds what the base lookup found, with the flag already set.
     */
    @Override
    public List<IndexLayout> show(Integer... ids) throws GlobalException {
        List<IndexLayout> indexLayoutList = super.findAllById(Arrays.asList(ids));
        for (IndexLayout it : indexLayoutList) {
            it.setIsShow(true);
            super.update(it);
        }
        return indexLayoutList;
    }
    
    /**
     * Same as show, but clears the shown flag.
     */
    @Override
    public List<IndexLayout> hide(Integer... ids) throws GlobalException {
        List<IndexLayout> indexLayoutList = super.findAllById(Arrays.asList(ids));
        for (IndexLayout it : indexLayoutList) {
            it.setIsShow(false);
            super.update(it);
        }
        return indexLayoutList;
    }    

    /**
     * Saves a new layout together with the panels in the DTO, numbering the panels by their
     * position in the list.
     */
    @Override
    public IndexLayout save(IndexLayoutDTO bean) throws GlobalException {
        IndexLayout indexLayout = bean.getIndexLayout();
        // 板块布局信息处理
        List<PenelLayout> penelLayouts = bean.getPenelLayouts();
        // A null panel list saves the layout alone; an empty list goes on and attaches nothing.
        if (penelLayouts == null) {
            return super.save(indexLayout);
        }
        // sortNum is 1-based and follows the list order, replacing any value sent: three panels
        // get 1, 2 and 3.
        for (int i = 0; i < penelLayouts.size(); i++) {
            penelLayouts.get(i).setSortNum(i + 1);
        }
        // The panels are attached to the layout before the single save call rather than saved on
        // their own.
        indexLayout.addPenelLayouts(penelLayouts);
        return super.save(indexLayout);
    }

    
    /**
     * Updates the layout, then reconciles its panels with the DTO list. The list order sets
     * sortNum. A panel whose id is already stored is updated, any other panel is linked to the
     * layout and inserted, and a stored panel left out of the list is deleted.
     */
    @Override
    public IndexLayout update(IndexLayoutDTO bean) throws GlobalException {
        IndexLayout indexLayout = bean.getIndexLayout();
        indexLayout = super.update(indexLayout);
        // Ids of the panels attached to the layout that the base update returns; incoming ids are
        // matched against these, and the deletions come from them.
        List<Integer> oldPenIds = indexLayout.getPenelLayouts()
                                    .stream()
                                    .map(PenelLayout::getId)
                                    .collect(Collectors.toList());
        List<Integer> newPenIds = new ArrayList<>();
        List<PenelLayout> penelLayouts = bean.getPenelLayouts();
        List<PenelLayout> penelLayoutAdds = new ArrayList<>();
        PenelLayout it = null;
        Integer index = null, id = null;
        // Example: stored ids [4, 7, 9] and incoming panels with ids 7 and null. Panel 7 gets
        // sortNum 1 and is updated; the panel with no id gets sortNum 2 and is inserted.
        for (int i = 0; i < penelLayouts.size(); i++) {
            it = penelLayouts.get(i);
            it.setSortNum(i + 1);
            // A panel counts as existing only if it has an id and that id is among the stored
            // ones; an id the layout does not own takes the insert branch.
            if ((id = it.getId()) != null
                    && (index = oldPenIds.indexOf(id)) != -1 
                    && oldPenIds.get(index).equals(id)) {
                // 更新
                penelLayoutService.update(it);
                // Only the ids updated here are kept; every other stored panel is deleted after
                // the loop.
                newPenIds.add(it.getId());
            } else {
                // 新增
                it.setIndexLayout(indexLayout);
                // New panels have the layout set on them first, so the batch save links them to
                // it.
                penelLayoutAdds.add(it);
            }
            
        }
        // Inserts run in one batch, and only when there are new panels. The delete that follows
        // removes the stored ids missing from newPenIds: with [4, 7, 9] stored and 7 kept, panels
        // 4 and 9 are deleted.
        if (penelLayoutAdds.size() > 0) {
            penelLayoutService.saveAll(penelLayoutAdds);
        }
        // 剔除被删除的普通card信息
        penelLayoutService.delete(basicGetDiff(oldPenIds, newPenIds));
        return indexLayout;
    }

    
    /**
     * Builds the back-office view of one layout, with its panels filled in with brands and
     * products that are not deleted.
     */
    @Override
    public IndexLayoutBackVO getBack(Integer id) throws GlobalException {
        IndexLayout indexLayout = super.findById(id);
        
        List<PenelLayout> penelLayouts = null;
        // A layout with no panel list returns a view of the layout alone.
        if ((penelLayouts = indexLayout.getPenelLayouts()) == null) {
            // 不含有板块布局
            return new IndexLayoutBackVO(indexLayout);
        }
        // Parsed panel data is keyed by string: "brand{panelId}" holds the Integer[] of brand ids,
        // "pro{panelId}" the list of product ids, and "pen{panelId}pro{productId}" the JSON entry
        // for that product. For example, panel 12 with product 34 uses "brand12", "pro12" and
        // "pen12pro34".
        Map<String, Object> strMap = new HashMap<>();
        Set<Integer> proIds = new HashSet<>(penelLayouts.size());
        Set<Integer> resIds = new HashSet<>(penelLayouts.size());
        Set<Integer> brandIds = new HashSet<>(penelLayouts.size());
        Integer[] intTemp = null;
        String str = null;
        List<Map> proDatas = null;
        List<Integer> integerList = null;
        Object mapValue = null;
        // First pass: parse each panel and pool all its ids, so each entity type is fetched in one
        // query.
        for (PenelLayout it : penelLayouts) {
            if (StringUtils.isNotBlank((str = it.getBrandIds()))) {
                // brandIds is a comma-separated list of integers; the parsed array is kept for the
                // second pass so that brands come back in this order.
                brandIds.addAll(Arrays.asList(intTemp = parseStringArray(str.split(","))));
                strMap.put(String.format("brand%s", it.getId()), intTemp);
            }
            if (StringUtils.isNotBlank((str = it.getProductData()))) {
                integerList = new ArrayList<>();
                // productData is a JSON array of objects; entries without a productId add nothing
                // to the panel's product id list.
                proDatas = JSON.parseArray(str, Map.class);
                for (Map map : proDatas) {
                    Object pObj = map.get("productId");
                    if (pObj != null) {
                        integerList.add(Integer.valueOf(pObj.toString()));
                    }
                }
                proIds.addAll(integerList);
                strMap.put(String.format("pro%s", it.getId()), integerList);
                // Each entry is stored for searchData, which reads its productName and
                // productImgId; its image id joins the image-id pool.
                for (Map map : proDatas) {
                    strMap.put(String.format("pen%spro%s", it.getId(), map.get("productId")), map);
                    // 资源图片添加
                    resIds.add((mapValue = map.get("productImgId")) == null ? null : Integer.valueOf(
                            Integer.parseInt(mapValue.toString())));
                }
                
            }
        }
        // One lookup per entity type; soft-deleted rows are filtered out, so their ids find
        // nothing in searchData and drop out of the view.
        Map<Integer, Product> proSourceMap = productService.findAllById(proIds)
                                            .stream()
                                            .filter(product -> !product.getHasDeleted())
                                            .collect(Collectors.toMap(Product::getId, item -> item));
        Map<Integer, Brand> brandSourceMap = brandService.findAllById(brandIds)
                                            .stream()
                                            .filter(brand -> !brand.getHasDeleted())
                                            .collect(Collectors.toMap(Brand::getId, item -> item));
        Map<Integer, ResourcesSpaceData> resDataSourceMap = resDataService.findAllById(resIds)
                                            .stream()
                                            .filter(resData -> !resData.getHasDeleted())
                                            .collect(Collectors.toMap(ResourcesSpaceData::getId, item -> item));
        
        // A TreeSet with no comparator orders the panel views by PenelLayoutVO's natural ordering,
        // and of two views that compare equal only the first is kept.
        Set<PenelLayoutVO> penelVOs = new TreeSet<>();
        PenelLayoutVO penelVO = null;
        // Second pass: build each panel's view and resolve its stored ids against the loaded maps,
        // using the keys written in the first pass.
        for (PenelLayout it : penelLayouts) {
            penelVO = new PenelLayoutVO(id = it.getId(),
                                        it.getTitle(),
                                        it.getLayoutType(),
                                        it.getSortNum(),
                                        it.getBrandIds(),
                                        it.getAdPostitionId());
            penelVOs.add(penelVO);
            if (StringUtils.isNotBlank(it.getBrandIds())) {
                // Brands come back in the order of the panel's id list, skipping ids that were not
                // found or are deleted.
                penelVO.setBrands(searchData(brandSourceMap, (intTemp = (Integer[]) strMap.get(String.format("brand%s", id)))));    
            }
            
            if (StringUtils.isNoneBlank(it.getProductData())) {
                // Products are resolved per panel, so the same product can carry a different name
                // and image in each panel.
                penelVO.setProducts(searchData(proSourceMap, (integerList = (List) strMap.get(String.format("pro%s", id))), resDataSourceMap, strMap, id));
            }
        }
        // The title list follows the set's order, so it lines up with the panel views.
        return new IndexLayoutBackVO(indexLayout, 
                penelVOs, 
                penelVOs.stream()
                        .map(PenelLayoutVO::getTitle)
                        .collect(Collectors.toList()));
    }
    
    /**
     * Pages layouts from the DAO for the storefront. Each layout's panels are resolved the same
     * way as in getBack, and each panel also gets the ads of its advertisement position.
     */
    @Override
    public Page<IndexLayoutFrontVO> pageIndexLayoutFront(Pageable pageable)
            throws GlobalException {
        Page<IndexLayout> page = dao.getPage(true, false, pageable);
        // The views of this page's layouts are sorted by IndexLayoutFrontVO's natural ordering;
        // the returned page keeps the DAO page's total count.
        Set<IndexLayoutFrontVO> frontVOs = new TreeSet<>();
        Integer[] intArray = null;
        List<Integer> integerList = null;
        String str = null;
        List<Map> proDatas = null;
        for (IndexLayout it : page) {
            List<PenelLayout> penelLayouts = null;
            // Each layout runs its own parse, batch-load and build cycle, so lookups are made per
            // layout rather than per page.
            if ((penelLayouts = it.getPenelLayouts()) == null) {
                // 不含有板块布局
                frontVOs.add(new IndexLayoutFrontVO(it));
            } else {
             // 含板块布局
                Map<String, Object> strMap = new HashMap<>();
                Set<Integer> proIds = new HashSet<>(penelLayouts.size());
                Set<Integer> resIds = new HashSet<>(penelLayouts.size());
                Set<Integer> brandIds = new HashSet<>(penelLayouts.size());
                for (PenelLayout itt : penelLayouts) {
                    if (StringUtils.isNotBlank((str = itt.getBrandIds()))) {
                        brandIds.addAll(Arrays.asList(intArray = parseStringArray(str.split(","))));
                        strMap.put(String.format("brand%s", itt.getId()), intArray);
                    }
                    if (StringUtils.isNotBlank((str = itt.getProductData()))) {
                        integerList = new ArrayList<>();
                        proDatas = JSON.parseArray(str, Map.class);
                        for (Map map : proDatas) {
                            Object pobj = map.get("productId");
                            if (pobj != null) {
                                integerList.add(Integer.valueOf(pobj.toString()));
                            }
                        }
                        proIds.addAll(integerList);
                        strMap.put(String.format("pro%s", itt.getId()), integerList);
                        for (Map map : proDatas) {
                            strMap.put(String.format("pen%spro%s", itt.getId(), map.get("productId")), map);
                            // 资源图片添加
                            Object pobj = map.get("productImgId");
                            // Unlike getBack, an entry without a productImgId adds no image id
                            // here.
                            if (pobj != null) {
                                resIds.add(Integer.parseInt(pobj.toString()));
                            }
                        }
                        
                    }
                }
                Map<Integer, Product> proSourceMap = productService.findAllById(proIds)
                        .stream()
                        .filter(product -> !product.getHasDeleted())
                        .collect(Collectors.toMap(Product::getId, item -> item));
                Map<Integer, Brand> brandSourceMap = brandService.findAllById(brandIds)
                                            .stream()
                                            .filter(brand -> !brand.getHasDeleted())
                                            .collect(Collectors.toMap(Brand::getId, item -> item));
                Map<Integer, ResourcesSpaceData> resDataSourceMap = resDataService.findAllById(resIds)
                                            .stream()
                                            .filter(resData -> !resData.getHasDeleted())
                                            .collect(Collectors.toMap(ResourcesSpaceData::getId, item -> item));
                Set<PenelLayoutVO> penelVOs = new TreeSet<>();
                PenelLayoutVO penelVO = null;
                for (PenelLayout itt : penelLayouts) {
                    penelVO = new PenelLayoutVO(itt.getId(),
                                                itt.getTitle(),
                                                itt.getLayoutType(),
                                                itt.getSortNum(),
                                                itt.getBrandIds(),
                                                itt.getAdPostitionId());
                    penelVOs.add(penelVO);
                    // Advertisements come straight from the panel's linked advertisement position
                    // when one is set.
                    if (itt.getAdvertisementPosition() != null) {
                        penelVO.setAdvertisements(itt.getAdvertisementPosition().getSysAds());
                    }
                    if (StringUtils.isNotBlank(itt.getBrandIds())) {
                        penelVO.setBrands(searchData(brandSourceMap, (intArray = (Integer[]) strMap.get(String.format("brand%s", itt.getId())))));    
                    }
                    if (StringUtils.isNoneBlank(itt.getProductData())) {
                        penelVO.setProducts(searchData(proSourceMap, (List) strMap.get(String.format("pro%s", itt.getId())), resDataSourceMap, strMap, itt.getId()));
                    }
                }
                frontVOs.add(new IndexLayoutFrontVO(it, 
                        penelVOs, 
                        penelVOs.stream().map(PenelLayoutVO::getTitle).collect(Collectors.toList())));
            }
        }
        // The sorted views become the page content, paired with the pageable of the request.
        return new PageImpl<>(new ArrayList<>(frontVOs), pageable, page.getTotalElements());
    }

    /**
     * 按id顺序从数据源中取出数据，商品转换为前台VO
     *
     * @param source 数据源
     * @param ids id集合
     * @param resDatas 资源数据
     * @param strMap 板块商品数据
     * @param penelId 板块id
     * @return 数据集合
     */
    @SuppressWarnings("rawtypes")
    private List searchData(Map source, Collection<Integer> ids, Map<Integer, ResourcesSpaceData> resDatas, Map<String, Object> strMap, Integer penelId) throws GlobalException {
        List result = new ArrayList<>();
        // With no source map or no id list the result is empty.
        if (source == null || ids == null) {
            return result;
        }
        Object temp = null;
        // Results follow the order of ids; ids with no entry in source, because they were not
        // found or were deleted, are skipped.
        for (Integer it : ids) {
            if ((temp = source.get(it)) != null) {
                // Any value whose class simple name contains "Product" takes the product path;
                // brand values are added unchanged.
                if (temp.getClass().getSimpleName().indexOf(Product.class.getSimpleName()) != -1) {
                    // 商品
                    // A copy of the product, so the managed product keeps its own name.
                    Product product = new Product();
                    MyBeanUtils.copyProperties(temp, product);
                    // Needs the panel's JSON entry with productName and productImgId; an image
                    // missing from resDatas gives no url. The view shows the name stored for this
                    // panel.
                    Map proMap = (Map) strMap.get(String.format("pen%spro%s", penelId, product.getId()));
                    // Example: panel 12 and product 34 read the entry stored under "pen12pro34",
                    // and its image id is passed to the view even when no image was loaded for it.
                    product.setName(proMap.get("productName").toString());
                    Integer imageId = Integer.parseInt(proMap.get("productImgId").toString());
                    ResourcesSpaceData image = resDatas.get(imageId);
                    temp = new ProductFrontVO(product, 
                                              image == null ? null : image.getUrl(),
                                              imageId);
                }
                result.add(temp);
            }
        }
        return result;
    }
    
    /**
     * Resolves brand ids; brand values never enter the product branch, so the null image map, key
     * map and panel id are never read.
     */
    @SuppressWarnings("rawtypes")
    private List searchData(Map source, Integer[] ids) throws GlobalException {
        return searchData(source, Arrays.asList(ids), null, null, null);
    }
    
    /**
     * 将字符串整数转成整型
     *
     * @param strs 字符串整数
     * @return 整型集合
     */
    private Integer[] parseStringArray(String[] strs) throws GlobalException {
        // A null array yields an empty one.
        if (strs == null) {
            return new Integer[0];
        }
        Integer[] result = new Integer[strs.length];
        for (int i = 0; i < strs.length; i++) {
            // Each piece must be a plain integer: "3,5" gives [3, 5], while a piece with a space,
            // such as " 5", makes parseInt throw NumberFormatException, which propagates.
            result[i] = Integer.parseInt(strs[i]);
        }
        return result;
    }
    
    /**
     * Returns the ids in source that are not in cut, keeping source order and duplicates; source
     * [4, 7, 9] with cut [7] gives [4, 9].
     */
    private Integer[] basicGetDiff(List<Integer> source, List<Integer> cut) {
        List<Integer> result = new ArrayList<Integer>();
        Set<Integer> destinationSet = new HashSet<Integer>(cut);
        for (Integer integer : source) {
            if (!destinationSet.contains(integer)) {
                result.add(integer);
            }
        }
        Integer resultIds [] = new Integer[result.size()];
        result.toArray(resultIds);
        return resultIds;
    }
}
