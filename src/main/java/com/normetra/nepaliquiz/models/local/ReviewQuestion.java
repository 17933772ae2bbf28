/*
 * Realm model for one reviewed question, with no primary key. All questions of one quiz share the
 * same quizId, and that shared value links them to the quiz's QuizData row.
 */
package com.normetra.nepaliquiz.models.local;

import io.realm.RealmObject;

/**
 * One answered (or unanswered) question of a quiz, found again by quizId for the review.
 */
public class ReviewQuestion extends RealmObject {
    private String question;
    private String quizId;
    private String correct;
    private String selected;
    /**
     * Stored apart from correct and selected and set by the caller; nothing here compares the two
     * strings.
     */
    private boolean isCorrect;
    /**
     * An int stored per question; nothing here adds these up into a quiz total.
     */
    private int score;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
