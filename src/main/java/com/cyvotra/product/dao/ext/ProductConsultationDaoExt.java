package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductConsultation;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * The getPageByParams overloads differ in arity, so a null argument never makes a call ambiguous.
 * The first three narrow step by step: type, then store and status. Each requires a primitive
 * hasDeleted. The eight-argument overload filters by product and member names, a time range and
 * content, and takes no deletion flag. countOfQuestion returns Long, while the member count in
 * ProductConsultationDao returns Integer.
 */
public interface ProductConsultationDaoExt {
    /**
     * 分页列表
     *
     * @param productId
     * @param memberId
     * @param hasDeleted
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPageByParams(Integer productId,
                                              Integer memberId, boolean hasDeleted, Pageable pageable)
            throws GlobalException;

    /**
     * 分页列表
     *
     * @param productId
     * @param memberId
     * @param type
     * @param hasDeleted
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPageByParams(Integer productId,
                                              Integer memberId, Integer type, boolean hasDeleted, Pageable pageable)
            throws GlobalException;

    /**
     * 分页列表
     *
     * @param storeId
     * @param productId
     * @param memberId
     * @param type
     * @param status
     * @param hasDeleted
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPageByParams(Integer storeId, Integer productId,
                                              Integer memberId, Integer type, Integer status, boolean hasDeleted, Pageable pageable)
            throws GlobalException;

    /**
     * 统计未回复的问题数
     *
     * @param storeId
     * @param memberId
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    Long countOfQuestion(Integer storeId, Integer memberId, boolean hasDeleted)
            throws GlobalException;

    /**
     * 分页列表
     *
     * @param storeId
     * @param productName
     * @param memberName
     * @param startTime
     * @param endTime
     * @param type
     * @param content
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPageByParams(Integer storeId, String productName,
                                              String memberName, Date startTime, Date endTime, Integer type,
                                              String content, Pageable pageable) throws GlobalException;


}
