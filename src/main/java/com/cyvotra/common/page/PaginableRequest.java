package com.cyvotra.common.page;

import org.springframework.data.domain.Sort;

/**
 * Paginable for list queries: by default every row from the first one.
 */
public class PaginableRequest implements Paginable {

    private int firstResult;
    private int maxResults = Integer.MAX_VALUE;
    private Sort sort;

    public PaginableRequest() {
    }

    /**
     * @param firstResult row offset (not a page number)
     * @param maxResults  row count
     */
    public PaginableRequest(int firstResult, int maxResults) {
        this.firstResult = firstResult;
        this.maxResults = maxResults;
    }

    @Override
    public int getFirstResult() {
        return firstResult;
    }

    @Override
    public int getMaxResults() {
        return maxResults;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }
}
