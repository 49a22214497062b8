/*
 * Lists the videos of one section, chosen by the pager_position_video argument. Titles and links
 * come from two parallel resource arrays of arrays, both indexed by that section. A tap hands the
 * row's link to whichever app can view it.
 */
package app.practice;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.adapter.NumberedTitleAdapter;

import com.peldedex.ieltspreparation.R;

/**
 * The videos of one section; the section is the page position that VideoPagerAdapter passes.
 */
public class VideoListFragment extends ListFragment {

    /**
     * Kept from onViewCreated for onListItemClick. Row i opens links[i], so each section's link
     * array must be at least as long as its title array.
     */
    private String[] links;

    /**
     * arraysId names a typed array whose entries are ids of string arrays. This returns the string
     * array at section and recycles the typed array before returning.
     */
    private String[] sectionArray(int arraysId, int section) {
        TypedArray arrays = getResources().obtainTypedArray(arraysId);
        String[] items = getResources().getStringArray(arrays.getResourceId(section, 0));
        arrays.recycle();
        return items;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int section = getArguments().getInt("pager_position_video");
        String[] titles = sectionArray(R.array.video_titles, section);
        links = sectionArray(R.array.video_links, section);
        int[] numbers = new int[titles.length];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = i + 1;
        }
        setListAdapter(new NumberedTitleAdapter(getActivity(), numbers, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ACTION_VIEW with the parsed link lets the system choose the handling app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
    }
}
