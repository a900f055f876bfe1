/*
 * Turns bound properties into pool instances keyed by configured name. It builds one
 * DruidDataSource per druid entry first, then one HikariDataSource per hikari entry. Each pool
 * gets its key as its name, its own URL and credentials, its own driver or else the shared default
 * driver, and the shared pool sizes of its kind. The result is the map that
 * DynamicDataSourceAutoConfiguration installs as routing targets.
 */
package cn.brilafen.datasource.provider;

import cn.brilafen.datasource.boot.autoconfigure.DynamicDataSourceProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.DruidCpProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.DruidDefaultProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.HikariCpProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.HikariDefaultProperties;
import cn.brilafen.datasource.exception.DataSourceException;

import com.alibaba.druid.pool.DruidDataSource;
import com.zaxxer.hikari.HikariDataSource;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.util.StringUtils;

/**
 * 按配置创建Druid和Hikari连接池, 连接池在第一次使用时才连接数据库
 */
public abstract class AbstractDynamicDataSourceProvider implements DynamicDataSourceProvider {

    /**
     * Returns a new HashMap on each call, so callers may modify it. The map is empty when neither
     * druid nor hikari entries are configured.
     */
    protected Map<String, DataSource> loadDataSources(DynamicDataSourceProperties properties) throws DataSourceException {
        Map<String, DataSource> dataSources = new HashMap<>();
        String defaultDriver = properties.getDefaultDriverClassName();
        DruidDefaultProperties druidDefault = properties.getDruidDefaultProperties();
        // Druid entries are added first, so the Hikari loop below can overwrite them.
        for (Map.Entry<String, DruidCpProperties> entry : properties.getDataSource().getDruid().entrySet()) {
            DruidCpProperties cp = entry.getValue();
            DruidDataSource dataSource = new DruidDataSource();
            // The routing key doubles as the pool name, so a pool can be matched to the key that
            // selects it.
            dataSource.setName(entry.getKey());
            dataSource.setUrl(cp.getUrl());
            dataSource.setUsername(cp.getUsername());
            dataSource.setPassword(cp.getPassword());
            dataSource.setDriverClassName(driverOrDefault(cp.getDriverClassName(), defaultDriver));
            // Only pool sizes come from the shared defaults; connection settings stay per pool.
            dataSource.setInitialSize(druidDefault.getInitialSize());
            dataSource.setMinIdle(druidDefault.getMinIdle());
            dataSource.setMaxActive(druidDefault.getMaxActive());
            dataSources.put(entry.getKey(), dataSource);
        }
        HikariDefaultProperties hikariDefault = properties.getHikariDefaultProperties();
        // A key present under both druid and hikari ends up mapped to the Hikari pool, because put
        // replaces the Druid pool built for that key.
        for (Map.Entry<String, HikariCpProperties> entry : properties.getDataSource().getHikari().entrySet()) {
            HikariCpProperties cp = entry.getValue();
            HikariDataSource dataSource = new HikariDataSource();
            dataSource.setPoolName(entry.getKey());
            dataSource.setJdbcUrl(cp.getUrl());
            dataSource.setUsername(cp.getUsername());
            dataSource.setPassword(cp.getPassword());
            dataSource.setDriverClassName(driverOrDefault(cp.getDriverClassName(), defaultDriver));
            // Hikari pools get no initial size, since HikariDefaultProperties has none.
            dataSource.setMinimumIdle(hikariDefault.getMinimumIdle());
            dataSource.setMaximumPoolSize(hikariDefault.getMaximumPoolSize());
            dataSources.put(entry.getKey(), dataSource);
        }
        return dataSources;
    }

    /**
     * Uses hasText, so a null, empty or blank driver counts as unset. For example, a driver of "
     * " yields defaultDriver.
     */
    private static String driverOrDefault(String driverClassName, String defaultDriver) {
        return StringUtils.hasText(driverClassName) ? driverClassName : defaultDriver;
    }
}
