/*
 * Sends the name, phone and pin that RegistrationActivity put in its intent to verify_user as soon
 * as it is created, with no user input. The extra keys must match the ones the sender used,
 * including the R.string.phone resource.
 */
package com.kalyanonline.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.ReceiverRegistrar;
import app.listeners.VerifyUserCallback;
import receivers.BroadcastHandler;

public class VerifyingActivity extends ReceiverActivity {

    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        progressBar = findViewById(R.id.progressBar);
        Intent intent = getIntent();
        ApiClient.get().verifyUser(intent.getStringExtra("name"), intent.getStringExtra(getString(R.string.phone)),
                intent.getStringExtra("pin")).enqueue(new VerifyUserCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start; ReceiverActivity unregisters it on stop.
        ReceiverRegistrar.registerVerifyingReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }
}
