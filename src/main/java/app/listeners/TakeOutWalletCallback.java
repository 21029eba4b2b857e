/*
 * Loads the wallet statement on the take-out screen. A success status stores the returned list on
 * the activity, binds it to the recycler through a new vertical layout manager and adapter, and
 * toggles the empty view. A 505 code clears the session and returns to sign-in. Every other parsed
 * reply also shows the server message.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kalyanonline.app.R;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.activityclass.TakeOutActivity;
import com.kalyanonline.app.responseclass.DataWalletHistory;

import adapters.StatementAdapter;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles wallet statement response on the TakeOut screen.
 */
public final class TakeOutWalletCallback implements Callback<DataWalletHistory> {

    public final TakeOutActivity activity;
    public final TakeOutActivity appContext;

    public TakeOutWalletCallback(TakeOutActivity activity, TakeOutActivity appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public final void onResponse(Call<DataWalletHistory> call,
                           Response<DataWalletHistory> response) {
        TakeOutActivity a = activity;
        if (response.raw().isSuccessful()) {
            DataWalletHistory data = response.body();
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsHelper.clearSession(appContext);
                Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                a.startActivity(new Intent(appContext, SignInActivity.class));
                a.finish();
                return;
            }
            if (data.getStatus().equalsIgnoreCase(a.getString(R.string.success))) {
                // The activity keeps the list, so the adapter and the emptiness check below see
                // the same instance.
                a.statementList = data.getData().getStatement();
                // A fresh layout manager and adapter are built on each successful reply, so a
                // refresh replaces the whole list rather than appending to it.
                LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
                a.statementRecycler.setLayoutManager(layoutManager);
                StatementAdapter adapter = new StatementAdapter(appContext, a.statementList);
                a.statementRecycler.setAdapter(adapter);
                // An empty statement shows the empty view over the freshly bound, empty list, and
                // any entry hides it.
                if (!a.statementList.isEmpty()) {
                    a.emptyView.setVisibility(View.GONE);
                } else {
                    a.emptyView.setVisibility(View.VISIBLE);
                }
            }
            Toast.makeText(appContext, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(appContext, a.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // The refresh spinner stops on every response path but 505, and also on failure.
        a.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call<DataWalletHistory> call, Throwable t) {
        TakeOutActivity a = activity;
        // Failure stops the refresh spinner before logging and toasting, so the user can pull to
        // refresh again.
        a.swipeRefresh.setRefreshing(false);
        System.out.println("walletStatement error " + t);
        Toast.makeText(appContext, a.getString(R.string.connect_people), Toast.LENGTH_SHORT).show();
    }
}
