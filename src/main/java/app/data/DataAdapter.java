/*
 * Wraps a database helper to prepare a bundled SQLite database and read its tables into the record
 * types of ContentData, QuestionData and Unit. Callers construct it, call createDatabase, then
 * open, then the getters, and finally close. Each getter runs one query, walks the cursor from
 * first row to last and builds one object per row by column position. SQL errors are logged and
 * rethrown; any other exception is printed, and the getter returns whatever rows it collected.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.ContentData.Essay;
import app.data.ContentData.IrregularVerb;
import app.data.ContentData.Keyword;
import app.data.ContentData.Word;
import app.data.ContentData.WritingTask1;
import app.data.ContentData.WritingTask2;
import app.data.QuestionData.Question;
import app.model.Unit;

import java.io.IOException;
import java.util.ArrayList;

public class DataAdapter {

    private final Context context;
    /**
     * Null until open succeeds. A getter called before that hits a NullPointerException, which its
     * generic catch prints, so it returns an empty list.
     */
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public DataAdapter(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context);
    }

    /**
     * Closes through the helper; the database field still holds the old handle afterwards, so open
     * must be called again before further reads.
     */
    public void close() {
        helper.close();
    }

    /**
     * An IOException from the helper becomes an Error rather than an exception, so ordinary catch
     * (Exception) blocks will not stop it. Returns this so the call can be chained into open.
     */
    public DataAdapter createDatabase() {
        try {
            helper.createDatabase();
        } catch (IOException mIOException) {
            Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public ArrayList<Keyword> getKeywordItems(String tableName) {
        ArrayList<Keyword> items = new ArrayList<>();

        try {
            Cursor cursor = database.query(tableName, new String[]{"id","keyword", "definition", "examples"}, "id", null, null, null, null);
            // moveToFirst returns false on an empty result, so the do-while body is skipped and an
            // empty list comes back.
            if (cursor.moveToFirst()) {
                do {

                    // Reads by index, so the order of the column array above must match the
                    // Keyword constructor: id, keyword, definition, examples.
                    items.add(new Keyword(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<Word> getWords() {
        ArrayList<Word> items = new ArrayList<>();

        try {
            // Reads the ielts_word table; the five column positions map to Word's constructor in
            // order.
            Cursor cursor = database.query("ielts_word", new String[]{"id","keyword", "part_of_speech", "definition", "example"}, "id", null, null, null, null);
            if (cursor.moveToFirst()) {
                do {

                    items.add(new Word(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<IrregularVerb> getIrregularVerbs() {
        ArrayList<IrregularVerb> items = new ArrayList<>();

        try {
            // No selection, so every row of irregular_verb is read in the table's natural order.
            Cursor cursor = database.query("irregular_verb", new String[]{"keyword", "past", "past_participle"}, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {

                    items.add(new IrregularVerb(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<Essay> getEssays() {
        ArrayList<Essay> items = new ArrayList<>();

        try {
            Cursor cursor = database.query("essay", new String[]{"_id","title", "content"}, "_id", null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // getString returns the text form of an integer _id, which fits Essay's String
                    // id.
                    items.add(new Essay(cursor.getString(0),cursor.getString(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<Question> getQuestions() {
        ArrayList<Question> items = new ArrayList<>();

        try {
            Cursor cursor = database.query("question", new String[]{"optiona", "optionb", "optionc", "optiond","Id", "answer", "question", "test_number"}, "Id", null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Cursor indexes 0 to 3 feed optionA to optionD, 4 the int id, 5 the answer, 6
                    // the question and 7 the int testNumber, matching the order of the column
                    // array.
                    items.add(new Question(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getInt(4), cursor.getString(5),cursor.getString(6), cursor.getInt(7)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<Unit> getContents() {
        ArrayList<Unit> items = new ArrayList<>();

        try {
            Cursor cursor = database.query("contents", new String[]{"title", "question", "detail_question"}, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Unit is filled through setters: title from title, subtitle from question,
                    // content from detail_question; SpeakTopicAdapter later shows subtitle and
                    // content.
                    Unit c = new Unit();
                    c.setTitle(cursor.getString(0));
                    c.setSubtitle(cursor.getString(1));
                    c.setContent(cursor.getString(2));
                    items.add(c);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<WritingTask1> getWritingTask1s() {
        ArrayList<WritingTask1> items = new ArrayList<>();

        try {
            Cursor cursor = database.query("writing_task1", new String[]{"id", "name", "question", "solution", "image"}, "id", null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // image is read as text like the other string columns and stored unchanged in
                    // WritingTask1.
                    items.add(new WritingTask1(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    public ArrayList<WritingTask2> getWritingTask2s() {
        ArrayList<WritingTask2> items = new ArrayList<>();

        try {
            // Same pattern as getWritingTask1s without the image column; the four values map to
            // WritingTask2's constructor in order.
            Cursor cursor = database.query("writing_task2", new String[]{"id", "name", "question", "solution"}, "id", null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    items.add(new WritingTask2(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    /**
     * Copies the database through the helper, closes the helper, then opens a readable handle, so
     * the stored handle is taken only after the copy has finished. An SQLException is logged and
     * rethrown, leaving database unchanged.
     */
    public DataAdapter open() {
        try {
            helper.copyDatabase();
            helper.close();
            database = helper.getReadableDatabase();
            return this;
        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
    }


}
