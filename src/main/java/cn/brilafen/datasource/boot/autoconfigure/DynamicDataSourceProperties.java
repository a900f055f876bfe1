/*
 * Spring Boot binds these properties from the "spring" prefix. They carry the fallback key and
 * driver class name, the Druid and Hikari pool defaults, and the named data source definitions.
 * Every field starts with a non-null value, so an absent section yields an empty object rather
 * than null. The default key starts as "default", the same literal as DEFAULT_KEY in
 * DynamicDataSourceContextHolder.
 */
package cn.brilafen.datasource.boot.autoconfigure;

import cn.brilafen.datasource.boot.autoconfigure.properties.DataSourceProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.DruidDefaultProperties;
import cn.brilafen.datasource.boot.autoconfigure.properties.HikariDefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * spring 前缀下的动态数据源配置匹配此类
 */
@ConfigurationProperties(prefix = "spring")
public class DynamicDataSourceProperties {

    /**
     * 默认的datasourceKey
     */
    private String  defaultDatasourceKey = "default";
    /**
     * 默认的数据源driverClassName, 默认 com.mysql.jdbc.Driver
     */
    private String  defaultDriverClassName = "com.mysql.jdbc.Driver";

    /**
     * Druid pool settings, kept separately from the per-source entries.
     */
    private DruidDefaultProperties druidDefaultProperties = new DruidDefaultProperties();

    /**
     * Hikari pool settings, kept apart from the per-source entries in the same way.
     */
    private HikariDefaultProperties hikariDefaultProperties = new HikariDefaultProperties();

    /**
     * Holds the named Druid and Hikari sources, bound as the dataSource property under the spring
     * prefix.
     */
    private DataSourceProperties dataSource = new DataSourceProperties();


    public String getDefaultDatasourceKey() {
        return defaultDatasourceKey;
    }

    public void setDefaultDatasourceKey(String defaultDatasourceKey) {
        this.defaultDatasourceKey = defaultDatasourceKey;
    }

    public String getDefaultDriverClassName() {
        return defaultDriverClassName;
    }

    public void setDefaultDriverClassName(String defaultDriverClassName) {
        this.defaultDriverClassName = defaultDriverClassName;
    }

    public DruidDefaultProperties getDruidDefaultProperties() {
        return druidDefaultProperties;
    }

    public void setDruidDefaultProperties(DruidDefaultProperties druidDefaultProperties) {
        this.druidDefaultProperties = druidDefaultProperties;
    }

    public HikariDefaultProperties getHikariDefaultProperties() {
        return hikariDefaultProperties;
    }

    public void setHikariDefaultProperties(HikariDefaultProperties hikariDefaultProperties) {
        this.hikariDefaultProperties = hikariDefaultProperties;
    }

    public DataSourceProperties getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSourceProperties dataSource) {
        this.dataSource = dataSource;
    }
}
