/*
 * Records each step of a refund's history as a detail row whose text is rendered from a message
 * template chosen by operation type. The three public methods differ only in the actor they
 * record: the refund's member, a store user or a platform user. Each first calls
 * createRefundDetail, which loads the refund and resolves the text, then attaches the actor and
 * saves the row. Application and re-application steps fill many placeholders from the refund and
 * dictionary labels, seller approval fills only the amount, and the remaining types use template
 * text as is.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.dao.OrderRefundDetailDao;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.order.service.OrderRefundDetailService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.system.domain.DictData;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.DictDataService;
import com.cyvotra.system.service.MessageTplService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 退款详情SERVICE IMPL
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class OrderRefundDetailServiceImpl extends
		BaseServiceImpl<OrderRefundDetail, OrderRefundDetailDao, Integer> implements
		OrderRefundDetailService {

	@Autowired
	private OrderRefundService orderRefundService;
	@Autowired
	private MessageTplService messageTplService;
	@Autowired
	private DictDataService dictDataService;

	@Override
	public OrderRefundDetail memberOperate(Integer refundId, Short operateType) throws GlobalException {
		// The refund is loaded again to find its member, which must exist because its id is read
		// directly.
		OrderRefundDetail refundDetail = this.createRefundDetail(refundId,operateType);
		OrderRefund refund = orderRefundService.findById(refundId);
		Member member = refund.getMember();
		refundDetail.setMember(member);
		refundDetail.setMemberId(member.getId());
		save(refundDetail);
		return refundDetail;
	}

	@Override
	public OrderRefundDetail storeOperate(Integer refundId, Short operateType, StoreUser user) throws GlobalException {
		OrderRefundDetail refundDetail = this.createRefundDetail(refundId,operateType);
		// A null store user still yields a saved detail, just without a store user link.
		if(user != null) {
			refundDetail.setStoreUser(user);
			refundDetail.setStoreUserId(user.getId());
		}
		save(refundDetail);
		return refundDetail;
	}

	@Override
	public OrderRefundDetail platformOperate(Integer refundId, Short operateType, CoreUser user) throws GlobalException {
		OrderRefundDetail refundDetail = this.createRefundDetail(refundId,operateType);
		// As in the store case, a null platform user leaves the actor fields empty but the detail
		// is still saved.
		if(user != null) {
			refundDetail.setCoreUser(user);
			refundDetail.setCoreUserId(user.getId());
		}
		save(refundDetail);
		return refundDetail;
	}

	/**
	 * Builds a detail for the refund and operation type without saving it; the text stays empty
	 * when the type matches no branch or the template is missing.
	 */
	private OrderRefundDetail createRefundDetail(Integer refundId, Short operateType) throws GlobalException {
		OrderRefund orderRefund = orderRefundService.findById(refundId);
		OrderRefundDetail detail = new OrderRefundDetail();
		detail.setOrderRefundId(refundId);
		detail.setOrderRefund(orderRefund);
		detail.setOperateType(operateType);
		String operateTxt = "";
		// Simple branches set only a template code, resolved into text after the chain; inline
		// branches leave code empty so that lookup is skipped.
		String code = "";
		if(OrderRefundDetail.Order_Refund_Apply.equals(operateType) || OrderRefundDetail.Order_Refund_Update_Apply.equals(operateType)) {
			MessageTpl tpl;
			if(OrderRefundDetail.Order_Refund_Apply.equals(operateType)) {
				tpl = messageTplService.findByMesCode("orderRefundApply");
			}else {
				tpl = messageTplService.findByMesCode("orderRefundUpdateApply");
			}
			// The template's first detail supplies the text, and a missing template gives empty
			// text that matches no placeholder.
			operateTxt = tpl == null ? "" : tpl.getFirstTplDetail().getMesContent();
			// Each placeholder is replaced only when present, so the dictionary lookups below run
			// only for templates that use them.
			if(operateTxt.contains("${amount}")){
				operateTxt = operateTxt.replace("${amount}",orderRefund.getRefundAmount().toString());
			}
			if(operateTxt.contains("${member}")){
				operateTxt = operateTxt.replace("${member}",orderRefund.getMember().getUsername());
			}

			if(operateTxt.contains("${applyTime}")) {
				// The shown time is the refund's update time when set, otherwise its creation
				// time, formatted as year-month-day hour:minute:second.
				operateTxt = operateTxt.replace("${applyTime}",MyDateUtils.formatDate(
						orderRefund.getUpdateTime() != null?orderRefund.getUpdateTime():orderRefund.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
			}

			if(operateTxt.contains("${applyType}")) {
				// The refund type code is mapped to its label in the refund_type dictionary; an
				// unknown code replaces the placeholder with an empty string.
				DictData dictData = dictDataService.findByTypeKeyAndCode("refund_type", orderRefund.getRefundType().toString());
				String applyType = "";
				if(dictData !=null) {
					applyType = dictData.getDictLabel();
				}
				operateTxt = operateTxt.replace("${applyType}", applyType);
			}

			if(operateTxt.contains("${productStatus}")) {
				// Product receipt status is labelled the same way from the has_received
				// dictionary.
				DictData dictData = dictDataService.findByTypeKeyAndCode("has_received", orderRefund.getProductStatus().toString());
				String productStatus = "";
				if(dictData !=null) {
					productStatus = dictData.getDictLabel();
				}
				operateTxt = operateTxt.replace("${productStatus}", productStatus);
			}
			if(operateTxt.contains("${reason}")){
				String reason = "";
				// A blank or whitespace-only reason becomes an empty string, and the remark below
				// is treated the same way.
				if(StringUtils.isNotBlank(orderRefund.getRefundReason())){
					reason = orderRefund.getRefundReason();
				}
				operateTxt = operateTxt.replace("${reason}",reason);
			}
			if(operateTxt.contains("${remark}")){
				String customText = "";
				if(StringUtils.isNotBlank(orderRefund.getCustomerTxt())){
					customText = orderRefund.getCustomerTxt();
				}
				operateTxt = operateTxt.replace("${remark}",customText);
			}
		}else if(OrderRefundDetail.Order_Refund_Seller_Checked.equals(operateType)) {
			MessageTpl tpl;
			// Seller approval uses a different template when the refund type equals
			// RefundType_Only_Rufund than for other types, and both get only the amount filled.
			if(OrderRefund.RefundType_Only_Rufund.equals(orderRefund.getRefundType())) {
				tpl = messageTplService.findByMesCode("orderRefundSellerCheckedAndReturnPay");
			}else {
				tpl = messageTplService.findByMesCode("orderRefundSellerChecked");
			}
			operateTxt = tpl == null ? "" : tpl.getFirstTplDetail().getMesContent();
			if(operateTxt.contains("${amount}")){
				operateTxt = operateTxt.replace("${amount}",orderRefund.getRefundAmount().toString());
			}
		}else if(OrderRefundDetail.Order_Refund_Buyer_Receive.equals(operateType)) {
			code = "orderRefundBuyerReceive";
		}else if(OrderRefundDetail.Order_Refund_Buyer_Ship.equals(operateType)) {
			code = "orderRefundBuyerShip";
		}else if(OrderRefundDetail.Order_Refund_Intervent.equals(operateType)) {
			MessageTpl tpl = messageTplService.findByMesCode("orderRefundIntervent");
			operateTxt = tpl == null ? "" : tpl.getFirstTplDetail().getMesContent();
		}else if(OrderRefundDetail.Order_Refund_Revoke.equals(operateType)) {
			code = "orderRefundRevoke";
		}else if(OrderRefundDetail.Order_Refund_Seller_Receive.equals(operateType)) {
			code = "orderRefundSellerReceive";
		}else if(OrderRefundDetail.Order_Refund_Seller_Reject.equals(operateType)) {
			code = "orderRefundSellerReject";
		}else if(OrderRefundDetail.Order_Refund_Seller_Ship.equals(operateType)) {
			code = "orderRefundSellserShip";
		}else if(OrderRefundDetail.Order_Refund_Seller_Not_Receive.equals(operateType)) {
			code = "orderRefundSellerNotReceive";
		}else if(OrderRefundDetail.Order_Refund_Buyer_Not_Receive.equals(operateType)) {
			code = "orderRefundBuyerNotReceive";
		}else if(OrderRefundDetail.Order_Refund_Platform_Pass.equals(operateType)) {
			code = "orderRefundPlatformPass";
		}else if(OrderRefundDetail.Order_Refund_Platform_Refuse.equals(operateType)) {
			code = "orderRefundPlatformRefuse";
		}
		// With one argument this acts as a non-blank check, so only branches that set a code reach
		// this lookup.
		if(StringUtils.isNoneBlank(code)) {
			MessageTpl tpl = messageTplService.findByMesCode(code);
			operateTxt = tpl == null ? "" : tpl.getFirstTplDetail().getMesContent();
		}
		detail.setOperateTxt(operateTxt);
		return detail;
	}
}
