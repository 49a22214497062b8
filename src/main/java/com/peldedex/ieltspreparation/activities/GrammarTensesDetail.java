/*
 * Shows one grammar lesson in a WebView, chosen by a group and a child index from the intent, with
 * the lesson title in the toolbar. onCreate maps the group to two string arrays read at the same
 * index, page URLs and titles. It also computes a running position across all groups. Leaving with
 * back plays a slide animation and asks AdManager to show an ad.
 */
package com.peldedex.ieltspreparation.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.peldedex.ieltspreparation.R;

import app.progress.AdManager;
import app.progress.AppUtils;

public class GrammarTensesDetail extends BaseAdActivity {
    /**
     * Both indices stay 0 when the intent carries no extras, which selects the first past-tense
     * lesson.
     */
    private int groupPosition = 0;
    private int childPosition = 0;
    private int position = 0;
    private String urls[];
    private String titles[];
    /**
     * Has 80 slots, all zeroed before AppUtils.loadFavorites receives the array.
     */
    private int[] progress;
    /**
     * Created once in onCreate; back navigation uses it only when it is non-null.
     */
    private AdManager helper = null;

    @Override
    public int getLayoutId() {
        return R.layout.detail_gram;
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set after super.onBackPressed, so it applies to the closing of
        // this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        if (helper != null)
            helper.showAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);

        WebView web = findViewById(R.id.webView1);
        progress = new int[80];
        for (int i = 0; i < 80; i++) {
            progress[i] = 0;
        }
        AppUtils.loadFavorites(this, progress);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent index also means the first
            // group or entry.
            groupPosition = extras.getInt("id_group_position");
            childPosition = extras.getInt("id_child_position");
        }

        if (helper == null) {
            helper = new AdManager(this);
        }

        // Position adds to the child index an offset that grows with the group number. For
        // example, group 2, child 1 gives 11 + 1 = 12, and group 13, child 0 gives 47.
        switch (groupPosition) {
            case 0:
                urls = getResources().getStringArray(R.array.past_tense_detail);
                titles = getResources().getStringArray(R.array.past_tense);
                position = childPosition;
                break;
            case 1:
                urls = getResources().getStringArray(R.array.present_tense_detail);
                titles = getResources().getStringArray(R.array.present_tense);
                position = childPosition + 4;
                break;
            case 2:
                urls = getResources().getStringArray(R.array.future_tense_detail);
                titles = getResources().getStringArray(R.array.future_tense);
                position = childPosition + 11;
                break;
            case 3:
                urls = getResources().getStringArray(R.array.articles_detail);
                titles = getResources().getStringArray(R.array.articles);
                position = childPosition + 15;
                break;
            case 4:
                urls = getResources().getStringArray(R.array.idioms_detail);
                titles = getResources().getStringArray(R.array.idioms);
                position = childPosition + 18;
                break;
            case 5:
                urls = getResources().getStringArray(R.array.phrases_detail);
                titles = getResources().getStringArray(R.array.phrases);
                position = childPosition + 20;
                break;
            case 6:
                urls = getResources().getStringArray(R.array.plural_detail);
                titles = getResources().getStringArray(R.array.plural);
                position = childPosition + 23;
                break;
            case 7:
                urls = getResources().getStringArray(R.array.infinitive_detail);
                titles = getResources().getStringArray(R.array.infinitive);
                position = childPosition + 24;
                break;
            case 8:
                urls = getResources().getStringArray(R.array.conditional_detail);
                titles = getResources().getStringArray(R.array.conditional);
                position = childPosition + 26;
                break;
            case 9:
                urls = getResources().getStringArray(R.array.active_voice_detail);
                titles = getResources().getStringArray(R.array.active_voice);
                position = childPosition + 31;
                break;
            case 10:
                urls = getResources().getStringArray(R.array.question_tag_detail);
                titles = getResources().getStringArray(R.array.question_tag);
                position = childPosition + 34;
                break;
            case 11:
                urls = getResources().getStringArray(R.array.relative_clauses_detail);
                titles = getResources().getStringArray(R.array.relative_clauses);
                position = childPosition + 37;
                break;
            case 12:
                urls = getResources().getStringArray(R.array.common_mistakes_detail);
                titles = getResources().getStringArray(R.array.common_mistakes);
                position = childPosition + 41;
                break;
            case 13:
                urls = getResources().getStringArray(R.array.other_gram_detail);
                titles = getResources().getStringArray(R.array.other_gram);
                position = childPosition + 47;
                break;
            // Any group outside 0 to 13 leaves titles and urls null, so the title lookup below
            // throws NullPointerException.
            default:

                break;
        }

        // titles and urls (the pages) are read at the same index.
        String title = titles[childPosition];

        // childPosition must be a valid index into both arrays chosen above, or the lookups throw
        // ArrayIndexOutOfBoundsException.
        actionbar.setTitle(title);

        web.loadUrl(urls[childPosition]);
        // Ads are loaded only while the AppUtils.adsEnabled flag is set, and only after the page
        // has started loading.
        if (AppUtils.adsEnabled)
            this.loadAds();
    }
}
