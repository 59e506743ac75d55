package com.cyvovia.adevarprezent1.Utility;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a Context whose resources speak the given language: "" for the default (English) strings,
 * "ro" or "ru" for the translated ones.
 */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config);
    }
}
