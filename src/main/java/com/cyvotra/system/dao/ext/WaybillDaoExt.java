/*
 * Declares one Waybill list query filtered by company id, order status and deletion flag.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Waybill;

import java.util.List;

public interface WaybillDaoExt {

	public List<Waybill> listByParams(Integer companyId, Integer orderStatus, boolean hasDeleted) throws GlobalException;

}
