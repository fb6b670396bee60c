/*
 * Stores product questions and their answers as records of one entity type, told apart by type,
 * and sends notifications through the message queue. The query methods fetch a page from the DAO
 * and then trim each question's associated answer list in place before returning the page.
 * question() saves a new unanswered question and notifies the store. answer() saves the reply,
 * marks the question as replied, marks the record that question points to as replied when there is
 * one, and notifies the asking member. In both methods a failed send is only logged, so the saved
 * record is still returned and committed.
 */
package com.cyvotra.product.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.product.dao.ProductConsultationDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductConsultation;
import com.cyvotra.product.service.ProductConsultationService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.system.domain.MessageTpl;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductConsultationServiceImpl
        extends
        BaseServiceImpl<ProductConsultation, ProductConsultationDao, Integer>
        implements
        ProductConsultationService {
    /**
     * Used only to log failed message sends in question() and answer().
     */
    private Logger LOGGER = LoggerFactory.getLogger(ProductConsultationServiceImpl.class);

    @Autowired
    private MemberService memberService;
    @Autowired
    private ProductService productService;
    @Autowired
    private MqSendMessageService mqSendMessageService;


    /**
     * Shared helper for getQuestionPage and getAnswerPage; both pass a fixed false as the third
     * DAO argument and leave either the question id or the product id null.
     */
    public Page<ProductConsultation> getPage(Integer questionId,
                                             Integer proId, Pageable pageable) throws GlobalException {
        return dao.getPageByParams(questionId, proId, false,
                pageable);
    }

    @Override
    public Page<ProductConsultation> getQuestionPage(Integer proId,
                                                     Integer answerContentSize, Pageable pageable) throws GlobalException {
        Page<ProductConsultation> questionPage = getPage(null, proId, pageable);
        List<ProductConsultation> questions = questionPage.getContent();
        ProductConsultation temp = null;
        // 每个问题最多取 answerContentSize 个答案
        Integer answerSize = null;
        for (int i = 0; i < questions.size(); i++) {
            temp = questions.get(i);
            // Keeps at most answerContentSize answers by replacing the list with a subList view of
            // it. With 5 answers and a limit of 3, the first 3 are kept; with 2 answers,
            // subList(0, 2) keeps both.
            temp.setAssocatedAnswer((answerSize = temp.getAssocatedAnswer()
                    .size()) < answerContentSize ? temp.getAssocatedAnswer()
                    .subList(0, answerSize) : temp.getAssocatedAnswer()
                    .subList(0, answerContentSize));
        }

        return questionPage;
    }

    @Override
    public Page<ProductConsultation> getAnswerPage(Integer questionId,
                                                   Pageable pageable) throws GlobalException {
        return getPage(questionId, null, pageable);
    }

    @Override
    public Page<ProductConsultation> getPageByMemberMobile(Integer memberId, Integer status,
                                                           Pageable pageable) throws GlobalException {
        // Uses the five-argument DAO overload with no product id, filtering by member and status;
        // answers are not trimmed here, unlike getPageByMemberPc.
        return dao.getPageByParams(memberId, null, status, false,
                pageable);
    }

    @Override
    public ProductConsultation question(ProductConsultation bean)
            throws GlobalException {
        // Type and unreplied status are forced before saving, so any values the caller set are
        // overwritten.
        bean.setType(ProductConsultation.QUESTIONS);
        bean.setStatus(ProductConsultation.CONSULTATION_STATUS_UN_REPLY);
        ProductConsultation productConsultation = super.save(bean);
        // Member and product are looked up from the ids on the saved record to fill the message
        // placeholders.
        Member member = memberService.findById(productConsultation.getMemberId());
        Product product = productService.findById(productConsultation.getProductId());

        JSONObject data = new JSONObject();
        Map<String, String> placeholder = new HashMap<>(2);
        placeholder.put("memberName", member.getUsername());
        placeholder.put("productName", product.getName());

        // The same placeholder map is put under all three channel keys, so email, SMS and in-site
        // messages each get memberName and productName.
        data.put("email", placeholder);
        data.put("sms", placeholder);
        data.put("systemStation", placeholder);

        // The send is wrapped so that a messaging failure only logs the error and does not undo
        // the saved question.
        try {
            mqSendMessageService.sendStoreMsg(product.getStoreId(),  product.getStore().getContactMobile(), product.getStore()
                    .getContactMail(), "userProductConsultationTpl", MessageTpl.MESSAGETYPE_STORE, data);
        } catch (Exception e) {
            LOGGER.error("发送消息失败，报错信息 : {}", e.getMessage());
        }

        return productConsultation;
    }

    // 回复问题
    @Override
    public ProductConsultation answer(ProductConsultation bean)
            throws GlobalException {
        bean.setType(ProductConsultation.ANSWER);
        // 回复后状态为回复后的状态
        bean.setStatus(ProductConsultation.CONSULTATION_STATUS_REPLED);
        // The reply is saved before the question is loaded through its associatedId, so the saved
        // answer is what gets returned.
        bean = super.save(bean);
        // 获取回复的提问
        ProductConsultation question = super.findById(bean.getAssociatedId());
        // 修改提问消费咨询的回复状态
        if (!Objects.equals(question.getStatus(), ProductConsultation.CONSULTATION_STATUS_REPLED)) {
            question.setStatus(ProductConsultation.CONSULTATION_STATUS_REPLED);
            question = super.update(question);
        }
        //修改回复的状态
        Integer qsId = question.getAssociatedId();
        if (qsId != null) {
            ProductConsultation qsInfo = super.findById(qsId);
            if (!Objects.equals(ProductConsultation.CONSULTATION_STATUS_REPLED, qsInfo.getStatus())) {
                qsInfo.setStatus(ProductConsultation.CONSULTATION_STATUS_REPLED);
                qsInfo = super.update(qsInfo);
            }
        }
        // The notification goes to the member who asked, not to the author of the reply.
        Integer memberId = question.getMemberId();
        Product product = productService.findById(bean.getProductId());
        Member member = memberService.findById(memberId);

        JSONObject data = new JSONObject();
        Map<String, String> placeholder = new HashMap<>(1);
        placeholder.put("productName", product.getName());

        // Unlike question(), one placeholder map is sent under the single key sameValues.
        data.put("sameValues", placeholder);

        try {
            mqSendMessageService.sendMemberMsg(member.getId(), member.getPhone(), member.getEmail(), "replyProductConsultationTpl", MessageTpl.MESSAGETYPE_USER, data);
        } catch (Exception e) {
            LOGGER.error("发送消息失败，报错信息 : {}", e.getMessage());
        }

        return bean;
    }

    @Override
    public Page<ProductConsultation> getPageByMemberPc(Integer memberId,
                                                       Integer status, Integer answerContentSize, Pageable pageable) throws GlobalException {
        // Same DAO query as getPageByMemberMobile, then each question's answers are cut to
        // answerContentSize, as in getQuestionPage.
        Page<ProductConsultation> questionPage = dao.getPageByParams(memberId,
                null, status, false, pageable);
        List<ProductConsultation> questions = questionPage.getContent();
        ProductConsultation temp = null;
        // 每个问题最多取 answerContentSize 个答案
        Integer answerSize = null;
        for (int i = 0; i < questions.size(); i++) {
            temp = questions.get(i);
            temp.setAssocatedAnswer((answerSize = temp.getAssocatedAnswer()
                    .size()) < answerContentSize ? temp.getAssocatedAnswer()
                    .subList(0, answerSize) : temp.getAssocatedAnswer()
                    .subList(0, answerContentSize));
        }
        return questionPage;
    }

    @Override
    public Integer getpConsultationCount(Integer memberId) {
        return dao.getpConsultationCount(memberId);
    }

    @Override
    public Long getConsultationCount(Integer memberId) throws GlobalException {
        // Counts only records of type QUESTIONS for the member, passing false as the third
        // argument.
        return dao.countOfQuestion(ProductConsultation.QUESTIONS, memberId, false);
    }


    @Override
    public Page<ProductConsultation> getPlatformPage(Integer storeId, String productName, String userName, Date consultStartTime, Date consultEndTime,
                                                     Integer status, String storeName, Pageable pageable) throws GlobalException {
        Page<ProductConsultation> questionPage = dao.getPageByParams(storeId, productName, userName, consultStartTime, consultEndTime,
                status, storeName, pageable);
        //查询回复状态时取最早的答复记录
        if (ProductConsultation.CONSULTATION_STATUS_REPLED == status) {
            List<ProductConsultation> questions = questionPage.getContent();
            ProductConsultation temp = null;
            // 每个问题只取一个答案
            ProductConsultation anwser = null;
            for (int i = 0; i < questions.size(); i++) {
                temp = questions.get(i);
                // Sorts the answers by createTime in ascending order and takes the first. With
                // answers created at 10:00 and 09:00, the 09:00 one remains after the clear and
                // add.
                anwser = temp.getAssocatedAnswer().stream().sorted(Comparator.comparing(ProductConsultation::getCreateTime)).collect(Collectors.toList()).get(0);
                temp.getAssocatedAnswer().clear();
                temp.getAssocatedAnswer().add(anwser);
            }
            return questionPage;
        }
        //其他状态时，有店铺回复则取最早的答复记录，否则不展示答复
        List<ProductConsultation> questions = questionPage.getContent();
        ProductConsultation temp = null;
        // 每个问题只取一个答案
        ProductConsultation anwser = null;
        for (int i = 0; i < questions.size(); i++) {
            temp = questions.get(i);
            // Questions with no answers are left as they are.
            if (temp.getAssocatedAnswer().size() > 0) {
                // If any answer has a non-null storeUserId, the earliest answer overall is kept,
                // whether or not it is the store's. Otherwise every answer is removed, so only
                // store-backed threads show a reply.
                if (temp.getAssocatedAnswer().stream().map(ProductConsultation::getStoreUserId).filter(x -> x != null).collect(Collectors.toList()).size() > 0) {
                    anwser = temp.getAssocatedAnswer().stream().sorted(Comparator.comparing(ProductConsultation::getCreateTime)).collect(Collectors.toList()).get(0);
                    temp.getAssocatedAnswer().clear();
                    temp.getAssocatedAnswer().add(anwser);
                } else {
                    temp.getAssocatedAnswer().clear();
                }
            }
        }
        return questionPage;
    }

    @Override
    public ProductConsultation getById(Integer id) throws GlobalException {
        // Applies the same rule as the non-replied branch of getPlatformPage to a single record:
        // keep the earliest answer if a store user answered, otherwise clear them all.
        ProductConsultation productConsultation = super.findById(id);
        List<ProductConsultation> anwserList = productConsultation.getAssocatedAnswer();
        ProductConsultation anwser = null;
        if (anwserList.stream().map(ProductConsultation::getStoreUserId).filter(x -> x != null).collect(Collectors.toList()).size() > 0) {
            anwser = productConsultation.getAssocatedAnswer().stream().sorted(Comparator.comparing(ProductConsultation::getCreateTime)).collect(Collectors.toList()).get(0);
            productConsultation.getAssocatedAnswer().clear();
            productConsultation.getAssocatedAnswer().add(anwser);
        } else {
            productConsultation.getAssocatedAnswer().clear();
        }
        return productConsultation;
    }
}
