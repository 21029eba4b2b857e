/*
 * Shares activity_proceed and the two-code listener pattern with PlayingActivity, but its proceed
 * opens QuizActivity directly on screen 3, the leaderboard, instead of the quiz home.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kalyanonline.app.R;

import app.listeners.SLBPClickListener;

public class SLBPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed);
        // Codes 0 and 1 let one SLBPClickListener class tell the proceed and back buttons apart.
        findViewById(R.id.proceedButton).setOnClickListener(new SLBPClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new SLBPClickListener(this, 1));
    }

    public void proceed(View view) {
        startActivity(new Intent(this, QuizActivity.class).putExtra(QuizActivity.SCREEN, 3));
    }
}
