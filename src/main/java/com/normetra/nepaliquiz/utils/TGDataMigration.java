package com.normetra.nepaliquiz.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Helper class for realm migration
 */
public class TGDataMigration implements RealmMigration {
    /**
     * Applies no changes for any version step, so schema changes need steps added here.
     */
    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
        // no schema changes to migrate
    }
}
