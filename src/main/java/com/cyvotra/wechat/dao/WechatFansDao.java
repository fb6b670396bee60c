package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.dao.Ext.WechatFansDaoExt;
import com.cyvotra.wechat.domain.WechatFans;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 微信粉丝: derived and JPQL queries here, plus selectFans (paged search) from the Ext interface.
 */
public interface WechatFansDao extends IBaseDao<WechatFans, Integer>, WechatFansDaoExt {

	/**
	 * 删除公众号的全部粉丝 (physical bulk delete; loaded entities stay stale)
	 * @param appid 公众号appId
	 */
	@Query("delete from WechatFans bean where bean.appId=?1")
	@Modifying
	public void deleteAllFans(String appid);

	/**
	 * 关注时间在区间内(含两端, 秒级时间戳)的粉丝数
	 * @param appId 公众号appId
	 * @param start 开始时间
	 * @param end 结束时间
	 * @return 粉丝数
	 */
	@Query("select count(bean) from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false and bean.subscribeTime between ?2 and ?3")
	public int selectFans(String appId, Long start, Long end);

	/**
	 * 每个粉丝的性别(一行一个粉丝)
	 * @param appId 公众号appId
	 * @return 性别列表
	 */
	@Query("select str(bean.sex) from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false")
	public List<String> selectFansSex(String appId);

	/**
	 * 每个粉丝的关注状态(一行一个粉丝)
	 * @param appId 公众号appId
	 * @return 关注状态列表
	 */
	@Query("select str(bean.subscribe) from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false")
	public List<String> selectFansSubscribe(String appId);

	/**
	 * 每个粉丝的国家(一行一个粉丝)
	 * @param appId 公众号appId
	 * @return 国家列表
	 */
	@Query("select bean.country from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false")
	public List<String> selectFansCountry(String appId);

	/**
	 * 每个粉丝的省份(一行一个粉丝)
	 * @param appId 公众号appId
	 * @return 省份列表
	 */
	@Query("select bean.province from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false")
	public List<String> selectFansProvince(String appId);

	/**
	 * 粉丝总数
	 * @param appId 公众号appId
	 * @return 粉丝数
	 */
	@Query("select count(bean) from WechatFans bean where bean.appId=?1 and bean.hasDeleted=false")
	public int selectFansCount(String appId);

}
