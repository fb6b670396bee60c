package com.cyvotra.common.base.domain;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * 实体基类 without audit columns or soft delete: rows of such entities are removed for good.
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractIdDomain<ID extends Serializable> {

    public abstract ID getId();

    public abstract void setId(ID id);
}
