/*
 * Parse object registered as ScoreData. The constants are the keys under which a player, a quiz
 * category and a score are stored.
 */
package com.normetra.nepaliquiz.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("ScoreData")
public class ScoreData extends ParseObject {
    public static final String PLAYER = "player";
    public static final String CATEGORY = "category";
    public static final String SCORE = "score";

    private String category;
    private ParseUser player;
    private int score;
}
