/*
 * Registers a broadcast handler with an intent filter on one of four activities, each through its
 * own static method. Each passes the not-exported flag, so broadcasts sent by other apps do not
 * reach the handler. The four methods differ only in the activity type they accept. Each handler
 * stays registered until it is unregistered on the same activity.
 */
package app.listeners;

import android.content.Context;
import android.content.IntentFilter;

import com.kalyanonline.app.activityclass.UserInfoActivity;
import com.kalyanonline.app.activityclass.VerifyingActivity;
import com.kalyanonline.app.activityclass.WelcomeActivity;
import com.kalyanonline.app.activityclass.WonHistoryActivity;

import receivers.BroadcastHandler;

/**
 * Registers a receiver on the given activity with the flag
 * {@code RECEIVER_NOT_EXPORTED}.
 */
public abstract class ReceiverRegistrar {

    public static void registerUserInfoReceiver(UserInfoActivity activity, BroadcastHandler broadcastReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerVerifyingReceiver(VerifyingActivity activity, BroadcastHandler broadcastReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWelcomeReceiver(WelcomeActivity activity, BroadcastHandler broadcastReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWonHistoryReceiver(WonHistoryActivity activity, BroadcastHandler broadcastReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
