/*
 * Stores dictionary types and checks the key and the name before each write. Save reports a clash
 * as a GlobalException, while update throws an IllegalArgumentException that names the field that
 * clashed. The lookup by key and changeSys treat a missing or deleted type as not found.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.IllegalParamExceptionInfo;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.system.dao.DictTypeDao;
import com.cyvotra.system.domain.DictType;
import com.cyvotra.system.service.DictTypeService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典类型服务实现. The type key and the type name each stay unique among undeleted types.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DictTypeServiceImpl extends BaseServiceImpl<DictType, DictTypeDao, Integer> implements DictTypeService {

	@Override
	public DictType save(DictType bean) throws GlobalException {
		if (keyTaken(bean) || nameTaken(bean)) {
			throw new GlobalException(new IllegalParamExceptionInfo(SystemExceptionEnum.ILLEGAL_PARAM.getCode(),
					"DICT_TYPE_EXIST: the dictionary type already exists", "dictType"));
		}
		return super.save(bean);
	}

	@Override
	public DictType update(DictType bean) throws RuntimeException {
		if (keyTaken(bean)) {
			throw new IllegalArgumentException("DICT_TYPE_KEY_EXIST: the dictionary type key already exists");
		}
		if (nameTaken(bean)) {
			throw new IllegalArgumentException("DICT_TYPE_NAME_EXIST: the dictionary type name already exists");
		}
		return super.update(bean);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public DictType findByDictType(String dictType) throws GlobalException {
		DictType type = dao.findByDictTypeAndHasDeleted(dictType, false);
		// Unlike the DAO lookup, which returns null, a missing key is an error here.
		if (type == null) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		return type;
	}

	@Override
	public DictType changeSys(Integer id, Boolean isSys) throws GlobalException {
		DictType type = super.findById(id);
		if (type == null || Boolean.TRUE.equals(type.getHasDeleted())) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		type.setIsSys(isSys);
		return super.update(type);
	}

	/**
	 * Whether another undeleted type has the bean's key.
	 */
	private boolean keyTaken(DictType bean) {
		// A blank key is not checked, so it never counts as taken.
		if (StringUtils.isBlank(bean.getDictType())) {
			return false;
		}
		DictType other = dao.findByDictTypeAndHasDeleted(bean.getDictType(), false);
		// Comparing ids lets an update keep its own key: a bean with id 5 whose key belongs to row
		// 5 passes, while a new bean with a null id clashes with any match.
		return other != null && !Objects.equals(other.getId(), bean.getId());
	}

	/**
	 * Whether another undeleted type has the bean's name.
	 */
	private boolean nameTaken(DictType bean) {
		if (StringUtils.isBlank(bean.getDictName())) {
			return false;
		}
		Map<String, String[]> params = new HashMap<String, String[]>(1);
		params.put("EQ_dictName_String", new String[] { bean.getDictName() });
		// Any match with a different id, including any match when the bean has no id yet, means
		// the name is taken.
		return super.getList(params, null, false).stream().anyMatch(t -> !Objects.equals(t.getId(), bean.getId()));
	}
}
