/*
 * Robolectric tests of the speaking topics screen: typing into the search box filters the topic
 * list, and a tapped topic opens SpeakTopicDetail with only that topic's questions. Rows are read
 * through Screens.rows, and the detail screen is built from the intent that the main activity
 * started.
 */
package app;

import static app.Screens.idle;
import static app.Screens.nav;
import static app.Screens.open;
import static app.Screens.rows;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.model.Unit;
import app.model.Unit.Part;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;
import com.peldedex.ieltspreparation.activities.SpeakTopicDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakingTest {

    @Test
    public void searchFiltersTheTopicsAndATopicListsItsQuestions() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_speak_topic);
        ListView topics = main.findViewById(R.id.lvPractice);
        EditText search = main.findViewById(R.id.etSearch);
        String all = "[1 | Hometown, 2 | Work and Study, 3 | Hobbies, 4 | Travel]";
        assertEquals(all, rows(topics).toString());
        // Upper-case "WORK" must still match "Work and Study", and the filtered adapter's item
        // must be that Part.
        search.setText("WORK");
        assertEquals("[2 | Work and Study]", rows(topics).toString());
        assertEquals("Work and Study", ((Part) topics.getItemAtPosition(0)).getBody());
        // A query with no match leaves the adapter empty, and clearing the text restores all four
        // topics in their order.
        search.setText("zzz");
        assertEquals(0, topics.getAdapter().getCount());
        search.setText("");
        assertEquals(all, rows(topics).toString());

        search.setText("trav");
        // With "trav" typed, position 0 is Travel; the click goes to the row view itself rather
        // than through the list's item click.
        topics.getAdapter().getView(0, null, topics).performClick();
        idle();
        SpeakTopicDetail detail = open(main, SpeakTopicDetail.class);
        assertEquals(main.getString(R.string.ielts_speak_topic), detail.getSupportActionBar().getTitle());
        assertEquals("Travel", detail.getSupportActionBar().getSubtitle());
        ListView questions = detail.findViewById(R.id.lvPractice);
        assertEquals("[Do you like travelling?, Describe a memorable trip you have taken. | "
                + "You should say where you went, who you went with, and what you did there.]", rows(questions).toString());
        // The second question's subtitle is the short question, and its longer prompt shows as a
        // second text in the row.
        assertEquals("Describe a memorable trip you have taken.", ((Unit) questions.getItemAtPosition(1)).getSubtitle());
        View plain = questions.getAdapter().getView(0, null, questions);
        // A question with no extra prompt hides tvDetailQuestion, so its row holds only the
        // question.
        assertEquals(View.GONE, plain.findViewById(R.id.tvDetailQuestion).getVisibility());
    }

    @Test
    public void eachTopicListsOnlyItsOwnQuestions() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_speak_topic);
        ListView topics = main.findViewById(R.id.lvPractice);
        // Unfiltered, the first topic is Hometown, and its detail must hold its three questions
        // only.
        topics.getAdapter().getView(0, null, topics).performClick();
        idle();
        ListView questions = open(main, SpeakTopicDetail.class).findViewById(R.id.lvPractice);
        assertEquals(3, questions.getAdapter().getCount());
        assertEquals("Where is your hometown?", rows(questions).get(0));
    }
}
