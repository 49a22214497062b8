/*
 * A base activity for screens that show a toolbar with an up arrow and a banner ad. onCreate
 * inflates whatever layout getLayoutId() returns, installs the toolbar as the action bar, and then
 * calls loadAds. The banner container is only made visible, and slid in from the bottom, once the
 * ad listener reports a loaded ad. The AdView is paused, resumed and destroyed along with the
 * activity. Both the up arrow and the back key leave through onBackPressed with a slide
 * transition.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.peldedex.ieltspreparation.R;

public class BaseAdActivity extends AppCompatActivity {
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Nothing here assigns this field, so the base getLayoutId returns 0; the subclasses shown
     * here override getLayoutId instead of setting it.
     */
    private int layoutId;


    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Must run after setContentView, because it looks up the ad view and its container by id in
     * the inflated layout.
     */
    public void loadAds() {


        // Load the banner ads
        adView = findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                FrameLayout bannerContainer = findViewById(R.id.frame_adview);
                bannerContainer.setVisibility(View.VISIBLE);
                // The container is shown and animated only in onAdLoaded, so a failed or pending
                // request leaves the layout's initial state untouched.
                Animation animation = AnimationUtils.makeInChildBottomAnimation(adView.getContext());
                bannerContainer.startAnimation(animation);
            }
        });
        if (adView != null) {
            adView.loadAd(adRequest);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, so this transition pair replaces the default
        // close animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getLayoutId is resolved on the subclass, so the subclass layout is inflated before
            // any findViewById call in this class or the subclass.
            setContentView(getLayoutId());
            // Set a Toolbar to replace the ActionBar.
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Enable back navigation in the ActionBar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            loadAds();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // The up arrow is routed through onBackPressed, so any subclass override (an interstitial,
        // a transition) applies to both ways of leaving.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad view is null when no layout view matched the id, which is why every lifecycle
        // forward checks it first.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
