/*
 * Applies the profile-update reply on the user-info screen. On success it hides the update button,
 * locks the name and email inputs, and shows the new name on the dashboard and in the home
 * greeting. It also stores the server's username and email in preferences. A 505 code clears the
 * session and returns to sign-in.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.activityclass.UserInfoActivity;
import com.kalyanonline.app.responseclass.DataLogIN;

import fragments.HomeFragment;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles updateProfile response on the UserInfo screen.
 */
public final class UpdateProfileCallback implements Callback<DataLogIN> {

    public final UserInfoActivity activity;
    public final UserInfoActivity appContext;
    /**
     * This is the name shown on screen. The stored name comes from the reply instead, so the two
     * can differ if the reply carries another value.
     */
    public final String username;

    public UpdateProfileCallback(UserInfoActivity activity,
                                 UserInfoActivity appContext,
                                 String username) {
        this.activity = activity;
        this.appContext = appContext;
        this.username = username;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        UserInfoActivity a = activity;
        if (response.raw().isSuccessful()) {
            DataLogIN data = response.body();
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(appContext);
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                a.startActivity(new Intent(appContext, SignInActivity.class));
                a.finish();
                return;
            }
            if (data.getStatus().equalsIgnoreCase(a.getString(R.string.success))) {
                a.updateButton.setVisibility(View.GONE);
                a.nameInput.setEnabled(false);
                a.emailInput.setEnabled(false);
                // These are static views on other screens, so they must already exist when this
                // runs. For a username of demo, the greeting reads Hello, demo.
                DashboardActivity.userNameText.setText(username);
                HomeFragment.greetingText.setText("Hello, " + username);
                // The username goes through the user-value setter, and the email goes through the
                // text setter under ClientMail.
                PrefsHelper.putUserValue(appContext, "userName", data.getData().getUsername());
                PrefsHelper.putText(appContext, "ClientMail", data.getData().getEmail());
            }
            // The server message is shown for success and for any other status.
            Toast.makeText(a, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(a, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // The progress bar is hidden after every parsed or HTTP-error response but 505.
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable t) {
        UserInfoActivity a = activity;
        a.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + t);
        Toast.makeText(appContext, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
    }
}
