package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kalyanonline.app.R;

import app.listeners.ReceiverRegistrar;
import receivers.BroadcastHandler;

/** The launcher: sign in or register. */
public class WelcomeActivity extends Activity {

    private final BroadcastHandler broadcastHandler = new BroadcastHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReceiverRegistrar.registerWelcomeReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }

    @Override
    protected void onStop() {
        unregisterReceiver(broadcastHandler);
        super.onStop();
    }

    public void signIn(View view) {
        startActivity(new Intent(this, SignInActivity.class));
    }

    public void register(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }
}
