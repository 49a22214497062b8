/*
 * Shows one list that switches between ContentData.keywords and ContentData.secondaryKeywords as
 * the user moves between two tabs. The tabs drive no pager. Each selection rebuilds the rows
 * through showKeywords and sets a fresh SpeakTopicAdapter on the same ListView, which onCreateView
 * assigns before the first call.
 */
package app.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.SpeakTopicAdapter;
import app.data.ContentData;
import app.data.ContentData.Keyword;
import app.model.Unit;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;

import java.util.ArrayList;

/**
 * Idioms and phrasal verbs as two tabs over one list, which shows the selected tab's keywords.
 */
public class IdiomsFragment extends Fragment {

    private String[] tabTitles = {"Idioms", "Phrasal Verbs"};
    /**
     * Assigned in onCreateView; showKeywords needs it to be set.
     */
    private ListView listView;

    /**
     * Each keyword becomes a Unit with no title. The subtitle is the keyword, and the content is
     * the definition, a line break, "Example: " and then the examples. For example, definition "d"
     * with examples "e" gives "d\nExample: e".
     */
    private void showKeywords(ArrayList<Keyword> keywords) {
        ArrayList<Unit> units = new ArrayList<>();
        for (Keyword keyword : keywords) {
            Unit unit = new Unit();
            unit.setSubtitle(keyword.keyword);
            unit.setContent(keyword.definition + "\nExample: " + keyword.examples);
            units.add(unit);
        }
        listView.setAdapter(new SpeakTopicAdapter(getActivity(), units));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_list, container, false);
        listView = view.findViewById(R.id.lvPractice);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the first tab added and shows keywords; any other position shows
                // secondaryKeywords.
                showKeywords(tab.getPosition() == 0 ? ContentData.keywords : ContentData.secondaryKeywords);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab keeps the list as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Adding the first tab selects it, but the listener is attached only afterwards and so
        // never fires for it. The first list is therefore filled here.
        showKeywords(ContentData.keywords);
        return view;
    }
}
