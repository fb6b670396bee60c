/*
 * Maps one dictionary entry, a code with its display label, to jc_sys_dict_data. The row names its
 * type twice, by dictTypeId and by the type key dictType. Both are plain columns rather than a JPA
 * relation, so the two are set separately and nothing in this class ties them to a DictType row.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 字典数据. A row belongs to a DictType by its id (dictTypeId) and also carries that type's key
 * (dictType), so it can be found by either.
 */
@Entity
@Table(name = "jc_sys_dict_data")
public class DictData extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 字典类型id */
	private Integer dictTypeId;
	/** 字典类型键 */
	private String dictType;
	/** 字典编码 */
	private String dictCode;
	/** 字典标签 */
	private String dictLabel;
	/** 是否系统参数 */
	private Boolean isSys;

	/**
	 * Ids are reserved in blocks of ten from the sys_dict_data row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_dict_data", pkColumnValue = "sys_dict_data", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_dict_data")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * A plain integer column with no join, so loading an entry never loads its DictType.
	 */
	@Column(name = "dict_type_id", length = 11)
	public Integer getDictTypeId() {
		return dictTypeId;
	}

	public void setDictTypeId(Integer dictTypeId) {
		this.dictTypeId = dictTypeId;
	}

	@Column(name = "dict_type", length = 100)
	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	/**
	 * Apart from id, dictCode is the only column declared not null.
	 */
	@Column(name = "dict_code", nullable = false, length = 100)
	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	@Column(name = "dict_label", length = 150)
	public String getDictLabel() {
		return dictLabel;
	}

	public void setDictLabel(String dictLabel) {
		this.dictLabel = dictLabel;
	}

	/**
	 * Only stored here; whether an entry counts as a system parameter is decided by code that
	 * reads it.
	 */
	@Column(name = "is_sys")
	public Boolean getIsSys() {
		return isSys;
	}

	public void setIsSys(Boolean isSys) {
		this.isSys = isSys;
	}
}
