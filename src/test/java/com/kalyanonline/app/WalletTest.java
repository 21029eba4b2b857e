/*
 * Tests the signed-in screens reached from the dashboard: profile update, coin-receiver check, and
 * the wallet statement with its expired-session exit. Each test queues the mock server's answers,
 * drives the screen through its public fields and clicks, and waits for the reply. It then checks
 * the views, saved preferences and the form body sent, which always begins with the token saved in
 * signedIn.
 */
package com.kalyanonline.app;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.*;

import com.kalyanonline.app.activityclass.*;

import java.lang.reflect.Field;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import fragments.HomeFragment;
import prefs.PrefsHelper;

/** Jobs 5-8, signed in, from the dashboard: profile, coin receiver, wallet statement, expired session. */
public class WalletTest extends ScreenTest {

    /**
     * A new dashboard is built before every test, and each screen is opened from it.
     */
    DashboardActivity dashboard;

    @Before
    public void signedIn() {
        // The token and logged-in flag are stored before the dashboard is created, so every screen
        // opened from it finds the signed-in state.
        PrefsHelper.saveToken(app, "t");
        PrefsHelper.setLoggedIn(app, true);
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
    }

    @Test
    public void profileUpdateLocksFormAndRenamesDashboard() throws Exception {
        // The reply carries the new username and email that the screens and preferences are
        // expected to show.
        answer("{'code':'200','status':'success','message':'ok','data':{'username':'New','email':'n@x'}}");
        UserInfoActivity profile = open(dashboard, R.id.profileButton, UserInfoActivity.class);
        profile.nameInput.setText("New");
        profile.emailInput.setText("n@x");
        profile.updateButton.performClick();
        // The update button disappearing marks the reply as handled; the form is also locked at
        // that point.
        await(() -> profile.updateButton.getVisibility() == View.GONE);
        assertFalse(profile.nameInput.isEnabled() || profile.emailInput.isEnabled());
        // These are static views, so the update reaches the dashboard and home fragment without a
        // restart.
        assertEquals("New", DashboardActivity.userNameText.getText().toString());
        assertEquals("Hello, New", HomeFragment.greetingText.getText().toString());
        assertEquals("New n@x", prefs("userName") + " " + prefs("ClientMail"));
        // The form body is URL-encoded, so the '@' in the email is sent as %40.
        assertEquals("token=t&name=New&email=n%40x", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void receiverCheckShowsAmountOnlyForKnownPhone() throws Exception {
        // The first verify click gets the 404, and the second gets the receiver's name.
        answer("{'code':'404','status':'failure','message':'Unknown'}", "{'code':'200','status':'success','message':'ok','data':{'name':'Ravi'}}");
        TCoinActivity transfer = open(dashboard, R.id.transferButton, TCoinActivity.class);
        ((EditText) transfer.findViewById(R.id.phoneInput)).setText("777");
        transfer.verifyButton.performClick();
        await(() -> "Unknown".equals(ShadowToast.getTextOfLatestToast()));
        // After the unknown phone, the amount entry stays hidden.
        assertEquals(View.GONE, transfer.amountLayout.getVisibility());
        transfer.verifyButton.performClick();
        await(() -> transfer.amountLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.transferButton.getVisibility());
        assertEquals("Ravi", transfer.receiverName.getText().toString());
        // takeRequest returns the first, failed check, which already carries the token and phone.
        assertEquals("token=t&phone=777", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void statementShowsRowsPullReloadsToEmptyViewAndExpiredSessionOpensSignIn() throws Exception {
        // One answer per load, in order: two rows, then an empty statement, then a 505 that should
        // end the session.
        answer("{'code':'200','status':'success','message':'ok','data':{'statement':[{'remark':'Bonus'},{}]}}",
                "{'code':'200','status':'success','message':'ok','data':{'statement':[]}}",
                "{'code':'505','status':'failure','message':'Expired'}");
        TakeOutActivity statement = open(dashboard, R.id.statementButton, TakeOutActivity.class);
        await(() -> statement.statementRecycler.getAdapter() != null);
        RecyclerView.Adapter rows = statement.statementRecycler.getAdapter();
        // Row 0 is bound by hand so its remark can be read. The second row is an empty object but
        // still counts, so the item count is 2.
        RecyclerView.ViewHolder row = rows.createViewHolder(statement.statementRecycler, 0);
        rows.bindViewHolder(row, 0);
        assertEquals("Bonus", ((TextView) row.itemView.findViewById(R.id.remark)).getText().toString());
        assertEquals(2, rows.getItemCount());
        assertEquals(View.GONE, statement.emptyView.getVisibility());
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field, so it is
        // read by reflection and called as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(statement.swipeRefresh);
        pull.onRefresh();
        // The empty statement shows the empty view and stops the refresh spinner.
        await(() -> statement.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(statement.swipeRefresh.isRefreshing());
        pull.onRefresh();
        // The 505 answer finishes the screen, opens sign-in and shows the server's message.
        await(statement::isFinishing);
        started(statement, SignInActivity.class);
        assertEquals("Expired", ShadowToast.getTextOfLatestToast());
        // The session is cleared: the logged-in flag is off and the stored token is empty.
        assertFalse(loggedIn() || prefs("token").length() > 0);
    }
}
