/*
 * Mutable holder with no logic. Both fields start null, and description keeps its markup, so a
 * view has to render it, for example with Html.fromHtml.
 */
package com.normetra.nepaliquiz.models;

/**
 * A post's first image URL (null when it has none) and its HTML description.
 */
public class ImageFilteredPost {
    private String photoUrl;
    private String description;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
