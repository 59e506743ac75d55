/*
 * Runs the app's home screen. After the layout is inflated it looks up the views and wires their
 * click handlers, then styles the labels from the FontPrefs file and localizes them from the
 * LanguagePrefs file. Two dialogs lead on from it. One turns a chosen game size into a Flag value
 * and opens a top-score page in WebViewActivity. The other fills the static
 * GlobleClass.get_selected_number and get_selected lists with question indices and questions for
 * the stored language, then starts QuestionActivity. The static isopen counter persists across
 * games and moves the 10- and 20-question games through successive blocks of the question list.
 */
package com.cyvovia.adevarprezent1.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;

import java.util.Collections;
import java.util.Random;

/**
 * Holds the selection state shared between the dialogs and their Start listeners. The radio-button
 * handlers write the selection strings, and the listeners read them only when Start is pressed. A
 * choice made in one opening of a dialog therefore carries over into the next opening, until
 * another button is clicked.
 */
public class NavigationActivity extends AppCompatActivity {
    /**
     * Set by the first BACK press and cleared by a Runnable 1000 ms later. A second press while it
     * is still true calls finishAffinity, which finishes this activity and the ones below it in
     * the task that share its affinity.
     */
    boolean doubleBackToExitPressedOnce = false;
    TextView txtTitle, txtAnsQues, txtTopScore, txtFreeTitle, txtFreeDes;
    ImageView rateapp;
    Dialog dialog;
    /**
     * One generator serves every index draw in showDialog, so successive games continue the same
     * random sequence. The shuffle in the "all" case does not use it.
     */
    Random random = new Random();
    /**
     * Rnumber only holds the most recent drawn index while get_selected_number is filled.
     * flagtopscore is the 1 to 4 game-size code sent to the top-score page, and onResume resets it
     * to 1.
     */
    int Rnumber, flag = 1, flagtopscore = 1;
    /**
     * Name of the preference file and key that hold the chosen language. current_language is the
     * code (ENG, RUS or ROM) written into the top-score URL. Only showTopScoreDialog sets it, when
     * the stored language matches, so otherwise it keeps "ENG" or the last code set.
     */
    String LanguagePREF = "LanguagePrefs", current_language = "ENG",LanguageKEY="CurrentLanguage";
    /**
     * Static, so it outlives this activity instance and is shared by all three languages. Each 10-
     * or 20-question game started while it is 0, 1 or 2 raises it by one. From 3 on, the draws
     * cover the whole list. Within this class it only ever increases.
     */
    public static int isopen;
    /**
     * Keys written by the two radio handlers and switched on by the two Start listeners: "ten",
     * "twenty", "fift" or "all". Both start as "ten", so pressing Start without clicking any
     * button runs the 10-question case.
     */
    String selectedradiobutton="ten",selectedradiobuttonTopscore="ten";
    LinearLayout loutTopScore, loutAnsQue, loutBibleGuide;
    ImageView imgMenu;
    /**
     * changefontstyle points this at FontPrefs, and changeLanguage then points it at
     * LanguagePrefs. Later reads of the language key use whichever file it was set to last.
     */
    SharedPreferences sharedpreferences;
    /**
     * Localized context and its resources from LocaleHelper.setLocale, replaced each time a
     * language branch runs. Strings come from these resources rather than the activity's own, so
     * the stored language applies to the texts.
     */
    Context context;
    Resources resources;
   /**
    * Titles passed as the TITLE extra to WebViewActivity. They keep these English defaults until
    * changeLanguage matches a stored language.
    */
   String tTopScore="Top Score",tFreeBible="Free Bible Guide";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // findByID must come first because the other three calls use the views it assigns.
        // changeLanguage runs after changefontstyle so that sharedpreferences is left on
        // LanguagePrefs. If the two were swapped, it would stay on FontPrefs and the dialogs would
        // look up the language key in the wrong file.
        findByID();
        init();
        changefontstyle();
        changeLanguage();
    }

    /**
     * Reads CurrentLanguage from LanguagePrefs. For English, Russian or Romanian it passes "",
     * "ru" or "ro" to LocaleHelper.setLocale, then sets the five labels and the two WebView titles
     * from the returned context's resources. The three branches differ only in the locale code. A
     * stored value matching none of them leaves the labels as the layout set them and the titles
     * unchanged. onResume also calls this, so a language chosen on another screen shows up on
     * return.
     */
    private void changeLanguage() {
        sharedpreferences = getSharedPreferences(LanguagePREF,
                Context.MODE_PRIVATE);

        // getString falls back to the English value when no language was stored, so a fresh
        // install takes the first branch.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage)))
        {
            context = LocaleHelper.setLocale(NavigationActivity.this, "");
            resources = context.getResources();
            txtTitle.setText(resources.getString(R.string.app_name));
            txtAnsQues.setText(resources.getString(R.string.answer_n_questions));
            txtTopScore.setText(resources.getString(R.string.top_n_score));
            txtFreeTitle.setText(resources.getString(R.string.free_bible_guide));
            txtFreeDes.setText(resources.getString(R.string.order_your_free_bible_study_that_guidees_you_how_to_study_the_bible_and_understand_it));
            // The titles are stored in fields and read later by the click handlers, so they follow
            // the language applied by the latest changeLanguage call.
            tTopScore=resources.getString(R.string.top_score);
            tFreeBible=resources.getString(R.string.free_bible);
        }
        else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(this, "ru");
            resources = context.getResources();
            txtTitle.setText(resources.getString(R.string.app_name));
            txtAnsQues.setText(resources.getString(R.string.answer_n_questions));
            txtTopScore.setText(resources.getString(R.string.top_n_score));
            txtFreeTitle.setText(resources.getString(R.string.free_bible_guide));
            txtFreeDes.setText(resources.getString(R.string.order_your_free_bible_study_that_guidees_you_how_to_study_the_bible_and_understand_it));
            tTopScore=resources.getString(R.string.top_score);
            tFreeBible=resources.getString(R.string.free_bible);
        }

        else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(this, "ro");
            resources = context.getResources();
            txtTitle.setText(resources.getString(R.string.app_name));
            txtAnsQues.setText(resources.getString(R.string.answer_n_questions));
            txtTopScore.setText(resources.getString(R.string.top_n_score));
            txtFreeTitle.setText(resources.getString(R.string.free_bible_guide));
            txtFreeDes.setText(resources.getString(R.string.order_your_free_bible_study_that_guidees_you_how_to_study_the_bible_and_understand_it));
            tTopScore=resources.getString(R.string.top_score);
            tFreeBible=resources.getString(R.string.free_bible);
        }
    }

    /**
     * Reads CurrentFont from FontPrefs, defaulting to the system-font value. The system choice
     * keeps the default family and only makes the five labels bold. Gentium and Lato each load a
     * bold face from the asset path held in GlobleClass. Each label gets its own createFromAsset
     * call. An unmatched value leaves the layout's typefaces in place.
     */
    private void changefontstyle() {
        sharedpreferences = getSharedPreferences("FontPrefs",
                Context.MODE_PRIVATE);
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem)))
        {
            // A null family with the BOLD style gives the default typeface in bold.
            txtTitle.setTypeface(null, Typeface.BOLD);
            txtAnsQues.setTypeface(null, Typeface.BOLD);
            txtTopScore.setTypeface(null, Typeface.BOLD);
            txtFreeTitle.setTypeface(null, Typeface.BOLD);
            txtFreeDes.setTypeface(null, Typeface.BOLD);

        }
        else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem)))
        {
            // The same asset path is used for all five labels, so they always share one face.
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtAnsQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtTopScore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtFreeTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtFreeDes.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        }
        else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem)))
        {
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtAnsQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtTopScore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtFreeTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtFreeDes.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }
    }

    /**
     * Wires the five clickable views. The free Bible guide goes straight to WebViewActivity, while
     * the top-score and question paths first open a dialog. The menu icon opens
     * NavigationMenuActivity, and rating is handed to GlobleClass.RateApp.
     */
    private void init() {
        loutBibleGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getBaseContext(),WebViewActivity.class);
                i.putExtra("URL",GlobleClass.free_bible_link);
                // tFreeBible is read at tap time, so the title carries the language applied by the
                // most recent changeLanguage call.
                i.putExtra("TITLE",tFreeBible);
                startActivity(i);
            }
        });
        loutTopScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopScoreDialog(NavigationActivity.this);
            }
        });
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished when the menu opens. Returning from the menu runs
                // onResume, which re-applies any language chosen there.
                Intent i = new Intent(NavigationActivity.this, NavigationMenuActivity.class);
                startActivity(i);
            }
        });
        loutAnsQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(NavigationActivity.this);
            }
        });
        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobleClass.RateApp(NavigationActivity.this);
            }
        });
    }

    /**
     * Assigns the activity_navigation views to the fields. It must run after setContentView, since
     * before that findViewById finds nothing and returns null.
     */
    private void findByID() {
        loutAnsQue = findViewById(R.id.loutAnsQue);
        imgMenu = findViewById(R.id.imgMenu);
        loutTopScore = findViewById(R.id.loutTopScore);
        loutBibleGuide = findViewById(R.id.loutBibleGuide);
        rateapp = findViewById(R.id.rateapp);
        txtTitle = findViewById(R.id.txtTitle);
        txtAnsQues = findViewById(R.id.txtAnsQues);
        txtTopScore = findViewById(R.id.txtTopScore);
        txtFreeTitle = findViewById(R.id.txtFreeTitle);
        txtFreeDes = findViewById(R.id.txtFreeDes);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit. The first press sets the flag, shows the toast and
        // schedules the reset. A second press before the reset runs finishAffinity. Pressing once
        // and waiting longer than a second starts the cycle again.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, here the main thread, which runs the
        // reset after 1000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1000);
    }

    /**
     * Builds the game-size dialog for the top-score page, styles and localizes its six views the
     * same way as the screen labels, and wires Start. Each call replaces the dialog field, so
     * onDestroy only sees the latest dialog. The language branch also sets current_language, which
     * the Start listener writes into the URL.
     */
    public void showTopScoreDialog(Activity activity) {
        dialog = new Dialog(activity);
        // FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes first.
        // setCancelable(true) lets BACK close the dialog without running Start.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_topscore);

        // The views are found inside the dialog's content, because these ids belong to
        // dialog_topscore rather than to the activity layout.
        TextView button = dialog.findViewById(R.id.btn_start);
        TextView text = dialog.findViewById(R.id.txtDialogQue);
        RadioButton ten = dialog.findViewById(R.id.ten);
        RadioButton twenty = dialog.findViewById(R.id.twenty);
        RadioButton fift = dialog.findViewById(R.id.fift);
        RadioButton all = dialog.findViewById(R.id.all);
        LinearLayout loutstart = dialog.findViewById(R.id.loutstart);

        // The dialogs read the font from FontPrefs and the language key through the
        // sharedpreferences field, which changeLanguage points at LanguagePrefs, so onCreate must
        // have run before either dialog opens.
        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            button.setTypeface(null, Typeface.BOLD);
            text.setTypeface(null, Typeface.BOLD);
            ten.setTypeface(null, Typeface.BOLD);
            twenty.setTypeface(null, Typeface.BOLD);
            fift.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.BOLD);
        }
        else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            // Same three-way font choice as changefontstyle, applied to the dialog's six views.
            button.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            text.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            ten.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            twenty.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            fift.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            all.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        }
        else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            button.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            text.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            ten.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            twenty.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            fift.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            all.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }

        // Besides setting the texts, each branch records the code for the URL: English gives ENG,
        // Russian RUS and Romanian ROM. An unmatched value leaves both the texts and
        // current_language as they were.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage)))
        {
            current_language="ENG";
            context=LocaleHelper.setLocale(NavigationActivity.this, "");
            resources= context.getResources();
            button.setText(resources.getString(R.string.view_scores));
            text.setText(resources.getString(R.string.what_game_do_you_want_to_view_score_for));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }
        else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            current_language="RUS";
            context=LocaleHelper.setLocale(this, "ru");
            resources= context.getResources();
            button.setText(resources.getString(R.string.view_scores));
            text.setText(resources.getString(R.string.what_game_do_you_want_to_view_score_for));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }
        else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            current_language="ROM";
            context=LocaleHelper.setLocale(this, "ro");
            resources= context.getResources();
            button.setText(resources.getString(R.string.view_scores));
            text.setText(resources.getString(R.string.what_game_do_you_want_to_view_score_for));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }
        // On Start the dialog is dismissed and the selection string becomes the Flag value: ten
        // gives 1, twenty 2, fift 3 and all 4. A string matching no case leaves flagtopscore as it
        // was, which is 1 after onResume.
        loutstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("MM", GlobleClass.get_selected.size() + "");
                dialog.dismiss();
                switch (selectedradiobuttonTopscore)
                {
                    case "twenty":
                        flagtopscore=2;
                        break;

                    case "fift":
                        flagtopscore=3;
                        break;

                    case "all":
                        flagtopscore=4;
                        break;

                    case "ten":
                      flagtopscore=1;
                }
                Log.e("NNNN", "onClick: "+flagtopscore );
                Intent i = new Intent(getBaseContext(), WebViewActivity.class);
                // Example: with Russian stored and "twenty" chosen, the extra is TopScoreUrl
                // followed by language=RUS&Flag=2. The parameters are appended as they are, with
                // no separator added, so TopScoreUrl supplies whatever comes before language=.
                i.putExtra("URL", GlobleClass.TopScoreUrl+"language="+current_language+"&Flag="+flagtopscore);

                Log.i("link", GlobleClass.TopScoreUrl+"language="+current_language+"&Flag="+flagtopscore);

                // tTopScore is the localized title set by the last changeLanguage call.
                i.putExtra("TITLE",tTopScore);
                startActivity(i);
            }
        });
        dialog.show();
    }

    /**
     * Builds the how-many-questions dialog with the same font and language handling as the
     * top-score dialog. It then wires Start to pick questions for the chosen size and language and
     * start QuestionActivity. Unlike the top-score dialog it does not set current_language.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_how_manu_q);

        TextView button = dialog.findViewById(R.id.btn_start);
        TextView text = dialog.findViewById(R.id.txtDialogQue);
        RadioButton ten = dialog.findViewById(R.id.ten);
        RadioButton twenty = dialog.findViewById(R.id.twenty);
        RadioButton fift = dialog.findViewById(R.id.fift);
        RadioButton all = dialog.findViewById(R.id.all);
        LinearLayout loutstart = dialog.findViewById(R.id.loutstart);

        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            button.setTypeface(null, Typeface.BOLD);
            text.setTypeface(null, Typeface.BOLD);
            ten.setTypeface(null, Typeface.BOLD);
            twenty.setTypeface(null, Typeface.BOLD);
            fift.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.BOLD);
        }
        else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            button.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            text.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            ten.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            twenty.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            fift.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            all.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        }
        else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem)))
        {
            button.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            text.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            ten.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            twenty.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            fift.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            all.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }

        // The Start label and the question text differ from the top-score dialog, while the four
        // size labels reuse the same strings.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage)))
        {
            context=LocaleHelper.setLocale(NavigationActivity.this, "");
            resources= context.getResources();
            button.setText(resources.getString(R.string.start));
            text.setText(resources.getString(R.string.how_many_questions_would_you_like_to_anwser));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }
        else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context=LocaleHelper.setLocale(this, "ru");
            resources= context.getResources();
            button.setText(resources.getString(R.string.start));
            text.setText(resources.getString(R.string.how_many_questions_would_you_like_to_anwser));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }

        else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context=LocaleHelper.setLocale(this, "ro");
            resources= context.getResources();
            button.setText(resources.getString(R.string.start));
            text.setText(resources.getString(R.string.how_many_questions_would_you_like_to_anwser));
            ten.setText(resources.getString(R.string._10_questions));
            twenty.setText(resources.getString(R.string._20_questions));
            fift.setText(resources.getString(R.string._50_questions));
            all.setText(resources.getString(R.string.all_questions));
        }

        // The whole selection runs inside one try. Any exception, such as an index past the end of
        // the list, is logged and QuestionActivity is not started. By then the dialog is already
        // dismissed and the static lists may be partly filled.
        loutstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the question count left over from the previous game, since the lists are
                // cleared only after this line.
                Log.e("MM", GlobleClass.get_selected.size() + "");
                dialog.dismiss();
                try {
                    // Both lists are static and shared beyond this screen, so they are emptied
                    // first. Otherwise a new game would append to the previous game's indices and
                    // questions.
                    GlobleClass.get_selected.clear();
                    GlobleClass.get_selected_number.clear();
                    // Each size case repeats the same three language branches, against
                    // english_que_list, russian_que_list or romanian_que_list, re-reading the
                    // language from sharedpreferences each time. If no language matches, nothing
                    // is added and QuestionActivity still starts with empty lists.
                    switch (selectedradiobutton) {
                        case "ten":
                            if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                // First game, while isopen is 0: 250 draws of nextInt(251) give
                                // indices 0 to 250 inclusive, and only the first 10 are used
                                // below. The draws are independent, so an index can repeat; for
                                // example, 17, 203, 17 puts question 17 in twice. A draw of 250
                                // needs a list of at least 251 questions.
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    // isopen is raised before the questions are copied, so an
                                    // exception in the copy loop still leaves it advanced.
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    // Third game: draws size - 500 indices from nextInt(size -
                                    // 500) + 500, so each index falls in 500 to size - 1. With 800
                                    // questions that is 300 draws between 500 and 799. With 500 or
                                    // fewer questions no draws happen, the get below throws, and
                                    // the catch logs it after isopen has already moved to 3.
                                    int max = GlobleClass.english_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.english_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                // Takes the first 10 drawn indices in draw order and copies the
                                // matching questions. If fewer than 10 indices were drawn, get
                                // throws and the outer catch logs it.
                                for (int i = 0; i < 10; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.english_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                // Same block scheme, applied to russian_que_list. Because isopen
                                // is shared across languages, a Russian game played after two
                                // English games starts in the third block.
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    int max = GlobleClass.russian_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.russian_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                Log.e("MAMMA", GlobleClass.russian_que_list.getCategory().size() + "size");
                                for (int i = 0; i < 10; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.russian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                // Romanian follows the same blocks as English and Russian, and
                                // advances the same shared counter.
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    int max = GlobleClass.romanian_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.romanian_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                Log.e("MAMMA", GlobleClass.romanian_que_list.getCategory().size() + "size");
                                for (int i = 0; i < 10; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.romanian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            }
                            break;

                        case "twenty":
                            if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    int max = GlobleClass.english_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.english_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                // Same selection as the ten case, including the advance of isopen,
                                // but the first 20 indices are taken. Each 250-draw block holds
                                // enough indices. The third block draws size - 500 indices, so it
                                // needs a list of at least 520 questions to reach 20.
                                for (int i = 0; i < 20; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.english_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    int max = GlobleClass.russian_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.russian_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                for (int i = 0; i < 20; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.russian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                if (isopen == 0) {
                                    for (int i = 0; i < 250; i++) {
                                        Rnumber = random.nextInt(251);
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 1) {
                                    for (int i = 250; i < 500; i++) {
                                        Rnumber = random.nextInt(251) + 250;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else if (isopen == 2) {
                                    int max = GlobleClass.romanian_que_list.getCategory().size();
                                    int min = 500;
                                    for (int i = 500; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(max - min) + min;
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                    isopen++;
                                } else {
                                    for (int i = 0; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                        Rnumber = random.nextInt(GlobleClass.romanian_que_list.getCategory().size());
                                        GlobleClass.get_selected_number.add(Rnumber);
                                        Log.e("MAMMA", Rnumber + "");
                                    }
                                }
                                for (int i = 0; i < 20; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.romanian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            }
                            break;
                        // The 50-question game ignores isopen and leaves it unchanged. It makes
                        // size draws of nextInt(size) over the whole list and uses the first 50;
                        // with 800 questions, 800 indices are drawn and 50 kept. Repeats are
                        // possible here too. With fewer than 50 questions the copy loop throws and
                        // the game does not start.
                        case "fift":
                            if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                for (int i = 0; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                    Rnumber = random.nextInt(GlobleClass.english_que_list.getCategory().size());
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                for (int i = 0; i < 50; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.english_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                for (int i = 0; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                    Rnumber = random.nextInt(GlobleClass.russian_que_list.getCategory().size());
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                for (int i = 0; i < 50; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.russian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                for (int i = 0; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                    Rnumber = random.nextInt(GlobleClass.romanian_que_list.getCategory().size());
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                for (int i = 0; i < 50; i++) {
                                    GlobleClass.get_selected.add(GlobleClass.romanian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            }
                            break;

                        case "all":
                            if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                // "all" takes every index of the list once, in shuffled order, so
                                // the game has each of the size questions once.
                                for (int i = 0; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                    Rnumber = i;
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                // Shuffling the indices 0 to size - 1 gives an order with no
                                // repeats, unlike the draws in the other cases; for example, 3
                                // questions might come out as 2, 0, 1. Collections.shuffle uses
                                // its own source of randomness, not the random field.
                                Collections.shuffle(GlobleClass.get_selected_number);
                                for (int i = 0; i < GlobleClass.english_que_list.getCategory().size(); i++) {
                                    GlobleClass.get_selected.add(GlobleClass.english_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                for (int i = 0; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                    Rnumber = i;
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                Collections.shuffle(GlobleClass.get_selected_number);
                                for (int i = 0; i < GlobleClass.russian_que_list.getCategory().size(); i++) {
                                    GlobleClass.get_selected.add(GlobleClass.russian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                for (int i = 0; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                    Rnumber = i;
                                    GlobleClass.get_selected_number.add(Rnumber);
                                    Log.e("MAMMA", Rnumber + "");
                                }
                                Collections.shuffle(GlobleClass.get_selected_number);
                                for (int i = 0; i < GlobleClass.romanian_que_list.getCategory().size(); i++) {
                                    GlobleClass.get_selected.add(GlobleClass.romanian_que_list.getCategory().get(GlobleClass.get_selected_number.get(i)));
                                }
                            }
                    }

                    // QuestionActivity.clean is called after the lists are filled and before the
                    // new activity starts. Both calls are skipped if any step above threw.
                    QuestionActivity.clean();
                    startActivity(new Intent(NavigationActivity.this, QuestionActivity.class));

                } catch (Exception e) {
                    // Only the exception message is logged. The game screen is not opened and
                    // nothing is shown to the user.
                    Log.e("ERROR", "onClick: " + e.getMessage());
                }

            }
        });
        dialog.show();

    }

    /**
     * Maps the clicked radio button's id to the top-score selection string. Only a button that is
     * now checked changes it. It takes a View as an onClick handler does, and nothing in this
     * class calls it directly.
     */
    public void onRadioButtonClickedTopscrore(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.ten:
                if (checked)
                    selectedradiobuttonTopscore = "ten";
                break;
            case R.id.twenty:
                if (checked)
                    selectedradiobuttonTopscore = "twenty";
                break;
            case R.id.fift:
                if (checked)
                    selectedradiobuttonTopscore = "fift";
                break;
            case R.id.all:
                if (checked)
                    selectedradiobuttonTopscore = "all";
                break;
        }
    }

    /**
     * Same mapping as onRadioButtonClickedTopscrore, but stored in a separate field, so the two
     * dialogs keep their choices independently. Both dialog layouts use the same ids, so which
     * field changes depends only on which handler the clicked view calls.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.ten:
                if (checked)
                    selectedradiobutton = "ten";
                break;
            case R.id.twenty:
                if (checked)
                    selectedradiobutton = "twenty";
                break;
            case R.id.fift:
                if (checked)
                    selectedradiobutton = "fift";
                break;
            case R.id.all:
                if (checked)
                    selectedradiobutton = "all";
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground. It re-applies the stored language
        // and resets the two flags to 1. The radio selection strings and isopen are not reset, so
        // they carry into the next game.
        changeLanguage();
        flag=1;
        flagtopscore=1;
        super.onResume();
    }

    /**
     * Closes a dialog that is still showing, so its window does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
