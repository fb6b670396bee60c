/*
 * Declares two overloads of findByParam: one lists ad positions by enable and deletion flags, and
 * one returns a single position for an adCode.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SysAdPosition;

import java.util.List;

public interface SysAdPositionDaoExt {

	public List<SysAdPosition> findByParam(Boolean enable, boolean hasDeleted) throws GlobalException;

	public SysAdPosition findByParam(String adCode, Boolean enable, boolean hasDeleted) throws GlobalException;

}
