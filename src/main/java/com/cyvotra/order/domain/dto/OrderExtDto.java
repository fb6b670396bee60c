/*
 * Optional order extras covering invoice details and a customer message. No getter is @NotNull, so
 * each field may be null, and the constraints only bound values that are set. They take effect
 * when an owning DTO cascades into this object with @Valid.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

public class OrderExtDto implements Serializable {
    private static final long serialVersionUID = -4991332949381346454L;
    private String invoiceTaxpayerNum;//发票纳税人识别码
    private String invoiceTitle;//发票抬头
    private Short invoiceType;//1：个人电子普通发票 2：企业增值税专用发票
    private Boolean needInvoice;//是否需要发票
    private String customerTxt;//客户留言

    @Size(max = 50)
    public String getInvoiceTaxpayerNum() {
        return invoiceTaxpayerNum;
    }

    @Size(max = 50)
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    @Min(1)
    @Max(2)
    public Short getInvoiceType() {
        return invoiceType;
    }

    /**
     * This value is unconstrained, so needInvoice=true with no title or type still passes
     * validation here.
     */
    public Boolean getNeedInvoice() {
        return needInvoice;
    }

    /**
     * The limit is 150 characters, so a 150-character message passes and a 151-character one
     * fails.
     */
    @Size(max = 150)
    public String getCustomerTxt() {
        return customerTxt;
    }

    public void setInvoiceTaxpayerNum(String invoiceTaxpayerNum) {
        this.invoiceTaxpayerNum = invoiceTaxpayerNum;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(Short invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setNeedInvoice(Boolean needInvoice) {
        this.needInvoice = needInvoice;
    }

    public void setCustomerTxt(String customerTxt) {
        this.customerTxt = customerTxt;
    }
}
