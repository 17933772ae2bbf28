/*
 * Converts a locally stored QuizData result into a ScoreData for upload, keyed "score", "category"
 * and "player".
 */
package com.normetra.nepaliquiz.utils;

import com.parse.ParseUser;
import com.normetra.nepaliquiz.models.ScoreData;
import com.normetra.nepaliquiz.models.local.QuizData;

public class ParseDataHelper {
    private int score;
    private String category;
    private ParseUser player;

    public ParseDataHelper(int score, String category, ParseUser parseUser) {
        this.score = score;
        this.category = category;
        this.player = parseUser;
    }

    public static final ScoreData fromRealm(QuizData quizData) {
        ScoreData scoreData = new ScoreData();
        scoreData.put("score", quizData.getScore());
        scoreData.put("category", quizData.getCategory());
        // The method is static, so it uses no instance's player and tags the score with the user
        // signed in at call time.
        scoreData.put("player", ParseUser.getCurrentUser());
        return scoreData;
    }
}
