/*
 * Lists ContentData.essays with a 1-based number beside each title. A tap starts IeltsEssayDetail
 * with that essay's title, content and list position as extras.
 */
package app.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.adapter.NumberedTitleAdapter;
import app.data.ContentData;
import app.data.ContentData.Essay;

import com.peldedex.ieltspreparation.activities.IeltsEssayDetail;

/**
 * The model essays by title; a tap opens the essay.
 */
public class EssayTabsFragment extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arrays follow the order of ContentData.essays, so a row's position is also the
        // index used in onListItemClick. An empty list gives an empty screen.
        int[] numbers = new int[ContentData.essays.size()];
        String[] titles = new String[ContentData.essays.size()];
        for (int i = 0; i < titles.length; i++) {
            numbers[i] = i + 1;
            titles[i] = ContentData.essays.get(i).title;
        }
        setListAdapter(new NumberedTitleAdapter(getActivity(), numbers, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Essay essay = ContentData.essays.get(position);
        Intent intent = new Intent(getActivity(), IeltsEssayDetail.class);
        intent.putExtra("essayTitle", essay.title);
        intent.putExtra("essayContent", essay.content);
        // The extra is the 0-based index, not the 1-based number shown in the row.
        intent.putExtra("idPosition", position);
        startActivity(intent);
    }
}
