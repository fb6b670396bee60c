/*
 * Reads and maintains third-party configuration rows, each identified by a code string. getCode
 * and getId pass the loaded row through isAuthorization. For the two WeChat codes, that method
 * sets an authorization flag based on whether platform WeChat info of the matching type exists.
 * setThirdInfo creates or updates the WeChat row for an app id, and updateThird limits which
 * fields may change on WeChat rows.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.Const;
import com.cyvotra.system.dao.ThirdDao;
import com.cyvotra.system.domain.Third;
import com.cyvotra.system.service.ThirdService;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.service.AbstractWeChatInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 第三方配置
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ThirdServiceImpl extends BaseServiceImpl<Third, ThirdDao, Integer> implements ThirdService {
	
	@Autowired
	private AbstractWeChatInfoService weChatInfoService;
	
	@Override
	public Third getCode(String code) throws GlobalException {
		Third third = dao.findByCode(code);
		return isAuthorization(third, code);
	}

	/**
	 * 判断是否已授权
	 * @param third
	 * @param code
	 * @return
	 */
	public Third isAuthorization(Third third, String code) {
		Short typeCode = null;
		// Only WECHAT_H5 and WECHAT_MINIPROGRAM map to a WeChat type. Any other code, or a null
		// third, returns the argument unchanged, without setting the flag here.
		if ("WECHAT_H5".equals(code)) {
			typeCode = Const.weCahtType.PUBLIC_ACCOUNT;
		} else if ("WECHAT_MINIPROGRAM".equals(code)) {
			typeCode = Const.weCahtType.SMALL_PROGRAM;
		}
		if (typeCode != null && third != null) {
			AbstractWeChatInfo abstractWeChatInfo = weChatInfoService.findWeChatInfo(Const.weCahtType.PLATFORM_TYPE, typeCode, null);
			third.setIsAuthorization(abstractWeChatInfo!=null?true:false);
		}
		return third;
	}

	@Override
	public Third getId(Integer id) throws GlobalException {
		Third third= super.get(id);
		return isAuthorization(third, third.getCode());
	}

	@Override
	public List<Third> getList() throws GlobalException {
		return dao.getList(false);
	}

    @Override
    public Third findByAppIdAndHasDeleted(String appId, Boolean hasDeleted) throws GlobalException {
        return dao.findByAppIdAndHasDeleted(appId, hasDeleted);
    }

    @Override
    public ResponseInfo setThirdInfo(String appId, Short type) throws GlobalException {
        // A type equal to WECHAT_PUBLIC_ADDRESS selects WECHAT_H5, and every other value, null
        // included, selects WECHAT_MINIPROGRAM. The row for that code is updated in place, or
        // created enabled with appKey "unknow".
        String typeCode = AbstractWeChatInfo.WECHAT_PUBLIC_ADDRESS.equals(type)?"WECHAT_H5":"WECHAT_MINIPROGRAM";
        Third third = dao.findByCode(typeCode);
        if (third != null) {
            third.setAppId(appId);
            third.setIsEnable(true);
            super.update(third);
        } else {
            Third thirdInfo = new Third();
            thirdInfo.setAppId(appId);
            thirdInfo.setCode(typeCode);
            thirdInfo.setIsEnable(true);
            thirdInfo.setAppKey("unknow");
            super.save(thirdInfo);
        }
        return new ResponseInfo();
    }

	@Override
	public ResponseInfo updateThird(Third third) throws GlobalException {
		Third thirdInfo = super.get(third.getId());
		// For the WeChat rows, only isEnable and reMark are copied onto the stored record, so the
		// app id and other fields set by setThirdInfo are kept. Rows with other codes are updated
		// from the passed object as given.
		if(thirdInfo.getCode().equals("WECHAT_H5")||thirdInfo.getCode().equals("WECHAT_MINIPROGRAM")){
			thirdInfo.setIsEnable(third.getIsEnable());
			thirdInfo.setReMark(third.getReMark());
			super.update(thirdInfo);
		}else{
			super.update(third);
		}

		return new ResponseInfo();
	}
}
