/*
 * Base for connectivity-aware screens. Each subclass must register broadcastHandler in onStart,
 * since unregistering a receiver that was never registered throws.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;

import receivers.BroadcastHandler;

/** A screen whose connectivity receiver, registered in onStart, is unregistered in onStop. */
public abstract class ReceiverActivity extends Activity {

    protected final BroadcastHandler broadcastHandler = new BroadcastHandler();

    @Override
    protected void onStop() {
        unregisterReceiver(broadcastHandler);
        super.onStop();
    }
}
