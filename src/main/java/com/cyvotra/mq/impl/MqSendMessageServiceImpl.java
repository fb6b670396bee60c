package com.cyvotra.mq.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.mq.dto.CommonMqConstants.MessageFromTypeEnum;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.Email;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.Sms;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.service.EmailService;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.system.service.SmsService;
import com.cyvotra.system.service.SysMessageService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.internet.MimeMessage;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Sort;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统消息推送, done in the program (there is no message broker): the template of the code and
 * message type is looked up, and each of its open details (isOpen true) is delivered: a letter or
 * system detail as a SysMessage row in the inboxes that MemberMessage, StoreMessage and
 * SystemMessage mark read, a mail detail through the default Email settings (SMTP), a phone detail
 * through the default Sms settings (a form post to the gateway at sms.gateway.url). "${key}" in a detail's title and
 * content takes the value of key from msgData's "sameValues", overridden by the channel's own map
 * ("systemStation", "email", "sms"). A failing channel is logged and does not stop the others.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MqSendMessageServiceImpl implements MqSendMessageService {

	private static final Logger LOGGER = LoggerFactory.getLogger(MqSendMessageServiceImpl.class);

	@Autowired
	private MessageTplService messageTplService;
	@Autowired
	private SysMessageService sysMessageService;
	@Autowired
	private EmailService emailService;
	@Autowired
	private SmsService smsService;
	@Autowired
	private MemberService memberService;
	@Autowired
	private StoreService storeService;

	@Value("${sms.gateway.url}")
	private String smsGatewayUrl;

	@Override
	public void sendValidateCodeMsg(String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData)
			throws GlobalException {
		deliver(tplCode, msgType, msgData, Collections.<SysMessage>emptyList(), contact(toPhone, toEmail));
	}

	@Override
	public void sendMemberMsg(Integer toMemberId, String toPhone, String toEmail, String tplCode, Short msgType,
			JSONObject msgData) throws GlobalException {
		deliver(tplCode, msgType, msgData, station(SysMessage.TARGETTYPE_MEMBER_SINGLE, toMemberId),
				contact(toPhone, toEmail));
	}

	@Override
	public void sendMemberMsg(Integer fromId, MessageFromTypeEnum fromType, Integer toMemberId, String toPhone,
			String toEmail, String tplCode, Short msgType, JSONObject msgData) throws GlobalException {
		LOGGER.debug("message {} from {} {} to member {}", tplCode, fromType, fromId, toMemberId);
		sendMemberMsg(toMemberId, toPhone, toEmail, tplCode, msgType, msgData);
	}

	@Override
	public void sendAllMsg(String tplCode, Short msgType, MessageFromTypeEnum toTargetType, JSONObject msgData)
			throws GlobalException {
		if (messageTplService.findByMesCodeAndMesType(tplCode, msgType, false) == null) {
			LOGGER.error("no message template {} of type {}", tplCode, msgType);
			return;
		}
		List<SysMessage> stations = new ArrayList<SysMessage>();
		List<String[]> contacts = new ArrayList<String[]>();
		if (MessageFromTypeEnum.MEMBER.equals(toTargetType)) {
			// no inbox type reaches the members alone, so each member gets its own letter
			for (Member member : memberService.getList(null, null, false)) {
				stations.addAll(station(SysMessage.TARGETTYPE_MEMBER_SINGLE, member.getId()));
				contacts.addAll(contact(member.getPhone(), member.getEmail()));
			}
		} else if (MessageFromTypeEnum.STORE.equals(toTargetType)) {
			stations.addAll(station(SysMessage.TARGETTYPE_ALLSTORE_SINGLE, null));
			Map<String, String[]> open = Collections.singletonMap("EQ_status_Short",
					new String[] { Store.STORE_STATUS_ON.toString() });
			for (Store store : storeService.getList(open, null, false)) {
				contacts.addAll(contact(store.getContactMobile(), store.getContactMail()));
			}
		} else {
			stations.addAll(station(SysMessage.TARGETTYPE_PLATFORM_SINGLE, null));
		}
		deliver(tplCode, msgType, msgData, stations, contacts);
	}

	@Override
	public void sendAllMsg(Integer fromId, MessageFromTypeEnum fromType, String tplCode, Short msgType,
			MessageFromTypeEnum toTargetType, JSONObject msgData) throws GlobalException {
		LOGGER.debug("message {} from {} {} to all of {}", tplCode, fromType, fromId, toTargetType);
		sendAllMsg(tplCode, msgType, toTargetType, msgData);
	}

	@Override
	public void sendPlatformMsg(String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData)
			throws GlobalException {
		deliver(tplCode, msgType, msgData, station(SysMessage.TARGETTYPE_PLATFORM_SINGLE, null),
				contact(toPhone, toEmail));
	}

	@Override
	public void sendPlatformMsg(Integer fromId, MessageFromTypeEnum fromType, String toPhone, String toEmail,
			String tplCode, Short msgType, JSONObject msgData) throws GlobalException {
		LOGGER.debug("message {} from {} {} to the platform", tplCode, fromType, fromId);
		sendPlatformMsg(toPhone, toEmail, tplCode, msgType, msgData);
	}

	@Override
	public void sendStoreMsg(Integer toStoreId, String toPhone, String toEmail, String tplCode, Short msgType,
			JSONObject msgData) throws GlobalException {
		deliver(tplCode, msgType, msgData, station(SysMessage.TARGETTYPE_STORE_SINGLE, toStoreId),
				contact(toPhone, toEmail));
	}

	@Override
	public void sendStoreMsg(Integer fromId, MessageFromTypeEnum fromType, Integer toStoreId, String toPhone,
			String toEmail, String tplCode, Short msgType, JSONObject msgData) throws GlobalException {
		LOGGER.debug("message {} from {} {} to store {}", tplCode, fromType, fromId, toStoreId);
		sendStoreMsg(toStoreId, toPhone, toEmail, tplCode, msgType, msgData);
	}

	/**
	 * An unsaved inbox row for one target: a private letter to one member, store or the platform,
	 * or a system notice to all stores (as SysMessageServiceImpl.saveMessage builds them).
	 */
	private List<SysMessage> station(Integer recTargetType, Integer toId) {
		SysMessage message = new SysMessage();
		boolean all = SysMessage.TARGETTYPE_ALLSTORE_SINGLE.equals(recTargetType);
		message.setMesType(all ? SysMessage.MESSAGE_TYPE_SYSTEM : SysMessage.MESSAGE_TYPE_PRI);
		message.setStatus(SysMessage.MESSAGE_STATUS_NORMAL);
		message.setRecTargetType(recTargetType);
		message.setRecAll(false);
		if (SysMessage.TARGETTYPE_MEMBER_SINGLE.equals(recTargetType)) {
			message.setMemeberIdId(toId);
		} else if (SysMessage.TARGETTYPE_STORE_SINGLE.equals(recTargetType)) {
			message.setStoreId(toId);
		}
		return Collections.singletonList(message);
	}

	private List<String[]> contact(String phone, String email) {
		return Collections.singletonList(new String[] { phone, email });
	}

	/**
	 * Delivers each open detail of the template: the inbox rows, and a mail or SMS to each contact
	 * ({phone, e-mail}) that has the address.
	 */
	private void deliver(String tplCode, Short msgType, JSONObject data, List<SysMessage> stations,
			List<String[]> contacts) {
		MessageTpl tpl = messageTplService.findByMesCodeAndMesType(tplCode, msgType, false);
		if (tpl == null) {
			LOGGER.error("no message template {} of type {}", tplCode, msgType);
			return;
		}
		data = data == null ? new JSONObject() : data;
		for (MessageTplDetails detail : tpl.getDetails()) {
			if (!Boolean.TRUE.equals(detail.getIsOpen())) {
				continue;
			}
			try {
				switch (detail.getMesType()) {
				case MessageTplDetails.LETTER:
				case MessageTplDetails.SYSTEM:
					Map<String, Object> values = values(data, CommonMqConstants.EXT_DATA_KEY_SYS_STATION);
					for (SysMessage station : stations) {
						SysMessage message = new SysMessage();
						BeanUtils.copyProperties(station, message);
						message.setTitle(render(detail.getMesTitle(), values));
						message.setContent(render(detail.getMesContent(), values));
						sysMessageService.save(message);
					}
					break;
				case MessageTplDetails.MAIL:
					sendMail(detail, values(data, CommonMqConstants.EXT_DATA_KEY_EMAIL), contacts);
					break;
				case MessageTplDetails.PHONE:
					sendSms(detail, values(data, CommonMqConstants.EXT_DATA_KEY_SMS), contacts);
					break;
				default:
					// push (MESTYPE_PUSH) has no gateway in this program
					LOGGER.info("message {} detail type {} is not delivered", tplCode, detail.getMesType());
				}
			} catch (Exception e) {
				LOGGER.error("message {} of type {}, detail type {} failed: {}", tplCode, msgType,
						detail.getMesType(), e.getMessage());
			}
		}
	}

	/**
	 * The "sameValues" map with the channel's own map over it.
	 */
	private Map<String, Object> values(JSONObject data, String channel) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		JSONObject same = data.getJSONObject(CommonMqConstants.EXT_DATA_KEY_SAME_VALUES);
		JSONObject own = data.getJSONObject(channel);
		if (same != null) {
			values.putAll(same);
		}
		if (own != null) {
			values.putAll(own);
		}
		return values;
	}

	private String render(String text, Map<String, Object> values) {
		if (text == null) {
			return null;
		}
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			text = text.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
		}
		return text;
	}

	/**
	 * The default settings row: the live row with the lowest id, as findDefault gives it, read
	 * without findDefault's exception (an exception through that transactional call would mark the
	 * caller's transaction rollback-only).
	 */
	private <T> T first(IBaseService<T, Integer> service) {
		PaginableRequest first = new PaginableRequest(0, 1);
		first.setSort(Sort.by("id"));
		List<T> rows = service.getList(null, first, false);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * One HTML mail to each contact with an e-mail address, from the default Email account (whose
	 * user name is the sender address).
	 */
	private void sendMail(MessageTplDetails detail, Map<String, Object> values, List<String[]> contacts)
			throws Exception {
		JavaMailSenderImpl sender = null;
		for (String[] contact : contacts) {
			if (StringUtils.isBlank(contact[1])) {
				continue;
			}
			if (sender == null) {
				Email email = first(emailService);
				if (email == null) {
					LOGGER.error("no Email settings");
					return;
				}
				sender = new JavaMailSenderImpl();
				sender.setHost(email.getHost());
				if (email.getPort() != null) {
					sender.setPort(email.getPort());
				}
				sender.setUsername(email.getUsername());
				sender.setPassword(email.getPassword());
				sender.setDefaultEncoding("UTF-8");
				sender.getJavaMailProperties().put("mail.smtp.connectiontimeout", "10000");
				sender.getJavaMailProperties().put("mail.smtp.timeout", "10000");
			}
			try {
				MimeMessage mime = sender.createMimeMessage();
				MimeMessageHelper helper = new MimeMessageHelper(mime, "UTF-8");
				helper.setFrom(sender.getUsername());
				helper.setTo(contact[1]);
				helper.setSubject(StringUtils.defaultString(render(detail.getMesTitle(), values)));
				helper.setText(StringUtils.defaultString(render(detail.getMesContent(), values)), true);
				sender.send(mime);
			} catch (Exception e) {
				LOGGER.error("mail to {} failed: {}", contact[1], e.getMessage());
			}
		}
	}

	/**
	 * One form post to the gateway for each contact with a phone, while the default Sms settings
	 * are enabled: accessKey, signName, phone, templateCode (the detail's tplId), templateParam (the
	 * values as JSON), content (the rendered text), timestamp (ms) and signature (Base64 of
	 * HMAC-SHA256 with the secret key over accessKey + phone + timestamp).
	 */
	private void sendSms(MessageTplDetails detail, Map<String, Object> values, List<String[]> contacts)
			throws Exception {
		Sms sms = null;
		for (String[] contact : contacts) {
			if (StringUtils.isBlank(contact[0])) {
				continue;
			}
			if (sms == null) {
				sms = first(smsService);
			}
			if (sms == null || !Boolean.TRUE.equals(sms.getIsEnable())) {
				LOGGER.info("SMS is not set up or switched off");
				return;
			}
			String timestamp = String.valueOf(System.currentTimeMillis());
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(StringUtils.defaultString(sms.getSecretKey()).getBytes(StandardCharsets.UTF_8),
					"HmacSHA256"));
			String signature = Base64.getEncoder().encodeToString(mac.doFinal(
					(StringUtils.defaultString(sms.getAccessKey()) + contact[0] + timestamp).getBytes(StandardCharsets.UTF_8)));
			Map<String, String> form = new LinkedHashMap<String, String>();
			form.put("accessKey", sms.getAccessKey());
			form.put("signName", sms.getSignName());
			form.put("phone", contact[0]);
			form.put("templateCode", detail.getTplId());
			form.put("templateParam", new JSONObject(values).toJSONString());
			form.put("content", render(detail.getMesContent(), values));
			form.put("timestamp", timestamp);
			form.put("signature", signature);
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : form.entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
						.append(URLEncoder.encode(StringUtils.defaultString(field.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(smsGatewayUrl).openConnection();
			try {
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(10000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
				}
				int status = conn.getResponseCode();
				if (status / 100 != 2) {
					LOGGER.error("SMS gateway refused the message to {}: HTTP {}", contact[0], status);
					continue;
				}
				try (InputStream in = conn.getInputStream()) {
					LOGGER.debug("SMS gateway: {}", IOUtils.toString(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				LOGGER.error("SMS to {} failed: {}", contact[0], e.getMessage());
			} finally {
				conn.disconnect();
			}
		}
	}
}
