/*
 * Drives whole quiz games in Robolectric. Each test opens the home screen, starts a game of a
 * chosen size through Screens.startGame, then taps options, Next, Finish, Pause or back while
 * advancing the main looper's clock to move the quiz timer. The assertions read the game's
 * questions and correct answers from the static GlobleClass.get_selected and the static fields of
 * QuestionActivity and NavigationActivity. State kept in those statics carries from one game to
 * the next within a test, and the bank-range test relies on that. The result screen is reached
 * with Screens.next, which builds whichever activity the quiz started last.
 */
package com.cyvovia.adevarprezent1;

import static com.cyvovia.adevarprezent1.Screens.OPTIONS;
import static com.cyvovia.adevarprezent1.Screens.correctOption;
import static com.cyvovia.adevarprezent1.Screens.dialog;
import static com.cyvovia.adevarprezent1.Screens.next;
import static com.cyvovia.adevarprezent1.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.activity.GameOverActivity;
import com.cyvovia.adevarprezent1.activity.NavigationActivity;
import com.cyvovia.adevarprezent1.activity.QuestionActivity;
import com.cyvovia.adevarprezent1.jsonresponse.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private NavigationActivity home;

    @Before
    public void openHome() {
        // Static, like the app's own: it outlives one test's activities.
        NavigationActivity.isopen = 0;
        // A fresh home screen per test; setup runs it through create, start and resume so its
        // buttons can be clicked.
        home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    private QuestionActivity start(int size) throws Exception {
        return Screens.startGame(home, size);
    }

    /**
     * The cast to ColorDrawable assumes the quiz colours an answered option with a plain colour;
     * any other background drawable makes the test fail with a ClassCastException.
     */
    private static int background(QuestionActivity quiz, int option) {
        return ((ColorDrawable) quiz.findViewById(OPTIONS[option]).getBackground()).getColor();
    }

    /**
     * Deletes every non-digit and parses the rest, so "Question 37" gives 37; any other digits in
     * the text would be joined onto the number.
     */
    private static int number(Category category) {
        return Integer.parseInt(category.getQuestion().replaceAll("\\D", ""));
    }

    /** The time that the result screen's score line gives. */
    private static float seconds(GameOverActivity result) {
        // The greedy ".* in " strips everything up to the last " in ", and " seconds" is dropped,
        // so "Your score is 10 out of 10 in 6.04 seconds" leaves "6.04".
        return Float.parseFloat(text(result, R.id.txtScore).replaceAll(".* in | seconds", ""));
    }

    @Test
    public void playsATenQuestionGameToTheResultScreen() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        assertEquals("Questions remaining : 10 of 10", text(quiz, R.id.txtremamining));
        // Each turn checks the shown question against get_selected, taps the option whose status
        // is "1", checks its green mark, the info line and the running count, then taps Next.
        for (int q = 0; q < 10; q++) {
            assertEquals(GlobleClass.get_selected.get(q).getQuestion(), text(quiz, R.id.txtQues));
            assertTrue(text(quiz, R.id.txtQues).startsWith("Question "));
            int right = correctOption(q);
            quiz.findViewById(OPTIONS[right]).performClick();
            assertEquals(Color.parseColor("#85CA93"), background(quiz, right));
            assertEquals("Correct answer : " + GlobleClass.get_selected.get(q).getAnswer().get(right).getInfo(),
                    text(quiz, R.id.txtAns));
            assertEquals("Correct : " + (q + 1) + "   Incorrect : 0", text(quiz, R.id.txtCorrectIncorrect));
            quiz.findViewById(R.id.loutNextQue).performClick();
        }
        // After the tenth Next the quiz finishes itself instead of showing another question, and
        // the intent it started last is the result screen.
        assertTrue(quiz.isFinishing());

        GameOverActivity result = next(quiz);
        assertTrue(text(result, R.id.txtScore).startsWith("Your score is 10 out of 10 in "));
        assertEquals("10 Correct", text(result, R.id.txtCorrect));
        assertEquals("0 Wrong", text(result, R.id.txtWrong));
        ProgressBar bar = result.findViewById(R.id.progressBar);
        // The bar's maximum is the game size and its progress the number correct.
        assertEquals(10, bar.getMax());
        assertEquals(10, bar.getProgress());
    }

    @Test
    public void nextWithoutAnAnswerShowsTheAlertAndStays() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        String question = text(quiz, R.id.txtQues);
        // Five seconds pass before the unanswered Next, so this time must later appear in the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        quiz.findViewById(R.id.loutNextQue).performClick();

        assertEquals("Please select an answer", text(dialog(), R.id.txtDlogAnwer));
        assertEquals(question, text(quiz, R.id.txtQues));
        // currentquestion staying 0 shows the quiz did not advance past the first question.
        assertEquals(0, QuestionActivity.currentquestion);
        assertNull(shadowOf(quiz).getNextStartedActivity());

        // The one clock goes on, and the time until the answer counts once.
        dialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String timer = text(quiz, R.id.txtTimer);
        // The timer counts down from 100 seconds: five seconds before the alert and one after
        // leave 94 or 93, depending on where a tick falls.
        assertTrue(timer, timer.startsWith("93:") || timer.startsWith("94:"));
        quiz.findViewById(OPTIONS[correctOption(0)]).performClick();
        quiz.findViewById(R.id.loutFinish).performClick();
        // Five seconds plus one give 6 in the result, with 0.2 of slack for tick rounding.
        assertEquals(6, seconds(next(quiz)), 0.2);
    }

    @Test
    public void theResultTimeIsTheTimeSpentOnTheQuestions() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        // The assertions expect the clock to stop when an option is tapped and to start again at
        // 100 on the next question. So 5.05 s on question one plus 54.95 s on question two give 60
        // s, the 1 s between answering and Next is left out, and the timer reads 100 − 54.95 =
        // 45.05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5050));
        quiz.findViewById(OPTIONS[correctOption(0)]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        quiz.findViewById(R.id.loutNextQue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(54950));
        String timer = text(quiz, R.id.txtTimer);
        // A length of 5 requires the hundredths to keep a leading zero, as in "45:05" rather than
        // "45:5".
        assertTrue("hundredths padded: " + timer, timer.startsWith("45:0") && timer.length() == 5);
        quiz.findViewById(OPTIONS[correctOption(1)]).performClick();
        quiz.findViewById(R.id.loutFinish).performClick();

        assertEquals(60, seconds(next(quiz)), 0.2);
    }

    @Test
    public void aWrongAnswerIsMarkedRedAndTheCorrectOneGreen() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        int right = correctOption(0);
        // (right + 1) % 4 picks a neighbouring option that can never be the correct one, wrapping
        // from index 3 to 0.
        int wrong = (right + 1) % 4;
        quiz.findViewById(OPTIONS[wrong]).performClick();

        assertEquals(Color.parseColor("#EAAEAE"), background(quiz, wrong));
        assertEquals(Color.parseColor("#85CA93"), background(quiz, right));
        assertEquals("Correct answer : " + GlobleClass.get_selected.get(0).getAnswer().get(right).getInfo(),
                text(quiz, R.id.txtAns));
        // Answering counts the question as done, so remaining drops to 9 even though the answer
        // was wrong.
        assertEquals("Questions remaining : 9 of 10", text(quiz, R.id.txtremamining));
        assertEquals("Correct : 0   Incorrect : 1", text(quiz, R.id.txtCorrectIncorrect));
        // After any answer, no option takes clicks, so a second tap cannot change the score.
        for (int option : OPTIONS) {
            assertFalse(quiz.findViewById(option).isClickable());
        }
    }

    @Test
    public void laterGamesDrawFromTheNextRangesOfTheBank() throws Exception {
        // Three games in one test share the static state: the first draws only questions numbered
        // up to 251, the second from 251 to 501, and the third, of twenty, from 251 up; the bounds
        // are inclusive, so 251 and 501 fall in both neighbouring ranges.
        start(R.id.ten);
        for (Category category : GlobleClass.get_selected) {
            assertTrue(number(category) <= 251);
        }
        start(R.id.ten);
        assertEquals(10, GlobleClass.get_selected.size());
        for (Category category : GlobleClass.get_selected) {
            assertTrue(number(category) >= 251 && number(category) <= 501);
        }
        QuestionActivity third = start(R.id.twenty);
        assertEquals(20, GlobleClass.get_selected.size());
        for (Category category : GlobleClass.get_selected) {
            assertTrue(number(category) >= 251);
        }
        assertEquals("Questions remaining : 20 of 20", text(third, R.id.txtremamining));
    }

    @Test
    public void fiftyAndAllQuestionGamesDrawFromTheWholeBank() throws Exception {
        assertEquals("Questions remaining : 50 of 50", text(start(R.id.fift), R.id.txtremamining));
        int size = GlobleClass.english_que_list.getCategory().size();
        assertEquals("Questions remaining : " + size + " of " + size, text(start(R.id.all), R.id.txtremamining));
        // Category does not override equals, so the HashSet compares objects by identity and
        // checks that no entry appears twice in the all-questions game.
        assertEquals("each question once", size, new HashSet<>(GlobleClass.get_selected).size());
        assertEquals(0, NavigationActivity.isopen);
    }

    @Test
    public void aRomanianGameUsesTheRomanianBankAndEndsEarlyOnFinish() throws Exception {
        // The language is stored after openHome built the home screen, so only the quiz screen and
        // the screens after it must read the new value.
        Screens.storeLanguage(GlobleClass.Romanlanguage);
        QuestionActivity quiz = start(R.id.ten);
        assertTrue(text(quiz, R.id.txtQues).startsWith("Întrebarea "));
        assertEquals("Întrebări rămase : 10 din 10", text(quiz, R.id.txtremamining));
        assertEquals("Următoarea întrebare", text(quiz, R.id.txtNextQues));

        quiz.findViewById(OPTIONS[correctOption(0)]).performClick();
        // Finishing after one answer ends the game early, and the score is still counted out of
        // the full size of 10.
        quiz.findViewById(R.id.loutFinish).performClick();
        GameOverActivity result = next(quiz);
        assertTrue(text(result, R.id.txtScore).startsWith("Scorul tau este 1 din 10 în "));
        assertEquals("1 Corecte", text(result, R.id.txtCorrect));
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesOnFromWhereItStopped() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing opens a dialog and freezes the timer text; the 30 seconds that follow must leave
        // it unchanged.
        quiz.findViewById(R.id.loutPause).performClick();
        String paused = text(quiz, R.id.txtTimer);
        assertTrue(paused, paused.startsWith("94:") || paused.startsWith("95:"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(paused, text(quiz, R.id.txtTimer));

        // Resume closes the dialog, and ten more seconds take the timer from 94 or 95 to 84 or 85,
        // so the paused time was not counted.
        dialog().findViewById(R.id.txtResume).performClick();
        assertFalse(dialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String resumed = text(quiz, R.id.txtTimer);
        assertTrue(resumed, resumed.startsWith("84:") || resumed.startsWith("85:"));
    }

    @Test
    public void theResultScreenOpensWhenTheTimeRunsOut() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        // 101 seconds pass the 100-second limit, so the quiz ends on its own with no answer given
        // and reports 0 correct in 100 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));

        assertTrue(quiz.isFinishing());
        GameOverActivity result = next(quiz);
        assertTrue(text(result, R.id.txtScore).startsWith("Your score is 0 out of 10 in "));
        assertEquals(100, seconds(result), 0.1);
    }

    @Test
    public void twoBackPressesLeaveTheQuizForTheHomeScreen() throws Exception {
        QuestionActivity quiz = start(R.id.ten);
        // The first back press starts nothing; the second opens the home screen and sets the
        // static isCanceled flag.
        quiz.onBackPressed();
        assertNull(shadowOf(quiz).getNextStartedActivity());
        quiz.onBackPressed();

        assertTrue(next(quiz) instanceof NavigationActivity);
        assertTrue(QuestionActivity.isCanceled);
    }
}
