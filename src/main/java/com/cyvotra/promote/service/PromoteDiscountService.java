/*
 * Gives PromoteDiscount records the inherited base service operations, keyed by Integer id, and
 * adds none.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.promote.domain.PromoteDiscount;

public interface PromoteDiscountService extends IBaseService<PromoteDiscount, Integer> {
}
