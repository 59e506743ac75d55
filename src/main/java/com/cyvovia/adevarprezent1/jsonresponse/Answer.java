package com.cyvovia.adevarprezent1.jsonresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One answer: its text, status "1" when it is the correct one and "0" otherwise, and the info
 * shown as the correct answer.
 */
public class Answer {
    @SerializedName("r")
    private String reply;
    @SerializedName("s")
    private String status;
    @SerializedName("i")
    private String info;

    public String getReply() {
        return reply;
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
