package cn.brilafen.datasource.lookup;

import cn.brilafen.datasource.exception.DataSourceException;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.springframework.jndi.JndiLocatorSupport;

/**
 * JNDI DatasourceLookup implementation based on Spring's JndiLocatorSupport class.
 * By default, lookups will be prepending with "java:comp/env/" to the JNDI name.
 *
 */
public class JndiDataSourceLookup extends JndiLocatorSupport implements DataSourceLookup {

	public JndiDataSourceLookup() {
		// Names without a scheme get "java:comp/env/" prepended. For example, "jdbc/app" is looked
		// up as "java:comp/env/jdbc/app".
		setResourceRef(true);
	}

	@Override
	public DataSource getDataSource(String dataSourceName) throws DataSourceException {
		try {
			return lookup(dataSourceName, DataSource.class);
		} catch (NamingException e) {
			// Naming failures are rethrown as DataSourceException carrying the requested name.
			throw new DataSourceException("Failed to look up JNDI DataSource with name '" + dataSourceName + "'", e);
		}
	}

}
