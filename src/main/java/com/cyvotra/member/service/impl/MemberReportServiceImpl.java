/*
 * Handles member complaints about products. One method loads a report together with the evidence
 * images named in its comma-separated id list. updateComplaint records the handling result, marks
 * the report processed and notifies the complaining member. saveMemberReport stores a new report
 * and notifies the platform with the member name, product name, report type label and description.
 * In both notifying methods a send failure is logged and swallowed, so the database change stays
 * committed.
 */
package com.cyvotra.member.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.dao.MemberReportDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberReport;
import com.cyvotra.member.domain.dto.MemberReportDto;
import com.cyvotra.member.service.MemberReportService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.DictDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员举报
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberReportServiceImpl extends BaseServiceImpl<MemberReport, MemberReportDao, Integer> implements MemberReportService {
    private Logger logger = LoggerFactory.getLogger(MemberReportServiceImpl.class);

    @Autowired
    private ResourcesSpaceDataService spaceDataService;
    @Autowired
    private MqSendMessageService mqSendMessageService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private DictDataService dictDataService;
    @Autowired
    private ProductService productService;

    @Override
    public MemberReport findByIdAndHasDeleted(Integer id) throws GlobalException {
        // Only a report whose hasDeleted flag is false is returned; the code below then assumes a
        // report was found.
        MemberReport memberReport = dao.findByIdAndHasDeleted(id, false);
        List<Integer> spaceDataIds = new ArrayList<>();
        // voucherImgId must be digits separated by bare commas: "12,15" yields ids 12 and 15. An
        // empty string, spaces or any other text makes Integer.valueOf throw
        // NumberFormatException.
        String[] split = memberReport.getVoucherImgId().split(",");
        for (String str : split) {
            spaceDataIds.add(Integer.valueOf(str));
        }
        List<ResourcesSpaceData> spaceDatas = spaceDataService.findByIds(spaceDataIds.toArray(new Integer[spaceDataIds.size()]));
        memberReport.setSpaceDatas(spaceDatas);
        return memberReport;
    }

    @Override
    public ResponseInfo updateComplaint(MemberReportDto report) throws GlobalException {
        MemberReport memberReport = super.get(report.getId());
        memberReport.setDealResult(report.getDealResult());
        // The status is set to PROCESSED whatever it was before, so handling a report again simply
        // overwrites dealResult.
        memberReport.setStatus(MemberReport.PROCESSED);
        super.update(memberReport);

        Member member = memberService.findById(memberReport.getMemberId());
        JSONObject data = new JSONObject();
        Map<String, String> placeholder = new HashMap<>(1);
        // The member's template gets the product name from the report's linked product under the
        // "sameValues" key.
        placeholder.put("productName", memberReport.getProduct().getName());
        data.put("sameValues", placeholder);
        // Any send failure is caught and logged, so the processed status stays saved.
        try {
            mqSendMessageService.sendMemberMsg(member.getId(), member.getPhone(), member.getEmail(),
                    "disposeUserComplaintTpl", MessageTpl.MESSAGETYPE_USER, data);
        } catch (Exception e) {
            logger.error(new StringBuilder("发送消息失败，报错信息 : {}").append(e.getMessage()).toString());
        }
        return new ResponseInfo();
    }

    @Override
    public void saveMemberReport(MemberReport memberReport) throws GlobalException {
        // The report is saved first, and the product and member are then looked up by the ids it
        // carries.
        MemberReport mReport = super.save(memberReport);
        Product product = productService.findById(mReport.getProductId());
        Member member = memberService.findById(memberReport.getMemberId());
        // The type label is the dictionary entry of type "report_type" whose code is the report's
        // reportDictType.
        String dactLable = dictDataService.findByTypeKeyAndCode("report_type", mReport.getReportDictType()).getDictLabel();
        JSONObject data = new JSONObject();
        Map<String, String> placeholder = new HashMap<>(3);
        placeholder.put("memberName", member.getUsername());
        placeholder.put("productName", product.getName());
        placeholder.put("type", dactLable);
        placeholder.put("detail", mReport.getSpecificDescription());
        // Platform messages take their placeholders under "systemStation", while member messages
        // use "sameValues".
        data.put("systemStation", placeholder);
        try {
            // The platform message is built from the "userComplaintTpl" template. Failures are
            // logged only, so the saved report is kept.
            mqSendMessageService.sendPlatformMsg(null, null, "userComplaintTpl", MessageTpl.MESSAGETYPE_PLATFORM, data);
        } catch (Exception e) {
            logger.error(new StringBuilder("发送消息失败，报错信息 : {}").append(e.getMessage()).toString());
        }
    }
}
