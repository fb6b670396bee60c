/*
 * Stores one scheduled job definition as a JPA entity. The row carries everything needed to
 * register the job: its identity (name and groupName), the class to run, its cron schedule and a
 * single params string. It also holds status as the on/off switch and a free-text remark.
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
 * 定时任务: one Quartz job. name and groupName give its job and trigger keys, classPath the job
 * class, cron its schedule and params the value the job reads from its data map.
 */
@Entity
@Table(name = "jc_sys_job")
public class SysJob extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 任务名称 */
	private String name;
	/** 任务组名 */
	private String groupName;
	/** 任务类全名 */
	private String classPath;
	/** cron表达式 */
	private String cron;
	/** 任务参数 */
	private String params;
	/** 是否启用 */
	private Boolean status;
	/** 备注 */
	private String remark;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_job", pkColumnValue = "sys_job", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_job")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * name is NOT NULL. groupName is nullable, so a job can carry a null group.
	 */
	@Column(name = "name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "group_name", length = 150)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Column(name = "class_path", length = 255)
	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	/**
	 * The cron text is stored as given, and nothing in this class checks its syntax. A bad
	 * expression only shows up where the schedule is built from it.
	 */
	@Column(name = "cron", length = 100)
	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}

	/**
	 * params is one string of at most 500 characters; any structure inside it is up to the job
	 * that reads it.
	 */
	@Column(name = "params", length = 500)
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * status is the enable flag here, not a numeric state. It is null for a row with no value.
	 */
	@Column(name = "status")
	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
