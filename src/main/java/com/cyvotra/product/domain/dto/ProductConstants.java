/*
 * Holds shared product constants: the status codes for on-shelf (1), off-shelf (2) and deleted
 * (3), and the string keys used for product evaluation data.
 */
package com.cyvotra.product.domain.dto;

public class ProductConstants {
	public static final Integer PRODUCT_STATUS_ONSAELF = 1;
	public static final Integer PRODUCT_STATUS_OFFSHELVE = 2;
	public static final Integer PRODUCT_STATUS_HASDELETED = 3;
	public static final String EVALUATION_JSON = "evaluation";
	//商品评价相关常量
	public static final String PRODUCT_MATCHED = "matched";//描述相符数
	public static final String COMMENT_TOTAL_COUNT = "commentTotalCount";//累计评价数
	public static final String GROUP_COMMENT_MATCHED_COUNT = "groupCommentMatchedCount";//合&团 描述相符数
}
