package com.cyvotra.common.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ClassUtils;

/**
 * Bean property copying that keeps the target's own values where the source has none.
 */
public final class MyBeanUtils {

    private MyBeanUtils() {
    }

    /**
     * Copies each readable property of source to the writable property of the same name on
     * target, through the getter and setter. Null values are skipped, so defaults already set on
     * the target survive, and so are values the target's setter type cannot take.
     */
    public static void copyProperties(Object source, Object target) {
        for (PropertyDescriptor targetPd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            Method writer = targetPd.getWriteMethod();
            if (writer == null) {
                continue;
            }
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
            Method reader = sourcePd == null ? null : sourcePd.getReadMethod();
            if (reader == null) {
                continue;
            }
            try {
                reader.setAccessible(true);
                Object value = reader.invoke(source);
                if (value == null || !ClassUtils.isAssignable(writer.getParameterTypes()[0], value.getClass())) {
                    continue;
                }
                writer.setAccessible(true);
                writer.invoke(target, value);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Could not copy property '" + targetPd.getName() + "'", e);
            }
        }
    }
}
