/*
 * Carries an id, the login callback and the pin activity, though run reads only the activity.
 * Finishing that activity after starting the dashboard takes the pin screen off the back stack, so
 * Back skips it.
 */
package tasks;

import android.content.Intent;

import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.SPinActivity;

import app.listeners.SPinLoginCallback;

/** Runs after an accepted pin: opens the dashboard and closes the pin screen. */
public final class DelayedSignInRunnable implements Runnable {

    public final int id;
    public final SPinLoginCallback callback;
    public final SPinActivity activity;

    public DelayedSignInRunnable(int id, SPinLoginCallback callback, SPinActivity activity) {
        this.id = id;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, DashboardActivity.class));
        activity.finish();
    }
}
