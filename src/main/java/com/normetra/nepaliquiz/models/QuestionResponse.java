/*
 * Gson maps the JSON array named quiz onto a list of question entities, and the getter and setter
 * expose that list unchanged.
 */
package com.normetra.nepaliquiz.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 *
 * Json response entity for questions fetched
 */
public class QuestionResponse {
    @SerializedName("quiz")
    private ArrayList<QuestionEntity> questionList;

    public ArrayList<QuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<QuestionEntity> questionList) {
        this.questionList = questionList;
    }
}
