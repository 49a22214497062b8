/*
 * Backs a list view of Part items, showing each heading and body in a reusable row, and lets a
 * search narrow the rows by body text. The constructor snapshots the supplied list into allEssays.
 * filter then rebuilds the supplied list itself from that snapshot, so the caller's list changes
 * in place. Tapping a row opens the topic detail screen with the part's heading and then asks this
 * adapter's AdManager to show an ad.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;
import com.peldedex.ieltspreparation.activities.SpeakTopicDetail;

import app.data.QuestionData.Question;
import app.model.Unit.Part;
import app.progress.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EssayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Part> essays;
    private ArrayList<Question> topics;
    /**
     * Full copy taken at construction; filter always rebuilds from it, so later changes made to
     * the caller's list are not seen here.
     */
    ArrayList<Part> allEssays;
    private AdManager adHelper = null;

    public EssayAdapter(Context context, List<Part> essays) {
        this.essays = essays;
        allEssays = new ArrayList<Part>();
        allEssays.addAll(this.essays);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // adHelper is always null at this point, so every adapter creates its own AdManager.
        if (adHelper == null) {
            adHelper = new AdManager(this.context);
        }

    }

    /**
     * Matches a substring of the body, ignoring case under the default locale: "Env" becomes "env"
     * and keeps a part whose body is "Environment and cities". An empty string restores every
     * part, and parts with a null body never match. notifyDataSetChanged makes the list redraw.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        essays.clear();
        if (text.length() == 0) {
            essays.addAll(allEssays);
        } else {
            for (Part essay : allEssays) {
                if (text.length() != 0 && essay.getBody() != null && essay.getBody().toLowerCase(Locale.getDefault()).contains(text)) {
                    essays.add(essay);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return essays.size();
    }

    @Override
    public Object getItem(int i) {
        return essays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        EssayHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_essay, null);
            holder = new EssayHolder();

            holder.stt = convertView.findViewById(R.id.tvStt);
            holder.title = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (EssayHolder) convertView.getTag();
        }
        final Part essay = essays.get(i);
        holder.stt.setText(essay.getHeading());
        holder.title.setText(essay.getBody());

        // The listener is set on every bind, not only on inflation, because a recycled row must
        // open the part now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpeakTopicDetail.class);
                intent.putExtra("idPositionTopic", essay.getHeading());
                context.startActivity(intent);
                ((MainActivity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                if (adHelper != null) {
                    adHelper.showAd();
                }
            }
        });
        return convertView;
    }

    static class EssayHolder {
        TextView stt;
        TextView title;

    }
}
