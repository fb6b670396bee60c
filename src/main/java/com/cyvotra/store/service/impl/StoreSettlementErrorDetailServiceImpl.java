/*
 * Exposes settlement error details as a transactional Spring service with Integer ids, and all of
 * its behaviour comes from BaseServiceImpl. StoreSettlementErrorServiceImpl saves detail rows
 * through it.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.store.dao.StoreSettlementErrorDetailDao;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;
import com.cyvotra.store.service.StoreSettlementErrorDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StoreSettlementErrorDetailServiceImpl extends BaseServiceImpl<StoreSettlementErrorDetail, StoreSettlementErrorDetailDao, Integer> implements StoreSettlementErrorDetailService {
}
