/*
 * Covers the screens reached from the dashboard: the quiz with its scoring, leaderboard and saved
 * stats, the play and SLBP entry screens that lead into it, and the chart WebView. The quiz tests
 * queue no server answers and work through clicks alone. The chart test checks that the WebView
 * loads the mock server's /table page. It also checks how the page's link handling differs between
 * the two dashboard buttons that open it.
 */
package com.kalyanonline.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.kalyanonline.app.activityclass.*;

import java.util.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import app.listeners.AnswerClickListener;
import app.listeners.LeaderboardEntry;

/** Jobs 9-12 from the dashboard: the quiz, the play and SLBP screens, the chart page. */
public class DashboardTest extends ScreenTest {

    @Test
    public void quizCountsFirstTapsSavesStatsAndRanksYouByRating() {
        // The leaderboard list is public, so a rival entry is added directly; Ann's 3.2 rating is
        // what "You" is ranked against.
        QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
        quiz.leaderboard.add(new LeaderboardEntry("Ann", 16, 5, 3.2));
        // A first round with 3 right gives You a rating of 3.0, below Ann's 3.2, so Ann still
        // leads.
        play(quiz, 0, 3);
        assertEquals("3 / 5 ⭐⭐⭐☆☆", quiz.resultScoreText.getText() + " " + quiz.resultStarsText.getText());
        assertTrue(leaderboard(quiz).startsWith("1. Ann"));
        quiz.findViewById(R.id.homeButton).performClick();
        // The sixth quiz button starts another round. With 4 right, the totals become 7 points
        // over 2 quizzes, a rating of 3.5, which now beats 3.2.
        play(quiz, 5, 4);
        // The stats persist as JSON under userData in the QuizPrefs preferences.
        assertEquals("{\"totalScore\":7,\"quizzesPlayed\":2,\"rating\":3.5}",
                quiz.getSharedPreferences("QuizPrefs", 0).getString("userData", ""));
        assertTrue(leaderboard(quiz).startsWith("1. You  rating 3.5  (7 points, 2 quizzes)\n2. Ann"));
        // A freshly created QuizActivity still ranks You first at 3.5, which shows that the stats
        // are read back from preferences.
        assertTrue(leaderboard(Robolectric.setupActivity(QuizActivity.class)).startsWith("1. You  rating 3.5"));
    }

    private static String leaderboard(QuizActivity quiz) {
        return ((TextView) quiz.findViewById(R.id.leaderboardText)).getText().toString();
    }

    /** The first answers right, the rest wrong, each tapped again on the right option. */
    private static void play(QuizActivity quiz, int index, int right) {
        ((ViewGroup) quiz.findViewById(R.id.quizButtons)).getChildAt(index).performClick();
        for (int question = 0; question < 5; question++) {
            // Next stays disabled until an option of the current question has been tapped.
            assertFalse(quiz.nextButton.isEnabled());
            // The right answer is read from the public correctIndex of the first option's
            // listener; the other options' listeners are not read.
            int correct = ((AnswerClickListener) shadowOf(quiz.optionsLayout.getChildAt(0)).getOnClickListener()).correctIndex;
            // For the first `right` questions this taps the correct option, otherwise the next one
            // round the four; correct 3 gives option 0.
            quiz.optionsLayout.getChildAt(question < right ? correct : (correct + 1) % 4).performClick();
            // Tapping the correct option again after a wrong one must not add a point, so each
            // round scores exactly `right`.
            quiz.optionsLayout.getChildAt(correct).performClick();
            quiz.nextButton.performClick();
        }
    }

    @Test
    public void playProceedsToQuizSlbpToItsLeaderboardAndBothGoBack() {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        PlayingActivity playing = open(dashboard, R.id.playButton, PlayingActivity.class);
        // Proceeding from the play screen opens the quiz on its home screen.
        assertEquals(View.VISIBLE, open(playing, R.id.proceedButton, QuizActivity.class).findViewById(R.id.screenHome).getVisibility());
        playing.findViewById(R.id.backButton).performClick();
        SLBPActivity slbp = open(dashboard, R.id.slbpButton, SLBPActivity.class);
        QuizActivity quiz = open(slbp, R.id.proceedButton, QuizActivity.class);
        // Proceeding from the SLBP screen opens the quiz straight on its leaderboard, with home
        // hidden.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.screenLeaderboard).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.screenHome).getVisibility());
        slbp.findViewById(R.id.backButton).performClick();
        // Each screen's back button finishes it, leaving the dashboard underneath.
        assertTrue(playing.isFinishing() && slbp.isFinishing());
    }

    @Test
    public void chartHidesBarAtFullProgressAndKeepsOrBlocksLinks() {
        TableActivity table = open(Robolectric.setupActivity(DashboardActivity.class), R.id.chartButton, TableActivity.class);
        WebView page = table.findViewById(R.id.webView);
        ShadowWebView chart = shadowOf(page);
        // The chart URL is built from ApiClient.baseUrl, which ScreenTest points at the mock
        // server.
        assertEquals(server.url("/table").toString(), chart.getLastLoadedUrl());
        chart.getWebChromeClient().onProgressChanged(page, 50);
        // At 50 the bar stays visible; only a progress of 100 hides it.
        assertEquals(View.VISIBLE, table.progressBar.getVisibility());
        chart.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, table.progressBar.getVisibility());
        // Returning true stops the WebView's own load, yet the last loaded URL changes, so the
        // client loaded the link itself in the same view.
        assertTrue(chart.getWebViewClient().shouldOverrideUrlLoading(page, request("http://x/2")));
        assertEquals("http://x/2", chart.getLastLoadedUrl());

        // Opened from the view-chart button, the client also returns true but loads nothing, so
        // the page stays on /table.
        table = open(Robolectric.setupActivity(DashboardActivity.class), R.id.viewChartButton, TableActivity.class);
        page = table.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("http://x/2")));
        assertEquals(server.url("/table").toString(), shadowOf(page).getLastLoadedUrl());
    }

    private static WebResourceRequest request(String url) {
        // A minimal main-frame GET with a gesture, no redirect and no headers, enough to call
        // shouldOverrideUrlLoading directly.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
