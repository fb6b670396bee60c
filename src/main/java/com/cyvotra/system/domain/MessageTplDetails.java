/*
 * Maps one row of jc_sys_message_tpl_detail: the settings of one message template for one channel.
 * A row holds an open flag, a title, content, a template id, an extended field and push
 * parameters. Each row belongs to one MessageTpl through mes_tpl_id, and mesType picks the channel
 * from the five codes declared as constants.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 模版消息详情实体类
 */
@Entity
@Table(name = "jc_sys_message_tpl_detail")
public class MessageTplDetails extends AbstractDomain<Integer> {
    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Boxed, so an unset flag is null rather than false, and unboxing it in a condition throws.
     */
    private Boolean isOpen;
    private Short mesType;
    private String tplId;
    private String mesTitle;
    private String mesContent;
    private String extendedField;
    private String pushParams;
    /**
     * Owning side of the link, so setting this writes mes_tpl_id on save. The template is loaded
     * lazily.
     */
    private MessageTpl messageTpl;

    /**
     * Boxed channel codes, ready to pass to setMesType or to compare with getMesType by equals.
     * They hold the same values 1 to 5 as the primitive constants below.
     */
    public static final Short MESTYPE_LETTER = (short) 1;
    public static final Short MESTYPE_MAIL = (short) 2;
    public static final Short MESTYPE_PHONE = (short) 3;
    public static final Short MESTYPE_SYSTEM = (short) 4;
    public static final Short MESTYPE_PUSH = (short) 5;

    /**
     * Primitive copies of the same five codes, usable as switch case labels. getMesType must be
     * unboxed to switch on it, and that throws when mesType is null.
     */
    public static final short LETTER = 1;
    public static final short MAIL = 2;
    public static final short PHONE = 3;
    public static final short SYSTEM = 4;
    public static final short PUSH = 5;

    @Id
    @Column(name = "id", unique = true, nullable = false)
    @TableGenerator(name = "jc_sys_message_tpl_detail", pkColumnValue = "jc_sys_message_tpl_detail", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_message_tpl_detail")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Column(name = "is_open")
    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Required by validation. It holds one of the channel codes, for example 2 for MAIL.
     */
    @Column(name = "mes_type")
    @NotNull
    public Short getMesType() {
        return mesType;
    }

    public void setMesType(Short mesType) {
        this.mesType = mesType;
    }

    @Column(name = "tpl_id")
    @Length(max = 150)
    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    @Column(name = "mes_title")
    @Length(max = 150)
    public String getMesTitle() {
        return mesTitle;
    }

    public void setMesTitle(String mesTitle) {
        this.mesTitle = mesTitle;
    }

    /**
     * Content and the extended field declare no length, so their size rests with the provider
     * default and the schema.
     */
    @Column(name = "mes_content")
    public String getMesContent() {
        return mesContent;
    }

    public void setMesContent(String mesContent) {
        this.mesContent = mesContent;
    }

    @Column(name = "extended_field")
    public String getExtendedField() {
        return extendedField;
    }

    public void setExtendedField(String extendedField) {
        this.extendedField = extendedField;
    }

    @Column(name = "push_params")
    @Length(max = 500)
    public String getPushParams() {
        return pushParams;
    }

    public void setPushParams(String pushParams) {
        this.pushParams = pushParams;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "mes_tpl_id")
    public MessageTpl getMessageTpl() {
        return messageTpl;
    }

    public void setMessageTpl(MessageTpl messageTpl) {
        this.messageTpl = messageTpl;
    }
}
