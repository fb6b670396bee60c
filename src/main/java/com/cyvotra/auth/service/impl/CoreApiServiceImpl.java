/*
 * Service for api records, built on the shared base service, under a class-wide transaction that
 * rolls back on any exception. It re-sorts apis in a batch and looks up an undeleted api by url.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dao.CoreApiDao;
import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.auth.service.CoreApiService;
import com.cyvotra.common.base.domain.SortDto;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 核心的api服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CoreApiServiceImpl extends BaseServiceImpl<CoreApi, CoreApiDao, Integer> implements CoreApiService {

    /**
     * Gives the api at each position of dto.ids the sort number at the same position of
     * dto.sorts; returns the apis changed. Ids with no api are skipped.
     */
    @Override
    public List<CoreApi> sort(SortDto dto) throws GlobalException {
        Integer[] ids = dto.getIds();
        Integer[] sorts = dto.getSorts();
        // A missing array or a length mismatch rejects the whole call before any change, for
        // example ids [3,5] with sorts [1].
        if (ids == null || sorts == null || ids.length != sorts.length) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        List<CoreApi> result = new ArrayList<CoreApi>();
        // Pairs by index: ids [3,5] with sorts [10,20] gives api 3 sort 10 and api 5 sort 20. All
        // of this runs in one transaction, so an exception in a later update rolls back the
        // earlier ones.
        for (int i = 0; i < ids.length; i++) {
            CoreApi api = findById(ids[i]);
            if (api != null) {
                api.setSortNum(sorts[i]);
                result.add(update(api));
            }
        }
        return result;
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public CoreApi findByUrl(String url) {
        // Passing false for hasDeleted keeps deleted apis out of the lookup.
        return dao.findByApiUrlAndHasDeleted(url, false);
    }
}
