package com.cyvotra.common.util;

import java.util.List;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 分页工具
 */
public class PageableUtil {

    /**
     * The same page as pageable, sorted by orders.
     */
    public static Pageable by(Pageable pageable, List<Sort.Order> orders) {
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }
}
