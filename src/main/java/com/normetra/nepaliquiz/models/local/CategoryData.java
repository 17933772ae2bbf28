/*
 * Realm model with getters and setters only, so each field maps to one column. Both name fields
 * may be null, and nothing here checks that they are filled.
 */
package com.normetra.nepaliquiz.models.local;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A Parse Category cached in Realm, keyed by the Parse object id.
 */
public class CategoryData extends RealmObject {
    /**
     * Primary key, so two categories with the same id can't both be stored.
     */
    @PrimaryKey
    private String categoryId;
    private String categoryName;
    private String nepaliName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getNepaliName() {
        return nepaliName;
    }

    public void setNepaliName(String nepaliName) {
        this.nepaliName = nepaliName;
    }
}
