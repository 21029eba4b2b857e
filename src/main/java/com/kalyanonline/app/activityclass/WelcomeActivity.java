/*
 * Entry screen offering two paths, sign in or register, each opening its own activity; while
 * visible it watches connectivity through the shared receiver.
 */
package com.kalyanonline.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kalyanonline.app.R;

import app.listeners.ReceiverRegistrar;
import receivers.BroadcastHandler;

public class WelcomeActivity extends ReceiverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Must run on every start, because the base class unregisters on every stop.
        ReceiverRegistrar.registerWelcomeReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }

    public void signIn(View view) {
        startActivity(new Intent(this, SignInActivity.class));
    }

    public void register(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }
}
