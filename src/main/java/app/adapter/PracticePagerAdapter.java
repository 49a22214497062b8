/*
 * Supplies a fixed number of pages, each a new PracticeListFragment that is told its page index
 * through its arguments.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.practice.PracticeListFragment;

public class PracticePagerAdapter extends FragmentPagerAdapter {

    int count;

    public PracticePagerAdapter(FragmentManager supportFragmentManager, int count) {
        super(supportFragmentManager);
        this.count = count;
    }

    // Builds the page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        PracticeListFragment fragment = new PracticeListFragment();
        // Arguments survive re-creation of the fragment by the system, unlike constructor
        // parameters, so the index goes in the bundle.
        bundle.putInt("pager_position_practice", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
