/*
 * Adds only connectivity watching: it registers the shared receiver on each start, and
 * ReceiverActivity unregisters it on stop.
 */
package com.kalyanonline.app.activityclass;

import app.listeners.ReceiverRegistrar;
import receivers.BroadcastHandler;

public class WonHistoryActivity extends ReceiverActivity {

    @Override
    protected void onStart() {
        super.onStart();
        ReceiverRegistrar.registerWonHistoryReceiver(this, broadcastHandler, BroadcastHandler.filter());
    }
}
