/*
 * Realm model for a quiz result. It has no primary key, so saving the same quiz twice stores two
 * rows. quizId is the value that ties a result to its ReviewQuestion rows.
 */
package com.normetra.nepaliquiz.models.local;

import java.util.Date;

import io.realm.RealmObject;

/**
 * One finished quiz: its category, score and time. isSynced stays false until the score is
 * uploaded to Parse.
 */
public class QuizData extends RealmObject {
    private String category;
    /**
     * Stored as a Realm INTEGER column and read back as an int.
     */
    private int score;
    private String quizId;
    /**
     * Set by the caller; nothing here fills in the current time.
     */
    private Date createdAt;
    private boolean isSynced;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }
}
