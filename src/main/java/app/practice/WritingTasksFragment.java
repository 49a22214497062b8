/*
 * Shows Task 1 and Task 2 as two tabs over a pager, using EssayPartsFragment.tabsOverPager with
 * pages from WritingPagerAdapter.
 */
package app.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapter.WritingPagerAdapter;

/**
 * The writing tasks, Task 1 and Task 2, a tab each.
 */
public class WritingTasksFragment extends Fragment {

    private String[] taskTitles = {"Task 1", "Task 2"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page count 2 matches the two titles, so tab i stays tied to page i.
        return EssayPartsFragment.tabsOverPager(inflater, container, taskTitles, new WritingPagerAdapter(getChildFragmentManager(), 2));
    }
}
