/*
 * Spring service for ProductTxt that adds nothing to the inherited base CRUD; writes roll back on
 * any exception.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.product.dao.ProductTxtDao;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.service.ProductTxtService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class ProductTxtServiceImpl extends BaseServiceImpl<ProductTxt,ProductTxtDao,Integer> implements ProductTxtService {


}
