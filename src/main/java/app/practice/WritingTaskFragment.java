/*
 * Fills one page of a task's detail view from two arguments. position_task_detail chooses the
 * question (0) or the answer (any other value), and writing_mode chooses the task. Indices below
 * the Task 1 count read writingTask1s directly; the rest read writingTask2s after subtracting that
 * count, matching how PracticeFragment builds writing_mode.
 */
package app.practice;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.ContentData;
import app.data.ContentData.WritingTask1;
import app.data.ContentData.WritingTask2;

import com.peldedex.ieltspreparation.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of a writing task: its question (page 0), with the chart of a Task 1 task, or its model
 * answer (page 1). writing_mode below the number of Task 1 tasks names a Task 1 task, above it a
 * Task 2 task.
 */
public class WritingTaskFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.writing_task, container, false);
        TextView textView = view.findViewById(R.id.tvTask);
        ImageView imageView = view.findViewById(R.id.ivTask);
        // Any position other than 0 shows the answer.
        boolean question = getArguments().getInt("position_task_detail") == 0;
        int writingMode = getArguments().getInt("writing_mode");
        int task1Count = ContentData.writingTask1s.size();

        if (writingMode < task1Count) {
            WritingTask1 task = ContentData.writingTask1s.get(writingMode);
            textView.setText(question ? task.question : task.solution);
            if (question) {
                // Only a Task 1 question page loads a chart. task.image is a path inside the
                // assets, and the image view is made visible only after the decode has run.
                try (InputStream in = getResources().getAssets().open(task.image)) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                    imageView.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    // If the image cannot be opened, the error is printed and the page still shows
                    // its text, with the image view unchanged.
                    e.printStackTrace();
                }
            }
        } else {
            // For example, with 10 Task 1 tasks, writing_mode 12 reads writingTask2s at index 2.
            WritingTask2 task = ContentData.writingTask2s.get(writingMode - task1Count);
            textView.setText(question ? task.question : task.solution);
        }
        return view;
    }
}
