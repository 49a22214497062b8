/*
 * Binds Unit items to rows that show the subtitle as the question, the content as an optional
 * detail line, and a number cell whose background alternates between two theme colors. The count
 * and the items come straight from the supplied list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldedex.ieltspreparation.R;

import app.data.QuestionData.Question;
import app.model.Unit;

import java.util.ArrayList;
import java.util.List;

public class SpeakTopicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Unit> items;
    ArrayList<Unit> filteredItems;
    private ArrayList<Question> topics;

    public SpeakTopicAdapter(Context context, List<Unit> items) {
        this.items = items;
        filteredItems = new ArrayList<Unit>();
        filteredItems.addAll(this.items);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SpeakTopicHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_speak_topic, null);
            holder = new SpeakTopicHolder();

            holder.question = convertView.findViewById(R.id.tvQuestion);
            holder.detailQuestion = convertView.findViewById(R.id.tvDetailQuestion);
            holder.stt = convertView.findViewById(R.id.tvStt);
            convertView.setTag(holder);
        } else {
            holder = (SpeakTopicHolder) convertView.getTag();
        }
        final Unit topic = items.get(i);
        holder.question.setText(topic.getSubtitle());
        // getContent must not be null, since equals is called on it; empty content hides the
        // detail view with GONE, so the row collapses to the question alone.
        if (topic.getContent().equals("") || topic.getContent().length() == 0) {
            holder.detailQuestion.setVisibility(View.GONE);
        } else {
            // Visibility is reset to VISIBLE because a recycled row may still carry GONE from an
            // earlier item with empty content.
            holder.detailQuestion.setVisibility(View.VISIBLE);
            holder.detailQuestion.setText(topic.getContent());
        }
        // Even positions get colorPrimary and odd ones colorAccent, so rows 0, 1 and 2 show
        // primary, accent and primary. Both branches set a color, so a recycled row loses its old
        // one.
        if (i % 2 == 0) {
            holder.stt.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.stt.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
        return convertView;
    }

    static class SpeakTopicHolder {
        TextView question;
        TextView detailQuestion;
        TextView stt;

    }
}
