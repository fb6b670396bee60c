package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.promote.dao.PromoteRuleDao;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.service.PromoteRuleService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 促销规则接口实现
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class PromoteRuleServiceImpl  extends BaseServiceImpl<PromoteRule,PromoteRuleDao,Integer>  implements PromoteRuleService{

}
