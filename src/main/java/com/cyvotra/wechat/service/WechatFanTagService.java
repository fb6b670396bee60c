package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.wechat.domain.WechatFanTag;

import java.util.List;

/**
 * @ClassName: WechatFanTagService
 * @Description: 微信标签
 */

public interface WechatFanTagService extends IBaseService<WechatFanTag, Integer> {
    /**
     * @param appId
     * @return List<WechatFanTag>
     * @Title: selectTags
     * @Description: TODO 查询标签
     */
    public List<WechatFanTag> selectTags(String appId);

    /**
     * This overload takes no tagId, so it is not limited to one tag; the two-argument form is.
     */
    public void deleteTags(String appId);

    public void deleteTags(String appId, Integer tagId);

    public WechatFanTag selectTags(String appId, Integer tagId);
}
