/*
 * Method interceptor that resolves the TargetDataSource key for each intercepted call and stores
 * it in DynamicDataSourceContextHolder for the length of that call. It reads the method annotation
 * first and falls back to the declaring class. Afterwards it restores whatever key was active
 * before.
 */
package cn.brilafen.datasource.advice;

import cn.brilafen.datasource.annotation.TargetDataSource;
import cn.brilafen.datasource.context.DynamicDataSourceContextHolder;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.util.StringUtils;

/**
 * 动态数据源拦截器
 */
public class DynamicDataSourceAnnotationInterceptor implements MethodInterceptor {
	@Override
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {
		Method method = methodInvocation.getMethod();
		String value = null;

		//1 优先取方法上的注解 2 然后去类上取注解
		AnnotationAttributes attributes = AnnotatedElementUtils.getMergedAnnotationAttributes(method, TargetDataSource.class);
		// Merged attributes also pick up TargetDataSource when it is used as a meta-annotation on
		// the method.
		if (attributes != null) {
			value = attributes.getString("value");
		} else {
			// Only the method's declaring class is consulted, and an empty value there leaves
			// value null.
			if (method.getDeclaringClass().isAnnotationPresent(TargetDataSource.class)) {
				TargetDataSource targetDataSource = method.getDeclaringClass().getDeclaredAnnotation(TargetDataSource.class);
				if (targetDataSource != null && !StringUtils.isEmpty(targetDataSource.value())) {
					value = targetDataSource.value();
				}
			}
		}


		String previous = DynamicDataSourceContextHolder.getDataSourceKey();
		try {
			// A null value is ignored by setDataSourceKey, so the caller's key stays in effect.
			DynamicDataSourceContextHolder.setDataSourceKey(value);
			return methodInvocation.proceed();
		} finally {
			// Runs even when the call throws: the outer key comes back, and with none the thread keeps no key.
			DynamicDataSourceContextHolder.clearDataSourceKey();
			// getDataSourceKey returns DEFAULT_KEY when no key is set, so that placeholder is not
			// stored back as if it had been explicit. For example, with an outer key "order" and
			// an inner key "user", the inner key is cleared and "order" is set again.
			if (!DynamicDataSourceContextHolder.DEFAULT_KEY.equals(previous)) {
				DynamicDataSourceContextHolder.setDataSourceKey(previous);
			}
		}
	}
}
