/*
 * Binds a data source in Spring's in-memory JNDI context and checks two lookups. A lookup of the
 * short name jdbc/x returns the instance bound under java:comp/env/jdbc/x. A missing name fails
 * with DataSourceException whose message contains that name.
 */
package cn.brilafen.datasource.lookup;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.brilafen.datasource.exception.DataSourceException;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

class JndiDataSourceLookupTest {

    @Test
    @SuppressWarnings("deprecation")
    void looksUpBoundDataSourceAndNamesMissingOne() throws Exception {
        DataSource bound = new SimpleDriverDataSource();
        // The activated builder becomes the JVM-wide JNDI initial context, so lookups made by the
        // class under test see this binding.
        SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/x", bound);

        assertThat(new JndiDataSourceLookup().getDataSource("jdbc/x")).isSameAs(bound);
        assertThatThrownBy(() -> new JndiDataSourceLookup().getDataSource("jdbc/missing"))
                .isInstanceOf(DataSourceException.class).hasMessageContaining("jdbc/missing");
    }
}
