/*
 * Extends the Integer-keyed base service for CoreApi entities with a sort operation driven by a
 * SortDto and a lookup by URL.
 */
package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.common.base.domain.SortDto;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;

import java.util.List;

/**
 * # 核心的api服务
 */
public interface CoreApiService extends IBaseService<CoreApi, Integer> {
    List<CoreApi> sort(SortDto dto) throws GlobalException;
    CoreApi findByUrl(String url);
}
