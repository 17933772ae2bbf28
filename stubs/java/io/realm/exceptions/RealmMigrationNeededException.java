/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm.exceptions;

/**
 * Thrown when a stored table does not fit its model class.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // The path is folded into the message; Realm keeps it apart and returns it from getPath().
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
