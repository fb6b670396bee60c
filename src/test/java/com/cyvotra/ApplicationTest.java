package com.cyvotra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.persistence.EntityManagerFactory;

import com.cyvotra.common.web.ApplicationContextProvider;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;

/**
 * P1: the program starts on MariaDB with its caches.
 */
public class ApplicationTest extends BaseTest {

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    @Autowired
    private CacheManager cacheManager;

    @Test
    public void startsWithDatabaseAndCaches() {
        assertNotNull(ApplicationContextProvider.getBean(EntityManagerFactory.class));
        assertTrue(entityManagerFactory.isOpen());
        for (String name : new String[] {"captchaCache", "memberCache", "ipLocationCache", "smsCache", "accessRecordCache"}) {
            assertNotNull(name, cacheManager.getCache(name));
        }
    }
}
