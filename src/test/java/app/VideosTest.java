/*
 * A Robolectric test of the videos screen reached from the drawer. Each of its six tabs must show
 * a pager page with two rows naming the section, and a row tap must start a view intent for the
 * video's search address. The options menu actions must start their intents, and home must finish
 * the activity.
 */
package app;

import static app.Screens.clickRow;
import static app.Screens.nav;
import static app.Screens.open;
import static app.Screens.rows;
import static app.Screens.settle;
import static app.Screens.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;
import com.peldedex.ieltspreparation.activities.MainVideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void theVideosItemOpensSixSectionsOfVideosThatPlayTheirLinks() throws Exception {
        MainActivity main = Screens.startMain();
        nav(main, R.id.nav_videos);
        MainVideosActivity videos = open(main, MainVideosActivity.class);
        TabLayout tabs = videos.findViewById(R.id.tab_layout);
        // Each tab is selected in this order and settled so the pager's scroll ends; shownList
        // then reads only the page that is on screen, not the ones the pager keeps off screen.
        String[] sections = {"Grammar", "Vocabulary", "Speaking", "Writing", "Reading", "Listening"};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(sections[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            settle(videos);
            List<String> rows = rows(shownList(videos.findViewById(R.id.pager)));
            assertEquals(2, rows.size());
            for (String row : rows) {
                assertTrue(row, row.contains("IELTS " + sections[i]));
            }
        }
        // After the loop the last tab, Listening, is the one shown.
        ListView listening = shownList(videos.findViewById(R.id.pager));
        clickRow(listening, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The query is URL-encoded, with "+" for each space and %3A for the colon.
        assertEquals("https://www.youtube.com/results?search_query=IELTS+Listening%3A+Multiple+Choice+Tips", play.getDataString());

        // Rate opens the store page for the app's package; share and feedback each wrap their
        // intent in a chooser.
        shadowOf(videos).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.peldedex.ieltspreparation", shadowOf(videos).getNextStartedActivity().getDataString());
        shadowOf(videos).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(videos).getNextStartedActivity().getAction());
        shadowOf(videos).clickMenuItem(R.id.action_feedback);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(videos).getNextStartedActivity().getAction());
        // Home in the action bar must finish the screen.
        shadowOf(videos).clickMenuItem(android.R.id.home);
        assertTrue(videos.isFinishing());
    }
}
