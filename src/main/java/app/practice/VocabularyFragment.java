/*
 * Lists ContentData.words through SpeakTopicAdapter. Each row's subtitle is the word with its part
 * of speech in brackets, and its body is the definition followed by an example line.
 */
package app.practice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

import app.adapter.SpeakTopicAdapter;
import app.data.ContentData;
import app.data.ContentData.Word;
import app.model.Unit;

import java.util.ArrayList;

/**
 * The IELTS words: the word and its part of speech, then its definition and an example.
 */
public class VocabularyFragment extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Unit> units = new ArrayList<>();
        for (Word word : ContentData.words) {
            Unit unit = new Unit();
            // For example, keyword "run" with part of speech "verb" gives "run (verb)".
            unit.setSubtitle(word.keyword + " (" + word.partOfSpeech + ")");
            unit.setContent(word.definition + "\nExample: " + word.example);
            units.add(unit);
        }
        setListAdapter(new SpeakTopicAdapter(getActivity(), units));
    }
}
