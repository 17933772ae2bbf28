package com.normetra.nepaliquiz.utils;

/**
 * Ranking time ranges, from widest (0, all time) to narrowest (2, today).
 */
public class RankScope {
    public static final int SCOPE_ALL_TIME = 0;
    public static final int SCOPE_THIS_WEEK = 1;
    public static final int SCOPE_TODAY = 2;
}
