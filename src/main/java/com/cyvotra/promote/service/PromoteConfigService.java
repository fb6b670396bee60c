/*
 * Gives PromoteConfig the base service plus resetSupportShopNum, which takes a type and returns a
 * PromoteConfig or throws GlobalException.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.promote.domain.PromoteConfig;

public interface PromoteConfigService extends IBaseService<PromoteConfig, Integer> {

	PromoteConfig resetSupportShopNum(Short type) throws GlobalException;

}
