/*
 * Serves product review details to the storefront: a paged list of review lines filtered by label,
 * rating band or images, and a summary map for one product. getPage queries the detail DAO and
 * builds one view object per row. For each row it resolves the reviewer through the parent review
 * header, loading the member when the header has none, and turns the stored comma-separated
 * resource ids into resource records. getProCommentInfoFront combines the product's label
 * evaluation JSON, the match figure and total from the DAO, per-band counts and a count of reviews
 * with images.
 */
package com.cyvotra.order.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.order.dao.OrderCommentDDao;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.service.OrderCommentDService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.domain.vo.front.OrderCommentDVO;
import com.querydsl.core.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单商品评论明细表
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
@CacheConfig(cacheNames = "CommentD-")
public class OrderCommentDServiceImpl extends BaseServiceImpl<OrderCommentD, OrderCommentDDao, Integer>
        implements OrderCommentDService {
    private static final Logger logger = LoggerFactory.getLogger(OrderCommentDServiceImpl.class);
    @Autowired
    private MemberService memberService;
    @Autowired
    private ProductService productService;
    @Autowired
    private ResourcesSpaceDataService resSpaceDataService;

    @Override
    public Page<OrderCommentDVO> getPage(Integer proId, String label,
                                         Integer matched, Integer sortType, Pageable pageable) throws GlobalException {
        Page<OrderCommentD> page=null;
        if(matched==null){
            page=dao.getPageByParams(proId, sortType, label, null, false, pageable, null);
        }else if(matched==0){
            //查询有图评论
            page=dao.getPageByParams(proId, sortType, label, true, false, pageable, null);
        }else{
            // A null matched returns every rating. Values 1, 2 and 3 select the rating sets {1,2},
            // {3,4} and {5}, so matched 2 passes [3, 4] as the last query argument. Any other
            // non-zero value is logged and rejected as an illegal parameter.
            Integer[] matches=null;
            switch (matched){
                case 1:
                    matches=new Integer[]{1,2};
                    break;
                case 2:
                    matches=new Integer[]{3,4};
                    break;
                case 3:
                    matches=new Integer[]{5};
                    break;
                default:logger.info("matched is mismatching -->{}",matched);
                    throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
            }
            page = dao.getPageByParams(proId, sortType, label, null, false, pageable, matches);
        }

      List<OrderCommentDVO> voList=new ArrayList<OrderCommentDVO>();
       for(OrderCommentD commentD:page.getContent()){
      	 List<ResourcesSpaceData> resources=null;
           Integer[] ids=null;
           OrderCommentDVO vo=null;
           // The header carries the reviewer; when its member association is null, the member is
           // looked up by the header's member id.
           OrderCommentH commentH = commentD.getCommentH();
           Member member=commentH.getMember();
           if(member==null){
               member = memberService.findById(commentH.getMemberId());
            }
            // The head image may be absent, in which case the view gets a null avatar URL.
            ResourcesSpaceData memHeadImage=member.getMemberExt().getResourceData();
        	 // Only details with non-blank resourceIds get a resource list; the others pass null
        	 // resources to the view.
        	 if (StringUtils.isNotBlank(commentD.getResourceIds())) {
                 ids=parseStringArray(commentD.getResourceIds().split(","));
                  resources=resSpaceDataService.findAllById(Arrays.asList(ids));
              }
        	 vo =new OrderCommentDVO(commentD.getId(),member.getConfusingName(),memHeadImage==null?null:memHeadImage.getUrl(),
        			 commentD.getContent(),commentD.getProductSkuName(),commentD.getMatchV(),commentD.getCreateTime(),
        			 commentD.getLikeNum(), resources);
             voList.add(vo);
   		   }
	   // The page is rebuilt from the mapped views but keeps the query's total, so the page count
	   // and navigation match the underlying query.
	   Page<OrderCommentDVO> result=new PageImpl(voList, pageable, page.getTotalElements());	
	   return result;
    }

    @Override
    public Map<String, Object> getProCommentInfoFront(Integer productId) throws GlobalException {
        Map<String, Object> result=new HashMap<String, Object>();
        Product product = productService.findById(productId);
        // The evaluation is a JSON array, parsed into a list of maps and returned unchanged under
        // "evaluation".
        String evaluation = product.getExt().getEvaluation();
        List<Map> evaluationMap= JSONArray.parseArray(evaluation,Map.class);
        result.put("evaluation", evaluationMap);
        //商品评论基本信息，包括匹配度、评论总数
        Object[] basicCommentInfo = dao.getBasicByProId(productId,false);
        // The DAO returns an array whose first element is the match figure and whose second is the
        // total review count.
        result.put("matched", basicCommentInfo[0]);
        result.put("commentTotalCount", basicCommentInfo[1]);

        //查询所有数量
        List<Tuple> commentList= dao.groupCountCommentD(productId,false);
        Map<String, Long> groupCountComment=new HashMap<>();
        if(commentList!=null){
            Integer match=null;
            String matchStr=null;
            String matchStrFall="matchStrFall",matchStrMiddle="matchStrMiddle",
                    matchStrGood="matchStrGood";
            // Each tuple holds a match value and a count. Values 1–2 map to the fall key, 3–4 to
            // middle and 5 to good.
            for(Tuple tuple:commentList){
                match=tuple.get(0, Integer.class);
               if(match<=2){
                   matchStr=matchStrFall;
               }else if(match<=4){
                   matchStr=matchStrMiddle;
               }else if(match==5){
                   matchStr=matchStrGood;
               }
                groupCountComment.put(matchStr, tuple.get(1, Long.class));
            }
            // When fewer than three band keys were filled, the missing ones are added with 0, so a
            // product with only 5-rated reviews shows fall 0 and middle 0. If the DAO returns
            // null, none of the three keys are added and only the image count is present.
            if(groupCountComment.size()!=3){
                Long matchNum=null;
                groupCountComment.put(matchStrFall, (matchNum=groupCountComment.get(matchStrFall))==null?0L:matchNum);
                groupCountComment.put(matchStrMiddle, (matchNum=groupCountComment.get(matchStrMiddle))==null?0L:matchNum);
                groupCountComment.put(matchStrGood, (matchNum=groupCountComment.get(matchStrGood))==null?0L:matchNum);
            }
        }
        //第四个键：有图数量
        String matchStrHasResouces = "matchStrHasResouces";
        Long orderResourceCount = dao.countOfResouceId(productId,false);
        groupCountComment.put(matchStrHasResouces, orderResourceCount);
        result.put("groupCommentMatchedCount", groupCountComment);
        return result;
    }
/**
 * Turns split id strings into Integers, so "12,15" split on commas gives [12, 15]. A segment that
 * is not a plain integer, such as " 15" with a space, makes Integer.parseInt throw
 * NumberFormatException. A null array gives an empty result.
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
}
