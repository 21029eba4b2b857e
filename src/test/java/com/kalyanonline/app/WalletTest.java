package com.kalyanonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.activityclass.TCoinActivity;
import com.kalyanonline.app.activityclass.TakeOutActivity;
import com.kalyanonline.app.activityclass.UserInfoActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fragments.HomeFragment;
import prefs.PrefsHelper;

/** Jobs 5-8 from the dashboard: profile, coin receiver, wallet statement, expired session. */
public class WalletTest extends ScreenTest {

    DashboardActivity dashboard;

    @Before
    public void signedIn() {
        PrefsHelper.saveToken(RuntimeEnvironment.getApplication(), "t");
        PrefsHelper.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        PrefsHelper.putUserValue(RuntimeEnvironment.getApplication(), "userName", "Old");
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
    }

    @Test
    public void profileUpdateLocksFormAndRenamesDashboard() throws Exception {
        answer("{'code':'200','status':'success','message':'Updated','data':{'username':'New','email':'n@x.y'}}");
        assertEquals("Hello, Old", HomeFragment.greetingText.getText().toString());
        UserInfoActivity profile = open(dashboard, R.id.profileButton, UserInfoActivity.class);
        profile.nameInput.setText("New");
        profile.emailInput.setText("n@x.y");
        profile.updateButton.performClick();
        await(() -> !profile.nameInput.isEnabled());
        assertFalse(profile.emailInput.isEnabled());
        assertEquals(View.GONE, profile.updateButton.getVisibility());
        assertEquals("New", DashboardActivity.userNameText.getText().toString());
        assertEquals("Hello, New", HomeFragment.greetingText.getText().toString());
        assertEquals("New n@x.y", prefs("userName") + " " + prefs("ClientMail"));
        assertEquals("token=t&name=New&email=n%40x.y", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void receiverCheckShowsAmountOnlyForKnownPhone() throws Exception {
        answer("{'code':'404','status':'failure','message':'Unknown'}",
                "{'code':'200','status':'success','message':'Verified','data':{'name':'Ravi'}}");
        TCoinActivity transfer = open(dashboard, R.id.transferButton, TCoinActivity.class);
        ((EditText) transfer.findViewById(R.id.phoneInput)).setText("777");
        transfer.verifyButton.performClick();
        await(() -> "Unknown".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, transfer.amountLayout.getVisibility());
        transfer.verifyButton.performClick();
        await(() -> transfer.transferButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.amountInput.getVisibility());
        assertEquals(View.GONE, transfer.verifyButton.getVisibility());
        assertEquals("Ravi", transfer.receiverName.getText().toString());
        assertEquals("token=t&phone=777", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void statementShowsRowsAndPullReloadsToEmptyView() throws Exception {
        answer("{'code':'200','status':'success','message':'ok','data':{'statement':[{'date':'d1','remark':'Bonus','amount':'50'},{}]}}",
                "{'code':'200','status':'success','message':'ok','data':{'statement':[]}}");
        TakeOutActivity statement = open(dashboard, R.id.statementButton, TakeOutActivity.class);
        await(() -> statement.statementRecycler.getAdapter() != null);
        RecyclerView.Adapter adapter = statement.statementRecycler.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(statement.statementRecycler, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Bonus", ((TextView) row.itemView.findViewById(R.id.remark)).getText().toString());
        assertEquals(View.GONE, statement.emptyView.getVisibility());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(statement.swipeRefresh)).onRefresh();
        await(() -> statement.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(statement.swipeRefresh.isRefreshing());
    }

    @Test
    public void expiredSessionClearsItAndOpensSignIn() throws Exception {
        answer("{'code':'505','status':'failure','message':'Expired'}");
        TakeOutActivity statement = open(dashboard, R.id.statementButton, TakeOutActivity.class);
        await(statement::isFinishing);
        started(statement, SignInActivity.class);
        assertEquals("Expired", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs("token"));
        assertFalse(loggedIn());
    }
}
