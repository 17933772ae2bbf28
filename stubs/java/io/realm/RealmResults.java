/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The rows a query found, taken when it ran; each get() binds a new proxy to its row, so field
 * values are always the current ones.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /**
     * Fixed when the query ran; Realm's results update themselves as rows change.
     */
    private final List<Long> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Long> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }
}
