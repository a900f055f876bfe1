/*
 * Holds minimum idle and maximum size, which the provider copies onto each Hikari pool it builds.
 */
package cn.brilafen.datasource.boot.autoconfigure.properties;

/**
 * 所有Hikari连接池共用的默认配置, 初始值与Hikari自身的默认值相同
 */
public class HikariDefaultProperties {

    /**
     * With both values equal, Hikari keeps a fixed-size pool of 10.
     */
    private int minimumIdle = 10;

    private int maximumPoolSize = 10;

    public int getMinimumIdle() {
        return minimumIdle;
    }

    public void setMinimumIdle(int minimumIdle) {
        this.minimumIdle = minimumIdle;
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }
}
