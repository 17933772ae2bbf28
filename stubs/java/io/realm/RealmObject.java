/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm;

import io.realm.internal.Row;

/**
 * Base of the models. A standalone object keeps its own fields; a managed one is an XRealmProxy
 * whose accessors read and write row.
 */
public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    public boolean isValid() {
        return row != null && !realm.closed;
    }
}
