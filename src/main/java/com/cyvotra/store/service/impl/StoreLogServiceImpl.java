/*
 * Store log persistence, plus helpers that find log ids older than a cutoff some months back.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.StoreLogDao;
import com.cyvotra.store.domain.StoreLog;
import com.cyvotra.store.service.StoreLogService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 	店铺日志接口实现
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class StoreLogServiceImpl extends BaseServiceImpl<StoreLog, StoreLogDao, Integer> implements StoreLogService{

	
	/**
	 * 获取当前时间往前推指定月数的时间
	 * @param month 月数
	 */
	@Override
	public Date getTime(int month) {
		Date time = new Date();
		Calendar calendar =Calendar.getInstance();
		calendar.setTime(time);
		// Calendar clamps the day of month, so a 31st moved back one month lands on the last day
		// of the shorter month.
		calendar.add(Calendar.MONTH,-month);
		time=calendar.getTime();
		return time;
	}
	@Override
	public Integer[] listId(Date time) throws GlobalException {
		List<Integer> ids =dao.findAllIds(time);
		// The array is sized to the list, so toArray fills it in place; an empty list gives an
		// empty array.
		Integer[] id =new Integer[ids.size()];
		id =ids.toArray(id);
		return id;
	}
	/**
	 * 保存店铺日志
	 */
	@Override
	public void saveStoreLog(StoreLog storeLog) throws GlobalException {
		super.save(storeLog);
	}

}
