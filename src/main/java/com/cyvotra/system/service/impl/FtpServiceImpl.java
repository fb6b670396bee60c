package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.system.dao.FtpDao;
import com.cyvotra.system.domain.Ftp;
import com.cyvotra.system.service.FtpService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * FTP 服务层实现类
 * 
 * 
 */
@Service
@Transactional
public class FtpServiceImpl extends BaseServiceImpl<Ftp, FtpDao, Integer> implements FtpService {
}
