/*
 * Binds properties from a plain map with Spring Boot's Binder, without an application context. It
 * builds pools through DefaultDynamicDataSourceProvider and checks that each pool received its
 * URL, username, driver and shared sizes.
 */
package cn.brilafen.datasource.provider;

import static org.assertj.core.api.Assertions.assertThat;

import cn.brilafen.datasource.boot.autoconfigure.DynamicDataSourceProperties;

import com.alibaba.druid.pool.DruidDataSource;
import com.zaxxer.hikari.HikariDataSource;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource;

class DefaultDynamicDataSourceProviderTest {

    @Test
    void configuredPoolsBecomeDataSources() throws Exception {
        Map<String, String> settings = new HashMap<>();
        settings.put("spring.data-source.druid.orders.url", "jdbc:h2:mem:orders");
        settings.put("spring.data-source.druid.orders.username", "sa");
        settings.put("spring.data-source.hikari.users.url", "jdbc:h2:mem:users");
        settings.put("spring.data-source.hikari.users.username", "su");
        settings.put("spring.data-source.hikari.users.driver-class-name", "org.h2.Driver");
        settings.put("spring.druid-default-properties.max-active", "3");
        // The Binder's relaxed binding maps kebab-case keys such as data-source and max-active
        // onto the properties object.
        DynamicDataSourceProperties properties = new Binder(new MapConfigurationPropertySource(settings))
                .bind("spring", DynamicDataSourceProperties.class).get();

        Map<String, DataSource> dataSources = new DefaultDynamicDataSourceProvider(properties).loadDataSources();

        // Names from both the druid and hikari maps appear, each once.
        assertThat(dataSources).containsOnlyKeys("orders", "users");
        DruidDataSource orders = (DruidDataSource) dataSources.get("orders");
        assertThat(orders.getUrl()).isEqualTo("jdbc:h2:mem:orders");
        assertThat(orders.getUsername()).isEqualTo("sa");
        // Orders sets no driver and the map sets no default driver, so this value comes from
        // DynamicDataSourceProperties' initial default.
        assertThat(orders.getDriverClassName()).isEqualTo("com.mysql.jdbc.Driver");
        // The druid default max-active of 3 reaches orders, although orders itself sets no pool
        // size.
        assertThat(orders.getMaxActive()).isEqualTo(3);
        HikariDataSource users = (HikariDataSource) dataSources.get("users");
        assertThat(users.getJdbcUrl()).isEqualTo("jdbc:h2:mem:users");
        assertThat(users.getUsername()).isEqualTo("su");
        // No Hikari defaults are configured, so HikariDefaultProperties' initial 10 applies.
        assertThat(users.getMaximumPoolSize()).isEqualTo(10);
    }
}
