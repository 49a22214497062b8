/*
 * Runs a timed 20-question multiple-choice practice drawn from the shared QuestionData.questions
 * list, in either a test mode or a review mode. The block read starts at practiceId times 20. In
 * test mode, picking a radio button colours the correct option blue and a wrong pick red, plays a
 * sound and locks the options. Next then records the pick, updates the score and loads the
 * following question. After the last question, or when the countdown ends, a result dialog stores
 * a better score in SharedPreferences and can relaunch the activity with reviewed set and the
 * recorded picks. Review mode steps through the same block showing each stored pick against the
 * correct one. The static currentIndex and score are shared by every instance, so they are reset
 * before a relaunch and when the activity finishes.
 */
package com.peldedex.ieltspreparation.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.peldedex.ieltspreparation.R;

import app.data.QuestionData;
import app.progress.AdManager;
import app.progress.AppUtils;

import java.util.concurrent.TimeUnit;

public class IeltsPracticeActivity extends BaseAdActivity {
    /**
     * Picks received through the "selectedarray" extra for review, indexed by question number
     * minus one: 0 means no pick and 1 to 4 mean A to D. It falls back to a zeroed array of
     * maxAnswers entries when no array was passed.
     */
    int[] selectedAnswers;
    /**
     * storedBest is the saved best for this practice, read in onCreate. bestScore starts at 0 and
     * is loaded from preferences only inside showResultDialog.
     */
    int bestScore , storedBest;
    private String[] partTitles;
    /**
     * Absolute index into QuestionData.questions, not the position within the practice. Being
     * static, it outlives the instance and is reset to getQuestionOffset() in onCreate and before
     * review or finish.
     */
    static int currentIndex = 0;
    private CountDownTimer countDownTimer;
    private TextView timerView;
    private int[] userAnswers;
    private RadioGroup answerGroup;
    private RadioButton choiceA;
    private RadioButton choiceB;
    private RadioButton choiceC;
    private RadioButton choiceD;
    private TextView bestScoreView;
    /**
     * Correct answers in the current test. It is static, so it survives into the review instance
     * unless reset by the review button or onPause.
     */
    static int score = 0;
    private boolean isActive = false;
    private MediaPlayer mediaPlayer;
    Boolean reviewMode = false;
    int answerCount = 0;
    private boolean paused = false;
    /**
     * From the "id_practice" extra. Ids 0 to 29 are titled Part 1 and 30 to 59 Part 2; any other
     * id is titled Part 3. It also selects the question block and the preference key.
     */
    private int practiceId = 0;
    /**
     * 1-based position within the practice. It runs from 1 to totalQuestions and reaches
     * totalQuestions + 1 after the last Next, which triggers the end handling.
     */
    private int questionNumber = 1;
    private int totalQuestions = 20;
    /**
     * Size of both answer arrays; only the first totalQuestions entries are written or read.
     */
    private int maxAnswers = 50;
    private AdManager adHelper = null;
    /**
     * Number of practices per part, used for the subtitle list and the part ranges in onCreate.
     */
    private int partSize = 30;

    @Override
    public int getLayoutId() {
        return R.layout.toefl_test_activity;
    }

    /**
     * The parameter hides the static currentIndex. The correct option comes from the static field,
     * through getCorrectChoice, while the pick comes from selectedAnswers at the parameter
     * position, so callers pass questionNumber - 1.
     */
    private void showSavedAnswer(int currentIndex) {
        final int correctAns = getCorrectChoice();

        switch (correctAns) {
            case 1:
                choiceA.setTextColor(Color.BLUE);
                break;
            case 2:
                choiceB.setTextColor(Color.BLUE);
                break;
            case 3:
                choiceC.setTextColor(Color.BLUE);
                break;
            case 4:
                choiceD.setTextColor(Color.BLUE);
                break;
            default:
        }

        // Checking a button here changes the group's state, so the group's change listener can run
        // for it.
        int typeChoose = selectedAnswers[currentIndex];

        switch (typeChoose) {
            case 0:
                choiceA.setChecked(false);
                choiceB.setChecked(false);
                choiceC.setChecked(false);
                choiceD.setChecked(false);
                break;
            case 1:
                choiceA.setChecked(true);
                break;
            case 2:
                choiceB.setChecked(true);
                break;
            case 3:
                choiceC.setChecked(true);
                break;
            case 4:
                choiceD.setChecked(true);
                break;
            default:
        }
    }

    /**
     * Every option is first set to black and the correct one to blue, so colours from the previous
     * question do not carry over. A stored pick is then checked and turns red when it differs.
     * Example: correct 2 and stored 3 colours B blue and checks C in red.
     */
    private void showReviewAnswer(int currentIndex) {
        final int correctAns = getCorrectChoice();
        final int typeChoose = selectedAnswers[currentIndex];
        Log.d("jdoe", "review correctAns = " + correctAns + " typechoose = " + typeChoose);

        switch (correctAns) {
            case 1:
                choiceA.setTextColor(Color.BLUE);
                choiceB.setTextColor(Color.BLACK);
                choiceC.setTextColor(Color.BLACK);
                choiceD.setTextColor(Color.BLACK);
                break;
            case 2:
                choiceB.setTextColor(Color.BLUE);
                choiceA.setTextColor(Color.BLACK);
                choiceC.setTextColor(Color.BLACK);
                choiceD.setTextColor(Color.BLACK);
                break;
            case 3:
                choiceC.setTextColor(Color.BLUE);
                choiceB.setTextColor(Color.BLACK);
                choiceD.setTextColor(Color.BLACK);
                choiceA.setTextColor(Color.BLACK);
                break;
            case 4:
                choiceD.setTextColor(Color.BLUE);
                choiceB.setTextColor(Color.BLACK);
                choiceC.setTextColor(Color.BLACK);
                choiceA.setTextColor(Color.BLACK);
                break;
            default:
        }

        switch (typeChoose) {
            case 0:
                choiceA.setChecked(false);
                choiceB.setChecked(false);
                choiceC.setChecked(false);
                choiceD.setChecked(false);
                break;
            case 1:
                choiceA.setChecked(true);
                if (typeChoose != correctAns) {
                    choiceA.setTextColor(Color.RED);
                } else {
                    choiceA.setTextColor(Color.BLUE);
                }
                break;
            case 2:
                choiceB.setChecked(true);
                if (typeChoose != correctAns) {
                    choiceB.setTextColor(Color.RED);
                } else {
                    choiceB.setTextColor(Color.BLUE);
                }
                break;
            case 3:
                choiceC.setChecked(true);
                if (typeChoose != correctAns) {
                    choiceC.setTextColor(Color.RED);
                } else {
                    choiceC.setTextColor(Color.BLUE);
                }
                break;
            case 4:
                choiceD.setChecked(true);
                if (typeChoose != correctAns) {
                    choiceD.setTextColor(Color.RED);
                } else {
                    choiceD.setTextColor(Color.BLUE);
                }
                break;
            default:
        }
    }

    /**
     * The listener is detached before clearCheck because clearing fires it with id -1, and the
     * handler would make Next visible again right after it was hidden. The Next handler installs a
     * fresh listener afterwards.
     */
    public void clearSelection() {
        answerGroup.setOnCheckedChangeListener(null);
        answerGroup.clearCheck();
    }

    /**
     * Test mode disables the options after a pick so the answer cannot be changed before Next is
     * pressed.
     */
    public void setOptionsEnabled(boolean en) {
        choiceA.setEnabled(en);
        choiceB.setEnabled(en);
        choiceC.setEnabled(en);
        choiceD.setEnabled(en);
    }

    /**
     * Compares the answer text with each option's text and returns 1 for A through 4 for D; the
     * first equal option wins. It returns 0 when no option text equals the answer. It always reads
     * the static currentIndex, whatever index a caller holds.
     */
    public int getCorrectChoice() {
        int ret = 0;

        if (QuestionData.questions.get(currentIndex).answer.equals(QuestionData.questions.get(currentIndex).optionA)) {
            ret = 1;
        } else if (QuestionData.questions.get(currentIndex).answer.equals(QuestionData.questions.get(currentIndex).optionB)) {
            ret = 2;
        } else if (QuestionData.questions.get(currentIndex).answer.equals(QuestionData.questions.get(currentIndex).optionC)) {
            ret = 3;
        } else if (QuestionData.questions.get(currentIndex).answer.equals(QuestionData.questions.get(currentIndex).optionD)) {
            ret = 4;
        }
        return ret;
    }

    /**
     * Start of this practice's block in the question list. Example: practiceId 3 gives 3 * 20 =
     * 60, so questions 60 to 79 are used.
     */
    public int getQuestionOffset() {
        return practiceId * totalQuestions;
    }

    /**
     * Takes a 1-based choice (1 = A) to match getCorrectChoice. Next passes 1 to 4, so a question
     * whose answer matches no option never scores.
     */
    public boolean isCorrectChoice(int choice) {
        final int correctChoice = getCorrectChoice();

        if (correctChoice == choice) {
            return true;
        }
        return false;
    }

    protected void playSound(Context context, int soundId) {
        // create() returns null when the sound cannot be prepared, so start() is guarded. The
        // previous answer's player is released first.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(context, soundId);

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void saveBestScore() {
        // This file name must match the one used in showResultDialog and onCreate, or the stored
        // best is not found. commit() writes synchronously before the dialog reads the value
        // back.
        String prefName = "MyPrefsFileGrammarPractice";
        SharedPreferences someData = this.getSharedPreferences(prefName, MODE_PRIVATE);
        SharedPreferences.Editor editor = someData.edit();
        // The key is derived per practice, so each practice keeps its own best. The stored value
        // is overwritten, which is why callers save only when score exceeds storedBest.
        editor.putInt(AppUtils.practiceKey(practiceId), score);
        editor.commit();
    }

    public void resetOptionColors() {
        choiceA.setTextColor(Color.BLACK);
        choiceB.setTextColor(Color.BLACK);
        choiceC.setTextColor(Color.BLACK);
        choiceD.setTextColor(Color.BLACK);
    }

    /**
     * Ticks once a second and shows the remaining time as minutes and seconds. Example: 125000 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05". Subtracting whole hours keeps
     * the minute field below 60.
     */
    public void startTimer(long mills) {
        (countDownTimer = new CountDownTimer(mills, 1000) {
            public void onTick(long millisUntilFinished) {
                timerView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes
                                        (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished))));
            }

            public void onFinish() {
                timerView.setText("00:00");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // On timeout the dialog is given userAnswers, which Next fills as answerLog, so a
                // review started from it shows the picks made so far.
                showResultDialog(userAnswers);
            }
        }).cancel();

        countDownTimer.start();
    }

    /**
     * choice is the 0-based position of the tapped button, while getCorrectChoice is 1-based,
     * hence the comparison with correctAns - 1. Example: correct 3 (C) and choice 1 (B) colours C
     * blue and B red, then plays the wrong sound. The currentIndex parameter is used only for the
     * bounds check; the colours come from the static index.
     */
    public void checkAnswer(int currentIndex, int choice) {
        if (currentIndex < QuestionData.questions.size()) {
            final int correctAns = getCorrectChoice();

            switch (correctAns) {
                case 1:
                    choiceA.setTextColor(Color.BLUE);
                    break;
                case 2:
                    choiceB.setTextColor(Color.BLUE);
                    break;
                case 3:
                    choiceC.setTextColor(Color.BLUE);
                    break;
                case 4:
                    choiceD.setTextColor(Color.BLUE);
                    break;
                default:
            }

            // When no option matches the answer, correctAns - 1 is -1, so any pick is shown red.
            if (choice != (correctAns - 1)) {
                switch (choice) {
                    case 0:
                        choiceA.setTextColor(Color.RED);
                        break;
                    case 1:
                        choiceB.setTextColor(Color.RED);
                        break;
                    case 2:
                        choiceC.setTextColor(Color.RED);
                        break;
                    case 3:
                        choiceD.setTextColor(Color.RED);
                        break;
                    default:
                }

                if (reviewMode == false) {
                    playSound(this, R.raw.wrong);
                }
            } else {
                if (reviewMode == false) {
                    playSound(this, R.raw.correct);
                }
            }

            // In review the stored pick is checked again after the tap, so the display returns to
            // what was originally answered.
            if (reviewMode == true) {
                int typeChoose = selectedAnswers[currentIndex];
                switch (typeChoose) {
                    case 0:
                        choiceA.setChecked(false);
                        choiceB.setChecked(false);
                        choiceC.setChecked(false);
                        choiceD.setChecked(false);
                        break;
                    case 1:
                        choiceA.setChecked(true);
                        break;
                    case 2:
                        choiceB.setChecked(true);
                        break;
                    case 3:
                        choiceC.setChecked(true);
                        break;
                    case 4:
                        choiceD.setChecked(true);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Confirms leaving a running test. Yes cancels the countdown first, so its onFinish cannot
     * open the result dialog after the activity has closed. No only closes the dialog.
     */
    public void showExitDialog() {
        //Dialog
        String message = this.getResources().getString(R.string.exit_test_confirmation);
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);

        TextView tvDescription = exitDialog.findViewById(R.id.tvDescription);
        tvDescription.setText(message);
        TextView tvYes = exitDialog.findViewById(R.id.bt_yes);
        TextView tvNo = exitDialog.findViewById(R.id.bt_no);

        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null) {
                    exitDialog.cancel();
                    exitDialog.dismiss();
                }
            }
        });

        exitDialog.show();
    }

    /**
     * Called from both the last Next and the timer's onFinish with the recorded picks, which a
     * review launched from here receives. The dialog cannot be cancelled, so the user must choose
     * Review or Exit.
     */
    public void showResultDialog(final int[] answers) {
        final Dialog dialog = new Dialog(this);
        String message = "You got " + score + " out of " + totalQuestions;

        // Saved before the read below, so bestScore then reflects the new value when this run
        // beats the stored best.
        if (score > storedBest) {
            saveBestScore();
        }

        String prefName = "MyPrefsFileGrammarPractice";
        SharedPreferences someData = this.getSharedPreferences(prefName, MODE_PRIVATE);

        // bestScore starts at 0, so this read happens whenever at least one answer was right.
        // Example: stored 12 and score 10 gives bestScore 12 and a shown best of 12.
        if (someData != null && score > bestScore) {
            bestScore = someData.getInt(AppUtils.practiceKey(practiceId), 0);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.review_answer_dialog);
        dialog.setCancelable(false);

        TextView newScore = dialog.findViewById(R.id.tvDiem);
        TextView bestScoreTxt = dialog.findViewById(R.id.tvBest);
        TextView newTxt = dialog.findViewById(R.id.tvNew);

        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(message);

        // The largest of the three covers both cases. Example: stored 12 and score 15 saves 15 and
        // shows Best 15 with the new-score label visible.
        int overallBest = Math.max(score, Math.max(storedBest, bestScore));

        if (score > storedBest) {
            newTxt.setVisibility(View.VISIBLE);
        }

        newScore.setText("- New Score:  " + score);
        bestScoreTxt.setText("- Best Score:  " + overallBest);

        TextView tvReview = dialog.findViewById(R.id.bt_review);
        TextView tvExit = dialog.findViewById(R.id.bt_exit);

        tvReview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The statics are cleared before the relaunch so the review instance starts at
                // this practice's first question with no carried-over score.
                currentIndex = getQuestionOffset();
                score = 0;

                Intent startIntent = new Intent(IeltsPracticeActivity.this, IeltsPracticeActivity.class);
                startIntent.putExtra("reviewed", true);
                startIntent.putExtra("selectedarray", answers);
                startIntent.putExtra("id_practice", practiceId);
                startActivity(startIntent);
                finish();

                if (adHelper != null) {
                    adHelper.showAd();
                }
            }
        });

        tvExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (adHelper != null) {
                    adHelper.showAd();
                }
            }
        });

        dialog.show();
    }

    /**
     * Stops and releases the current player and clears the field, so a repeat call does nothing
     * and playSound always creates a fresh player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the confirmation dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        final TextView tvQuestion = findViewById(R.id.tvQuestion);
        final TextView currentQuestion = findViewById(R.id.current_cau);
        final TextView totalQuestion = findViewById(R.id.total_cau);

        answerGroup = findViewById(R.id.radioGroup1);
        bestScoreView = findViewById(R.id.txtBest);
        timerView = findViewById(R.id.tvTimer);
        choiceA = findViewById(R.id.radio0);
        choiceB = findViewById(R.id.radio1);
        choiceC = findViewById(R.id.radio2);
        choiceD = findViewById(R.id.radio3);

        final Button btnNext = findViewById(R.id.btNext);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The same extras carry the practice id and the review flag; a missing flag reads as
            // false, which means test mode.
            practiceId = bundle.getInt("id_practice", 0);
        }
        if (adHelper == null) {
            adHelper = new AdManager(this);
        }

        if (getIntent().getExtras() != null) {
            reviewMode = getIntent().getExtras().getBoolean("reviewed");
        }

        // totalQuestions is set before the offset is computed because getQuestionOffset multiplies
        // by it.
        totalQuestions = 20;
        currentIndex = getQuestionOffset();

        // Subtitles are the ielts_practice string followed by 1 to 30, one per practice within a
        // part.
        partTitles = new String[partSize];

        for (int i = 0; i < partSize; i++) {
            partTitles[i] = getResources().getString(R.string.ielts_practice) + " " + (i + 1);
        }

        int part = 0;

        // Maps the id to a part and a position within it. Example: practiceId 45 falls in 30 to
        // 59, so part = 45 - 30 = 15, the title is "Part 2" and the subtitle ends in 16.
        if (practiceId >= 0 && practiceId < partSize) {
            part = practiceId;
            getSupportActionBar().setTitle( "Part 1");
        } else if (practiceId >= partSize && practiceId < (partSize * 2)) {
            part = practiceId - partSize;
            getSupportActionBar().setTitle("Part 2");
        } else {
            part = practiceId - (partSize * 2);
            getSupportActionBar().setTitle("Part 3");
        }

        getSupportActionBar().setSubtitle(partTitles[part]);
        answerCount = 0;
        questionNumber = 1;

        // The preference value below replaces this whenever preferences are available; the key is
        // the same one saveBestScore writes.
        storedBest = score;

        String prefName = "MyPrefsFileGrammarPractice";
        SharedPreferences someData = this.getSharedPreferences(prefName, MODE_PRIVATE);
        if (someData != null) {
            storedBest = someData.getInt(AppUtils.practiceKey(practiceId), 0);
        }
        // Example: stored 14 with score 0 and bestScore 0 shows 14. With nothing stored, all
        // values are 0 and the last branch shows 0.
        if (storedBest > 0 && score <= storedBest && storedBest > bestScore) {
            bestScoreView.setText(storedBest + "");
        } else if (score > bestScore) {
            bestScoreView.setText(score + "");
        } else {
            bestScoreView.setText(bestScore + "");
        }
        //Selected answers
        selectedAnswers = new int[maxAnswers];

        // getIntArray returns null when the extra is absent, as on a first test launch, hence the
        // fallback to a zeroed array below.
        Bundle bundleAnswers = getIntent().getExtras();
        if (bundleAnswers != null) {
            selectedAnswers = bundleAnswers.getIntArray("selectedarray");
        }

        if (selectedAnswers == null) {
            selectedAnswers = new int[maxAnswers];
        }

        // Filled by Next in test mode, with 0 for a question skipped without a pick.
        userAnswers = new int[maxAnswers];

        for (int i = 0; i < userAnswers.length; i++) {
            userAnswers[i] = 0;
        }

        // Only test mode is timed; review shows a fixed 00:00.
        if (reviewMode == false) {
            startTimer(601000); //10 min and 1 s
        } else {
            timerView.setText("00:00");
        }

        // In review Next is shown from the start, so the user can step through without tapping an
        // option.
        if (reviewMode == true) {
            btnNext.setVisibility(View.VISIBLE);
        }

        if (AppUtils.adsEnabled) {
            loadAds();
        }

        // Used for the first question only; in test mode Next replaces it after each question.
        // indexOfChild gives the tapped button's position, which checkAnswer treats as 0 for A
        // through 3 for D. A cleared group yields -1 and is ignored.
        answerGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = answerGroup.findViewById(checkedId);
                int currentAnswer = answerGroup.indexOfChild(radioButton);
                int prevAnswer = selectedAnswers[questionNumber - 1];

                if (btnNext != null) {
                    btnNext.setVisibility(View.VISIBLE);
                }

                if (currentAnswer >= 0) {
                    // In review a question is coloured only when a pick was stored for it, so
                    // unanswered questions stay unmarked.
                    if (reviewMode == false || (reviewMode == true && prevAnswer > 0)) {
                        checkAnswer(questionNumber - 1, currentAnswer);
                    }

                    if (reviewMode == false)
                        setOptionsEnabled(false);
                }
            }
        });

        // Loads the first question of the block, with the stored pick restored in review mode.
        if (QuestionData.questions.size() > 0 && questionNumber <= totalQuestions) {
            tvQuestion.setText(QuestionData.questions.get(currentIndex).question);
            choiceA.setText(QuestionData.questions.get(currentIndex).optionA);
            choiceB.setText(QuestionData.questions.get(currentIndex).optionB);
            choiceC.setText(QuestionData.questions.get(currentIndex).optionC);
            choiceD.setText(QuestionData.questions.get(currentIndex).optionD);
            currentQuestion.setText("" + questionNumber);
            totalQuestion.setText("" + totalQuestions);

            if (reviewMode == true) {
                showSavedAnswer(questionNumber - 1);
            }
        }

        // Same array as userAnswers, so the timer's onFinish and this handler share the recorded
        // picks.
        final int[] answerLog = userAnswers;

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In test mode Next is hidden until the following question gets a pick; review
                // keeps it visible.
                if (btnNext != null && reviewMode == false) {
                    btnNext.setVisibility(View.GONE);
                }

                setOptionsEnabled(true);

                // The checked id is read before clearSelection runs below. Review mode records and
                // scores nothing.
                int selectedId = answerGroup.getCheckedRadioButtonId();
                if (reviewMode == false) {
                    if (selectedId == choiceA.getId()) {
                        // answerCount goes up once per Next, so it equals questionNumber - 1 and
                        // each pick lands at its question's position. Example: on question 5,
                        // picking B when B is correct stores answerLog[4] = 2 and adds one to
                        // score.
                        answerLog[answerCount] = 1;
                        answerCount++;

                        if (questionNumber <= totalQuestions) {
                            if (isCorrectChoice(1))
                                score++;
                        }
                    } else if (selectedId == choiceB.getId()) {
                        answerLog[answerCount] = 2;
                        answerCount++;

                        if (questionNumber <= totalQuestions) {
                            if (isCorrectChoice(2))
                                score++;
                        }
                    } else if (selectedId == choiceC.getId()) {
                        answerLog[answerCount] = 3;
                        answerCount++;

                        if (questionNumber <= totalQuestions) {
                            if (isCorrectChoice(3))
                                score++;
                        }
                    } else if (selectedId == choiceD.getId()) {
                        answerLog[answerCount] = 4;
                        answerCount++;

                        if (questionNumber <= totalQuestions) {
                            if (isCorrectChoice(4))
                                score++;
                        }
                    } else {
                        answerLog[answerCount] = 0;
                        answerCount++;
                    }
                }

                // Both counters advance together, keeping currentIndex equal to
                // getQuestionOffset() + questionNumber - 1.
                questionNumber++;
                currentIndex++;

                // This runs after the increment, so the colours are for the question being loaded;
                // the texts are set further down.
                if (reviewMode == true && questionNumber <= totalQuestions) {
                    showReviewAnswer(questionNumber - 1);
                }

                // Colours and selection are reset for the new question. clearSelection detaches
                // the listener, so a replacement is installed here; only test mode reaches this,
                // so it has no review check.
                if (reviewMode == false) {
                    resetOptionColors();
                    clearSelection();

                    answerGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            View radioButton = answerGroup.findViewById(checkedId);
                            int currentAnswer = answerGroup.indexOfChild(radioButton);

                            if (btnNext != null) {
                                btnNext.setVisibility(View.VISIBLE);
                            }

                            if (currentAnswer >= 0) {
                                checkAnswer(questionNumber - 1, currentAnswer);
                                setOptionsEnabled(false);
                            }
                        }
                    });
                }

                // After the last question questionNumber is totalQuestions + 1, so this block is
                // skipped and nothing past the practice's block is read.
                if (QuestionData.questions.size() > 0 && questionNumber <= totalQuestions) {
                    currentQuestion.setText("" + questionNumber);
                    tvQuestion.setText(QuestionData.questions.get(currentIndex).question);
                    choiceA.setText(QuestionData.questions.get(currentIndex).optionA);
                    choiceB.setText(QuestionData.questions.get(currentIndex).optionB);
                    choiceC.setText(QuestionData.questions.get(currentIndex).optionC);
                    choiceD.setText(QuestionData.questions.get(currentIndex).optionD);
                }

                // The label changes once the final question is loaded, since questionNumber equals
                // totalQuestions there.
                if (questionNumber == totalQuestions && reviewMode == false)
                    btnNext.setText("Finish Test");

                if (questionNumber == totalQuestions && reviewMode == true)
                    btnNext.setText("Finish Review");

                // Reached by the Next press on the final question. The countdown is cancelled
                // first so its onFinish cannot open a second result dialog.
                if (questionNumber >= (totalQuestions + 1) && reviewMode == false) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    showResultDialog(answerLog);
                }

                // The end of a review resets the statics and closes the activity without showing a
                // dialog.
                if (reviewMode == true && questionNumber >= (totalQuestions + 1)) {
                    if (score > storedBest) {
                        saveBestScore();
                    }

                    score = 0;
                    currentIndex = getQuestionOffset();
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees any sound still playing when the activity goes away.
        releasePlayer();
        // A test left without the exit dialog must not open its result dialog later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same exit confirmation as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // score is static, so it is cleared when the test ends or restarts, and a pause alone keeps
        // the points earned so far.
        if (isFinishing() || isChangingConfigurations()) {
            score = 0;
        }
        super.onPause();
    }
}
