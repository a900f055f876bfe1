/*
 * Holds the connection settings for one pool. AbstractDynamicDataSourceProvider copies them onto a
 * Druid pool, and HikariCpProperties reuses the same fields for Hikari pools.
 */
package cn.brilafen.datasource.boot.autoconfigure.properties;

/**
 * 单个Druid连接池的连接配置
 */
public class DruidCpProperties {

    /**
     * Passed to setUrl on Druid pools and to setJdbcUrl on Hikari pools.
     */
    private String url;

    /**
     * Username and password are copied unchanged onto the pool.
     */
    private String username;

    private String password;

    /**
     * 为空时使用 defaultDriverClassName
     */
    private String driverClassName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }
}
