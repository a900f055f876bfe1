/*
 * Checked SQLException with a message and cause, so SQLException handlers catch it.
 */
package cn.brilafen.datasource.exception;

import java.sql.SQLException;

/**
 * 数据源异常
 */
public class DataSourceException extends SQLException {

    public DataSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
