/*
 * Exercises the result screen's score submission and the top-score pages against an HttpServer
 * from ScoreServer, which is started before each test and stopped after it. pointAppAt rewrites
 * the static GlobleClass URLs so that the app talks to that server. Each test then plays a short
 * game with finishGame, types a nickname and submits it. The reply arrives asynchronously, so
 * waitFor polls the real clock while draining the main looper until the screen has changed.
 */
package com.cyvovia.adevarprezent1;

import static com.cyvovia.adevarprezent1.Screens.dialog;
import static com.cyvovia.adevarprezent1.Screens.next;
import static com.cyvovia.adevarprezent1.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.activity.GameOverActivity;
import com.cyvovia.adevarprezent1.activity.NavigationActivity;
import com.cyvovia.adevarprezent1.activity.QuestionActivity;
import com.cyvovia.adevarprezent1.activity.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    private HttpServer server;

    @Before
    public void startScoreServer() throws Exception {
        // isopen is static and keeps its value from earlier tests' activities, so it is reset
        // before any screen is built.
        NavigationActivity.isopen = 0;
        // Port 0 asks for any free port; the port actually bound is read back from the server's
        // address.
        server = ScoreServer.start(0);
        pointAppAt(server.getAddress().getPort());
    }

    @After
    public void stopScoreServer() {
        server.stop(0);
    }

    private static void pointAppAt(int port) {
        // TopScoreUrl is built from BaseUrl only here; a later change to BaseUrl alone, as in the
        // error-status test, leaves TopScoreUrl unchanged.
        GlobleClass.BaseUrl = "http://127.0.0.1:" + port + "/";
        GlobleClass.TopScoreUrl = GlobleClass.BaseUrl + "webservices/eng_trivia/display_scores.php?";
    }

    /** Plays a game of the given size from the home screen, answers the first question right or not, and finishes. */
    private static GameOverActivity finishGame(int size, boolean answerFirst) throws Exception {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        QuestionActivity quiz = Screens.startGame(home, size);
        if (answerFirst) {
            quiz.findViewById(Screens.OPTIONS[Screens.correctOption(0)]).performClick();
        }
        quiz.findViewById(R.id.loutFinish).performClick();
        return next(quiz);
    }

    private static void submit(GameOverActivity result, String name) {
        ((EditText) result.findViewById(R.id.edtName)).setText(name);
        result.findViewById(R.id.btn_start).performClick();
    }

    /**
     * Checks every 20 ms for at most 10 seconds of wall-clock time. Each round idles the main
     * looper so that results posted from the network call are delivered; when the deadline passes,
     * the assertion fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void submitAndWait(GameOverActivity result, String name) throws InterruptedException {
        submit(result, name);
        // The progress dialog must be showing straight after the click, before any reply has come
        // back.
        assertTrue("the HUD shows", dialog().isShowing());
        // The nickname field being hidden is the sign that a successful reply was applied to the
        // screen.
        waitFor(() -> result.findViewById(R.id.edtName).getVisibility() == View.GONE);
    }

    @Test
    public void submitsTheScoreAndShowsThePlaceTheServerComputed() throws Exception {
        // Player1 finishes with 0 correct and Player2 with 1, so the server ranks Player2 first of
        // the two entries for the ten-question game.
        submitAndWait(finishGame(R.id.ten, false), "Player1");
        GameOverActivity result = finishGame(R.id.ten, true);
        submitAndWait(result, "Player2");

        assertFalse("the HUD is gone", dialog().isShowing());
        assertEquals(View.GONE, result.findViewById(R.id.btn_start).getVisibility());
        Spanned reply = (Spanned) ((android.widget.TextView) result.findViewById(R.id.txtDis)).getText();
        assertEquals("Thank you, Player2! You are number 1 of 2 in the game of 10 questions.", reply.toString());
        // indexOf finds the first match, so the "2" checked is the one in the name Player2, and a
        // red span must cover that character and the start of "questions".
        for (String red : new String[]{"2", "questions"}) {
            int at = reply.toString().indexOf(red);
            ForegroundColorSpan[] spans = reply.getSpans(at, at + 1, ForegroundColorSpan.class);
            assertEquals(red, Color.RED, spans[0].getForegroundColor());
        }
    }

    @Test
    public void aBlankShortOrLongNicknameShowsTheAlertAndSendsNothing() throws Exception {
        GameOverActivity result = finishGame(R.id.ten, false);
        // The first name is blank, "Anna" has 4 characters and "A name too long!" has 16, all
        // outside 5 to 15; each must bring up the alert and leave the form open.
        for (String name : new String[]{"     ", "Anna", "A name too long!"}) {
            submit(result, name);
            assertEquals("Please enter a nickname of 5 to 15 characters", text(dialog(), R.id.txtDlogAnwer));
            assertEquals(View.VISIBLE, result.findViewById(R.id.edtName).getVisibility());
        }
        // Nothing reached the server before this, so the one stored entry makes Annabel number 1
        // of 1.
        submitAndWait(result, "Annabel");
        assertTrue(text(result, R.id.txtDis), text(result, R.id.txtDis).contains("number 1 of 1"));
    }

    @Test
    public void withTheServerUnreachableTheConnectionAlertShowsInTheStoredLanguage() throws Exception {
        // Binding a ServerSocket to port 0 and closing it yields a port where nothing listens, so
        // the connection is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        pointAppAt(closed);
        Screens.storeLanguage(GlobleClass.Russianlanguage);
        GameOverActivity result = finishGame(R.id.ten, false);
        submit(result, "Игрок1");
        // Waits until the latest dialog is the alert, recognised by its txtDlogAnwer view, rather
        // than the progress dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDlogAnwer) != null);

        assertEquals("Пожалуйста, проверьте подключение к интернету", text(dialog(), R.id.txtDlogAnwer));
        assertEquals(View.VISIBLE, result.findViewById(R.id.edtName).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void anErrorStatusFromTheServerShowsTheConnectionAlertAndKeepsTheForm() throws Exception {
        // Only the submission URL gets "missing/", so the server answers that request with an
        // error status.
        GlobleClass.BaseUrl += "missing/";
        GameOverActivity result = finishGame(R.id.ten, false);
        submit(result, "Player1");
        // The progress dialog is captured before waiting, because once the alert is shown dialog()
        // returns the alert instead.
        Dialog hud = dialog();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDlogAnwer) != null);

        assertFalse("the HUD is gone", hud.isShowing());
        assertEquals("Please check your internet connection", text(dialog(), R.id.txtDlogAnwer));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void topScoresOnTheResultScreenOpenThePageOfTheGamePlayed() throws Exception {
        GameOverActivity result = finishGame(R.id.twenty, false);
        result.findViewById(R.id.loutTopScore).performClick();

        WebViewActivity page = next(result);
        // A twenty-question game in the default language is expected to give language=ENG and
        // Flag=2; the URL is the one the shadow recorded as last loaded.
        assertEquals(GlobleClass.TopScoreUrl + "language=ENG&Flag=2", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Top Score", text(page, R.id.txtTitle));
    }

    @Test
    public void theHomeScreensTopScoresDialogUsesTheChosenSizeAndLanguage() throws Exception {
        Screens.storeLanguage(GlobleClass.Romanlanguage);
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home.findViewById(R.id.loutTopScore).performClick();
        assertEquals("Vezi scorurile", text(dialog(), R.id.btn_start));
        // Fifty questions with Romanian stored give language=ROM and Flag=3.
        dialog().findViewById(R.id.fift).performClick();
        dialog().findViewById(R.id.loutstart).performClick();

        // The intent's URL and TITLE extras are checked directly, without building the web page.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobleClass.TopScoreUrl + "language=ROM&Flag=3", intent.getStringExtra("URL"));
        assertEquals("Cele mai bune scoruri", intent.getStringExtra("TITLE"));
    }
}
