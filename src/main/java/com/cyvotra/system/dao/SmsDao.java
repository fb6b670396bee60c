package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.Sms;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 短信DAO
 *
 *
 */
public interface SmsDao extends JpaRepository<Sms,Integer>,IBaseDao<Sms,Integer>{

}
