/*
 * JPA entity for table jc_wechat_reply_keyword, which pairs an account's keyword with a reply
 * content row. The reply is referenced by a plain integer id, not a mapped association, so loading
 * a keyword never loads its content and this mapping defines no cascade. Property access and a
 * table generator that reserves ten ids per block work as in the other entities here.
 */
package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 关键字回复: a keyword of an official account and the reply content it answers with.
 */
@Entity
@Table(name = "jc_wechat_reply_keyword")
public class WechatReplyKeyword extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 关键字 */
	private String keyword;

	/** 回复内容ID */
	private Integer replyContentId;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_reply_keyword", pkColumnValue = "jc_wechat_reply_keyword", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_reply_keyword")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取公众号appId
	 * @return 公众号appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取关键字
	 * @return 关键字
	 */
	@Column(name = "keyword", nullable = false, length = 150)
	public String getKeyword() {
		// The keyword is required and limited to 150 characters. The mapping declares no unique
		// constraint on keyword, alone or together with appId.
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * 获取回复内容ID
	 * @return 回复内容ID
	 */
	@Column(name = "reply_content_id", nullable = true, length = 11)
	public Integer getReplyContentId() {
		// The column is nullable, so a keyword row can exist with no reply attached. Callers must
		// check for null before looking up the content.
		return replyContentId;
	}

	public void setReplyContentId(Integer replyContentId) {
		this.replyContentId = replyContentId;
	}

}
