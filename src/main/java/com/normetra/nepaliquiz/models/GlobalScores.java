/*
 * Parse object registered as GlobalScores, pairing a player with a score held as text.
 */
package com.normetra.nepaliquiz.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("GlobalScores")
public class GlobalScores extends ParseObject {
    private ParseUser player;
    private String score;
}
