/*
 * Scores one tap on a quiz answer. It locks the question, marks the correct option and any wrongly
 * picked one, adds a point on a match and enables the next button, all by writing the activity's
 * fields directly.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.QuizActivity;

/** Handles taps on answer option buttons. */
public final class AnswerClickListener implements View.OnClickListener {

    public final QuizActivity activity;
    public final int selectedIndex;
    public final int correctIndex;

    public AnswerClickListener(QuizActivity activity, int selected, int correct) {
        this.activity = activity;
        this.selectedIndex = selected;
        this.correctIndex = correct;
    }

    @Override
    public final void onClick(View view) {
        QuizActivity quiz = activity;
        // Only the first tap on a question scores. The activity must clear this flag before the
        // next question.
        if (quiz.answered) return; // already answered
        quiz.answered = true;

        // Disable all options, show correct/wrong colours
        int count = quiz.optionsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            Button btn = (Button) quiz.optionsLayout.getChildAt(i);
            btn.setEnabled(false);

            // With selected 2 and correct 0, button 0 gets the tick and button 2 the cross, and
            // the others are only disabled. When both indexes match, only the tick branch runs.
            if (i == correctIndex) {
                btn.setBackground(quiz.getResources().getDrawable(R.drawable.btn_correct));
                btn.setTextColor(Color.WHITE);
                btn.setText("✅  " + btn.getText());
            } else if (i == selectedIndex) {
                btn.setBackground(quiz.getResources().getDrawable(R.drawable.btn_wrong));
                btn.setTextColor(Color.WHITE);
                btn.setText("❌  " + btn.getText());
            }
        }

        if (selectedIndex == correctIndex) {
            quiz.score++;
            quiz.scoreText.setText("Score: " + quiz.score);
        }

        quiz.nextButton.setEnabled(true);
        quiz.nextButton.setAlpha(1.0f);
    }
}
