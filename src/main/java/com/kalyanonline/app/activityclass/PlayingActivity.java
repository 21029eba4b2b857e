/*
 * Confirmation screen that shares activity_proceed with SLBPActivity; proceedBtn opens the quiz on
 * its home screen, since a missing SCREEN extra means 0.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kalyanonline.app.R;

import app.listeners.PlayingClickListener;

public class PlayingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed);
        // One listener class serves both buttons; the int, 0 or 1, tells it which one was pressed.
        findViewById(R.id.proceedButton).setOnClickListener(new PlayingClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new PlayingClickListener(this, 1));
    }

    public void proceedBtn(View view) {
        startActivity(new Intent(this, QuizActivity.class));
    }
}
