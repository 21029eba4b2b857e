/*
 * Drives the sign-in, security-pin, registration and offline-notice screens under Robolectric
 * against the mock server from ScreenTest. Each test first queues canned answers with answer(), in
 * the same order the screens make their calls, and then acts through clicks. It waits with await()
 * for each background call to land on the main looper, then checks toasts, started intents and
 * saved preferences. Finally it reads the recorded requests back with server.takeRequest(), which
 * returns them oldest first.
 */
package com.kalyanonline.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.kalyanonline.app.activityclass.*;

import java.time.Duration;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** Jobs 1-4 and 13: sign in, security pin, app details, registration, no-connection notice. */
public class AccountTest extends ScreenTest {

    /**
     * A canned app-details answer written with single quotes, which answer() turns into double
     * quotes. The assertion at the pin test shows how it is saved: each phone number gets a "+91"
     * prefix ("01" becomes "+9101"), and banner_img_3 is stored as posterImages3.
     */
    static final String DETAILS = "{'code':'200','status':'success','data':{'banner_marquee':'Hi','contact_details':"
            + "{'mobile_no_1':'01','telegram_channel_link':'t.me','whatsapp_no':'02','email_1':'a@b'},'banner_image':{'banner_img_3':'i3'}}}";

    @Test
    public void launcherSignInShowsUnknownNumberThenOpensPinScreenWithPhone() throws Exception {
        // The mock server serves answers in the order they were queued, so the first sign-in click
        // gets the 404 failure and the second gets the token.
        answer("{'code':'404','status':'failure','message':'Not registered'}", "{'code':'200','status':'success','data':{'token':'t1'}}");
        SignInActivity signIn = open(Robolectric.setupActivity(WelcomeActivity.class), R.id.signInButton, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.phoneInput)).setText("555");
        signIn.findViewById(R.id.signInButton).performClick();
        await(() -> "Not registered".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity removes the intent it returns, so null here shows that the failed
        // attempt started no screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        signIn.findViewById(R.id.signInButton).performClick();
        // peek leaves the intent queued so that started() can still pop it and check its class and
        // extras.
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals("555", started(signIn, SPinActivity.class).getStringExtra("phone"));
        assertEquals("t1", prefs("token"));
        // takeRequest returns the oldest request, the failed first attempt, and its form body
        // carries only the phone.
        assertEquals("phone=555", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void pinScreenCachesDetailsRejectsWrongPinThenOpensDashboardTwoSecondsAfterRightOne() throws Exception {
        // The answers are consumed in order: the app details fetched when the pin screen starts,
        // then the 401 for the wrong pin, then the token for the right one.
        answer(DETAILS, "{'code':'401','status':'failure'}", "{'code':'200','status':'success','data':{'token':'t2'}}");
        SPinActivity pin = Robolectric.buildActivity(SPinActivity.class, new Intent().putExtra("phone", "555")).setup().get();
        // The progress bar going GONE marks the details answer as handled, so the cached
        // preferences can be read.
        await(() -> pin.progressBar.getVisibility() == View.GONE);
        assertEquals("Hi +9101 t.me +9102 a@b i3", prefs("marTxt") + " " + prefs("phoneNumber1") + " "
                + prefs("phoneNumber2") + " " + prefs("whtappNumber") + " " + prefs("reachusEmail") + " " + prefs("posterImages3"));
        type(pin, "1111");
        // The fourth dot being unchecked again shows that the wrong pin was rejected and the entry
        // was cleared.
        await(() -> !pin.pinDot4.isChecked());
        assertEquals(500, shadowOf(pin.vibrator).getMilliseconds());
        assertTrue(pin.shakeAnimation.hasStarted());
        assertFalse(pin.pinDot1.isChecked() || loggedIn());
        type(pin, "1234");
        // The saved token t2 shows that the right pin was accepted.
        await(() -> "t2".equals(prefs("token")));
        assertTrue(loggedIn());
        // Nothing is started yet: the dashboard is opened only after two seconds. Advancing the
        // main looper's fake clock by two seconds releases it.
        assertNull(shadowOf(pin).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(pin, DashboardActivity.class);
        assertTrue(pin.isFinishing());
        // The first two recorded requests are the details call and the rejected pin, so they are
        // skipped to reach the accepted one.
        server.takeRequest();
        server.takeRequest();
        assertEquals("phone=555&pin=1234", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void registrationCachesDetailsAndVerifyingOpensDashboardWithBackStackCleared() throws Exception {
        // The details answer goes to the registration screen as it starts. The second answer is
        // consumed by VerifyingActivity after the form is sent.
        answer(DETAILS, "{'code':'200','status':'success','message':'ok','data':{'token':'t3'}}");
        RegistrationActivity form = open(Robolectric.setupActivity(WelcomeActivity.class), R.id.registerButton, RegistrationActivity.class);
        await(() -> form.progressBar.getVisibility() == View.GONE);
        assertEquals("+9102", prefs("whtappNumber"));
        ((EditText) form.findViewById(R.id.nameInput)).setText("Asha");
        ((EditText) form.findViewById(R.id.phoneInput)).setText("555");
        ((EditText) form.findViewById(R.id.pinInput)).setText("1234");
        VerifyingActivity verifying = open(form, R.id.registerButton, VerifyingActivity.class);
        await(verifying::isFinishing);
        // The flag check works bit by bit: a non-zero AND means the dashboard was started with
        // CLEAR_TASK, so the back stack is dropped.
        assertNotEquals(0, started(verifying, DashboardActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue("t3".equals(prefs("token")) && loggedIn());
        // Skips the details request so the next recorded one is the registration form.
        server.takeRequest();
        assertEquals("name=Asha&phone=555&pin=1234", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void welcomeShowsNoConnectionWhenOffline() {
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // A null active network makes the shadowed ConnectivityManager report no connection. The
        // broadcast then makes the welcome screen re-check, and idle() delivers it.
        shadowOf(welcome.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        welcome.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(welcome.getString(R.string.connect_people), ShadowToast.getTextOfLatestToast());
    }

    /** The keypad holds 1 to 9, then 0. */
    private static void type(SPinActivity pin, String digits) {
        // The keypad child index is (digit + 9) % 10: '1' maps to 0, '9' to 8 and '0' to 9,
        // matching a pad of 1 to 9 followed by 0.
        for (char digit : digits.toCharArray()) {
            ((ViewGroup) pin.findViewById(R.id.keypad)).getChildAt((digit - '0' + 9) % 10).performClick();
        }
    }
}
