/*
 * Looks up one store user by a single identifier that may be a username, an email or a mobile
 * number. The query is built on the injected EntityManager and resolved through
 * QuerydslUtils.findOne.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.store.dao.ext.StoreUserDaoExt;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.querydsl.QStoreUser;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class StoreUserDaoImpl implements StoreUserDaoExt{
	private EntityManager em;
	
	@Override
	public StoreUser findUser(String identity) {
		JPAQuery<StoreUser> query = new JPAQuery<StoreUser>(em);
		QStoreUser storeUser = QStoreUser.storeUser;
		query.from(storeUser);
		// Turns off the Hibernate query cache for this lookup.
		query.setHint("org.hibernate.cacheable", false);
		BooleanBuilder exp = new BooleanBuilder();
		
		// When identity is blank or null, nothing is added to the builder. The query then has no
		// where condition at all, not even the deleted check.
		if (StringUtils.isNoneBlank(identity)) {
			// Only non-deleted users qualify, and the identity may equal any one of username,
			// email or mobile.
			exp.and(storeUser.hasDeleted.eq(false).and(storeUser.username.eq(identity)
					.or(storeUser.email.eq(identity))
					.or(storeUser.mobile.eq(identity))));

		}
		query.where(exp);

		return QuerydslUtils.findOne(query, storeUser);
	}
	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
	
}
