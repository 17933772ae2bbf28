/*
 * Plain mutable holder with no validation: resource starts at 0 and packageName at null until the
 * setters run.
 */
package com.normetra.nepaliquiz.models;

/**
 * One promoted app: the drawable shown on home and the package its store page opens.
 */
public class AppPromo {
    private int resource;
    private String packageName;

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
