/*
 * Spring service for ProductTag that adds nothing to the inherited base CRUD; writes roll back on
 * any exception.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.product.dao.ProductTagDao;
import com.cyvotra.product.domain.ProductTag;
import com.cyvotra.product.service.ProductTagService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class ProductTagServiceImpl extends BaseServiceImpl<ProductTag,ProductTagDao,Integer> implements ProductTagService {


}
