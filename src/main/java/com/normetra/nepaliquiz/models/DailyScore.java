/*
 * Parse object registered under the class name DailyScore, pairing a player with a score.
 */
package com.normetra.nepaliquiz.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("DailyScore")
public class DailyScore extends ParseObject {
    private ParseUser player;
    private int score;
}
