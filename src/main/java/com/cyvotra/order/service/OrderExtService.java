/*
 * Service for OrderExt entities with Integer ids; it declares no methods beyond those inherited
 * from IBaseService.
 */
package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.order.domain.OrderExt;

public interface OrderExtService extends IBaseService<OrderExt, Integer> {

}
