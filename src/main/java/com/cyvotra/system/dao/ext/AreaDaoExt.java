/*
 * Declares one lookup of Area entities filtered by an Integer type and an enabled flag.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Area;

import java.util.List;

public interface AreaDaoExt {

	public List<Area> findByParams(Integer type, Boolean isEnable) throws GlobalException;

}
