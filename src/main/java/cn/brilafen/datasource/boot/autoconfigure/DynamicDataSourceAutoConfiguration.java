/*
 * Registers the dynamic data source setup ahead of Spring Boot's own DataSource configuration. A
 * provider builds named pools from DynamicDataSourceProperties. The DataSource bean wraps those
 * pools in one DynamicRoutingDataSource. An advisor applies DynamicDataSourceAnnotationInterceptor
 * to code marked with TargetDataSource. Because of the missing-bean conditions, an application
 * bean of either type replaces the one defined here.
 */
package cn.brilafen.datasource.boot.autoconfigure;

import cn.brilafen.datasource.DynamicRoutingDataSource;
import cn.brilafen.datasource.advice.DynamicDataSourceAnnotationAdvisor;
import cn.brilafen.datasource.advice.DynamicDataSourceAnnotationInterceptor;
import cn.brilafen.datasource.provider.DefaultDynamicDataSourceProvider;
import cn.brilafen.datasource.provider.DynamicDataSourceProvider;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;

/**
 * 动态数据源自动配置
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(DataSourceAutoConfiguration.class)
@EnableConfigurationProperties(DynamicDataSourceProperties.class)
public class DynamicDataSourceAutoConfiguration {

    /**
     * An application-defined provider replaces this one, and then the configured pool settings are
     * not used (see applicationProviderReplacesSettings).
     */
    @Bean
    @ConditionalOnMissingBean
    public DynamicDataSourceProvider dynamicDataSourceProvider(DynamicDataSourceProperties properties) {
        return new DefaultDynamicDataSourceProvider(properties);
    }

    @Bean
    @ConditionalOnMissingBean
    public DataSource dataSource(DynamicDataSourceProvider provider, DynamicDataSourceProperties properties) throws SQLException {
        Map<String, DataSource> dataSources = provider.loadDataSources();
        DynamicRoutingDataSource dataSource = new DynamicRoutingDataSource();
        // The map is copied because setTargetDataSources takes a Map of Object to Object, which a
        // Map of String to DataSource cannot be passed as.
        dataSource.setTargetDataSources(new HashMap<>(dataSources));
        // The default key chooses the pool that serves absent or unknown keys. For example, a
        // default key of second sends lookups for unknown to the second pool.
        dataSource.setDefaultTargetDataSource(dataSources.get(properties.getDefaultDatasourceKey()));
        return dataSource;
    }

    /**
     * The method is static, so the container can create the advisor without first creating this
     * configuration class. The infrastructure role marks it as framework support, not application
     * code.
     */
    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static DynamicDataSourceAnnotationAdvisor dynamicDataSourceAnnotationAdvisor() {
        return new DynamicDataSourceAnnotationAdvisor(new DynamicDataSourceAnnotationInterceptor());
    }
}
