/*
 * One leaderboard row read from JSON: a player name and its points, with the points kept as a
 * string as received.
 */
package com.normetra.nepaliquiz.models;

/**
 * Json response entity for scores fetched
 */
public class ScoreEntity {
    private String name;
    private String scorePoints;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScorePoints() {
        return scorePoints;
    }

    public void setScorePoints(String scorePoints) {
        this.scorePoints = scorePoints;
    }
}
