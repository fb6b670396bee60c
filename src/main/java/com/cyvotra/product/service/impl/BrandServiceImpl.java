/*
 * Drives a brand through numeric review statuses and notifies the store or platform after some of
 * the transitions. commit moves a brand to status 2 unless it is already 2 or 4. quit moves 2 back
 * to 1, brandAdopt moves 2 to 4, and updateNotThrough moves 2 to 3 with a remark, so only a brand
 * in status 2 can be approved, rejected or withdrawn. Each transition reads the entity through
 * findById and writes it with update inside the class-wide transaction. The paging and list
 * methods pass their filters to BrandDao, and saveBrand and updateBrand attach the logo's resource
 * record before persisting.
 */
package com.cyvotra.product.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OtherErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.product.dao.BrandDao;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.MessageTpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @描述 品牌管理实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BrandServiceImpl extends BaseServiceImpl<Brand,BrandDao,Integer> implements BrandService  {

	/**
	 * Built from getClass(), so a subclass logs under its own class name.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private ResourcesSpaceDataService dataService;
	@Autowired
	private MqSendMessageService messageService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private ProductCategoryService productCategoryService;

	@Override
	public ResponseInfo commit(Integer id) throws GlobalException {
		// The status is unboxed with shortValue(), so a brand whose status is null throws
		// NullPointerException here.
		Brand brand = super.findById(id);
		// 如果是通过 或者是待审核 则不能提交
		if(brand.getStatus().shortValue()==4 || brand.getStatus().shortValue()==2) 	 {
			// A refused commit returns an error ResponseInfo instead of throwing, so the
			// transaction commits with no change to the brand.
			return new ResponseInfo(OtherErrorCodeEnum.STATUS_COMMIT_ERROR.getCode(),
					OtherErrorCodeEnum.STATUS_COMMIT_ERROR.getDefaultMessage());
		}
		brand.setStatus((short) 2);
		super.update(brand);

		return new ResponseInfo();
	}

	@Override
	public ResponseInfo quit(Integer id) throws GlobalException {
		Brand brand = super.findById(id);
		// 待审核 才可以撤回
		if(brand.getStatus().shortValue()!=2){
			return new ResponseInfo(OtherErrorCodeEnum.STATUS_COMMIT_ERROR.getCode(),
					OtherErrorCodeEnum.STATUS_COMMIT_ERROR.getDefaultMessage());
		}
		// Withdrawing returns the brand to status 1, from which commit can send it for review
		// again.
		brand.setStatus((short) 1);
		super.update(brand);
		return new ResponseInfo();
	}


	@Override
	public ResponseInfo brandAdopt(Map<String, Object> map) throws GlobalException {
		// The request map must hold an "id" whose text parses as an integer. A missing key throws
		// NullPointerException, and non-numeric text throws NumberFormatException.
		Brand brand = super.findById(new Integer(map.get("id").toString()));
		if (brand.getStatus().shortValue()!=2){
			return new ResponseInfo(OtherErrorCodeEnum.STATUS_ERROR.getCode(),
					OtherErrorCodeEnum.STATUS_ERROR.getDefaultMessage());
		}
		brand.setStatus((short) 4);
		super.update(brand);
		// 发消息
		JSONObject jsonObject = new JSONObject();
		// Notification failures are caught and only logged, so they never propagate and the status
		// change above is not rolled back.
		try {
			Store store = storeService.get(brand.getStoreId());
			Map<String,Object> params = new HashMap<>();
			params.put("name",brand.getName());
			// The same params map serves the email, sms and systemStation channels, so every
			// channel receives the same name value.
			jsonObject.put("email",params);
			jsonObject.put("sms",params);
			jsonObject.put("systemStation",params);
			messageService.sendStoreMsg(brand.getStoreId(),store.getContactMobile(),store.getContactMail(), "brandToExamintAdoptTpl",MessageTpl.MESSAGETYPE_STORE,jsonObject);
		} catch (Exception e) {
			logger.info("sendPlatformMsg:{}",jsonObject,"brandToExamintAdoptTpl");
		}
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo updateNotThrough(Map<String, Object> map) throws GlobalException {
		Brand brand = super.findById(new Integer(map.get("id").toString()));
		if (brand.getStatus().shortValue()!=2){
			return new ResponseInfo(OtherErrorCodeEnum.STATUS_ERROR.getCode(),
					OtherErrorCodeEnum.STATUS_ERROR.getDefaultMessage());
		}
		brand.setStatus((short) 3);
		// "remark" is required in the map. Its text is stored on the brand and later sent to the
		// store as the rejection reason.
		brand.setRemark(new String(map.get("remark").toString()));
		Brand brandData = super.update(brand);

		// 发消息
		JSONObject jsonObject = new JSONObject();
		try {
			Store store = storeService.get(brand.getStoreId());
			Map<String,Object> params = new HashMap<>();
			// Name and reason are read from the entity returned by update, which is the saved
			// state.
			params.put("name",brandData.getName());
			params.put("reason",brandData.getRemark());
			jsonObject.put("email",params);
			jsonObject.put("sms",params);
			jsonObject.put("systemStation",params);
			messageService.sendStoreMsg(brand.getStoreId(),store.getContactMobile(),store.getContactMail(), "brandToExamintNotPassTpl",MessageTpl.MESSAGETYPE_STORE,jsonObject);
		} catch (Exception e) {
			logger.info("sendPlatformMsg:{}",jsonObject,"brandToExamintNotPassTpl");
		}
		return new ResponseInfo();
	}
	
	@Override
	public Page<Brand> pageByStoreQueryDsl(Pageable pageable, Integer queryType, String name, Short status,Integer storeId) {
		return dao.pageByQueryDsl(pageable, queryType, name, status,storeId);
	}
	@Override
	public Page<Brand> pageByPlatformQueryDsl(Pageable pageable, Integer queryType, String name, Short status) {
		// Runs the same DAO query as pageByStoreQueryDsl, with storeId fixed to null.
		return dao.pageByQueryDsl(pageable, queryType, name, status,null);
	}
	@Override
	public Page<Brand> pageByProductCategory(Integer productCategory,Pageable pageable)throws GlobalException {
		Page<Brand> brands = null;
		if (null!=productCategory) {
			// A category id is translated to its product type id because the DAO pages brands by
			// product type. A null category passes a null type.
			ProductCategory pc = productCategoryService.findById(productCategory);
			brands = dao.pageByProductType(pc.getProductTypeId(), pageable);
		}else {
			brands = dao.pageByProductType(null, pageable);
		}
		return brands;
	}
	@Override
	public List<Brand> getListFront(Integer proTypeId) throws GlobalException {
		return dao.findByProductType(proTypeId,false);
	}
	@Override
	public ResponseInfo saveBrand(Brand brand) throws GlobalException {
		// The logo field holds a resource id. It is resolved to its ResourcesSpaceData so the
		// saved brand references the stored logo record.
		ResourcesSpaceData data = dataService.get(brand.getLogo());
		brand.setResourcesSpaceData(data);
		Brand brandData = super.save(brand);
		// 发消息
		JSONObject jsonObject = new JSONObject();
		try {
			// Only brands that carry a storeId notify the platform. The message sends the store
			// name and the brand name under the systemStation channel alone.
			if (brandData.getStoreId()!=null) {
				Store store = storeService.get(brandData.getStoreId());
				Map<String,Object> map = new HashMap<>();
				map.put("storeName",store.getStoreName());
				map.put("productName",brandData.getName());
				jsonObject.put("systemStation",map);
				messageService.sendPlatformMsg(store.getId(), CommonMqConstants.MessageFromTypeEnum.STORE,
						null, null, "brandAddApplyTpl",MessageTpl.MESSAGETYPE_PLATFORM,jsonObject);
			}
		} catch (Exception e) {
			logger.info("sendPlatformMsg:{}",jsonObject,"brandAddApplyTpl");
		}
		return new ResponseInfo();
	}

	@Override
	public ResponseInfo updateBrand(Brand brand) throws GlobalException {
		// The logo is resolved again on every update, so a changed logo id replaces the linked
		// resource record.
		ResourcesSpaceData data = dataService.get(brand.getLogo());
		brand.setResourcesSpaceData(data);
		super.update(brand);
		return new ResponseInfo();
	}

}
