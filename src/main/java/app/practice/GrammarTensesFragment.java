/*
 * Builds an expandable list straight from resources. grammar_groups gives the group names, and
 * grammar_lessons is a typed array whose i-th entry is the resource id of group i's lesson-name
 * array. Each name is wrapped in a one-entry map under NAME so that SimpleExpandableListAdapter
 * can bind it to text1. A child tap passes only the group and child positions to
 * GrammarTensesDetail, so that activity must map each pair to a lesson in the same order as these
 * arrays.
 */
package app.practice;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import androidx.fragment.app.Fragment;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.GrammarTensesDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The grammar lessons in 14 groups, in the order of GrammarTensesDetail's switch; a tap on a
 * lesson opens it.
 */
public class GrammarTensesFragment extends Fragment {

    /**
     * This key is shared by the group maps, the child maps and both from arrays. GrammarTest reads
     * rows back by the same literal.
     */
    private static final String NAME = "name";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] groupNames = getResources().getStringArray(R.array.grammar_groups);
        TypedArray lessonArrays = getResources().obtainTypedArray(R.array.grammar_lessons);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        // The group count follows grammar_groups, so grammar_lessons needs at least as many
        // entries. Past its end, getResourceId returns the default 0 and getStringArray(0) throws.
        for (int i = 0; i < groupNames.length; i++) {
            groups.add(Collections.singletonMap(NAME, groupNames[i]));
            List<Map<String, String>> lessons = new ArrayList<>();
            for (String lesson : getResources().getStringArray(lessonArrays.getResourceId(i, 0))) {
                lessons.add(Collections.singletonMap(NAME, lesson));
            }
            children.add(lessons);
        }
        // Recycling must come after the last getResourceId call, because a recycled TypedArray may
        // not be read again.
        lessonArrays.recycle();

        // The list is built in code rather than inflated, and it is the fragment's whole view.
        ExpandableListView listView = new ExpandableListView(getActivity());
        String[] from = {NAME};
        int[] to = {android.R.id.text1};
        listView.setAdapter(new SimpleExpandableListAdapter(getActivity(),
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), GrammarTensesDetail.class);
                intent.putExtra("id_group_position", groupPosition);
                intent.putExtra("id_child_position", childPosition);
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
        return listView;
    }
}
