/*
 * Holds pool sizes that the provider copies onto each Druid pool it builds. One set applies to all
 * Druid pools, with no per-pool override.
 */
package cn.brilafen.datasource.boot.autoconfigure.properties;

import com.alibaba.druid.pool.DruidAbstractDataSource;

/**
 * 所有Druid连接池共用的默认配置, 初始值与Druid自身的默认值相同
 */
public class DruidDefaultProperties {

    private int initialSize = DruidAbstractDataSource.DEFAULT_INITIAL_SIZE;

    private int minIdle = DruidAbstractDataSource.DEFAULT_MIN_IDLE;

    /**
     * Each pool receives its own copy of this value, so it caps connections per pool. For example,
     * 3 with two Druid pools allows up to 6 connections in total.
     */
    private int maxActive = DruidAbstractDataSource.DEFAULT_MAX_ACTIVE_SIZE;

    public int getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(int initialSize) {
        this.initialSize = initialSize;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }
}
