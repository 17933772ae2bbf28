/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm.internal;

import java.util.Date;

/**
 * One row of a table, read and written by column index.
 */
public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.getValue(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.setValue(columnIndex, index, value);
    }

    public long getLong(long columnIndex) {
        return (Long) table.getValue(columnIndex, index);
    }

    public void setLong(long columnIndex, long value) {
        table.setValue(columnIndex, index, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.getValue(columnIndex, index);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setValue(columnIndex, index, value);
    }

    public Date getDate(long columnIndex) {
        return (Date) table.getValue(columnIndex, index);
    }

    public void setDate(long columnIndex, Date value) {
        table.setValue(columnIndex, index, value);
    }

    /**
     * Stores null even in a column that is not nullable, with no check; Realm refuses that with
     * IllegalArgumentException.
     */
    public void setNull(long columnIndex) {
        table.setValue(columnIndex, index, null);
    }
}
