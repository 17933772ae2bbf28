/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

/**
 * Makes and checks each model class's table through XRealmProxy.initTable and validateTable, and
 * keeps the ColumnInfo that validateTable returns.
 */
class RealmSchema {

    private final Realm realm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /**
     * Checks the tables read from the file when the Realm opens, so stored data that no longer
     * fits is dropped before any of it is handed out.
     */
    void validateStoredClasses() {
        for (String className : new ArrayList<String>(realm.transaction.getClassNames())) {
            try {
                getColumnInfo(Class.forName(className));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    ColumnInfo getColumnInfo(Class<?> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            ImplicitTransaction transaction = realm.transaction;
            Realm.callProxy(clazz, "initTable", transaction);
            try {
                columnInfo = (ColumnInfo) Realm.callProxy(clazz, "validateTable", transaction);
            } catch (RealmMigrationNeededException e) {
                if (!realm.getConfiguration().shouldDeleteRealmIfMigrationNeeded()) {
                    throw e;
                }
                // deleteRealmIfMigrationNeeded: drop all stored data and make the tables again.
                transaction.clear();
                columnInfos.clear();
                return getColumnInfo(clazz);
            }
            columnInfos.put(clazz, columnInfo);
            if (!transaction.getClassNames().contains(clazz.getName())) {
                transaction.getClassNames().add(clazz.getName());
            }
        }
        return columnInfo;
    }
}
