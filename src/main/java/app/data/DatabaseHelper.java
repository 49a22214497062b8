package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the content database that ships in the assets, copied to the app's database path.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ielts.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copies the shipped database when the app has none yet.
     */
    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        byte[] buffer = new byte[8192];
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Replaces the app's copy with the shipped database, so the content read is always the one the
     * app ships with.
     */
    public void copyDatabase() {
        SQLiteDatabase.deleteDatabase(context.getDatabasePath(DB_NAME));
        try {
            createDatabase();
        } catch (IOException e) {
            throw new SQLException("UnableToCopyDatabase", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
