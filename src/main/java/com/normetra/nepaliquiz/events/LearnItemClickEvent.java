/*
 * Bundles what a click on a learn item reports: the clicked Post, its description text, the
 * clicked View and an image URL, all fixed at construction.
 */
package com.normetra.nepaliquiz.events;

import android.view.View;

import com.normetra.nepaliquiz.models.Post;

public class LearnItemClickEvent {

    private Post post;

    private String imageUrl;

    private View view;

    private String description;

    /**
     * The argument order (post, description, view, imageUrl) differs from the field order, so
     * callers must pass the description second and the image URL last.
     */
    public LearnItemClickEvent(Post post, String description, View view, String imageUrl){
        this.post=post;
        this.view=view;
        this.imageUrl=imageUrl;
        this.description=description;
    }

    public Post getPost() {
        return post;
    }

    public View getView() {
        return view;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}
