package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.bean.request.mp.message.MessageRequest;
import com.cyvotra.wechat.domain.WechatFans;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * @ClassName: WechatFansService
 * @Description: 微信粉丝接口
 */
public interface WechatFansService extends IBaseService<WechatFans, Integer> {
    /**
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: sync
     * @Description: TODO 同步单用户
     */
    ResponseInfo sync(HttpServletRequest request, HttpServletResponse response) throws GlobalException;

    /**
     * @param request
     * @param ids
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: syncFans
     * @Description: TODO 同步粉丝
     */
    ResponseInfo syncFans(HttpServletRequest request, Integer[] ids) throws GlobalException;

    /**
     * @param request
     * @param ids
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: black
     * @Description: TODO 用户加入黑名单
     */
    ResponseInfo black(HttpServletRequest request, Integer[] ids) throws GlobalException;

    /**
     * @param request
     * @param ids
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: cancelblack
     * @Description: TODO 取消用户黑名单
     */
    ResponseInfo cancelblack(HttpServletRequest request, Integer[] ids) throws GlobalException;

    /**
     * @param request
     * @param tageName
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: addTags
     * @Description: TODO 添加标签
     */
    ResponseInfo addTags(HttpServletRequest request, String tageName) throws GlobalException;

    /**
     * @param request
     * @param tagId
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: deleteTags
     * @Description: TODO 删除标签
     */
    ResponseInfo deleteTags(HttpServletRequest request, Integer tagId) throws GlobalException;

    /**
     * @param request
     * @param params
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: updateTags
     * @Description: TODO 修改标签
     */
    ResponseInfo updateTags(HttpServletRequest request, Map<String, Object> params) throws GlobalException;

    /**
     * @param request
     * @param params
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: setTags
     * @Description: TODO 设置标签
     */
    ResponseInfo setTags(HttpServletRequest request, Map<String, Object> params) throws GlobalException;

    /**
     * @param request
     * @param response
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: syncTags
     * @Description: TODO 同步标签
     */
    ResponseInfo syncTags(HttpServletRequest request, HttpServletResponse response) throws GlobalException;

    /**
     * @param request
     * @param response
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: tags
     * @Description: TODO 查询标签
     */
    ResponseInfo tags(HttpServletRequest request, HttpServletResponse response) throws GlobalException;

    /**
     * @param request
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: send
     * @Description: TODO 发送
     */
    ResponseInfo send(HttpServletRequest request, MessageRequest messageRequest) throws GlobalException;

    /**
     * @param startTime
     * @param endTime
     * @return int
     * @throws GlobalException
     * @Title: timeCount
     * @Description: TODO 根据时间查询新粉丝的数量
     */
    int timeCount(Long startTime, Long endTime, String appId) throws GlobalException;

    /**
     * @return int
     * @throws GlobalException
     * @Title: fansCount
     * @Description: TODO 粉丝总数
     */
    int fansCount(String appId) throws GlobalException;

    /**
     * @param request
     * @param pageable
     * @param nickname 昵称(模糊)
     * @param tagid 标签id
     * @param black 是否黑名单
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: getFansPage
     * @Description: TODO 根据昵称，标签，黑名单进行查询
     */
    ResponseInfo getFansPage(HttpServletRequest request, Pageable pageable, String nickname, String tagid,
                             Boolean black) throws GlobalException;

    /**
     * @param appId
     * @return
     */
    List<String> selectFansSex(String appId) throws GlobalException;

    /**
     * @param appId
     * @return
     */
    List<String> selectFansSubscribe(String appId) throws GlobalException;

    /**
     * @param appId
     * @return
     */
    List<String> selectFansCountry(String appId) throws GlobalException;

    /**
     * @param appId
     * @return
     */
    List<String> selectFansProvince(String appId) throws GlobalException;

    /**
     * Unlike fansCount and the other counting and selection methods here, this one declares no
     * GlobalException. Implementations therefore cannot throw that checked exception, and callers
     * need no handler for it. Adding the throws clause later would break every caller that does
     * not catch it.
     */
    int selectFansCount(String appId);
}
