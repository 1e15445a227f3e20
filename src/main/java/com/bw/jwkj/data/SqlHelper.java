package com.bw.jwkj.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the SQL that creates and drops the tables of PresetDB and BindAreaDB.
 */
public class SqlHelper {

    /**
     * Each key of columnMap is a column, followed by its value as the type.
     */
    public static String formCreateTableSqlString(String tableName, HashMap<String, String> columnMap) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + tableName + " (");
        String separator = "";
        for (Map.Entry<String, String> column : columnMap.entrySet()) {
            sql.append(separator).append(column.getKey()).append(' ').append(column.getValue());
            separator = ", ";
        }
        return sql.append(')').toString();
    }

    public static String formDeleteTableSqlString(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }
}
