/*
 * Declares the Ftp service with only IBaseService's Integer-keyed operations.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.system.domain.Ftp;

public interface FtpService extends IBaseService<Ftp, Integer> {

}
