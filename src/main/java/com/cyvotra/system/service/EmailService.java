package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Email;

public interface EmailService extends IBaseService<Email, Integer> {

	/**
	 * Returns the email configuration marked as the default.
	 */
	Email findDefault() throws GlobalException;

}
