package com.cyvotra.resource.service.impl;

import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcePushService;

import java.beans.PropertyDescriptor;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 资源推送: puts the resource-library files (ResourcesSpaceData) that the results of
 * {@code @ResourceMethod} methods refer to in place, so each file's url, size and dimensions go
 * out with the result. ResourceAspect finds this bean by the name "ResourcePushSupport".
 */
@Service("ResourcePushSupport")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class ResourcePushServiceImpl implements ResourcePushService {

	private static final Logger logger = LoggerFactory.getLogger(ResourcePushServiceImpl.class);

	/**
	 * A resource itself is loaded. For any other bean, each ResourcesSpaceData property that still
	 * holds a lazy proxy gets the loaded resource instead, and each resource in a
	 * List&lt;ResourcesSpaceData&gt; property is loaded (a proxy in a plain list is replaced too).
	 */
	@Override
	public void push(Object dataBean) throws Exception {
		if (dataBean == null) {
			return;
		}
		if (dataBean instanceof ResourcesSpaceData) {
			Hibernate.initialize(dataBean);
			return;
		}
		Object bean = Hibernate.unproxy(dataBean);
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
			if (pd.getReadMethod() == null || pd.getPropertyType() == null) {
				continue;
			}
			String name = pd.getName();
			if (ResourcesSpaceData.class.isAssignableFrom(pd.getPropertyType())) {
				Object value = wrapper.getPropertyValue(name);
				if (value instanceof HibernateProxy && wrapper.isWritableProperty(name)) {
					wrapper.setPropertyValue(name, Hibernate.unproxy(value));
				}
			} else if (List.class.isAssignableFrom(pd.getPropertyType())) {
				Class<?> element = ResolvableType.forMethodReturnType(pd.getReadMethod(), bean.getClass())
						.asCollection().resolveGeneric(0);
				if (element != null && ResourcesSpaceData.class.isAssignableFrom(element)) {
					pushList(wrapper.getPropertyValue(name));
				}
			}
		}
		logger.debug("resources pushed for {}", bean.getClass().getName());
	}

	@Override
	public void push(List<Object> dataBeans) throws Exception {
		if (dataBeans == null) {
			return;
		}
		for (Object dataBean : dataBeans) {
			push(dataBean);
		}
	}

	/**
	 * Loads each resource of the list; in a plain (not Hibernate-managed), modifiable list a proxy
	 * is replaced by the loaded resource.
	 */
	@SuppressWarnings("unchecked")
	private void pushList(Object value) {
		if (value == null) {
			return;
		}
		List<Object> list = (List<Object>) value;
		Hibernate.initialize(list);
		boolean plain = !(list instanceof PersistentCollection);
		for (int i = 0; i < list.size(); i++) {
			Object item = list.get(i);
			if (item instanceof HibernateProxy) {
				Object loaded = Hibernate.unproxy(item);
				if (plain) {
					try {
						list.set(i, loaded);
					} catch (UnsupportedOperationException e) {
						// an unmodifiable list keeps the proxy, which is loaded now
					}
				}
			}
		}
	}
}
