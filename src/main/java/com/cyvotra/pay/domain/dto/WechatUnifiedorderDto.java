/*
 * Request data for a WeChat unified order; its body setter trims the description to at most 100
 * UTF-8 bytes without splitting a character.
 */
package com.cyvotra.pay.domain.dto;

public class WechatUnifiedorderDto {
	
	/**
	 * Trade-type code strings for the trade_type field; nothing in this class checks trade_type
	 * against them.
	 */
	public static final String TRADE_TYPE_CODE_NATIVE = "NATIVE";
	
	public static final String TRADE_TYPE_CODE_H5 = "MWEB";
	
	public static final String TRADE_TYPE_CODE_PUBLIC_NUMBER = "JSAPI";
	
	public static final String TRADE_TYPE_CODE_MINIPROGRAM = "MINIPROGRAM";
	
	public static final String TRADE_TYPE_CODE_APP = "APP";
	
	/**
	 * 订单产品描述，超过100字节时截断
	 */
	private String body;
	/**
	 * 附加数据
	 */
	private String attach;
	/**
	 * 订单号
	 */
	private String out_trade_no;
	/**
	 * 订单总金额，单位为分
	 */
	private Long total_fee;

	private String trade_type;

	public WechatUnifiedorderDto() {}
	
	/**
	 * This constructor assigns body directly, so the 100-byte trimming in setBody does not apply
	 * to objects built here.
	 */
	public WechatUnifiedorderDto(String body, String attach,
			String out_trade_no, Long total_fee, String trade_type) {
		super();
		this.body = body;
		this.attach = attach;
		this.out_trade_no = out_trade_no;
		this.total_fee = total_fee;
		this.trade_type = trade_type;
	}
	
	public String getBody() {
		return body;
	}

	// 按字符截取，保证结果不超过100字节
	public void setBody(String body) throws Exception {
		// A null body throws here, and the checked encoding exception from getBytes is why the
		// setter declares throws Exception.
		byte[] bs = body.getBytes("utf-8");
		StringBuilder resultStr =  new StringBuilder();
		if(bs.length > 100){
			String tempStr = null;
			int len = 0;
			int sum = 0;
			// The loop steps by tempStr.length() so a surrogate pair advances two chars and stays
			// whole; both branches add the code point's UTF-8 byte count to sum.
			for(int j = 0; j<body.length(); j += tempStr.length()){
				tempStr = new String(Character.toChars(body.codePointAt(j)));
				len = tempStr.getBytes("utf-8").length;
				if(len > 1){
					sum += len;
					// Example: 40 three-byte characters make 120 bytes; 33 are kept (99 bytes),
					// and the 34th would reach 102, so the loop stops.
					if(sum > 100){
						break;
					} else {
						resultStr.append(tempStr);
					}
				} else {
					sum += 1;
					if(sum > 100){
						break;
					} else {
						resultStr.append(tempStr);
					}
				}
			}
			this.body = resultStr.toString();
		} else {
			this.body = body;
		}
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public Long getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(Long total_fee) {
		this.total_fee = total_fee;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
}
