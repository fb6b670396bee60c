/*
 * Wraps a member level with its list of rights for validation, and lists the ids of the rights
 * that have one.
 */
package com.cyvotra.member.domain.dto;

import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.MemberLevelRight;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class MemberLevelDto {

	private MemberLevel memberLevel;

	private List<MemberLevelRight> levelRightList;

	public MemberLevelDto(MemberLevel memberLevel) {
		this.memberLevel = memberLevel;
	}

	public MemberLevelDto(MemberLevel memberLevel, List<MemberLevelRight> levelRightList) {
		this.memberLevel = memberLevel;
		this.levelRightList = levelRightList;
	}

	@NotNull
	@Valid
	public MemberLevel getMemberLevel() {
		return memberLevel;
	}

	@Valid
	public List<MemberLevelRight> getLevelRightList() {
		return levelRightList;
	}

	/**
	 * Returns a fresh list on each call. It is empty when the list is null; otherwise it holds the
	 * ids in list order, skipping null ones. Example: rights with ids 3, null, 7 give [3, 7].
	 */
	public List<Integer> getlevelRightIds() {
		if (levelRightList == null) {
			return new ArrayList<>();
		}
		List<Integer> ids = new ArrayList<>();
		for (MemberLevelRight levelRight : levelRightList) {
			if (levelRight.getId() != null) {
				ids.add(levelRight.getId());
			}
		}
		return ids;
	}

}
