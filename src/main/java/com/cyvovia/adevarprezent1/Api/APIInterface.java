/*
 * Declares a Retrofit GET call that sends score fields as seven query parameters and returns the
 * server's reply as a string.
 */
package com.cyvovia.adevarprezent1.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {
    @GET("webservices/eng_trivia/insert_score.php")
    Call<String> getScore(@Query("language") String language, @Query("Source") String source, @Query("Name") String name, @Query("TQuestion") String totalQuestions, @Query("Time") String time, @Query("Correct") String correct, @Query("Flag") String flag);
}
