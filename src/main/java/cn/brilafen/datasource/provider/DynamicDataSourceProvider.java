package cn.brilafen.datasource.provider;

import java.sql.SQLException;
import java.util.Map;

import javax.sql.DataSource;

/**
 * dynamic-datasource 额外扩展点
 */
public interface DynamicDataSourceProvider {

	/**
	 * 加载所有数据源
	 *
	 * @return 所有数据源，key为数据源名称
	 */
	Map<String, DataSource> loadDataSources() throws SQLException;

}
