/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.Table;

/**
 * Rows of one model class whose fields equal the given values; every condition must hold.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<Long, Object> conditions = new LinkedHashMap<Long, Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(column(fieldName), value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.put(column(fieldName), value);
        return this;
    }

    public E findFirst() {
        List<Long> rows = find();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, find());
    }

    /**
     * Ascending; null values first.
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        final Table table = realm.getTable(clazz);
        final long column = column(fieldName);
        List<Long> rows = find();
        Collections.sort(rows, new Comparator<Long>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(Long a, Long b) {
                Comparable<Object> x = (Comparable<Object>) table.getValue(column, a);
                Object y = table.getValue(column, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return new RealmResults<E>(realm, clazz, rows);
    }

    private long column(String fieldName) {
        // An unknown field name gives a null index, so unboxing throws NullPointerException here;
        // Realm throws IllegalArgumentException instead.
        return realm.schema.getColumnInfo(clazz).getIndicesMap().get(fieldName);
    }

    private List<Long> find() {
        realm.checkIfValid();
        Table table = realm.getTable(clazz);
        List<Long> rows = new ArrayList<Long>();
        for (long row = 0; row < table.size(); row++) {
            boolean match = true;
            for (Map.Entry<Long, Object> condition : conditions.entrySet()) {
                Object value = table.getValue(condition.getKey(), row);
                match &= value == null ? condition.getValue() == null : value.equals(condition.getValue());
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }
}
