/*
 * Runs a local quiz inside one activity by toggling four stacked screens, with no server calls.
 * onCreate wires every button to a QuizClickListener or AnswerClickListener carrying an action
 * code. It then restores saved stats from the QuizPrefs preferences, fills the stats and
 * leaderboard text, and shows the screen the launching intent asked for. startQuiz must run before
 * loadQuestion, because it sets the quiz index, question number and score that loadQuestion reads.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kalyanonline.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.listeners.AnswerClickListener;
import app.listeners.LeaderboardEntry;
import app.listeners.QuizClickListener;

/** The quiz's screens: 0 home, 1 question, 2 result, 3 leaderboard; the int extra SCREEN picks the first. */
public class QuizActivity extends Activity {

    public static final String SCREEN = "screen";

    public boolean answered;
    /**
     * score and currentQuestion belong to the quiz in progress; totalScore, quizzesPlayed and
     * rating are the lifetime stats restored in onCreate.
     */
    public int score, currentQuestion, totalScore, quizzesPlayed;
    public double rating;
    public LinearLayout optionsLayout;
    public TextView scoreText, resultScoreText, resultStarsText;
    public Button nextButton;
    public final List<LeaderboardEntry> leaderboard = new ArrayList<>();
    private int quiz;
    private View[] screens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        screens = new View[] {findViewById(R.id.screenHome), findViewById(R.id.screenQuestion),
                findViewById(R.id.screenResult), findViewById(R.id.screenLeaderboard)};
        optionsLayout = findViewById(R.id.optionsLayout);
        scoreText = findViewById(R.id.scoreText);
        resultScoreText = findViewById(R.id.resultScoreText);
        resultStarsText = findViewById(R.id.resultStarsText);
        nextButton = findViewById(R.id.nextButton);
        String[] titles = getResources().getStringArray(R.array.quiz_titles);
        for (int i = 0; i < titles.length; i++) {
            // Codes start at 1, so the first title maps to 1; codes 0, 7, 8 and 9 below belong to
            // navigation buttons.
            addButton(findViewById(R.id.quizButtons), titles[i], new QuizClickListener(this, i + 1));
        }
        findViewById(R.id.leaderboardButton).setOnClickListener(new QuizClickListener(this, 8));
        nextButton.setOnClickListener(new QuizClickListener(this, 9));
        findViewById(R.id.quitButton).setOnClickListener(new QuizClickListener(this, 0));
        findViewById(R.id.homeButton).setOnClickListener(new QuizClickListener(this, 7));
        findViewById(R.id.leaderboardBackButton).setOnClickListener(new QuizClickListener(this, 0));

        try {
            // A missing userData entry defaults to "{}", so every stat reads as 0. Malformed
            // stored text throws before any field is set, which also leaves them at 0.
            JSONObject json = new JSONObject(getSharedPreferences("QuizPrefs", MODE_PRIVATE).getString("userData", "{}"));
            totalScore = json.optInt("totalScore");
            quizzesPlayed = json.optInt("quizzesPlayed");
            rating = json.optDouble("rating", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The player's own row is added only after at least one quiz, so a new player sees the
        // empty-leaderboard message.
        if (quizzesPlayed > 0) {
            leaderboard.add(new LeaderboardEntry("You", totalScore, quizzesPlayed, rating));
        }
        syncStats();
        updateLeaderboard();
        showScreen(getIntent().getIntExtra(SCREEN, 0));
    }

    public void showScreen(int screen) {
        // Exactly the chosen index stays visible; a value outside 0 to 3 hides all four screens.
        for (int i = 0; i < screens.length; i++) {
            screens[i].setVisibility(i == screen ? View.VISIBLE : View.GONE);
        }
    }

    public void startQuiz(int index) {
        quiz = index;
        currentQuestion = 0;
        score = 0;
        scoreText.setText("Score: 0");
        loadQuestion();
        showScreen(1);
    }

    /** Shows the current question; each item is "question|four options|index of the right one". */
    public void loadQuestion() {
        answered = false;
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);
        // Questions are stored five per quiz in one array, so quiz 2, question 3 is item 13. split
        // takes a regex, hence the escaped bar.
        String[] parts = getResources().getStringArray(R.array.quiz_questions)[quiz * 5 + currentQuestion].split("\\|");
        ((TextView) findViewById(R.id.questionText)).setText((currentQuestion + 1) + ". " + parts[0]);
        // For "Q|a|b|c|d|2" this gives 2, so the third option, built with i = 2, is the right one.
        int correct = Integer.parseInt(parts[5]);
        // Clearing first keeps the previous question's buttons from piling up.
        optionsLayout.removeAllViews();
        for (int i = 0; i < 4; i++) {
            addButton(optionsLayout, parts[i + 1], new AnswerClickListener(this, i, correct));
        }
    }

    private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    public void syncStats() {
        ((TextView) findViewById(R.id.statsText)).setText(String.format("Total score: %d\nQuizzes played: %d\nRating: %.1f",
                totalScore, quizzesPlayed, rating));
    }

    public void updateLeaderboard() {
        // An entry named You with 42 points, 3 quizzes and rating 4.5 prints as "1. You  rating
        // 4.5  (42 points, 3 quizzes)"; an empty list shows only the placeholder.
        StringBuilder text = new StringBuilder(leaderboard.isEmpty() ? "No quiz played yet" : "");
        for (int i = 0; i < leaderboard.size(); i++) {
            LeaderboardEntry entry = leaderboard.get(i);
            text.append(String.format("%d. %s  rating %.1f  (%d points, %d quizzes)\n",
                    i + 1, entry.name, entry.rating, entry.totalScore, entry.quizzesPlayed));
        }
        ((TextView) findViewById(R.id.leaderboardText)).setText(text);
    }
}
