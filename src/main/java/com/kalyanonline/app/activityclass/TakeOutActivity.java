/*
 * Wallet statement screen: load posts the stored token to wallet_statement and hands the answer to
 * TakeOutWalletCallback with this activity. It runs once on create and again on every
 * swipe-to-refresh, each time as a fresh request.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanonline.app.R;
import com.kalyanonline.app.responseclass.DataWalletHistory.Statement;
import com.kalyanonline.app.retrofit.ApiClient;

import java.util.List;

import app.listeners.TakeOutWalletCallback;
import prefs.PrefsHelper;

public class TakeOutActivity extends Activity {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView statementRecycler;
    public TextView emptyView;
    /**
     * Not assigned in this class; it stays null until something else sets it.
     */
    public List<Statement> statementList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        statementRecycler = findViewById(R.id.statementRecycler);
        emptyView = findViewById(R.id.emptyView);
        // A method reference to load, so a pull issues the same request as start-up.
        swipeRefresh.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        ApiClient.get().walletStatement(PrefsHelper.get(this, PrefsHelper.TOKEN))
                .enqueue(new TakeOutWalletCallback(this, this));
    }
}
