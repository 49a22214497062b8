/*
 * Shows a fixed set of 30 rows for the part given in pager_position_practice, each labelled with
 * the ielts_practice string and a number from 1 to 30. A tap turns the part and the row into one
 * test id that counts across all parts.
 */
package app.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.adapter.NumberedTitleAdapter;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.IeltsPracticeActivity;

/**
 * The 30 practice tests of one part; the part is the page position that PracticePagerAdapter
 * passes.
 */
public class PracticeListFragment extends ListFragment {

    /**
     * Rows per part, and also the stride of the test id below. Changing it shifts every id after
     * part 0.
     */
    private static final int PART_SIZE = 30;
    private int part = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        part = getArguments().getInt("pager_position_practice");
        int[] numbers = new int[PART_SIZE];
        String[] titles = new String[PART_SIZE];
        for (int i = 0; i < PART_SIZE; i++) {
            numbers[i] = i + 1;
            titles[i] = getString(R.string.ielts_practice) + " " + (i + 1);
        }
        setListAdapter(new NumberedTitleAdapter(getActivity(), numbers, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), IeltsPracticeActivity.class);
        // For example, part 1, row 4 gives 1 * 30 + 4 = 34. Across three parts the ids run from 0
        // to 89.
        intent.putExtra("id_practice", part * PART_SIZE + position);
        startActivity(intent);
    }
}
