/*
 * Security pin entry: it builds a ten-key keypad in code, collects digits into pin, and marks one
 * dot per digit. At four digits it posts the phone and pin to security_pin. The phone comes from
 * the launching intent under the R.string.phone key, and app details are requested once on create.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.SPinAppDetailsCallback;
import app.listeners.SPinLoginCallback;

/** Each digit typed on the keypad fills the next dot; the fourth sends the pin. */
public class SPinActivity extends Activity {

    public ProgressBar progressBar;
    public RadioButton pinDot1, pinDot2, pinDot3, pinDot4;
    public LinearLayout pinLayout;
    public Vibrator vibrator;
    public Animation shakeAnimation;
    private String phone;
    /**
     * Holds the digits typed so far; its length, 0 to 4, decides which dot to check next.
     */
    private final StringBuilder pin = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        progressBar = findViewById(R.id.progressBar);
        pinDot1 = findViewById(R.id.pinDot1);
        pinDot2 = findViewById(R.id.pinDot2);
        pinDot3 = findViewById(R.id.pinDot3);
        pinDot4 = findViewById(R.id.pinDot4);
        pinLayout = findViewById(R.id.pinLayout);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        phone = getIntent().getStringExtra(getString(R.string.phone));
        GridLayout keypad = findViewById(R.id.keypad);
        for (int i = 1; i <= 10; i++) {
            Button key = new Button(this);
            // i % 10 labels the keys 1 to 9 and then 0, so zero is the last key added.
            key.setText(String.valueOf(i % 10));
            key.setOnClickListener(this::digit);
            keypad.addView(key);
        }
        ApiClient.get().appDetails().enqueue(new SPinAppDetailsCallback(this, this));
    }

    public void digit(View view) {
        pin.append(((Button) view).getText());
        RadioButton[] dots = {pinDot1, pinDot2, pinDot3, pinDot4};
        // The first digit makes the length 1 and checks dots[0]; the fourth checks dots[3].
        dots[pin.length() - 1].setChecked(true);
        if (pin.length() == 4) {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.get().securityPin(phone, pin.toString()).enqueue(new SPinLoginCallback(this, this));
            // Cleared after the request is built, since toString already copied the four digits,
            // so the next taps start a new pin.
            pin.setLength(0);
        }
    }
}
