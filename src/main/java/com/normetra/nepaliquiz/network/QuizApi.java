package com.normetra.nepaliquiz.network;

import com.normetra.nepaliquiz.models.PostResponse;
import com.normetra.nepaliquiz.models.QuestionResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Interface for retrofit
 */
public interface QuizApi {

    /**
     * Base URL for quiz questions; QUIZ_LEARN_BASE_URL serves the blogger posts behind
     * GET_POSTS_PATH.
     */
    String QUIZ_BASE_URL = "http://quizhost.example";
    String GET_POSTS_PATH = "/posts";
    /**
     * getQuestions sends category and number as string query parameters on this path.
     */
    String QUESTION_PATH = "/api/quiz/json.php";
    String QUIZ_LEARN_BASE_URL = "https://www.googleapis.com/blogger/v3/blogs/BLOG_ID";

    /**
     * To get quiz questions from the server
     */
    @GET(QUESTION_PATH)
    void getQuestions(
            @Query("category") String category,
            @Query("number") String number,
            Callback<QuestionResponse> cb);

    /**
     * To get learn posts from blogger
     */
    @GET(GET_POSTS_PATH)
    void getLearnData(
            @Query("key") String key,
            @Query("pageToken") String pageToken,
            Callback<PostResponse> cb);
}
