/*
 * Records and edits order reviews: a header holding the order's service, delivery and match
 * scores, plus one detail per product. saveComment persists the header and then, for each detail,
 * fills the SKU name, header id and image ids, raises the product's label counts, saves the detail
 * and updates the order and product statistics. Afterwards it passes a net sentiment score to the
 * store and credits the member with growth, red envelope and score amounts from global
 * configuration. updateOrderCommentH handles either a store reply, which marks the order as
 * answered by both sides, or a member follow-up, which recomputes the store's score change from
 * how ratings moved. The read methods attach resource records parsed from each detail's
 * comma-separated ids.
 */
package com.cyvotra.order.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.dao.OrderCommentHDao;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.service.OrderCommentDService;
import com.cyvotra.order.service.OrderCommentHService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.service.ProductExtService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductStatisticService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单评论表
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class OrderCommentHServiceImpl extends BaseServiceImpl<OrderCommentH, OrderCommentHDao, Integer>
        implements
        OrderCommentHService {
    @Autowired
    private OrderCommentDService serviceDService;
    @Autowired
    private ProductExtService pExtService;
    @Autowired
    private ProductService pService;
    @Autowired
    private OrderService oService;


    @Autowired
    ProductStatisticService pStatisticService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private ResourcesSpaceDataService resSpaceDataService;
    @Autowired
    private MemberAccountService memberAccountService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private GlobalConfigService globalConfigService;

    @Override
    public void saveComment(OrderCommentH orderCommentH,Order order) throws GlobalException {
        // The header is saved first because each detail needs its generated id; the details are
        // then taken from the saved header's list.
        OrderCommentH oCommentH = super.save(orderCommentH);
        List<OrderCommentD> commentDs=oCommentH.getCommentdList();
        // Net sentiment across the details: +1 for each rating above 3, -1 for each below 3, and
        // nothing for 3. Ratings 5, 3 and 1 give 0.
        Integer exp = 0;
        for (OrderCommentD orderCommentD : commentDs) {
            List<OrderItem> oItems = order.getItems();
            // Each detail takes the SKU name of its own product's item.
            for (OrderItem orderItem : oItems) {
            	// Items without a SKU are skipped. If several items share the product id, the last
            	// one's sale attribute name is kept.
            	if (orderItem.getProductSku()!=null && orderItem.getProductId().equals(orderCommentD.getProductId())) {
            		 orderCommentD.setProductSkuName(orderItem.getProductSku().getSaleAttrName());
				}
            }
            orderCommentD.setHId(oCommentH.getId());
            orderCommentD.setLikeNum(0);
            if(orderCommentD.getSpaceDataIds()!=null){
                // The id array's text form is flattened to a comma list: [4, 9] becomes "[4,9]"
                // once spaces are removed, then "4,9" once the brackets are trimmed. Null entries
                // are removed as text, leaving empty segments.
                String resourceIds=Arrays.toString(orderCommentD.getSpaceDataIds()).replace(" ", "").replace("null", "");
                resourceIds=resourceIds.substring( 1, resourceIds.length() - 1);
                // Splitting and re-joining gives the same comma list without spaces, so "4,9"
                // stays "4,9".
                String[] ids = resourceIds.split(",");
                String idss = Arrays.toString(ids).replace(" ", "");
                orderCommentD.setResourceIds( idss.substring(1, idss.length() - 1));
            }
            ProductExt productExt = pExtService.findById(orderCommentD.getProductId());
            String evaluation =productExt.getEvaluation();
            String labels = orderCommentD.getLabels();
            // The evaluation is a JSON array of objects with "label" and "labelCount". Each label
            // the reviewer picked that equals an object's label adds one to that object's count,
            // so picking "fast" turns {"label":"fast","labelCount":2} into a count of 3. The
            // rewritten array is stored back on the product extension.
            if(evaluation!=null&&StringUtils.isNotBlank(evaluation)){
                List<JSONObject> evaluations = JSON.parseArray(evaluation, JSONObject.class);
                String[] evaluationList = labels.split(",");
                for (JSONObject object : evaluations) {
                    for(String label : evaluationList){
                        if(object.get("label").equals(label)){
                            object.put("labelCount",Integer.valueOf(object.get("labelCount").toString())+1);
                        }
                    }
                }
                productExt.setEvaluation(evaluations.toString());
                pExtService.update(productExt);
            }

            // The order is marked as commented and updated once per detail, inside the same
            // transaction as the detail save.
            order.setCommentStatus(Order.COMMONT_HAVE);
            orderCommentD.setCommentH(oCommentH);
            
            serviceDService.save(orderCommentD);
            oService.update(order);
            
            //更新商品数据统计表关于评论的数据
            Product product = pService.findById(orderCommentD.getProductId());
            // Product statistics receive this detail's rating converted to Float.
            pService.afterOrderComment(product, this.convertFloat(orderCommentD.getMatchV()));
            
            if (orderCommentD.getMatchV()>3) {
            	exp = exp+1;
			}
            if (orderCommentD.getMatchV()<3) {
            	exp = exp-1;
			}
        }
		// The loaded member is set on the caller's header object, not on the saved copy. The store
		// then receives the saved header's service, delivery and match scores together with the
		// net sentiment.
		Member member = memberService.findById(orderCommentH.getMemberId());
		orderCommentH.setMember(member);
        //店铺也受到影响
        storeService.afterOrderComment(order.getStore(), convertFloat(oCommentH.getService()), convertFloat(oCommentH.getExpress()), convertFloat(oCommentH.getMatchV()),convertFloat(exp));
        
        // 增加积分 经验值 余额
		GlobalConfig config = null;
		// Outside a web request the configuration is read from the config service; inside one it
		// comes from the request context.
		HttpServletRequest request = RequestUtils.getHttpServletRequest();
		// 处理无法获得request的情况
		if (request == null) {
			config = globalConfigService.get();
		} else {
			config = SystemContextUtils.getGlobalConfig(request);
		}
		
		MemberAccountOperateDTO.MemberAccountScene scene = MemberAccountOperateDTO.MemberAccountScene.ORDER_RECOMMEND;
		// One builder carries the member id, ADD and the review scene for all three credits. Each
		// build takes the amount and account type set just before it, so growth, red envelope and
		// score are credited in that order.
		MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder.builder().memberId(order.getMemberId())
				.calcTpye(CalcuatorType.CalcType.ADD).scene(scene);
		BigDecimal growth = BigDecimal.valueOf(config.getConfigAttr().getOrderCommentGiftExp());
		MemberAccountOperateDTO operateDto = builder.num(growth).accountInfoType(MemberAccountOperateDTO.AccountInfoType.GROWTH).build();
		memberAccountService.changeGrowth(operateDto);
		BigDecimal giftRedEnvelope = BigDecimal.valueOf(config.getConfigAttr().getOrderCommentGiftRedEnvelope());
		operateDto = builder.num(giftRedEnvelope).accountInfoType(MemberAccountOperateDTO.AccountInfoType.REDENVELOPE).build();
		memberAccountService.changeRedEnvelope(operateDto);
		BigDecimal giftScore = BigDecimal.valueOf(config.getConfigAttr().getOrderCommentGiftScore());
		operateDto = builder.num(giftScore).accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE).build();
		memberAccountService.changeScore(operateDto);
    }
    /**
	 * 此方法用于判断此订单是否已经评论过
	 *
	 * @param orderCode 订单编号
	 * @return true：订单未被评论　false：订单已经评论过
	 */
	@Override
    public Boolean orderIsComment(String orderCode) {
		// A positive count from the DAO for the order code means a review already exists, so false
		// is returned.
		Boolean returnStatus=true;
		if(dao.orderIsComment(orderCode)>0){
			returnStatus=false;
			return returnStatus;
		}else {
			return returnStatus;
		}
	}
    /**
     * Goes through the string form of the Integer; a null value becomes "null" and makes
     * Float.valueOf throw NumberFormatException.
     */
    private Float convertFloat(Integer num){
        String str=String.valueOf(num);
        return Float.valueOf(str);
    }

    @Override
	public Page<OrderCommentH> getPageList(String orderCode,Short commentStatus,String storeName,Date evaluateStartTime,Date evaluateEndTime,
			Integer status, Integer storeId, Pageable pageable) throws GlobalException {
    	// Each detail on the page gets its images attached. Stored ids are cleaned of "null" text
    	// and spaces, split on commas and looked up, so "4, 9" becomes [4, 9].
    	Page<OrderCommentH> orderCommentHPage=dao.getPage(orderCode,commentStatus,storeName, evaluateStartTime, evaluateEndTime, status, storeId, pageable);
    	List<ResourcesSpaceData> resources=null;
        Integer[] ids=null;
        for (OrderCommentH orderCommentH : orderCommentHPage) {
       	 for (OrderCommentD commentD : orderCommentH.getCommentdList()) {
            	 if (StringUtils.isNotBlank(commentD.getResourceIds())) {
            		 String resourceIds = commentD.getResourceIds().replace("null", "").replace(" ", "");
            		 ids=parseStringArray(resourceIds.split(","));
                     resources=resSpaceDataService.findAllById(Arrays.asList(ids));
                     commentD.setSpaceDataList(resources);
                 }
			}
		}
		return orderCommentHPage;
	}
    
	@Override
	public OrderCommentH getOrderCommentH(Integer id) throws GlobalException {
		// Same image loading as the page query but without cleaning the stored string, so the ids
		// must already be a plain comma list.
		OrderCommentH orderCommentH = super.findById(id);
		Integer[] ids=null;
    	List<ResourcesSpaceData> resources=null;
    	for (OrderCommentD commentD : orderCommentH.getCommentdList()) {
    		if (StringUtils.isNotBlank(commentD.getResourceIds())) {
    			ids=parseStringArray(commentD.getResourceIds().split(","));
    			 resources=resSpaceDataService.findAllById(Arrays.asList(ids));
                 commentD.setSpaceDataList(resources);
             }
    	}
		return orderCommentH;
	}

    /**
     * Each segment must be a plain integer, or Integer.parseInt throws NumberFormatException; a
     * null array gives an empty result.
     */
    private Integer[] parseStringArray(String[] strs) throws GlobalException{
    	if(strs==null){
    		return new Integer[0];
    	}
    	Integer[] result=new Integer[strs.length];
    	for(int i=0;i<strs.length;i++){
    		result[i]=Integer.parseInt(strs[i]);
    	}
    	return result;
    }
	@Override
	public void updateOrderCommentH(OrderCommentH orderCommentH, Boolean store) throws GlobalException {
		List<OrderCommentD> commentds = orderCommentH.getCommentdList();
		// A true store flag means a store reply: each submitted detail is linked to the header and
		// updated, and the order's status is then raised to both-sides-commented if it is not
		// already. The header itself is not updated on this path.
		if(store){
			//店铺追加评论
			if(commentds!=null){
				for (OrderCommentD orderCommentD : commentds) {
					orderCommentD.setCommentH(orderCommentH);
					serviceDService.update(orderCommentD);
				}
			}
			//修改订单的评论状态
			Order order = super.findById(orderCommentH.getId()).getOrder();
			if(order.getCommentStatus()!=Order.COMMONT_BOTH_HAVE){
				order.setCommentStatus(Order.COMMONT_BOTH_HAVE);
				oService.update(order);
			}
		}else{
			//会员追加评论
			OrderCommentD oldCommentD = null;
			Integer exp = 0;
			if(commentds!=null){
				for (OrderCommentD  commentD : commentds) {
					// The stored detail is read before the update so its previous rating can be
					// compared with the new one.
					oldCommentD = serviceDService.findById(commentD.getId());
					// Incoming image ids replace the stored ones. Without them, the images are
					// cleared only when the old detail had some.
					if(commentD.getSpaceDataIds()!=null){
						// Replacement ids are written as a comma list without spaces, so [4, 9]
						// becomes "4,9".
						String resourceIds = Arrays.toString(commentD.getSpaceDataIds()).replace(" ", "");
						commentD.setResourceIds( resourceIds.substring(1, resourceIds.length() - 1));
					}else if(StringUtils.isNotBlank(oldCommentD.getResourceIds())){
						//update只写非空属性, 以空串清除图片
						commentD.setResourceIds("");
					}
					Integer oldMatchV=oldCommentD.getMatchV();
					Integer newMatchV=commentD.getMatchV();	
					commentD.setCommentH(orderCommentH);
					serviceDService.update(commentD);
						// Ratings fall into three bands: below 3, exactly 3 and above 3. Moving up
						// one band adds 1 and up two adds 2, and moving down subtracts the same
						// amounts, so 2→5 gives +2 and 4→3 gives -1. A change within a band adds
						// nothing.
						if (oldMatchV<3) {
	            			if (newMatchV==3) {
	            				exp=exp+1;
            				}
	            			if (newMatchV>3) {
	            				exp=exp+2;
            				}
						}
						if (oldMatchV==3) {
	            			if (newMatchV<3) {
	            				exp=exp-1;
            				}
	            			if (newMatchV>3) {
	            				exp=exp+1;
            				}
						}
						if (oldMatchV>3) {
	            			if (newMatchV<3) {
	            				exp=exp-2;
            				}
	            			if (newMatchV==3) {
	            				exp=exp-1;
            				}
						}
				}
	            	 //订单评论成功后给予店铺业绩影响
	            	 OrderCommentH newCommentH=super.findById(orderCommentH.getId()); 
						// The header is reloaded after the detail updates and its store is
						// attached by store id. The store is then sent the header's stored
						// service, delivery and match scores with the net change; this only runs
						// when details were submitted.
						newCommentH.setStore(storeService.findById(newCommentH.getStoreId()));
	            	 storeService.afterOrderComment(newCommentH.getStore(), convertFloat(newCommentH.getService()), convertFloat(newCommentH.getExpress()),convertFloat(newCommentH.getMatchV()), convertFloat(exp));
				
			 }		
			// Only the member follow-up path writes the header itself.
			super.update(orderCommentH);
		  }
		}
	}
