/*
 * Stores and lists system messages for different recipient groups. saveMessage copies a DTO into
 * one SysMessage row, or into one row per member or store for the per-recipient target types.
 * getMessagePage pages rows filtered on status 1, and deleteMessage sets status 2 instead of
 * removing rows, so they leave that filter. Every method runs in the class-level transaction,
 * which rolls back on any exception.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.dao.SysMessageDao;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.SysMessageDto;
import com.cyvotra.system.service.SysMessageService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SysMessageServiceImpl extends BaseServiceImpl<SysMessage, SysMessageDao, Integer> implements SysMessageService {

	/**
	 * 列表
	 * @param pageable
	 * @return
	 */
	@Override
	public ResponseInfo getMessagePage(Pageable pageable) {
		// One filter entry, key EQ_status_Integer with value "1", goes to the inherited getPage
		// along with the pageable and false, and the resulting page is wrapped unchanged.
		Map<String, String[]> params = new HashMap<>(16);
		params.put("EQ_status_Integer", new String[] { "1" });
		Page<SysMessage> page = super.getPage(params, pageable, false);
		return new ResponseInfo(page);
	}

	/**
	 * 删除消息(状态置为2)
	 */
	@Override
	public ResponseInfo deleteMessage(Integer[] ids) {
		// Soft delete: each row found for the given ids gets status 2 and is updated one by one,
		// all within one transaction. A null array throws from Arrays.asList.
		List<Integer> list = Arrays.asList(ids);
		List<SysMessage> mesList = super.findAllById(list);
		for (SysMessage sysMessage : mesList) {
			sysMessage.setStatus(2);
			super.update(sysMessage);
		}
		return new ResponseInfo();
	}

	/**
	 * 保存消息
	 * @param sysMessageDto
	 * @return
	 * @throws GlobalException
	 */
	@Override
	public ResponseInfo saveMessage(SysMessageDto sysMessageDto) throws GlobalException {
		String title=sysMessageDto.getTitle();
		String content=sysMessageDto.getContent();
		Integer mesType=sysMessageDto.getMesType();
		Integer recTargetType=sysMessageDto.getRecTargetType();
		SysMessage sysMessage=new SysMessage();
		sysMessage.setTitle(title);
		sysMessage.setContent(content);
		sysMessage.setMesType(mesType);
		sysMessage.setStatus(SysMessage.MESSAGE_STATUS_NORMAL);
		sysMessage.setRecTargetType(recTargetType);
		// recTargetType decides how the message is stored. A null value throws
		// NullPointerException when the switch unboxes it, and a value outside 1 to 6 saves
		// nothing but still returns success.
		switch (recTargetType) {
			case 1:
				// Type 1 targets everyone, so recAll is set and no group or recipient id is
				// recorded.
				sysMessage.setRecAll(true);
				super.save(sysMessage);
				break;
			case 2:
				Integer memeberGroupId=sysMessageDto.getMemeberGroupId();
				sysMessage.setMemeberGroupId(memeberGroupId);
				sysMessage.setRecAll(false);
				super.save(sysMessage);
				break;
			case 3:
				Integer storeGroupId=sysMessageDto.getStoreGroupId();
				sysMessage.setStoreGroupId(storeGroupId);
				sysMessage.setRecAll(false);
				super.save(sysMessage);
				break;
			case 4:
				// Type 4 builds a separate row per member id, copying title, content and type, so
				// ids [7, 9] give two rows in one saveAll. A null or empty list saves nothing, and
				// the prepared sysMessage is not saved in this branch.
				List<Integer> list = sysMessageDto.getMemeberId();
				List<SysMessage> memberMessages=new ArrayList<>(10);
				if (list != null && !list.isEmpty()) {
					for (Integer memeberId : list) {
						SysMessage message = new SysMessage();
						message.setTitle(title);
						message.setContent(content);
						message.setMesType(mesType);
						message.setStatus(1);
						message.setRecTargetType(recTargetType);
						message.setMemeberIdId(memeberId);
						message.setRecAll(false);
						memberMessages.add(message);
					}
					super.saveAll(memberMessages);
				}
				break;
			case 5:
				List<Integer> storeIds = sysMessageDto.getStoreId();
				List<SysMessage> storeMessages=new ArrayList<>(10);
				if (storeIds != null && !storeIds.isEmpty()) {
					for (Integer storeId : storeIds) {
						SysMessage message = new SysMessage();
						message.setTitle(title);
						message.setContent(content);
						message.setMesType(mesType);
						message.setStatus(1);
						message.setRecTargetType(recTargetType);
						message.setStoreId(storeId);
						message.setRecAll(false);
						storeMessages.add(message);
					}
					super.saveAll(storeMessages);
				}
				break;
			// Type 6 saves one row with recAll false and no group, member or store id set.
			case 6:
				sysMessage.setRecAll(false);
				super.save(sysMessage);
				break;
			default:
				break;
		}
		return new ResponseInfo();
	}

}
