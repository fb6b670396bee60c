/*
 * Manages the rights attached to member levels. Batch delete removes the rights through the base
 * service, then reloads each id and detaches any right still found from its level's rights
 * collection, ignoring lookup failures. Lookup by level builds an EQ filter on memberLevel.id and
 * runs it through the base getList.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.member.dao.MemberLevelRightsDao;
import com.cyvotra.member.domain.MemberLevelRight;
import com.cyvotra.member.service.MemberLevelRightService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MemberLevelRightServiceImpl extends BaseServiceImpl<MemberLevelRight, MemberLevelRightsDao, Integer>
    implements MemberLevelRightService {

  @Override
  public List<MemberLevelRight> deleteBatch(Integer[] ids) throws GlobalException {
    // The delete runs first; the loop afterwards only detaches rights that findById still returns.
    List<MemberLevelRight> list = super.delete(ids);
    // 清除关系
    for (Integer id : ids) {
      // A GlobalException from one lookup is swallowed, so one bad id does not stop the rest or
      // roll back the delete.
      try {
        MemberLevelRight levelRight = super.findById(id);
        if (levelRight != null) {
          levelRight.getMemberLevel().getLevelRights().remove(levelRight);
        }
      } catch (GlobalException e) {
      }
    }

    return list;
  }
  
  @Override
  @Transactional(readOnly = true, rollbackFor = Exception.class)
  public List<MemberLevelRight> findByMemberLevel(Integer memberLevelId) throws GlobalException {
    Map<String, String[]> params = new HashMap<String, String[]>();
    // The key is the EQ operator joined to memberLevel.id by an underscore; the id goes in as a
    // one-element string array, e.g. level 5 gives {"5"}.
    params.put(SearchFilter.Operator.EQ+"_memberLevel.id", new String[]{String.valueOf(memberLevelId)});
    List<MemberLevelRight> resultData = super.getList(params, null, false);
    return resultData;
  }
}
