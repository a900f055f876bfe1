/*
 * Routes each connection request to the pool keyed by the current thread's key in
 * DynamicDataSourceContextHolder.
 */
package cn.brilafen.datasource;

import cn.brilafen.datasource.context.DynamicDataSourceContextHolder;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 按当前线程的dataSourceKey选择数据源, 没有对应数据源时使用默认数据源
 */
public class DynamicRoutingDataSource extends AbstractRoutingDataSource {

    @Override
    protected Object determineCurrentLookupKey() {
        // Spring's AbstractRoutingDataSource looks this key up among the target pools and uses the
        // default target for a null or unmatched key.
        return DynamicDataSourceContextHolder.getDataSourceKey();
    }
}
