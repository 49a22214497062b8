/*
 * Holds app-wide static lists of study content, plus the plain record types that fill them. Each
 * list starts empty and is shared by every caller, so anything added to one is seen everywhere.
 * The record types match the rows DataAdapter reads: its getters build these objects from cursor
 * columns in constructor order.
 */
package app.data;

import java.util.ArrayList;

public class ContentData {
    public static ArrayList<Keyword> keywords = new ArrayList<>();
    /**
     * Same Keyword shape as keywords; getKeywordItems reads that shape from whichever table its
     * caller names.
     */
    public static ArrayList<Keyword> secondaryKeywords = new ArrayList<>();
    public static ArrayList<Word> words = new ArrayList<>();
    public static ArrayList<IrregularVerb> irregularVerbs = new ArrayList<>();
    public static ArrayList<Essay> essays = new ArrayList<>();
    public static ArrayList<WritingTask1> writingTask1s = new ArrayList<>();
    public static ArrayList<WritingTask2> writingTask2s = new ArrayList<>();

    /**
     * Fields are public and mutable, and the constructor stores its arguments as given, without
     * checks.
     */
    public static class Keyword {
        public int id;
        public String keyword;
        public String definition;
        public String examples;

        public Keyword(int id, String keyword, String definition, String examples) {
            this.id = id;
            this.keyword = keyword;
            this.definition = definition;
            this.examples = examples;
        }
    }

    public static class Word {
        public int id;
        public String keyword;
        public String partOfSpeech;
        public String definition;
        public String example;

        public Word(int id, String keyword, String partOfSpeech, String definition, String example) {
            this.id = id;
            this.keyword = keyword;
            this.partOfSpeech = partOfSpeech;
            this.definition = definition;
            this.example = example;
        }
    }

    /**
     * Unlike the other records it has no id; getIrregularVerbs fills it from three text columns in
     * table order.
     */
    public static class IrregularVerb {
        public String keyword;
        public String past;
        public String pastParticiple;

        public IrregularVerb(String keyword, String past, String pastParticiple) {
            this.keyword = keyword;
            this.past = past;
            this.pastParticiple = pastParticiple;
        }
    }

    /**
     * id is kept as a String because DataAdapter reads the essay _id column with getString.
     */
    public static class Essay {
        public String id;
        public String title;
        public String content;

        public Essay(String id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }
    }

    public static class WritingTask1 {
        public int id;
        public String name;
        public String question;
        public String solution;
        /**
         * Stored as the text read from the writing_task1 image column, unchanged.
         */
        public String image;

        public WritingTask1(int id, String name, String question, String solution, String image) {
            this.id = id;
            this.name = name;
            this.question = question;
            this.solution = solution;
            this.image = image;
        }
    }

    public static class WritingTask2 {
        public int id;
        public String name;
        public String question;
        public String solution;

        public WritingTask2(int id, String name, String question, String solution) {
            this.id = id;
            this.name = name;
            this.question = question;
            this.solution = solution;
        }
    }
}
