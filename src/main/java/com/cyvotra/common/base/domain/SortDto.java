package com.cyvotra.common.base.domain;

import java.io.Serializable;

/**
 * 排序参数: the ids to order and their sort numbers, position by position.
 */
public class SortDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 数据id */
    private Integer[] ids;
    /** 排序值 */
    private Integer[] sorts;

    public Integer[] getIds() {
        return ids;
    }

    public void setIds(Integer[] ids) {
        this.ids = ids;
    }

    public Integer[] getSorts() {
        return sorts;
    }

    public void setSorts(Integer[] sorts) {
        this.sorts = sorts;
    }
}
