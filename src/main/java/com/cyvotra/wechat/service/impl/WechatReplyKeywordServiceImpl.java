/*
 * Builds the passive XML reply that WeChat expects for a pushed message or event, and stores
 * keyword rules. getMessageReply picks a reply content through keywordContent or ruleContent, and
 * both pass the content id through enabled. reply then chooses an init method by the content's
 * msgType; each init method starts with head and wraps every value in cdata. The lookups go to the
 * keyword dao, the reply rule service, the content service and the global config.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.bean.request.mp.news.ReqMessage;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.wechat.dao.WechatReplyKeywordDao;
import com.cyvotra.wechat.domain.WechatReplyClick;
import com.cyvotra.wechat.domain.WechatReplyContent;
import com.cyvotra.wechat.domain.WechatReplyKeyword;
import com.cyvotra.wechat.service.WechatReplyClickService;
import com.cyvotra.wechat.service.WechatReplyContentService;
import com.cyvotra.wechat.service.WechatReplyKeywordService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 关键字回复, and the passive reply (WeChat's reply XML) to a message or event pushed to the
 * account.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatReplyKeywordServiceImpl extends BaseServiceImpl<WechatReplyKeyword, WechatReplyKeywordDao, Integer>
		implements WechatReplyKeywordService {

	private static final Logger LOGGER = LoggerFactory.getLogger(WechatReplyKeywordServiceImpl.class);

	@Autowired
	private WechatReplyContentService replyContentService;
	@Autowired
	private WechatReplyClickService replyClickService;
	@Autowired
	private GlobalConfigService configService;

	/**
	 * The reply to the message: a text message (or a menu CLICK event's key) answers with its
	 * keyword's content; a subscribe event with the subscribe rule; a message no keyword matches
	 * with the message rule, else with the platform's reply text (GlobalConfigAttr
	 * wechatReplyContent). Disabled content does not answer. "" (no reply) when nothing answers.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public String getMessageReply(ReqMessage message, String appId) {
		// The reply goes back the other way: the sender of the incoming message becomes
		// ToUserName, and the account becomes FromUserName.
		String toUserName = message.getFromUserName();
		String fromUserName = message.getToUserName();
		try {
			// Every event ends in this branch. A subscribe event uses the account's subscribe
			// rule, a CLICK treats the menu key as a keyword, and any other event gets no reply.
			// Events never fall back to the message rule or the platform text.
			if ("event".equals(message.getMsgType())) {
				WechatReplyContent content = null;
				if ("subscribe".equals(message.getEvent())) {
					content = ruleContent(WechatReplyClick.REPLY_TYPE_SUBSCRIBE, appId);
				} else if ("CLICK".equals(message.getEvent())) {
					content = keywordContent(appId, message.getEventKey());
				}
				return content == null ? "" : reply(toUserName, fromUserName, content);
			}
			// Only text messages are matched against keywords; image, voice and other message
			// types go straight to the account's message rule.
			WechatReplyContent content = "text".equals(message.getMsgType()) ? keywordContent(appId, message.getContent()) : null;
			if (content == null) {
				content = ruleContent(WechatReplyClick.REPLY_TYPE_MESSAGE, appId);
			}
			if (content != null) {
				return reply(toUserName, fromUserName, content);
			}
			// This is the last fallback: the platform-wide reply text from the global config. A
			// blank text means no reply at all.
			String text = configService.get().getConfigAttr().getWechatReplyContent();
			return StringUtils.isBlank(text) ? "" : initText(toUserName, fromUserName, text);
		} catch (GlobalException e) {
			// A failed lookup is logged, and the caller gets the empty no-reply string instead of
			// an exception.
			LOGGER.error("WeChat reply for {} failed: {}", appId, e.getMessage());
			return "";
		}
	}

	@Override
	public String initText(String toUserName, String fromUserName, String content) {
		// A text reply is head plus a Content element; the content passes through cdata, so a null
		// text becomes an empty element.
		return head(toUserName, fromUserName, "text") + "<Content>" + cdata(content) + "</Content></xml>";
	}

	@Override
	public String initMusicMessage(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent) {
		// Every field goes through cdata, so a content that lacks, for example, its HQ music URL
		// still yields a complete Music element with an empty value.
		return head(toUserName, fromUserName, "music") + "<Music><Title>" + cdata(wechatReplyContent.getTitle())
				+ "</Title><Description>" + cdata(wechatReplyContent.getDescription()) + "</Description><MusicUrl>"
				+ cdata(wechatReplyContent.getMusicUrl()) + "</MusicUrl><HQMusicUrl>" + cdata(wechatReplyContent.getHqMusicUrl())
				+ "</HQMusicUrl><ThumbMediaId>" + cdata(wechatReplyContent.getThumbMediaId()) + "</ThumbMediaId></Music></xml>";
	}

	@Override
	public String initImage(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent) {
		return head(toUserName, fromUserName, "image") + "<Image><MediaId>" + cdata(wechatReplyContent.getMediaId())
				+ "</MediaId></Image></xml>";
	}

	@Override
	public String initVoice(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent) {
		return head(toUserName, fromUserName, "voice") + "<Voice><MediaId>" + cdata(wechatReplyContent.getMediaId())
				+ "</MediaId></Voice></xml>";
	}

	@Override
	public String initVideo(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent) {
		return head(toUserName, fromUserName, "video") + "<Video><MediaId>" + cdata(wechatReplyContent.getMediaId())
				+ "</MediaId><Title>" + cdata(wechatReplyContent.getTitle()) + "</Title><Description>"
				+ cdata(wechatReplyContent.getDescription()) + "</Description></Video></xml>";
	}

	@Override
	public String initNew(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent) {
		// Exactly one article item is built from the content, so ArticleCount is fixed at 1 to
		// match it.
		return head(toUserName, fromUserName, "news") + "<ArticleCount>1</ArticleCount><Articles><item><Title>"
				+ cdata(wechatReplyContent.getTitle()) + "</Title><Description>" + cdata(wechatReplyContent.getDescription())
				+ "</Description><PicUrl>" + cdata(wechatReplyContent.getPicUrl()) + "</PicUrl><Url>"
				+ cdata(wechatReplyContent.getUrl()) + "</Url></item></Articles></xml>";
	}

	@Override
	public ResponseInfo saveKeyWork(WechatReplyKeyword wechatReplyKeyword) throws GlobalException {
		return new ResponseInfo(super.save(wechatReplyKeyword));
	}

	@Override
	public ResponseInfo updateKeyWork(WechatReplyKeyword wechatReplyKeyword) throws GlobalException {
		return new ResponseInfo(super.update(wechatReplyKeyword));
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public ResponseInfo findByAppId(String appId) throws GlobalException {
		return new ResponseInfo(dao.findByAppIdAndHasDeleted(appId, false));
	}

	/**
	 * The enabled content of the keyword's rule, or null.
	 */
	private WechatReplyContent keywordContent(String appId, String keyword) throws GlobalException {
		// A blank or null keyword, such as a CLICK with no key, skips the dao lookup and yields
		// null.
		WechatReplyKeyword rule = StringUtils.isBlank(keyword) ? null : dao.getKeyword(appId, keyword);
		return rule == null ? null : enabled(rule.getReplyContentId());
	}

	/**
	 * The enabled content of the account's rule of the reply type, or null.
	 */
	private WechatReplyContent ruleContent(Integer replyType, String appId) throws GlobalException {
		// findByReplyTypeAndAppId returns a single rule, because the click service's saveKeyWord
		// updates an existing rule of that type instead of adding another.
		WechatReplyClick rule = replyClickService.findByReplyTypeAndAppId(replyType, appId);
		return rule == null ? null : enabled(rule.getReplyContentId());
	}

	/**
	 * A content counts only when it exists, is not flagged as deleted, and has isEnable exactly
	 * TRUE. A null isEnable counts as disabled, so the caller falls through to the next source.
	 */
	private WechatReplyContent enabled(Integer contentId) {
		WechatReplyContent content = replyContentService.getId(contentId);
		return content != null && !Boolean.TRUE.equals(content.getHasDeleted()) && Boolean.TRUE.equals(content.getIsEnable())
				? content : null;
	}

	/**
	 * The content's reply of its msgType.
	 */
	private String reply(String toUserName, String fromUserName, WechatReplyContent content) {
		// defaultString turns a null msgType into "" so the switch does not throw on it. A null
		// msgType and any unknown type both answer as text using the content's text field.
		switch (StringUtils.defaultString(content.getMsgType())) {
			case "music":
				return initMusicMessage(toUserName, fromUserName, content);
			case "image":
				return initImage(toUserName, fromUserName, content);
			case "voice":
				return initVoice(toUserName, fromUserName, content);
			case "video":
				return initVideo(toUserName, fromUserName, content);
			case "news":
				return initNew(toUserName, fromUserName, content);
			default:
				return initText(toUserName, fromUserName, content.getContent());
		}
	}

	private static String head(String toUserName, String fromUserName, String msgType) {
		// Integer division by 1000 drops the milliseconds, so CreateTime is in whole seconds; for
		// example, 5999 ms gives 5.
		return "<xml><ToUserName>" + cdata(toUserName) + "</ToUserName><FromUserName>" + cdata(fromUserName)
				+ "</FromUserName><CreateTime>" + System.currentTimeMillis() / 1000 + "</CreateTime><MsgType>"
				+ cdata(msgType) + "</MsgType>";
	}

	/**
	 * A null value becomes an empty CDATA section: null gives <![CDATA[]]>.
	 */
	private static String cdata(String value) {
		return "<![CDATA[" + StringUtils.defaultString(value) + "]]>";
	}

}
