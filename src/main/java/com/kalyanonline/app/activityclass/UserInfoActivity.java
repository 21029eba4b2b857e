/*
 * Profile editor: the name and email fields start from stored preferences, and update sends the
 * token, trimmed name and trimmed email to update_profile. The connectivity receiver is registered
 * on each start and, through ReceiverActivity, dropped on each stop.
 */
package com.kalyanonline.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.ReceiverRegistrar;
import app.listeners.UpdateProfileCallback;
import prefs.PrefsHelper;
import receivers.BroadcastHandler;

public class UserInfoActivity extends ReceiverActivity {

    public ProgressBar progressBar;
    public EditText nameInput;
    public EditText emailInput;
    public Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        progressBar = findViewById(R.id.progressBar);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        updateButton = findViewById(R.id.updateButton);
        // Unset keys come back as empty strings, which leaves the fields blank rather than null.
        nameInput.setText(PrefsHelper.get(this, "userName"));
        emailInput.setText(PrefsHelper.get(this, "ClientMail"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart pairs with the base onStop, so the receiver is active only while
        // the screen is visible.
        ReceiverRegistrar.registerUserInfoReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }

    public void update(View view) {
        String name = nameInput.getText().toString().trim();
        progressBar.setVisibility(View.VISIBLE);
        // The trimmed name also goes to the callback, so it sees the exact value that was sent.
        ApiClient.get().updateProfile(PrefsHelper.get(this, PrefsHelper.TOKEN), name,
                emailInput.getText().toString().trim()).enqueue(new UpdateProfileCallback(this, this, name));
    }
}
