/*
 * Quartz job that sends one scheduled WeChat mass message. It loads the WechatSend record named by
 * the params job data entry, then looks up that record's WechatMaterial. From these it builds a
 * MassRequest carrying the material's type and media id, aimed either at one tag or at all
 * followers. The request is sent with a ValidateToken holding only the record's appId, and the
 * reply's errcode decides whether the record is saved as success or failure. A bad id or a failed
 * record lookup ends the run with JobExecutionException; failures after that point are only
 * logged.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.common.wechat.api.mp.MassManageService;
import com.cyvotra.common.wechat.bean.ValidateToken;
import com.cyvotra.common.wechat.bean.request.mp.mass.MassRequest;
import com.cyvotra.common.wechat.bean.response.mp.user.MassResponse;
import com.cyvotra.wechat.domain.WechatMaterial;
import com.cyvotra.wechat.domain.WechatSend;
import com.cyvotra.wechat.service.WechatMaterialService;
import com.cyvotra.wechat.service.WechatSendService;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务调度处理: 群发消息
 */
public class MassManageJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(MassManageJob.class);
	private MassManageService massManageService;
	private WechatSendService wechatSendService;
	private WechatMaterialService wechatMaterialService;
	
	/**
	 * 初始化操作
	 */
	private void initService() {
		massManageService = ApplicationContextProvider.getBean(MassManageService.class);
		wechatSendService = ApplicationContextProvider.getBean(WechatSendService.class);
		wechatMaterialService = ApplicationContextProvider.getBean(WechatMaterialService.class);
	}
	
	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		initService();
		JobDataMap map = context.getJobDetail().getJobDataMap();
		String id = map.get("params").toString();
		WechatSend wechatSend = new WechatSend();
		try {
			wechatSend = wechatSendService.findById(Integer.valueOf(id));
		} catch (NumberFormatException e1) {
			logger.info("{}",e1);
			e1.printStackTrace();
			throw new JobExecutionException(e1);
		} catch (GlobalException e1) {
			logger.info("{}",e1);
			e1.printStackTrace();
			throw new JobExecutionException(e1);
		}
		logger.info("Running Job name : {} ",map.getString("name"));
		long startTime = System.currentTimeMillis();
		try {
			ValidateToken validToken = new ValidateToken();
			validToken.setAppId(wechatSend.getAppId());
			// If findById returns null here, the next line throws, the outer catch logs the
			// message, and the record's status is not updated.
			WechatMaterial madia = wechatMaterialService.findById(wechatSend.getMaterialId());
			MassRequest massRequest = new MassRequest();
			massRequest.setMsgtype(madia.getMediaType());
			massRequest.setMedia_id(madia.getMediaId());
			// Filter is an inner class of MassRequest, so it has to be created through the
			// massRequest instance.
			MassRequest.Filter filter = massRequest.new Filter();
			if(wechatSend.getTagId() != null){
				//指定粉丝分组
				filter.setIs_to_all(false);
				filter.setTag_id(wechatSend.getTagId());
			}else{
				filter.setIs_to_all(true);
			}
			massRequest.setFilter(filter);
			MassResponse response = massManageService.sendMass(massRequest, validToken);
			// Only errcode "200" counts as success. Any other code, including null, marks the
			// record failed and saves it before throwing.
			if(!"200".equals(response.getErrcode())){
				wechatSend.setStatus(WechatSend.SEND_STATUS_FAIL);
				wechatSendService.update(wechatSend);
				// The catch below catches this GlobalException, so it only reaches the log and
				// execute still returns normally.
				throw new GlobalException(new WeChatExceptionInfo(response.getErrcode(), response.getErrmsg()));
			}else{
				wechatSend.setStatus(WechatSend.SEND_STATUS_SUCCESS);
				wechatSendService.update(wechatSend);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
        logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
