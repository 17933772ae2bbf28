/*
 * Holds one category name, set once by the constructor and read back through getCategoryName.
 */
package com.normetra.nepaliquiz.events;

public class CategorySelectEvent {

    private String categoryName;

    public CategorySelectEvent(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
