/*
 * Manages the products a member follows. The save methods build an unpinned follow row from the
 * product's category, id and store, then call the product service's afterCustomerCollect with
 * false. deleteFollowProduct calls afterCustomerCollect with true and does not remove a row
 * itself. checkStatus turns the DAO's count into a boolean, which the bulk save uses to skip
 * products the member already follows. The web page method converts its text filters into the form
 * the query expects.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.dao.MemberFollowProductDao;
import com.cyvotra.member.domain.MemberFollowProduct;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;
import com.cyvotra.member.service.MemberFollowProductService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductStatisticService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class MemberFollowProductServiceImpl extends BaseServiceImpl<MemberFollowProduct, MemberFollowProductDao, Integer> implements MemberFollowProductService{
	
	@Autowired
	ProductStatisticService pStatisticService;

	@Autowired
	private ProductService pService;

	/**
	 * Saves without checking for an existing follow, unlike the bulk save, and returns true
	 * whenever no exception is thrown.
	 */
	public Boolean saveMemberFollowProduct(Product product, Integer memberId) throws GlobalException {
		MemberFollowProduct mFollowProduct = new MemberFollowProduct();
		mFollowProduct.setMemberId(memberId);
		mFollowProduct.setProductCategoryId(product.getCategoryId());
		mFollowProduct.setProductId(product.getId());
		mFollowProduct.setStoreId(product.getStoreId());
		mFollowProduct.setIsTop(false);
		super.save(mFollowProduct);
		pService.afterCustomerCollect(product,false);
		return true;
	}
	
	public void saveAllMemberFollowProduct(Integer[] ids,Integer memberId) throws GlobalException {
		for (int i = 0; i < ids.length; i++) {
			// Ids the member already follows are skipped. Each new one is loaded, saved and
			// counted in turn within the one transaction, so a failure rolls back every save.
			if(!checkStatus(memberId,ids[i])){
				Product product = pService.get(ids[i]);
				MemberFollowProduct mFollowProduct = new MemberFollowProduct();
				mFollowProduct.setMemberId(memberId);
				mFollowProduct.setProductCategoryId(product.getCategoryId());
				mFollowProduct.setProductId(product.getId());
				mFollowProduct.setStoreId(product.getStoreId());
				mFollowProduct.setIsTop(false);
				super.save(mFollowProduct);
				pService.afterCustomerCollect(product,false);
			}
		}
	}

	/**
	 * Loads the follow by id and sets isTop to the given state, e.g. true pins it; returns true
	 * when no exception is thrown.
	 */
	public Boolean updateTopState(Integer id, Boolean state) throws GlobalException {
		MemberFollowProduct mProduct = super.get(id);
		mProduct.setIsTop(state);
		super.update(mProduct);
		return true;
	}

	public List<MemberFollowProductDto> getProductCategory(Integer memberId) throws GlobalException {
		return dao.getProductCategory(memberId);
	}

	public Boolean checkStatus(Integer memberId, Integer productId) throws GlobalException {
		Integer count = dao.checkStatus(memberId, productId);
		Boolean status = false;
		// Any positive count means the product is followed, e.g. 1 or 2 gives true and 0 gives
		// false.
		if (count > 0) {
			status = true;
		}
		return status;
	}

	public Integer getFollowProductCount(Integer memberId) {
		return dao.getFollowProductCount(memberId);
	}

	@Override
	public  MemberFollowProduct getFollowProductId(Integer memberId,Integer productId) {
		return dao.getFollowProductId(memberId, productId);
	}

	@Override
	public void deleteFollowProduct(Integer productId) throws GlobalException {
		// Updates the product's collect figures with the flag true; the follow row itself is left
		// to the caller.
		Product product = pService.findById(productId);		
		pService.afterCustomerCollect(product,true);
	}

	//web获取会员关注的商品
	@Override
	public ResponseInfo pageMemberFollowProduct(Integer memberId, String productName, String productCategoryId, Pageable pageable) throws GlobalException {
		Integer pId = null;
		// A blank category id leaves pId null; a non-numeric one makes Integer.valueOf throw
		// NumberFormatException.
		if (StringUtils.isNotBlank(productCategoryId)) {
			pId = Integer.valueOf(productCategoryId);
		}
		// Null or blank names become the empty string, e.g. "  " becomes "", while "tea" becomes
		// "%tea%".
		if (!StringUtils.isNotBlank(productName)) {
			productName = "";
		} else {
			// the query uses :name in "like %:name%" and in ":name=''", so the value is bound as given:
			// it carries its own wildcards
			productName = "%" + productName + "%";
		}
		Page<MemberFollowProduct> mPage=dao.pageMemberFollowProduct(productName,memberId, pId, pageable);
		return new ResponseInfo(mPage);
	}
}
