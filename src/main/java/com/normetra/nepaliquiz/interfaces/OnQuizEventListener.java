/*
 * Callbacks for quiz flow events: a new quiz, a score review, game over and rankings.
 */
package com.normetra.nepaliquiz.interfaces;

public interface OnQuizEventListener {
    void onNewQuizRequested();
    void onReviewScore(String quizId);
    void onGameOver(String category, int total, String quizId);
    void onRankingRequested();
}
