/*
 * Applies the app-details reply on the registration screen. On success it copies the marquee text,
 * contact entries and three banner image links into preferences through the helper. A 505 code
 * clears the session and opens sign-in, and any other status shows the server message. Both fields
 * hold the registration activity: screen work goes through the first, toasts and preferences
 * through the second.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.RegistrationActivity;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.responseclass.DataApp;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles app-details response on the Registration screen.
 */
public final class RegistrationCallback implements Callback<DataApp> {

    public final RegistrationActivity activity;
    public final RegistrationActivity appContext;

    public RegistrationCallback(RegistrationActivity activity, RegistrationActivity appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        RegistrationActivity a = activity;
        // Only the HTTP status gates this branch. From here the body, its code and its status are
        // dereferenced directly, so each must be present in a 2xx reply.
        if (response.raw().isSuccessful()) {
            DataApp data = response.body();
            // The 505 check runs before the status check and returns early, so the progress bar
            // stays shown while the activity finishes.
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(appContext);
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                a.startActivity(new Intent(appContext, SignInActivity.class));
                a.finish();
                return;
            }
            if (data.getStatus().equalsIgnoreCase(a.getString(R.string.success))) {
                PrefsHelper.putText(appContext, "marTxt",          data.getData().getBanner_marquee());
                // Both numbered contacts get +91 prepended to the raw value, while the link for
                // phoneNumber2 and the email are stored unchanged. Each value goes through the
                // matching text, contact or image setter.
                PrefsHelper.putContact(appContext, "phoneNumber1",   "+91" + data.getData().getContact_details().getMobile_no_1());
                PrefsHelper.putContact(appContext, "phoneNumber2",          data.getData().getContact_details().getTelegram_channel_link());
                PrefsHelper.putContact(appContext, "whtappNumber",   "+91" + data.getData().getContact_details().getWhatsapp_no());
                PrefsHelper.putContact(appContext, "reachusEmail",          data.getData().getContact_details().getEmail_1());
                PrefsHelper.putImage(appContext, "posterImages1",  data.getData().getBanner_image().getBanner_img_1());
                PrefsHelper.putImage(appContext, "posterImages2",  data.getData().getBanner_image().getBanner_img_2());
                PrefsHelper.putImage(appContext, "posterImages3",  data.getData().getBanner_image().getBanner_img_3());
            } else {
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(appContext, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // The progress bar is hidden after every parsed or HTTP-error response but 505.
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable t) {
        RegistrationActivity a = activity;
        // Failure hides the bar first, then prints the throwable to standard output and shows the
        // connection message.
        a.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + t);
        Toast.makeText(appContext, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
    }
}
