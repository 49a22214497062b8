/*
 * Keeps a shared static list of multiple-choice questions and the Question record, which
 * DataAdapter.getQuestions builds from the question table.
 */
package app.data;

import java.util.ArrayList;

public class QuestionData {
    public static ArrayList<?> unusedList = new ArrayList<Object>();
    public static ArrayList<Question> questions = new ArrayList<>();

    public static class Question{
        public String optionA;
        public String optionB;
        public String optionC;
        public String optionD;
        public int id;
        public String answer;
        public String question;
        public int testNumber;

        /**
         * Parameter order follows the column order getQuestions reads: four options, id, answer,
         * question text, test number.
         */
        public Question(String optionA, String optionB, String optionC, String optionD,int id, String answer, String question, int testNumber) {
            this.optionA = optionA;
            this.optionB = optionB;
            this.optionC = optionC;
            this.optionD = optionD;
            this.id = id;
            this.answer = answer;
            this.question = question;
            this.testNumber = testNumber;
        }
    }
}
