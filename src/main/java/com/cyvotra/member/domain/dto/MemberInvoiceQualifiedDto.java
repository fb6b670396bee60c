/*
 * Pairs an enterprise VAT invoice qualification with its member for validation.
 */
package com.cyvotra.member.domain.dto;

import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberInvoiceQualified;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * @description 企业增值税发票资质
 */
public class MemberInvoiceQualifiedDto {

    private MemberInvoiceQualified invoiceQualified;
    private Member member;

    @NotNull
    @Valid
    public MemberInvoiceQualified getInvoiceQualified() {
        return invoiceQualified;
    }

    public void setInvoiceQualified(MemberInvoiceQualified invoiceQualified) {
        this.invoiceQualified = invoiceQualified;
    }

    @NotNull
    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
