package com.cyvotra.common.web;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the Spring context so that objects Spring did not make (filters made with new, Quartz
 * jobs, index threads, static helpers) can fetch beans.
 */
@Component
public class ApplicationContextProvider implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);
    }

    private static void setContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * The single bean of the type. Throws IllegalStateException before the context is set.
     */
    public static <T> T getBean(Class<T> clazz) {
        return context().getBean(clazz);
    }

    /**
     * Every bean of the type, by bean name.
     */
    public static <T> Map<String, T> getBeansOfType(Class<T> clazz) {
        return context().getBeansOfType(clazz);
    }

    private static ApplicationContext context() {
        if (context == null) {
            throw new IllegalStateException("The application context is not set yet");
        }
        return context;
    }
}
