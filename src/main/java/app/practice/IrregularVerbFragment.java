/*
 * Lists ContentData.irregularVerbs once, when the view is created, with one SpeakTopicAdapter row
 * per verb. Each row's subtitle is the base form and its body two lines: past and past participle.
 */
package app.practice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

import app.adapter.SpeakTopicAdapter;
import app.data.ContentData;
import app.data.ContentData.IrregularVerb;
import app.model.Unit;

import java.util.ArrayList;

/**
 * The irregular verbs: the base form, then its past and past participle.
 */
public class IrregularVerbFragment extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Unit> units = new ArrayList<>();
        for (IrregularVerb verb : ContentData.irregularVerbs) {
            Unit unit = new Unit();
            unit.setSubtitle(verb.keyword);
            // For example, past "went" and participle "gone" give "Past: went\nPast participle:
            // gone".
            unit.setContent("Past: " + verb.past + "\nPast participle: " + verb.pastParticiple);
            units.add(unit);
        }
        setListAdapter(new SpeakTopicAdapter(getActivity(), units));
    }
}
