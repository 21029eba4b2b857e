/*
 * Home screen: it shows the stored user name and opens every other screen. Each public method
 * takes the clicked View, the signature the XML onClick attribute needs, and starts one activity.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kalyanonline.app.R;

import prefs.PrefsHelper;

public class DashboardActivity extends Activity {

    /**
     * Static and overwritten by every onCreate, so it points at the newest dashboard's name view.
     */
    public static TextView userNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        userNameText = findViewById(R.id.userNameText);
        // PrefsHelper.get yields an empty string when no name is stored, which leaves the label
        // blank.
        userNameText.setText(PrefsHelper.get(this, "userName"));
    }

    public void profile(View view) {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    public void transfer(View view) {
        startActivity(new Intent(this, TCoinActivity.class));
    }

    public void statement(View view) {
        startActivity(new Intent(this, TakeOutActivity.class));
    }

    public void chart(View view) {
        // Both chart buttons open the same TableActivity; only the mode extra differs, 0 here and
        // 1 in viewChart.
        startActivity(new Intent(this, TableActivity.class).putExtra("mode", 0));
    }

    public void viewChart(View view) {
        startActivity(new Intent(this, TableActivity.class).putExtra("mode", 1));
    }

    public void play(View view) {
        startActivity(new Intent(this, PlayingActivity.class));
    }

    public void slbp(View view) {
        startActivity(new Intent(this, SLBPActivity.class));
    }

    public void wonHistory(View view) {
        startActivity(new Intent(this, WonHistoryActivity.class));
    }
}
