/*
 * Handles the verification reply. A success status saves the token, marks the session logged in
 * and opens the dashboard as the only activity in a new task. The server message, or a generic
 * error for a non-2xx reply, is shown afterwards.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.VerifyingActivity;
import com.kalyanonline.app.responseclass.DataLogIN;

import logging.Logger;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles verifyUser response on the Verifying screen.
 */
public final class VerifyUserCallback implements Callback<DataLogIN> {

    public final VerifyingActivity activity;

    public VerifyUserCallback(VerifyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        VerifyingActivity a = activity;
        if (response.raw().isSuccessful()) {
            DataLogIN data = response.body();
            // Only the status is examined here, as an exact, case-sensitive match with the literal
            // success.
            if (data.getStatus().equals("success")) {
                PrefsHelper.saveToken(a, data.getData().getToken());
                PrefsHelper.setLoggedIn(a, true);
                Intent intent = new Intent(a, DashboardActivity.class);
                // NEW_TASK with CLEAR_TASK removes every earlier activity, so going back from the
                // dashboard does not return to verification or sign-in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                a.startActivity(intent);
                a.finish();
            }
            // The toast and the progress bar update below still run after finish, on the activity
            // being closed.
            Toast.makeText(a, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(a, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable t) {
        Logger.printError("verifyUser ", t, System.out);
        VerifyingActivity a = activity;
        Toast.makeText(a, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
        a.progressBar.setVisibility(View.GONE);
    }
}
