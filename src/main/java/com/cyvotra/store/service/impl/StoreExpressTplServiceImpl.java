/*
 * Manages a store's freight templates and computes shipping charges from them. Saving and updating
 * keep a template's detail rows in step with the submitted DTO. Updating inserts new rows, updates
 * known ones and deletes dropped ones. getInfo regroups a template's details by delivery way for
 * display. getFreight picks one detail for an order's city and delivery way, falling back to the
 * default detail, then prices the quantity. getListByAddr lists one price per detail whose
 * district JSON names the given area code. Both pricing methods share the same first-unit plus
 * ceiling-of-extra-units formula, keyed on the template type (count, weight or volume).
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.store.dao.StoreExpressTplDao;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.domain.vo.back.StoreExpressTplVO;
import com.cyvotra.store.domain.vo.front.FrontStoreExpressVO;
import com.cyvotra.store.service.StoreExpressTplDetailService;
import com.cyvotra.store.service.StoreExpressTplService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运费模板接口实现
 *
 */
@Service
@Transactional
public class StoreExpressTplServiceImpl extends BaseServiceImpl<StoreExpressTpl, StoreExpressTplDao, Integer>
			implements StoreExpressTplService {

	@Autowired
	private ProductService productService;
	@Autowired
	private StoreExpressTplDetailService tplDetailService;
	@Autowired
	private MemberAddressService memberAddressService;

	/**
	 * 保存新建运费模板
	 *
	 */
	@Override
	public StoreExpressTpl saveDto(StoreExpressTplDTO dto) throws GlobalException {
		StoreExpressTpl tpl = dto.getTpl();
		// Detail rows are attached only to a non-free template, so a free template is saved with
		// whatever details it already carries and none from the DTO.
		if(!tpl.getIsFree()) {
			List<StoreExpressTplDetail> tplDetails = dto.getTplDetails();
			tpl.addTplDetails(tplDetails);
		}
		tpl = super.save(tpl);
		return tpl;
	}

	/**
	 * 更新运费模板
	 *
	 */
	@Override
	public StoreExpressTpl updateDto(StoreExpressTplDTO dto) throws GlobalException {
		StoreExpressTpl tpl = dto.getTpl();
		tpl = super.update(tpl);
		List<StoreExpressTplDetail> tplDetails = dto.getTplDetails();
		// These are the detail ids the template reports after the update; they are the baseline
		// for deciding update versus insert versus delete.
		List<Integer> oldIds = tpl.tplDetailIds();
		List<Integer> newIds = dto.getTplDetailIds();
		if(tplDetails!=null&&!tpl.getIsFree()) { //新包含有tplDetail
			List<StoreExpressTplDetail> insertDetails = new ArrayList<>();
			for (StoreExpressTplDetail it : tplDetails) {
				// A detail with an id already on the template is updated in place; anything else,
				// including an id the template does not own, is treated as new and linked to this
				// template before a batch insert.
				if(it.getId()!=null&&oldIds.contains(it.getId())) {
					this.tplDetailService.update(it);
				}else {
					it.setTpl(tpl);
					insertDetails.add(it);
				}
			}
			this.tplDetailService.saveAll(insertDetails);
		}
		// Any old id the DTO no longer lists is deleted, e.g. old [1,2,3] and new [2,3] leaves
		// [1], so detail 1 is removed.
		oldIds.removeAll(newIds); //在老的TplDetailIds中清除新的TplDetailIds，剩下的就是需要删除的
		this.tplDetailService.delete(oldIds.toArray(new Integer[0]));
		return tpl;
	}

	/**
	 * 根据主键获取运费模板详细信息
	 *
	 */
	@Override
	public StoreExpressTplVO getInfo(Integer id) throws GlobalException {
		StoreExpressTpl tpl = super.get(id);
		List<StoreExpressTplDetail> tplDetails = tpl.getTplDetails();
		List<Map<String,Object>> groupDatas = null;
		// groupDatas stays null when the template has no detail list; the groups come out in the
		// unspecified order of the HashMap that groupingBy builds.
		if(tplDetails!=null) {
			Map<String,List<StoreExpressTplDetail>> tplDetailHash = tplDetails
					.stream().collect(Collectors.groupingBy(StoreExpressTplDetail::getStrDeliveryWay));
			groupDatas = new ArrayList<Map<String,Object>>();
			Map<String,Object> element = null;
			for (Map.Entry<String, List<StoreExpressTplDetail>> entry : tplDetailHash.entrySet()) {
				element = ImmutableMap.of("deliveryWay",entry.getKey(),
						"tplDetails",entry.getValue());
				groupDatas.add(element);
			}
		}
		StoreExpressTplVO result = new StoreExpressTplVO(tpl,groupDatas);
		return result;
	}

	/**
	 * 获取商家所有的运费模板
	 *
	 */
	@Override
	public List<StoreExpressTpl> findByStore(Integer storeId) throws GlobalException {
		return dao.findByStoreIdAndHasDeleted(storeId, false);
	}

	/**
	 * 获取运费
	 *
	 */
	@Override
	@Transactional(readOnly = true,rollbackFor=Exception.class)
	public BigDecimal getFreight(Product product, Integer count, Integer addressId, Integer deliveryWay)
			throws GlobalException {
		Integer templateId = product.getTempleteId();
		MemberAddress address = memberAddressService.findById(addressId);
		String cityCode = address.getCityCode();
		StoreExpressTpl tpl = null;
		try {
			// A lookup failure is rethrown as the order-level express-template error, so callers
			// see one error code whatever the underlying cause.
			tpl = this.findById(templateId);
		}catch (GlobalException e) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_EXPRESS_TPL_ERROR.getCode(),
					OrderErrorCodeEnum.PRODUCT_EXPRESS_TPL_ERROR.getDefaultMessage());
			throw new GlobalException(
					new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_EXPRESS_TPL_ERROR.getCode(), msg));
		}
		if (tpl.getIsFree() != null && tpl.getIsFree()) {
			return BigDecimal.ZERO;
		}
		List<StoreExpressTplDetail> details = tplDetailService.getTplDetails(templateId, deliveryWay);
		StoreExpressTplDetail targetTplDetail = null;
		for (StoreExpressTplDetail detail : details) {
			String districtidListStr = detail.getDistrictidList();
			// This is a plain substring test on the stored district text, not a parsed lookup; the
			// first detail that contains the city code wins.
			if(districtidListStr!=null&&districtidListStr.contains(cityCode)) {
				targetTplDetail = detail;
				break;
			}
		}
		if(targetTplDetail==null) {//是否有默认运费模板
			for (StoreExpressTplDetail detail : details) {
				if(detail.getIsDefault()) {
					targetTplDetail = detail;
					break;
				}
			}
		}

		BigDecimal freight = BigDecimal.ZERO;
		// With no matching or default detail the freight stays zero. Otherwise the charge is
		// firstPrice plus addPrice for each started block of addNum beyond firstNum. For example,
		// firstNum 2, firstPrice 10, addNum 3, addPrice 4 and count 7 give ceil(5/3)=2 extra
		// blocks, so 10+2*4=18.
		if (targetTplDetail != null) {
			if (StoreExpressTpl.TPL_TYPE_COUNT.equals(tpl.getTplType())) {
				freight = targetTplDetail.getFirstPrice();
				if (count > targetTplDetail.getFirstNum()) {
					int add = (int) Math.ceil((double) (count - targetTplDetail.getFirstNum()) / targetTplDetail.getAddNum());
					freight = MathUtil.add(freight, MathUtil.mul(new BigDecimal(add), targetTplDetail.getAddPrice()));
				}
			}else if (StoreExpressTpl.TPL_TYPE_WEIGHT.equals(tpl.getTplType())) {
				freight = targetTplDetail.getFirstPrice();
				if(product.getWeight()==null) {
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getCode(),
							OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getDefaultMessage());
					throw new GlobalException(
							new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getCode(), msg));
				}
				// Weight is the unit weight times count in float. For example, 3 items of 1.5 give
				// 4.5; with firstNum 1 and addNum 2 that is ceil(3.5/2)=2 extra blocks.
				Float totalWeight = count * product.getWeight().floatValue();
				if(totalWeight>targetTplDetail.getFirstNum()) {
					int add = (int) Math.ceil((totalWeight - targetTplDetail.getFirstNum()) / targetTplDetail.getAddNum());
					freight = MathUtil.add(freight, MathUtil.mul(new BigDecimal(add), targetTplDetail.getAddPrice()));
				}
			}else if (StoreExpressTpl.TPL_TYPE_VOL.equals(tpl.getTplType())) {
				if(product.getVolume()==null) {
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getCode(),
							OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getDefaultMessage());
					throw new GlobalException(
							new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getCode(), msg));
				}
				Float totalVol = count * product.getVolume().floatValue();
				if(totalVol > targetTplDetail.getFirstNum()) {
					int add = (int) Math.ceil((totalVol - targetTplDetail.getFirstNum()) / targetTplDetail.getAddNum());
					freight = MathUtil.add(freight, MathUtil.mul(new BigDecimal(add), targetTplDetail.getAddPrice()));
				}
			}
		}
		return freight;
	}

	@Override
	public Object getListByAddr(Integer proId, String adCode) throws GlobalException {
		Product product = this.productService.findById(proId);
		StoreExpressTpl expressTpl = product.getExpressTpl();
		Map<String,Object> districtMap = null;
		// A free template short-circuits with a map holding only isfree=true; otherwise the method
		// returns a list, so callers must handle both shapes.
		if(expressTpl.getIsFree()) {//包邮
			districtMap = ImmutableMap.of("isfree",true);
			return districtMap;
		}
		List<StoreExpressTplDetail> tplDetails = expressTpl.getTplDetails();
		List<StoreExpressTplDetail> match = new ArrayList<>(); //所有符合条件地区的tplDetail
		for (StoreExpressTplDetail it : tplDetails) {
			if(StringUtils.isNotBlank(it.getDistrictidList())) {
				// Here each detail's district text is parsed as a JSON object, and a detail
				// matches only when one of its keys equals adCode exactly. Unlike getFreight,
				// there is no default-detail fallback, so no match yields an empty list.
				districtMap = JSON.parseObject(it.getDistrictidList());
				if(districtMap!=null) {
					for (String key : districtMap.keySet()) {
						if(adCode.equals(key)) {
							match.add(it);
						}
					}
				}
			}
		}
		tplDetails.clear(); //memory clear
		BigDecimal price = BigDecimal.ZERO;
		List<FrontStoreExpressVO> result = new ArrayList<>();
		FrontStoreExpressVO vo = null;
		for (StoreExpressTplDetail it : match) {
			price = it.getFirstPrice();
			// Count templates quote just the first price, since no quantity is supplied here.
			if (StoreExpressTpl.TPL_TYPE_COUNT.equals(expressTpl.getTplType())) {
				price = it.getFirstPrice();
			}else if (StoreExpressTpl.TPL_TYPE_WEIGHT.equals(expressTpl.getTplType())) {
				price = it.getFirstPrice();
				if(product.getWeight()==null) {
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getCode(),
							OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getDefaultMessage());
					throw new GlobalException(
							new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_WEIGHT_NULL_ERROR.getCode(), msg));
				}
				// Weight and volume quotes use one unit of the product, not a multiplied total,
				// with the same ceiling-block formula as getFreight.
				Double totalWeight = product.getWeight().doubleValue();
				if (totalWeight > it.getFirstNum().doubleValue()) {
					int add = (int) Math.ceil((totalWeight - it.getFirstNum()) / it.getAddNum());
					price = MathUtil.add(MathUtil.mul(it.getAddPrice(), BigDecimal.valueOf(add)), price);
				}
			}else if (StoreExpressTpl.TPL_TYPE_VOL.equals(expressTpl.getTplType())) {
				if(product.getVolume()==null) {
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getCode(),
							OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getDefaultMessage());
					throw new GlobalException(
							new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_VOLUME_NULL_ERROR.getCode(), msg));
				}
				Double totalVol = product.getVolume().doubleValue();
				if (totalVol > it.getFirstNum()) {
					int add = (int) Math.ceil((totalVol - it.getFirstNum()) / it.getAddNum());
					price = MathUtil.add(MathUtil.mul(it.getAddPrice(), BigDecimal.valueOf(add)), price);
				}
			}
			vo = new FrontStoreExpressVO(adCode, it.getDeliveryWay(), price);
			result.add(vo);
		}
		return result;
	}



}
