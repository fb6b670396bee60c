/*
 * Maps one dictionary type to jc_sys_dict_type: the key its entries are grouped by, a display name
 * and a system flag. The entries themselves live in DictData, which refers back by id and by a
 * copy of the key.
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
 * 字典类型. dictType is the key the data rows are looked up by (e.g. "refund_type"); the key and
 * the name each stay unique.
 */
@Entity
@Table(name = "jc_sys_dict_type")
public class DictType extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 字典类型键 */
	private String dictType;
	/** 字典类型名称 */
	private String dictName;
	/** 是否系统参数 */
	private Boolean isSys;

	/**
	 * Ids are reserved in blocks of ten from the sys_dict_type row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_dict_type", pkColumnValue = "sys_dict_type", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_dict_type")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The key is required and at most 100 characters wide, the same width as DictData.dictType,
	 * which stores a copy of it.
	 */
	@Column(name = "dict_type", nullable = false, length = 100)
	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	@Column(name = "dict_name", length = 150)
	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	@Column(name = "is_sys")
	public Boolean getIsSys() {
		return isSys;
	}

	public void setIsSys(Boolean isSys) {
		this.isSys = isSys;
	}
}
