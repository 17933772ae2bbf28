/*
 * Callbacks for the home menu to start a quiz or show rankings.
 */
package com.normetra.nepaliquiz.interfaces;

public interface OnHomeMenuListener {
    void onQuizStarted();
    void onRankingRequested();
}
