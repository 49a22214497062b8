/*
 * Builds the practice screen as a tab strip over a pager whose three pages come from
 * PracticePagerAdapter. The static tabsOverPager helper inflates the shared tab layout, adds one
 * tab per title and links tabs and pager in both directions. WritingTasksFragment reuses the same
 * helper with its own titles and adapter.
 */
package app.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PracticePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;

/**
 * The home screen: the practice tests in three parts, a tab each.
 */
public class EssayPartsFragment extends Fragment {

    /**
     * The number of titles must match the page count passed to the adapter below (3), or tabs and
     * pages fall out of step.
     */
    private String[] partTitles = {"Part 1", "Part 2", "Part 3"};

    /**
     * Tabs over a pager, each moving the other, wired as MainVideosActivity wires its own.
     */
    static View tabsOverPager(LayoutInflater inflater, ViewGroup container, String[] titles, PagerAdapter adapter) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // The two listeners work in both directions: swiping the pager selects the matching tab,
        // and selecting a tab moves the pager. Tab index equals page index, so titles must be
        // given in page order.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        return tabsOverPager(inflater, container, partTitles, new PracticePagerAdapter(getChildFragmentManager(), 3));
    }
}
