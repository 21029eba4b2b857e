/*
 * Handles the sign-in reply for one phone number. A success status saves the token and opens the
 * pin screen with the phone and a login status of 200 as extras. Any other status shows the server
 * message, and the progress bar is hidden on every path.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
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

public final class SignInCallback implements Callback<DataLogIN> {

    public final SignInActivity activity;
    public final String phone;

    public SignInCallback(SignInActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        SignInActivity a = activity;
        if (response.raw().isSuccessful()) {
            DataLogIN data = response.body();
            // Only the status is examined here, as an exact, case-sensitive match with the literal
            // success.
            if (data.getStatus().equals("success")) {
                PrefsHelper.saveToken(a, data.getData().getToken());
                Intent intent = new Intent(a, SPinActivity.class);
                intent.putExtra(a.getString(R.string.phone), phone);
                intent.putExtra(a.getString(R.string.login_status), 200);
                // The sign-in activity is not finished, so going back from the pin screen returns
                // to it.
                a.startActivity(intent);
            } else {
                Toast.makeText(a, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(a, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable t) {
        SignInActivity a = activity;
        // The failure toast uses the application context and the long duration.
        Toast.makeText(a.getApplicationContext(), a.getString(R.string.connect_people), Toast.LENGTH_LONG).show();
        Logger.printError("getSignUp OnFailure ", t, System.out);
        a.progressBar.setVisibility(View.GONE);
    }
}
