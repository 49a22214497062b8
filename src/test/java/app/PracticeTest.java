/*
 * Robolectric tests that take a practice quiz from end to end. The main screen's tab and list pick
 * a test, and the captured launch intent is replayed into IeltsPracticeActivity. Answers are
 * clicked one at a time, and the tests then check the result dialog, the stored best score and the
 * review mode. The helpers compute each question's correct option, reach option buttons and texts,
 * and start or tear down an activity controller. QuestionData.questions serves as the answer key,
 * and each test's twenty questions are read from it by index.
 */
package app;

import static app.Screens.clickRow;
import static app.Screens.idle;
import static app.Screens.shownList;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.data.QuestionData;
import app.data.QuestionData.Question;
import app.progress.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.IeltsPracticeActivity;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Returns the 0-based position, A to D, of the option whose text equals the answer, so the
     * tests can click a right or a wrong button without hard-coding answers. It fails the test if
     * no option matches, since such a question could not be scored.
     */
    private static int correctIndex(Question q) {
        String[] options = {q.optionA, q.optionB, q.optionC, q.optionD};
        for (int i = 0; i < 4; i++) {
            if (options[i].equals(q.answer)) {
                return i;
            }
        }
        throw new AssertionError("no option is the answer: " + q.question);
    }

    /**
     * The options are read as the first four children of radioGroup1, in the same A to D order
     * that correctIndex uses.
     */
    private static RadioButton option(IeltsPracticeActivity test, int index) {
        return (RadioButton) ((RadioGroup) test.findViewById(R.id.radioGroup1)).getChildAt(index);
    }

    /**
     * The result and exit dialogs have their own view tree, so a dialog host is searched instead
     * of the activity.
     */
    private static String text(Object host, int id) {
        View view = host instanceof Dialog ? ((Dialog) host).findViewById(id) : ((IeltsPracticeActivity) host).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * setup runs create through resume, and idle then runs the work the activity posted, so the
     * first question is on screen before any assertion.
     */
    private static ActivityController<IeltsPracticeActivity> start(Intent intent) {
        ActivityController<IeltsPracticeActivity> controller = Robolectric.buildActivity(IeltsPracticeActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Asserts that the activity finished itself before driving the rest of its lifecycle, so a
     * later start does not share the looper with a live earlier test.
     */
    private static void close(ActivityController<IeltsPracticeActivity> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void takingATestScoresItSavesANewBestAndReviewsThePicks() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Part 1 Part 2 Part 3", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        Screens.settle(main);
        ListView tests = shownList(main.findViewById(R.id.fragment_container));
        assertEquals(30, tests.getAdapter().getCount());
        clickRow(tests, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Row 2 of the second tab gives id 32, and its questions start at index 640 = 32 × 20,
        // since each test has 20 questions.
        assertEquals(32, intent.getIntExtra("id_practice", -1));

        ActivityController<IeltsPracticeActivity> controller = start(intent);
        IeltsPracticeActivity test = controller.get();
        assertEquals("Part 2", test.getSupportActionBar().getTitle());
        assertEquals("IELTS Practice 3", test.getSupportActionBar().getSubtitle());
        assertEquals(QuestionData.questions.get(640).question, text(test, R.id.tvQuestion));
        assertEquals("1", text(test, R.id.current_cau));
        assertEquals("20", text(test, R.id.total_cau));
        // Next stays hidden until an option has been picked.
        assertEquals(View.GONE, test.findViewById(R.id.btNext).getVisibility());

        // Questions 1, 3, 5, ... are answered wrongly, the others rightly.
        int[] picks = new int[20];
        for (int k = 0; k < 20; k++) {
            int correct = correctIndex(QuestionData.questions.get(640 + k));
            // For even k the pick is the option after the correct one, wrapping at 4 (correct 3
            // gives 0), so it is always wrong; for odd k it is the correct one, which gives 10
            // right out of 20.
            picks[k] = k % 2 == 0 ? (correct + 1) % 4 : correct;
            assertEquals(QuestionData.questions.get(640 + k).question, text(test, R.id.tvQuestion));
            option(test, picks[k]).performClick();
            // Answer feedback is checked on the first question only: the correct option turns
            // blue, the wrong pick turns red, the options lock, and Next appears.
            if (k == 0) {
                assertEquals(Color.BLUE, option(test, correct).getCurrentTextColor());
                assertEquals(Color.RED, option(test, picks[k]).getCurrentTextColor());
                assertFalse(option(test, correct).isEnabled());
                assertEquals(View.VISIBLE, test.findViewById(R.id.btNext).getVisibility());
            }
            test.findViewById(R.id.btNext).performClick();
            // Idling lets the next question, or after the twentieth the result dialog, appear
            // before the next check.
            idle();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("You got 10 out of 20", text(result, R.id.tvDescription));
        // The new-best marker shows and the score is stored under practiceKey(32) in the practice
        // preferences file, which the later fresh start reads back.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvNew).getVisibility());
        assertEquals(10, test.getSharedPreferences("MyPrefsFileGrammarPractice", 0).getInt(AppUtils.practiceKey(32), 0));

        // Review starts another practice activity; the test closes the finished one before
        // replaying that intent and checks that every earlier pick is shown checked.
        result.findViewById(R.id.bt_review).performClick();
        Intent reviewIntent = shadowOf(test).getNextStartedActivity();
        close(controller);
        ActivityController<IeltsPracticeActivity> reviewController = start(reviewIntent);
        IeltsPracticeActivity review = reviewController.get();
        for (int k = 0; k < 20; k++) {
            assertEquals(QuestionData.questions.get(640 + k).question, text(review, R.id.tvQuestion));
            assertTrue("question " + (k + 1), option(review, picks[k]).isChecked());
            review.findViewById(R.id.btNext).performClick();
            idle();
        }
        close(reviewController);

        // A fresh start for id 32 shows the saved best of 10.
        IeltsPracticeActivity again = start(new Intent(main, IeltsPracticeActivity.class).putExtra("id_practice", 32)).get();
        assertEquals("10", text(again, R.id.txtBest));
    }

    @Test
    public void backAsksBeforeLeavingAndTheTimerEndsTheTest() throws Exception {
        startMain();
        ActivityController<IeltsPracticeActivity> controller = start(new Intent().putExtra("id_practice", 75));
        IeltsPracticeActivity test = controller.get();
        assertEquals("Part 3", test.getSupportActionBar().getTitle());
        assertEquals("IELTS Practice 16", test.getSupportActionBar().getSubtitle());

        // Back opens a confirmation dialog; choosing No must dismiss it and leave the test
        // running.
        test.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(test.getString(R.string.exit_test_confirmation), text(exit, R.id.tvDescription));
        exit.findViewById(R.id.bt_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(test.isFinishing());

        // The first question is answered rightly, then the screen turns off and on again.
        int correct = correctIndex(QuestionData.questions.get(1500));
        option(test, correct).performClick();
        test.findViewById(R.id.btNext).performClick();
        // Pausing and resuming stands for the screen turning off and on; the timer and the one
        // answer given must both survive it.
        controller.pause().resume();
        idle();

        // After 300 seconds of looper time the timer reads 05:0x; 302 more seconds, 602 in all,
        // end the test and show a score counting only the one answer given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(text(test, R.id.tvTimer).startsWith("05:0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(302));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("You got 1 out of 20", text(result, R.id.tvDescription));
        result.findViewById(R.id.bt_review).performClick();
        Intent reviewIntent = shadowOf(test).getNextStartedActivity();
        close(controller);
        // Review of the timed-out test shows the first question's correct pick checked.
        assertTrue(option(start(reviewIntent).get(), correct).isChecked());

        // A test closed by the system, not through the exit dialog, opens no result dialog later.
        start(new Intent().putExtra("id_practice", 75)).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(602));
        assertSame(result, ShadowDialog.getLatestDialog());
    }
}
