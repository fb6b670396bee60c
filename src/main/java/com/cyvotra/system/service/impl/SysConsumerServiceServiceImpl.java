/*
 * Manages customer service guarantees. Store-side queries are filtered by enable flag and a flag
 * passed as false. A store-side info view hides disabled entries. Platform-side save and
 * updateInfo both stamp a bond modification time. When an update changes the bond, updateInfo also
 * records a bond detail and broadcasts a store message through the MQ service before saving.
 */
package com.cyvotra.system.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.vo.ConsumerServiceVO;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.system.dao.SysConsumerServiceDao;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.service.SysConsumerServiceService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 客户服务保障Service实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SysConsumerServiceServiceImpl extends BaseServiceImpl<SysConsumerService, SysConsumerServiceDao, Integer> implements SysConsumerServiceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SysConsumerServiceServiceImpl.class);

    @Autowired
    private MqSendMessageService mqSendMessageService;
    @Autowired
    private StoreBondDetailService storeBondDetailService;

    /**
     * 商家端根据是否启用查询客户服务保障
     * @param isEnable
     * @return
     */
    @Override
    public List<SysConsumerService> findByIsEnable(Boolean isEnable) throws GlobalException {
        return dao.findByIsEnable(isEnable, false);
    }


    /**
     * 商家端获取客户服务保障信息
     * @param id
     * @return
     * @throws GlobalException
     */
    @Override
    public ConsumerServiceVO storeGetInfo(Integer id) throws GlobalException {
        SysConsumerService bean = super.findById(id);
        //未启用则不返回
        if(!bean.getIsEnable()){
            // Disabled entries yield null rather than a view object. A null enable flag throws on
            // unboxing.
            return null;
        }
        // The picture URL is read through the resource, so an entry with no resource throws
        // NullPointerException.
        ConsumerServiceVO vo = new ConsumerServiceVO(bean.getId(),bean.getServiceName(),bean.getResourcesSpaceData().getUrl(),bean.getDescription(),null,bean.getIsEnable(),bean.getBond(),bean.getProtocolContent());
        return  vo;
    }

    /**
     * 商家端根据id和是否启用查询客户服务保障
     * @param ids
     * @param isEnable
     * @return
     */
    @Override
    public List<SysConsumerService> findByIds(List<Integer> ids, Boolean isEnable) throws GlobalException {
        return dao.findAllByIds(ids, isEnable, false);
    }

    /**
     * 平台端保存客户服务保障
     * @param bean
     * @return
     * @throws GlobalException
     */
    @Override
    public SysConsumerService save(SysConsumerService bean) throws GlobalException {
        // Every newly saved record gets the current time as its bond modification time.
        bean.setServiceBondModTime(new Date());
        return super.save(bean);
    }

	@Override
	public SysConsumerService updateInfo(SysConsumerService bean) throws Exception {
		//1.查询原数据
		Integer beanId = bean.getId();
		SysConsumerService queryResult = super.findById(beanId);
		BigDecimal bond = bean.getBond();
		//2.判断是否保证金修改
		if(queryResult.getBond().compareTo(bond)!=0){
			bean.setServiceBondModTime(new Date());
			
			//保存保证金修改记录
			storeBondDetailService.time(StoreBondDetail.BOND_SERVICE_TYPE,
					beanId,bond);
			
			//消息推送：@通知商家
			JSONObject data = new JSONObject();
	        // ImmutableMap.of rejects null values, so a null service name throws
	        // NullPointerException here.
	        Map<String, String> extParams = ImmutableMap.of("name", bean.getServiceName(),
	                "amount", bond.toString());
	        data.put("sameValues", extParams);
	        // The notification is sent to all stores as a store-type message.
	        sendAllMessage(data, "sysServiceBondChange", MessageTpl.MESSAGETYPE_STORE, CommonMqConstants.MessageFromTypeEnum.STORE);
		}
		// The update runs after the bond handling, so the new modification time is saved along
		// with the bean.
		return super.update(bean);
	}
	 
	private void sendAllMessage(JSONObject data, String msgCode, Short msgType
            , CommonMqConstants.MessageFromTypeEnum receiveType) {
        // Only GlobalException is caught and logged, so a failed send does not stop the update.
        // Other runtime exceptions propagate and roll back the transaction.
        try {
            mqSendMessageService.sendAllMsg(msgCode, msgType, receiveType, data);
        } catch (GlobalException e) {
            LOGGER.error("sendMemberMessage error. receiveType: {},data: {},msgCode: {},msgType: {}",
                    receiveType, data, msgCode, msgType);
        }
    }

}
