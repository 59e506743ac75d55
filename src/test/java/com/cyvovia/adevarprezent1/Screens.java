/*
 * Shared steps for the Robolectric tests: starting a game from the home screen through its size
 * dialog, finding a question's correct option, building the activity that another one started,
 * reading text from activities and dialogs, and storing a language. Dialogs are found through
 * ShadowDialog's latest dialog, so a helper that clicks inside a dialog acts on whichever one was
 * shown last.
 */
package com.cyvovia.adevarprezent1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.activity.NavigationActivity;
import com.cyvovia.adevarprezent1.activity.QuestionActivity;
import com.cyvovia.adevarprezent1.jsonresponse.Category;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: follows the app from screen to screen as Android would.
 */
final class Screens {

    /**
     * The tests use an index into this array as the index of the answer in a Category's list.
     */
    static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    private Screens() {
    }

    /** From the home screen: Answer questions, the given size, Start. */
    static QuestionActivity startGame(NavigationActivity home, int size) throws ClassNotFoundException {
        // The size button and Start are clicked in the dialog that opens after the
        // answer-questions tap.
        home.findViewById(R.id.loutAnsQue).performClick();
        dialog().findViewById(size).performClick();
        dialog().findViewById(R.id.loutstart).performClick();
        return next(home);
    }

    /** The index of the current game's question's correct answer. */
    static int correctOption(int question) {
        // Returns the first of the first four answers whose status is "1"; if none has it, the
        // test fails with an AssertionError, and a list of fewer than four answers throws from
        // get.
        Category category = GlobleClass.get_selected.get(question);
        for (int i = 0; i < 4; i++) {
            if (category.getAnswer().get(i).getStatus().equals("1")) {
                return i;
            }
        }
        throw new AssertionError("no correct answer");
    }

    /** Creates and shows the activity that the given one started last. */
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so it works only for explicit intents;
        // the unchecked cast to T means a wrong expected type fails with a ClassCastException in
        // the caller.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void storeLanguage(String language) {
        // commit writes synchronously, so an activity created next already reads the stored
        // language; the file and key are the ones the language screen writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE)
                .edit().putString("CurrentLanguage", language).commit();
    }
}
