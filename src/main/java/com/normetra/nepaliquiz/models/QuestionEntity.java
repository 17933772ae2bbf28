/*
 * Read-only after Gson fills it by field name. Checking a choice means comparing its option text
 * with answer, since the class holds no answer index.
 */
package com.normetra.nepaliquiz.models;

import java.util.ArrayList;

/**
 * One quiz question as the quiz server sends it in "quiz". The answer equals the text of one of
 * the options.
 */
public class QuestionEntity {
    private String question;
    private ArrayList<String> options;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }
}
