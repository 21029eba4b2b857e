/*
 * Routes clicks on the playing screen by a fixed action code. Code 0 calls the activity's proceed
 * handler with the clicked view, and any other value runs the back action.
 */
package app.listeners;

import android.view.View;

import com.kalyanonline.app.activityclass.PlayingActivity;

/**
 * Handles click events for {@link PlayingActivity}.
 * Covers: PROCEED (action == 0) and back navigation.
 */
public final class PlayingClickListener implements View.OnClickListener {

    public final PlayingActivity activity;
    public final int action;

    public PlayingClickListener(PlayingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: activity.proceedBtn(view); break;
            default: activity.onBackPressed(); break;
        }
    }
}
