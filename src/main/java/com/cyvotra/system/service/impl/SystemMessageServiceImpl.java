/*
 * Keeps per-message status rows as SystemMessage records, looked up by messageId; saveMessage
 * writes status 1 and delMessage writes status 2. Paging, lookup and the unread count go straight
 * to DAO queries, whose results are returned or wrapped in a ResponseInfo unchanged.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.dao.SystemMessageDao;
import com.cyvotra.system.domain.SystemMessage;
import com.cyvotra.system.service.SystemMessageService;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
  * @desc   平台消息管理服务实现
  */
@Service
@Transactional
public class SystemMessageServiceImpl extends BaseServiceImpl<SystemMessage, SystemMessageDao, Integer> implements SystemMessageService {

    @Override
    public ResponseInfo getMessagePage(Pageable pageable) throws GlobalException {

        return new ResponseInfo(dao.getMessagePage(pageable));
    }

    @Override
    public List<SystemMessage> findByMessageId(Integer messageId) throws GlobalException {

        return dao.findByMessageId(messageId);
    }

    @Override
    public ResponseInfo saveMessage(Integer[] ids) throws GlobalException {
        // A row with status 1 is created only for message ids that have no row yet. Ids that
        // already have rows are left as they are, whatever their status.
        for (Integer integer : ids) {
            SystemMessage bean = new SystemMessage();
            List<SystemMessage> list = dao.findByMessageId(integer);

            if (list == null || list.isEmpty()) {
                bean.setStatus(1);
                bean.setMessageId(integer);

                super.save(bean);
            }

        }
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo delMessage(Integer[] ids) throws GlobalException {
        for (Integer integer : ids) {
            SystemMessage bean = new SystemMessage();

            List<SystemMessage> list = dao.findByMessageId(integer);
            // All existing rows for the id are switched to status 2. If none exist, a new row with
            // status 2 is saved, so a deleted mark is recorded even for a message that saveMessage
            // never marked.
            if(list != null && !list.isEmpty()) {
                for (SystemMessage systemMessage : list) {
                    systemMessage.setStatus(2);
                    super.update(systemMessage);
                }
            }else {
                bean.setStatus(2);
                bean.setMessageId(integer);

                super.save(bean);
            }
        }
        return new ResponseInfo();
    }

    @Override
    public Long unreadMessage() throws GlobalException {
        return dao.unreadMessage();
    }

    @Override
    public ResponseInfo getPages(Pageable pageable) throws GlobalException {

        return new ResponseInfo(dao.getPages(pageable));
    }
}
