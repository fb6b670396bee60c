/*
 * Looks up and stores dictionary data rows. Lookups go by type id or type key together with the
 * data code and skip deleted rows. Save and update first copy the key of the referenced dictionary
 * type onto the row, and changeSys sets the system flag of an undeleted row.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.DictDataDao;
import com.cyvotra.system.domain.DictData;
import com.cyvotra.system.domain.DictType;
import com.cyvotra.system.service.DictDataService;
import com.cyvotra.system.service.DictTypeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典数据服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DictDataServiceImpl extends BaseServiceImpl<DictData, DictDataDao, Integer> implements DictDataService {

	/**
	 * Read only by fillTypeKey, to find the type named by a row's type id.
	 */
	@Autowired
	private DictTypeService dictTypeService;

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public DictData findByTypeAndCode(Integer typeId, String code) throws GlobalException {
		return dao.findByDictTypeIdAndDictCodeAndHasDeleted(typeId, code, false);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public DictData findByTypeKeyAndCode(String typeKey, String code) throws GlobalException {
		return dao.findByDictTypeAndDictCodeAndHasDeleted(typeKey, code, false);
	}

	@Override
	public DictData changeSys(Integer id, Boolean isSys) throws GlobalException {
		DictData data = super.findById(id);
		// A row that is missing or soft-deleted counts as not found, so its flag cannot be
		// changed.
		if (data == null || Boolean.TRUE.equals(data.getHasDeleted())) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		data.setIsSys(isSys);
		return super.update(data);
	}

	@Override
	public DictData save(DictData bean) throws GlobalException {
		fillTypeKey(bean);
		return super.save(bean);
	}

	@Override
	public DictData update(DictData bean) {
		fillTypeKey(bean);
		return super.update(bean);
	}

	/**
	 * A row given by its type id carries that type's key too, so it is found by either.
	 */
	private void fillTypeKey(DictData bean) {
		DictType type = dictTypeService.get(bean.getDictTypeId());
		// When no type comes back for the id, the row keeps the key it already carries and the
		// write still goes ahead.
		if (type != null) {
			bean.setDictType(type.getDictType());
		}
	}
}
