/*
 * Manages product categories kept as a nested-set tree, where a node's subtree is every row whose
 * lft and rgt lie within its own bounds. It builds on BaseServiceImpl's generic create, read,
 * update and delete calls. Writes keep in-memory parent/child lists and per-root navigation
 * records in step with the database: save attaches a navigation record to a new root, and
 * deleteBatch removes the records of deleted roots. updateInfo also pushes bond price changes to
 * store bond details and to an MQ broadcast. findByParentIdFront builds storefront menu data,
 * bulk-loading every category and brand that the root navigation records refer to.
 */
package com.cyvotra.product.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.product.dao.ProductCategoryDao;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductCategoryDTO;
import com.cyvotra.product.domain.vo.SortBrandVO;
import com.cyvotra.product.domain.vo.SortProductCategoryVO;
import com.cyvotra.product.domain.vo.front.ProductCategoryFrontVO;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductCategoryNaviService;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductTypeService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.statistics.domain.dto.SortCategoryDTO;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.system.domain.MessageTpl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction that rolls back on any Exception; the two finders
 * override this with read-only transactions.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductCategoryServiceImpl extends
		BaseServiceImpl<ProductCategory, ProductCategoryDao, Integer> implements
		ProductCategoryService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProductCategoryServiceImpl.class);

	@Autowired
	private BrandService brandService;
	@Autowired
	private ProductTypeService typeService;
	@Autowired
	private ResourcesSpaceDataService resDataService;
	@Autowired
	private MqSendMessageService mqSendMessageService;
	@Autowired
	private StoreBondDetailService storeBondDetailService;
	@Autowired
	private ProductCategoryNaviService categoryNaviService;

	/**
	 * Each DTO is copied into a fresh entity, initialised and updated one at a time, so results
	 * follow input order; an empty list returns an empty list.
	 */
	@Override
	public List<ProductCategory> updateBatch(List<ProductCategoryDTO> categoryDTOList) throws GlobalException {
		ProductCategory category = null;
		List<ProductCategory> categoryList = new ArrayList<ProductCategory>();
		for (ProductCategoryDTO productCategoryDTO : categoryDTOList) {
			category = new ProductCategory();
			MyBeanUtils.copyProperties(productCategoryDTO, category);
			category.init();
			category = super.update(category);
			categoryList.add(category);
		}
		return categoryList;
	}

	/**
	 * A parentId of 0 means a top-level category and is stored as null; a null parentId is
	 * rejected before anything is read.
	 */
	@Override
	public ProductCategory updateInfo(ProductCategory bean) throws Exception {
		Integer parentId = bean.getParentId();
		if (parentId == null){
			throw new IllegalArgumentException("parentId can't be null.");
		}
		if (parentId.intValue() == 0){
			parentId = null;
			bean.setParentId(parentId);
		}
		Integer cateId = bean.getId();
		// The stored row is loaded first so its old bond price can be compared and its other
		// fields kept where the copy does not overwrite them.
		ProductCategory oldCateInfo = super.findById(cateId);
		// 查看保证金是否变化
		BigDecimal newBondPrice = bean.getBondPrice();
		// compareTo ignores scale, so 10.0 against 10.00 counts as unchanged and sends no message;
		// both bond prices must be non-null.
		Integer bondPriceCompareRes = newBondPrice.compareTo(oldCateInfo.getBondPrice());
		if (bondPriceCompareRes.intValue() != 0){
			// 记录保证金修改时间
			oldCateInfo.setConsumerBondModTime(new Date());
			// 更新店铺保证金明细
			storeBondDetailService.time(StoreBondDetail.BOND_CATEGORY_TYPE, cateId, newBondPrice);
			// 发送保证金变更消息
			JSONObject data = new JSONObject();
			// Guava's ImmutableMap rejects null values, so the category name must be set whenever
			// the bond price changes.
			Map<String, String> extParams = ImmutableMap.of("name", bean.getCateName(), "amount", newBondPrice.toString());
			data.put("sameValues", extParams);
			sendAllMessage(data, "proCategoryBondChange", MessageTpl.MESSAGETYPE_STORE, CommonMqConstants.MessageFromTypeEnum.STORE);
		}
		MyBeanUtils.copyProperties(bean, oldCateInfo);
		oldCateInfo.init();
		oldCateInfo = super.save(oldCateInfo);
		// Parent and resource space are looked up by id after saving, so the returned entity
		// carries them for the caller.
		oldCateInfo.setParent(parentId == null ? null : super.findById(parentId));
		Integer resId = oldCateInfo.getResourcesSpaceId();
		oldCateInfo.setResourcesSpace(resId == null ? null : resDataService.findById(resId));
		return oldCateInfo;
	}

	/**
	 * 发送全部消息
	 *
	 * @param data
	 * @param msgCode
	 * @param msgType
	 * @param receiveType
	 */
	private void sendAllMessage(JSONObject data, String msgCode, Short msgType, CommonMqConstants.MessageFromTypeEnum receiveType) {
		// MQ failures are only logged, so a failed broadcast never rolls back the category update
		// that triggered it.
		try {
			mqSendMessageService.sendAllMsg(msgCode, msgType, receiveType, data);
		} catch (GlobalException e) {
			LOGGER.error("sendAllMessage error. receiveType: {},data: {},msgCode: {},msgType: {}"
					, receiveType, data, msgCode, msgType);
		}
	}

	// 资源可有可无
	@Override
	public ProductCategory save(ProductCategory category)
			throws GlobalException {
		// The resource space is optional and is attached only when an id is given.
		Integer resourceId = category.getResourcesSpaceId();
		if (resourceId != null) {
			ResourcesSpaceData resData = resDataService.findById(resourceId);
			category.setResourcesSpace(resData);
		}

		ProductType type = typeService.findById(category.getProductTypeId());
		category.setProductType(type);
		category.init();

		ProductCategory parent = null;
		Integer parentId = category.getParentId();
		// A parentId of 0 marks a new root: it gets an empty navigation record and its parentId
		// becomes null; any other value loads the parent by id.
		if (parentId != null && parentId == 0) {
			ProductCategoryNavi categoryNavi = new ProductCategoryNavi();
			category.addCategoryNavi(categoryNavi);
			category.setParentId(null);
		} else {
			parent = super.findById(parentId);
		}
		category = super.save(category);
		category.setParent(parent);

		// Adding to the parent's child list keeps the in-memory tree consistent with the new row
		// without reloading it.
		if (parent != null) {
			parent.getChilds().add(category);
		}
		return category;
	}

	@Override
	public List<ProductCategory> deleteBatch(Integer[] ids)
			throws GlobalException {
		List<ProductCategory> cateList = super.findAllById(Arrays.asList(ids));
		List<Integer> removeIdList = new ArrayList<Integer>();
		List<ProductCategory> sonList = null;
		for (ProductCategory cate : cateList) {
			// A non-leaf is expanded to its whole subtree through its lft/rgt bounds; the bounds
			// are inclusive, so the node itself is included. For example, lft 2 and rgt 7 selects
			// itself and all descendants.
			if (!cate.getIsChild()) {
				Map<String, String[]> params = new HashMap<String, String[]>();
				// 添加lft及rgt的判断
				params.put(
						"GTE_lft_Integer",
						new String[] { String.valueOf(cate.getLft()) });
				params.put("LTE_rgt_Integer",
						new String[] { String.valueOf(cate.getRgt()) });
				sonList = super.getList(params, null, false);
				for (ProductCategory it : sonList) {
					removeIdList.add(it.getId());
				}
			} else {
				removeIdList.add(cate.getId());
			}
		}
		// The deleted entities are reused: roots (null parentId) collect ids for navigation-record
		// deletion, and the others are detached from their parent's child list.
		cateList = super.delete(removeIdList.toArray(new Integer[0]));
		removeIdList.clear();
		for (ProductCategory it : cateList) {
			if (it.getParentId() == null) {
				removeIdList.add(it.getId());
			} else {
				if (it.getParent() != null) {
					it.getParent().getChilds().remove(it);
				}
			}
		}
		// Navigation records are deleted by the ids of the deleted root categories.
		categoryNaviService.delete(removeIdList.toArray(new Integer[removeIdList.size()]));
		return cateList;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<ProductCategory> findByParentId(Integer parentId)
			throws GlobalException {
		// A null parent is sent as 0, the same value findByParentIdFront passes when it lists
		// top-level categories.
		if (parentId == null) {
			parentId = 0;
		}
		List<ProductCategory> dataList = dao.findByParams(parentId, null, false);
		return dataList;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<ProductCategory> findByStoreIdAndParentId(Integer storeId,
			Integer parentId, Boolean isSelfShop) throws GlobalException {
		// The store filter applies only when the caller is not a self-run shop and no parent is
		// given; isSelfShop must be non-null, or unboxing it fails.
		return dao.findByParams(
				parentId,
				isSelfShop || parentId != null ? null : storeId,
				false);
	}

	@Override
	public List<ProductCategory> getAllChilds(Integer id, Paginable paginable)
			throws GlobalException {
		ProductCategory category = super.findById(id);
		List<ProductCategory> result = new ArrayList<ProductCategory>();

		// Paging applies only to the subtree query; a leaf returns just itself.
		if (!category.getIsChild()) {
			Map<String, String[]> params = new HashMap<String, String[]>();
			// 添加lft及rgt的判断
			params.put("GTE_lft_Integer",
					new String[] { String.valueOf(category.getLft()) });
			params.put("LTE_rgt_Integer",
					new String[] { String.valueOf(category.getRgt()) });
			result = super.getList(params, paginable, false);
		} else {
			result.add(category);
		}
		return result;
	}

	/**
	 * Loads the categories, sets the flag on each, and writes all of them back in one batch
	 * update; disVirtual, show and hide follow the same pattern.
	 */
	@Override
	public List<ProductCategory> virtual(Integer... ids) throws GlobalException {
		List<ProductCategory> categories = super
				.findAllById(Arrays.asList(ids));
		categories.stream().forEach(new Consumer<ProductCategory>() {
			@Override
			public void accept(ProductCategory t) {
				t.setVirtual(true);
			}
		});
		categories = super.batchUpdate(categories);
		return categories;
	}

	@Override
	public List<ProductCategory> disVirtual(Integer... ids) throws GlobalException {
		List<ProductCategory> categories = super
				.findAllById(Arrays.asList(ids));
		categories.stream().forEach(new Consumer<ProductCategory>() {
			@Override
			public void accept(ProductCategory t) {
				t.setVirtual(false);
			}
		});
		categories = super.batchUpdate(categories);
		return categories;
	}

	@Override
	public List<ProductCategory> show(Integer... ids) throws GlobalException {
		List<ProductCategory> categories = super
				.findAllById(Arrays.asList(ids));
		// Besides the flag, a shown category is added to its parent's in-memory child list, and
		// hide removes it from that list.
		categories.stream().forEach(new Consumer<ProductCategory>() {
			@Override
			public void accept(ProductCategory t) {
				t.setShow(true);
				if (t.getParent() != null) {
					t.getParent().getChilds().add(t);
				}
			}
		});
		categories = super.batchUpdate(categories);
		return categories;
	}

	@Override
	public List<ProductCategory> hide(Integer... ids) throws GlobalException {
		List<ProductCategory> categories = super
				.findAllById(Arrays.asList(ids));
		categories.stream().forEach(new Consumer<ProductCategory>() {
			@Override
			public void accept(ProductCategory t) {
				t.setShow(false);
				if (t.getParent() != null) {
					t.getParent().getChilds().remove(t);
				}
			}
		});
		categories = super.batchUpdate(categories);
		return categories;
	}

	/**
	 * 获取顶级栏目,按照左值排序
	 */
	@Override
	public TreeMap<SortCategoryDTO, Integer> getRootCateList()
			throws GlobalException {
		// Order comes from SortCategoryDTO's comparison as the TreeMap key; each value is the
		// category id, and the last argument records whether the category is a root.
		List<ProductCategory> queryResult = dao.findByParams(null, null, false);
		TreeMap<SortCategoryDTO, Integer> result = new TreeMap<SortCategoryDTO, Integer>();
		SortCategoryDTO cateDto = null;
		for (ProductCategory it : queryResult) {
			cateDto = new SortCategoryDTO(it.getId(), it.getLft(), it.getRgt(),
					it.getParentId() == null);
			result.put(cateDto, cateDto.getId());
		}
		return result;
	}

	/**
	 * 根据传进来的id找到它的子类所有的分类id，直到最小子分类
	 */
	@Override
	public List<Integer> findIdsByIds(Integer[] ids) throws GlobalException {
		ProductCategory productCategory = null;
		List<Integer> idList = null;
		List<Integer> newIdList = new ArrayList<Integer>();
		for (Integer id : ids) {
			productCategory = super.findById(id);
			// The nested-set query returns every id inside the node's lft/rgt range.
			idList = dao.findByInfinite(productCategory.getLft(),
					productCategory.getRgt());
			if (idList != null) {
				// Removing before adding keeps each id once, moved to where it was seen last. For
				// example, subtrees [3,4] and then [4,5] give [3], then [3,4,5].
				newIdList.removeAll(idList);
				newIdList.addAll(idList);
			}
		}
		return newIdList;
	}

	@Override
	public Object findByParentIdFront(Integer parentId) throws Exception {
		String cateIdsStr = null;
		List<ProductCategory> cateSource = null;
		// A null or 0 parent builds full root menus from navigation records; any other parent
		// returns its visible subtree.
		if (parentId == null || parentId == 0) {
			List<ProductCategory> cateList = dao
					.findByParams(0, null, true, false);

			Set<ProductCategoryFrontVO> result = new TreeSet<ProductCategoryFrontVO>();
			ProductCategoryFrontVO vo = null;
			ProductCategoryNavi cateNavi = null;

			// Sized for up to three keys per root category (top, sub, brand), each mapping to that
			// root's parsed id list.
			Map<String, Integer[]> idMap = new HashMap<String, Integer[]>(
					cateList.size() * 3);

			Set<Integer> cateIdSet = new HashSet<Integer>(cateList.size());
			Set<Integer> brandIdSet = new HashSet<Integer>(cateList.size());
			Integer[] intTemp = null;
			for (ProductCategory it : cateList) {
				cateNavi = it.getCategoryNavi();
				if (cateNavi == null) {
					continue;
				}
				cateIdsStr = cateNavi.getTopCateIds();
				if (StringUtils.isNotBlank(cateIdsStr)) {
					// intTemp is assigned inline so the same parsed array goes into both the bulk
					// id set and the per-category map.
					cateIdSet.addAll(Arrays.asList(intTemp = parseStringArray(cateIdsStr.split(","))));
					idMap.put(String.format("top%s", it.getId()), intTemp);
				}
				cateIdsStr = cateNavi.getSubCateIds();
				if (StringUtils.isNotBlank(cateIdsStr)) {
					cateIdSet.addAll(Arrays.asList(intTemp = parseStringArray(cateIdsStr.split(","))));
					idMap.put(String.format("sub%s", it.getId()), intTemp);
				}
				cateIdsStr = cateNavi.getBrandIds();
				if (StringUtils.isNotBlank(cateIdsStr)) {
					brandIdSet.addAll(Arrays.asList(intTemp = parseStringArray(cateIdsStr.split(","))));
					idMap.put(String.format("brand%s", it.getId()), intTemp);
				}
			}

			// Deleted brands are filtered out here, so their ids find no entry later and
			// searchData skips them.
			Map<Integer, Brand> brandSourceMap = (Map<Integer, Brand>) brandService
					.findAllById(brandIdSet).stream().filter(brand -> !brand.getHasDeleted())
					.collect(Collectors.toMap(Brand::getId, brand -> brand));
			Map<Integer, ProductCategory> cateSourceMap = dao.findByIds(
					cateIdSet, false).stream().collect(
					Collectors.toMap(ProductCategory::getId,
							cate -> cate));

			// A second pass builds one VO per root, including roots without navigation; menus are
			// filled from the two bulk-loaded maps instead of a query per category.
			for (ProductCategory it : cateList) {
				vo = new ProductCategoryFrontVO(it.getId(),
						it.getCateName(), it.getProductTypeId(),
						it.getNameAlias(), it.getSortNum(),
						it.getResourcesSpace());
				result.add(vo);

				cateNavi = it.getCategoryNavi();
				if (cateNavi == null) {
					continue;
				}
				if (StringUtils.isNotBlank(cateNavi.getTopCateIds())) {
					vo.setTopCateSet(searchData(cateSourceMap,
							idMap.get(String.format("top%s", it.getId()))));
				}
				if (StringUtils.isNotBlank(cateNavi.getSubCateIds())) {
					vo.setSubCateSet(searchData(cateSourceMap,
							idMap.get(String.format("sub%s", it.getId()))));
				}
				if (StringUtils.isNotBlank(cateNavi.getBrandIds())) {
					vo.setBrandSet(searchData(brandSourceMap,
							idMap.get(String.format("brand%s", it.getId()))));
				}
				vo.setAdvertisingOne(cateNavi.getResourceDataOne());
				vo.setAdvertisingTwo(cateNavi.getResourceDataTwo());
			}
			return result;
		} else {
			ProductCategory category = super.findById(parentId);
			Set<SortProductCategoryVO> result = new TreeSet<SortProductCategoryVO>();
			SortProductCategoryVO temp = null;
			// The subtree query also requires show=true, so hidden descendants (and the node
			// itself, if hidden) are left out, while a leaf is returned as itself whatever its
			// flag.
			if (!category.getIsChild()) {
				Map<String, String[]> params = new HashMap<String, String[]>();
				// 添加lft及rgt的判断
				params.put("GTE_lft_Integer",
						new String[] { String.valueOf(category.getLft()) });
				params.put("LTE_rgt_Integer",
						new String[] { String.valueOf(category.getRgt()) });
				params.put("EQ_show_Boolean", new String[] {"true"});
				cateSource = super.getList(params, null, false);
				for(ProductCategory it : cateSource) {
					temp = new SortProductCategoryVO();
					MyBeanUtils.copyProperties(it, temp);
					result.add(temp);
				}
				return result;
			} else {
				temp = new SortProductCategoryVO();
				MyBeanUtils.copyProperties(category, temp);
				result.add(temp);
				return result;
			}
		}
	}

	/**
	 * The VO type is chosen by whether the runtime class's simple name contains "ProductCategory"
	 * or "Brand". Ids with no entry in the source are skipped, and the TreeSet keeps one element
	 * per distinct sort position.
	 */
	private Set searchData(Map source, Integer[] ids)
			throws GlobalException, InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		Set result = new TreeSet();
		if (source == null || ids == null) {
			return result;
		}
		Object temp = null;
		String className = null;
		Comparable sortVO = null;
		for (Integer it : ids) {
			if ((temp = source.get(it)) != null) {
				className = temp.getClass().getSimpleName();
				sortVO = null;
				if (className.indexOf(ProductCategory.class.getSimpleName()) != -1) {
					sortVO = new SortProductCategoryVO();
				} else if (className.indexOf(Brand.class.getSimpleName()) != -1) {
					sortVO = new SortBrandVO();
				} else {
					LOGGER.error("the target className is underfind: {}",
							className);
					continue;
				}
				MyBeanUtils.copyProperties(temp, sortVO);
				result.add(sortVO);
			}
		}
		return result;
	}

	private Integer[] parseStringArray(String[] strs) throws GlobalException {
		if (strs == null) {
			return new Integer[0];
		}
		Integer[] result = new Integer[strs.length];
		for (int i = 0; i < strs.length; i++) {
			// Integer.parseInt throws on blank or padded parts, so "1, 2" fails at " 2" and "1,,2"
			// fails at the empty part.
			result[i] = Integer.parseInt(strs[i]);
		}
		return result;
	}
}
