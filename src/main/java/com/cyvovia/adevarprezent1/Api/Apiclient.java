/*
 * Builds a Retrofit client on the shared base URL whose scalars converter returns responses as
 * plain strings.
 */
package com.cyvovia.adevarprezent1.Api;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Apiclient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Rebuilt on every call; the static field is overwritten each time.
        retrofit = new Retrofit.Builder().baseUrl(GlobleClass.BaseUrl).addConverterFactory(ScalarsConverterFactory.create()).build();
        return retrofit;
    }
}
