/*
 * A video screen with six tabs, from Grammar to Listening, and a ViewPager whose VideoPagerAdapter
 * provides one page per tab. The layout, the toolbar and the banner ad come from BaseAdActivity,
 * whose onCreate runs first. Tabs and pages stay in step in both directions. The overflow menu
 * offers rate, share and feedback through AppUtils.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoPagerAdapter;
import app.progress.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;

public class MainVideosActivity extends BaseAdActivity {

    // Tab titles
    private String[] sectionTitles = {"Grammar","Vocabulary","Speaking","Writing","Reading","Listening"};
    @Override
    public int getLayoutId() {
        return R.layout.main_toefl_practice_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates main_toefl_practice_activity and loads the banner, so the
        // toolbar, tab layout and pager looked up below already exist.
        super.onCreate(savedInstanceState);

                // Toolbar
                final Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                // Activate back navigation
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);

                // Tab Layout
                final TabLayout tabLayout = findViewById(R.id.tab_layout);

                // Each tab position is used directly as the pager index, so the order of these
                // titles must match the pages VideoPagerAdapter returns for positions 0 to 5.
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[0]));
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[1]));
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[2]));
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[3]));
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[4]));
                tabLayout.addTab(tabLayout.newTab().setText(sectionTitles[5]));
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                // Pager
                final ViewPager viewPager = findViewById(R.id.pager);
                // The page count is taken from the tab count, six here, so every tab has a page.
                final VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                viewPager.setAdapter(adapter);
                // Swiping updates the selected tab; selecting a tab moves the pager in onTabSelected
                // below.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * This inflates the same menu_main used by MainActivity, whose rate, share and feedback items
     * are handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // The up arrow goes through onBackPressed, which BaseAdActivity ends with a slide
        // transition.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_rate) {
            AppUtils.rateApp(this);
            return true;
        } else if (id == R.id.action_share) {
            AppUtils.shareApp(this);
            return true;
        } else if (id == R.id.action_feedback) {
            AppUtils.sendFeedback(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
