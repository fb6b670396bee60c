/*
 * Declares the statistics queries over access records that AccessRecordDaoImpl answers:
 * per-product tuples, flux and area counts, per-session depth, per-store rows and a typed count.
 * Every method takes a Date range; several also take Short pageType and accessType filters, and a
 * Boolean isMember chooses between counting records and counting members.
 */
package com.cyvotra.system.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.dto.StatisticsAreaDto;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

public interface AccessRecordDaoExt {

	public List<Tuple> countByProduct(Date startTime, Date endTime, Short pageType, boolean hasDeleted) throws GlobalException;

	public List<Tuple> countByMemProduct(Date startTime, Date endTime, Short pageType, boolean hasDeleted) throws GlobalException;

	public Integer statisticsFlux(Boolean isMember, Short pageType, Short accessType, Date startTime, Date endTime) throws GlobalException;

	public List<Long> statisticsDepth(Date startTime, Date endTime) throws GlobalException;

	public List<StatisticsAreaDto> statisticsAreaStore(Boolean isMember, Date startTime, Date endTime) throws GlobalException;

	public List<StatisticsAreaDto> statisticsArea(Boolean isMember, Date startTime, Date endTime) throws GlobalException;

	public List<StatisticsStoreFluxDto> statisticsStoreUser(Boolean isMember, Date startTime, Date endTime) throws GlobalException;

	public List<StatisticsStoreFluxDto> statisticsStoreFlux(Boolean isMember, Short pageType, Short accessType, Date startTime, Date endTime) throws GlobalException;

	/**
	 * In the shown implementation, type selects between StatisticsStoreSummarize.QUERY_TYPE_RECORD
	 * and QUERY_TYPE_MEMBER, and the Long count comes back as an Integer.
	 */
	public Integer count(Short type, Short pageType, Short accessType, Date beginDate, Date endDate) throws GlobalException;

}
