/*
 * Pairs a list of OrderCommentD entities with a list of OrderCommentH entities as plain get/set
 * properties, with no validation or checks, so either list may be null or empty.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.order.domain.OrderCommentD;
import com.cyvotra.order.domain.OrderCommentH;

import java.util.List;

public class OrderCommentDto {
	private List<OrderCommentD> commentdList;
	private List<OrderCommentH> commenthList;
	public List<OrderCommentD> getCommentdList() {
		return commentdList;
	}

	public void setCommentdList(List<OrderCommentD> commentdList) {
		this.commentdList = commentdList;
	}

	public List<OrderCommentH> getCommenthList() {
		return commenthList;
	}

	public void setCommenthList(List<OrderCommentH> commenthList) {
		this.commenthList = commenthList;
	}

}
