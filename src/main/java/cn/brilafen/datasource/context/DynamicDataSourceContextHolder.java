/*
 * Keeps the current thread's data source key in a ThreadLocal. When no key is set, or the key is
 * blank, DEFAULT_KEY is reported instead.
 */
package cn.brilafen.datasource.context;

import org.springframework.util.StringUtils;

/**
 * 数据源容器
 */
public class DynamicDataSourceContextHolder {


    /**
     * 默认数据源Key
     */
    public static String DEFAULT_KEY = "default";

    /**
     * 当前线程的dataSourceKey容器
     */
    private static final ThreadLocal<String> LOOKUP_KEY_HOLDER = new ThreadLocal<>();


    /**
     * 设置当前DataSourceKey
     * @param key
     */
    public static void setDataSourceKey(String key) {
        // A null key is ignored and the existing key is kept. Use clearDataSourceKey to drop a
        // key.
        if(key == null){
            return;
        }
        LOOKUP_KEY_HOLDER.set(key);
    }

    /**
     * 获取当前DataSourceKey
     * @return
     */
    public static String getDataSourceKey() {
        String key = LOOKUP_KEY_HOLDER.get();
        // Null, empty and whitespace-only keys all read as DEFAULT_KEY.
        if (!StringUtils.hasText(key)) {
            return DEFAULT_KEY;
        }
        return key;
    }

    /**
     * 清空缓存
     */
    public static void clearDataSourceKey() {
        // Removing the entry stops a key from carrying over to the next task on a pooled thread.
        LOOKUP_KEY_HOLDER.remove();
    }
}
