package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.PromoteRule;

/**
 * 促销规则Dao
 */
public interface PromoteRuleDao extends IBaseDao<PromoteRule, Integer> {

}
