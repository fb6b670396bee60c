/*
 * Creates, edits, reads, re-statuses and deletes shop products together with their text,
 * extension, SKUs, SKU attributes, attributes, media resources and statistic rows. saveDto builds
 * the whole product graph and saves it once. updateDto compares each incoming child list with the
 * stored product: it updates rows whose ids already exist, inserts the rest and deletes old ids
 * that are no longer sent, using basicGetDiff. Saves and status changes end by routing an OpType
 * through eventAdapter to every ProductListener bean, which is looked up lazily on the first
 * event, and some paths also queue store or platform messages. The read methods build back-office
 * and storefront view objects, merging a product's chosen type-attribute values with each
 * attribute's full value list.
 */
package com.cyvotra.product.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.ProductErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.lucene.LuceneThread;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.service.MemberMyTracksService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants.MessageFromTypeEnum;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.product.dao.ProductDao;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.Product.ProductOperateEnum;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductCombon;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductConstants;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.domain.dto.ProductLucene.OpType;
import com.cyvotra.product.domain.dto.ProductSkuDTO;
import com.cyvotra.product.domain.dto.ProductTypeAttrSimpleDTO;
import com.cyvotra.product.domain.dto.ProductTypeAttrValueDTO;
import com.cyvotra.product.domain.vo.back.ProductBackVO;
import com.cyvotra.product.domain.vo.back.ProductTypeAttrVO;
import com.cyvotra.product.domain.vo.front.ProductCombonVO;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.product.listener.ProductListener;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductAttrService;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductCombonService;
import com.cyvotra.product.service.ProductExtService;
import com.cyvotra.product.service.ProductResourceService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuAttrService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.product.service.ProductTxtService;
import com.cyvotra.product.service.ProductTypeAttrService;
import com.cyvotra.product.service.ProductTypeAttrValueService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.statistics.domain.dto.SortCategoryDTO;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreProductCategoryService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.service.GlobalConfigService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rollback is set for every Exception, checked ones included, so a GlobalException thrown partway
 * through a multi-step save undoes the writes already made in the same call.
 */
@Service
@Transactional(rollbackFor = { Exception.class })
public class ProductServiceImpl extends BaseServiceImpl<Product, ProductDao, Integer>
		implements ProductService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProductServiceImpl.class);
	
	// Passed unchanged as the delay argument of the LuceneThread started in updateLocal, which is
	// the delayed index refresh.
	@Value("${product.lucene.afterSecond}")
	private Integer afterSecond;
	
	// Stays null until the first listener event, when initProductListeners fills it from the
	// application context; setProductListeners can also supply it directly.
	private Collection<ProductListener> productListeners;
	
	@Autowired
	private BrandService brandService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private ProductExtService extService;
	@Autowired
	private ProductTxtService txtService;
	@Autowired
	private ProductSkuService skuService;
	@Autowired
	private PromoteService promoteService;
	// attrService and proAttrService are both ProductAttrService: attrService handles the writes
	// in updateDto and removes, and proAttrService is used only for listByProId in getInfoBack.
	@Autowired
	private ProductAttrService attrService;
	@Autowired
	private ProductAttrService proAttrService;
	@Autowired
	private StoreUserService storeUserService;
	@Autowired
	private GlobalConfigService configService;
	@Autowired
	private ProductCombonService combonService;
	@Autowired
	private ProductSkuAttrService skuAttrService;
	@Autowired
	private MemberMyTracksService memTrackService;
	@Autowired
	private ProductCategoryService categoryService;
	@Autowired
	private ProductTypeAttrService typeAttrService;
	@Autowired
	private ProductResourceService productResService;
	// Three ProductStatisticService fields are used in different places: this one deletes rows in
	// removes, proStatisticService feeds recommendList, and productStatisticService backs the
	// afterCustomerCollect, afterOrderComment and afterOrderOp delegations.
	@Autowired
	private ProductStatisticService statisticService;
	@Autowired
	private MqSendMessageService mqSendMessageService;
	@Autowired
	private ProductStatisticService proStatisticService;
	@Autowired
	private ProductTypeAttrValueService attrValueService;
	@Autowired
	private ResourcesSpaceDataService resourceDataService;
	@Autowired
	private StoreProductCategoryService storeProCateService;
	@Autowired
	private ProductStatisticService productStatisticService;
	@Autowired
	private ProductVirtualCardTplService virtualCardTplService;
	
	// Preconditions: the category id must resolve to a category, ext must be non-null, skus and
	// skuTypeAttrs must be non-null because they size the lists below, and at least one image or
	// video must be sent because the first resource becomes the cover.
	@Override
	public Product saveDto(final ProductDTO productDto) throws GlobalException{
		
		Product product = productDto.getProduct();
		ProductCoreModel coreInfo = productDto.getCoreModel();
		List<ProductResource> imageRes = productDto.getImageResources();
		List<ProductResource> videoRes = productDto.getVideoResources();
		ProductTxt txt = productDto.getTxt();
		ProductExt ext = productDto.getExt();
		List<ProductSkuDTO> skuDTOs = productDto.getSkus();
		List<ProductTypeAttrSimpleDTO> skuTypeAttrs = productDto.getSkuTypeAttrs();
		List<ProductAttr> proTypeAttrs = productDto.getProTypeAttrs();
		
		// Missing attribute, image and video lists become empty lists, so the size checks, forEach
		// and addAll below need no null tests.
		if (proTypeAttrs == null) {
			proTypeAttrs = Collections.emptyList();
		}
		if (imageRes == null) {
			imageRes = Collections.emptyList();
		}
		if (videoRes == null) {
			videoRes = Collections.emptyList();
		}
		// Keeps at most five images and one video. For example, seven images give subList(0, 5), a
		// view of the first five items of the caller's list.
		if (imageRes.size() > 5) {
			imageRes = imageRes.subList(0, 5);
		}
		if (videoRes.size() > 1) {
			videoRes = videoRes.subList(0, 1);
		}
		// 1.copy Properties
		MyBeanUtils.copyProperties(coreInfo, product);
		// 2.get productTypeId
		ProductCategory proCategory = categoryService.findById(product.getCategoryId());
		// The core model was copied onto the product just above, so the category looked up here
		// reflects the copied values. The type id is final so the anonymous Consumer can capture
		// it and stamp it on every attribute.
		final Integer productTypeId = proCategory.getProductTypeId();
		// set productTypeId to proAttrs
		proTypeAttrs.forEach(new Consumer<ProductAttr>() {
			@Override
			public void accept(ProductAttr bean) {
				bean.setProductTypeId(productTypeId);
			}
		});
		
		// 3.get resouces
		List<ProductResource> resources = new ArrayList<>();
		// Images go in first, so when any image exists it is the first entry. clear() then empties
		// the source lists; on a trimmed subList view it also removes those leading items from the
		// DTO's own list.
		resources.addAll(imageRes);
		resources.addAll(videoRes);
		imageRes.clear();
		videoRes.clear();
		Integer imgResourceId = null;
		// Each resource loads either its image data or, when it has no image id, its video data.
		// The scratch variable holds whichever id is set.
		for (ProductResource it : resources) {
			it.setIsCover(false);
			imgResourceId = it.getImgResourceId();
			if (imgResourceId != null) {
				it.setImageResouce(resourceDataService.findById(imgResourceId));
			} else if ((imgResourceId = it.getVdResourceId()) != null) {
				it.setVideoResource(resourceDataService.findById(imgResourceId));
			}
		}
		// Throws IndexOutOfBoundsException when no resource was sent. A product with only a video
		// gets that video as its cover.
		resources.get(0).setIsCover(true);// first image resource is cover
		String itemCode = Product.getStrId();
		product.setItemCode(itemCode);
		
		// 4.check product
		GlobalConfig config = configService.get();
		Integer currProStatus = product.getStatus();
		Boolean configCheck = config.getConfigAttr().getProductCheck();
		
		// An incoming checked status (on shelf) is downgraded to checking when the platform audit
		// flag or the store's own audit flag is on. The expression reduces to configCheck ||
		// storeCheck: with false/true the result is checking, and with false/false the product
		// stays checked and its shelf time is set to now.
		if (currProStatus == Product.PRODUCT_STATUS_CHECKED) {
			Store store = storeService.findById(product.getStoreId());
			Boolean storeCheck = store.getIsProductAuditEnable();
			if (configCheck || !configCheck && storeCheck) {
				product.setStatus(Product.PRODUCT_STATUS_CHECKING);
			} else {
				product.setShelfTime(new Date());
			}
		}
		
		// 5.get Skus
		List<ProductSku> skus = new ArrayList<>(skuDTOs.size());
		// Both lists stay empty for a product without SKUs, so it is saved with no SKU or
		// SKU-attribute rows.
		List<ProductSkuAttr> skuAttrs = new ArrayList<>(skuTypeAttrs.size());
		if (product.getHasSku()) {
			// Product inventory is the sum of the SKU inventories and is written even when no SKU
			// DTO is sent, in which case it becomes 0.
			int proTotalCount = 0;
			if (!skuDTOs.isEmpty()) {
				SnowFlake snowFlake = null;
				ProductSku sku = null;
				// Integer.MAX_VALUE is the starting value for a running minimum. With SKU prices
				// 19.90 and 15.00 the product sale price becomes 15.00. The price is only set when
				// at least one SKU exists.
				BigDecimal salePrice = new BigDecimal(Integer.MAX_VALUE);
				for (ProductSkuDTO it : skuDTOs) {
					sku = new ProductSku();
					MyBeanUtils.copyProperties(it, sku);
					sku.init();
					salePrice = salePrice.min(it.getSalesPrice());
					// Each new SKU gets its sku number from SnowFlake.nextId(), written as a
					// decimal string.
					snowFlake = new SnowFlake(1);
					String skuNumber = String.valueOf(snowFlake.nextId());
					if (skuNumber == null) {
						throw new GlobalException(ProductErrorCodeEnum.GENERATE_CODE_ERROR);
					}
					sku.setSkuNumber(skuNumber);
					
					List<String> attrCodeList = it.getAttrCodes();
					// Sorting the attribute codes means the same combination gives the same sale
					// attribute code whatever order the client sent. For example, [b2, a1] is
					// joined as a1 then b2. This sorts the DTO's own list in place, so attrCodes
					// must be non-null.
					Collections.sort(attrCodeList);
					String attrCode = ProductSkuDTO.iterableToString(attrCodeList);
					sku.setSaleAttrCode(attrCode);
					skus.add(sku);
					proTotalCount += sku.getInventory();
				}
				//商品售价设置
				product.setSalePrice(salePrice);
			}
			product.setInventory(proTotalCount);
			// One SKU attribute row is made for each pair of type attribute and value. For
			// example, Color with 2 values and Size with 3 values give 5 rows, each stamped with
			// the category's product type id.
			for (ProductTypeAttrSimpleDTO it : skuTypeAttrs) {
				for (ProductTypeAttrValueDTO valueDto : it.getAttrValueList()) {
					ProductSkuAttr skuAttr = new ProductSkuAttr();
					skuAttr.setGroupName(it.getAttrGroupName());
					skuAttr.setAttrName(it.getName());
					skuAttr.setAttrValueCode(valueDto.getAttrCode());
					skuAttr.setAttrValueName(valueDto.getAttrValue());
					skuAttr.setProductTypeId(productTypeId);
					skuAttr.setProductTypeAttrId(it.getId());
					skuAttr.setValueResourceId(valueDto.getValueResourceId());
					skuAttrs.add(skuAttr);
				}
			}
		}
		// 6.get evaluation map
		if (StringUtils.isNotBlank(ext.getEvaluation())) {
			List<Map<String, String>> evaluationList = new ArrayList<>();
			Map<String, String> evaluationMap = null;
			
			for (String it : ext.getEvaluation().split(",")) {
				evaluationMap = ImmutableMap.of("label", it, "labelCount", "0");
				evaluationList.add(evaluationMap);
			}
			ext.setEvaluation(JSON.toJSONString(evaluationList));
		}
		
		// All child entities are attached through the product's add methods before the single save
		// below, and the new statistic row is attached the same way.
		product.addTxt(txt).addSku(skus).addProductExt(ext)
			.addSkuAttr(skuAttrs).addResources(resources).addProductAttr(proTypeAttrs);
		
		ProductStatistic statistic = new ProductStatistic();
		statistic.init();
		product.addProductStatistic(statistic);
		product.init();
		
		// The saved instance replaces the local reference, so the relation loading and events
		// below work on what save returned.
		product = super.save(product);
		
		// After the save, the store, category, and any virtual card template, brand and store
		// category are loaded onto the returned product for the caller and the listeners. Optional
		// ids that are null are skipped.
		Integer storeId = product.getStoreId();
		// init relations
		Store store = storeService.findById(storeId);
		product.setStore(store);
		product.setCategory(categoryService.findById(product.getCategoryId()));
		if (product.getVirtualCardTplId() != null) {
			product.setVirtualCardTpl(virtualCardTplService.findById(product.getVirtualCardTplId()));
		}
		if (product.getBrandId() != null) {
			product.setBrand(brandService.findById(product.getBrandId()));
		}
		if (product.getStoreCategoryId() != null) {
			product.setStoreProductCategory(storeProCateService.findById(product.getStoreCategoryId()));
		}
		
		//处理事件
		if (!product.getSellGoodsSale())
			return product;
		
		// Products not marked for sale return before this point, so they fire no event and send no
		// message. A product still checked after the audit step goes to afterShelf. One submitted
		// as checked but held for platform audit triggers a proNewUpperShelf platform message.
		// When only the store audit flag held it back, nothing is sent.
		Integer shouldProStatus = product.getStatus();
		if (Objects.equals(Product.PRODUCT_STATUS_CHECKED, shouldProStatus)) {
			afterShelf(product);
		} else if (currProStatus == Product.PRODUCT_STATUS_CHECKED && configCheck) {
			// The message data carries the store and product names under sameValues, for the
			// message template to fill in.
			JSONObject data = new JSONObject();
			Map<String, String> extParams = ImmutableMap.of("storeName", store.getStoreName(),
					"productName", product.getName());
			data.put("sameValues", extParams);
			sendPlatformMessage(storeId, data, "proNewUpperShelf", MessageTpl.MESSAGETYPE_SYSTEM);
		}
		return product;
	}
	
	@Override
	public Product updateDto(final ProductDTO productDto) throws GlobalException{
		Product product = productDto.getProduct();
		// The stored product is loaded before anything changes, so its resource, SKU,
		// SKU-attribute and attribute collections supply the old ids used for the diffs below.
		Product oldProduct = super.findById(product.getId());
		ProductCoreModel coreInfo = productDto.getCoreModel();
		List<ProductResource> imageRes = productDto.getImageResources();
		List<ProductResource> videoRes = productDto.getVideoResources();
		ProductTxt txt = productDto.getTxt();
		ProductExt ext = productDto.getExt();
		List<ProductSkuDTO> skuDTOs = productDto.getSkus();
		List<ProductTypeAttrSimpleDTO> skuAttrs = productDto.getSkuTypeAttrs();
		List<ProductAttr> proAttrs = productDto.getProTypeAttrs();
		
		// Starts as DELETE and is reassigned only at the end, from the sale flag and the final
		// status.
		OpType opType = OpType.DELETE;
		Integer id = null;
		
		// 1.copy properties
		MyBeanUtils.copyProperties(coreInfo, product);
		//2.get productTypeId
		ProductCategory proCategory = categoryService.findById(product.getCategoryId());
		final Integer productTypeId = proCategory.getProductTypeId();
		// A null attribute list means the product attributes are left alone: step 8 is skipped as
		// well.
		if (proAttrs != null) {
			proAttrs.forEach(new Consumer<ProductAttr>() {

				@Override
				public void accept(final ProductAttr bean) {
					bean.setProductTypeId(productTypeId);
				}
				
			});
		}
		// Applies the same rules as saveDto: null becomes empty, and the lists are capped at five
		// images and one video.
		if (imageRes == null) {
			imageRes = Collections.emptyList();
		}
		if (videoRes == null) {
			videoRes = Collections.emptyList();
		}
		if (imageRes.size() > 5) {
			imageRes = imageRes.subList(0, 5);
		}
		if (videoRes.size() > 1) {
			videoRes = videoRes.subList(0, 1);
		}
		
		// 3.check product status 
		if (Objects.equals(product.getStatus(), Product.PRODUCT_STATUS_CHECKED)) {
			// Applies the same audit rule as saveDto. The difference is that an existing shelf
			// time is kept, so a product put back on sale keeps its first shelf time.
			Store store = storeService.findById(product.getStoreId());
			GlobalConfig config = configService.get();
			Boolean storeCheck = store.getIsProductAuditEnable();
			Boolean configCheck = config.getConfigAttr().getProductCheck();
			if (configCheck || (!configCheck && storeCheck)) {
				product.setStatus(Product.PRODUCT_STATUS_CHECKING);
			} else {
				if (product.getShelfTime() == null) {
					product.setShelfTime(new Date());
				}
			}
		}
		// Item code and store id are nulled before the update, so values sent by the caller are
		// not passed on for those two fields.
		product.setItemCode(null);
		product.setStoreId(null);
		// The returned product is used from here on. The id variable below is reused as scratch
		// space for each optional relation lookup.
		product = super.update(product);
		
		//init data
		product.setCategory(categoryService.findById(product.getCategoryId()));
		// Each optional relation is reloaded, or set to null when its id is null, so removing a
		// brand or template clears it on the returned object.
		product.setVirtualCardTpl(((id = product.getVirtualCardTplId()) == null)
				? null : virtualCardTplService.findById(id));
		product.setBrand(((id = product.getBrandId()) == null) ? null : brandService.findById(id));
		product.setStoreProductCategory(((id = product.getStoreCategoryId()) == null)
				? null : storeProCateService.findById(id));
		
		// 4.product evaluation
		if (StringUtils.isNotBlank(ext.getEvaluation())) {
			// The old extension row is looked up by the product id. Its stored labels and counts
			// seed a map so that counts survive edits.
			ProductExt oldExt = extService.findById(product.getId());
			Map<String, Object> oldEvalMap = new HashMap<>();
			if (StringUtils.isNotBlank(oldExt.getEvaluation())) {
				// parseArray with Map.class gives raw maps, so each count is carried over with
				// whatever JSON type it was stored as.
				for (Map<String, String> it : JSON.parseArray(oldExt.getEvaluation(), Map.class)) {
					oldEvalMap.put(it.get("label"), it.get("labelCount"));
				}
			}
			
			// Labels that are kept keep their counts, new labels start at "0", and dropped labels
			// lose theirs. For example, old good=3 and slow=1 with new "good,fast" give good=3 and
			// fast=0. The extension and text are updated even when no evaluation is sent.
			Object count = null;
			List<Map<String, Object>> newEvaluations = new ArrayList<>();
			Map<String, Object> newEvalMap = null;
			for (String it : ext.getEvaluation().split(",")) {
				newEvalMap = new HashMap<>();
				count = oldEvalMap.get(it);
				if (count == null) {
					count = "0";
				}
				newEvalMap.put("label", it);
				newEvalMap.put("labelCount", count);
				newEvaluations.add(newEvalMap);
			}
			ext.setEvaluation(JSON.toJSONString(newEvaluations));
		}
		extService.update(ext);
		txtService.update(txt);
		
		// 5.保存商品图片视频
		List<ProductResource> resources = new ArrayList<>();
		// Collects the ids of the resource data to fetch in one batch: image ids from the image
		// list and video ids from the video list.
		List<Integer> newResDataIds = new ArrayList<>();
		newResDataIds.addAll(imageRes.stream().map(ProductResource::getImgResourceId)
				.collect(Collectors.toList()));
		resources.addAll(imageRes);
		if (null != videoRes) {
			resources.addAll(videoRes);
			newResDataIds.addAll(videoRes.stream().map(ProductResource::getVdResourceId)
					.collect(Collectors.toList()));
			videoRes.clear();
		}
		imageRes.clear();
		
		Integer imgResourceId = null;
		for (final ProductResource it: resources) {
			it.setIsCover(false);
			imgResourceId = it.getImgResourceId();
			if (imgResourceId != null) {
				it.setImageResouce(resourceDataService.findById(imgResourceId));
			} else if ((imgResourceId = it.getVdResourceId()) != null) {
				it.setVideoResource(resourceDataService.findById(imgResourceId));
			}
		}
		// first image resource is cover
		resources.get(0).setIsCover(true);
		// As in saveDto, the first resource is the cover and at least one resource must be sent.
		// Old ids come from the stored product, and new ids only from incoming resources that
		// already carry an id.
		List<ProductResource> insertRes = new ArrayList<>();
		List<ProductResource> oldRes = oldProduct.getResources();
		List<Integer> oldResIds = oldRes.stream().map(ProductResource::getId).collect(Collectors.toList());
		List<Integer> newResIds = resources.stream().filter(res -> res.getId() != null)
				.map(ProductResource::getId).collect(Collectors.toList());
		List<Integer> copyOldResIds = new ArrayList<>(oldResIds);
		copyOldResIds.removeAll(newResIds);
		
		//资源数据按id索引
		Map<Integer, ResourcesSpaceData> proResourceData = resourceDataService.findAllById(newResDataIds)
				.stream().collect(Collectors.toMap(ResourcesSpaceData::getId, resData -> resData));
		
		// A resource is updated only when its id belongs to this product's old resources. Any
		// other resource, including one whose id is set but foreign, is linked to the product and
		// inserted. Its image or video data then comes from the batch map built above.
		for (ProductResource it: resources) {
			if ((id = it.getId()) != null && oldResIds.contains(id)) {
				productResService.update(it);// 更新
			} else {
				it.setProduct(product);
				insertRes.add(it);
			}
			if ((id = it.getImgResourceId()) != null) {
				it.setImageResouce(proResourceData.get(id));
			} else {
				id = it.getVdResourceId();
				it.setVideoResource(proResourceData.get(id));
			}
		}
		product.setResources(resources);
		if (insertRes.size() > 0) {
			productResService.saveAll(insertRes);// 插入
		}
		// Old resources whose ids were not sent are deleted. For example, old ids 10, 11 and 12
		// with incoming id 11 delete 10 and 12.
		Integer[] resDelIds = basicGetDiff(oldResIds, newResIds);
		productResService.deleteBatch(resDelIds);// 删除不存在新ids的旧数据
		
		// 6.商品sku 操作
		if (product.getHasSku() && skuDTOs != null && skuAttrs != null) {
			// SKUs and SKU attributes are rewritten only when the product has SKUs and both
			// incoming lists are non-null. Otherwise the stored rows stay untouched.
			List<ProductSku> insertSkus = new ArrayList<>();
			List<ProductSku> oldSkus = oldProduct.getSkus();
			List<Integer> oldSkusIds = oldSkus.stream().map(ProductSku::getId).collect(Collectors.toList());
			// The old SKU ids are copied out before the loaded collection is cleared, so the diff
			// below still sees them.
			oldSkus.clear();
			List<Integer> newSkusIds = skuDTOs.stream().filter(skuDto -> skuDto.getId() != null)
					.map(ProductSkuDTO::getId).collect(Collectors.toList());
			
			int proTotalCount = 0;
			if (!skuDTOs.isEmpty()) {
				SnowFlake snowFlake = null;
				ProductSku sku = null;
				BigDecimal salePrice = new BigDecimal(Integer.MAX_VALUE);
				for (ProductSkuDTO it : skuDTOs) {
					sku = new ProductSku();
					MyBeanUtils.copyProperties(it, sku);
					sku.init();
					salePrice = salePrice.min(sku.getSalesPrice());
					// An existing SKU keeps its stored sku number and sale attribute code, because
					// both are nulled before update. A new SKU gets a fresh SnowFlake number and a
					// sorted attribute code, exactly as in saveDto.
					if (it.getId() != null && oldSkusIds.contains(it.getId())) {
						sku.setSkuNumber(null);//更新时不更新商品编号与sale attr code
						sku.setSaleAttrCode(null);
						skuService.update(sku);// 更新
					} else {
						snowFlake = new SnowFlake(1);
						String skuNumber = String.valueOf(snowFlake.nextId());
						if (skuNumber == null) {
							throw new GlobalException(ProductErrorCodeEnum.GENERATE_CODE_ERROR);
						}
						sku.setSkuNumber(skuNumber);//商品编号
						
						List<String> attrCodeList = it.getAttrCodes();
						Collections.sort(attrCodeList);
						String attrCode = ProductSkuDTO.iterableToString(attrCodeList);
						sku.setSaleAttrCode(attrCode);
						sku.setProduct(product);// 插入
						insertSkus.add(sku);
					}
					// The inventory total counts both updated and inserted SKUs, and the sale
					// price is the lowest price among all incoming SKUs.
					proTotalCount += sku.getInventory();
				}
				//商品售价设置
				product.setSalePrice(salePrice);
				if (insertSkus.size() > 0) {
					insertSkus = skuService.saveAll(insertSkus);
				}
			}
			// A second product update runs only when the total changed. For example, a stored 10
			// with SKUs of 4 and 8 gives 12, so inventory is rewritten.
			if (product.getInventory() != proTotalCount) {
				product.setInventory(proTotalCount);
				product = super.update(product);
			}
			
			// Stored SKUs whose ids were not sent are deleted.
			Integer[] skuDelIds = basicGetDiff(oldSkusIds, newSkusIds);
			skuService.deleteBatch(skuDelIds);// 删除不存在新ids的旧数据
			
			// 7.获得商品销售属性表, 更新或者插入
			List<ProductSkuAttr> insertSkuAttrs = new ArrayList<>();
			List<ProductSkuAttr> oldSkuAttrs = oldProduct.getSkuAttrs();
			List<Integer> oldSkuAttrsIds = oldSkuAttrs.stream().map(ProductSkuAttr::getId)
					.collect(Collectors.toList());
			List<Integer> newSkuAttrsIds = new ArrayList<>();
			// SKU attribute rows are matched to old rows by type attribute id and value code, not
			// by row id. A match is updated in place with the new names and resource id and keeps
			// its id. A non-match is inserted with its type id, attribute id and value code.
			for (ProductTypeAttrSimpleDTO it: skuAttrs) {
				for (ProductTypeAttrValueDTO valueDto: it.getAttrValueList()) {
					ProductSkuAttr skuAttr = new ProductSkuAttr();
					skuAttr.setGroupName(it.getAttrGroupName());
					skuAttr.setAttrName(it.getName());
					skuAttr.setAttrValueName(valueDto.getAttrValue());
					skuAttr.setValueResourceId(valueDto.getValueResourceId());
					ProductSkuAttr fSkuAttr = getSkuAttr(oldSkuAttrs, it.getId(), valueDto.getAttrCode());
					if (null != fSkuAttr) {//更新
						skuAttr.setId(fSkuAttr.getId());
						newSkuAttrsIds.add(fSkuAttr.getId());
						skuAttrService.update(skuAttr);
					} else {
						skuAttr.setProductTypeId(productTypeId);
						skuAttr.setProductTypeAttrId(it.getId());
						skuAttr.setAttrValueCode(valueDto.getAttrCode());
						skuAttr.setProduct(product);//插入
						insertSkuAttrs.add(skuAttr);
					}
				}
			}
			if (insertSkuAttrs.size() > 0) {
				skuAttrService.saveAll(insertSkuAttrs);
			}
			// Old rows that no incoming pair matched are deleted. For example, dropping the value
			// "red" from Color deletes that row.
			Integer[] skuAttrDelIds = basicGetDiff(oldSkuAttrsIds, newSkuAttrsIds);
			skuAttrService.deleteBatch(skuAttrDelIds);// 删除不存在新ids的旧数据
			oldSkuAttrsIds.clear();
		}
		
		// 8.获得商品不重要属性表
		if (proAttrs != null) {
			// Product attributes follow the same id-based diff as resources: known ids are
			// updated, all others are inserted, and old ids that were not sent are deleted.
			List<ProductAttr> insertAttr = new ArrayList<>();
			List<ProductAttr> oldAttrs = oldProduct.getProductAttrs();
			List<Integer> oldAttrsIds = oldAttrs.stream().map(ProductAttr::getId)
					.collect(Collectors.toList());
			oldAttrs.clear();
			List<Integer> newAttrsIds = proAttrs.stream().filter(attr -> attr.getId() != null)
					.map(ProductAttr::getId).collect(Collectors.toList());
			for (ProductAttr it: proAttrs) {
				if (it.getId() != null && oldAttrsIds.contains(it.getId())) {
					attrService.update(it);// 更新
				} else {
					it.setProduct(product);
					insertAttr.add(it);
				}
			}
			if (insertAttr.size() > 0) {
				attrService.saveAll(insertAttr);// 插入
			}
			Integer[] attrDelIds = basicGetDiff(oldAttrsIds, newAttrsIds);
			attrService.deleteBatch(attrDelIds);// 删除不存在新ids的旧数据
		}
		
		// Resolves to UPDATE only for a product on sale whose status is checked. It is DELETE when
		// the product is not for sale, when it is checking, and for any other status, which keeps
		// the initial value. So every update fires a listener event.
		Boolean isSale = product.getSellGoodsSale();
		Integer proStatus = product.getStatus();
		if (!isSale) {
			opType = OpType.DELETE;
		} else if (Objects.equals(proStatus, Product.PRODUCT_STATUS_CHECKED)) {
			opType = OpType.UPDATE;
		} else if (Objects.equals(proStatus, Product.PRODUCT_STATUS_CHECKING)) {
			opType = OpType.DELETE;
		}
		eventAdapter(product, opType);
		return product;
	}
	
	// Read-only transaction. The category must be loaded with its product type, and the attributes
	// come from proAttrService rather than from the product entity.
	@Override
	@Transactional(readOnly = true, rollbackFor = { Exception.class })
	public ProductBackVO getInfoBack(Integer id) throws GlobalException {
		ProductBackVO productVO = new ProductBackVO();
		// 1.get product info
		Product product = super.findById(id);
		List<ProductResource> resources = product.getResources();
		ProductTxt txt = product.getTxt();
		ProductExt ext = product.getExt();
		ProductCategory productCategory = product.getCategory();
		ProductType productType = productCategory.getProductType();
		List<ProductSku> skus = product.getSkus();
		List<ProductSkuAttr> skuAttrs = product.getSkuAttrs();
		List<ProductAttr> proAttrs = proAttrService.listByProId(id);
		// Both maps are keyed by type attribute id and hold the product's chosen values merged
		// with each attribute's full value list. Each map's values are then sorted by
		// ProductTypeAttrVO's natural order.
		Map<Integer, ProductTypeAttrVO> nSaleAttrHash = viewNSaleProAttr(product, proAttrs);
		Map<Integer, ProductTypeAttrVO> saleAttrHash = viewSaleProAttr(product, skuAttrs);
		
		// 2.重要属性值
		List<ProductTypeAttrVO> saleAttrVoList = new ArrayList<>(saleAttrHash.values());
		Collections.sort(saleAttrVoList);
		
		// 3.不重要属性值
		List<ProductTypeAttrVO> nSaleAttrVoList = new ArrayList<>(nSaleAttrHash.values());
		Collections.sort(nSaleAttrVoList);
		Map<String, Object> proTypeAttrs = new HashMap<>();
		proTypeAttrs.put("saleAttrs", saleAttrVoList);
		
		// 4.不重要属性值组合
		List<ProductTypeAttrVO> blankGruopAttr = new ArrayList<>();
		// groupingBy throws NullPointerException on a null key, so attributes with a blank group
		// name are given the placeholder group "其它" before grouping.
		nSaleAttrVoList.stream().filter(attrVo -> StringUtils.isBlank(attrVo.getAttrGroupName()))
			.forEach(new Consumer<ProductTypeAttrVO>() {
				@Override
				public void accept(ProductTypeAttrVO t) {
					t.setAttrGroupName("其它");
					blankGruopAttr.add(t);
				}
			});
		// Each group becomes a map holding its group name and its list of attribute VOs, and the
		// list of these maps is stored under nsaleAttrs.
		Map<String, List<ProductTypeAttrVO>> nSaleRuleMap = nSaleAttrVoList.stream()
				.collect(Collectors.groupingBy(ProductTypeAttrVO::getAttrGroupName));
		List<Map<String, Object>> nsales = new ArrayList<>();
		
		Map<String, Object> hashNsales = null;
		for (Entry<String, List<ProductTypeAttrVO>> entry : nSaleRuleMap.entrySet()) {
			hashNsales = new HashMap<>();
			List<ProductTypeAttrVO> value = entry.getValue();
			if (null == value) {
				hashNsales.put("attrs", new ArrayList<>());
			} else {
				hashNsales.put("attrs", value);
			}
			hashNsales.put("attrGroupName", entry.getKey());
			nsales.add(hashNsales);
		}
		proTypeAttrs.put("nsaleAttrs", nsales);
		// 其它属性值重新还原为null
		for (int i = 0; i < blankGruopAttr.size(); i++) {
			// The placeholder is reset afterwards. The grouped lists hold the same VO objects, so
			// the "其它" entry keeps its key while its attributes show a null group name again.
			blankGruopAttr.get(i).setAttrGroupName(null);
		}
		
		// The core model is filled back from the product, so the edit form gets the same fields it
		// sends in updateDto.
		ProductCoreModel coreModel = new ProductCoreModel();
		MyBeanUtils.copyProperties(product, coreModel);
		//查询产品商家服务
		List<SysConsumerService> proConsumerServices = extService.getConsumerServerList(id, null);
		productVO.setProduct(product).setCoreModel(coreModel).setResources(resources).setTxt(txt)
					.setExt(ext).setSkus(skus).setProAttrs(proAttrs).setSkuTypeAttrs(skuAttrs)
					.setProTypeAttrs(proTypeAttrs).setProConsumerServices(proConsumerServices)
					.setProductType(productType);
		
		return productVO;
	}

	// Storefront detail. Display status is chosen in this order: deleted first, then off-shelf
	// when the store is not on or the product is not checked, otherwise on-shelf.
	@Override
	public ProductFrontVO getInfoFront(Integer id) throws GlobalException {
		Product bean = super.findById(id);
		ProductFrontVO ret = null;

		Store store = storeService.findById(bean.getStoreId());
		Integer proStatus = ProductConstants.PRODUCT_STATUS_ONSAELF;
		Boolean hasSkuAttr = false;// 表示没有sku属性
		if (bean.getHasDeleted()) {
			proStatus = ProductConstants.PRODUCT_STATUS_HASDELETED;
		} else if (!Store.STORE_STATUS_ON.equals(store.getStatus()) 
				|| !Product.PRODUCT_STATUS_CHECKED.equals(bean.getStatus())) {
			proStatus = ProductConstants.PRODUCT_STATUS_OFFSHELVE;
		}

		// 商品图片各个图片资源
		List<ProductResource> imageResources = new ArrayList<>();
		List<ProductResource> videoResources = new ArrayList<>();
		// A resource with image data goes to the image list, and every other resource is treated
		// as a video.
		for (ProductResource it : bean.getResources()) {
			if (it.getImageResouce() != null) {
				imageResources.add(it);
			} else {
				videoResources.add(it);
			}
		}
		// 商品搭配数据
		List<ProductCombonVO> combons = null;
		// Each combination entry shows the combined product's name, sale price and first resource,
		// so a combined product must have at least one resource.
		if (bean.getCombons() != null) {
			combons = new ArrayList<>();
			ProductCombonVO combonVO = null;
			for (ProductCombon it : bean.getCombons()) {
				combonVO = new ProductCombonVO(it.getId(), it.getCombineProId(),
						it.getCombineProduct().getName(),
						it.getCombineProduct().getSalePrice(),
						it.getCombineProduct().getResources().get(0));
				combons.add(combonVO);
			}
		}

		// 商品销售属性数据
		List<Map<String, Object>> skuAttrs = null;
		// SKU attributes are grouped by attribute name, for example Color and Size, into maps
		// holding the name and its rows. hasSkuAttr becomes true only when this grouping happens.
		if (bean.getHasSku() && bean.getSkuAttrs() != null && bean.getSkuAttrs().size() != 0) {
			Map<String, List<ProductSkuAttr>> skuAttrMap = bean.getSkuAttrs().stream()
					.collect(Collectors.groupingBy(ProductSkuAttr::getAttrName));
			skuAttrs = new ArrayList<>();
			Map<String, Object> skuAttrTp = null;
			List<ProductSkuAttr> attrs = null;
			for (Entry<String, List<ProductSkuAttr>> it : skuAttrMap.entrySet()) {
				skuAttrTp = new HashMap<>();
				if ((attrs = it.getValue()) != null) {
					skuAttrTp.put("attrs", attrs);
				} else {
					skuAttrTp.put("attrs", new ArrayList<>());
				}
				skuAttrTp.put("attrName", it.getKey());
				skuAttrs.add(skuAttrTp);
			}
			hasSkuAttr = true;
		}
		//查询商家所有促销活动
		List<Promote> storePromotes = promoteService.getPromotes(false, bean.getStoreId(), null);
		List<Promote> promotes = new ArrayList<>();
		Promote promote = null;
		boolean matchPro = false;
		// Only enabled promotions are kept, and only when their scope matches. All-scope always
		// applies. Category scope applies when the product's category is among the promotion's
		// categories, and include-product scope applies when the product id is in its id list. Any
		// other scope is skipped.
		for (int i = 0; i < storePromotes.size(); i++) {
			promote = storePromotes.get(i);
			if (promote.getEnable()) {
				if (Promote.PROMOTE_SCOPE_ALL.equals(promote.getPromoteScope())) {
					promotes.add(promote);
				} else if (Promote.PROMOTE_SCOPE_CATE.equals(promote.getPromoteScope())) {
					//促销活动只针对某些分类商品
					matchPro = promote.getCtgs().stream().map(ProductCategory::getId)
										.collect(Collectors.toList())
											.contains(bean.getCategoryId());
					if (matchPro) {
						promotes.add(promote);
					}
				} else if (Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT.equals(promote.getPromoteScope())) {
					matchPro = promote.getIncludeProductIds().contains(bean.getId());
					if (matchPro) {
						promotes.add(promote);
					}
				}
			}
		}
		List<SysConsumerService> proConsumerServices = extService
				.getConsumerServerList(id, true, true);
		// skuAttrs and combons stay null when there is nothing to show, and the view object
		// receives them as null.
		ret = new ProductFrontVO(bean, bean.getTxt(), imageResources, videoResources, 
				skuAttrs, bean.getSkus(), combons, proStatus, hasSkuAttr,
						proConsumerServices, bean.getStatistic(), promotes, bean.getExt());
		return ret;
	}
	
	/**
	 * 默认一定查询到type attr value
	 * 商品上架获取不重要属性, 后台查询用
	 * @param product
	 * @param proAttrs
	 */
	private Map<Integer, ProductTypeAttrVO> viewNSaleProAttr(Product product, List<ProductAttr> proAttrs) throws GlobalException{
		
		// Builds a map keyed by type attribute id. First, the product's chosen values are looked
		// up by code and marked with the flag set to true. Then every non-sale attribute of the
		// store and product type adds its full value list, so attributes the product left empty
		// still appear.
		ProductCategory category = product.getCategory();
		ProductTypeAttrValue attrValue = null;
		ProductTypeAttr typeAttr = null;
		ProductTypeAttrVO typeAttrVO = null;
		//1.查询不重要的属性
		List<ProductTypeAttr> nSaleAttrs = typeAttrService.findByParams(product.getStoreId(), false, category.getProductTypeId());
		//2.查询不重要属性 value attr
		List<String> nSaleCodes = proAttrs.stream()
				.filter(proAttr -> ProductTypeAttr.VALUE_TYPE_TEXT != proAttr.getProductTypeAttr()
						.getValueType() && StringUtils.isNotBlank(proAttr.getAttrVc()))
				.map(ProductAttr::getAttrVc).collect(Collectors.toList());
		// Text-valued attributes and blank codes are left out of this lookup. Every product
		// attribute must have its type attribute loaded, because the filter reads its value type.
		List<ProductTypeAttrValue> proNSaleValueList = attrValueService.findByCode(nSaleCodes);
		//3.不重要属性值数据
		Map<Integer, ProductTypeAttrVO> nSaleAttrHash = new HashMap<>();
		
		for (int i = 0; i < proNSaleValueList.size(); i++) {
			attrValue = proNSaleValueList.get(i);
			typeAttr = attrValue.getAttr();
			typeAttrVO = nSaleAttrHash.get(typeAttr.getId());
			if (null == typeAttrVO) {
				typeAttrVO = new ProductTypeAttrVO();
				MyBeanUtils.copyProperties(typeAttr, typeAttrVO);
				nSaleAttrHash.put(typeAttrVO.getId(), typeAttrVO);
			}
			typeAttrVO.convertAndSetValue(attrValue, true, null);
		}
		proNSaleValueList.clear();
		// The second pass adds attributes with no chosen value as new entries. For an existing
		// entry, it adds the full value list.
		for (int i = 0; i < nSaleAttrs.size(); i++) {
			typeAttr = nSaleAttrs.get(i);
			typeAttrVO = nSaleAttrHash.get(typeAttr.getId());
			if (null == typeAttrVO) {
				typeAttrVO = new ProductTypeAttrVO();
				MyBeanUtils.copyProperties(typeAttr, typeAttrVO);
				nSaleAttrHash.put(typeAttrVO.getId(), typeAttrVO);
			}
			typeAttrVO.convertAndSetValue(typeAttr.getAttrValueList());
		}
		nSaleAttrs.clear();
		return nSaleAttrHash;
	}

	/**
	 * 获取销售属性, 销售属性不会因type存在而没有对应的shop value
	 * 商品上架获取销售属性, 后台查询用
	 * @param product
	 * @param skuAttrs
	 * @throws GlobalException 
	 */
	private Map<Integer, ProductTypeAttrVO> viewSaleProAttr(Product product, List<ProductSkuAttr> skuAttrs) throws GlobalException {
		
		// Works like viewNSaleProAttr, but for sale attributes. Each chosen value also carries the
		// resource data of the matching SKU attribute row.
		ProductCategory category = product.getCategory();
		ProductTypeAttrValue attrValue = null;
		ProductTypeAttr typeAttr = null;
		ProductTypeAttrVO typeAttrVO = null;
		
		//1.销售属性值数据
		Map<Integer, ProductTypeAttrVO> saleAttrHash = new HashMap<>();
		
		// With no SKU attributes this block is skipped, and the map holds only the full value
		// lists from the second pass.
		if (skuAttrs != null && !skuAttrs.isEmpty()) {
			List<String> saleCodes = skuAttrs.stream().map(ProductSkuAttr::getAttrValueCode)
					.collect(Collectors.toList());
			List<ProductTypeAttrValue> proSaleValueList = attrValueService.findByCode(saleCodes);
			//2.商品已选的销售属性值
			ProductSkuAttr skuAttr = null;
			for (int i = 0; i < proSaleValueList.size(); i++) {
				attrValue = proSaleValueList.get(i);
				typeAttr = attrValue.getAttr();
				typeAttrVO = saleAttrHash.get(typeAttr.getId());
				if (null == typeAttrVO) {
					typeAttrVO = new ProductTypeAttrVO();
					MyBeanUtils.copyProperties(typeAttr, typeAttrVO);
					saleAttrHash.put(typeAttrVO.getId(), typeAttrVO);
				}
				// The SKU attribute row is found by type attribute id and value code. When none
				// matches, null resource data is passed.
				skuAttr = getSkuAttr(skuAttrs, attrValue.getAttr().getId(), attrValue.getAttrCode());
				typeAttrVO.convertAndSetValue(attrValue, true, skuAttr == null ? null : skuAttr.getResourceData());
			}
			saleCodes.clear();
			proSaleValueList.clear();
		}
		List<ProductTypeAttr> saleAttrs = typeAttrService.findByParams(product.getStoreId(), 
				true, category.getProductTypeId());
		for (int i = 0; i < saleAttrs.size(); i++) {
			typeAttr = saleAttrs.get(i);
			typeAttrVO = saleAttrHash.get(typeAttr.getId());
			if (null == typeAttrVO) {
				typeAttrVO = new ProductTypeAttrVO();
				MyBeanUtils.copyProperties(typeAttr, typeAttrVO);
				saleAttrHash.put(typeAttrVO.getId(), typeAttrVO);
			}
			typeAttrVO.convertAndSetValue(typeAttr.getAttrValueList());
		}
		saleAttrs.clear();
		
		return saleAttrHash;
	}

	@Override
	public List<Product> changeStatus(ChangeStatusDTO bean, ProductOperateEnum operate)
			throws GlobalException {
		// Every operation is applied product by product. A failing product rolls back the earlier
		// ones, because the class-level transaction covers the whole call.
		List<Product> products = super.findAllById(Arrays.asList(bean.getIds()));
		OpType opType = null;
		JSONObject data = null;
		
		for (Product it : products) {
			// Reset for each product, so an event chosen for one product never carries over to the
			// next.
			opType = null;
			switch (operate) {
			// Only a product that was checked fires a delete event. A null reason is stored and
			// sent as an empty string in the proOffshelve store message.
			case OFFSHELVE:// 商家, 平台下架
				if (Objects.equals(it.getStatus(), Product.PRODUCT_STATUS_CHECKED)) {
					opType = OpType.DELETE;
				}
				it.setStatus(Product.PRODUCT_STATUS_OFFSHELVE);
				String reason = bean.getData() == null ? "" : bean.getData().toString();
				it.setRefuseReason(reason);
				it = super.update(it);
				data = new JSONObject();
				
				Map<String, String> offShelveExtParams = ImmutableMap.of("productName", it.getName(), "reason", reason);
				data.put("sameValues", offShelveExtParams);
				sendStoreMessage(it.getStoreId(), data, "proOffshelve", MessageTpl.MESSAGETYPE_STORE);
				break;
			case RECYLE:// 商家, 平台删除
				if (Objects.equals(it.getStatus(), Product.PRODUCT_STATUS_CHECKED)) {
					opType = OpType.DELETE;
				}
				it.setStatus(Product.PRODUCT_STATUS_RECYLE);
				it = super.update(it);
				break;
			// With either audit flag on, the product moves to checking with no event. Otherwise it
			// is checked at once, with the shelf time set to now and an update event when it is
			// for sale. Both branches break, so there is no fall-through into PASS.
			case TOCHECK://平台, 商家审核
				Store tckStore = storeService.findById(it.getStoreId());
				GlobalConfig config = configService.get();
				Boolean storeCheck = tckStore.getIsProductAuditEnable();
				Boolean configCheck = config.getConfigAttr().getProductCheck();
				if (configCheck || !configCheck && storeCheck) {
					it.setStatus(Product.PRODUCT_STATUS_CHECKING);
					break;
				} else {
					it.setStatus(Product.PRODUCT_STATUS_CHECKED);
					it.setShelfTime(new Date());
					if (it.getSellGoodsSale()) {
						opType = OpType.UPDATE;
					}
					it = super.update(it);
					break;
				}
			// PASS and UPPERSHELF share this branch. It keeps an existing shelf time, clears the
			// refusal reason and fires an update event for products on sale; only the message code
			// differs, proAuditPass or proUpperShelf.
			case PASS:
			case UPPERSHELF:// 商家, 平台审核通过直接更新了
				if (it.getShelfTime() == null) {
					it.setShelfTime(new Date());
				}
				it.setStatus(Product.PRODUCT_STATUS_CHECKED);
				it.setRefuseReason("");
				if (it.getSellGoodsSale()) {
					opType = OpType.UPDATE;
				}
				it = super.update(it);
				data = new JSONObject();
				
				if (operate == ProductOperateEnum.PASS) {
					Map<String, String> passExtParams = ImmutableMap.of("productName", it.getName());
					data.put("sameValues", passExtParams);
					sendStoreMessage(it.getStoreId(), data, "proAuditPass", MessageTpl.MESSAGETYPE_STORE);
				} else if (operate == ProductOperateEnum.UPPERSHELF) {
					Map<String, String> UppershelfExtParams = ImmutableMap.of("productName", it.getName());
					data.put("sameValues", UppershelfExtParams);
					sendStoreMessage(it.getStoreId(), data, "proUpperShelf", MessageTpl.MESSAGETYPE_STORE);
				}
				break;
			// A rejection always fires a delete event, whatever the previous status or sale flag.
			// A null reason keeps the old one, and a blank reason is sent as "".
			case REJECT:// 平台商家审核拒绝
				it.setStatus(Product.PRODUCT_STATUS_REJECT);
				if (null != bean.getData()) {
					it.setRefuseReason(bean.getData().toString());
				}
				it = super.update(it);
				opType = OpType.DELETE;
				
				data = new JSONObject();
				Map<String, String> rejectExtParams = ImmutableMap.of("productName", it.getName(), 
						"reason", StringUtils.defaultIfBlank(it.getRefuseReason(), ""));
				data.put("sameValues", rejectExtParams);
				sendStoreMessage(it.getStoreId(), data, "proAuditUnPass", MessageTpl.MESSAGETYPE_STORE);
				break;
			// Restoring moves the product to storage status with no event and no message.
			case RESTORE:// 平台, 商家恢复
				it.setStatus(Product.PRODUCT_STATUS_STORAGE);
				it = super.update(it);
				break;
			// Any other operation throws ILLEGAL_PARAM after logging, which rolls back the changes
			// already made to earlier products in this call.
			default:
				LOGGER.info("operate is mismatching -->{}", operate);
				throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
			}
			// The event for each product fires after that product's update.
			if (opType != null) {
				eventAdapter(it, opType);
			}
		}
		return products;
	}

	@Override
	public List<Product> removes(Integer[] ids) throws GlobalException {
		// The products are deleted first, and the returned list is used to reach their child
		// collections. Extension, text and statistic rows are deleted by the same id array because
		// they are keyed by product id.
		List<Product> list = super.delete(ids);
		extService.delete(ids);
		txtService.delete(ids);
		statisticService.delete(ids);
		// For each deleted product, its SKU attributes, resources, SKUs, attributes and
		// combinations are deleted, then afterDelete notifies the listeners.
		for (Product product : list) {
			skuAttrService.delete(product.getSkuAttrs());
			productResService.delete(product.getResources());
			skuService.delete(product.getSkus());
			attrService.delete(product.getProductAttrs());
			combonService.delete(product.getCombons());
			afterDelete(product);
		}
		return list;
	}

	// afterShelf, afterUpdate and afterDelete each make sure the listeners are loaded first, then
	// call the matching method on every listener in the collection's order.
	@Override
	public void afterShelf(Product product) {
		initProductListeners();
		
		if (productListeners != null) {
			for (ProductListener listener : productListeners) {
				listener.afterShelf(product);
			}
		}
	}
	
	@Override
	public void afterUpdate(Product product) {
		initProductListeners();
		
		if (productListeners != null) {
			for (ProductListener listener : productListeners) {
				listener.afterUpdate(product);
			}
		}
	}

	@Override
	public void afterDelete(Product product) {
		initProductListeners();
		
		if (productListeners != null) {
			for (ProductListener listener : productListeners) {
				listener.afterDelete(product);
			}
		}
	}

	// Returns as soon as the thread starts. The index update runs on the new LuceneThread, with
	// afterSecond as its delay argument.
	@Override
	public void updateLocal(Integer productId, ProductLucene productLucene) throws GlobalException {
		//延迟更新index
		new LuceneThread(OpType.LOCAL_UPDATE, productId, afterSecond, productLucene).start();
	}

	public Collection<ProductListener> getProductListeners() {
		return productListeners;
	}

	public void setProductListeners(Collection<ProductListener> productListeners) {
		this.productListeners = productListeners;
	}
	
	/** 按操作类型分发商品事件
	 * @param product
	 * @param opType
	 */
	private void eventAdapter(Product product, OpType opType) {
		// CREATE goes to afterShelf. Any OpType other than CREATE, UPDATE or DELETE, including
		// null, does nothing.
		if (OpType.CREATE == opType) {
			afterShelf(product);
		} else if (OpType.UPDATE == opType) {
			afterUpdate(product);
		} else if (OpType.DELETE == opType) {
			afterDelete(product);
		}
	}
	
	/** 返回source中不在cut中的id
	 * @param source 
	 * @param cut
	 * @return
	 */
	private Integer[] basicGetDiff(List<Integer> source, List<Integer> cut) {
		// Computes a set difference that keeps source order and duplicates. For example, source 3,
		// 5, 7 and cut 5 give [3, 7]. A HashSet makes each lookup constant time, and null ids in
		// either list are handled.
		List<Integer> result = new ArrayList<>();
		Set<Integer> destinationSet = new HashSet<>(cut);
		for (Integer integer : source) {
			if (!destinationSet.contains(integer)) {
				result.add(integer);
			}
		}
		Integer[] resultIds = new Integer[result.size()];
		result.toArray(resultIds);
		return resultIds;
	}
	
	private void initProductListeners() {
		// The lookup runs only while the field is null. A context with no ProductListener beans
		// yields an empty, non-null collection, so it is not repeated on later events.
		if (getProductListeners() == null) {
			@SuppressWarnings("unchecked")
			Map<String, ProductListener> listeners = (Map<String, ProductListener>) ApplicationContextProvider
					.getBeansOfType(ProductListener.class);
			setProductListeners(listeners.values());
		}
	}
	
	private ProductSkuAttr getSkuAttr(List<ProductSkuAttr> skuAttrs, 
			Integer typeAttrId, String valueCode) throws GlobalException{
		// Returns null when the list or type attribute id is missing or the code is blank.
		// Otherwise it scans in order and returns the first row matching both the type attribute
		// id and the value code.
		if (skuAttrs == null || typeAttrId == null || StringUtils.isBlank(valueCode)) {
			return null;
		}
		
		for (ProductSkuAttr skuAttr : skuAttrs) {
			if (Objects.equals(typeAttrId, skuAttr.getProductTypeAttrId())
					&& Objects.equals(valueCode, skuAttr.getAttrValueCode())) {
				return skuAttr;
			}
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = { Exception.class })
	public List<Product> getList(Integer ctgId, Integer storeId, Integer brandId,
			Integer status, Integer storeCtgId, Integer promoteId, Paginable paginable) 
					throws GlobalException {
		return dao.getList(ctgId, storeId, brandId, status, storeCtgId, promoteId, paginable);
	}
	
	// Only a product that is not deleted and belongs to the given store is returned.
	@Override
	public Product findByItemNumber(String itemNumber, Integer storeId) throws GlobalException {
		Product product = dao.findByItemNumberAndStoreIdAndHasDeleted(itemNumber, storeId, false);
		return product;
	}

	@Override
	public List<ProductFrontVO> getListFront(Integer storeId, Integer categoryId,
			Integer contentSize) throws GlobalException {
		// Only checked products are listed. Each view object keeps just the product and its first
		// resource, so every listed product needs at least one resource.
		List<Product> productList = dao.getList(categoryId, storeId, contentSize, 
				Arrays.asList(Product.PRODUCT_STATUS_CHECKED), false);
		
		List<ProductFrontVO> result = new ArrayList<>();
		ProductFrontVO vo = null;
		for (Product it : productList) {
			//这里只需要查询product resource即可, 不需要查询resource data
			vo = new ProductFrontVO();
			vo.setProduct(it).setResources(Arrays.asList(it.getResources().get(0)));
			result.add(vo);
		}
		return result;
	}

	// Builds a page of slim view objects, each holding the first resource and the statistic, and
	// keeps the query's total element count so paging stays correct.
	@Override
	public Page<ProductFrontVO> getPageFront(String name, Double minPrice, Double maxPrice,
			Integer storeId, Pageable pageable) throws GlobalException {
		Page<Product> rsData = dao.getPage(name, minPrice, maxPrice, storeId, false, pageable);
		List<ProductFrontVO> voList = new ArrayList<>();
		ProductFrontVO vo = null;
		for (Product it : rsData.getContent()) {
			vo = new ProductFrontVO(it, null, Arrays.asList(it.getResources().get(0)),
					null, null, null, it.getStatistic());
			voList.add(vo);
		}
		
		return new PageImpl<ProductFrontVO>(voList, pageable, rsData.getTotalElements());
	}

	@Override
	public List<Product> recommendList(Member member, Integer resultSize) throws GlobalException {
		List<Product> result = new ArrayList<>();
		// Products the member visits often come first, and tracks without a product are skipped.
		// The remaining slots are filled from the top statistics list. For example, a size of 8
		// with 3 tracked products asks for 5 more. resultSize must be non-null because it is
		// unboxed.
		if (member != null) {
			List<MemberMyTracks> tracks = memTrackService.findOftenInfoByMember(member.getId(), resultSize);
			for (MemberMyTracks it : tracks) {
				if (it.getProduct() != null) {
					result.add(it.getProduct());
				}
			}
			resultSize = resultSize - result.size();
		}
		if (resultSize > 0) {
			List<ProductStatistic> proStatistics = proStatisticService.getListTop(resultSize);
			for (ProductStatistic it : proStatistics) {
				result.add(it.getProduct());
			}
		}
		return result;
	}

	@Override
	public ProductFrontVO proReportInfo(Integer productId) throws GlobalException {
		Product product = super.findById(productId);
		return new ProductFrontVO(product);
	}
	
	// The three statistic callbacks delegate directly to productStatisticService and return its
	// updated statistic row.
	@Override
	public ProductStatistic afterCustomerCollect(Product product, boolean isCancel)
			throws GlobalException {
		return productStatisticService.afterCustomerCollect(product, isCancel);
	}

	@Override
	public ProductStatistic afterOrderComment(Product product, Float score) throws GlobalException {
		return productStatisticService.afterOrderComment(product, score);
	}

	@Override
	public ProductStatistic afterOrderOp(OrderItem item, Short orderOp) throws GlobalException {
		return productStatisticService.afterOrderOp(item, orderOp);
	}
	
	@Override
	public Long countByStatus(Integer status, Date startTime, Date endTime) throws GlobalException {
		return dao.countByStatus(status, startTime, endTime, false);
	}

	@Override
	public List<SortCategoryDTO> statisticsCategoryInfo(Date startTime, Date endTime) throws GlobalException {
		List<Tuple> queryResult = dao.getCategoryInfoByCreateTimeAndGroup(startTime, endTime, false);
		List<SortCategoryDTO> result = new ArrayList<>();
		SortCategoryDTO categoryDto = null;
		for (Tuple it : queryResult) {
			// Tuple columns map as follows: 0, 2 and 3 become Integers, column 1 is a Long
			// converted to BigDecimal, and the last argument is true when column 4 is null.
			categoryDto = new SortCategoryDTO(it.get(0, Integer.class), it.get(2, Integer.class), 
					it.get(3, Integer.class), BigDecimal.valueOf(it.get(1, Long.class)), 
					it.get(4, Integer.class) == null);
			result.add(categoryDto);
		}
		return result;
	}

	@Override
	public Long statisticsCategoryTotalCount(Date startTime, Date endTime) throws GlobalException {
		return dao.getCategoryCountByCreateTime(startTime, endTime, false);
	}

	@Override
	public Page<Product> getProductByIds(List<Integer> ids, Integer storeId, Pageable pageable) throws GlobalException {
		return dao.getPageByIds(ids, storeId, pageable);
	}

	@Override
	public Page<Product> getProductByCategoryIds(List<Integer> ids, Integer storeId, Pageable pageable) throws GlobalException {
		return dao.getPageByCategoryIds(ids, storeId, pageable);
	}
	
	// The message goes to the store's own user, using that user's mobile and email. A
	// GlobalException is logged and not rethrown, so a failed message never rolls back the status
	// change that triggered it.
	private void sendStoreMessage(Integer toStoreId, JSONObject data, String msgCode, Short msgType) {
		try {
			StoreUser storeUser = storeUserService.findSelfUser(toStoreId);
			mqSendMessageService.sendStoreMsg(toStoreId, storeUser.getMobile(), storeUser
					.getEmail(), msgCode, msgType, data);
		} catch (GlobalException e) {
			LOGGER.error("sendStoreMessage error. toStoreId: {},data: {},msgCode: {},msgType: {}",
					toStoreId, data, msgCode, msgType);
		}
	}
	
	private void sendPlatformMessage(Integer fromStoreId, JSONObject data, String msgCode, Short msgType) {
		try {
			// Sent as coming from a store, with null mobile and email. As with store messages, a
			// GlobalException is only logged, so a failed send leaves the saved product in place.
			mqSendMessageService.sendPlatformMsg(fromStoreId, 
					MessageFromTypeEnum.STORE, null, null, msgCode, msgType, data);
		} catch (GlobalException e) {
			LOGGER.error("sendMsg error. fromStoreId: {},data: {},msgCode: {},msgType: {}",
					fromStoreId, data, msgCode, msgType);
		}
	}

}
