/*
 * Handles the reply that checks a coin-transfer receiver. On success it swaps the verify button
 * for the amount field and transfer button, shows the receiver's name and focuses the amount. A
 * 505 code clears the session and returns to sign-in. The server message is shown after any other
 * parsed reply, success or not.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.activityclass.TCoinActivity;
import com.kalyanonline.app.responseclass.DataVerifyTransferCoin;

import logging.Logger;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TCoinVerifyCallback implements Callback<DataVerifyTransferCoin> {

    public final TCoinActivity activity;
    public final TCoinActivity appContext;

    public TCoinVerifyCallback(TCoinActivity activity, TCoinActivity appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public final void onResponse(Call<DataVerifyTransferCoin> call,
                           Response<DataVerifyTransferCoin> response) {
        TCoinActivity a = activity;
        if (response.raw().isSuccessful()) {
            DataVerifyTransferCoin data = response.body();
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(appContext);
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                a.startActivity(new Intent(appContext, SignInActivity.class));
                a.finish();
                return;
            }
            // A non-success status leaves the verify button and the hidden amount fields as they
            // were.
            if (data.getStatus().equalsIgnoreCase(a.getString(R.string.success))) {
                a.amountLayout.setVisibility(View.VISIBLE);
                a.amountInput.setVisibility(View.VISIBLE);
                a.transferButton.setVisibility(View.VISIBLE);
                a.verifyButton.setVisibility(View.GONE);
                a.receiverName.setText(data.getData().getName());
                a.receiverName.setVisibility(View.VISIBLE);
                // Focus moves to the amount only after it has been made visible, since a view that
                // is gone cannot take focus.
                a.amountInput.requestFocus();
            }
            // This toast follows both success and non-success statuses, so a successful check also
            // shows the server message.
            Toast.makeText(a, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(appContext, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataVerifyTransferCoin> call, Throwable t) {
        Logger.printError("transferVerify Error ", t, System.out);
        TCoinActivity a = activity;
        Toast.makeText(appContext, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
        a.progressBar.setVisibility(View.GONE);
    }
}
