/*
 * Declares the PenelLayout service with only IBaseService's Integer-keyed operations.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.system.domain.PenelLayout;

public interface PenelLayoutService extends IBaseService<PenelLayout, Integer> {

}
