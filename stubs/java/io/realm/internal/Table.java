/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import io.realm.RealmFieldType;

/**
 * A named table: its columns, primary key and rows of values (String, Long, Boolean, Date or
 * null). A search index is only noted; finding a row always scans.
 */
public class Table implements Serializable {

    private static class Column implements Serializable {
        String name;
        RealmFieldType type;
        boolean nullable;
        boolean indexed;
    }

    private final String name;
    private final ArrayList<Column> columns = new ArrayList<Column>();
    private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
    private long primaryKey = -2;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        Column column = new Column();
        column.name = name;
        column.type = type;
        column.nullable = isNullable;
        // Rows already stored keep their shorter arrays, so reading the new column from them
        // throws ArrayIndexOutOfBoundsException; Realm gives existing rows the new column too.
        columns.add(column);
        return columns.size() - 1;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public void addSearchIndex(long columnIndex) {
        columns.get((int) columnIndex).indexed = true;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columns.get((int) columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    /**
     * The primary key's column index, or -2 when the table has none.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The index of the first row holding value in the column, or -1.
     */
    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i)[(int) columnIndex])) {
                return i;
            }
        }
        return -1;
    }

    public Row getUncheckedRow(long index) {
        return new Row(this, index);
    }

    public long size() {
        return rows.size();
    }

    /**
     * Adds a row: nullable columns hold null, the others "", 0, false or the zero Date.
     */
    public long addEmptyRow() {
        // The primary key is not checked, so two empty rows can hold the same default key, such as
        // "" or 0; Realm throws on that duplicate.
        Object[] values = new Object[columns.size()];
        for (int i = 0; i < values.length; i++) {
            Column column = columns.get(i);
            if (!column.nullable) {
                switch (column.type) {
                    case INTEGER: values[i] = 0L; break;
                    case BOOLEAN: values[i] = false; break;
                    case STRING: values[i] = ""; break;
                    case DATE: values[i] = new Date(0); break;
                }
            }
        }
        rows.add(values);
        return rows.size() - 1;
    }

    public Object getValue(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    public void setValue(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }
}
