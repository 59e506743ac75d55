/*
 * Shows an about screen whose heading, three text blocks, app name and link target follow two
 * stored preferences. onCreate binds the views first, then wires the back and link clicks, then
 * applies the font preference and finally the language preference. The last two both write into
 * the views, so findID must run before them. The language step also picks the address kept in url,
 * which the link's click handler reads only when tapped, so a tap uses the value chosen during
 * creation.
 */
package com.cyvovia.adevarprezent1.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;

public class AboutUsActivity extends AppCompatActivity {

    ImageView imgBack;
    TextView txtAbout,txtDis1,txwebsite,txtDis2,txtappname;

    Context context;
    Resources resources;
    String LanguagePREF = "LanguagePrefs";
    String LanguageKEY = "CurrentLanguage";
    SharedPreferences sharedpreferences;
    /**
     * Target of the link click, filled in by changeLanguage; it keeps its initial value if the
     * stored language matches none of the three branches.
     */
    String url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Order matters: every later step dereferences the views that findID binds.
        findID();
        init();
        changefontstyle();
        changeLanguage();
    }

    /**
     * Reads the language preference and fills every text view; English is used when nothing is
     * stored. Headings come from the resources of the context that LocaleHelper.setLocale returns
     * for the language code. The three body blocks are HTML strings from GlobleClass, rendered
     * with Html.fromHtml so their markup shows as styled text. Each branch reads the preference
     * again rather than caching it.
     */
    private void changeLanguage() {
        sharedpreferences = getSharedPreferences(LanguagePREF,
                Context.MODE_PRIVATE);
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            // Resources are taken from the returned context, not the activity, so the R.string
            // lookups below resolve against the chosen language's values.
            context =LocaleHelper.setLocale(AboutUsActivity.this, "");
            resources = context.getResources();

            txtAbout.setText(resources.getString(R.string.about_us));
            txtDis1.setText(Html.fromHtml(GlobleClass.about_us_text_english));
            txwebsite.setText(Html.fromHtml(GlobleClass.about_us_text_english1));
            txtDis2.setText(Html.fromHtml(GlobleClass.about_us_text_english2));
            txtappname.setText(resources.getString(R.string.app_name));
            url="https://church-site.example/";


        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            context =LocaleHelper.setLocale(AboutUsActivity.this, "ru");
            resources = context.getResources();

            txtAbout.setText(resources.getString(R.string.about_us));
            txtDis1.setText(Html.fromHtml(GlobleClass.about_us_text_russian));
            txwebsite.setText(Html.fromHtml(GlobleClass.about_us_text_russian1));
            txtDis2.setText(Html.fromHtml(GlobleClass.about_us_text_russian2));
            txtappname.setText(resources.getString(R.string.app_name));
            url="https://church-site.example/";

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY,
                GlobleClass.Englishlanguage))) {
            context =LocaleHelper.setLocale(AboutUsActivity.this, "ro");
            resources = context.getResources();

            txtAbout.setText(resources.getString(R.string.about_us));
            txtDis1.setText(Html.fromHtml(GlobleClass.about_us_text_romanian));
            txwebsite.setText(Html.fromHtml(GlobleClass.about_us_text_romanian1));
            txtDis2.setText(Html.fromHtml(GlobleClass.about_us_text_romanian2));
            txtappname.setText(resources.getString(R.string.app_name));
            // Only the Romanian branch points the link at a different site than the English and
            // Russian branches.
            url="https://ministry-site.example/";
        }
    }

    /**
     * Applies the font choice that ChangeFontActivity stores in FontPrefs under CurrentFont,
     * defaulting to the system font. The system choice keeps the default family and only sets bold
     * or normal style. The other two load their faces from the app's assets: the heading, the link
     * and the app name use bold, and the body text uses regular. A stored value matching none of
     * the three leaves the layout's typefaces unchanged.
     */
    private void changefontstyle() {

        sharedpreferences = getSharedPreferences("FontPrefs",
                Context.MODE_PRIVATE);

        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont",
                GlobleClass.fontSystem))) {
            txtAbout.setTypeface(null,Typeface.BOLD);
            txtDis1.setTypeface(null,Typeface.NORMAL);
            txwebsite.setTypeface(null,Typeface.BOLD);
            txtDis2.setTypeface(null,Typeface.NORMAL);
            txtappname.setTypeface(null,Typeface.BOLD);
        } else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont",
                GlobleClass.fontSystem))) {
            txtAbout.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDis1.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Regular));
            txwebsite.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDis2.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Regular));
            txtappname.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont",
                GlobleClass.fontSystem))) {
            txtAbout.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDis1.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Regular));
            txwebsite.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDis2.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Regular));
            txtappname.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }

    }

    /**
     * Wires the back arrow to the normal back behaviour and the link text to an ACTION_VIEW intent
     * for url.
     */
    private void init() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent i =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutUsActivity.this, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });
    }

    private void findID() {
        imgBack=findViewById(R.id.imgBack);
        txtAbout=findViewById(R.id.txtAbout);
        txtDis1=findViewById(R.id.txtDis1);
        txwebsite=findViewById(R.id.txwebsite);
        txtDis2=findViewById(R.id.txtDis2);
        txtappname=findViewById(R.id.txtappname);
    }
}
