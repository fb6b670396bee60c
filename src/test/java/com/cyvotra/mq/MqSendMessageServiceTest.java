/*
 * Drives MqSendMessageService with message templates made per test and checks where each message
 * lands. It reads the unread counts of the member, store and platform inboxes, and the mail and
 * SMS records that the HTTP service at standin.url lists under /smtp and /sms. The @Before step
 * first points the first email and SMS settings rows at that service, so each send in a test is
 * recorded there. Members, stores and template codes carry the random rnd suffix, which is how the
 * assertions pick their own records out of lists shared with other runs.
 */
package com.cyvotra.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import javax.validation.ConstraintViolationException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.BaseTest;
import com.cyvotra.member.dao.MemberMessageDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.dto.CommonMqConstants.MessageFromTypeEnum;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreMessageService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.Email;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.Sms;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.system.service.EmailService;
import com.cyvotra.system.service.MessageTplDetailsService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.SmsService;
import com.cyvotra.system.service.SystemMessageService;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

/**
 * J1: template messages reach the inboxes (member, store, platform, all stores), the SMTP and the
 * SMS stand-ins.
 */
public class MqSendMessageServiceTest extends BaseTest {

	@Autowired
	private MqSendMessageService mqSendMessageService;
	@Autowired
	private MessageTplService messageTplService;
	@Autowired
	private MessageTplDetailsService messageTplDetailsService;
	@Autowired
	private EmailService emailService;
	@Autowired
	private SmsService smsService;
	@Autowired
	private MemberService memberService;
	@Autowired
	private MemberMessageDao memberMessageDao;
	@Autowired
	private StoreService storeService;
	@Autowired
	private StoreLevelService storeLevelService;
	@Autowired
	private StoreMessageService storeMessageService;
	@Autowired
	private SystemMessageService systemMessageService;

	/**
	 * Base address of the HTTP service that records sent mail and SMS; get() appends paths such as
	 * /smtp, /sms and /smtp/port to it.
	 */
	@Value("${standin.url}")
	private String standinUrl;

	/**
	 * Ten hex characters from a random UUID, renewed before each test; it goes into names, codes,
	 * titles and phone numbers so that assertions can filter shared lists by it.
	 */
	private String rnd;
	/**
	 * Counts the templates this test instance has made, so two tpl() calls in one test never
	 * produce the same code.
	 */
	private int tpls;

	@Before
	public void settings() throws Exception {
		rnd = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
		// the default (lowest id) settings rows point at the stand-ins
		List<Email> emails = emailService.getList(null, null, false);
		// With no row a new Email is made and inserted below; otherwise the first row returned is
		// overwritten, and whether it already has an id decides between save and update.
		Email email = emails.isEmpty() ? new Email() : emails.get(0);
		email.setHost("127.0.0.1");
		// The SMTP port is asked from the HTTP service on each run, so the mail settings follow
		// whatever port it listens on.
		email.setPort(Integer.valueOf(get("/smtp/port")));
		email.setUsername("shop@cyvotra.test");
		email.setPassword("secret");
		if (email.getId() == null) {
			emailService.save(email);
		} else {
			emailService.update(email);
		}
		// The SMS settings are handled the same way: enabled, filled, then saved or updated
		// according to whether the row already has an id.
		List<Sms> smses = smsService.getList(null, null, false);
		Sms sms = smses.isEmpty() ? new Sms() : smses.get(0);
		sms.setIsEnable(true);
		sms.setAccessKey("ak");
		sms.setSecretKey("sk");
		sms.setSignName("Cyvotra");
		if (sms.getId() == null) {
			smsService.save(sms);
		} else {
			smsService.update(sms);
		}
	}

	@Test
	public void templateMessageReachesInboxesMailAndSms() throws Exception {
		Member member = member();
		Store store = store();
		String phone = member.getPhone();
		String mail = member.getEmail();
		JSONObject data = new JSONObject();
		// sameValues fills the name for every channel, while the sms key gives the SMS detail its
		// own name; that is why the SMS text below reads Sms<rnd> and the titles read Ann<rnd>.
		data.put("sameValues", new JSONObject().fluentPut("name", "Ann" + rnd));
		data.put("sms", new JSONObject().fluentPut("name", "Sms" + rnd));

		// Unread counts are taken before each send, so each check is a difference of one whatever
		// the inbox already held.
		long memberUnread = memberMessageDao.unreadNumPri(member.getId());
		mqSendMessageService.sendMemberMsg(member.getId(), phone, mail, tpl(MessageTpl.MESSAGETYPE_USER), MessageTpl.MESSAGETYPE_USER, data);
		assertEquals(memberUnread + 1, (long) memberMessageDao.unreadNumPri(member.getId()));
		MessageDto letter = memberMessageDao.getPriMessagePage(member.getId(), PageRequest.of(0, 10)).getContent().get(0);
		// The test expects the new letter first on page 0; its title is the template's Hello
		// ${name} filled with Ann<rnd>.
		assertEquals("Hello Ann" + rnd, letter.getTitle());

		long storeUnread = storeMessageService.unreadMessage(store.getId(), store.getLevelId());
		mqSendMessageService.sendStoreMsg(store.getId(), store.getContactMobile(), store.getContactMail(), tpl(MessageTpl.MESSAGETYPE_STORE), MessageTpl.MESSAGETYPE_STORE, data);
		assertEquals(storeUnread + 1, (long) storeMessageService.unreadMessage(store.getId(), store.getLevelId()));

		long platformUnread = systemMessageService.unreadMessage();
		String platformTpl = tpl(MessageTpl.MESSAGETYPE_PLATFORM);
		// The platform message has no phone or mail, so only the platform inbox changes.
		mqSendMessageService.sendPlatformMsg(null, null, platformTpl, MessageTpl.MESSAGETYPE_PLATFORM, data);
		assertEquals(platformUnread + 1, (long) systemMessageService.unreadMessage());
		@SuppressWarnings("unchecked")
		Page<MessageDto> platformPage = (Page<MessageDto>) systemMessageService.getMessagePage(PageRequest.of(0, 5)).getData();
		// Other runs' letters share the platform inbox, so this one is found by its rnd title
		// instead of by position.
		MessageDto platformLetter = platformPage.getContent().stream().filter(m -> ("Hello Ann" + rnd).equals(m.getTitle())).findFirst().get();
		// Marking it read with saveMessage brings the platform unread count back to its starting
		// value.
		systemMessageService.saveMessage(new Integer[] { platformLetter.getMessageId() });
		assertEquals(platformUnread, (long) systemMessageService.unreadMessage());

		// Sending to all stores adds a second unread letter to this store, hence storeUnread + 2.
		mqSendMessageService.sendAllMsg(tpl(MessageTpl.MESSAGETYPE_STORE), MessageTpl.MESSAGETYPE_STORE, MessageFromTypeEnum.STORE, data);
		assertEquals(storeUnread + 2, (long) storeMessageService.unreadMessage(store.getId(), store.getLevelId()));

		// one mail and one SMS to the member, two to the store (its own and the one to all stores)
		List<JSONObject> mails = JSON.parseArray(get("/smtp"), JSONObject.class);
		// The mail record keeps the raw message text, so the title is matched as a Subject: header
		// line.
		assertEquals(1, mails.stream().filter(m -> m.getString("to").contains(mail) && m.getString("data").contains("Subject: Hello Ann" + rnd)).count());
		assertEquals(2, mails.stream().filter(m -> m.getString("to").contains(store.getContactMail())).count());
		List<JSONObject> smses = JSON.parseArray(get("/sms"), JSONObject.class);
		// The SMS text is the template Dear ${name}, your code <rnd> filled with the sms name,
		// e.g. with rnd 1a2b3c4d5e it reads Dear Sms1a2b3c4d5e, your code 1a2b3c4d5e.
		assertEquals(1, smses.stream().filter(m -> phone.equals(m.getString("phone")) && ("Dear Sms" + rnd + ", your code " + rnd).equals(m.getString("content"))).count());
		assertEquals(2, smses.stream().filter(m -> store.getContactMobile().equals(m.getString("phone"))).count());
	}

	@Test
	public void toAllMembersOpenDetailsWithTheirChannelValues() throws Exception {
		Member member = member();
		JSONObject data = new JSONObject();
		data.put("sameValues", new JSONObject().fluentPut("name", "Ann" + rnd));
		data.put("systemStation", new JSONObject().fluentPut("name", "Station" + rnd));
		long unread = memberMessageDao.unreadNumPri(member.getId());
		// a code without a template sends nothing
		mqSendMessageService.sendMemberMsg(member.getId(), member.getPhone(), member.getEmail(), "noTpl" + rnd, MessageTpl.MESSAGETYPE_USER, data);
		assertEquals(unread, (long) memberMessageDao.unreadNumPri(member.getId()));

		// The MAIL detail of this template is closed; the systemStation values fill the letter, so
		// its title becomes Hello Station<rnd>.
		mqSendMessageService.sendAllMsg(tpl(MessageTpl.MESSAGETYPE_USER, MessageTplDetails.MAIL), MessageTpl.MESSAGETYPE_USER, MessageFromTypeEnum.MEMBER, data);
		assertEquals(unread + 1, (long) memberMessageDao.unreadNumPri(member.getId()));
		assertEquals("Hello Station" + rnd, memberMessageDao.getPriMessagePage(member.getId(), PageRequest.of(0, 10)).getContent().get(0).getTitle());
		// the mail detail is closed; the SMS takes the shared values
		assertTrue(JSON.parseArray(get("/smtp"), JSONObject.class).stream().noneMatch(m -> m.getString("to").contains(member.getEmail())));
		assertTrue(JSON.parseArray(get("/sms"), JSONObject.class).stream().anyMatch(m -> member.getPhone().equals(m.getString("phone")) && m.getString("content").startsWith("Dear Ann" + rnd)));
	}

	/** A template detail without a message type is refused by its validation. */
	@Test
	public void detailWithoutTypeIsRefused() throws Exception {
		MessageTplDetails detail = new MessageTplDetails();
		// The parent template comes from a fresh tpl() call, so it is already saved and valid; the
		// new detail lacks only its channel type.
		detail.setMessageTpl(messageTplService.findByMesCodeAndMesType(tpl(MessageTpl.MESSAGETYPE_USER), MessageTpl.MESSAGETYPE_USER, false));
		detail.setIsOpen(true);
		try {
			messageTplDetailsService.saveTpl(detail);
			fail("a detail without a type was saved");
		} catch (RuntimeException e) {
			// The service passes the failure on wrapped, so the root cause is unwrapped before
			// checking for a bean validation ConstraintViolationException; e itself is the
			// assertion message.
			assertTrue(String.valueOf(e), ExceptionUtils.getRootCause(e) instanceof ConstraintViolationException);
		}
	}

	private String tpl(Short type) throws Exception {
		// Delegates with 0 as the channel to close; a detail is closed only when its channel
		// constant equals that value.
		return tpl(type, (short) 0);
	}

	/** A template of the type with letter, mail and SMS details, open but the closed one; returns its code. */
	private String tpl(Short type, short closed) throws Exception {
		MessageTpl tpl = new MessageTpl();
		// Codes look like jobsTpl<rnd><type>_<n>, unique within a test through tpls and across
		// tests through rnd.
		tpl.setMesCode("jobsTpl" + rnd + type + "_" + (++tpls));
		tpl.setMesType(type);
		tpl = messageTplService.save(tpl);
		// One detail per channel, all sharing one title, content and SMS template id, so each open
		// channel renders the same ${name} text.
		for (short channel : new short[] { MessageTplDetails.LETTER, MessageTplDetails.MAIL, MessageTplDetails.PHONE }) {
			MessageTplDetails detail = new MessageTplDetails();
			detail.setMessageTpl(tpl);
			detail.setMesType(channel);
			detail.setIsOpen(channel != closed);
			detail.setTplId("SMS_" + rnd);
			detail.setMesTitle("Hello ${name}");
			detail.setMesContent("Dear ${name}, your code " + rnd);
			messageTplDetailsService.saveTpl(detail);
		}
		return tpl.getMesCode();
	}

	private Member member() throws Exception {
		// A fresh enabled member whose username, email and phone carry rnd; saveUser returns the
		// stored member with its id.
		Member member = new Member();
		member.setUsername("jm" + rnd);
		member.setPassword("pass1234");
		member.setEmail("jm" + rnd + "@cyvotra.test");
		member.setPhone(phone("139"));
		member.setEnabled(true);
		return memberService.saveUser(new MemberDto(member, new MemberExt()));
	}

	private Store store() throws Exception {
		// saveSelfStore is given a self-shop level to use: one is created only when no level of
		// that type exists yet.
		if (storeLevelService.getStoreLevelList().stream().noneMatch(l -> StoreLevel.LEVEL_TYPE_SELFSHOP.equals(l.getLevelType()))) {
			StoreLevel level = new StoreLevel();
			level.setLevelName("self" + rnd);
			level.setLevelType(StoreLevel.LEVEL_TYPE_SELFSHOP);
			level.setExp(0);
			storeLevelService.save(level);
		}
		Store store = new Store();
		store.setStoreName("js" + rnd);
		store.setStoreUsername("js" + rnd);
		store.setMemberUsername("jsm" + rnd);
		store.setpStr("pass1234");
		store.setContactName("jc" + rnd);
		store.setContactMobile(phone("138"));
		store.setContactMail("js" + rnd + "@cyvotra.test");
		storeService.saveSelfStore(store);
		// The store is read back by name so its id, level id and contact details are the stored
		// ones.
		return storeService.findByStorename("js" + rnd);
	}

	private String get(String path) throws Exception {
		// Reads the whole response body as UTF-8; the stream is closed even when reading fails.
		try (InputStream in = new URL(standinUrl + path).openStream()) {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		}
	}

	private String phone(String prefix) {
		// Eight zero-padded digits from the hash of rnd: with prefix 139 a remainder of 1234567
		// gives 13901234567. Math.abs runs after %, so the value stays below 100000000 and fits
		// eight digits.
		return prefix + String.format("%08d", Math.abs(rnd.hashCode() % 100000000));
	}
}
