/*
 * Spring AOP advisor that applies a caller-supplied advice wherever TargetDataSource appears,
 * either on a class or on a method. The pointcut is built once in the constructor and returned
 * unchanged. When Spring hands the advisor its bean factory, it passes the factory on to the
 * advice if the advice can accept one.
 */
package cn.brilafen.datasource.advice;

import cn.brilafen.datasource.annotation.TargetDataSource;

import org.aopalliance.aop.Advice;
import org.springframework.aop.Pointcut;
import org.springframework.aop.support.AbstractPointcutAdvisor;
import org.springframework.aop.support.ComposablePointcut;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * 动态增强器
 */
public class DynamicDataSourceAnnotationAdvisor extends AbstractPointcutAdvisor implements BeanFactoryAware {
    private final Advice advice;
    private final Pointcut pointcut;

    /**
     * 构造方法
     */
    public DynamicDataSourceAnnotationAdvisor(Advice advice) {
        this.advice = advice;
        this.pointcut = buildPointCut();
    }

    @Override
    public Pointcut getPointcut() {
        return pointcut;
    }

    @Override
    public Advice getAdvice() {
        return advice;
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        // The advisor is the Spring bean, so this forwarding is how the wrapped advice reaches the
        // factory.
        if (this.advice instanceof BeanFactoryAware) {
            ((BeanFactoryAware) this.advice).setBeanFactory(beanFactory);
        }
    }

    private Pointcut buildPointCut() {
        // The true flag also checks inherited annotations, so subclasses of an annotated class
        // match.
        Pointcut classAnnotationPointCut = new AnnotationMatchingPointcut(TargetDataSource.class, true);
        Pointcut methodAnnotationPointCut = AnnotationMatchingPointcut.forMethodAnnotation(TargetDataSource.class);
        // The union matches a call if either the class or the method carries the annotation.
        return new ComposablePointcut(classAnnotationPointCut).union(methodAnnotationPointCut);
    }

}
