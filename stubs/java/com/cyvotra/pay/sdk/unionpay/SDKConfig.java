/*
 * Stand-in for the UnionPay ACP SDK's SDKConfig class (the vendor's SDK is not served by any
 * registry). Written from its callers in com.cyvotra.pay.service.impl.UnionPayServiceImpl.
 */
package com.cyvotra.pay.sdk.unionpay;

import java.io.InputStream;
import java.util.Properties;

/**
 * The gateway URLs and the RSA key pair, read once from the unionpay.* keys of
 * application.properties on the class path (a JVM system property of the same name wins).
 */
public class SDKConfig {

	private static final SDKConfig CONFIG = new SDKConfig();

	private final Properties properties = new Properties();

	private SDKConfig() {
		try (InputStream in = SDKConfig.class.getClassLoader().getResourceAsStream("application.properties")) {
			if (in != null) {
				properties.load(in);
			}
		} catch (Exception e) {
			LogUtil.writeErrorLog("unionpay settings not read: " + e.getMessage());
		}
	}

	public static SDKConfig getConfig() {
		return CONFIG;
	}

	/** 01: RSA with SHA-256 (see AcpService). */
	public String getSignMethod() {
		return "01";
	}

	/** Browser form target of the PC gateway payment. */
	public String getFrontRequestUrl() {
		return get("unionpay.frontTransUrl");
	}

	/** Server-side request for an app payment's tn. */
	public String getAppRequestUrl() {
		return get("unionpay.appTransUrl");
	}

	/** Server-side back transactions (refunds). */
	public String getBackRequestUrl() {
		return get("unionpay.backTransUrl");
	}

	/** Server-side single transaction query. */
	public String getSingleQueryUrl() {
		return get("unionpay.singleQueryUrl");
	}

	/** Base64 PKCS#8 RSA private key that signs the requests. */
	String getSignPrivateKey() {
		return get("unionpay.signKey.private");
	}

	/** Base64 X.509 RSA public key that checks the gateway's replies and notifications. */
	String getValidatePublicKey() {
		return get("unionpay.signKey.public");
	}

	private String get(String key) {
		String value = System.getProperty(key, properties.getProperty(key));
		return value == null || !value.contains("${standin.url}") ? value : value.replace("${standin.url}", get("standin.url"));
	}
}
