/*
 * Lets the user pick English, Romanian or Russian and stores the choice in LanguagePrefs under
 * CurrentLanguage, the same key AboutUsActivity reads. onCreate restores the stored choice
 * (English if none), shows its tick and copies it into GlobleClass.currentLanguage. It then
 * commits the value again and relabels the title using resources from the context that
 * LocaleHelper.setLocale returns. Each row click repeats these steps and also sets
 * NavigationActivity.isopen to 0, which the restore in onCreate does not do. Back, from the arrow
 * or the system, always opens NavigationMenuActivity and finishes this screen.
 */
package com.cyvovia.adevarprezent1.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;

import java.util.Locale;

public class ChangeLanguageActivity extends AppCompatActivity {

    LinearLayout loutEnglish, loutRomanian,loutRussian;
    TextView txtEnglish, txtRomanian, txtRussian,txtTitle;
    ImageView imgEnglish, imgRomanian, imgRussian, imgBack;


    /**
     * Both are reassigned on every language change and are only used to look up the localized
     * title.
     */
    Context context;
    Resources resources;
    String LanguagePREF = "LanguagePrefs";
    String LanguageKEY = "CurrentLanguage";
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);


        // Must be set before the restore block below reads it; the click handlers reuse the same
        // instance.
        sharedpreferences = getSharedPreferences(LanguagePREF,
                Context.MODE_PRIVATE);

        // findID must come first, because init and the restore block both use the views it binds.
        findID();
        init();

        // Each branch calls getString again with the English default, so a missing key selects
        // English. A stored value matching none of the three leaves every tick and the title as
        // the layout defines them.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            imgEnglish.setVisibility(View.VISIBLE);
            imgRomanian.setVisibility(View.INVISIBLE);
            imgRussian.setVisibility(View.INVISIBLE);
            GlobleClass.currentLanguage=GlobleClass.Englishlanguage;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(LanguageKEY, GlobleClass.Englishlanguage);
            // commit writes synchronously, and writing back the value just read ensures the key
            // exists after the first visit.
            editor.commit();

            // The title is set from the returned context's resources, so it switches language at
            // once without recreating the activity.
            context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "");
            resources = context.getResources();

            txtTitle.setText(resources.getString(R.string.change_language));

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            imgEnglish.setVisibility(View.INVISIBLE);
            imgRomanian.setVisibility(View.INVISIBLE);
            imgRussian.setVisibility(View.VISIBLE);
            GlobleClass.currentLanguage=GlobleClass.Russianlanguage;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(LanguageKEY, GlobleClass.Russianlanguage);
            editor.commit();

            context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "ru");
            resources = context.getResources();

            txtTitle.setText(resources.getString(R.string.change_language));
        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            imgEnglish.setVisibility(View.INVISIBLE);
            imgRomanian.setVisibility(View.VISIBLE);
            imgRussian.setVisibility(View.INVISIBLE);
            GlobleClass.currentLanguage=GlobleClass.Romanlanguage;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(LanguageKEY, GlobleClass.Romanlanguage);
            editor.commit();

            context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "ro");
            resources = context.getResources();

            txtTitle.setText(resources.getString(R.string.change_language));
        }

        // Each handler mirrors its onCreate branch: one tick visible, static field and preference
        // updated, title relabelled.
        loutEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgEnglish.setVisibility(View.VISIBLE);
                imgRomanian.setVisibility(View.INVISIBLE);
                imgRussian.setVisibility(View.INVISIBLE);
                GlobleClass.currentLanguage=GlobleClass.Englishlanguage;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(LanguageKEY, GlobleClass.Englishlanguage);
                editor.commit();

                context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "");
                resources = context.getResources();

                txtTitle.setText(resources.getString(R.string.change_language));
                // Reset on every selection, including a tap on the language that is already
                // selected.
                NavigationActivity.isopen=0;

            }
        });

        loutRomanian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgEnglish.setVisibility(View.INVISIBLE);
                imgRomanian.setVisibility(View.VISIBLE);
                imgRussian.setVisibility(View.INVISIBLE);
                GlobleClass.currentLanguage=GlobleClass.Romanlanguage;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(LanguageKEY, GlobleClass.Romanlanguage);
                editor.commit();

                context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "ro");
                resources = context.getResources();

                txtTitle.setText(resources.getString(R.string.change_language));
                NavigationActivity.isopen=0;

            }
        });

        loutRussian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imgEnglish.setVisibility(View.INVISIBLE);
                imgRomanian.setVisibility(View.INVISIBLE);
                imgRussian.setVisibility(View.VISIBLE);
                GlobleClass.currentLanguage=GlobleClass.Russianlanguage;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(LanguageKEY, GlobleClass.Russianlanguage);
                editor.commit();

                context =LocaleHelper.setLocale(ChangeLanguageActivity.this, "ru");
                resources = context.getResources();

                txtTitle.setText(resources.getString(R.string.change_language));
                NavigationActivity.isopen=0;
            }
        });

    }


    private void init() {
        // Routes the arrow through the overridden onBackPressed, so both back paths end in the
        // same place.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void findID() {

        loutEnglish = findViewById(R.id.loutEnglish);
        loutRomanian = findViewById(R.id.loutRomanian);
        imgRussian = findViewById(R.id.imgRussian);

        txtEnglish = findViewById(R.id.txtEnglish);
        txtRomanian = findViewById(R.id.txtRomanian);
        txtRussian = findViewById(R.id.txtRussian);

        imgEnglish = findViewById(R.id.imgEnglish);
        imgRomanian = findViewById(R.id.imgRomanian);

        loutRussian = findViewById(R.id.loutRussian);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);

    }

    private void setLocle(String lang) {

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration config = new Configuration();

        config.locale = locale;


        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putString("My Language", lang);
        editor.apply();

    }

    public void loadLocal() {
        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);

        String language = preferences.getString("My Language", "");
        setLocle(language);

    }

    /**
     * Opens NavigationMenuActivity with a plain intent and finishes this screen instead of using
     * the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent i= new Intent(ChangeLanguageActivity.this,
                NavigationMenuActivity.class);


        startActivity(i);
        finish();
    }
}
