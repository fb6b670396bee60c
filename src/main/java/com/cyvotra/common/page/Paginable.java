package com.cyvotra.common.page;

import org.springframework.data.domain.Sort;

/**
 * 列表查询的分段: a row offset, a row count and an optional sort.
 */
public interface Paginable {

    /**
     * @return 第一条记录的偏移 (0 based row offset)
     */
    int getFirstResult();

    /**
     * @return 最多返回条数
     */
    int getMaxResults();

    /**
     * @return 排序, may be null
     */
    Sort getSort();
}
