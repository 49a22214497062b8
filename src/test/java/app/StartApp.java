/*
 * Runs in native graphics mode, so drawing the decor view renders the window's real pixels into
 * the bitmap saved as the screenshot.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.peldedex.ieltspreparation.R;
import com.peldedex.ieltspreparation.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        MainActivity activity = Screens.startMain();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        ListView list = Screens.shownList(activity.findViewById(R.id.fragment_container));
        // getChildCount counts only the rows the list has laid out, unlike Screens.rows, which
        // builds every adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row: " + Screens.texts(list.getChildAt(i)).replaceAll(" \\| $", ""));
        }

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
