/*
 * First step of a coin transfer: verify posts the stored token and the trimmed recipient phone to
 * transfer_verify, and TCoinVerifyCallback receives this activity. The amount row, transfer button
 * and receiver name are only looked up here and exposed as public fields; this class never changes
 * them after onCreate.
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.TCoinVerifyCallback;
import prefs.PrefsHelper;

public class TCoinActivity extends Activity {

    public ProgressBar progressBar;
    public LinearLayout amountLayout;
    public EditText amountInput;
    public Button transferButton;
    public Button verifyButton;
    public TextView receiverName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        progressBar = findViewById(R.id.progressBar);
        amountLayout = findViewById(R.id.amountLayout);
        amountInput = findViewById(R.id.amountInput);
        transferButton = findViewById(R.id.transferButton);
        verifyButton = findViewById(R.id.verifyButton);
        receiverName = findViewById(R.id.receiverName);
    }

    public void verify(View view) {
        progressBar.setVisibility(View.VISIBLE);
        // A missing token reads as an empty string from PrefsHelper, and the request is still
        // sent.
        ApiClient.get().transferVerify(PrefsHelper.get(this, PrefsHelper.TOKEN),
                ((EditText) findViewById(R.id.phoneInput)).getText().toString().trim()).enqueue(new TCoinVerifyCallback(this, this));
    }
}
