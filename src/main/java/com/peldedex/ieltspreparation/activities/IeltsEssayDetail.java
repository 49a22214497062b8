/*
 * Shows one essay whose title and text arrive as intent extras, the title in the toolbar and the
 * text in a TextView. Pressing back asks AdManager to show an ad before the screen closes with a
 * slide animation.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.peldedex.ieltspreparation.R;

import app.progress.AdManager;

public class IeltsEssayDetail extends BaseAdActivity {

    private int position = 0;
    private String content = "";
    private String title = "";
    private TextView contentView;
    private AdManager helper = null;

    @Override
    public int getLayoutId() {
        return R.layout.essay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        contentView = findViewById(R.id.tvContent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("idPosition", 0);
            // Bundle.getString returns null for a missing key, so a missing essay replaces the
            // empty default with null.
            content = extras.getString("essayContent");
            title = extras.getString("essayTitle");
        }
        actionbar.setTitle(title);

        contentView.setText(content);

        if (helper == null) {
            helper = new AdManager(this);
        }

    }

    @Override
    public void onBackPressed() {
        // Here the ad is requested before super.onBackPressed, the reverse of the grammar screen's
        // order.
        if (helper != null)
            helper.showAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
