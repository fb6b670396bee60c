/*
 * Declares two paged MessageDto queries and a Long unread count; none takes filters beyond the
 * Pageable, so scoping is left to the implementation.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.dto.MessageDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SystemMessageDaoExt {

	public Page<MessageDto> getPages(Pageable pageable) throws GlobalException;

	public Page<MessageDto> getMessagePage(Pageable pageable) throws GlobalException;

	public Long unreadMessage() throws GlobalException;

}
