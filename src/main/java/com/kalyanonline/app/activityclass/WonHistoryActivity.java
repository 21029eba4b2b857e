package com.kalyanonline.app.activityclass;

import android.app.Activity;

import app.listeners.ReceiverRegistrar;
import receivers.BroadcastHandler;

/** A titled screen that tells the user when the device goes offline. */
public class WonHistoryActivity extends Activity {

    private final BroadcastHandler broadcastHandler = new BroadcastHandler();

    @Override
    protected void onStart() {
        super.onStart();
        ReceiverRegistrar.registerWonHistoryReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }

    @Override
    protected void onStop() {
        unregisterReceiver(broadcastHandler);
        super.onStop();
    }
}
