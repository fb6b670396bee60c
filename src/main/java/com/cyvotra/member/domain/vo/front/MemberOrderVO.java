/*
 * Serializable holder for a member's order counts by stage: awaiting payment, shipment, receipt
 * and review. The no-arg constructor leaves each count null, so callers that unbox a getter result
 * must handle null.
 */
package com.cyvotra.member.domain.vo.front;

import java.io.Serializable;

public class MemberOrderVO implements Serializable{
	/**
	 * A fixed UID keeps serialized instances readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
     * 待付款订单的数量
     */
    private Integer waitPayNum;
    /**
     * 待发货订单的数量
     */
    private Integer waitSendNum;
    /**
     * 待收货订单的数量
     */
    private Integer waitRecNum;
    /**
     * 待评价订单的数量
     */
    private Integer waitEvaNum;

    public MemberOrderVO(){}

    /**
     * All four parameters are Integer, so the argument order (pay, send, receive, evaluate) is not
     * checked by the compiler.
     */
    public MemberOrderVO(Integer waitPayNum, Integer waitSendNum, Integer waitRecNum, Integer waitEvaNum) {
        this.waitPayNum = waitPayNum;
        this.waitSendNum = waitSendNum;
        this.waitRecNum = waitRecNum;
        this.waitEvaNum = waitEvaNum;
    }

    public Integer getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(Integer waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public Integer getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(Integer waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    public Integer getWaitRecNum() {
        return waitRecNum;
    }

    public void setWaitRecNum(Integer waitRecNum) {
        this.waitRecNum = waitRecNum;
    }

    public Integer getWaitEvaNum() {
        return waitEvaNum;
    }

    public void setWaitEvaNum(Integer waitEvaNum) {
        this.waitEvaNum = waitEvaNum;
    }

}
