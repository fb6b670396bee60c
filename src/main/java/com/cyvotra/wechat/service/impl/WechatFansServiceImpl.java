/*
 * Keeps a local copy of an official account's followers and follower tags in step with the WeChat
 * platform through UserManageService, and sends messages to followers with a log of each send.
 * Each public method reads the app id from the WeChat info bound to the request and wraps it in a
 * ValidateToken for the remote call. It then changes local rows through the inherited DAO or
 * through WechatFanTagService. Full syncs delete the app's local rows and rebuild them from remote
 * data, linking each follower to a member when its openid matches a MemberThird thirdId. Blacklist
 * changes are written locally only when the remote errcode is "200"; send logs are written either
 * way, with a different status.
 */
package com.cyvotra.wechat.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OtherErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.common.wechat.api.mp.UserManageService;
import com.cyvotra.common.wechat.bean.ValidateToken;
import com.cyvotra.common.wechat.bean.request.mp.message.MessageRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.BatchblackListRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsAddRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsDeleteRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsUpdateRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserInfoRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserListRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserTagsAddRequest;
import com.cyvotra.common.wechat.bean.response.mp.BaseResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.MessageResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.TagsAddResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.TagsResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.UserInfoListResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.UserInfoResponse;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.service.MemberThirdService;
import com.cyvotra.util.SystemContextUtils;
import com.cyvotra.wechat.dao.WechatFansDao;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.domain.WechatFanTag;
import com.cyvotra.wechat.domain.WechatFans;
import com.cyvotra.wechat.domain.WechatFansSendLog;
import com.cyvotra.wechat.domain.WechatMaterial;
import com.cyvotra.wechat.service.WechatFanTagService;
import com.cyvotra.wechat.service.WechatFansSendLogService;
import com.cyvotra.wechat.service.WechatFansService;
import com.cyvotra.wechat.service.WechatMaterialService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction that rolls back on any Exception, checked ones
 * included, so local writes are undone together; calls already made to the platform are not undone
 * by the rollback.
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class WechatFansServiceImpl extends BaseServiceImpl<WechatFans, WechatFansDao, Integer>
		implements WechatFansService {

	// Client for the platform's follower, tag, blacklist and message endpoints; every call here
	// passes a ValidateToken carrying only the app id.
	@Autowired
	private UserManageService userManageService;
	@Autowired
	private WechatFanTagService wechatFanTagService;

	@Autowired
	private MemberThirdService memberThirdService;

	@Autowired
	private WechatFansSendLogService wechatFansSendLogService;
	@Autowired
	private WechatMaterialService wechatMaterialService;

	// Rebuilds all followers of the current app: the remote list and the member bindings are both
	// fetched before anything is deleted, so an exception from either fetch leaves the local rows
	// in place.
	@Override
	public ResponseInfo sync(HttpServletRequest request, HttpServletResponse response) throws GlobalException {

		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);

		String appid = abs.getAppId();
		UserListRequest userListRequest = new UserListRequest();

		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		List<UserInfoListResponse> list = userManageService.getUserList(userListRequest, validToken);
		List<MemberThird> thirds = memberThirdService.getThirds(appid);

		// Local rows for the app are removed before reinsertion, so the blacklist flag is reset to
		// false for everyone and member links are taken only from the current bindings.
		dao.deleteAllFans(appid);
		// With a null remote list the app ends up with no local followers, since the delete has
		// already run.
		if (list != null) {

			for (UserInfoListResponse userInfoListResponse : list) {
				List<UserInfoResponse> list2 = userInfoListResponse.getUser_info_list();
				List<WechatFans> wechatFansList = new ArrayList<WechatFans>();
				// Each entry of list2 becomes one row; when several bindings share an openid, the
				// last one in the bindings list sets memberId and username.
				for (UserInfoResponse user : list2) {
					WechatFans wechatFans = new WechatFans(user);
					for (MemberThird memberThird : thirds) {
						if (user.getOpenid().equals(memberThird.getThirdId())) {
							wechatFans.setMemberId(memberThird.getMemberId());
							wechatFans.setUsername(memberThird.getUsername());
						}
					}
					wechatFans.setIsBlackList(false);
					wechatFans.setAppId(appid);
					wechatFansList.add(wechatFans);
				}
				// Saved once per remote page rather than once per follower.
				super.saveAll(wechatFansList);
			}
		}
		return new ResponseInfo();
	}

	// Maps local ids to openids and asks the platform to blacklist them all in one request; local
	// flags change only after the platform answers with errcode "200".
	@Override
	public ResponseInfo black(HttpServletRequest request, Integer[] ids) throws GlobalException {
		List<WechatFans> list = super.findAllById(Arrays.asList(ids));
		List<String> stringList = new ArrayList<String>();
		for (WechatFans wechatFans : list) {
			stringList.add(wechatFans.getOpenid());
		}
		BatchblackListRequest batchblackListRequest = new BatchblackListRequest();
		batchblackListRequest.setOpenid_list(stringList);
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		BaseResponse response = userManageService.batchBlack(batchblackListRequest, validToken);
		// The errcode is compared as the string "200"; any other value returns the remote response
		// to the caller with local rows untouched.
		if ("200".equals(response.getErrcode())) {
			for (WechatFans wechatFans : list) {
				wechatFans.setIsBlackList(true);
				super.update(wechatFans);
			}
			return new ResponseInfo();
		} else {
			return new ResponseInfo(response);
		}
		
	}

	// Creates a tag unless a local tag with the same name already exists for this app; the
	// duplicate check looks only at local rows.
	@Override
	public ResponseInfo addTags(HttpServletRequest request, String tagName) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		Map<String, String[]> params = new HashMap<String, String[]>(3);
		params.put("EQ_tagName_String", new String[] { tagName });
		params.put("EQ_appId_String", new String[] { appid });
		List<WechatFanTag> tagList = wechatFanTagService.getList(params, null, false);
		if (tagList == null || tagList.isEmpty()) {
			TagsAddRequest tagsAddRequest = new TagsAddRequest();
			TagsAddRequest.Tag tags = tagsAddRequest.new Tag();
			tags.setName(tagName);
			tagsAddRequest.setTag(tags);
			ValidateToken validToken = new ValidateToken();
			validToken.setAppId(appid);
			TagsAddResponse tag = userManageService.addTags(tagsAddRequest, validToken);
			WechatFanTag wechatFanTag = new WechatFanTag();
			// The id assigned by the platform becomes the local primary key, so setTags and
			// deleteTags can pass local tag ids straight to the platform.
			wechatFanTag.setId(tag.getTag().getId());
			wechatFanTag.setTagName(tag.getTag().getName());
			wechatFanTag.setAppId(appid);
			wechatFanTag.setUserCount(0);
			wechatFanTag = wechatFanTagService.save(wechatFanTag);
			return new ResponseInfo(wechatFanTag);
		} else {
			return new ResponseInfo(OtherErrorCodeEnum.WECHAT_TAGNAME_ALREADY_EXISTED.getCode(),
					OtherErrorCodeEnum.WECHAT_TAGNAME_ALREADY_EXISTED.getDefaultMessage(), false);
		}

	}

	// Expects map "ids" as a list of follower row ids and "tagid" as a list of tag ids, both cast
	// unchecked. It first adds every requested tag to all the chosen followers remotely, one call
	// per tag, then reconciles each follower's stored tag list and the tag counts.
	@Override
	public ResponseInfo setTags(HttpServletRequest request, Map<String, Object> map) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		// 获取openidlist
		List<Integer> integers = (List<Integer>) map.get("ids");
		List<WechatFans> list = super.findAllById(integers);
		List<String> openlist = new ArrayList<String>();
		for (WechatFans wechatFans : list) {
			openlist.add(wechatFans.getOpenid());
		}
		List<Integer> tagids = (List<Integer>) map.get("tagid");
		// Builds the new stored form with a comma after each id, for example [7,9] gives "7,9,";
		// the same string is written to every chosen follower.
		StringBuilder sb = new StringBuilder();
		for (Integer integer : tagids) {
			sb.append(integer + ",");
			UserTagsAddRequest userTagsAddRequest = new UserTagsAddRequest();
			userTagsAddRequest.setOpenid_list(openlist);
			userTagsAddRequest.setTagid(integer);
			// 调微信接口新增打标签
			userManageService.addUserTags(userTagsAddRequest, validToken);
		}
		// Tag user counts are kept in step per fan. Old tags missing from the new set are taken off
		// the fan remotely and lose one, tags in both are taken out of the working copy, and whatever
		// is left gains one. With old "3,7," and new [7,9], tag 3 goes down by one, 7 is unchanged
		// and 9 goes up by one.
		for (WechatFans wechatFans : list) {
			// 获取新标签列表
			LinkedList<Integer> cwa = new LinkedList<Integer>(tagids);
			String listString = wechatFans.getTagidList();
			if (StringUtils.isNotBlank(listString)) {
				// Drops the trailing comma written at the end of this method, so "3,7," is split
				// as "3,7".
				String oldString = wechatFans.getTagidList().substring(0, listString.length() - 1);
				// 去除表尾逗号，获取旧标签列表
				String[] shStrings = oldString.split(",");
				List<String> list2 = Arrays.asList(shStrings);
				for (String old : list2) {
					// A non-numeric entry throws NumberFormatException, and the class-wide
					// rollback then undoes this call's local writes.
					Integer rm = Integer.parseInt(old);
					if (!cwa.contains(rm)) {
						UserTagsAddRequest userTagsDeleteRequest = new UserTagsAddRequest();
						userTagsDeleteRequest.setOpenid_list(Arrays.asList(wechatFans.getOpenid()));
						userTagsDeleteRequest.setTagid(rm);
						// 调微信接口取消标签
						userManageService.deleteUserTags(userTagsDeleteRequest, validToken);
						WechatFanTag tag = wechatFanTagService.findById(rm);
						if (tag != null) {
							tag.setUserCount(tag.getUserCount() - 1);
							wechatFanTagService.update(tag);
						}
					} else {
						// rm is an Integer, so this calls remove(Object) and removes the value 7,
						// not the element at position 7.
						cwa.remove(rm);
					}
				}
			}
			if (cwa != null) {
				// Only ids that exist as local tags get their count raised.
				List<WechatFanTag> tags = wechatFanTagService.findAllById(cwa);
				for (WechatFanTag tag : tags) {
					tag.setUserCount(tag.getUserCount() + 1);
					wechatFanTagService.update(tag);
				}
			}
			// The whole stored list is replaced. An empty tagid list makes no add calls, removes
			// every old tag remotely and stores "", which the blank check treats as no tags next
			// time.
			wechatFans.setTagidList(sb.toString());
			super.update(wechatFans);

		}

		return new ResponseInfo();

	}

	// Fetches the remote tags first, then replaces all local tags for the app; counts come from
	// the platform, overwriting counts kept by setTags.
	@Override
	public ResponseInfo syncTags(HttpServletRequest request, HttpServletResponse response) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		TagsResponse tagsResponse = userManageService.tags(validToken);
		wechatFanTagService.deleteTags(appid);
		List<TagsResponse.Tag> tags = tagsResponse.getTags();
		List<WechatFanTag> list = new ArrayList<WechatFanTag>();
		for (TagsResponse.Tag tag : tags) {
			WechatFanTag fanTag = new WechatFanTag();
			fanTag.setAppId(appid);
			fanTag.setId(tag.getId());
			fanTag.setTagName(tag.getName());
			fanTag.setUserCount(tag.getCount());
			list.add(fanTag);
		}
		wechatFanTagService.saveAll(list);

		return new ResponseInfo();
	}

	// Returns the app's local tags under "tagList" and the number of local followers with this app
	// id under "fansSize".
	@Override
	public ResponseInfo tags(HttpServletRequest request, HttpServletResponse response) throws GlobalException {
		JSONObject jsonObject = new JSONObject();

		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		List<WechatFanTag> list = wechatFanTagService.selectTags(appid);
		Map<String, String[]> params = new HashMap<String, String[]>(16);
		params.put("EQ_appId_String", new String[] { appid });
		long count = super.count(params);

		wechatFanTagService.count(params);
		jsonObject.put("tagList", list);
		jsonObject.put("fansSize", count);
		return new ResponseInfo(jsonObject);
	}

	// Sends the message first and then always writes a log row: sendStatus 1 when errcode is
	// "200", 2 otherwise.
	@Override
	public ResponseInfo send(HttpServletRequest request, MessageRequest messageRequest) throws GlobalException {

		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();

		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		MessageResponse response = userManageService.send(messageRequest, validToken);
		WechatFansSendLog log = new WechatFansSendLog();
		WechatMaterial material = null;
		String text = "text";
		// Any message type other than "text", compared without case, is treated as media, and the
		// stored JSON of the local material found by media_id is logged.
		if (!messageRequest.getMsgtype().equalsIgnoreCase(text)) {
			material = wechatMaterialService.getMediaId(messageRequest.getMedia_id());
			log.setMediaJson(material.getMaterialJson());
		} else {
			// Text content is logged in Unicode-escaped form through StrUtils.
			log.setMediaJson(StrUtils.escapeUnicode(messageRequest.getContent()));
		}
		if ("200".equals(response.getErrcode())) {
			log.setAppId(appid);
			log.setOpenId(messageRequest.getTouser());
			log.setSendStatus(1);
			log.setMsgType(messageRequest.getMsgtype());
			wechatFansSendLogService.save(log);
			return new ResponseInfo();
		} else {
			log.setAppId(appid);
			log.setOpenId(messageRequest.getTouser());
			log.setSendStatus(2);
			log.setMsgType(messageRequest.getMsgtype());
			wechatFansSendLogService.save(log);
			return new ResponseInfo(response);
		}

	}

	// Delegates to a DAO query that counts the app's followers between the two times.
	@Override
	public int timeCount(Long startTime, Long endTime, String appId) throws GlobalException {
		int count = dao.selectFans(appId, startTime, endTime);
		return count;
	}

	// Counts local followers through the inherited filter map; this key uses the LIKE_ prefix,
	// where tags uses EQ_.
	@Override
	public int fansCount(String appId) throws GlobalException {
		Map<String, String[]> map = new HashMap<String, String[]>(16);
		map.put("LIKE_appId_String", new String[] { appId });
		int count = (int) super.count(map);
		return count;
	}

	// Refreshes only the chosen followers: fetches their current data by openid in one batch,
	// physically deletes the old rows, and inserts new rows built from the response.
	@Override
	public ResponseInfo syncFans(HttpServletRequest request, Integer[] ids) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);

		String appid = abs.getAppId();
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		List<WechatFans> fans = super.findAllById(Arrays.asList(ids));
		List<String> list = new ArrayList<String>();
		for (WechatFans wechatFans : fans) {
			list.add(wechatFans.getOpenid());
		}
		UserInfoRequest userInfoRequest = new UserInfoRequest(list);
		UserInfoListResponse response = userManageService.fansMore(userInfoRequest, validToken);
		// Bindings are loaded before the delete so that each new row can be linked to its member
		// again.
		List<MemberThird> thirds = memberThirdService.getThirds(appid);
		// The delete runs after the remote fetch, so a failing fetch leaves the old rows in place;
		// the new rows start with the blacklist flag false.
		super.physicalDeleteInBatch(fans);
		List<UserInfoResponse> userInfoResponses = response.getUser_info_list();
		List<WechatFans> wechatFansList = new ArrayList<WechatFans>();
		for (UserInfoResponse user : userInfoResponses) {
			WechatFans wechatFans = new WechatFans(user);
			for (MemberThird memberThird : thirds) {
				if (user.getOpenid().equals(memberThird.getThirdId())) {
					wechatFans.setMemberId(memberThird.getMemberId());
					wechatFans.setUsername(memberThird.getUsername());
				}
			}
			wechatFans.setIsBlackList(false);
			wechatFans.setAppId(appid);
			wechatFansList.add(wechatFans);
		}
		super.saveAll(wechatFansList);
		return new ResponseInfo();
	}

	// Deletes the tag on the platform first, then the local tag matched by app and id.
	@Override
	public ResponseInfo deleteTags(HttpServletRequest request, Integer tagid) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		TagsDeleteRequest tagsDeleteRequest = new TagsDeleteRequest();
		TagsDeleteRequest.Tag tags = tagsDeleteRequest.new Tag();
		tags.setId(tagid);
		tagsDeleteRequest.setTag(tags);
		userManageService.deleteTags(tagsDeleteRequest, validToken);
		wechatFanTagService.deleteTags(appid, tagid);
		return new ResponseInfo();
	}

	// Renames a tag. Map "tagid" must be an Integer and "tagname" is turned into a string. The
	// request is rejected when any local tag of the app already has that name, including a rename
	// to the tag's current name.
	@Override
	public ResponseInfo updateTags(HttpServletRequest request, Map<String, Object> map) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);

		String appid = abs.getAppId();
		Integer tagid = (Integer) map.get("tagid");
		String tagname = map.get("tagname").toString();

		Map<String, String[]> params = new HashMap<String, String[]>(3);
		params.put("EQ_tagName_String", new String[] { tagname });
		params.put("EQ_appId_String", new String[] { appid });
		List<WechatFanTag> tagList = wechatFanTagService.getList(params, null, false);
		if (tagList == null || tagList.isEmpty()) {
			ValidateToken validToken = new ValidateToken();
			validToken.setAppId(appid);
			TagsUpdateRequest tagsUpdateRequest = new TagsUpdateRequest();
			TagsUpdateRequest.Tag tags = tagsUpdateRequest.new Tag();
			tags.setName(tagname);
			tags.setId(tagid);
			tagsUpdateRequest.setTag(tags);
			userManageService.updateTags(tagsUpdateRequest, validToken);
			// The local tag is looked up by app and id after the remote rename, and only its name
			// is changed.
			WechatFanTag wechatFanTag = wechatFanTagService.selectTags(appid, tagid);
			wechatFanTag.setTagName(tagname);
			wechatFanTag = wechatFanTagService.update(wechatFanTag);
			return new ResponseInfo(wechatFanTag);
		} else {
			return new ResponseInfo(OtherErrorCodeEnum.WECHAT_TAGNAME_ALREADY_EXISTED.getCode(),
					OtherErrorCodeEnum.WECHAT_TAGNAME_ALREADY_EXISTED.getDefaultMessage(), false);
		}
	}

	// Filtering by nickname, tag id and blacklist flag, and paging, are all left to the DAO query
	// for this app.
	@Override
	public ResponseInfo getFansPage(HttpServletRequest request, Pageable pageable, String nickname, String tagid,
			Boolean black) throws GlobalException {
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		Page<WechatFans> page = dao.selectFans(appid, nickname, tagid, black, pageable);
		return new ResponseInfo(page);
	}

	// Returns the DAO's per-app list for this field unchanged; selectFansSubscribe,
	// selectFansCountry and selectFansProvince below do the same for their fields.
	@Override
	public List<String> selectFansSex(String appId) throws GlobalException {
		return dao.selectFansSex(appId);
	}

	@Override
	public List<String> selectFansSubscribe(String appId) throws GlobalException {
		return dao.selectFansSubscribe(appId);
	}

	@Override
	public List<String> selectFansCountry(String appId) throws GlobalException {
		return dao.selectFansCountry(appId);
	}

	@Override
	public List<String> selectFansProvince(String appId) throws GlobalException {
		return dao.selectFansProvince(appId);
	}

	@Override
	public int selectFansCount(String appId) {
		return dao.selectFansCount(appId);
	}

	// Reverse of black: asks the platform to remove the followers from the blacklist and clears
	// the local flag only on errcode "200".
	@Override
	public ResponseInfo cancelblack(HttpServletRequest request, Integer[] ids) throws GlobalException {
		List<WechatFans> list = super.findAllById(Arrays.asList(ids));
		List<String> stringList = new ArrayList<String>();
		for (WechatFans wechatFans : list) {
			stringList.add(wechatFans.getOpenid());
		}
		BatchblackListRequest batchblackListRequest = new BatchblackListRequest();
		batchblackListRequest.setOpenid_list(stringList);
		AbstractWeChatInfo abs = SystemContextUtils.getWeChat(request);
		String appid = abs.getAppId();
		ValidateToken validToken = new ValidateToken();
		validToken.setAppId(appid);
		BaseResponse response = userManageService.cancelbatchBlack(batchblackListRequest, validToken);
		if ("200".equals(response.getErrcode())) {
			for (WechatFans wechatFans : list) {
				wechatFans.setIsBlackList(false);
				super.update(wechatFans);
			}
			return new ResponseInfo();
		} else {
			return new ResponseInfo(response);
		}
	}

}
