/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library. Tables of rows live in memory and are written to
 * the configuration's file on each commitTransaction.
 */
package io.realm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

/**
 * One open store. getDefaultInstance() hands out one instance per configuration path and counts
 * it; close() counts down and the instance closes at zero, after which it refuses use.
 */
public final class Realm {

    private static RealmConfiguration defaultConfiguration;
    /**
     * One instance per path is shared by every thread, with no thread check in checkIfValid; Realm
     * keeps one instance per thread and throws IllegalStateException when an instance is used on
     * another thread.
     */
    private static final Map<String, Realm> instances = new HashMap<String, Realm>();

    private final RealmConfiguration configuration;
    private int count;
    boolean closed;
    final ImplicitTransaction transaction;
    final RealmSchema schema = new RealmSchema(this);

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        transaction = new ImplicitTransaction(configuration.getPath());
        schema.validateStoredClasses();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        Realm realm = instances.get(defaultConfiguration.getPath());
        if (realm == null) {
            realm = new Realm(defaultConfiguration);
            instances.put(defaultConfiguration.getPath(), realm);
        }
        realm.count++;
        return realm;
    }

    public void close() {
        if (count > 0 && --count == 0) {
            closed = true;
            instances.remove(getPath());
        }
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Only checks that the instance is open. No write lock is taken, and writes made outside a
     * transaction go through; Realm refuses those with IllegalStateException.
     */
    public void beginTransaction() {
        checkIfValid();
    }

    /**
     * Writes every table to the configuration's file.
     */
    public void commitTransaction() {
        checkIfValid();
        transaction.commit();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRow();
        table.setValue(table.getPrimaryKey(), rowIndex, primaryKeyValue);
        return get(clazz, rowIndex);
    }

    /**
     * Hands the object to XRealmProxy.copyOrUpdate, which updates the row with the same primary
     * key or makes a new one. An object of this Realm comes back as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) callProxy(clazz, "copyOrUpdate", this, object, true, new HashMap<RealmObject, RealmObjectProxy>());
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        schema.getColumnInfo(clazz);
        return transaction.getTable((String) callProxy(clazz, "getTableName"));
    }

    /**
     * A new XRealmProxy bound to the row at rowIndex of X's table.
     */
    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        E object = clazz.cast(callProxy(clazz, null, schema.getColumnInfo(clazz)));
        object.realm = this;
        object.row = getTable(clazz).getUncheckedRow(rowIndex);
        return object;
    }

    /**
     * Model class X is served by io.realm.XRealmProxy: this calls its static method of that name,
     * or its constructor when method is null.
     */
    static Object callProxy(Class<?> clazz, String method, Object... args) {
        try {
            Class<?> proxyClass = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
            if (method == null) {
                return proxyClass.getDeclaredConstructor(ColumnInfo.class).newInstance(args);
            }
            for (Method m : proxyClass.getMethods()) {
                if (m.getName().equals(method)) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(proxyClass.getName() + "." + method);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
