/*
 * Sign-up form: on create it requests app details, and register forwards the trimmed name, phone
 * and pin to VerifyingActivity, which sends them to the server.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.RegistrationCallback;

public class RegistrationActivity extends Activity {

    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        progressBar = findViewById(R.id.progressBar);
        ApiClient.get().appDetails().enqueue(new RegistrationCallback(this, this));
    }

    public void register(View view) {
        Intent intent = new Intent(this, VerifyingActivity.class);
        intent.putExtra("name", text(R.id.nameInput));
        // The phone key is the R.string.phone resource, the same key VerifyingActivity reads back.
        intent.putExtra(getString(R.string.phone), text(R.id.phoneInput));
        intent.putExtra("pin", text(R.id.pinInput));
        startActivity(intent);
    }

    private String text(int id) {
        // Trimming drops surrounding spaces, so "  1234 " arrives as "1234".
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
