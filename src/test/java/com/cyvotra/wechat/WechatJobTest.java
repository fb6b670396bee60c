/*
 * Exercises the WeChat fan, tag, message, mass-send, menu, reply, open-platform and
 * mini-program-login services end to end, each test building its own store-owned account through
 * account(), which also saves a Pay row holding the app secret. request() puts a Spring Security
 * authentication and the request attributes on thread-local holders and runs GlobalInterceptor,
 * and the tests call it before the services that take the request. signOut clears those holders
 * after each test. Remote state is seeded and read back through get() on the HTTP service at
 * standin.url. Scheduled sends are fired on the Quartz scheduler by runJob, which polls until the
 * stored status leaves 1.
 */
package com.cyvotra.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.BaseTest;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.bean.request.mp.message.MessageRequest;
import com.cyvotra.common.wechat.bean.request.mp.news.ReqMessage;
import com.cyvotra.common.wechat.bean.response.mp.user.MessageResponse;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.Sms;
import com.cyvotra.system.interceptor.GlobalInterceptor;
import com.cyvotra.system.job.factory.SysJobConstants;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.SmsService;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;
import com.cyvotra.wechat.domain.AbstractWeChatToken;
import com.cyvotra.wechat.domain.WechatFanTag;
import com.cyvotra.wechat.domain.WechatFans;
import com.cyvotra.wechat.domain.WechatFansSendLog;
import com.cyvotra.wechat.domain.WechatMaterial;
import com.cyvotra.wechat.domain.WechatMenu;
import com.cyvotra.wechat.domain.WechatMenuGroup;
import com.cyvotra.wechat.domain.WechatReplyClick;
import com.cyvotra.wechat.domain.WechatReplyContent;
import com.cyvotra.wechat.domain.WechatReplyKeyword;
import com.cyvotra.wechat.domain.WechatSend;
import com.cyvotra.wechat.service.AbstractWeChatInfoService;
import com.cyvotra.wechat.service.AbstractWeChatOpenService;
import com.cyvotra.wechat.service.AbstractWeChatTokenService;
import com.cyvotra.wechat.service.MiniprogramMemberLoginService;
import com.cyvotra.wechat.service.MiniprogramMemberService;
import com.cyvotra.wechat.service.WechatFanTagService;
import com.cyvotra.wechat.service.WechatFansSendLogService;
import com.cyvotra.wechat.service.WechatFansService;
import com.cyvotra.wechat.service.WechatMaterialService;
import com.cyvotra.wechat.service.WechatMenuGroupService;
import com.cyvotra.wechat.service.WechatMenuService;
import com.cyvotra.wechat.service.WechatReplyClickService;
import com.cyvotra.wechat.service.WechatReplyContentService;
import com.cyvotra.wechat.service.WechatReplyKeywordService;
import com.cyvotra.wechat.service.WechatSendService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * W1-W4: WeChat fans, mass send, menus and replies, open platform and mini-program login, against
 * the stand-in WeChat API. Each test works on an official account of its own (a store's).
 */
public class WechatJobTest extends BaseTest {

    @Autowired private SmsService smsService;
    @Autowired private GlobalInterceptor globalInterceptor;
    @Autowired private AbstractWeChatInfoService weChatInfoService;
    @Autowired private PayService payService;
    @Autowired private WechatFansService fansService;
    @Autowired private WechatFanTagService fanTagService;
    @Autowired private WechatFansSendLogService sendLogService;
    @Autowired private WechatMaterialService materialService;
    @Autowired private WechatSendService sendService;
    /**
     * Quartz scheduler of the application: read for a send's trigger time and used by runJob to
     * fire a send's job at once.
     */
    @Autowired private Scheduler scheduler;
    @Autowired private WechatMenuService menuService;
    @Autowired private WechatMenuGroupService menuGroupService;
    @Autowired private WechatReplyContentService replyContentService;
    @Autowired private WechatReplyKeywordService replyKeywordService;
    @Autowired private WechatReplyClickService replyClickService;
    @Autowired private AbstractWeChatOpenService openService;
    @Autowired private AbstractWeChatTokenService tokenService;
    @Autowired private MiniprogramMemberLoginService loginService;
    @Autowired private MiniprogramMemberService miniprogramMemberService;

    /**
     * Base URL for get(), which seeds followers and reads back what the remote side holds or was
     * sent.
     */
    @Value("${standin.url}")
    private String standin;

    /**
     * Eight characters of a random UUID, appended to app ids, open ids, names and media ids so one
     * test's rows and remote records don't match another's. JUnit 4 makes a new instance for each
     * test method, so each test gets its own suffix.
     */
    private final String s = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Set only when settings() created the row, so signOut deletes a row this test made and leaves
     * an existing one alone.
     */
    private Sms sms;

    @Before
    public void settings() throws GlobalException {
        // GlobalInterceptor reads the SMS settings: made here when missing, removed after
        if (smsService.findAll().isEmpty()) {
            sms = new Sms();
            sms.setIsEnable(false);
            sms = smsService.save(sms);
        }
    }

    @After
    public void signOut() {
        // Both holders are thread-local. Without clearing them, the next test on the same thread
        // would start with the previous store user and request.
        SecurityContextHolder.clearContext();
        RequestContextHolder.resetRequestAttributes();
        // Null when an SMS row already existed before the test.
        if (sms != null) {
            smsService.physicalDelete(sms.getId());
        }
    }

    @Test
    public void w1FansSyncBlacklistTagsMessageAndCounts() throws Exception {
        // Subscription account (wechatType 1) with a fresh store id and a Pay row holding its
        // secret.
        AbstractWeChatInfo account = account((short) 1);
        // Two followers at the remote side: o-a<s> and o-b<s>, nicknamed fan-a<s> and fan-b<s>,
        // sex 1 and 2, with two provinces.
        subscribe(account, "a", "1", "广东");
        subscribe(account, "b", "2", "浙江");
        MockHttpServletRequest req = request(account);
        // Pulls the remote followers into local fans. Exactly two are expected because this
        // account's app id is unique to the test.
        fansService.sync(req, new MockHttpServletResponse());
        List<WechatFans> fans = fans(account);
        assertEquals(2, fans.size());
        // fans() sorts by openid, so ids[0] is o-a<s> and ids[1] is o-b<s>.
        Integer[] ids = { fans.get(0).getId(), fans.get(1).getId() };
        assertEquals("fan-a" + s, fansService.findById(ids[0]).getNickname());

        // Blacklists both fans, then lifts it for ids[1] only; ids[0] must stay blacklisted.
        fansService.black(req, ids);
        assertTrue(fansService.findById(ids[1]).getIsBlackList());
        fansService.cancelblack(req, new Integer[] { ids[1] });
        assertTrue(fansService.findById(ids[0]).getIsBlackList());
        assertFalse(fansService.findById(ids[1]).getIsBlackList());

        // The ResponseInfo data is the created tag, whose id is used for both the remote and the
        // local tag.
        WechatFanTag tag = (WechatFanTag) fansService.addTags(req, "vip" + s).getData();
        Map<String, Object> rename = new HashMap<String, Object>();
        rename.put("tagid", tag.getId());
        rename.put("tagname", "gold" + s);
        fansService.updateTags(req, rename);
        Map<String, Object> tagging = new HashMap<String, Object>();
        tagging.put("ids", Arrays.asList(ids));
        tagging.put("tagid", Collections.singletonList(tag.getId()));
        fansService.setTags(req, tagging);
        // Stored as a comma-terminated id list: a tag id of 100 gives "100,".
        assertEquals(tag.getId() + ",", fansService.findById(ids[0]).getTagidList());
        WechatFanTag local = fanTagService.selectTags(account.getAppId(), tag.getId());
        assertEquals("gold" + s, local.getTagName());
        assertEquals(Integer.valueOf(2), local.getUserCount());
        // the stand-in tagged the fans too: a sync of the tags reads the same count
        fansService.syncTags(req, new MockHttpServletResponse());
        assertEquals(Integer.valueOf(2), fanTagService.selectTags(account.getAppId(), tag.getId()).getUserCount());
        // Both fans carry the tag and match the "fan-" nickname prefix, yet one row is expected.
        // That result depends on the final true argument; at this point ids[0] is the only fan
        // still blacklisted.
        Page<?> tagged = (Page<?>) fansService.getFansPage(req, PageRequest.of(0, 10), "fan-", tag.getId().toString(), true).getData();
        assertEquals(1, tagged.getTotalElements());
        // a new tag set takes the old tag off the fans at WeChat too: a sync of the tags reads none under it
        WechatFanTag next = (WechatFanTag) fansService.addTags(req, "next" + s).getData();
        tagging.put("tagid", Collections.singletonList(next.getId()));
        fansService.setTags(req, tagging);
        fansService.syncTags(req, new MockHttpServletResponse());
        assertEquals(Integer.valueOf(0), fanTagService.selectTags(account.getAppId(), tag.getId()).getUserCount());

        MessageRequest message = new MessageRequest();
        message.setTouser("o-a" + s);
        message.setMsgtype("text");
        message.setContent("hello " + s);
        // 200 here means the remote call returned no error; the log row below records the outcome
        // as status 1.
        assertEquals(Integer.valueOf(200), fansService.send(req, message).getCode());
        // sendLogs sorts by id, so index 0 is the first message sent in this test.
        WechatFansSendLog log = sendLogs(account).get(0);
        assertEquals(Integer.valueOf(1), log.getSendStatus());
        assertEquals("o-a" + s, log.getOpenId());
        // The remote side keeps a record of delivered messages, and the text must appear in it.
        assertTrue(get("/wechat/stand-in/sent").contains("hello " + s));
        // a message of a material logs the material
        message.setMsgtype("image");
        // Media id media-image<s>, taken from a material saved for this account.
        message.setMedia_id(material(account, "image").getMediaId());
        fansService.send(req, message);
        // The second log, for the image message, carries the material's JSON as saved by
        // material(): {"title":"image"}.
        assertEquals("{\"title\":\"image\"}", sendLogs(account).get(1).getMediaJson());

        // Deleting the tag must remove the local row as well, so selectTags then finds nothing.
        fansService.deleteTags(req, tag.getId());
        assertNull(fanTagService.selectTags(account.getAppId(), tag.getId()));

        // Seconds since the epoch. timeCount is asked for a window ten minutes either side of now,
        // and both fans synced above must fall inside it.
        long now = System.currentTimeMillis() / 1000;
        assertEquals(2, fansService.fansCount(account.getAppId()));
        assertEquals(2, fansService.selectFansCount(account.getAppId()));
        assertEquals(2, fansService.timeCount(now - 600, now + 600, account.getAppId()));
        // Sorted before comparing because the order of the grouped results is not asserted. Sex
        // values "1" and "2" come from the subscribe calls.
        assertEquals(Arrays.asList("1", "2"), sorted(fansService.selectFansSex(account.getAppId())));
        assertEquals(Arrays.asList("广东", "浙江"), sorted(fansService.selectFansProvince(account.getAppId())));
        // Compared unsorted; both fans are subscribed, so both values are "1".
        assertEquals(Arrays.asList("1", "1"), fansService.selectFansSubscribe(account.getAppId()));
    }

    @Test
    public void w1RefusesTakenTagNamesUnknownFansAndAccountsWithoutSecret() throws Exception {
        // Nothing is synced here; only tags and a message are tried on a fresh account.
        AbstractWeChatInfo account = account((short) 1);
        MockHttpServletRequest req = request(account);
        WechatFanTag tag = (WechatFanTag) fansService.addTags(req, "vip" + s).getData();
        WechatFanTag other = (WechatFanTag) fansService.addTags(req, "new" + s).getData();
        // A second tag with a name this account already uses is refused with code 14014.
        assertEquals(Integer.valueOf(14014), fansService.addTags(req, "vip" + s).getCode());
        Map<String, Object> rename = new HashMap<String, Object>();
        rename.put("tagid", other.getId());
        rename.put("tagname", "vip" + s);
        // Renaming another tag to a taken name is refused the same way, and the local name stays
        // unchanged.
        assertEquals(Integer.valueOf(14014), fansService.updateTags(req, rename).getCode());
        assertEquals("new" + s, fanTagService.selectTags(account.getAppId(), other.getId()).getTagName());
        // WeChat holds the two tags, no third
        String remote = get("/wechat/cgi-bin/tags/get?access_token=token-" + account.getAppId());
        // Splitting on "\"id\"" gives n+1 pieces for n occurrences, so a body with two id keys
        // splits into 3 pieces. That proves the refused calls created nothing remotely.
        assertTrue(remote.contains("\"id\":" + tag.getId()) && remote.split("\"id\"").length == 3);

        // a message to someone who does not follow the account: WeChat refuses, the log says failed
        MessageRequest message = new MessageRequest();
        // This open id was never subscribed at the remote side.
        message.setTouser("o-nobody" + s);
        message.setMsgtype("text");
        message.setContent("hi");
        // The remote error code comes back in the MessageResponse data rather than as an
        // exception.
        assertEquals("40003", ((MessageResponse) fansService.send(req, message).getData()).getErrcode());
        // The failed send is still logged, with status 2; it is the first log of this account.
        assertEquals(Integer.valueOf(2), sendLogs(account).get(0).getSendStatus());

        // No Pay row is saved for wxn<s>, so no secret exists for this app id.
        AbstractWeChatInfo noSecret = new AbstractWeChatInfo();
        noSecret.setAppId("wxn" + s);
        noSecret.setType((short) 1);
        noSecret.setOwerType(AbstractWeChatInfo.OWER_TYPE_STORE);
        noSecret.setStoreId(account.getStoreId() + 1);
        weChatInfoService.save(noSecret);
        try {
            fansService.sync(request(noSecret), new MockHttpServletResponse());
            fail("no secret, no token");
        } catch (GlobalException e) {
            // The sync must end in a GlobalException with code 16002 before any fan is read.
            assertEquals("16002", e.getExceptionInfo().getCode());
        }
    }

    @Test
    public void w2MassSendScheduledSentByTheJobAndOncePerDay() throws Exception {
        AbstractWeChatInfo account = account((short) 1);
        MockHttpServletRequest req = request(account);
        // One hour ahead so the trigger lies in the future. After 23:00 this rolls to the next
        // day, which at.toLocalDate() follows.
        LocalDateTime at = LocalDateTime.now().plusHours(1);
        WechatSend send = send(material(account, "news").getId(), toDate(at.toLocalDate()), at.getHour());
        assertEquals(Integer.valueOf(200), sendService.saveWechatSend(req, send).getCode());
        // Listed by at's month; this fresh account has no other sends, so index 0 is the one just
        // saved.
        WechatSend saved = sends(req, at.toLocalDate()).get(0);
        // Status 1 is what runJob waits on: scheduled but not yet run.
        assertEquals(Integer.valueOf(1), saved.getStatus());
        // Job and trigger share this name (group constant plus send id) and the group constant
        // itself.
        String name = SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE + saved.getId();
        Date fireAt = scheduler.getTrigger(TriggerKey.triggerKey(name, SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE)).getNextFireTime();
        // Fires at the top of the send hour: an at of 14:37:12 gives 14:00:00 on that day.
        assertEquals(toDate(at.withMinute(0).withSecond(0).withNano(0)), fireAt);

        // its time: the scheduler runs the job it holds for the send
        assertEquals(WechatSend.SEND_STATUS_SUCCESS, runJob(saved));
        // The remote record of sent messages must contain the material's media id.
        assertTrue(get("/wechat/stand-in/sent").contains("media-news" + s));

        // A second send on the same date, even at another hour, is refused with 16011 and not
        // stored.
        WechatSend again = send(saved.getMaterialId(), toDate(at.toLocalDate()), 23);
        assertEquals(Integer.valueOf(16011), sendService.saveWechatSend(req, again).getCode());
        assertEquals(1, sends(req, at.toLocalDate()).size());
    }

    @Test
    public void w2LimitsFollowTheSendDateAndRefusedSendsFail() throws Exception {
        // Service account (wechatType 2), to which the monthly limit of four applies.
        AbstractWeChatInfo account = account((short) 2);
        MockHttpServletRequest req = request(account);
        Integer material = material(account, "image").getId();
        // the daily limit is on the send date, not on today
        LocalDate april = LocalDate.of(LocalDate.now().getYear() + 1, 4, 1);
        // A May send saved first must not count toward April's limits.
        assertEquals(Integer.valueOf(200), sendService.saveWechatSend(req, send(material, toDate(april.plusMonths(1)), 9)).getCode());
        // April 1 to 4 at 09:00, one per day, fill the four monthly sends.
        for (int day = 1; day <= 4; day++) {
            assertEquals(Integer.valueOf(200), sendService.saveWechatSend(req, send(material, toDate(april.withDayOfMonth(day)), 9)).getCode());
        }
        assertEquals(Integer.valueOf(16011), sendService.saveWechatSend(req, send(material, toDate(april), 10)).getCode());
        // a service account sends four times a month; the May send does not count for April
        assertEquals(Integer.valueOf(16012), sendService.saveWechatSend(req, send(material, toDate(april.withDayOfMonth(30)), 9)).getCode());
        assertEquals(4, sends(req, april).size());

        WechatSend first = sends(req, april).get(0);
        // The in-memory copy gets yesterday's date; updating with a past date is refused with
        // 16013.
        first.setSendDate(toDate(LocalDate.now().minusDays(1)));
        assertEquals(Integer.valueOf(16013), sendService.updateWechatSend(req, first).getCode());

        // a send to a tag WeChat does not know is refused, and the job records the failure
        LocalDateTime at = LocalDateTime.now().plusHours(1);
        WechatSend toTag = send(material, toDate(at.toLocalDate()), at.getHour());
        // A tag id that no tag at the remote side has.
        toTag.setTagId(-1);
        sendService.saveWechatSend(req, toTag);
        // The April sends lie a year ahead, so the list for at's month holds only this send.
        WechatSend saved = sends(req, at.toLocalDate()).get(0);
        // The job runs and must leave the send at SEND_STATUS_FAIL instead of success.
        assertEquals(WechatSend.SEND_STATUS_FAIL, runJob(saved));
    }

    @Test
    public void w3MenusRepliesAndMaterials() throws Exception {
        // Menus, replies and materials are keyed by this app id alone; no account row is saved for
        // it.
        String appId = "wxr" + s;
        // Each call saves a new group holding one menu.
        WechatMenu first = menuService.saveMenu(menuGroup(appId), "first");
        WechatMenu second = menuService.saveMenu(menuGroup(appId), "second");
        // A freshly saved group starts unused.
        assertEquals(WechatMenuGroup.STATUS_UNUSED, menuGroupService.findById(first.getMenuGroupId()).getStatus());
        menuGroupService.updateStatus(second.getMenuGroupId());
        menuService.updateMenu(menuGroupService.findById(second.getMenuGroupId()), "second-renamed");
        WechatMenuGroup inUse = menuGroupService.getMenuGroup(second.getMenuGroupId());
        assertEquals(WechatMenuGroup.STATUS_USE, inUse.getStatus());
        assertEquals("second-renamed", inUse.getMenus().get(0).getMenuName());
        // Switching the first group into use must take the second out of use, leaving one group in
        // use for the app id.
        menuService.updateStatus(first.getId(), WechatMenuGroup.STATUS_USE, appId);
        assertEquals(WechatMenuGroup.STATUS_UNUSED, menuGroupService.findById(second.getMenuGroupId()).getStatus());
        assertEquals(WechatMenuGroup.STATUS_USE, menuGroupService.findById(first.getMenuGroupId()).getStatus());
        // Deleting succeeds once; the second call on the same group returns false.
        assertTrue(menuGroupService.deleteMenuGroup(second.getMenuGroupId()));
        assertFalse(menuGroupService.deleteMenuGroup(second.getMenuGroupId()));
        // The menu is either gone or kept with its deleted flag set.
        assertTrue(menuService.findById(second.getId()) == null || menuService.findById(second.getId()).getHasDeleted());

        WechatReplyContent price = replyContent(appId, "price list " + s);
        WechatReplyKeyword keyword = new WechatReplyKeyword();
        keyword.setAppId(appId);
        keyword.setKeyword("price");
        keyword.setReplyContentId(price.getId());
        // The keyword "price" answers with the price list content.
        replyKeywordService.saveKeyWork(keyword);
        WechatReplyClick welcome = new WechatReplyClick();
        welcome.setAppId(appId);
        // Reply sent on the subscribe event.
        welcome.setReplyType(WechatReplyClick.REPLY_TYPE_SUBSCRIBE);
        welcome.setReplyContentId(replyContent(appId, "welcome " + s).getId());
        replyClickService.saveKeyWord(welcome);

        // The reply is XML with CDATA fields. The incoming sender o-fan<s> becomes ToUserName, and
        // the keyword's content becomes Content.
        String reply = replyKeywordService.getMessageReply(message("text", "price", null), appId);
        assertTrue(reply, reply.contains("<ToUserName><![CDATA[o-fan" + s + "]]></ToUserName>"));
        assertTrue(reply, reply.contains("<Content><![CDATA[price list " + s + "]]></Content>"));
        // A subscribe event with no text must get the welcome content.
        assertTrue(replyKeywordService.getMessageReply(message("event", null, "subscribe"), appId).contains("welcome " + s));
        // a disabled reply does not answer
        replyContentService.isEnable(price.getId(), false);
        assertFalse(replyKeywordService.getMessageReply(message("text", "price", null), appId).contains("price list"));
        // Disabling the content keeps its keyword listed; deleting the content then removes the
        // keyword.
        assertEquals(1, ((List<?>) replyKeywordService.findByAppId(appId).getData()).size());
        replyContentService.deleteKeyWork(new Integer[] { price.getId() });
        assertTrue(((List<?>) replyKeywordService.findByAppId(appId).getData()).isEmpty());

        // An unsaved account, used only to pass the app id to material().
        AbstractWeChatInfo account = new AbstractWeChatInfo();
        account.setAppId(appId);
        WechatMaterial material = material(account, "video");
        // Finds the saved material by its media id, media-video<s>.
        assertEquals(material.getId(), materialService.getMediaId("media-video" + s).getId());
    }

    @Test
    public void w4OpenPlatformTokensAndMiniprogramLogin() throws Exception {
        AbstractWeChatOpen open = new AbstractWeChatOpen();
        open.setAppId("wxo" + s);
        open.setAppSecret("secret");
        // Saved with a secret; findOpenConfig must then return this app id.
        openService.saveAbstractWeChatOpen(open);
        assertEquals("wxo" + s, openService.findOpenConfig().getAppId());
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("appid", "wxh" + s);
        attrs.put("code", "c" + s);
        attrs.put("grant_type", "authorization_code");
        // With no component access token stored for wxo<s>, getAccessToken throws 16002 before any
        // remote call.
        try {
            loginService.getAccessToken(attrs, "wxo" + s);
            fail("no component token yet");
        } catch (GlobalException e) {
            assertEquals("16002", e.getExceptionInfo().getCode());
        }
        AbstractWeChatToken token = new AbstractWeChatToken();
        token.setAppId("wxo" + s);
        token.setComponentAccessToken("component-" + s);
        // Component token for the open-platform app id, read back before the login is tried again.
        tokenService.save(token);
        assertEquals("component-" + s, tokenService.findByAppId("wxo" + s).getComponentAccessToken());
        // The remote side answers code c<s> with open id o-c<s>.
        assertEquals("o-c" + s, loginService.getAccessToken(attrs, "wxo" + s).getString("openid"));
        // A blank secret must be refused, and the stored config keeps its app id.
        open.setAppSecret(" ");
        try {
            openService.saveAbstractWeChatOpen(open);
            fail("no secret");
        } catch (GlobalException e) {
            assertEquals("wxo" + s, openService.findOpenConfig().getAppId());
        }

        // The mini-program app id gets its secret from the Pay row saved by account().
        AbstractWeChatInfo mini = account((short) 1);
        attrs.put("js_code", "j" + s);
        JSONObject session = loginService.swapSessionKey(attrs, mini.getAppId());
        assertEquals("o-j" + s, session.getString("openid"));
        // No member is linked to o-j<s> yet, so the session has no memberId.
        assertNull(session.get("memberId"));
        // Two rows for the same open id and app id, with members 77 and 78; swapSessionKey must
        // return 77, the first one added.
        miniprogramMemberService.addMember("o-j" + s, mini.getAppId(), 77);
        miniprogramMemberService.addMember("o-j" + s, mini.getAppId(), 78);
        assertEquals(Integer.valueOf(77), loginService.swapSessionKey(attrs, mini.getAppId()).getInteger("memberId"));
        assertTrue(miniprogramMemberService.isExist("o-j" + s, mini.getAppId()));
        try {
            // No Pay row exists for this app id, so no secret is found and 16002 is expected.
            loginService.swapSessionKey(attrs, "wxunknown" + s);
            fail("no secret");
        } catch (GlobalException e) {
            assertEquals("16002", e.getExceptionInfo().getCode());
        }
    }

    // ---------------------------------------------------------------- fixtures

    /**
     * A store's authorized WeChat account (wechatType 1 subscription, 2 service account) and its
     * secret (a Pay row of its appId).
     */
    private AbstractWeChatInfo account(short wechatType) throws GlobalException {
        AbstractWeChatInfo account = new AbstractWeChatInfo();
        // Type and suffix make the app id: wechatType 2 with s "ab12cd34" gives "wx2ab12cd34".
        account.setAppId("wx" + wechatType + s);
        account.setType(AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS);
        account.setOwerType(AbstractWeChatInfo.OWER_TYPE_STORE);
        // Random store in [800000000, 900000000), so tests rarely share a store.
        // Math.random()*100000000 stays below 100000000, within int range.
        account.setStoreId(800000000 + (int) (Math.random() * 100000000));
        account.setWechatType(wechatType);
        // The secret lives in a Pay row keyed by the app id, saved before the account. Without
        // this row, token lookups fail as in the no-secret cases.
        Pay pay = new Pay();
        pay.setAppId(account.getAppId());
        pay.setAppSecret("secret-" + s);
        pay.setIsEnable(false);
        payService.save(pay);
        return weChatInfoService.save(account);
    }

    /**
     * A request of the account's store user, through the program's GlobalInterceptor, as the
     * token filter leaves it.
     */
    private MockHttpServletRequest request(AbstractWeChatInfo account) throws Exception {
        // Only the store id is set; services reading the user see this account's store.
        StoreUser user = new StoreUser();
        user.setStoreId(account.getStoreId());
        // The user is both principal and details, so code reading either one gets the StoreUser.
        UsernamePasswordAuthenticationToken auth = new UsernamePasswordAuthenticationToken(user, null, Collections.emptyList());
        auth.setDetails(user);
        SecurityContextHolder.getContext().setAuthentication(auth);
        MockHttpServletRequest req = new MockHttpServletRequest("GET", "/wechat");
        // Binds this request to the thread so code reading RequestContextHolder sees it.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req));
        // Runs with a null handler, and its boolean result is ignored; the returned request is
        // what the services receive.
        globalInterceptor.preHandle(req, new MockHttpServletResponse(), null);
        return req;
    }

    private void subscribe(AbstractWeChatInfo account, String name, String sex, String province) throws Exception {
        get("/wechat/stand-in/subscribe?appid=" + account.getAppId() + "&openid=o-" + name + s + "&nickname=fan-" + name + s
                + "&sex=" + sex + "&province=" + java.net.URLEncoder.encode(province, "UTF-8"));
    }

    private String get(String path) throws Exception {
        // Reads the whole body as UTF-8. A failed HTTP call surfaces as an IOException from
        // openStream, and try-with-resources closes the stream.
        try (InputStream in = new URL(standin + path).openStream()) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }

    private List<WechatFans> fans(AbstractWeChatInfo account) {
        // Filters on this account's app id. Sorting by openid fixes the order, so index 0 is
        // o-a<s>.
        List<WechatFans> fans = fansService.getList(Collections.singletonMap("EQ_appId_String", new String[] { account.getAppId() }), null, false);
        fans.sort((a, b) -> a.getOpenid().compareTo(b.getOpenid()));
        return fans;
    }

    private List<WechatFansSendLog> sendLogs(AbstractWeChatInfo account) {
        List<WechatFansSendLog> logs = sendLogService.getList(Collections.singletonMap("EQ_appId_String", new String[] { account.getAppId() }), null, false);
        // Sorted by id, so indexes follow the order the logs were written.
        logs.sort((a, b) -> a.getId().compareTo(b.getId()));
        return logs;
    }

    private WechatMaterial material(AbstractWeChatInfo account, String type) throws GlobalException {
        WechatMaterial material = new WechatMaterial();
        material.setAppId(account.getAppId());
        material.setMediaId("media-" + type + s);
        material.setMediaType(type);
        // JSON title equals the type: "image" gives {"title":"image"}, which w1 reads back from
        // the send log.
        material.setMaterialJson("{\"title\":\"" + type + "\"}");
        return materialService.save(material);
    }

    /**
     * No tag id is set here; the test that needs one sets it.
     */
    private WechatSend send(Integer material, Date date, int hour) {
        WechatSend send = new WechatSend();
        send.setMaterialId(material);
        send.setSendDate(date);
        send.setSendHour(hour);
        return send;
    }

    @SuppressWarnings("unchecked")
    private List<WechatSend> sends(MockHttpServletRequest req, LocalDate month) throws GlobalException {
        // LocalDate.toString() gives yyyy-MM-dd, and the first seven characters give the yyyy-MM
        // month the service lists by.
        ResponseInfo list = sendService.listWechatSend(req, null, month.toString().substring(0, 7));
        return (List<WechatSend>) list.getData();
    }

    /**
     * Fires the send's job on the scheduler now; the send's status once the job has run.
     */
    private Integer runJob(WechatSend send) throws Exception {
        // Fires the job at once under the name and group that saving the send registered.
        scheduler.triggerJob(JobKey.jobKey(SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE + send.getId(),
                SysJobConstants.GROUP_NAME_WECHAT_SEND_RECEIVE));
        // Polls up to 100 times, 100 ms apart, about ten seconds in all, while the status is still
        // 1.
        for (int i = 0; i < 100 && Integer.valueOf(1).equals(sendService.findById(send.getId()).getStatus()); i++) {
            Thread.sleep(100);
        }
        // Returns the status as it stands, which is still 1 if the job never finished in time.
        return sendService.findById(send.getId()).getStatus();
    }

    private WechatMenuGroup menuGroup(String appId) {
        // An unsaved group carrying only the app id; saveMenu stores it.
        WechatMenuGroup group = new WechatMenuGroup();
        group.setAppId(appId);
        return group;
    }

    private WechatReplyContent replyContent(String appId, String text) throws GlobalException {
        WechatReplyContent content = new WechatReplyContent();
        content.setAppId(appId);
        content.setMsgType("text");
        content.setContent(text);
        content.setIsEnable(true);
        return replyContentService.save(content);
    }

    private ReqMessage message(String type, String content, String event) {
        ReqMessage message = new ReqMessage();
        // The fan's open id o-fan<s>, which the reply must address back; the account side is
        // gh_<s>.
        message.setFromUserName("o-fan" + s);
        message.setToUserName("gh_" + s);
        message.setMsgType(type);
        message.setContent(content);
        message.setEvent(event);
        return message;
    }

    private static Date toDate(LocalDate day) {
        // Midnight of that day in the JVM's default zone, matching how the send dates are built.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static Date toDate(LocalDateTime time) {
        // Same zone as the day overload, so the expected fire time compares equal to the trigger's
        // Date.
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place and returns the same list.
        Collections.sort(list);
        return list;
    }
}
