/*
 * Shows four ways to choose a pool: no annotation, TargetDataSource on a method, TargetDataSource
 * on a class with a method-level override, and setting the key on DynamicDataSourceContextHolder
 * by hand. The runner calls each way once and prints the database name the query reports.
 * SecondQueries delegates to Queries, so the key set by SecondQueries' annotation is still in
 * force while Queries runs the SQL.
 */
package cn.brilafen.datasource.example;

import cn.brilafen.datasource.annotation.TargetDataSource;
import cn.brilafen.datasource.context.DynamicDataSourceContextHolder;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 示例应用: 每种切换方式各调用一次, 打印查询实际所在的数据库, 然后退出
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // SpringApplication.exit closes the context after the runner has printed and returns its
        // exit code, which System.exit passes to the JVM.
        System.exit(SpringApplication.exit(SpringApplication.run(ExampleApplication.class, args)));
    }

    @Bean
    public CommandLineRunner printDatabases(Queries queries, SecondQueries secondQueries) {
        return args -> {
            System.out.println("no annotation: " + queries.database());
            System.out.println("method on second: " + queries.onSecond("SELECT DATABASE()"));
            System.out.println("class on second: " + secondQueries.database());
            System.out.println("its method on default: " + secondQueries.onDefault());
            // A key set by hand stays on this thread until cleared.
            DynamicDataSourceContextHolder.setDataSourceKey("second");
            System.out.println("context holder on second: " + queries.database());
            // Clearing sends later queries on this thread back to the default pool.
            DynamicDataSourceContextHolder.clearDataSourceKey();
        };
    }

    @Component
    public static class Queries {

        private final JdbcTemplate jdbcTemplate;

        public Queries(JdbcTemplate jdbcTemplate) {
            this.jdbcTemplate = jdbcTemplate;
        }

        public String database() {
            return jdbcTemplate.queryForObject("SELECT DATABASE()", String.class);
        }

        /**
         * The SQL is a parameter so the test can pass failing SQL and check that the key is
         * restored after an exception.
         */
        @TargetDataSource("second")
        public String onSecond(String sql) {
            return jdbcTemplate.queryForObject(sql, String.class);
        }
    }

    @Component
    @TargetDataSource("second")
    public static class SecondQueries {

        /**
         * Calls go through the Queries bean instead of local code, so the query runs inside this
         * class's annotated calls.
         */
        private final Queries queries;

        public SecondQueries(Queries queries) {
            this.queries = queries;
        }

        public String database() {
            return queries.database();
        }

        /**
         * The method annotation overrides the class annotation for this call, selecting the pool
         * keyed default.
         */
        @TargetDataSource("default")
        public String onDefault() {
            return queries.database();
        }
    }
}
