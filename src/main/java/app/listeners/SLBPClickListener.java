/*
 * Routes clicks on the SLBP screen by a fixed action code. Code 0 passes the clicked view to the
 * activity's proceed method, and any other value triggers back navigation.
 */
package app.listeners;

import android.view.View;

import com.kalyanonline.app.activityclass.SLBPActivity;

/**
 * Handles click events for {@link SLBPActivity}.
 * Covers: PROCEED (action == 0) and back navigation.
 */
public final class SLBPClickListener implements View.OnClickListener {

    public final SLBPActivity activity;
    public final int action;

    public SLBPClickListener(SLBPActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: activity.proceed(view); break;
            default: activity.onBackPressed(); break;
        }
    }
}
