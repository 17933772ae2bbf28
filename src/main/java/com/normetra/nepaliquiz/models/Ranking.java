/*
 * Holds three leaderboards parsed from a scores JSON response: global, daily and weekly, each a
 * list of name and score pairs.
 */
package com.normetra.nepaliquiz.models;

import java.util.ArrayList;

/**
 * Json response entity for scores received
 */
public class Ranking {

    /**
     * These fields have no SerializedName annotations, so Gson matches them to JSON keys with the
     * same names.
     */
    private ArrayList<ScoreEntity> globalScores;
    private ArrayList<ScoreEntity> dailyScores;
    private ArrayList<ScoreEntity> weeklyScores;

    public ArrayList<ScoreEntity> getGlobalScores() {
        return globalScores;
    }

    public void setGlobalScores(ArrayList<ScoreEntity> globalScores) {
        this.globalScores = globalScores;
    }

    public ArrayList<ScoreEntity> getDailyScores() {
        return dailyScores;
    }

    public void setDailyScores(ArrayList<ScoreEntity> dailyScores) {
        this.dailyScores = dailyScores;
    }

    public ArrayList<ScoreEntity> getWeeklyScores() {
        return weeklyScores;
    }

    public void setWeeklyScores(ArrayList<ScoreEntity> weeklyScores) {
        this.weeklyScores = weeklyScores;
    }
}
