/*
 * Reads a 1-based topic number from the intent as a string. It uses that number to pick the topic
 * title from the topic_title array and shows it as the subtitle. Every AppUtils.contents entry
 * with that title is copied into a Unit and listed through SpeakTopicAdapter. AppUtils.contents
 * must already be filled, which MainActivity's database load does. Pressing back first asks
 * AdManager to show an ad.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.SpeakTopicAdapter;
import app.model.Unit;
import app.progress.AdManager;
import app.progress.AppUtils;

import com.peldedex.ieltspreparation.R;

import java.util.ArrayList;

/**
 * Lists the questions of one speaking topic, filtered from AppUtils.contents by the topic's
 * title.
 */
public class SpeakTopicDetail extends BaseAdActivity {

    private SpeakTopicAdapter topicAdapter;
    private AdManager helper = null;
    /**
     * The topic number is 1-based: an "idPositionTopic" of "3" selects sectionTitles[2].
     */
    private int topicPosition = 0;
    private ListView topicList;
    @Override
    public int getLayoutId() {
        return R.layout.tense_favo_activity;
    }

    @Override
    public void onBackPressed() {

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

        topicList = findViewById(R.id.lvPractice);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The value arrives as a string; Integer.parseInt throws NumberFormatException for
            // text that is not a number.
            topicPosition = Integer.parseInt(extra.getString("idPositionTopic", "0"));
        }

        String[] sectionTitles = getResources().getStringArray(R.array.topic_title);
        getSupportActionBar().setTitle(getResources().getString(R.string.ielts_speak_topic));
        getSupportActionBar().setSubtitle(sectionTitles[topicPosition - 1]);

        if(helper == null) helper = new AdManager(this);

        ArrayList<Unit> items = new ArrayList<>();
        int index = 0;
        boolean found = false;
        // Worked example with contents titles [A, B, B, C] and target B: i=0 does not match; i=1
        // and i=2 match, leaving index=2 and found=true; at i=3, 3>2 and found, so the loop
        // breaks.
        for (int i = 0; i < AppUtils.contents.size(); i++){
            if(AppUtils.contents.get(i).getTitle().equals(sectionTitles[(topicPosition - 1)])){
                // Only the subtitle and content are copied, because every collected entry has the
                // same title, which is already shown as the subtitle.
                Unit unit = new Unit();
                unit.setSubtitle(AppUtils.contents.get(i).getSubtitle());
                unit.setContent(AppUtils.contents.get(i).getContent());
                items.add(unit);
                index = i;
                found = true;
            }
            // Entries of one topic are contiguous, so stop after its last entry
            if(i > index && found){
                break;
            }
        }
        topicAdapter = new SpeakTopicAdapter(this, items);
        topicList.setAdapter(topicAdapter);
    }
}
