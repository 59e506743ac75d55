/*
 * Runs a timed quiz over the shared question list GlobleClass.get_selected, showing one question
 * with four answers at a time. A 100 s CountDownTimer ticking every 10 ms writes the time left
 * into txtTimer. Tapping an answer scores it and sets isPaused so the timer stops, and the Next
 * button adds the elapsed part to totalsecound, starts a fresh timer and loads the next index.
 * Progress lives in static fields (index, correct and wrong counts, elapsed total, time-over
 * flag), so it outlives any single instance until clean() resets it. A run ends in
 * GameOverActivity after the last question, on Finish or when a timer reaches zero, while a double
 * back press leaves for NavigationActivity instead; labels and fonts follow the LanguagePrefs and
 * FontPrefs preferences.
 */
package com.cyvovia.adevarprezent1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;

/**
 * View references and per-screen flags are instance fields, while quiz progress is static, so each
 * new instance picks up the values a previous one left behind.
 */
public class QuestionActivity extends AppCompatActivity {

    TextView txtTimer;
    RelativeLayout loutNextQue;
    LinearLayout loutPause;
    /**
     * The four options map by position to answers 0 to 3 of the current question; setQuestion,
     * onRadioButtonClicked and the Next reset all rely on that order.
     */
    RadioButton option1, option2, option3, option4;
    TextView txtQues;
    RadioGroup radioGroup;

    /**
     * remamining counts unanswered questions for the label and drops by one per answer;
     * currentquestion indexes GlobleClass.get_selected and only the Next button advances it;
     * allquestioncount is refreshed from the list size each time setQuestion runs.
     */
    public static int remamining, currentquestion, allquestioncount;
    /**
     * Copy of the latest text written to txtTimer, refreshed by every tick of whichever timer is
     * running.
     */
    public static String lasttime = "";
    /**
     * Correct and wrong counts for the whole game, raised in onRadioButtonClicked and shown on
     * txtCorrectIncorrect.
     */
    public static int currentans = 0;
    public static int wrongans = 0;
    TextView txtremamining, txtCorrectIncorrect;
    TextView txtAns;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Localized label fragments filled by changeLanguage; they stay empty until it runs, which is
     * why onCreate builds the counter texts only after calling it.
     */
    String Tremamining = "", Tof = "", TCorrect = "", TIncorrect = "", TCorrectanswer = "";
    ImageView imgAns;
    LinearLayout loutFinish;
    /**
     * isCanceled makes any running timer stop itself on its next tick and is set by a double back
     * press and by clean; timeover becomes true only when a timer counts down to zero.
     */
    public static boolean isCanceled = false, timeover = false;
    TextView txtFinish, txtPause, txtNextQues;
    /**
     * context and resources hold the Context returned by LocaleHelper.setLocale and its resources;
     * onRadioButtonClicked reads resources for the game-over label, so changeLanguage has to have
     * set it before the last question is answered.
     */
    Context context;
    Resources resources;
    /**
     * Shared by the alert and resume dialogs; each show replaces the previous reference.
     */
    Dialog dialog;
    /**
     * True from an answer tap until the Next button accepts it; it gates both the elapsed-time sum
     * and the start of the next question's timer.
     */
    boolean isSlectedoption = false;
    TextView txtOK, txtDlogTitle, txtDlogAnwer;
    /**
     * Points at FontPrefs after changefontstyle and at LanguagePrefs after changeLanguage; both
     * dialogs read the language key through this field, so it must be left on LanguagePrefs.
     */
    SharedPreferences sharedpreferences;
    String LanguagePREF = "LanguagePrefs";
    String LanguageKEY = "CurrentLanguage";
    /**
     * Running total of elapsed quiz time in hundredths of a second: each question contributes its
     * 10000-hundredth budget minus the time left on the display when it was stopped.
     */
    public static float totalsecound=0;


    /**
     * Order matters: FindID binds the views every later step uses, and changeLanguage runs after
     * changefontstyle so sharedpreferences ends on LanguagePrefs and the label strings exist
     * before the counters below are built.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        FindID();
        Timer();
        init();
        setQuestion();
        changefontstyle();
        changeLanguage();

        // The questions not yet passed: the full list size for a new game, and fewer when the
        // activity is recreated mid-game. After that it only goes down, once per answered question.
        remamining = GlobleClass.get_selected.size() - currentquestion;
        // With 10 questions and currentquestion 3 the label is Tremamining, then " : 7 ", Tof and
        // " 10".
        txtremamining.setText(Tremamining + " : " + remamining + " " + Tof + " " + GlobleClass.get_selected.size());
        txtCorrectIncorrect.setText(TCorrect + " : " + currentans + "   " + TIncorrect + " : " + wrongans);
    }

    /**
     * Reads CurrentLanguage from LanguagePrefs, defaulting to English, and sets the locale to
     * English, Russian (ru) or Romanian (ro). It then loads the label fragments into fields and
     * sets the three button labels. If the stored value matches none of the three, no label
     * changes and resources keeps any earlier value.
     */
    private void changeLanguage() {
        sharedpreferences = getSharedPreferences(LanguagePREF, MODE_PRIVATE);
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "");
            resources = context.getResources();
            Tremamining = resources.getString(R.string.questions_remamining);
            Tof = resources.getString(R.string.of);
            TCorrect = resources.getString(R.string.correct);
            TIncorrect = resources.getString(R.string.incorrect);
            TCorrectanswer = resources.getString(R.string.correctans);
            txtPause.setText(resources.getString(R.string.pause));
            txtFinish.setText(resources.getString(R.string.finish));
            txtNextQues.setText(resources.getString(R.string.next_question));

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "ru");
            resources = context.getResources();
            Tremamining = resources.getString(R.string.questions_remamining);
            Tof = resources.getString(R.string.of);
            TCorrect = resources.getString(R.string.correct);
            TIncorrect = resources.getString(R.string.incorrect);
            TCorrectanswer = resources.getString(R.string.correctans);
            txtPause.setText(resources.getString(R.string.pause));
            txtFinish.setText(resources.getString(R.string.finish));
            txtNextQues.setText(resources.getString(R.string.next_question));
        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "ro");
            resources = context.getResources();
            Tremamining = resources.getString(R.string.questions_remamining);
            Tof = resources.getString(R.string.of);
            TCorrect = resources.getString(R.string.correct);
            TIncorrect = resources.getString(R.string.incorrect);
            TCorrectanswer = resources.getString(R.string.correctans);
            txtPause.setText(resources.getString(R.string.pause));
            txtFinish.setText(resources.getString(R.string.finish));
            txtNextQues.setText(resources.getString(R.string.next_question));
        }

    }

    /**
     * Applies the CurrentFont choice from FontPrefs, defaulting to the system font, to the timer,
     * question, counters, answer text, the three button labels and all four options. The system
     * choice keeps the default family in bold; the Gentium and Lato choices load bold faces from
     * assets with one createFromAsset call per view. An unknown value leaves the layout fonts as
     * they are.
     */
    private void changefontstyle() {
        sharedpreferences = getSharedPreferences("FontPrefs", MODE_PRIVATE);
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtTimer.setTypeface(null, Typeface.BOLD);
            txtQues.setTypeface(null, Typeface.BOLD);
            txtremamining.setTypeface(null, Typeface.BOLD);
            txtCorrectIncorrect.setTypeface(null, Typeface.BOLD);
            txtAns.setTypeface(null, Typeface.BOLD);
            txtPause.setTypeface(null, Typeface.BOLD);
            txtFinish.setTypeface(null, Typeface.BOLD);
            txtNextQues.setTypeface(null, Typeface.BOLD);

            option1.setTypeface(null, Typeface.BOLD);
            option2.setTypeface(null, Typeface.BOLD);
            option3.setTypeface(null, Typeface.BOLD);
            option4.setTypeface(null, Typeface.BOLD);

        } else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtTimer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtremamining.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtCorrectIncorrect.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtAns.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtPause.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtFinish.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtNextQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));

            option1.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            option2.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            option3.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            option4.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));

        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {

            txtTimer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtremamining.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtCorrectIncorrect.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtAns.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtPause.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtFinish.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtNextQues.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));

            option1.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            option2.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            option3.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            option4.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }
    }

    /**
     * Shows the question at currentquestion or, once the index equals the list size, opens
     * GameOverActivity and finishes. For a list of 5, index 4 is the last one shown and index 5
     * ends the game. The else branch assumes every question has at least four answers, and fills
     * option1 to option4 from answers 0 to 3 with two leading spaces.
     */
    private void setQuestion() {
        allquestioncount = GlobleClass.get_selected.size();
        if (GlobleClass.get_selected.size() == currentquestion) {
            startActivity(new Intent(QuestionActivity.this, GameOverActivity.class));
            finish();
        } else {
            txtQues.setText(GlobleClass.get_selected.get(currentquestion).getQuestion());
            option1.setText("  " + GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getReply());
            option2.setText("  " + GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getReply());
            option3.setText("  " + GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getReply());
            option4.setText("  " + GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getReply());
        }
    }

    /**
     * Wires the three bottom buttons. Finish and Next both turn the time left on txtTimer into
     * elapsed hundredths and add it to totalsecound, and Pause stops the timer and offers Resume.
     */
    private void init() {

        loutFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display holds "seconds:hundredths" of time left, frozen if an answer or
                // pause stopped the timer. For "72:40" the sum is 7240, so 10000 - 7240 = 2760
                // hundredths (27.60 s) are added before the game-over screen opens.
                String[] myData = txtTimer.getText().toString().split(":");
                totalsecound=100 * 100 - (Integer.parseInt(myData[0]) * 100 + Integer.parseInt(myData[1]))+totalsecound;
                Log.e("MAMAM", "init: "+totalsecound );
                Intent intent = new Intent(QuestionActivity.this, GameOverActivity.class);
                startActivity(intent);
                finish();
            }
        });
        loutPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isPaused makes the running timer cancel itself on its next tick, leaving
                // txtTimer and timeRemaining at the last value for the resume dialog to restart
                // from.
                isPaused = true;
                showResumeDialog(QuestionActivity.this);
            }
        });

        loutNextQue.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Only an answered question adds time: the answer tap already froze the timer, so
                // the display holds the time left when it was answered. For "9:87" that is 10000 -
                // 987 = 9013 hundredths.
                String[] myData = txtTimer.getText().toString().split(":");
                if (isSlectedoption) totalsecound=100 * 100 - (Integer.parseInt(myData[0]) * 100 + Integer.parseInt(myData[1]))+totalsecound;
                Log.e("MAMAM", "init: "+totalsecound );
                // Both flags are cleared before the new timer exists, so it does not cancel itself
                // on its first tick.
                isPaused = false;
                isCanceled = false;

                // A full 100 s budget for the next question, with the same 10 ms tick and display
                // as Timer().
                CountDownTimer countDownTimer = new CountDownTimer(100 * 1000, 10) {
                    @Override
                    public void onTick(long l) {
                        // Checked on every tick, so a pause, an answer or a double back press
                        // takes effect within about one tick, and that tick leaves the display
                        // unchanged.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {

                            // Below 10 s the text is capped at 4 characters, otherwise at 5, so
                            // two millisecond digits (hundredths) show. For example, 9 876 ms
                            // gives "9:876", shown as "9:87", and 45 050 ms gives "45:050", shown
                            // as "45:05".
                            if ((l / 1000) < 10) {

                                InputFilter[] fArray1 = new InputFilter[1];
                                fArray1[0] = new InputFilter.LengthFilter(4);
                                txtTimer.setFilters(fArray1);
                                txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                                lasttime = txtTimer.getText().toString();
                                // timeRemaining lets the resume dialog restart from exactly this
                                // point.
                                timeRemaining = l;

                            } else {
                                InputFilter[] fArray1 = new InputFilter[1];
                                fArray1[0] = new InputFilter.LengthFilter(5);
                                txtTimer.setFilters(fArray1);
                                txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                                lasttime = txtTimer.getText().toString();
                                timeRemaining = l;

                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // At expiry the display still shows the last tick, near zero; "0:01" gives
                        // 10000 - 1 = 9999 hundredths added before timeover is set and the
                        // game-over screen opens.
                        String[] myData = txtTimer.getText().toString().split(":");
                        totalsecound=100 * 100 - (Integer.parseInt(myData[0]) * 100 + Integer.parseInt(myData[1]))+totalsecound;
                        Log.e("MAMAM", "init: "+totalsecound );
                        timeover = true;
                        Intent intent = new Intent(QuestionActivity.this, GameOverActivity.class);
                        startActivity(intent);
                        finish();
                    }
                };
                // Without an answer the running timer goes on, so no second one starts.
                if (isSlectedoption) countDownTimer.start();

                // No answer yet: only a reminder dialog; the index, the options and the running
                // timer stay as they are.
                if (isSlectedoption == false) {
                    showAertDialog(QuestionActivity.this);
                } else {
                    // The index moves first so that setQuestion can detect that it has reached the
                    // list size and end the game.
                    currentquestion = currentquestion + 1;
                    isSlectedoption = false;
                    setQuestion();

                    // Undo the green and red marks, the check and the lock left by
                    // onRadioButtonClicked, so the next question starts neutral and accepts a tap.
                    option1.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    option2.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    option3.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    option4.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    radioGroup.clearCheck();
                    option1.setClickable(true);
                    option2.setClickable(true);
                    option3.setClickable(true);
                    option4.setClickable(true);
                    txtAns.setText("");
                    // Resource id 0 leaves the image view without a picture.
                    imgAns.setImageResource(0);
                }
            }
        });
    }

    /**
     * Shows a cancelable reminder to pick an answer, styled with the same font and language
     * choices as the screen, and OK only dismisses it. The language lookup goes through the
     * sharedpreferences field, so it depends on changeLanguage having pointed that field at
     * LanguagePrefs.
     */
    public void showAertDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert);
        txtOK = dialog.findViewById(R.id.txtOK);
        txtDlogTitle = dialog.findViewById(R.id.txtDlogTitle);
        txtDlogAnwer = dialog.findViewById(R.id.txtDlogAnwer);

        // Unlike changefontstyle, the font preference is read here straight from FontPrefs,
        // leaving the sharedpreferences field on LanguagePrefs for the lookup below.
        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtOK.setTypeface(null, Typeface.BOLD);
            txtDlogTitle.setTypeface(null, Typeface.BOLD);
            txtDlogAnwer.setTypeface(null, Typeface.BOLD);

        } else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtOK.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDlogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDlogAnwer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));

        } else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {

            txtOK.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDlogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDlogAnwer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));

        }

        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "");
            resources = context.getResources();
            txtOK.setText(resources.getString(R.string.ok));
            txtDlogTitle.setText(resources.getString(R.string.app_name));
            txtDlogAnwer.setText(resources.getString(R.string.please_select_anwser));

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {

            context = LocaleHelper.setLocale(QuestionActivity.this, "ru");
            resources = context.getResources();
            txtOK.setText(resources.getString(R.string.ok));
            txtDlogTitle.setText(resources.getString(R.string.app_name));
            txtDlogAnwer.setText(resources.getString(R.string.please_select_anwser));

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {

            context = LocaleHelper.setLocale(QuestionActivity.this, "ro");
            resources = context.getResources();
            txtOK.setText(resources.getString(R.string.ok));
            txtDlogTitle.setText(resources.getString(R.string.app_name));
            txtDlogAnwer.setText(resources.getString(R.string.please_select_anwser));

        }
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Written by every tick of each timer, so after a pause it holds the milliseconds left at the
     * last tick; the resume dialog starts its new timer from this value.
     */
    private long timeRemaining = 100 * 1000; // 100 seconds in milliseconds
    /**
     * Set by the Pause button and by an answer tap; every timer checks it on each tick and cancels
     * itself when it is true.
     */
    private boolean isPaused = false;

    /**
     * Shows a non-cancelable dialog, so Resume is the only way back to the quiz. Resume starts a
     * new countdown from timeRemaining, with the same tick, display and expiry handling as the
     * other timers. Font and language follow the same preferences as the alert dialog.
     */
    public void showResumeDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_resume);
        TextView txtResume = dialog.findViewById(R.id.txtResume);

        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtResume.setTypeface(null, Typeface.BOLD);

        } else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtResume.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));


        } else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {

            txtResume.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));

        }

        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "");
            resources = context.getResources();
            txtResume.setText(resources.getString(R.string.resume));

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "ru");
            resources = context.getResources();
            txtResume.setText(resources.getString(R.string.resume));

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(QuestionActivity.this, "ro");
            resources = context.getResources();
            txtResume.setText(resources.getString(R.string.resume));

        }

        txtResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = false;
                isCanceled = false;

                // Starting from timeRemaining rather than 100 s keeps the elapsed-time sum right:
                // with 63400 ms left, the display carries on just below "63:40".
                CountDownTimer countDownTimer = new CountDownTimer(timeRemaining, 10) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            if ((l / 1000) < 10) {

                                InputFilter[] fArray1 = new InputFilter[1];
                                fArray1[0] = new InputFilter.LengthFilter(4);
                                txtTimer.setFilters(fArray1);
                                txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                                lasttime = txtTimer.getText().toString();
                                timeRemaining = l;

                            } else {
                                InputFilter[] fArray1 = new InputFilter[1];
                                fArray1[0] = new InputFilter.LengthFilter(5);
                                txtTimer.setFilters(fArray1);
                                txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                                lasttime = txtTimer.getText().toString();
                                timeRemaining = l;
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        String[] myData = txtTimer.getText().toString().split(":");
                        totalsecound=100 * 100 - (Integer.parseInt(myData[0]) * 100 + Integer.parseInt(myData[1]))+totalsecound;
                        Log.e("MAMAM", "init: "+totalsecound );
                        timeover = true;
                        Intent intent = new Intent(QuestionActivity.this, GameOverActivity.class);
                        startActivity(intent);
                        finish();
                    }
                };
                countDownTimer.start();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds every view field from activity_question; it has to run first, since every other setup
     * method dereferences these fields.
     */
    private void FindID() {
        txtTimer = findViewById(R.id.txtTimer);
        loutNextQue = findViewById(R.id.loutNextQue);
        loutPause = findViewById(R.id.loutPause);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        txtQues = findViewById(R.id.txtQues);
        radioGroup = findViewById(R.id.radioGroup);
        txtremamining = findViewById(R.id.txtremamining);
        txtCorrectIncorrect = findViewById(R.id.txtCorrectIncorrect);
        txtAns = findViewById(R.id.txtAns);
        imgAns = findViewById(R.id.imgAns);
        loutFinish = findViewById(R.id.loutFinish);
        txtPause = findViewById(R.id.txtPause);
        txtFinish = findViewById(R.id.txtFinish);
        txtNextQues = findViewById(R.id.txtNextQues);
    }

    /**
     * Starts the first question's 100 s countdown at a 10 ms tick. Each tick writes the time left
     * to txtTimer, lasttime and timeRemaining unless isPaused or isCanceled is set, in which case
     * the timer cancels itself. Reaching zero adds the elapsed time to totalsecound, sets timeover
     * and opens GameOverActivity.
     */
    @SuppressLint("SetTextI18n")
    private void Timer() {
        // isCanceled is static and clean() sets it true, so it is cleared here, or this timer
        // would stop on its first tick.
        isPaused = false;
        isCanceled = false;
        CountDownTimer countDownTimer = new CountDownTimer(100 * 1000, 10) {
            @Override
            public void onTick(long l) {

                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    Log.e("NNN", "onTick: " + l / 1000);
                    // The same 4 or 5 character display rule as the Next-button timer, so the text
                    // always parses as seconds and hundredths.
                    if ((l / 1000) < 10) {

                        InputFilter[] fArray1 = new InputFilter[1];
                        fArray1[0] = new InputFilter.LengthFilter(4);
                        txtTimer.setFilters(fArray1);
                        txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                        lasttime = txtTimer.getText().toString();
                        timeRemaining = l;
                    } else {
                        InputFilter[] fArray1 = new InputFilter[1];
                        fArray1[0] = new InputFilter.LengthFilter(5);
                        txtTimer.setFilters(fArray1);
                        txtTimer.setText(l / 1000 + ":" + String.format("%03d", l % 1000));
                        lasttime = txtTimer.getText().toString();
                        timeRemaining = l;

                    }

                }
            }

            @Override
            public void onFinish() {
                String[] myData = txtTimer.getText().toString().split(":");
                totalsecound=100 * 100 - (Integer.parseInt(myData[0]) * 100 + Integer.parseInt(myData[1]))+totalsecound;
                Log.e("MAMAM", "init: "+totalsecound );
                timeover = true;
                Intent intent = new Intent(QuestionActivity.this, GameOverActivity.class);
                startActivity(intent);
                finish();

            }
        };
        countDownTimer.start();
    }

    /**
     * Handles a tap on one of the four options. The chosen answer is scored by its status, where
     * "1" marks a correct answer, then the counters, icon and explanation follow. Every answer
     * with status "1" is then painted green and all four options are locked. isPaused freezes the
     * timer so the Next button can read the time taken from txtTimer.
     */
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.option1:
                isPaused = true;
                isSlectedoption = true;

                // Correct: the explanation shown is the chosen answer's own info, in green.
                if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getStatus().equals("1")) {
                    currentans = currentans + 1;
                    imgAns.setImageResource(R.drawable.ic_correct);
                    txtAns.setText(TCorrectanswer + " : " + GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getInfo());
                    txtAns.setTextColor(Color.parseColor("#41AD49"));
                    option1.setBackgroundColor(Color.parseColor("#85CA93"));

                } else {
                    // Wrong: the chosen option turns red and the loop finds the correct answer's
                    // info to show in red; if several answers have status "1", the last one's info
                    // remains. For statuses 0, 0, 1, 0 and a tap on option1, answer 2's info is
                    // shown and the loop below paints option3 green.
                    option1.setBackgroundColor(Color.parseColor("#EAAEAE"));
                    wrongans = wrongans + 1;
                    imgAns.setImageResource(R.drawable.ic_wrong);
                    for (int i = 0; i < 4; i++) {
                        if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                            if (i == 0) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 1) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 2) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 3) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            }
                        }
                    }
                }
                // Runs after right and wrong taps alike; after a correct tap it paints the same
                // option green a second time.
                for (int i = 0; i < 4; i++) {
                    if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                        if (i == 0) {
                            option1.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 1) {
                            option2.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 2) {
                            option3.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 3) {
                            option4.setBackgroundColor(Color.parseColor("#85CA93"));
                        }
                    }
                }
                // Locking the options keeps a further tap from scoring this question again; the
                // Next button unlocks them.
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);

                break;
            // Same steps as option1, scored on answer index 1.
            case R.id.option2:
                isPaused = true;
                isSlectedoption = true;

                if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getStatus().equals("1")) {
                    currentans = currentans + 1;
                    option2.setBackgroundColor(Color.parseColor("#85CA93"));
                    imgAns.setImageResource(R.drawable.ic_correct);
                    txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getInfo());
                    txtAns.setTextColor(Color.parseColor("#41AD49"));

                } else {
                    option2.setBackgroundColor(Color.parseColor("#EAAEAE"));
                    wrongans = wrongans + 1;
                    imgAns.setImageResource(R.drawable.ic_wrong);
                    for (int i = 0; i < 4; i++) {
                        if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                            if (i == 0) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 1) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 2) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 3) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            }
                        }
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                        if (i == 0) {
                            option1.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 1) {
                            option2.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 2) {
                            option3.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 3) {
                            option4.setBackgroundColor(Color.parseColor("#85CA93"));
                        }
                    }
                }
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);

                break;
            // Same steps as option1, scored on answer index 2.
            case R.id.option3:
                isPaused = true;
                isSlectedoption = true;

                if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getStatus().equals("1")) {
                    currentans = currentans + 1;
                    option3.setBackgroundColor(Color.parseColor("#85CA93"));
                    imgAns.setImageResource(R.drawable.ic_correct);
                    txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getInfo());
                    txtAns.setTextColor(Color.parseColor("#41AD49"));

                } else {
                    wrongans = wrongans + 1;
                    option3.setBackgroundColor(Color.parseColor("#EAAEAE"));
                    imgAns.setImageResource(R.drawable.ic_wrong);
                    for (int i = 0; i < 4; i++) {
                        if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                            if (i == 0) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 1) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 2) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 3) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            }
                        }
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                        if (i == 0) {
                            option1.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 1) {
                            option2.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 2) {
                            option3.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 3) {
                            option4.setBackgroundColor(Color.parseColor("#85CA93"));
                        }
                    }
                }
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);

                break;
            // Same steps as option1, scored on answer index 3.
            case R.id.option4:
                isPaused = true;
                isSlectedoption = true;

                if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getStatus().equals("1")) {
                    currentans = currentans + 1;
                    option4.setBackgroundColor(Color.parseColor("#85CA93"));
                    imgAns.setImageResource(R.drawable.ic_correct);
                    txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getInfo());
                    txtAns.setTextColor(Color.parseColor("#41AD49"));

                } else {
                    wrongans = wrongans + 1;
                    option4.setBackgroundColor(Color.parseColor("#EAAEAE"));
                    imgAns.setImageResource(R.drawable.ic_wrong);
                    for (int i = 0; i < 4; i++) {
                        if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                            if (i == 0) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(0).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 1) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(1).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 2) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(2).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            } else if (i == 3) {
                                txtAns.setText(TCorrectanswer + " : " +GlobleClass.get_selected.get(currentquestion).getAnswer().get(3).getInfo());
                                txtAns.setTextColor(Color.parseColor("#C64D4D"));
                            }
                        }
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (GlobleClass.get_selected.get(currentquestion).getAnswer().get(i).getStatus().equals("1")) {
                        if (i == 0) {
                            option1.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 1) {
                            option2.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 2) {
                            option3.setBackgroundColor(Color.parseColor("#85CA93"));
                        } else if (i == 3) {
                            option4.setBackgroundColor(Color.parseColor("#85CA93"));
                        }
                    }
                }
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);
                option4.setClickable(false);

                break;
        }
        // Since the options are locked after a tap, this falls by one per question; onCreate
        // recomputes it from the index if the screen is rebuilt.
        remamining = remamining - 1;
        txtremamining.setText(Tremamining + " : " + remamining + " " + Tof + " " + GlobleClass.get_selected.size());
        txtCorrectIncorrect.setText(TCorrect + " : " + currentans + "   " + TIncorrect + " : " + wrongans);

        Log.e("AAA", GlobleClass.get_selected.size() - 1 + "");
        Log.e("AAA", currentquestion + "");

        // On the last question the Next label switches to the game-over text; with 5 questions
        // that happens at index 4, and the next Next tap raises the index to 5, so setQuestion
        // opens GameOverActivity.
        if (GlobleClass.get_selected.size() - 1 == currentquestion) {
            txtNextQues.setText(resources.getString(R.string.game_over));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloads the labels each time the screen returns, so a changed language preference shows
        // up, and sets sharedpreferences back to LanguagePrefs for the dialogs.
        changeLanguage();
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // A second back press within 1 s of the first cancels the running timer, opens
        // NavigationActivity and finishes the quiz. A single press only shows the hint, because
        // super.onBackPressed is never called.
        if (doubleBackToExitPressedOnce) {
            isCanceled = true;
            Intent a = new Intent(QuestionActivity.this, NavigationActivity.class);
            startActivity(a);
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(QuestionActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler posts to the current thread's looper and clears the flag after 1000 ms,
        // which sets the one-second window for the second press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 1000);
    }

    /**
     * Resets all static quiz state for a new game. The fields outlive any instance, so without
     * this reset a new QuestionActivity would continue from the old index, counts and elapsed
     * total. isCanceled is set true so any timer still ticking cancels on its next tick, and
     * Timer() clears it again when the next game's screen starts.
     */
    public static void clean() {
        remamining = 0;
        currentquestion = 0;
        allquestioncount = 0;
        lasttime = "";
        currentans = 0;
        wrongans = 0;
        isCanceled = true;
        timeover = false;
        totalsecound=0;
    }
}
