/*
 * Gson fills both fields by name. With no setters the object is read-only, and items stays null
 * when the response lacks an items key.
 */
package com.normetra.nepaliquiz.models;

import java.util.ArrayList;

/**
 * Json response entity for one page of blog posts
 */
public class PostResponse {
    private ArrayList<Post> items;
    /**
     * Token of the following page; null on the last page.
     */
    private String nextPageToken;

    public ArrayList<Post> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
