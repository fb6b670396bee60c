/*
 * Exposes SKU statistic records through the shared base service with no logic of its own.
 * ProductSkuServiceImpl creates one record through it for each SKU it saves.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.product.dao.ProductSkuStatisticDao;
import com.cyvotra.product.domain.ProductSkuStatistic;
import com.cyvotra.product.service.ProductSkuStatisticService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductSkuStatisticServiceImpl extends
		BaseServiceImpl<ProductSkuStatistic, ProductSkuStatisticDao, Integer>
		implements ProductSkuStatisticService {

}
