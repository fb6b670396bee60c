package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.product.domain.Brand;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Description: 品牌类服务接口
 */
public interface BrandService extends IBaseService<Brand, Integer> {

    /**
     * 店铺－品牌申请
     *
     * @param id 品牌ID
     * @return -1:该品牌不存在或不属于当前店铺、1:申请中不可操作  0:正常
     */
    ResponseInfo commit(Integer id) throws GlobalException;

    /**
     * 店铺－品牌解除申请
     *
     * @param brandId 品牌ID
     * @return -1:该品牌不存在或不属于当前店铺、0:正常 1:申请
     */
    ResponseInfo quit(Integer brandId) throws GlobalException;

    /**
     * 平台－品牌准入操作
     *
     * @param params <ul><li>item是数组</li><li>item["id"]: <Integer> brandId 品牌ID</li><li>item["obtainScope"]:<Short> 0:全平台 1:部分申请类目</li><li>item["cateIds"]:<String> 类目IDs(用,)连接</li><li>item["remark"]:<String> 不通过原因</li></ul>
     * @return
     * @throws GlobalException
     */
    ResponseInfo brandAdopt(Map<String, Object> params) throws GlobalException;

    /**
     * 品牌准入不通过
     *
     * @param params <ul><li>brandId 品牌ID</li></ul>
     * @return
     */
    ResponseInfo updateNotThrough(Map<String, Object> params) throws GlobalException;

    /**
     * 品牌分页查询 - Q
     *
     * @param pageable   page & size
     * @param shopId     店铺ID
     * @param name       品牌名
     * @param state      状态0上架 1下架
     * @param cateId     三级类目ID
     * @return page 分页结果
     */
    Page<Brand> pageByStoreQueryDsl(Pageable pageable, Integer shopId, String name, Short state, Integer cateId);

    /**
     * 品牌分页查询 - Q
     *
     * @param pageable   page & size
     * @param cateId     三级类目ID
     * @param name       品牌名
     * @param enable     是否禁用 0:是  1:否
     * @return page 分页
     */
    Page<Brand> pageByPlatformQueryDsl(Pageable pageable, Integer cateId, String name, Short enable);

    /**
     * 根据分类ID获取可发布商品品牌
     *
     * @param pageable   分页参数
     * @param productCategoryId 三级分类ID
     * @return 品牌列表
     * @throws GlobalException
     */
    Page<Brand> pageByProductCategory(Integer productCategoryId, Pageable pageable) throws GlobalException;

    /**
     * 根据类目获取品牌列表
     * @param categoryId 类目ID
     * @return 返回品牌列表
     * @throws GlobalException
     */
    List<Brand> getListFront(Integer categoryId) throws GlobalException;

    /**
     * 品牌保存
     *
     * @param record 保存模型
     * @return -1:商品类目ID为空、-2:申请品牌数量超过最大限制、-3:品牌已申请 1:保存状态已申请 2:保存状态正常
     * @throws GlobalException
     */
    ResponseInfo saveBrand(Brand record) throws GlobalException;

    /**
     * 品牌修改保存
     *
     * @param record 保存品牌信息
     * @return -1:商品类目ID为空、-2:商品品牌ID为空、0状态:非编辑状态 1:保存状态已申请 2:保存状态正常
     * @throws GlobalException
     */
    ResponseInfo updateBrand(Brand record) throws GlobalException;
}
