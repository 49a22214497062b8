/*
 * Lists the writing tasks of one kind, chosen by the pager_position_writing argument: 0 selects
 * ContentData.writingTask1s and any other value selects writingTask2s. A tap starts
 * IeltsWritingDetail with a single writing_mode index that spans both lists.
 */
package app.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.adapter.NumberedTitleAdapter;
import app.data.ContentData;

import com.peldedex.ieltspreparation.activities.IeltsWritingDetail;

/**
 * The Task 1 (page 0) or Task 2 (page 1) writing tasks, by name.
 */
public class PracticeFragment extends ListFragment {

    /**
     * Read in onViewCreated and kept for onListItemClick. The fragment needs its argument bundle,
     * because getArguments() would otherwise return null here.
     */
    private int page = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = getArguments().getInt("pager_position_writing");
        int count = page == 0 ? ContentData.writingTask1s.size() : ContentData.writingTask2s.size();
        int[] numbers = new int[count];
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = i + 1;
            names[i] = page == 0 ? ContentData.writingTask1s.get(i).name : ContentData.writingTask2s.get(i).name;
        }
        setListAdapter(new NumberedTitleAdapter(getActivity(), numbers, names));
    }

    /**
     * writing_mode counts the Task 1 tasks first, then the Task 2 tasks.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), IeltsWritingDetail.class);
        // For example, with 10 Task 1 tasks the third Task 2 row (position 2) sends 12.
        // WritingTaskFragment subtracts the same count to find the task again.
        intent.putExtra("writing_mode", page == 0 ? position : ContentData.writingTask1s.size() + position);
        startActivity(intent);
    }
}
