/*
 * Serializable record of a trade whose getters carry constraints split into validation groups, so
 * one object can be checked differently per use. IPresent demands the amount, account, account
 * name, pStr and account type; IOpenConsumerService demands the id and account type; businessNo
 * sits in the default group.
 */
package com.cyvotra.pay.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class TradeDTO implements Serializable {
	private static final long serialVersionUID = -2767340922880971289L;
	private Integer id;
	//交易金额
	private BigDecimal amount;
	
	private Integer accountTypeCode;
	//收款账号
	private String account;
	//账户名称
	private String accountUsername;
	
	private String pStr;
	//业务单号
	private String businessNo;
	
	public TradeDTO() {}

	
	public TradeDTO(Integer id, BigDecimal amount, Integer accountTypeCode,
                    String account, String accountUsername,
                    String pStr) {
		super();
		this.id = id;
		this.amount = amount;
		this.accountTypeCode = accountTypeCode;
		this.account = account;
		this.accountUsername = accountUsername;
		this.pStr = pStr;
	}

    /**
     * Empty interfaces that serve as validation group keys in the annotations below.
     */
    public interface IPresent {}
    
    public interface IOpenConsumerService {}
    
    /**
     * Checked only when IOpenConsumerService is validated: the id must be present and have at most
     * 11 integer digits with no fraction.
     */
    @NotNull(groups = IOpenConsumerService.class)
    @Digits(integer = 11, fraction = 0, groups = IOpenConsumerService.class)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @NotNull(groups = {IPresent.class})
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

    /**
     * The account type code is required in both groups.
     */
    @NotNull(groups = {IPresent.class, IOpenConsumerService.class})
	public Integer getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(Integer accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

    @NotBlank(groups = {IPresent.class})
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

    @NotBlank(groups = {IPresent.class})
	public String getAccountUsername() {
		return accountUsername;
	}

	public void setAccountUsername(String accountUsername) {
		this.accountUsername = accountUsername;
	}

    @NotBlank(groups = {IPresent.class})
	public String getpStr() {
		return pStr;
	}

	public void setpStr(String pStr) {
		this.pStr = pStr;
	}

    /**
     * With no groups attribute this constraint is in the Default group, so validating with
     * IPresent or IOpenConsumerService alone does not check businessNo.
     */
    @NotBlank
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
}
