/*
 * Custom query contract for member statistics over a date range, implemented separately and mixed
 * into MemberStatisticsDao.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.statistics.domain.MemberStatistics;

import java.util.Date;
import java.util.List;

public interface MemberStatisticsDaoExt {
 List<MemberStatistics> getMemberStatistics(Date startDate,Date endDate);
}
