package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductConsultation;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Description:商品咨询业务接口服务类
 */
public interface ProductConsultationService extends IBaseService<ProductConsultation, Integer> {
    /**
     * 根据商品筛选条件获取提问咨询列表
     * @param productId
     * @param memberId
     * @param pageable:
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getQuestionPage(Integer memberId, Integer productId, Pageable pageable) throws GlobalException;

    /**
     * 根据商品筛选条件获取回复咨询列表
     * @param pConsultationId
     * @param pageable:
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getAnswerPage(Integer pConsultationId, Pageable pageable) throws GlobalException;

    /**
     * 移动端
     * 会员的提问咨询列表
     * @param memberId 会员id
     * @param status 回复状态
     * @param pageable
     * @return
     */
    Page<ProductConsultation> getPageByMemberMobile(Integer memberId, Integer status, Pageable pageable) throws GlobalException;

    /**
     * PC端
     * 显示用户回复咨询对话
     * @param memberId
     * @param productId
     * @param shopId
     * @param pageable:
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPageByMemberPc(Integer memberId, Integer productId, Integer shopId, Pageable pageable) throws GlobalException;

    /**
     * 添加提问
     * @param productConsultation
     * @return
     * @throws GlobalException
     */
    ProductConsultation question(ProductConsultation productConsultation) throws GlobalException;

    /**
     * 添加回复
     * @param productConsultation
     * @return
     * @throws GlobalException
     */
    ProductConsultation answer(ProductConsultation productConsultation) throws GlobalException;

    /**
     * 获取商品咨询数
     * @param pConsultationId:商品id
     * @return
     */
    Integer getpConsultationCount(Integer pConsultationId);

    /**
     * 获取平台商品咨询数
     * @param productId
     * @return
     * @throws GlobalException
     */
    Long getConsultationCount(Integer productId) throws GlobalException;

    /**
     * 根据查询条件查询商品咨询信息
     * @param shopId：店铺
     * @param username：会员名
     * @param productName：商品名
     * @param startDate：起始时间
     * @param endDate：结束时间
     * @param version：商品版本
     * @param productItemNumber：商品编号
     * @param pageable:page和size
     * @return
     * @throws GlobalException
     */
    Page<ProductConsultation> getPlatformPage(Integer shopId, String username, String productName, Date startDate, Date endDate, Integer version, String productItemNumber, Pageable pageable) throws GlobalException;

    /**
     * 根据商品咨询id查询商品信息
     * @param id：商品id
     * @return
     * @throws GlobalException
     */
    ProductConsultation getById(Integer id) throws GlobalException;
}
