/*
 * The app's home screen. A navigation drawer swaps content fragments into a single container,
 * opens the video screen, or triggers rate, feedback and share actions. onCreate starts a
 * background thread that copies database tables into static fields of ContentData, QuestionData
 * and AppUtils. It then shows the test-practice fragment, wires the drawer toggle and, if
 * AppUtils.adsEnabled is set, loads the banner. Back presses work in three stages: close an open
 * drawer, show a rating dialog until the user taps Rate, and otherwise require a second press
 * within two seconds to exit. The "isFirstRunExit" flag in the "PREFERENCE_EXIT" preferences is
 * shared by the back handler and the dialog.
 */
package com.peldedex.ieltspreparation.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.ContentData;
import app.data.DataAdapter;
import app.data.QuestionData;
import app.practice.EssayPartsFragment;
import app.practice.EssayTabsFragment;
import app.practice.GrammarTensesFragment;
import app.practice.IdiomsFragment;
import app.practice.IrregularVerbFragment;
import app.practice.PrivacyPolicyFragment;
import app.practice.TopicListFragment;
import app.practice.VocabularyFragment;
import app.practice.WritingTasksFragment;
import app.progress.AdManager;
import app.progress.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.peldedex.ieltspreparation.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * This instance is created once and reused whenever the grammar item is chosen, while every
     * other drawer item builds a fresh fragment on each selection.
     */
    private GrammarTensesFragment grammarFragment = null;
    private AdRequest adRequest;
    private AdView adView;
    /**
     * The first back press in the exit stage sets this flag, and a Handler clears it 2000 ms
     * later; a second press while it is still true really exits.
     */
    private boolean exitPending = false;
    private AdManager helper;

    /**
     * The calls run in a fixed order: createDatabase, open, every query, then close. onCreate runs
     * this on a separate thread, so the static fields are filled asynchronously while the UI is
     * being built.
     */
    public void loadDatabase(){
        DataAdapter dbAdapter = new DataAdapter(this);
        dbAdapter.createDatabase();
        dbAdapter.open();

        ContentData.irregularVerbs = dbAdapter.getIrregularVerbs();
        // One query method serves two lists; the category string ("idioms" or "phrasalverb")
        // selects which keywords are returned.
        ContentData.keywords = dbAdapter.getKeywordItems("idioms");
        ContentData.secondaryKeywords = dbAdapter.getKeywordItems("phrasalverb");
        ContentData.essays = dbAdapter.getEssays();
        QuestionData.questions = dbAdapter.getQuestions();
        ContentData.words = dbAdapter.getWords();
        ContentData.writingTask1s = dbAdapter.getWritingTask1s();
        ContentData.writingTask2s = dbAdapter.getWritingTask2s();
        AppUtils.contents= dbAdapter.getContents();
        dbAdapter.close();
    }

    /**
     * This mirrors BaseAdActivity.loadAds: the banner container is revealed and slid in only after
     * an ad loads.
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
                Animation animation = AnimationUtils.makeInChildBottomAnimation(adView.getContext());
                bannerContainer.startAnimation(animation);
            }
        });
        if (adView != null) {
            adView.loadAd(adRequest);
        }

    }
    /**
     * Builds a dialog without a title from rating_dialog. Rate writes false to isFirstRunExit, so
     * later back presses skip the dialog, and then opens the rating flow. Exit only finishes the
     * activity and leaves the flag at its default, so the dialog returns on the next launch's back
     * press.
     */
    public void showRatingDialog(){
        final String dialogMessage = getResources().getString(R.string.rating_confirmation);
        final Dialog ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.rating_dialog);
        TextView descriptionView = ratingDialog.findViewById(R.id.tvDescription);
        descriptionView.setText(dialogMessage);
        TextView rateButton = ratingDialog.findViewById(R.id.bt_rate);
        TextView exitButton = ratingDialog.findViewById(R.id.bt_exit);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ratingDialog != null) {
                    ratingDialog.cancel();
                    ratingDialog.dismiss();
                }
                getSharedPreferences("PREFERENCE_EXIT", MODE_PRIVATE).edit().putBoolean("isFirstRunExit", false).apply();
                AppUtils.rateApp(MainActivity.this);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ratingDialog.show();
    }

    /**
     * replace drops whatever fragment currently fills the container. This method also commits the
     * caller's transaction, so each transaction can go through it only once.
     */
    public void showFragment(FragmentTransaction ft, Fragment currentFragment){
        ft.replace(R.id.fragment_container, currentFragment);
        ft.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // A transaction is begun for every item, but only the branches that call showFragment
        // commit it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (id == R.id.nav_test) {

            EssayPartsFragment essayFragment = new EssayPartsFragment();
            showFragment(ft, essayFragment);
            setTitle(getResources().getString(R.string.ielts_test_practice));

        } else if (id == R.id.nav_essays) {
            EssayTabsFragment f = new EssayTabsFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.essays));
        } else if (id == R.id.nav_ielts_words) {

            VocabularyFragment f = new VocabularyFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.ielts_words));

        } else if (id == R.id.nav_irregular) {
            IrregularVerbFragment f = new IrregularVerbFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.irregular));

        } else if (id == R.id.nav_idioms) {
            IdiomsFragment f = new IdiomsFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.idioms_phrase));

        } else if (id == R.id.nav_ielts_writing) {
            WritingTasksFragment f = new WritingTasksFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.ielts_writing));

        } else if (id == R.id.nav_speak_topic) {
            TopicListFragment f = new TopicListFragment();
            showFragment(ft, f);
            setTitle(getResources().getString(R.string.ielts_speak_topic));

        } else if (id == R.id.nav_grammartest) {
            // This null check recreates the fragment only if the field is unset; onCreate normally
            // fills it.
            if (grammarFragment == null) {

                grammarFragment = new GrammarTensesFragment();
            }

            showFragment(ft, grammarFragment);
            setTitle(getResources().getString(R.string.grammar_in_use));
        } else if (id == R.id.nav_videos) {
            // Opens a separate activity; control still falls through to close the drawer below.
            startActivity(new Intent(this, MainVideosActivity.class));
        } else if (id == R.id.drawer_rate_us) {
            AppUtils.rateApp(this);
            Toast.makeText(MainActivity.this, getResources().getString(R.string.thank_for_your_review), Toast.LENGTH_SHORT).show();

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            // The rate and feedback branches close the drawer and return early, with the same
            // result as falling through.
            return true;

        } else if (id == R.id.drawer_feedback) {
            AppUtils.sendFeedback(this);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } else if (id == R.id.drawer_policy) {
           PrivacyPolicyFragment f = new PrivacyPolicyFragment();
           showFragment(ft, f);
           setTitle(getResources().getString(R.string.privacy_policy));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        // Each press takes exactly one stage: the drawer check comes before the rating dialog,
        // which comes before the double-press exit.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if(getSharedPreferences("PREFERENCE_EXIT", MODE_PRIVATE).getBoolean("isFirstRunExit", true))
        {
            // getBoolean defaults to true, so the dialog appears on every such back press until
            // Rate stores false.
            showRatingDialog();
        }else {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(MainActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // new Handler() binds to the calling thread's looper, so the reset runs on the UI
                // thread, the same thread that reads exitPending in onBackPressed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The database copy runs off the UI thread; onCreate continues at once to set up fragments
        // and the drawer.
        Thread thread = new Thread() {
            @Override
            public void run() {
                loadDatabase();
            }
        };
        thread.start();

        if (grammarFragment == null) {
            grammarFragment = new GrammarTensesFragment();
        }

        // The initial content matches the nav_test drawer item: the same fragment type and the
        // same title.
        EssayPartsFragment fragment = new EssayPartsFragment();
        setTitle(getResources().getString(R.string.ielts_test_practice));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle, registered as the drawer listener, keeps the toolbar icon in step with the
        // drawer; syncState sets its initial state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours instead of a single tint.
        navigationView.setItemIconTintList(null);

        helper = new AdManager(this);
        // When ads are disabled, adView stays null, and the null checks in onPause, onResume and
        // onDestroy skip it.
        if(AppUtils.adsEnabled)loadAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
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

        // The up arrow reuses onBackPressed, so the drawer, rating and double-press stages all
        // apply to it.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }else if(id == R.id.action_rate){
            AppUtils.rateApp(this);
            return true;
        }else if(id == R.id.action_share){
            AppUtils.shareApp(this);
            return true;
        }else if(id == R.id.action_feedback){
            AppUtils.sendFeedback(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
