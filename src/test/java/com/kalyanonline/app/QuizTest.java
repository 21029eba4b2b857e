package com.kalyanonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.PlayingActivity;
import com.kalyanonline.app.activityclass.QuizActivity;
import com.kalyanonline.app.activityclass.SLBPActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.listeners.AnswerClickListener;
import app.listeners.LeaderboardEntry;
import sorting.RankComparator;

/** Jobs 9-11: the quiz, the play screen and the SLBP screen. */
public class QuizTest extends ScreenTest {

    @Test
    public void quizScoresFirstTapsSavesStatsAndRanksYou() {
        QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
        play(quiz, 0, 3);
        assertEquals("3 / 5", quiz.resultScoreText.getText().toString());
        assertEquals("⭐⭐⭐☆☆", quiz.resultStarsText.getText().toString());
        quiz.findViewById(R.id.homeButton).performClick();
        play(quiz, 5, 4);
        assertEquals("{\"totalScore\":7,\"quizzesPlayed\":2,\"rating\":3.5}",
                quiz.getSharedPreferences("QuizPrefs", 0).getString("userData", ""));
        QuizActivity reopened = Robolectric.setupActivity(QuizActivity.class);
        assertEquals(7, reopened.totalScore);
        reopened.findViewById(R.id.leaderboardButton).performClick();
        assertTrue(((android.widget.TextView) reopened.findViewById(R.id.leaderboardText)).getText().toString()
                .startsWith("1. You  rating 3.5  (7 points, 2 quizzes)"));
    }

    /** Plays one quiz from the home screen, answering the first questions right and tapping twice. */
    private static void play(QuizActivity quiz, int index, int right) {
        ((ViewGroup) quiz.findViewById(R.id.quizButtons)).getChildAt(index).performClick();
        for (int question = 0; question < 5; question++) {
            assertFalse(quiz.nextButton.isEnabled());
            int correct = ((AnswerClickListener) shadowOf(quiz.optionsLayout.getChildAt(0)).getOnClickListener()).correctIndex;
            quiz.optionsLayout.getChildAt(question < right ? correct : (correct + 1) % 4).performClick();
            quiz.optionsLayout.getChildAt(correct).performClick();
            quiz.nextButton.performClick();
        }
    }

    @Test
    public void playProceedsToQuizAndBackReturns() {
        PlayingActivity playing = open(Robolectric.setupActivity(DashboardActivity.class), R.id.playButton, PlayingActivity.class);
        playing.findViewById(R.id.proceedButton).performClick();
        started(playing, QuizActivity.class);
        playing.findViewById(R.id.backButton).performClick();
        assertTrue(playing.isFinishing());
    }

    @Test
    public void slbpProceedsToLeaderboardAndBackReturns() {
        SLBPActivity slbp = open(Robolectric.setupActivity(DashboardActivity.class), R.id.slbpButton, SLBPActivity.class);
        QuizActivity quiz = open(slbp, R.id.proceedButton, QuizActivity.class);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.screenLeaderboard).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.screenHome).getVisibility());
        slbp.findViewById(R.id.backButton).performClick();
        assertTrue(slbp.isFinishing());
    }

    @Test
    public void rankComparatorPutsHighestRatingFirst() {
        List<LeaderboardEntry> entries = new ArrayList<>(List.of(new LeaderboardEntry("a", 0, 1, 2.0),
                new LeaderboardEntry("b", 0, 1, 4.5), new LeaderboardEntry("c", 0, 1, 3.0)));
        entries.sort(new RankComparator(1));
        assertEquals("b c a", entries.get(0).name + " " + entries.get(1).name + " " + entries.get(2).name);
    }
}
