/*
 * Default provider that turns the bound DynamicDataSourceProperties into data sources. It keeps
 * the properties from construction and hands them to the shared loading logic in
 * AbstractDynamicDataSourceProvider.
 */
package cn.brilafen.datasource.provider;

import cn.brilafen.datasource.boot.autoconfigure.DynamicDataSourceProperties;
import cn.brilafen.datasource.exception.DataSourceException;

import java.util.Map;

import javax.sql.DataSource;

/**
 * dynamic-datasource 默认实现类
 */
public class DefaultDynamicDataSourceProvider extends AbstractDynamicDataSourceProvider {

	private DynamicDataSourceProperties dynamicDataSourceProperties;


	/**
	 * 构造方法
	 *
	 * @param dynamicDataSourceProperties 配置
	 */
	public DefaultDynamicDataSourceProvider(DynamicDataSourceProperties  dynamicDataSourceProperties) {
		this.dynamicDataSourceProperties = dynamicDataSourceProperties;
	}

	@Override
	public Map<String, DataSource> loadDataSources() throws DataSourceException {
		// The result and any DataSourceException come from the base class overload.
		return super.loadDataSources(dynamicDataSourceProperties);
	}
}
