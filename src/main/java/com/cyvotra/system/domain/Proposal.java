/*
 * Maps one user feedback entry in jc_sys_proposal. An entry holds a category, a description, a
 * contact name and phone, and screenshot ids stored as one bracketed, comma-separated string. The
 * transient fields carry request-only data that is never saved: screenshot resources, an array of
 * incoming ids, a code and a session id. getProblemImgIds turns the stored string back into a list
 * of integers.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * <p>意见反馈表</p>
 */
@Entity
@Table(name="jc_sys_proposal")
public class Proposal extends AbstractDomain<Integer> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String proposalDictType;
    private String description;
    /**
     * Text of at most 50 characters. getProblemImgIds strips one character from each end, so a
     * one-character value throws StringIndexOutOfBoundsException there.
     */
    private String problemImgId;
    /**
     * NotBlank makes name and phone required at validation although their columns allow null, so
     * rows written without validation may still lack them.
     */
    private String contactName;
    private String contactPhone;
    /**
     * Transient holders that callers fill and read. They are null until set.
     */
    private List<ResourcesSpaceData> spaceDatas;
    private Integer[] spaceDataIds;
    /**
     * Starts empty. getProblemImgIds copies it, so setting null here makes that getter throw
     * NullPointerException.
     */
    private List<Integer> problemImgIds = new ArrayList<>();
    /**
     * Transient, so the code and session id are never stored with the feedback row.
     */
    private String code;
    private String sessionId;

    /**
     * Unlike the other entities here, the generator starts at 1 and hands out one id per call, so
     * each insert also goes to the generator row.
     */
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_sys_proposal", pkColumnValue = "jc_sys_proposal", initialValue = 1, allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_proposal")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 意见分类
     * @return
     */
    @Column(name = "proposal_dict_type", nullable = false, length = 50)
    @Length(max = 50)
    @NotBlank
    public String getProposalDictType() {
        return proposalDictType;
    }

    public void setProposalDictType(String proposalDictType) {
        this.proposalDictType = proposalDictType;
    }

    /**
     * 问题描述
     * @return
     */
    @Column(name = "description", nullable = false, length = 255)
    @Length(max = 255)
    @NotBlank
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 截图
     * @return
     */
    @Column(name = "problem_img_id", nullable = true, length = 50)
    @Length(max = 50)
    public String getProblemImgId() {
        return problemImgId;
    }

    public void setProblemImgId(String problemImgId) {
        this.problemImgId = problemImgId;
    }

    /**
     * 联系人名字
     * @return
     */
    @Column(name = "contact_name", nullable = true, length = 150)
    @Length(max = 150)
    @NotBlank
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * 联系人电话
     * @return
     */
    @Column(name = "contact_phone", nullable = true, length = 20)
    @Length(max = 20)
    @NotBlank
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * 截图资源数据
     * @return
     */
    @Transient
    public List<ResourcesSpaceData> getSpaceDatas() {
        return spaceDatas;
    }

    public void setSpaceDatas(List<ResourcesSpaceData> spaceDatas) {
        this.spaceDatas = spaceDatas;
    }

    /**
     * 根据截图id拿到多张图片id
     * @return
     */
    @Transient
    public List<Integer> getProblemImgIds() {
        // Expects problemImgId wrapped in one character on each side around comma-separated
        // integers. For example, "[12,34]" gives 12 and 34. Null or an empty string gives no
        // parsed ids. "[]" or a space after a comma
        // throws NumberFormatException.
        List<Integer> ids = new ArrayList<>(problemImgIds);
        if (getProblemImgId() == null || getProblemImgId().isEmpty()) {
            return ids;
        }
        // Strips the first and last character, then splits on commas. "[5]" gives the single part
        // "5". For "[5,]" the trailing empty part is dropped by split, so it still gives only 5.
        String[] split = getProblemImgId().substring(1, getProblemImgId().length() - 1).split(",");
        for (String str : split) {
            // Adds to a copy of the list held by the object, so ids already in it
            // stay ahead of the parsed ones.
            ids.add(Integer.valueOf(str));
        }
        // A new list is returned on each call, so adding to it does not change problemImgIds.
        return ids;
    }

    public void setProblemImgIds(List<Integer> problemImgIds) {
        this.problemImgIds = problemImgIds;
    }

    /**
     * 接收多张截图id
     * @return
     */
    @Transient
    public Integer[] getSpaceDataIds() {
        return spaceDataIds;
    }

    public void setSpaceDataIds(Integer[] spaceDataIds) {
        this.spaceDataIds = spaceDataIds;
    }

    /**
     * 手机验证码
     * @return
     */
    @Transient
    public String getCode() {
        return code;

    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 前台传递sessionId
     * @return
     */
    @Transient
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
