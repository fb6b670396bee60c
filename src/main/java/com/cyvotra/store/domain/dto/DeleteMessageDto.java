/*
 * Holds a MessageDto array; the @NotNull getter makes Bean Validation reject a null array, though
 * an empty one passes.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.system.domain.dto.MessageDto;

import javax.validation.constraints.NotNull;

public class DeleteMessageDto {
	
	private MessageDto[] messageDto;

	@NotNull
	public MessageDto[] getMessageDto() {
		return messageDto;
	}

	public void setMessageDto(MessageDto[] messageDto) {
		this.messageDto = messageDto;
	}
	
}
