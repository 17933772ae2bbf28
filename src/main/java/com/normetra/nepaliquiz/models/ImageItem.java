/*
 * Mutable holder with no logic. Both paths are plain strings, never checked against the file
 * system, and start null until set.
 */
package com.normetra.nepaliquiz.models;

/**
 * One device image: the file path and its thumbnail path (null when there is none).
 */
public class ImageItem {
    private String file;
    private String thumb;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
