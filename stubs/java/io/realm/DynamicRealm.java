/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library. Only the type exists, for RealmMigration.migrate;
 * the stand-in never makes one.
 */
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
