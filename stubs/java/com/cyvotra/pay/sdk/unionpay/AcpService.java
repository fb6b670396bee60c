/*
 * Stand-in for the UnionPay ACP SDK's AcpService class (the vendor's SDK is not served by any
 * registry). Written from its callers in com.cyvotra.pay.service.impl.UnionPayServiceImpl: it
 * signs and checks for real, but with one RSA key pair from settings instead of the vendor's
 * certificates.
 */
package com.cyvotra.pay.sdk.unionpay;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Signature: SHA256withRSA over the string "k1=v1&k2=v2..." of every non-empty field except
 * "signature", keys in ascending order, as bytes of the given encoding; sent Base64 in the field
 * "signature". The same rule checks the gateway's replies and notifications.
 */
public class AcpService {

	private static final String SIGNATURE = "signature";

	/**
	 * The fields with a value, plus their signature. Nothing may change the returned map before it
	 * is sent.
	 */
	public static Map<String, String> sign(Map<String, String> reqData, String encoding) {
		Map<String, String> data = new HashMap<>();
		for (Map.Entry<String, String> e : reqData.entrySet()) {
			if (StringUtils.isNotEmpty(e.getValue()) && !SIGNATURE.equals(e.getKey())) {
				data.put(e.getKey(), e.getValue());
			}
		}
		try {
			Signature signer = Signature.getInstance("SHA256withRSA");
			signer.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(decodeKey(SDKConfig.getConfig().getSignPrivateKey()))));
			signer.update(signSource(data).getBytes(charset(encoding)));
			data.put(SIGNATURE, Base64.getEncoder().encodeToString(signer.sign()));
		} catch (Exception e) {
			throw new IllegalStateException("unionpay signing failed: " + e.getMessage(), e);
		}
		return data;
	}

	/**
	 * True when the message's signature matches its other fields under the public key. A missing
	 * signature or any failure gives false.
	 */
	public static boolean validate(Map<String, String> resData, String encoding) {
		if (resData == null || StringUtils.isEmpty(resData.get(SIGNATURE))) {
			LogUtil.writeErrorLog("no signature in the message");
			return false;
		}
		try {
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(decodeKey(SDKConfig.getConfig().getValidatePublicKey()))));
			verifier.update(signSource(resData).getBytes(charset(encoding)));
			return verifier.verify(Base64.getDecoder().decode(resData.get(SIGNATURE)));
		} catch (Exception e) {
			LogUtil.writeErrorLog("signature check failed: " + e.getMessage());
			return false;
		}
	}

	/** An HTML page whose form posts the fields to reqUrl as soon as the browser loads it. */
	public static String createAutoFormHtml(String reqUrl, Map<String, String> hiddens, String encoding) {
		StringBuilder html = new StringBuilder();
		html.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
				.append(charset(encoding)).append("\"/></head><body onload=\"javascript:document.pay_form.submit();\">\n")
				.append("<form id=\"pay_form\" name=\"pay_form\" action=\"").append(StringEscapeUtils.escapeHtml4(reqUrl))
				.append("\" method=\"post\">\n");
		for (Map.Entry<String, String> e : hiddens.entrySet()) {
			String key = StringEscapeUtils.escapeHtml4(e.getKey());
			html.append("<input type=\"hidden\" name=\"").append(key).append("\" id=\"").append(key)
					.append("\" value=\"").append(StringEscapeUtils.escapeHtml4(e.getValue())).append("\"/>\n");
		}
		html.append("</form></body></html>");
		return html.toString();
	}

	/**
	 * Posts the fields form-encoded to reqUrl and parses the reply "k1=v1&k2=v2..." (values as sent,
	 * split at the first '='). An empty map when there is no reply or the HTTP status is not 200.
	 */
	public static Map<String, String> post(Map<String, String> reqData, String reqUrl, String encoding) {
		Map<String, String> rspData = new HashMap<>();
		String enc = charset(encoding);
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : reqData.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(e.getKey(), enc)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), enc));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + enc);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(enc));
			}
			if (conn.getResponseCode() != 200) {
				LogUtil.writeErrorLog("unionpay gateway answered HTTP " + conn.getResponseCode() + " for " + reqUrl);
				return rspData;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					reply.write(buf, 0, n);
				}
			}
			String text = new String(reply.toByteArray(), enc).trim();
			LogUtil.writeLog("unionpay reply: " + text);
			for (String pair : text.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					rspData.put(pair.substring(0, i), pair.substring(i + 1));
				}
			}
		} catch (Exception e) {
			LogUtil.writeErrorLog("unionpay post to " + reqUrl + " failed: " + e.getMessage());
		}
		return rspData;
	}

	private static String signSource(Map<String, String> data) {
		StringBuilder source = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(data).entrySet()) {
			if (StringUtils.isNotEmpty(e.getValue()) && !SIGNATURE.equals(e.getKey())) {
				if (source.length() > 0) {
					source.append('&');
				}
				source.append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return source.toString();
	}

	private static byte[] decodeKey(String key) {
		return Base64.getDecoder().decode(key.replaceAll("-----[A-Z ]+-----|\\s", ""));
	}

	private static String charset(String encoding) {
		return StringUtils.isBlank(encoding) ? BasicUtil.encoding : encoding;
	}
}
