/*
 * Stand-in for the UnionPay ACP SDK's LogUtil class (the vendor's SDK is not served by any
 * registry). Written from its callers in com.cyvotra.pay.service.impl.UnionPayServiceImpl.
 */
package com.cyvotra.pay.sdk.unionpay;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger("ACP_SDK_LOG");

	public static void writeLog(String msg) {
		LOGGER.info(msg);
	}

	public static void writeErrorLog(String msg) {
		LOGGER.error(msg);
	}

	/** Logs each key and value of a received message. */
	public static void printRequestLog(Map<String, String> reqParam) {
		LOGGER.info("request message begin");
		if (reqParam != null) {
			for (Map.Entry<String, String> e : reqParam.entrySet()) {
				LOGGER.info("[{}]=[{}]", e.getKey(), e.getValue());
			}
		}
		LOGGER.info("request message end");
	}
}
