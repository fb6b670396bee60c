/*
 * Lists mass-send WechatSend records for one app within a send-date window.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatSend;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface WechatSendDao extends IBaseDao<WechatSend, Integer> {

	/**
	 * Both date bounds are inclusive. Deleted state comes from the hasDeleted argument, so passing
	 * true returns only deleted sends.
	 */
	@Query("select bean from WechatSend bean where 1 = 1 and bean.appId=?1 and bean.sendDate>=?2 and bean.sendDate<=?3 and bean.hasDeleted=?4")
	public List<WechatSend> selectMassService(String appId,Date startDate,Date endDate, Boolean hasDeleted);
}
