/*
 * Read-only after parsing: there are no setters, so only reflection fills the fields, and a
 * missing JSON key leaves its field null.
 */
package com.normetra.nepaliquiz.models;

/**
 * One blog post as the Blogger feed sends it in "items". Gson maps the fields by name.
 */
public class Post {
    private String title;
    /**
     * The post body as HTML.
     */
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
