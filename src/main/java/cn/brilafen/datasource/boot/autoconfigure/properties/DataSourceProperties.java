/*
 * Holds the named data source definitions, grouped by connection pool type.
 */
package cn.brilafen.datasource.boot.autoconfigure.properties;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据源的配置
 */
public class DataSourceProperties {

    /**
     * Keys are data source names. The map starts empty, so a missing section yields no Druid
     * sources.
     */
    private Map<String,DruidCpProperties> druid = new HashMap<>();

    /**
     * Hikari definitions are keyed by name in the same way.
     */
    private Map<String,HikariCpProperties> hikari = new HashMap<>();

    public Map<String,DruidCpProperties> getDruid() {
        return druid;
    }

    public void setDruid(Map<String,DruidCpProperties> druid) {
        this.druid = druid;
    }

    public Map<String,HikariCpProperties> getHikari() {
        return hikari;
    }

    public void setHikari(Map<String,HikariCpProperties> hikari) {
        this.hikari = hikari;
    }

}
