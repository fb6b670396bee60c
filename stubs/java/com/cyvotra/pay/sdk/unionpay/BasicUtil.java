/*
 * Stand-in for the UnionPay ACP SDK's demo base class (the vendor's SDK is not served by any
 * registry). Written from its callers in com.cyvotra.pay.service.impl.UnionPayServiceImpl.
 */
package com.cyvotra.pay.sdk.unionpay;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BasicUtil {

	/** ACP interface version. */
	public static String version = "5.1.0";

	/** Character set of the requests and replies. */
	public static String encoding = "UTF-8";

	/** Current time as yyyyMMddHHmmss, the ACP txnTime format. */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
