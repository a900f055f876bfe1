package cn.brilafen.datasource.lookup;

import cn.brilafen.datasource.exception.DataSourceException;

import javax.sql.DataSource;

/**
 * DataSource lookup
 */
public interface DataSourceLookup {

	/**
	 * Retrieve the DataSource identified by the given name.
	 * @param dataSourceName the name of the DataSource
	 * @return the DataSource (never <code>null</code>)
	 */
	DataSource getDataSource(String dataSourceName) throws DataSourceException;

}
