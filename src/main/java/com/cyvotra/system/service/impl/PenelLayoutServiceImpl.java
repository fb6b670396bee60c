/*
 * Spring transactional service for PenelLayout records that adds nothing of its own; all of its
 * operations come from BaseServiceImpl with PenelLayoutDao and Integer ids.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.system.dao.PenelLayoutDao;
import com.cyvotra.system.domain.PenelLayout;
import com.cyvotra.system.service.PenelLayoutService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PenelLayoutServiceImpl extends BaseServiceImpl<PenelLayout, PenelLayoutDao, Integer> implements PenelLayoutService {

}
