package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.Third;

import java.util.List;

/**
 * 
 * 第三方接口
 * 
 * 
 */
public interface ThirdService extends IBaseService<Third, Integer> {
    /**
     * 根据code查询第三方接口
     *
     * @param code
     * @return
     * @throws GlobalException
     */
    Third getCode(String code) throws GlobalException;

    /**
     * 根据id查询第三方接口
     *
     * @param id
     * @return
     * @throws GlobalException
     */
    Third getId(Integer id) throws GlobalException;

    /**
     * 查询第三方接口列表
     *
     * @return
     * @throws GlobalException
     */
    List<Third> getList() throws GlobalException;

    /**
     * 根据appId查询是否存在第三方接口
     *
     * @param appId
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    Third findByAppIdAndHasDeleted(String appId, Boolean hasDeleted) throws GlobalException;

    /**
     * 开启or停止第三方接页
     *
     * @param code
     * @param status
     * @return
     * @throws GlobalException
     */
    ResponseInfo setThirdInfo(String code, Short status) throws GlobalException;

    /**
     * 修改第三方接口
     *
     * @param third
     * @return
     * @throws GlobalException
     */
    ResponseInfo updateThird(Third third) throws GlobalException;
}
