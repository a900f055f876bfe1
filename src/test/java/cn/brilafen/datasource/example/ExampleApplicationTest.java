/*
 * Checks the example beans against the test application's two databases, which report FIRST and
 * SECOND. Separate context-runner tests check the auto configuration alone, using in-memory H2
 * pools alpha and beta. The thread key is cleared after each test, so a key set in one test cannot
 * steer queries in the next.
 */
package cn.brilafen.datasource.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.brilafen.datasource.DynamicRoutingDataSource;
import cn.brilafen.datasource.boot.autoconfigure.DynamicDataSourceAutoConfiguration;
import cn.brilafen.datasource.context.DynamicDataSourceContextHolder;
import cn.brilafen.datasource.provider.DynamicDataSourceProvider;

import java.util.Collections;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

@SpringBootTest
class ExampleApplicationTest {

    @Autowired
    private DataSource dataSource;

    @Autowired
    private ExampleApplication.Queries queries;

    @Autowired
    private ExampleApplication.SecondQueries secondQueries;

    /**
     * The runner configures a druid pool default on H2 alpha and a hikari pool second on H2 beta,
     * and both use the H2 driver through the shared default driver setting.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(DynamicDataSourceAutoConfiguration.class))
            .withPropertyValues("spring.default-driver-class-name=org.h2.Driver",
                    "spring.data-source.druid.default.url=jdbc:h2:mem:alpha",
                    "spring.data-source.hikari.second.url=jdbc:h2:mem:beta");

    @AfterEach
    void clearKey() {
        DynamicDataSourceContextHolder.clearDataSourceKey();
    }

    @Test
    void dataSourceHoldsEveryConfiguredPool() {
        // Resolved data sources are available only after the routing bean has been initialised, so
        // this also confirms the bean is ready.
        assertThat(((DynamicRoutingDataSource) dataSource).getResolvedDataSources()).containsOnlyKeys("default", "second");
    }

    @Test
    void methodAnnotationSwitchesForThatCallOnly() {
        assertThat(queries.onSecond("SELECT DATABASE()")).isEqualTo("SECOND");
        assertThat(queries.database()).isEqualTo("FIRST");
        // The next assertion shows the key is restored even when the annotated call throws.
        assertThatThrownBy(() -> queries.onSecond("SELECT no_such_column"));
        assertThat(queries.database()).isEqualTo("FIRST");
    }

    @Test
    void classAnnotationAppliesAndMethodAnnotationWins() {
        assertThat(secondQueries.database()).isEqualTo("SECOND");
        assertThat(secondQueries.onDefault()).isEqualTo("FIRST");
    }

    @Test
    void contextHolderSwitchesAndEmptyKeyMeansDefault() {
        DynamicDataSourceContextHolder.setDataSourceKey("second");
        // A method annotation overrides a key set by hand, but only for that call. The next query
        // is back on SECOND, so the previous key is restored rather than cleared.
        assertThat(secondQueries.onDefault()).isEqualTo("FIRST");
        assertThat(queries.database()).isEqualTo("SECOND");
        // An empty key matches no pool, so routing falls back to the default pool.
        DynamicDataSourceContextHolder.setDataSourceKey("");
        assertThat(queries.database()).isEqualTo("FIRST");
    }

    @Test
    void defaultDatasourceKeyServesUnknownKeys() {
        // The key unknown matches no pool, so the query goes to the default key's pool. H2 reports
        // that database as BETA.
        runner.withPropertyValues("spring.default-datasource-key=second").run(context -> {
            DynamicDataSourceContextHolder.setDataSourceKey("unknown");
            assertThat(database(context.getBean(DataSource.class))).isEqualTo("BETA");
        });
    }

    @Test
    void applicationProviderReplacesSettings() {
        DataSource own = new DriverManagerDataSource("jdbc:h2:mem:own");
        // The inner lambda implements DynamicDataSourceProvider directly. The outer lambda
        // supplies it as a bean, which stops the built-in provider from being created.
        runner.withBean(DynamicDataSourceProvider.class, () -> () -> Collections.singletonMap("default", own))
                .run(context -> assertThat(database(context.getBean(DataSource.class))).isEqualTo("OWN"));
    }

    /**
     * Builds a new JdbcTemplate so the query runs against the given data source rather than the
     * application's.
     */
    private static String database(DataSource dataSource) {
        return new JdbcTemplate(dataSource).queryForObject("SELECT DATABASE()", String.class);
    }
}
