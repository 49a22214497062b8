/*
 * Supplies a fixed number of pages, each a new VideoListFragment whose page index is stored under
 * "pager_position_video" in its arguments.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.practice.VideoListFragment;

public class VideoPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count is fixed at construction; getItem relies on the pager asking only for
     * positions below it.
     */
    int count;

    public VideoPagerAdapter(FragmentManager supportFragmentManager, int count) {
        super(supportFragmentManager);
        this.count = count;
    }

    // Builds the page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        bundle.putInt("pager_position_video", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
