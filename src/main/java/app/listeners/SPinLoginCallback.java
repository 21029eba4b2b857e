/*
 * Handles the security-pin login reply. A 505 code clears the session and reopens sign-in. A
 * success saves the returned token, marks the user logged in and posts a runnable to run two
 * seconds later. A rejected pin resets the four pin dots, vibrates and shakes the pin row.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.SPinActivity;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.responseclass.DataLogIN;

import logging.Logger;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.DelayedSignInRunnable;

/**
 * Handles the security pin response on the SPin screen.
 */
public final class SPinLoginCallback implements Callback<DataLogIN> {

    public final SPinActivity activity;
    public final SPinActivity appContext;

    public SPinLoginCallback(SPinActivity activity, SPinActivity appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        SPinActivity a = activity;
        // Unlike the other callbacks here, the bar is hidden first, so every response path,
        // including 505 and HTTP errors, ends with it hidden unless success shows it again.
        a.progressBar.setVisibility(View.GONE);
        if (response.raw().isSuccessful()) {
            DataLogIN data = response.body();
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(appContext);
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                a.startActivity(new Intent(appContext, SignInActivity.class));
                a.finish();
                return;
            }
            // This status check is exact and case-sensitive, unlike the app-details handlers.
            if (data.getStatus().equals(a.getString(R.string.success))) {
                PrefsHelper.saveToken(appContext, data.getData().getToken());
                PrefsHelper.setLoggedIn(appContext, true);
                // The bar is shown again to cover the 2000 ms wait before the runnable runs. The
                // callback itself and the context are handed to that runnable.
                a.progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(
                        new DelayedSignInRunnable(10, this, appContext), 2000L);
            } else {
                // All four dots are cleared so the pin can be entered again from the start. The
                // vibration lasts 500 ms.
                a.pinDot1.setChecked(false);
                a.pinDot2.setChecked(false);
                a.pinDot3.setChecked(false);
                a.pinDot4.setChecked(false);
                a.vibrator.vibrate(500);
                a.shakeAnimation = AnimationUtils.loadAnimation(appContext, R.anim.shake);
                a.pinLayout.startAnimation(a.shakeAnimation);
            }
        } else {
            Toast.makeText(appContext, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable t) {
        Logger.printError("security pin Error ", t, System.out);
        SPinActivity a = activity;
        Toast.makeText(appContext, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
        a.progressBar.setVisibility(View.GONE);
    }
}
