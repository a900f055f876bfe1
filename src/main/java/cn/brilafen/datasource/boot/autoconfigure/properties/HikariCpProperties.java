package cn.brilafen.datasource.boot.autoconfigure.properties;

/**
 * 单个Hikari连接池的连接配置, 与Druid连接池的相同
 */
public class HikariCpProperties extends DruidCpProperties {
}
