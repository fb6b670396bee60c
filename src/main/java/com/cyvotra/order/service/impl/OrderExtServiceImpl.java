/*
 * Provides the base service's generic persistence operations for order extension records, with no
 * methods of its own; each call runs in a transaction that rolls back on any exception.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.order.dao.OrderExtDao;
import com.cyvotra.order.domain.OrderExt;
import com.cyvotra.order.service.OrderExtService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class OrderExtServiceImpl extends BaseServiceImpl<OrderExt, OrderExtDao, Integer> implements OrderExtService {

}
