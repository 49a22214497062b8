/*
 * Supplies a fixed number of pages, each a new PracticeFragment told its page index through the
 * "pager_position_writing" argument.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.practice.PracticeFragment;

public class WritingPagerAdapter extends FragmentPagerAdapter {

    int count;

    public WritingPagerAdapter(FragmentManager supportFragmentManager, int count) {
        super(supportFragmentManager);
        this.count = count;
    }

    // Builds the page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        PracticeFragment fragment = new PracticeFragment();
        // Passing the index in the bundle rather than through a constructor keeps it when the
        // system re-creates the fragment from saved state.
        bundle.putInt("pager_position_writing", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
