package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.Email;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 邮件DAO
 *
 *
 */
public interface EmailDao extends JpaRepository<Email,Integer>,IBaseDao<Email,Integer>{

}
