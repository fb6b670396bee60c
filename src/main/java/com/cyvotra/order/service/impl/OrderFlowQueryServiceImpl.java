/*
 * Queries a courier shipment's tracking history from the third-party tracking API configured in
 * global settings. It builds a JSON request from the courier code and waybill number, then wraps
 * it in form parameters together with the business id and a signature when those settings are
 * present. It posts the request and parses the reply into an OrderFlowVO, turning an empty or
 * unsuccessful reply into a GlobalException.
 */
package com.cyvotra.order.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.util.KdniaoTrackQueryApi;
import com.cyvotra.order.domain.vo.front.OrderFlowVO;
import com.cyvotra.order.service.OrderFlowQueryService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.GlobalConfigService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class OrderFlowQueryServiceImpl implements OrderFlowQueryService {

    @Autowired
    private GlobalConfigService configService;

    @Override
    public OrderFlowVO getOrderTracesByJson(String expCode, String expNo) throws Exception {
        KdniaoTrackQueryApi api = new KdniaoTrackQueryApi();
        GlobalConfig config = configService.get();
        GlobalConfigAttr configAttr = config.getConfigAttr();
        //组装查询json
        JSONObject object = new JSONObject();
        // OrderCode is always sent empty, so only the courier code and waybill number identify the
        // shipment.
        object.put("OrderCode","");
        object.put("ShipperCode",expCode);
        object.put("LogisticCode",expNo);
        //组装参数

        Map<String, String> params = new HashMap<>(16);
        // The same unencoded JSON text is URL-encoded here and signed below, so both are built
        // from the one object.
        params.put("RequestData",api.urlEncoder(object.toJSONString(), "UTF-8") );
        if (StringUtils.isNoneBlank(configAttr.getKdniaoBussinessId())){
            params.put("EBusinessID",configAttr.getKdniaoBussinessId());
        }
        params.put("RequestType", "1002");
        if(StringUtils.isNoneBlank(configAttr.getKdniaoBussinessKey())){
            // The signature is computed with the configured key over the JSON text and then
            // URL-encoded; without a key, no DataSign is sent.
            String dataSign=api.encrypt(object.toJSONString(), configAttr.getKdniaoBussinessKey(), "UTF-8");
            params.put("DataSign",api.urlEncoder(dataSign, "UTF-8"));
        }
        params.put("DataType", "2");
        //发送Post请求
        String result= api.sendPost(WebConstants.ReqURL, params);
        // A blank reply and a reply whose success flag is false both raise THIRD_PARTY_CALL_ERROR;
        // the latter carries the API's reason text.
        if (StringUtils.isNoneBlank(result)){
            OrderFlowVO vo = JSON.parseObject(result,OrderFlowVO.class);
            if (!vo.getSuccess()){
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),vo.getReason()));
            }
            return vo;
        }
        throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getDefaultMessage()));
    }

}
