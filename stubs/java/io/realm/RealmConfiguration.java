/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Names the store: a file called name in the app's files dir. The stand-in never runs a
 * migration; schemaVersion and migration are taken and not used.
 */
public class RealmConfiguration {

    private final String path;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.folder, builder.name).getAbsolutePath();
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return path;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private boolean deleteRealmIfMigrationNeeded;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * A null or empty name is accepted here, and a null one only fails later as a
         * NullPointerException in new File; Realm refuses both with IllegalArgumentException.
         */
        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
