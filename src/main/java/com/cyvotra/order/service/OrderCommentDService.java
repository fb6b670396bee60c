package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.store.domain.vo.front.OrderCommentDVO;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Product comment lines keyed by Integer id. getPage returns OrderCommentDVO view objects, not
 * OrderCommentD entities. getProCommentInfoFront returns an untyped String-keyed map.
 */
public interface OrderCommentDService extends IBaseService<OrderCommentD, Integer> {
    
    /**
     * 获取商品评论
     * @param productId
     * @param content
     * @param grade
     * @param status
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<OrderCommentDVO> getPage(Integer productId, String content, Integer grade, Integer status,
            Pageable pageable)  throws GlobalException;
    /**
     * 获取商品评论info
     * @param productId
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getProCommentInfoFront(Integer productId)  throws GlobalException;

}
