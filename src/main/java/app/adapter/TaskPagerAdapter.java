/*
 * Supplies a fixed number of WritingTaskFragment pages, giving each its page index and the writing
 * mode chosen at construction.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.practice.WritingTaskFragment;

public class TaskPagerAdapter extends FragmentPagerAdapter {

    private int count;
    /**
     * Overwritten by the constructor; the same mode goes to every page this adapter builds.
     */
    private int writingMode = 0;

    public TaskPagerAdapter(FragmentManager supportFragmentManager, int count, int writingMode) {
        super(supportFragmentManager);
        this.count = count;
        this.writingMode = writingMode;
    }

    // Builds the page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        WritingTaskFragment fragment = new WritingTaskFragment();
        bundle.putInt("position_task_detail", position);
        // Both values travel in the arguments bundle, so the fragment gets them again if the
        // system re-creates it.
        bundle.putInt("writing_mode", writingMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
