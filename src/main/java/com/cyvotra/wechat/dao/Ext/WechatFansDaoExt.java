/*
 * Declares a paged, filtered fan search that WechatFansDaoImpl implements with Querydsl.
 */
package com.cyvotra.wechat.dao.Ext;

import com.cyvotra.wechat.domain.WechatFans;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface WechatFansDaoExt {
	/**
	 * Null or blank filter arguments are skipped; see the implementation.
	 */
	Page<WechatFans> selectFans(String appid, String nickname, String tagid, Boolean isBlackList, Pageable pageable);

}
