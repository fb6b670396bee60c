package com.cyvotra.member.service;

import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;

import javax.servlet.http.HttpServletRequest;

/**
 * 第三方帐户服务接口
 */
public interface ThirdPartyUserService {
    /**
     * 微信公众号登录
     * @param code 微信公众号用户数据
     * @param request 请求信息
     * @return 第三方用户登录数据
     * @throws Exception
     */
    ThirdPartyResultDTO loginForWeChatPc(String code, HttpServletRequest request) throws Exception;
    /**
     * 微信网页H5登录
     * @param code 微信网页登录临时标识码
     * @param request 请求对象
     * @return 第三方用户登录数据
     * @throws Exception
     */
    ThirdPartyResultDTO loginForWeChatMobile(String code, HttpServletRequest request) throws Exception;
    /**
     * QQ登录
     * @param code QQ用户数据
     * @param request 请求信息
     * @return 第三方用户登录数据
     * @throws Exception
     */
    ThirdPartyResultDTO loginForQQ(String code, HttpServletRequest request) throws Exception;
    /**
     * 微博登录
     * @param code 微博用户数据
     * @param request 请求信息
     * @return 第三方用户登录数据
     * @throws Exception
     */
    ThirdPartyResultDTO loginForSina(String code, HttpServletRequest request) throws Exception;
}
