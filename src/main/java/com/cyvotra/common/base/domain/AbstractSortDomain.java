package com.cyvotra.common.base.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 可排序实体基类: adds the sort number (column sort_num).
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractSortDomain<ID extends Serializable> extends AbstractDomain<ID> {

    /** 排序 */
    private Integer sortNum;

    @Column(name = "sort_num")
    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }
}
