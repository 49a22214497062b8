/*
 * Shows two parallel arrays as list rows, pairing titles[i] with numbers[i] in the same row layout
 * the essay list uses; the row count comes from titles alone.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldedex.ieltspreparation.R;

public class NumberedTitleAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;
    private int[] numbers;


    /**
     * numbers must hold at least as many entries as titles, otherwise getView throws
     * ArrayIndexOutOfBoundsException for the later rows.
     */
    public NumberedTitleAdapter(Context context, int[] numbers, String[] titles) {
        this.context = context;
        this.titles = titles;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TitleHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row its layout params without
            // adding it to the parent here.
            convertView = inflator.inflate(R.layout.item_list_essay, parent, false);
            holder = new TitleHolder();

            holder.title = convertView.findViewById(R.id.tvTitle);
            holder.stt = convertView.findViewById(R.id.tvStt);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        holder.title.setText(titles[position]);
        // Concatenating with an empty string turns the number into text; passing the int straight
        // to setText would be read as a string resource id.
        holder.stt.setText(""+ numbers[position]);


        return convertView;
    }

    static class TitleHolder {
        TextView title;
        TextView stt;

    }
}
