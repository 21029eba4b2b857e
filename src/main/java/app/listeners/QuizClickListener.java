/*
 * Drives quiz navigation from one action code per button: codes 0 to 8 switch screens or start a
 * category, and any other code advances the question. After the fifth question it shows the result
 * and folds the round score into the running totals. It then saves those totals as JSON in private
 * preferences, syncs them, and updates or adds the "You" leaderboard row before re-sorting and
 * redrawing the board.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.kalyanonline.app.activityclass.QuizActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sorting.RankComparator;

/**
 * Handles button clicks on the quiz screens.
 */
public final class QuizClickListener implements View.OnClickListener {

    public final QuizActivity activity;
    public final int action;

    public QuizClickListener(QuizActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        QuizActivity quiz = activity;
        switch (action) {
            case 0: quiz.showScreen(0); break;
            // Codes 1 to 6 map to categories 0 to 5, always one below the code.
            case 1: quiz.startQuiz(0); break;
            case 2: quiz.startQuiz(1); break;
            case 3: quiz.startQuiz(2); break;
            case 4: quiz.startQuiz(3); break;
            case 5: quiz.startQuiz(4); break;
            case 6: quiz.startQuiz(5); break;
            case 7: quiz.showScreen(0); break;
            case 8: quiz.showScreen(3); break;
            default:
                quiz.currentQuestion++;
                // The round length of five is fixed here and in the result text and stars, so the
                // increment that reaches 5 ends the round.
                if (quiz.currentQuestion >= 5) {
                    quiz.showScreen(2);
                    quiz.resultScoreText.setText(quiz.score + " / 5");

                    // Draw stars
                    StringBuilder stars = new StringBuilder();
                    // A score of 3 gives three filled stars followed by two hollow ones.
                    for (int i = 0; i < 5; i++) {
                        stars.append(i < quiz.score ? "⭐" : "☆");
                    }
                    quiz.resultStarsText.setText(stars.toString());

                    // Update user stats and save to SharedPreferences
                    quiz.totalScore += quiz.score;
                    quiz.quizzesPlayed++;
                    // Rating is average points per round: a total of 14 over 4 rounds gives 3.5.
                    // The count was just incremented before this division.
                    quiz.rating = (double) quiz.totalScore / quiz.quizzesPlayed;

                    try {
                        JSONObject json = new JSONObject();
                        json.put("totalScore", quiz.totalScore);
                        json.put("quizzesPlayed", quiz.quizzesPlayed);
                        json.put("rating", quiz.rating);
                        SharedPreferences prefs = quiz.getSharedPreferences("QuizPrefs", Context.MODE_PRIVATE);
                        // apply() writes asynchronously. The three totals are stored together as
                        // one JSON string under the userData key.
                        prefs.edit().putString("userData", json.toString()).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    quiz.syncStats();

                    // Update local "You" entry & re-sort
                    boolean found = false;
                    // Only the first entry named You is updated. If there is none, one is
                    // appended, so repeated rounds keep a single row.
                    for (LeaderboardEntry e : quiz.leaderboard) {
                        if ("You".equals(e.name)) {
                            e.totalScore = quiz.totalScore;
                            e.quizzesPlayed = quiz.quizzesPlayed;
                            e.rating = quiz.rating;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        quiz.leaderboard.add(new LeaderboardEntry("You", quiz.totalScore, quiz.quizzesPlayed, quiz.rating));
                    }
                    // Sorting happens before the redraw so the updated row appears at its new
                    // rank.
                    quiz.leaderboard.sort(new RankComparator(1));

                    quiz.updateLeaderboard();
                } else {
                    quiz.loadQuestion();
                }
                break;
        }
    }
}
