/*
 * Pairs a Promote with whether a store has signed up for it and that sign's status. It is a
 * Serializable holder with a no-argument constructor and one that sets all three fields.
 */
package com.cyvotra.promote.domain.vo;

import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;

public class PromoteSignVo implements Serializable{

	/**
	 * Java serialization checks this value against the serialized form, so changing it makes
	 * earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 5203937979192573117L;
	
	public PromoteSignVo() {}
	
	public PromoteSignVo(Promote promote, Boolean hasSign,
			Short signStatus) {
		this.promote = promote;
		this.hasSign = hasSign;
		this.signStatus = signStatus;
	}

	public Promote getPromote() {
		return promote;
	}

	public Boolean getHasSign() {
		return hasSign;
	}

	public Short getSignStatus() {
		return signStatus;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setHasSign(Boolean hasSign) {
		this.hasSign = hasSign;
	}

	public void setSignStatus(Short signStatus) {
		this.signStatus = signStatus;
	}

	private Promote promote;
	
	
	private Boolean hasSign;
	
	private Short signStatus;	
}
