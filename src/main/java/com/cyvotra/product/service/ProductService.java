package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.product.domain.dto.ProductDTO;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.domain.vo.back.ProductBackVO;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.statistics.domain.dto.SortCategoryDTO;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Description: 商品信息处理服务接口
 */
public interface ProductService extends IBaseService<Product, Integer> {

    /**
     * Builds and stores a product from the DTO and returns the entity.
     */
    Product saveDto(ProductDTO productDTO) throws GlobalException;

    /**
     * Same DTO type as saveDto, used for an existing product.
     */
    Product updateDto(ProductDTO productDTO) throws GlobalException;

    /**
     * The only method here that also throws IOException; lucene carries the fields to write for
     * this product.
     */
    void updateLocal(Integer productId, ProductLucene lucene) throws GlobalException, IOException;

    List<Product> getList(Integer categoryId, Integer audit, Integer brandId, Integer status, Integer name, Integer storeId, Paginable paginable) throws GlobalException;

    /**
     * The item number is looked up within one store, so callers must pass storeId too.
     */
    Product findByItemNumber(String itemNumber, Integer storeId) throws GlobalException;
    /**
     * 获取商品信息
     *
     * @param productId 商品IDD
     * @return 商品信息
     * @throws GlobalException
     */
    ProductBackVO getInfoBack(Integer productId) throws GlobalException;

    /**
     * 根据商品状态操作批量更新商品状态  - M
     *
     * @param changeStatusDTO 商品IDs & 操作逻辑
     * @param op     操作状态
     * @throws GlobalException
     */
    List<Product> changeStatus(ChangeStatusDTO changeStatusDTO, Product.ProductOperateEnum op) throws GlobalException;

    /**
     * Ids come as an array; returns a list of products.
     */
    List<Product> removes(Integer[] ids) throws GlobalException;


    /**
     * Same hook names as ProductListener; each takes the whole product.
     */
    void afterShelf(Product product);

    void afterUpdate(Product product);

    void afterDelete(Product product);

    /**
     * Front-end detail view for one product id.
     */
    ProductFrontVO getInfoFront(Integer productId) throws GlobalException;

    /**
     * Pages by pageSize and pageNo instead of a Pageable, scoped to one store.
     */
    List<ProductFrontVO> getListFront(Integer pageSize, Integer pageNo, Integer storeId) throws GlobalException;

    /**
     * Only keyword, price range and sale category filter here; searchPage in the index service
     * takes many more.
     */
    Page<ProductFrontVO> getPageFront(String keyword,
                                                   Double startPrice,
                                                   Double endPrice,
                                                   Integer saleCatId,
                                                   Pageable pageable) throws GlobalException;


    /**
     * 商品推荐列表
     *
     * @param member
     * @param productId:
     * @return
     * @throws GlobalException
     */
    List<Product> recommendList(Member member, Integer productId) throws GlobalException;


    //---------------------------举报-----------------------------//
    ProductFrontVO proReportInfo(Integer productId) throws GlobalException;

    //---------------------------举报-----------------------------//

    //---------------------------联动商品统计信息-----------------------------//

    /**
     * 更新-订单评论数 & 评分
     *
     * @param product
     * @return
     * @throws GlobalException
     */
    ProductStatistic afterOrderComment(Product product,Float score) throws GlobalException;

    /**
     * 更新-商品收藏数
     *
     * @param product      商品
     * @param findCollect 是否查询
     * @return
     * @throws GlobalException
     */
    ProductStatistic afterCustomerCollect(Product product, boolean findCollect) throws GlobalException;

    /**
     * 更新订单-销量计算
     *
     * @param orderItem 订单项
     * @param opType    操作类型  Order.ORDER_OP_PAY:支付(计销量) Order.ORDER_OP_CANCEL:取消/退货(不计)
     * @return
     */
    ProductStatistic afterOrderOp(OrderItem orderItem, Short opType) throws GlobalException;
    //---------------------------联动商品统计信息-----------------------------//

    /**
     * 根据状态获取商品数量
     *
     * @param status    状态
     * @param startDate 上架开始时间
     * @param endDate   上架结束时间
     * @return 商品数量
     * @throws GlobalException
     */
    Long countByStatus(Integer status, Date startDate, Date endDate) throws GlobalException;

    /**
     * 查询出并统计在时间段内，每个商品类目值
     *
     * @param beginDate 商品创建或修改开始时间
     * @param endDate   商品创建或修改结束时间
     * @return 商品类目与统计值
     */
    List<SortCategoryDTO> statisticsCategoryInfo(Date beginDate, Date endDate) throws GlobalException;

    /**
     * 根据时间段统计限制类目总数
     *
     * @param beginDate 商品创建或修改开始时间
     * @param endDate   商品创建或修改结束时间
     * @return 统计数量
     */
    Long statisticsCategoryTotalCount(Date beginDate, Date endDate) throws GlobalException;

    /**
     * 根据商品ID获取商品
     *
     * @param productIds 商品ID
     * @param pageable
     * @throws GlobalException
     */
    Page<Product> getProductByIds(List<Integer> productIds, Integer categoryId, Pageable pageable) throws GlobalException;

    /**
     * 获取同一类型商品报警
     *
     * @param categoryIds 类目ID
     * @param pageable
     * @throws GlobalException
     */
    Page<Product> getProductByCategoryIds(List<Integer> categoryIds, Integer productId, Pageable pageable) throws GlobalException;

}
