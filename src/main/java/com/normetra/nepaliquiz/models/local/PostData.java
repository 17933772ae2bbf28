/*
 * Realm model for a post with getters and setters only, keyed by postId. Every String may be null,
 * the two counters default to 0, and changing a stored post has to happen inside a Realm write
 * transaction.
 */
package com.normetra.nepaliquiz.models.local;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A post stored in Realm, keyed by postId.
 */
public class PostData extends RealmObject {
    @PrimaryKey
    private String postId;
    /**
     * ProfilePostAdapter shows this text and nothing else of the post.
     */
    private String postText;
    private String postImageUrl;
    private String postImagePath;
    /**
     * Plain string; nothing here ties it to another stored row.
     */
    private String postedBy;
    /**
     * Stored values, not counted from other rows, so whatever changes likes or comments must
     * update them too.
     */
    private int likeCount;
    private int commentCount;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public String getPostImageUrl() {
        return postImageUrl;
    }

    public void setPostImageUrl(String postImageUrl) {
        this.postImageUrl = postImageUrl;
    }

    public String getPostImagePath() {
        return postImagePath;
    }

    public void setPostImagePath(String postImagePath) {
        this.postImagePath = postImagePath;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
