package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Email;

public interface EmailService extends IBaseService<Email, Integer> {

	/**
	 * Returns the default email configuration: the undeleted row with the lowest id.
	 *
	 * @throws GlobalException when there is none
	 */
	Email findDefault() throws GlobalException;

}
