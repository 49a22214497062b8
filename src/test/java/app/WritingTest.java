/*
 * Robolectric tests for the writing section: the Task 1 and Task 2 tabs list their questions, and
 * a tapped question opens IeltsWritingDetail, whose pager holds the question and its model answer.
 * The pages are reached through the tag that FragmentPagerAdapter gives its fragments, and settle
 * is called after each tab switch so the pager's scroll has ended before anything is read.
 */
package app;

import static app.Screens.clickRow;
import static app.Screens.nav;
import static app.Screens.open;
import static app.Screens.rows;
import static app.Screens.settle;
import static app.Screens.shownList;
import static app.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.IeltsWritingDetail;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    private static View page(IeltsWritingDetail detail, int position) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", and by
        // default the item id is the position; the fragment must already exist, which holds for
        // page 1 beside page 0 because a ViewPager keeps one neighbour by default.
        Fragment page = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return page.getView();
    }

    private static String pageText(IeltsWritingDetail detail, int position) {
        return ((TextView) page(detail, position).findViewById(R.id.tvTask)).getText().toString();
    }

    @Test
    public void eachTabListsItsTasksAndATaskShowsItsQuestionAndModelAnswer() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_ielts_writing);
        View content = main.findViewById(R.id.fragment_container);
        assertEquals("[1 | Bar Chart: Internet Users, 2 | Pie Chart: Energy Sources]", rows(shownList(content)).toString());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Task 2", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // Without settling, shownList could still find the Task 1 list mid-scroll.
        settle(main);
        assertEquals("[1 | Public Transport, 2 | Studying Abroad, 3 | Children and Technology]", rows(shownList(content)).toString());

        // Position 1 on the Task 2 tab is "Studying Abroad".
        clickRow(shownList(content), 1);
        IeltsWritingDetail detail = open(main, IeltsWritingDetail.class);
        TabLayout taskTabs = detail.findViewById(R.id.tab_layout);
        assertEquals("Model Answer", taskTabs.getTabAt(1).getText());
        assertTrue(pageText(detail, 0).startsWith("More students are choosing to study in a foreign country."));
        // A Task 2 question has no chart, so ivTask is gone.
        assertEquals(View.GONE, page(detail, 0).findViewById(R.id.ivTask).getVisibility());
        taskTabs.getTabAt(1).select();
        settle(detail);
        // Selecting the second tab must also move the pager to page 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(pageText(detail, 1).startsWith("Studying abroad has become increasingly popular"));
    }

    @Test
    public void aTask1QuestionShowsItsChart() throws Exception {
        MainActivity main = startMain();
        nav(main, R.id.nav_ielts_writing);
        // With no tab switch, position 1 is on Task 1, the pie chart question, whose chart must be
        // visible with an image loaded.
        clickRow(shownList(main.findViewById(R.id.fragment_container)), 1);
        IeltsWritingDetail detail = open(main, IeltsWritingDetail.class);
        assertTrue(pageText(detail, 0).startsWith("The pie chart below shows the sources of electricity"));
        ImageView chart = page(detail, 0).findViewById(R.id.ivTask);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertNotNull(chart.getDrawable());
        assertTrue(pageText(detail, 1).startsWith("The pie chart illustrates"));
    }
}
