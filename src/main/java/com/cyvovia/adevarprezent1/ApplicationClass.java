/*
 * At app start, parses three bundled JSON question files from assets into shared static fields and
 * makes the application instance available statically; multidex is installed before creation.
 */
package com.cyvovia.adevarprezent1;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.jsonresponse.JsonResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class ApplicationClass extends MultiDexApplication {
    public static ApplicationClass singleton;

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        try {
            Gson gson = new Gson();
            GlobleClass.english_que_list = gson.fromJson(AssetJSONFile("english.json", this), JsonResponse.class);
            GlobleClass.romanian_que_list = gson.fromJson(AssetJSONFile("romanian.json", this), JsonResponse.class);
            GlobleClass.russian_que_list = gson.fromJson(AssetJSONFile("russian.json", this), JsonResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ApplicationClass getInstance() {
        return singleton;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, before onCreate, so secondary dex files are loaded before app
        // code runs.
        MultiDex.install(this);
    }

    public static String AssetJSONFile(String filename, Context context) throws IOException {
        InputStream inputStream = context.getAssets().open(filename);
        // Sizes the buffer from available() and reads once, then decodes the bytes with the
        // platform default charset.
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        return new String(buffer);
    }
}
