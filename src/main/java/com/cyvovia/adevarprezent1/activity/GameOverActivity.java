/*
 * Shows the result of a finished quiz round and lets the player post it to a score server.
 * onCreate binds the views, applies the saved font and then the saved language, and init fills the
 * score sentence, counters and progress bar from static fields of QuestionActivity and wires every
 * click handler. The submit button checks the nickname, sends the score through Retrofit and, when
 * a body comes back, hides the form and shows the server's text with digits and one keyword in
 * red. A request with no body ends in a connection alert. Two preference files drive the look, and
 * the shared sharedpreferences field holds whichever was opened last.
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
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.Api.APIInterface;
import com.cyvovia.adevarprezent1.Api.Apiclient;
import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameOverActivity extends AppCompatActivity {
    /**
     * btn_start is a plain TextView that acts as the submit button. It gets a click listener in
     * init and is hidden after a successful submit.
     */
    TextView txtScore, txtCorrect, txtWrong, btn_start;
    ImageView imgmenu, imgrateapp;
    ProgressBar progressBar;
    EditText edtName;
    /**
     * Both alert methods store their new Dialog here, replacing the previous one, so each OK
     * listener dismisses whatever dialog the field holds when it is clicked.
     */
    Dialog dialog;
    /**
     * Stays 4 unless init sees a round of 10, 20 or 50 questions, which set it to 1, 2 or 3. The
     * value goes into both the top-score link and the submitted score.
     */
    int flag = 4;
    /**
     * Holds FontPrefs while changefontstyle runs and LanguagePrefs from changeLanguage onward.
     * init, the submit callback and both dialogs read the language key through this field.
     */
    SharedPreferences sharedpreferences;
    /**
     * current_language is the three-letter code sent to the server and placed in the top-score
     * link.
     */
    String LanguagePREF = "LanguagePrefs", LanguageKEY = "CurrentLanguage", current_language = "ENG";
    Resources resources;
    /**
     * Each language branch replaces context and resources with the localized context returned by
     * LocaleHelper. Strings are then read from those resources, not from the activity's own.
     */
    Context context;
    TextView txtDis, txtTitle, txtGameTitle, txtGameHome, txtGameTop, txtGameFree;
    LinearLayout loutTopScore, loutBibleGuide, loutHome;
    /**
     * These English defaults become WebView titles only when no language branch overwrites them.
     */
    String tTopScore = "Top Score", tFreeBible = "Free Bible Guide";
    APIInterface apiInterface;
    KProgressHUD kpprogress;
    String tCorrect = "", tWrong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        // The API interface is created before any listener is set, so the submit handler always
        // finds it ready.
        apiInterface = Apiclient.getClient().create(APIInterface.class);
        // Static flag on QuestionActivity. It is raised as soon as this screen is created, before
        // any view work.
        QuestionActivity.isCanceled = true;
        // findID must come first because every later step dereferences the views it binds.
        findID();
        changefontstyle();
        // changeLanguage must run after changefontstyle. Both store their preferences file in the
        // shared sharedpreferences field, and init, the submit callback and the dialogs read
        // LanguageKEY from it. In the other order the field would hold FontPrefs and no language
        // branch would match. It must also run before init, which writes tCorrect and tWrong into
        // the counters.
        changeLanguage();
        init();
    }

    /**
     * In the matching branch, loads localized strings into the static labels, the nickname hint,
     * the counter suffixes and the two WebView titles. Russian and Romanian differ from English
     * only in the locale tag passed to LocaleHelper; English passes an empty tag.
     */
    private void changeLanguage() {
        sharedpreferences = getSharedPreferences(LanguagePREF, Context.MODE_PRIVATE);
        // A missing language key falls back to English. A stored value that matches none of the
        // three leaves the layout's default texts, keeps current_language at "ENG" and leaves
        // tCorrect and tWrong empty, so the counters show bare numbers.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            current_language = "ENG";
            context = LocaleHelper.setLocale(GameOverActivity.this, "");
            resources = context.getResources();
            tCorrect = resources.getString(R.string.correct);
            tWrong = resources.getString(R.string.wrong);
            btn_start.setText(resources.getString(R.string.submit));
            txtDis.setText(resources.getString(R.string.to_submit_your_score_and_see_how_you_did_in_n_comparison_with_others_please_type_a_n_nickname_below_and_save));
            txtTitle.setText(resources.getString(R.string.game_over));
            txtGameTitle.setText(resources.getString(R.string.game_over_god_bless_you));
            txtGameHome.setText(resources.getString(R.string.home));
            txtGameTop.setText(resources.getString(R.string.top_scores));
            txtGameFree.setText(resources.getString(R.string.free_bible_n_guide));
            edtName.setHint(resources.getString(R.string.enter_nick_name));

            tTopScore = resources.getString(R.string.top_score);
            tFreeBible = resources.getString(R.string.free_bible);

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            current_language = "RUS";
            context = LocaleHelper.setLocale(GameOverActivity.this, "ru");
            resources = context.getResources();
            tCorrect = resources.getString(R.string.correct);
            tWrong = resources.getString(R.string.wrong);

            btn_start.setText(resources.getString(R.string.submit));
            txtDis.setText(resources.getString(R.string.to_submit_your_score_and_see_how_you_did_in_n_comparison_with_others_please_type_a_n_nickname_below_and_save));
            txtTitle.setText(resources.getString(R.string.game_over));
            txtGameTitle.setText(resources.getString(R.string.game_over_god_bless_you));
            txtGameHome.setText(resources.getString(R.string.home));
            txtGameTop.setText(resources.getString(R.string.top_scores));
            txtGameFree.setText(resources.getString(R.string.free_bible_n_guide));
            edtName.setHint(resources.getString(R.string.enter_nick_name));

            tTopScore = resources.getString(R.string.top_score);
            tFreeBible = resources.getString(R.string.free_bible);
        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            current_language = "ROM";
            context = LocaleHelper.setLocale(GameOverActivity.this, "ro");
            resources = context.getResources();
            tCorrect = resources.getString(R.string.correct);
            tWrong = resources.getString(R.string.wrong);

            btn_start.setText(resources.getString(R.string.submit));
            txtDis.setText(resources.getString(R.string.to_submit_your_score_and_see_how_you_did_in_n_comparison_with_others_please_type_a_n_nickname_below_and_save));
            txtTitle.setText(resources.getString(R.string.game_over));
            txtGameTitle.setText(resources.getString(R.string.game_over_god_bless_you));
            txtGameHome.setText(resources.getString(R.string.home));
            txtGameTop.setText(resources.getString(R.string.top_scores));
            txtGameFree.setText(resources.getString(R.string.free_bible_n_guide));
            edtName.setHint(resources.getString(R.string.enter_nick_name));

            tTopScore = resources.getString(R.string.top_score);
            tFreeBible = resources.getString(R.string.free_bible);
        }
        Log.e("MMM", "changeLanguage: " + tCorrect);
    }

    /**
     * Opens FontPrefs into the shared field and styles the eleven text views. A missing
     * CurrentFont key counts as the system font, which sets the default typeface in bold. Gentium
     * and Lato load a bold face from assets, with one createFromAsset call per view. An unknown
     * stored font leaves the layout's typefaces unchanged.
     */
    private void changefontstyle() {
        sharedpreferences = getSharedPreferences("FontPrefs", Context.MODE_PRIVATE);
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtScore.setTypeface(null, Typeface.BOLD);
            txtCorrect.setTypeface(null, Typeface.BOLD);
            txtWrong.setTypeface(null, Typeface.BOLD);
            btn_start.setTypeface(null, Typeface.BOLD);
            txtDis.setTypeface(null, Typeface.BOLD);
            txtTitle.setTypeface(null, Typeface.BOLD);
            txtGameTitle.setTypeface(null, Typeface.BOLD);
            txtGameHome.setTypeface(null, Typeface.BOLD);
            txtGameTop.setTypeface(null, Typeface.BOLD);
            txtGameFree.setTypeface(null, Typeface.BOLD);
            edtName.setTypeface(null, Typeface.BOLD);
        } else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtScore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtCorrect.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtWrong.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            btn_start.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDis.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtGameTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtGameHome.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtGameTop.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtGameFree.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            edtName.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtScore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtCorrect.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtWrong.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            btn_start.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDis.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtGameTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtGameHome.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtGameTop.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtGameFree.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            edtName.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }
    }

    /**
     * Reads the round's results from QuestionActivity's static fields, so it depends on those
     * fields still holding the finished round when this screen opens.
     */
    private void init() {
        // Maps the round size to flag: 10 gives 1, 20 gives 2 and 50 gives 3. Any other count,
        // such as 15, keeps the default 4.
        if (QuestionActivity.allquestioncount == 10) {
            flag = 1;
        } else if (QuestionActivity.allquestioncount == 20) {
            flag = 2;
        } else if (QuestionActivity.allquestioncount == 50) {
            flag = 3;
        }
        Log.e("AAAA", "init: " + QuestionActivity.timeover);

        // The score sentence is assembled from literal text for each language, not from string
        // resources. If the stored language matches none of the three, txtScore keeps its layout
        // text.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            if (QuestionActivity.timeover) {
                // totalsecound is a float, so a count of 1234 shows as 12.34 seconds. The submit
                // call sends this same division.
                txtScore.setText("Your score is " + QuestionActivity.currentans + " out of " + QuestionActivity.allquestioncount + " in " + QuestionActivity.totalsecound / 100 + " seconds");
            } else {
                txtScore.setText("Your score is " + QuestionActivity.currentans + " out of " + QuestionActivity.allquestioncount + " in " + QuestionActivity.totalsecound / 100 + " seconds");
            }
        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            if (QuestionActivity.timeover) {
                txtScore.setText("ваш счет " + QuestionActivity.currentans + " снаружи " + QuestionActivity.allquestioncount + " в " + QuestionActivity.totalsecound / 100 + " секунды");
            } else {
                txtScore.setText("ваш счет " + QuestionActivity.currentans + " снаружи " + QuestionActivity.allquestioncount + " в " + QuestionActivity.totalsecound / 100 + " секунды");
            }

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            if (QuestionActivity.timeover) {
                txtScore.setText("Scorul tau este " + QuestionActivity.currentans + " din " + QuestionActivity.allquestioncount + " în " + QuestionActivity.totalsecound / 100 + " secunde");
            } else {
                txtScore.setText("Scorul tau este " + QuestionActivity.currentans + " din " + QuestionActivity.allquestioncount + " în " + QuestionActivity.totalsecound / 100 + " secunde");
            }
        }
        // Cleared right after it is read, so the next check of this static flag starts from false.
        QuestionActivity.timeover = false;
        // Each counter shows the number, a space, then the localized label: 7 right answers give
        // "7 " followed by the correct label.
        txtCorrect.setText(QuestionActivity.currentans + " " + tCorrect);
        txtWrong.setText(QuestionActivity.wrongans + " " + tWrong);
        // The bar's maximum is the number of questions reached and its progress is the number
        // answered correctly. With 10 reached and 7 right, it is 70 percent full.
        progressBar.setMax(QuestionActivity.currentquestion);
        progressBar.setProgress(QuestionActivity.currentans);

        loutTopScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getBaseContext(), WebViewActivity.class);
                // The link is built when the click happens, from current_language and flag. For
                // English and a 20-question round it ends in "language=ENG&Flag=2". TopScoreUrl
                // must end where a query parameter can begin, because "language=" is appended
                // directly.
                in.putExtra("URL", GlobleClass.TopScoreUrl + "language=" + current_language + "&Flag=" + flag);
                Log.i("link", GlobleClass.TopScoreUrl + "language=" + current_language + "&Flag=" + flag);
                in.putExtra("TITLE", tTopScore);
                startActivity(in);
            }
        });

        // Opens the main navigation screen and finishes this one, so Back from there does not
        // return to the results.
        loutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getBaseContext(), NavigationActivity.class);
                startActivity(in);
                finish();
            }
        });

        // Opens the guide link in the same WebView screen. This activity is not finished, so Back
        // returns here.
        loutBibleGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getBaseContext(), WebViewActivity.class);
                in.putExtra("URL", GlobleClass.free_bible_link);
                in.putExtra("TITLE", tFreeBible);
                startActivity(in);
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts a nickname that is not blank after trimming and whose untrimmed length
                // is 5 to 15 characters. "abcd" fails on length, five spaces fail the blank test,
                // and "  ab  " passes at length 6. The untrimmed text is what gets sent.
                if (!edtName.getText().toString().trim().equals("") && edtName.getText().toString().length() >= 5 && edtName.getText().toString().length() <= 15) {
                    // The indeterminate spinner stays up until onResponse or onFailure dismisses
                    // it.
                    kpprogress = KProgressHUD.create(GameOverActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setMaxProgress(100)
                            .show();
                    Log.e("MMMM", String.valueOf(QuestionActivity.totalsecound / 100));
                    // Every argument goes as a string: language code, the literal platform name,
                    // nickname, question count, elapsed seconds, right answers and flag. The reply
                    // body is read as a String.
                    apiInterface.getScore(current_language, "Android", edtName.getText().toString(), String.valueOf(QuestionActivity.allquestioncount), String.valueOf(QuestionActivity.totalsecound / 100), String.valueOf(QuestionActivity.currentans), String.valueOf(flag)).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Log.e("AAAA", "call ==> " + call.request().url());
                            // A reply with an error status has no body; it counts as a failed
                            // request.
                            if (response.body() == null) {
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }
                            // Hiding the field and the button removes the way to submit this round
                            // again from this screen.
                            edtName.setVisibility(View.GONE);
                            btn_start.setVisibility(View.GONE);
                            Log.e("MMM onResponse: ", response.body());
                            // Digits and the word "questions" in the server reply are shown in red
                            if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                current_language = "ENG";
                                context = LocaleHelper.setLocale(GameOverActivity.this, "");
                                resources = context.getResources();

                                // Each digit gets its own red font tag, so "10" becomes two tags.
                                // Every other character is copied as is and is later parsed as
                                // HTML by Html.fromHtml.
                                StringBuffer stringBuffer = new StringBuffer();
                                for(int i=0;i<response.body().length();i++){
                                    if(Character.isDigit(response.body().charAt(i))){
                                        stringBuffer.append("<font color='#FF0000'>" + response.body().charAt(i) + "</font>") ;
                                    } else  stringBuffer.append(response.body().charAt(i)) ;

                                    Log.e("NNNN",stringBuffer.toString());

                                    // txtDis is rewritten on each pass of the loop, and the last
                                    // pass holds the whole converted reply. The keyword is
                                    // replaced after the digit tags are built, so it is matched as
                                    // plain text.
                                    txtDis.setText(Html.fromHtml(stringBuffer.toString().replace("questions", "<font color='#FF0000'>questions</font>")));
                                }
                            } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                current_language = "RUS";
                                context = LocaleHelper.setLocale(GameOverActivity.this, "ru");
                                resources = context.getResources();

                                StringBuffer stringBuffer = new StringBuffer();
                                for(int i=0;i<response.body().length();i++){
                                    if(Character.isDigit(response.body().charAt(i))){
                                        stringBuffer.append("<font color='#FF0000'>" + response.body().charAt(i) + "</font>") ;
                                    } else  stringBuffer.append(response.body().charAt(i)) ;

                                    Log.e("NNNN",stringBuffer.toString());

                                    // Same conversion as the English branch, with the Russian word
                                    // highlighted instead.
                                    txtDis.setText(Html.fromHtml(stringBuffer.toString().replace("вопросов", "<font color='#FF0000'>вопросов</font>")));
                                }

                            } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
                                current_language = "ROM";
                                context = LocaleHelper.setLocale(GameOverActivity.this, "ro");
                                resources = context.getResources();

                                StringBuffer stringBuffer = new StringBuffer();
                                for(int i=0;i<response.body().length();i++){
                                    if(Character.isDigit(response.body().charAt(i))){
                                        stringBuffer.append("<font color='#FF0000'>" + response.body().charAt(i) + "</font>") ;
                                    } else  stringBuffer.append(response.body().charAt(i)) ;

                                    Log.e("NNNN",stringBuffer.toString());

                                    // Same conversion again, highlighting the Romanian word.
                                    txtDis.setText(Html.fromHtml(stringBuffer.toString().replace("întrebări", "<font color='#FF0000'>întrebări</font>")));
                                }

                            }
                            // The spinner is dismissed only after the text is set, so it covers
                            // the whole update.
                            if (kpprogress.isShowing() && kpprogress != null) {
                                kpprogress.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (kpprogress.isShowing() && kpprogress != null) {
                                kpprogress.dismiss();
                            }
                            // Retrofit calls onFailure when no response arrives or the body cannot
                            // be converted, and onResponse hands on a reply with an error status.
                            // Either way nothing was stored, so the form stays for another try.
                            showInternetAertDialog(GameOverActivity.this);
                        }
                    });
                } else {
                    // A nickname that fails the check opens the nickname alert, and no request is
                    // sent.
                    showAertDialog(GameOverActivity.this);
                }
            }
        });
        // Leaves for the navigation menu and finishes this activity, as the home button does, but
        // opens a different screen.
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameOverActivity.this, NavigationMenuActivity.class));
                finish();
            }
        });

        imgrateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is handled entirely by GlobleClass.RateApp, given this activity.
                GlobleClass.RateApp(GameOverActivity.this);
            }
        });
    }


    /**
     * Builds a titleless, cancelable alert asking for a valid nickname. Fonts are read straight
     * from FontPrefs because the shared field holds LanguagePrefs after onCreate, while the
     * language test uses that field. If the language matches none of the three, the dialog keeps
     * its layout texts.
     */
    public void showAertDialog(final Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert);
        TextView btnOk = dialog.findViewById(R.id.txtOK);
        TextView txtDialogTitle = dialog.findViewById(R.id.txtDlogTitle);
        TextView txtDialogAnswer = dialog.findViewById(R.id.txtDlogAnwer);
        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(null, Typeface.BOLD);
            txtDialogTitle.setTypeface(null, Typeface.BOLD);
            txtDialogAnswer.setTypeface(null, Typeface.BOLD);
        } else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        } else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }

        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.enter_name_alert));
        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "ru");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.enter_name_alert));
        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "ro");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.enter_name_alert));
        }

        // Closes the dialog currently held in the field, which is the one most recently built by
        // either alert method.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same layout as the nickname alert but shows the connection message under the app
     * name.
     */
    public void showInternetAertDialog(final Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert);
        TextView btnOk = dialog.findViewById(R.id.txtOK);
        TextView txtDialogTitle = dialog.findViewById(R.id.txtDlogTitle);
        TextView txtDialogAnswer = dialog.findViewById(R.id.txtDlogAnwer);
        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(null, Typeface.BOLD);
            txtDialogTitle.setTypeface(null, Typeface.BOLD);
            txtDialogAnswer.setTypeface(null, Typeface.BOLD);
        } else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        } else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }

        // Only the message resource differs from the nickname alert; the title and button use the
        // same strings.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));
        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "ru");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));
        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(GameOverActivity.this, "ro");
            resources = context.getResources();
            btnOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Binds every view field from activity_game_over. An id missing from that layout leaves its
     * field null, and the first call through it then throws.
     */
    private void findID() {
        imgmenu = findViewById(R.id.imgmenu);
        imgrateapp = findViewById(R.id.imgrateapp);
        txtScore = findViewById(R.id.txtScore);
        txtCorrect = findViewById(R.id.txtCorrect);
        txtWrong = findViewById(R.id.txtWrong);
        progressBar = findViewById(R.id.progressBar);
        btn_start = findViewById(R.id.btn_start);
        edtName = findViewById(R.id.edtName);
        txtDis = findViewById(R.id.txtDis);
        loutTopScore = findViewById(R.id.loutTopScore);
        loutBibleGuide = findViewById(R.id.loutBibleGuide);
        loutHome = findViewById(R.id.loutHome);
        txtTitle = findViewById(R.id.txtTitle);
        txtGameTitle = findViewById(R.id.txtGameTitle);
        txtGameHome = findViewById(R.id.txtGameHome);
        txtGameTop = findViewById(R.id.txtGameTop);
        txtGameFree = findViewById(R.id.txtGameFree);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base class has handled Back. totalsecound is zeroed only on this path, so
        // leaving through the home or menu buttons keeps the stored time.
        QuestionActivity.totalsecound = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
