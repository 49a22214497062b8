/*
 * Shows the privacy_policy_text string by reusing the writing_task layout and filling only its
 * tvTask text view; the layout's image view is left as inflated.
 */
package app.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldedex.ieltspreparation.R;

/**
 * The privacy policy text.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.writing_task, container, false);
        ((TextView) view.findViewById(R.id.tvTask)).setText(R.string.privacy_policy_text);
        return view;
    }
}
