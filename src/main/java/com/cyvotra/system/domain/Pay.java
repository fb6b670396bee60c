/*
 * Maps one payment channel's configuration in jc_sys_pay. A row holds a type code, an enabled
 * flag, and the account, keys, password and app credentials that channel uses. payTypeCode is
 * matched against the string constants declared here. details and isAuthorization are transient,
 * so they carry values between layers without being read from or written to the table.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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

import org.hibernate.validator.constraints.Length;

/**
 * 支付实体类
 */
@Entity
@Table(name = "jc_sys_pay")
public class Pay extends AbstractDomain<Integer> {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String payTypeCode;
    /**
     * Boxed flag that is null when unset, so a plain if on getIsEnable() throws for such a row.
     */
    private Boolean isEnable;
    private String payAccount;
    /**
     * The public and secret key columns are widened to 3000 characters, and Length keeps
     * validation at that same cap. The other string columns stop at 150 or 255.
     */
    private String payPublicKey;
    private String paySecretKey;
    /**
     * Validation caps this at 18 characters, the tightest string limit in the class.
     */
    private String unionpayPassword;
    private String appId;
    private String appSecret;
    /**
     * Transient, so any value set here is gone when the entity is loaded again.
     */
    private Integer isAuthorization;

    /**
     * Starts as an empty list rather than null, so callers can add to getDetails at once.
     * setDetails can still replace it with null.
     */
    private List<Pay> details = new ArrayList<Pay>();

    /**
     * Codes to compare against payTypeCode with equals. They match the list in the getPayTypeCode
     * comment.
     */
    public static final String BALANCE = "balance";
    public static final String ALIPAY = "alipay";
    public static final String WECHAT = "wechat";
    public static final String UNIOPAY = "unionpay";
    public static final String MINIPROGRAM = "miniprogram";

    /**
     * Ids are drawn from the generator row keyed jc_sys_pay in blocks of ten.
     */
    @Id
    @Column(name = "id", unique = true, nullable = false)
    @TableGenerator(name = "jc_sys_pay", pkColumnValue = "jc_sys_pay", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_pay")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 支付类型，balance：余额，alipay：支付宝，wechat：微信，unionpay：银联，miniprogram：小程序
     *
     * @return
     */
    @Column(name = "pay_type_code")
    @Length(max = 150)
    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    /**
     * 是否启用
     *
     * @return
     */
    @Column(name = "is_enable")
    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * 支付账号
     *
     * @return
     */
    @Column(name = "pay_account")
    @Length(max = 150)
    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    /**
     * 支付密钥
     *
     * @return
     */
    @Column(name = "pay_secret_key", length = 3000)
    @Length(max = 3000)
    public String getPaySecretKey() {
        return paySecretKey;
    }

    public void setPaySecretKey(String paySecretKey) {
        this.paySecretKey = paySecretKey;
    }

    /**
     * APPID
     *
     * @return
     */
    @Column(name = "appid")
    @Length(max = 150)
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 支付公钥
     *
     * @return
     */
    @Column(name = "pay_public_key", length = 3000)
    @Length(max = 3000)
    public String getPayPublicKey() {
        return payPublicKey;
    }

    public void setPayPublicKey(String payPublicKey) {
        this.payPublicKey = payPublicKey;
    }

    /**
     * 支付密码
     *
     * @return
     */
    @Column(name = "unionpay_password")
    @Length(max = 18)
    public String getUnionpayPassword() {
        return unionpayPassword;
    }

    public void setUnionpayPassword(String unionpayPassword) {
        this.unionpayPassword = unionpayPassword;
    }

    /**
     * 小程序密钥
     *
     * @return
     */
    @Column(name = "app_secret")
    @Length(max = 255)
    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * 支付明细
     *
     * @return
     */
    @Transient
    public List<Pay> getDetails() {
        return details;
    }

    public void setDetails(List<Pay> details) {
        this.details = details;
    }

    /**
     * 是否授权启用
     *
     * @return
     */
    @Transient
    public Integer getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(Integer isAuthorization) {
        this.isAuthorization = isAuthorization;
    }
}
