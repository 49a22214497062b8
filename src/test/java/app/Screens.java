/*
 * Static helpers that the tests share to drive the app on Robolectric's paused main looper. idle
 * and settle run posted work and animations. startMain waits for the launcher's background load,
 * and nav and clickRow act as user taps. open replays the last started intent, and shownList, rows
 * and texts turn on-screen lists into strings to compare. Most actions end with idle, so a
 * caller's next assertion sees their effect.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.progress.AppUtils;

import com.google.android.material.navigation.NavigationView;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does, for the tests. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs every task already due on the main looper without moving the clock, so delayed work
     * such as a quiz timer stays pending.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations such as a pager's scroll run to their end, then draws the window once. */
    public static void settle(Activity activity) {
        // Advancing the looper clock by one second lets scheduled animation frames run; the bitmap
        // takes the decor's own size, and the idle after drawing runs whatever the draw posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Starts the launcher activity and waits, bounded, until its thread has read the database. */
    public static MainActivity startMain() throws InterruptedException {
        // Keeps the current reference; the loop compares by identity, so only a new object
        // assigned by the load ends the wait.
        Object before = AppUtils.contents;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Polls at most 200 times at 50 ms, about 10 seconds; if contents never changes it carries
        // on without failing, then waits 100 ms more and idles so the UI updates posted by the
        // thread run.
        for (int i = 0; i < 200 && AppUtils.contents == before; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        idle();
        return activity;
    }

    public static void nav(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Fires the drawer menu item as if tapped, with no flags.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next started intent from the shadow's queue, which removes it, so successive
        // calls read successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The list that is on screen under root. */
    public static ListView shownList(View root) {
        // getGlobalVisibleRect returns false for views not on screen, so lists in off-screen pages
        // or hidden fragments are skipped; the search is depth-first, takes the first match, and
        // returns null if none is shown.
        if (root instanceof ListView && root.getGlobalVisibleRect(new Rect())) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView list = shownList(((ViewGroup) root).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Each row of the list, its shown texts joined by " | ". */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each adapter position, so
            // rows scrolled off screen are counted too; the trailing separator is trimmed.
            rows.add(texts(list.getAdapter().getView(i, null, list)).replaceAll(" \\| $", ""));
        }
        return rows;
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Hidden or empty TextViews add nothing. For example, visible "1" and "Hometown" give
            // "1 | Hometown | ", which rows trims to "1 | Hometown".
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? text + " | " : "";
        }
        StringBuilder text = new StringBuilder();
        // Views that are neither TextViews nor groups contribute nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    public static void clickRow(ListView list, int position) {
        // Passes a freshly built row view, with the position also used as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
