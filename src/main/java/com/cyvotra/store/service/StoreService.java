package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.order.domain.Order;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreStatistics;
import com.cyvotra.store.domain.vo.front.StoreHeadVO;
import com.cyvotra.store.domain.vo.front.StoreVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * 店铺服务: store onboarding (member application, platform audit, entry bond), platform-made and
 * self-run stores, store status and switches, front-end store pages, and the store statistics
 * that orders, comments and collections update.
 */
public interface StoreService extends IBaseService<Store, Integer> {

	/**
	 * 按属性查询店铺 (only "storeName" is supported; any other property gives all stores)
	 * @param dataProperty 属性名
	 * @param data 属性值
	 * @return
	 */
	List<Store> findProperty(String dataProperty, String data);

	/**
	 * 获取店铺 (a reference; a missing id fails on first access)
	 * @param id 店铺id
	 * @return
	 */
	@Override
	Store findById(Integer id);

	/**
	 * 平台新增店铺 (audited and paid at once)
	 * @param store
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo saveStore(Store store) throws GlobalException;

	/**
	 * 平台审核入驻申请
	 * @param store
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo updateStore(Store store) throws GlobalException;

	/**
	 * 校验店铺名称是否可用
	 * @param validName 店铺名称
	 * @param id 当前店铺id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validName(String validName, Integer id) throws GlobalException;

	/**
	 * 校验法人身份证号是否可用
	 * @param validIdcard 身份证号
	 * @param id 当前店铺id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validIdcard(String validIdcard, Integer id) throws GlobalException;

	/**
	 * 校验营业执照号是否可用
	 * @param validBlNo 营业执照号
	 * @param id 当前店铺id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validBlNo(String validBlNo, Integer id) throws GlobalException;

	/**
	 * 校验联系人是否可用
	 * @param contactName 联系人
	 * @param id 当前店铺id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validContactName(String contactName, Integer id) throws GlobalException;

	/**
	 * 新增平台自营店铺
	 * @param store
	 * @return
	 * @throws Exception
	 */
	ResponseInfo saveSelfStore(Store store) throws Exception;

	/**
	 * 修改平台自营店铺
	 * @param store
	 * @return
	 * @throws Exception
	 */
	ResponseInfo updateSelfStore(Store store) throws Exception;

	/**
	 * 入驻申请列表 (待审核、未通过、已通过未缴费)
	 * @param request 查询参数
	 * @param pageable
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo getLivePage(HttpServletRequest request, Pageable pageable) throws GlobalException;

	/**
	 * 会员申请入驻
	 * @param store
	 * @return
	 * @throws Exception
	 */
	ResponseInfo storeEnter(Store store) throws Exception;

	/**
	 * 会员修改入驻申请
	 * @param store
	 * @return
	 * @throws Exception
	 */
	ResponseInfo updateStoreEnter(Store store) throws Exception;

	/**
	 * 开启、关闭、暂停店铺 (map: id, status)
	 * @param map
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo status(Map<String, Object> map) throws GlobalException;

	/**
	 * 设置商品是否需要审核 (map: id, productaudit)
	 * @param map
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo productaudit(Map<String, Object> map) throws GlobalException;

	/**
	 * 设置是否开启微信公众号 (map: id, wechatenable)
	 * @param map
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo wechatenable(Map<String, Object> map) throws GlobalException;

	/**
	 * 入驻费用支付成功后开通店铺 (pay notify)
	 * @param storeId 店铺id
	 * @param freePayType 支付方式
	 * @param businessNo 业务单号
	 * @param tradeNo 第三方交易号
	 * @throws GlobalException
	 */
	void storePay(Integer storeId, Integer freePayType, String businessNo, String tradeNo) throws GlobalException;

	/**
	 * 前台店铺信息
	 * @param storeId
	 * @return
	 * @throws GlobalException
	 */
	StoreVO getInfoFront(Integer storeId) throws GlobalException;

	/**
	 * 支付入驻费用 (the signed-in member's store)
	 * @param pay
	 * @return
	 * @throws Exception
	 */
	ResponseInfo modifyStorePay(PayDto pay) throws Exception;

	/**
	 * 订单评价后更新店铺评分和经验
	 * @param store
	 * @param serviceScore 服务评分
	 * @param expressScore 物流评分
	 * @param matchScore 描述相符评分
	 * @param exp 经验变化
	 * @return
	 * @throws GlobalException
	 */
	StoreStatistics afterOrderComment(Store store, Float serviceScore, Float expressScore, Float matchScore, Float exp)
			throws GlobalException;

	/**
	 * 会员收藏或取消收藏后更新店铺收藏数
	 * @param store
	 * @param isCancel 是否取消收藏
	 * @return
	 */
	StoreStatistics afterCustomerCollect(Store store, boolean isCancel);

	/**
	 * 订单支付、取消、关闭、全部退款后更新店铺销量
	 * @param order
	 * @param orderOp Order.ORDER_OP_*
	 * @return
	 */
	StoreStatistics afterOrderOp(Order order, Short orderOp);

	/**
	 * 保存店铺消费记录
	 * @param consumeType StoreConsumeRecord.CONSUMETYPE_*
	 * @param tradeNo 业务单号
	 * @param outTradeNo 第三方交易号
	 * @param storeId
	 * @param storeName
	 * @param storeUsername
	 * @param payType 支付方式
	 * @param amount 金额
	 * @throws Exception
	 */
	void saveConsume(Integer consumeType, String tradeNo, String outTradeNo, Integer storeId, String storeName,
			String storeUsername, Integer payType, BigDecimal amount) throws Exception;

	/**
	 * 前台店铺头部信息
	 * @param storeId
	 * @return
	 * @throws GlobalException
	 */
	StoreHeadVO getStoreHead(Integer storeId) throws GlobalException;

	/**
	 * 指定状态的未删除店铺id
	 * @param status Store.STORE_STATUS_*
	 * @return
	 * @throws GlobalException
	 */
	List<Integer> idList(Short status) throws GlobalException;

	/**
	 * 按店铺名称查询未删除店铺
	 * @param storeName
	 * @return
	 * @throws GlobalException
	 */
	Store findByStorename(String storeName) throws GlobalException;

	/**
	 * 统计店铺数 (null arguments add no condition)
	 * @param status 店铺状态
	 * @param auditResults 审核结果
	 * @param selfShop 是否自营
	 * @param start 创建时间起
	 * @param end 创建时间止
	 * @return
	 * @throws GlobalException
	 */
	Integer countStore(Short status, Short auditResults, Boolean selfShop, Date start, Date end) throws GlobalException;

	/**
	 * 前台店铺搜索
	 * @param request 查询参数
	 * @param pageable
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo getSearchPage(HttpServletRequest request, Pageable pageable) throws GlobalException;
}
