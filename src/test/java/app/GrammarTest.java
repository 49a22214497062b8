/*
 * Opens the grammar screen from MainActivity's drawer and checks each of the 14 groups: its name,
 * its lesson count, and that tapping its last lesson opens GrammarTensesDetail. The opened page
 * must show that lesson as both the action bar title and an h2 heading in an asset page that
 * includes an example. Because it runs through the real adapter and asset files, it ties the
 * resource arrays to the detail activity's position mapping.
 */
package app;

import static app.Screens.idle;
import static app.Screens.nav;
import static app.Screens.open;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.GrammarTensesDetail;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    /**
     * Rows from SimpleExpandableListAdapter are the maps GrammarTensesFragment built, so the text
     * is read under their key.
     */
    private static String name(Object item) {
        return ((Map<?, ?>) item).get("name").toString();
    }

    @Test
    public void theGroupsListTheirLessonsAndEachLessonOpensItsPage() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_grammartest);
        // The grammar fragment's view is the ExpandableListView itself, so it can be cast
        // directly.
        ExpandableListView list = (ExpandableListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(14, adapter.getGroupCount());
        // Expected lessons per group, in group order; they add up to 48.
        int[] counts = {4, 7, 4, 3, 2, 3, 1, 2, 5, 3, 3, 4, 6, 1};
        String[] groups = {"Past Tense", "Present Tense", "Future Tense", "Articles", "Idioms", "Phrases", "Plural",
                "Infinitive", "Conditional", "Active Voice", "Question Tag", "Relative Clauses", "Common Mistakes", "Other Grammar"};
        for (int group = 0; group < 14; group++) {
            assertEquals(groups[group], name(adapter.getGroup(group)));
            assertEquals(counts[group], adapter.getChildrenCount(group));
            // A child has a flat list position only while its group is expanded, so the group is
            // opened and the looper run before the click.
            list.expandGroup(group);
            idle();
            // The group's last lesson, whose position in GrammarTensesDetail rests on every count before it.
            int child = counts[group] - 1;
            String title = name(adapter.getChild(group, child));
            // For example, for group 1 (7 lessons), with group 0 collapsed again: group rows sit
            // at 0 and 1, its children at 2 to 8, so child 6 is at flat position 8.
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
            list.performItemClick(null, flat, flat);
            idle();
            GrammarTensesDetail detail = open(main, GrammarTensesDetail.class);
            assertEquals(title, detail.getSupportActionBar().getTitle());
            // The detail page is loaded from the assets, so the URL is turned back into an asset
            // path and the file is read.
            String url = shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("file:///android_asset/"));
            try (InputStream page = detail.getAssets().open(url.substring("file:///android_asset/".length()))) {
                // With "\\A" as the delimiter, Scanner returns the whole stream as one token.
                String html = new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(url, html.contains("<h2>" + title + "</h2>"));
                assertTrue(url, html.contains("<b>Example:</b>"));
            }
            // Collapsing the group keeps its children out of the flat positions of the groups that
            // follow.
            list.collapseGroup(group);
        }
    }
}
