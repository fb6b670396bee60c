package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.member.domain.MemberExt;

/**
 * 会员扩展Service
 */
public interface MemberExtService extends IBaseService<MemberExt, Integer> {

}
