package com.cyvotra.system.interceptor;

import java.io.File;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 描述: Web配置. Registers GlobalInterceptor for the web requests (static and uploaded files
 * excepted), serves the uploaded files under /u/gou/ from the local upload folder
 * (upload.local.path, where FileRepository stores them), and exposes the Ehcache that buffers
 * access records.
 */
@Configuration
public class GlobalWebConfig implements WebMvcConfigurer {

	@Autowired
	private GlobalInterceptor globalInterceptor;

	@Value("${upload.local.path}")
	private String uploadPath;

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(globalInterceptor).addPathPatterns("/**")
				.excludePathPatterns("/favicon.ico", "/static/**", "/u/gou/**", "/r/gou/**", "/error");
	}

	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		String location = new File(uploadPath, "u/gou").getAbsoluteFile().toURI().toString();
		registry.addResourceHandler("/u/gou/**").addResourceLocations(location.endsWith("/") ? location : location + "/");
	}

	/**
	 * 访问记录缓存 (AccessRecordServiceImpl), the cache accessRecordCache of ehcache.xml
	 */
	@Bean(name = "accessRecordCache")
	public Ehcache accessRecordCache(CacheManager cacheManager) {
		return cacheManager.addCacheIfAbsent("accessRecordCache");
	}
}
