/*
 * Robolectric tests that open the reading and vocabulary screens from the navigation drawer. They
 * compare what the lists show with fixed content, flattening each row's visible texts through
 * Screens.rows. They cover words, irregular verbs, idioms and phrasal verbs switched by tabs, an
 * essay opened in IeltsEssayDetail, and the privacy policy text.
 */
package app;

import static app.Screens.clickRow;
import static app.Screens.nav;
import static app.Screens.open;
import static app.Screens.rows;
import static app.Screens.shownList;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.IeltsEssayDetail;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Reads whichever list is visible in the fragment container, so after a tab switch it reads
     * the newly shown list and not one left hidden.
     */
    private static List<String> shownRows(MainActivity main) {
        return rows(shownList(main.findViewById(R.id.fragment_container)));
    }

    @Test
    public void wordsVerbsIdiomsAndPhrasalVerbsShowEveryField() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_ielts_words);
        List<String> words = shownRows(main);
        assertEquals(4, words.size());
        // A row joins its visible TextViews with " | "; a field that holds a newline keeps it, so
        // a word's example stays in the same row string.
        assertEquals("mitigate (verb) | to make something less harmful or serious\nExample: Trees can mitigate the effects of pollution.", words.get(1));

        nav(main, R.id.nav_irregular);
        List<String> verbs = shownRows(main);
        assertEquals(4, verbs.size());
        assertEquals("go | Past: went\nPast participle: gone", verbs.get(2));

        nav(main, R.id.nav_idioms);
        assertEquals(main.getString(R.string.idioms_phrase), main.getTitle().toString());
        List<String> idioms = shownRows(main);
        assertEquals(3, idioms.size());
        assertEquals("a piece of cake | something very easy to do\nExample: The reading test was a piece of cake.", idioms.get(0));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        List<String> phrasalVerbs = shownRows(main);
        assertEquals(3, phrasalVerbs.size());
        assertEquals("give up | to stop trying or stop doing something\nExample: Don't give up if the first test goes badly.", phrasalVerbs.get(1));
        // Switching back to the first tab must give exactly the rows read before, so the idioms
        // are not left replaced by phrasal verbs.
        tabs.getTabAt(0).select();
        assertEquals(idioms, shownRows(main));
    }

    @Test
    public void anEssayOpensWithItsTitleAndFullText() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_essays);
        assertEquals("[1 | Technology and Education, 2 | Working from Home]", shownRows(main).toString());
        // Position 1 is the second essay, "Working from Home".
        clickRow(shownList(main.findViewById(R.id.fragment_container)), 1);
        IeltsEssayDetail essay = open(main, IeltsEssayDetail.class);
        assertEquals("Working from Home", essay.getSupportActionBar().getTitle());
        String text = ((TextView) essay.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(text.startsWith("More and more companies allow"));
        assertTrue(text.endsWith("offers the best balance for most employees."));
        // Back on the detail screen must finish it.
        essay.onBackPressed();
        assertTrue(essay.isFinishing());
    }

    @Test
    public void thePrivacyPolicyShowsItsText() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.drawer_policy);
        assertEquals(main.getString(R.string.privacy_policy), main.getTitle().toString());
        // The policy is shown in tvTask inside the main activity, not in a separate screen.
        TextView policy = main.findViewById(R.id.tvTask);
        assertEquals(main.getString(R.string.privacy_policy_text), policy.getText().toString());
    }
}
