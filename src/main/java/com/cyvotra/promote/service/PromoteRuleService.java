/*
 * Exposes PromoteRule records through the inherited base service, keyed by Integer id.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.promote.domain.PromoteRule;

public interface PromoteRuleService extends IBaseService<PromoteRule, Integer>{

}
