package com.cyvotra.common.base.domain;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 实体基类 without audit columns or soft delete: rows of such entities are removed for good.
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractIdDomain<ID extends Serializable> {

    /**
     * Each entity maps its own id on its override.
     */
    @Transient
    public abstract ID getId();

    public abstract void setId(ID id);
}
