/*
 * Lists the topic_title strings as Part rows, each headed by its 1-based number, and forwards the
 * search field's text to EssayAdapter.filter on every change. The filtering itself and the opening
 * of a topic happen in the adapter; this fragment only builds the rows and passes on the text.
 */
package app.practice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.EssayAdapter;
import app.model.Unit.Part;

import com.peldedex.ieltspreparation.R;

import java.util.ArrayList;

/**
 * The speaking topics, numbered from 1, with a search field that filters them by title.
 */
public class TopicListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_list, container, false);
        String[] topics = getResources().getStringArray(R.array.topic_title);
        ArrayList<Part> parts = new ArrayList<>();
        for (int i = 0; i < topics.length; i++) {
            // The heading is fixed here, before any filtering, and Part is immutable, so a topic
            // keeps its number whatever else is filtered out.
            parts.add(new Part(String.valueOf(i + 1), topics[i]));
        }
        // The adapter opens SpeakTopicDetail with MainActivity's transition, so it is given the
        // activity.
        final EssayAdapter adapter = new EssayAdapter(getActivity(), parts);
        ((ListView) view.findViewById(R.id.lvPractice)).setAdapter(adapter);
        ((EditText) view.findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change, not just the changed
                // characters.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}
