/*
 * Shared constants: intent extra keys prefixed with the app package, a blog id, and
 * QUESTION_COUNT, the number of distinct indexes RandomHelper.getQuestionIndexList returns.
 */
package com.normetra.nepaliquiz.utils;

public class Constants {
    public static final String BLOG_ID = "8490921236748187504";
    public static final int QUESTION_COUNT = 10;
    public static final String QUIZ_CATEGORY_EXTRA = "com.normetra.nepaliquiz.QUIZ_CATEGORY_EXTRA";
    public static final String QUIZ_ID_EXTRA = "com.normetra.nepaliquiz.QUIZ_ID_EXTRA";
    public static String EXTRA_ID = "com.normetra.nepaliquiz.EXTRA_UKHAN_ID";
}
