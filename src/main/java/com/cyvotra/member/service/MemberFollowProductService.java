package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.MemberFollowProduct;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;
import com.cyvotra.product.domain.Product;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 关注商品service接口
 */
public interface MemberFollowProductService extends IBaseService<MemberFollowProduct, Integer> {
    /**
     * 保存关注商品
     * @param product 商品对象
     * @param memberId 会员id
     * @return 返回是否保存成功
     * @throws GlobalException
     */
    Boolean saveMemberFollowProduct(Product product, Integer memberId) throws GlobalException;

    /**
     * 保存会员关注商品
     * @param productIds 商品Ids
     * @param memberId 会员Id
     * @throws GlobalException
     */
    void saveAllMemberFollowProduct(Integer[] productIds, Integer memberId) throws GlobalException;

    /**
     * 修改置顶的状态
     * @param id 关注记录id
     * @param isTop 是否置顶
     * @return 返回操作状态
     * @throws GlobalException
     */
    Boolean updateTopState(Integer id, Boolean isTop) throws GlobalException;

    /**
     * 获取关注商品的商品分页分类数量
     * @param memberId 会员id
     * @return 返回关注商品分类列表
     * @throws GlobalException
     */
    List<MemberFollowProductDto> getProductCategory(Integer memberId) throws GlobalException;

    /**
     * 获取商品的是否关注状态
     * @param memberId 会员id
     * @param productId 商品id
     * @return 返回关注状态
     * @throws GlobalException
     */
    Boolean checkStatus(Integer memberId, Integer productId) throws GlobalException;

    /**
     * 获取会员关注的商品的数量
     * @param memberId 会员Id
     * @return 返回数量
     */
    Integer getFollowProductCount(Integer memberId);

    /**
     * 获取商品的Id
     * @param memberId 会员Id
     * @param productId 商品Id
     * @return 返回商品Id所绑定的关注商品
     */
    MemberFollowProduct getFollowProductId(Integer memberId, Integer productId);

    /**
     * 删除商品关注后的处理: lowers the product's follow count (the follow row itself is removed
     * with delete)
     * @param productId 商品id
     * @throws GlobalException
     */
    void deleteFollowProduct(Integer productId) throws GlobalException;

    /**
     * 获取关注商品的分页列表
     * @param memberId 会员id
     * @param name 关注商品的名称
     * @param categoryId 商品分类
     * @param pageable 分页工具
     * @return 返回关注商品的分页列表
     * @throws GlobalException
     */
    ResponseInfo pageMemberFollowProduct(Integer memberId, String name, String categoryId, Pageable pageable) throws GlobalException;
}
