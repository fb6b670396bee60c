package com.cyvotra.common.web.cache;

import java.io.Serializable;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Key-value access to the Ehcache caches named in ehcache.xml (captchaCache, memberCache,
 * ipLocationCache, smsCache). A name missing from ehcache.xml gets a cache with the
 * defaultCache settings.
 */
@Component
public class CacheProvider {

    @Autowired
    private CacheManager cacheManager;

    /**
     * The value under the key, or null when absent or expired.
     */
    public Serializable getCache(String cacheName, String key) {
        Element element = cache(cacheName).get(key);
        return element == null ? null : (Serializable) element.getObjectValue();
    }

    public void setCache(String cacheName, String key, Serializable value) {
        cache(cacheName).put(new Element(key, value));
    }

    /**
     * Removes the key from the cache.
     */
    public void clearCache(String cacheName, String key) {
        cache(cacheName).remove(key);
    }

    private Ehcache cache(String cacheName) {
        return cacheManager.addCacheIfAbsent(cacheName);
    }
}
