/*
 * Gson fills the question text from key "q" and its answers from the array under "a"; nothing here
 * checks how many answers arrive or that one is marked correct.
 */
package com.cyvovia.adevarprezent1.jsonresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question and its four answers.
 */
public class Category {
    @SerializedName("q")
    private String question;
    @SerializedName("a")
    private List<Answer> answer;

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}
