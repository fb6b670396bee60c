/*
 * Wraps each method annotated with ResourceMethod: the method runs first, then its return value,
 * unless null or an empty string, goes to the ResourcePushService bean named ResourcePushSupport,
 * a List in one push call and anything else as a single object, and the caller receives the result
 * unchanged.
 */
package com.cyvotra.component.aspect;

import com.cyvotra.common.resource.annotations.ResourceMethod;
import com.cyvotra.resource.service.ResourcePushService;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 功能描述: 实体方法注解切面处理<br/>
 */
@Aspect
@Component
public class ResourceAspect {

	Logger logger=LoggerFactory.getLogger(ResourceAspect.class);
	
    @Autowired
    @Qualifier("ResourcePushSupport")
	ResourcePushService resourcePushService;

	@Around("@annotation(resourceMethod)")
	public Object resourcePutAround(ProceedingJoinPoint proceedingJoinPoint,
			ResourceMethod resourceMethod) throws Throwable {
		// If the wrapped method throws, the exception propagates from here and nothing is pushed.
		Object result = proceedingJoinPoint.proceed();
		// Spring's isEmpty(Object) is true only for null or "", so an empty List or a 0 is still
		// pushed.
		if(StringUtils.isEmpty(result)){
			return result;
		}
		if(result instanceof List){
			@SuppressWarnings("unchecked")
			List<Object> list=(List<Object>)result;
	        resourcePushService.push(list);
		}else{
	        resourcePushService.push(result);
		}
		
		return result;
	}
}
