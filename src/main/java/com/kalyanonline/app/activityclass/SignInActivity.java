/*
 * Phone sign-in screen: signIn turns on the progress bar, sends the trimmed phone number to
 * sign_in, and hands the answer to SignInCallback, which also gets the phone.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.SignInCallback;

public class SignInActivity extends Activity {

    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        progressBar = findViewById(R.id.progressBar);
    }

    public void signIn(View view) {
        String phone = ((EditText) findViewById(R.id.phoneInput)).getText().toString().trim();
        // Shown before the request goes out; nothing in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.get().signIn(phone).enqueue(new SignInCallback(this, phone));
    }
}
