/*
 * Declares a custom lookup of one refund negotiation record by refund id and flag.
 */
package com.cyvotra.order.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderRefundIntervent;

public interface OrderRefundInterventDaoExt {

	OrderRefundIntervent findByOrderRefundId(Integer orderRefundId,boolean whether)throws GlobalException;

}
