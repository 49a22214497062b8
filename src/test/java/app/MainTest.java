/*
 * Robolectric tests of MainActivity and DataAdapter. Each drawer item must show its fragment and
 * title while the ad frame stays hidden. Rate, share and feedback must start the expected intents
 * from both the drawer and the options menu. Back must first close the drawer, then show a rating
 * dialog, and then need a second press inside a time window. Loading all content must close every
 * cursor it opens. Shared helpers read the next started intent and unwrap chooser intents.
 */
package app;

import static app.Screens.idle;
import static app.Screens.nav;
import static app.Screens.settle;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.data.DataAdapter;
import app.practice.EssayPartsFragment;
import app.practice.EssayTabsFragment;
import app.practice.GrammarTensesFragment;
import app.practice.IdiomsFragment;
import app.practice.IrregularVerbFragment;
import app.practice.PrivacyPolicyFragment;
import app.practice.TopicListFragment;
import app.practice.VocabularyFragment;
import app.practice.WritingTasksFragment;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The two forms of store link that AppUtils builds from this package name: the market link
     * first, then the web link it falls back to.
     */
    private static final String MARKET = "market://details?id=com.peldedex.ieltspreparation";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.peldedex.ieltspreparation";

    private static DrawerLayout openDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so its state is set at once.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    private static Intent started(MainActivity main) {
        // Each call takes the next recorded start, so successive calls read the intents in the
        // order they were started.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Share and feedback go through Intent.createChooser, so the real intent sits in EXTRA_INTENT.
     * Both carry the app name as their subject.
     */
    private static Intent chosen(MainActivity main, String action) {
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        assertEquals("IELTS Preparation", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        return intent;
    }

    @Test
    public void eachDrawerItemShowsItsScreenAndTitle() throws Exception {
        MainActivity main = startMain();
        // The ad frame stays gone at start and is checked again after every screen has been
        // visited.
        assertEquals(View.GONE, main.findViewById(R.id.frame_adview).getVisibility());
        // Each row pairs a drawer id with its expected title string and fragment class, in the
        // order the screens are visited.
        Object[][] items = {
                {R.id.nav_essays, R.string.essays, EssayTabsFragment.class},
                {R.id.nav_ielts_words, R.string.ielts_words, VocabularyFragment.class},
                {R.id.nav_irregular, R.string.irregular, IrregularVerbFragment.class},
                {R.id.nav_idioms, R.string.idioms_phrase, IdiomsFragment.class},
                {R.id.nav_ielts_writing, R.string.ielts_writing, WritingTasksFragment.class},
                {R.id.nav_speak_topic, R.string.ielts_speak_topic, TopicListFragment.class},
                {R.id.nav_grammartest, R.string.grammar_in_use, GrammarTensesFragment.class},
                {R.id.drawer_policy, R.string.privacy_policy, PrivacyPolicyFragment.class},
                {R.id.nav_test, R.string.ielts_test_practice, EssayPartsFragment.class},
        };
        for (Object[] item : items) {
            DrawerLayout drawer = openDrawer(main);
            nav(main, (Integer) item[0]);
            settle(main);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(item[2], shown.getClass());
            assertEquals(main.getString((Integer) item[1]), main.getTitle().toString());
            // Every selection also closes the drawer.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        assertEquals(View.GONE, main.findViewById(R.id.frame_adview).getVisibility());
    }

    @Test
    public void rateShareAndFeedbackStartTheirIntents() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = openDrawer(main);
        nav(main, R.id.drawer_rate_us);
        settle(main);
        // Rating from the drawer starts the market link, shows a thank-you toast and closes the
        // drawer. The title stays that of the starting test-practice screen.
        assertEquals(MARKET, started(main).getDataString());
        assertEquals(main.getString(R.string.thank_for_your_review), ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.ielts_test_practice), main.getTitle().toString());

        nav(main, R.id.drawer_feedback);
        assertEquals("mailto:feedback@example.com", chosen(main, Intent.ACTION_SENDTO).getDataString());

        // The options menu has its own share, feedback and rate items. Share's text ends with the
        // web link.
        shadowOf(main).clickMenuItem(R.id.action_share);
        assertTrue(chosen(main, Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(WEB));
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        chosen(main, Intent.ACTION_SENDTO);
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(MARKET, started(main).getDataString());

        // Where no store app is installed, rate opens the store's web page in the browser.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        // checkActivities(true) makes a start throw ActivityNotFoundException when no known
        // activity resolves the intent. The market link then fails, and rateApp falls back to the
        // web link that the browser entry above resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(WEB, started(main).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingThenNeedsTwoPresses() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = openDrawer(main);
        // The first back press with the drawer open only closes it, and no dialog appears.
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the rating dialog, and its exit button finishes the
        // activity.
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rating_confirmation), ((TextView) rating.findViewById(R.id.tvDescription)).getText().toString());
        rating.findViewById(R.id.bt_exit).performClick();
        assertTrue(main.isFinishing());

        // A fresh activity shows the dialog again on its first back press. Choosing rate dismisses
        // the dialog and starts the market link without finishing.
        MainActivity next = startMain();
        next.onBackPressed();
        rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.bt_rate).performClick();
        assertFalse(rating.isShowing());
        assertEquals(MARKET, started(next).getDataString());
        assertFalse(next.isFinishing());

        // After the dialog, back shows the press-again toast. A press 2500 ms later does not
        // finish, but one 1000 ms after that does, so the window is longer than 1000 ms and
        // shorter than 2500 ms.
        next.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next.onBackPressed();
        assertFalse(next.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        next.onBackPressed();
        idle();
        assertTrue(next.isFinishing());
    }

    @Test
    public void loadingTheContentClosesEveryCursor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataAdapter adapter = new DataAdapter(context).createDatabase().open();
        final List<Cursor> cursors = new ArrayList<>();
        // The factory records every cursor the database opens, so each one can be checked once the
        // loads are done.
        SQLiteDatabase.CursorFactory recorder = (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        };
        // The adapter's private database field is replaced by reflection with a read-only
        // connection that uses the recording factory.
        Field database = DataAdapter.class.getDeclaredField("database");
        database.setAccessible(true);
        SQLiteDatabase recorded = SQLiteDatabase.openDatabase(context.getDatabasePath("ielts.db").getPath(), recorder, SQLiteDatabase.OPEN_READONLY);
        database.set(adapter, recorded);
        // These counts reflect the rows in the bundled database.
        assertEquals(4, adapter.getIrregularVerbs().size());
        assertEquals(3, adapter.getKeywordItems("idioms").size());
        assertEquals(3, adapter.getKeywordItems("phrasalverb").size());
        adapter.getEssays();
        adapter.getQuestions();
        adapter.getWords();
        adapter.getWritingTask1s();
        adapter.getWritingTask2s();
        adapter.getContents();
        // Nine loader calls, each expected to open exactly one cursor.
        assertEquals(9, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
        // The recorded connection is closed on its own, because it was opened here and not by the
        // adapter.
        recorded.close();
        adapter.close();
    }
}
