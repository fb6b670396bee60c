/*
 * Finds one message template detail by filtering on its parent template's code, type and deleted
 * flag and on the detail's own message type. It joins each detail to its template with Querydsl
 * and returns at most one row.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.MessageTplDetailsExt;
import com.cyvotra.system.domain.MessageTplDetails;
import com.cyvotra.system.domain.querydsl.QMessageTpl;
import com.cyvotra.system.domain.querydsl.QMessageTplDetails;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Repository;
import org.springframework.validation.BindingResult;

@Repository
public class MessageTplDetailsDaoImpl extends BaseDao<MessageTplDetails> implements MessageTplDetailsExt {

	@Override
	public MessageTplDetails save(Specification<MessageTplDetails> spec, BindingResult result) {
		return null;
	}
	/**
	 * 根据模板编码查询
	 * @param mesCode 模板编码
	 * @param mesType 模板消息类型
	 * @param detailMesType 详细消息类型
	 * @param hasDeleted 是否已删除
	 * @return 匹配的模板详情
	 * @throws GlobalException
	 */
	@Override
	public MessageTplDetails findByMesCodeAndType(String mesCode,Short mesType,Short detailMesType,boolean hasDeleted) throws GlobalException {
		//详细表
		QMessageTplDetails messageTplDetails = QMessageTplDetails.messageTplDetails;
		//主表
		QMessageTpl messageTpl = QMessageTpl.messageTpl;
		//判断条件	
		BooleanBuilder bulide=new BooleanBuilder();
		// The deleted flag is always applied. Each other filter is added only when it is given, so
		// a blank mesCode or a null type widens the match instead of matching nothing.
		bulide.and(messageTpl.hasDeleted.eq(hasDeleted));
		if(StringUtils.isNotBlank(mesCode)) {
			bulide.and(messageTpl.mesCode.eq(mesCode));
		}
		if(mesType!=null) {
			bulide.and(messageTpl.mesType.eq(mesType));
		}
		if(detailMesType!=null) {
			bulide.and(messageTplDetails.mesType.eq(detailMesType));
		}
		JPAQuery<MessageTplDetails> query = super.getJpaQueryFactory()
				.select(messageTplDetails)
				.from(messageTplDetails)
				.innerJoin(messageTplDetails.messageTpl, messageTpl)
				.where(bulide);
		// fetchOne gives null when nothing matches and throws when several rows match. Callers
		// should therefore pass enough filters to single out one detail.
		return query.fetchOne();
	}

}
