package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.progress.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app's launcher activity, prints the home screen and
 * writes its screenshot to target/screenshot.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 100 && AppUtils.favorites.isEmpty(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        print(activity.findViewById(R.id.fragment_container));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /** Prints each row that a list on screen shows, its texts joined. */
    private static void print(View view) {
        if (view instanceof ListView && view.getGlobalVisibleRect(new Rect())) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Row: " + texts(list.getChildAt(i)).trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
