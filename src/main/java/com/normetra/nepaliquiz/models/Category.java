/*
 * Parse object registered under the class name Category. The string constants are the keys for its
 * name, its Nepali name and its icon file.
 */
package com.normetra.nepaliquiz.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Category")
public class Category extends ParseObject {
    public static final String CATEGORY_NAME = "categoryName";
    public static final String NEPALI_NAME = "nepaliName";
    public static final String CATEGORY_ICON = "categoryIcon";

    String categoryName;
    String nepaliName;
    ParseFile categoryIcon;
}
