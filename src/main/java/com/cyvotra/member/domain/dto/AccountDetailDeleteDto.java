/*
 * Carries account ids and record ids for deleting account detail entries.
 */
package com.cyvotra.member.domain.dto;

import javax.validation.constraints.NotNull;

/**
 * @description 用户账户明细
 */
public class AccountDetailDeleteDto {

    private Integer[] accountIds;

    private Integer[] recordIds;

    @NotNull
    public Integer[] getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(Integer[] accountIds) {
        this.accountIds = accountIds;
    }

    @NotNull
    public Integer[] getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(Integer[] recordIds) {
        this.recordIds = recordIds;
    }
}
