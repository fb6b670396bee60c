package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 描述 : 会员合格发票信息Dao实现
 */
@Repository
public class MemberInvoiceQualifiedDaoImpl extends BaseDao<Integer> {}
