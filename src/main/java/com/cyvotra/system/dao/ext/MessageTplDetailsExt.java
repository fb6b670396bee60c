/*
 * Declares a save for MessageTplDetails that takes a Specification and a BindingResult, plus a
 * single-result lookup by mesCode, indexCode, type and deletion flag.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.MessageTplDetails;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;

public interface MessageTplDetailsExt {

	public MessageTplDetails save(Specification<MessageTplDetails> specification, BindingResult result);

	public MessageTplDetails findByMesCodeAndType(String mesCode, Short indexCode, Short type, boolean hasDeleted)
			throws GlobalException;

}
