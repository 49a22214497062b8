package app.progress;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.model.Unit;

import com.peldedex.ieltspreparation.R;

import java.util.ArrayList;

/**
 * Settings and actions shared by the screens: the speaking topics' questions, the preference keys,
 * and the rate, share and feedback intents.
 */
public class AppUtils {
    public static boolean adsEnabled = true;
    /**
     * The rows of the contents table, filled by MainActivity.loadDatabase.
     */
    public static ArrayList<Unit> contents = new ArrayList<>();

    private static final String MARKET_LINK = "market://details?id=";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * The preference key of the best score of one practice test.
     */
    public static String practiceKey(int practiceId) {
        return "best_practice_" + practiceId;
    }

    /**
     * Fills each slot with the value saved for it, keeping the slot's value when none is saved.
     */
    public static void loadFavorites(Context context, int[] slots) {
        SharedPreferences prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = prefs.getInt("favorite_" + i, slots[i]);
        }
    }

    /**
     * Opens the app's store page in the store app, or on the web where no store app is installed.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_LINK + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + context.getPackageName())));
        }
    }

    public static void shareApp(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + ": " + STORE_LINK + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, appName));
    }

    public static void sendFeedback(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        context.startActivity(Intent.createChooser(intent, appName));
    }
}
