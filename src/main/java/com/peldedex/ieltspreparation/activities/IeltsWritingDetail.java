/*
 * Shows one writing task in two tabs, question and model answer. A ViewPager pages between them,
 * and its adapter receives the writing mode read from the launching intent. Swiping the pager
 * selects the matching tab, and tapping a tab moves the pager. Pressing back first asks AdManager
 * to show an ad, then finishes with a slide transition.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TaskPagerAdapter;
import app.progress.AdManager;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;

public class IeltsWritingDetail extends BaseAdActivity{

    private String[] tabTitles = {"Question", "Model Answer"};
    /**
     * This stays 0 when the intent has no extras or no "writing_mode" key.
     */
    private int writingMode = 0;
    private AdManager helper = null;

    @Override
    public int getLayoutId() {
        return R.layout.main_toefl_practice_activity;
    }

    @Override
    public void onBackPressed() {

        // helper is created in onCreate, so it is null only if back is pressed before onCreate
        // reaches that point.
        if(helper != null) helper.showAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            writingMode = extras.getInt("writing_mode",0);
        }

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        helper = new AdManager(this);
        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count comes from the tab count, which is 2 here, so the adapter and the tab
        // strip have the same positions.
        final TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), writingMode);
        viewPager.setAdapter(adapter);
        // This listener syncs the pager to the tabs; the tab listener below does the opposite,
        // using the tab position as the page index.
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
}
