/*
 * Boots the whole application once and checks that the persistence layer, the repositories and the
 * named caches are all wired up.
 */
package com.cyvotra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.web.ApplicationContextProvider;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.context.ApplicationContext;

/**
 * P1: the program starts on MariaDB with every repository, its tables and its caches.
 */
public class ApplicationTest extends BaseTest {

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private CacheManager cacheManager;

    @Autowired
    private ApplicationContext context;

    @Test
    public void startsWithRepositoriesTablesAndCaches() {
        // The static context provider is checked as well as injection, so code that fetches beans
        // outside Spring wiring finds them.
        assertNotNull(ApplicationContextProvider.getBean(EntityManager.class));
        // More than 150 IBaseDao beans must be registered; a smaller count means the repositories
        // were not all scanned.
        assertTrue(context.getBeansOfType(IBaseDao.class).size() > 150);
        // every entity's table exists: a count over each one runs
        for (EntityType<?> type : entityManager.getMetamodel().getEntities()) {
            // A JPQL count runs for each entity, so a missing table makes the query fail. The
            // entity name serves as the assertion message.
            assertNotNull(type.getName(), entityManager.createQuery("select count(e) from " + type.getName() + " e").getSingleResult());
        }
        for (String name : new String[] {"captchaCache", "memberCache", "ipLocationCache", "smsCache", "accessRecordCache"}) {
            assertNotNull(name, cacheManager.getCache(name));
        }
    }
}
