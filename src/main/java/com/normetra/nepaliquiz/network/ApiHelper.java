/*
 * Both getters build a new client on every call, so a caller that needs one client repeatedly
 * should keep the result. create is the one place where the endpoint is set.
 */
package com.normetra.nepaliquiz.network;

import com.normetra.nepaliquiz.utils.Constants;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit clients. The base URLs may be overridden by the system properties
 * nepaliquiz.quizBaseUrl and nepaliquiz.learnBaseUrl; BLOG_ID in either is replaced by
 * Constants.BLOG_ID.
 */
public class ApiHelper {

    /**
     * Client for the blogger posts.
     */
    public static QuizApi getQuizLearnApi() {
        // This getter is static and the quiz getter needs an ApiHelper instance. Both build the
        // same QuizApi interface against different endpoints.
        return create(System.getProperty("nepaliquiz.learnBaseUrl", QuizApi.QUIZ_LEARN_BASE_URL));
    }

    /**
     * Client for the quiz questions.
     */
    public QuizApi getApi() {
        return create(System.getProperty("nepaliquiz.quizBaseUrl", QuizApi.QUIZ_BASE_URL));
    }

    private static QuizApi create(String baseUrl) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl.replace("BLOG_ID", Constants.BLOG_ID))
                .build()
                .create(QuizApi.class);
    }
}
