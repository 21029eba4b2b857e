package com.kalyanonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.RegistrationActivity;
import com.kalyanonline.app.activityclass.SPinActivity;
import com.kalyanonline.app.activityclass.SignInActivity;
import com.kalyanonline.app.activityclass.VerifyingActivity;
import com.kalyanonline.app.activityclass.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4 and 13: sign in, security pin, app details, registration, no-connection notice. */
public class AccountTest extends ScreenTest {

    static final String DETAILS = "{'code':'200','status':'success','message':'ok','data':{'banner_marquee':'Hi',"
            + "'contact_details':{'mobile_no_1':'0123','telegram_channel_link':'t.me/x','whatsapp_no':'0456','email_1':'a@b.c'},"
            + "'banner_image':{'banner_img_1':'i1','banner_img_2':'i2','banner_img_3':'i3'}}}";

    @Test
    public void launcherSignInSavesTokenAndOpensPinScreenWithPhone() throws Exception {
        answer("{'code':'200','status':'success','message':'ok','data':{'token':'t1'}}");
        SignInActivity signIn = open(launcher(), R.id.signInButton, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.phoneInput)).setText("555");
        signIn.findViewById(R.id.signInButton).performClick();
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals("555", started(signIn, SPinActivity.class).getStringExtra(signIn.getString(R.string.phone)));
        assertEquals("t1", prefs("token"));
        assertEquals("phone=555", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void unknownNumberShowsServerMessage() throws Exception {
        answer("{'code':'404','status':'failure','message':'Not registered'}");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(R.id.signInButton).performClick();
        await(() -> "Not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void rightPinCachesDetailsSavesSessionAndOpensDashboardTwoSecondsLater() throws Exception {
        answer(DETAILS, "{'code':'200','status':'success','message':'ok','data':{'token':'t2'}}");
        SPinActivity pin = pinScreen();
        assertEquals("Hi +910123 t.me/x +910456 a@b.c i3", prefs("marTxt") + " " + prefs("phoneNumber1") + " "
                + prefs("phoneNumber2") + " " + prefs("whtappNumber") + " " + prefs("reachusEmail") + " " + prefs("posterImages3"));
        type(pin, "1234");
        await(() -> "t2".equals(prefs("token")));
        assertTrue(loggedIn());
        assertNull(shadowOf(pin).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(pin, DashboardActivity.class);
        assertTrue(pin.isFinishing());
        server.takeRequest();
        assertEquals("phone=555&pin=1234", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void wrongPinClearsDotsVibratesShakesAndCanBeTypedAgain() throws Exception {
        answer(DETAILS, "{'code':'401','status':'failure','message':'Wrong pin'}");
        SPinActivity pin = pinScreen();
        type(pin, "1111");
        assertTrue(pin.pinDot4.isChecked());
        await(() -> !pin.pinDot4.isChecked());
        assertEquals(500, shadowOf(pin.vibrator).getMilliseconds());
        assertTrue(pin.shakeAnimation.hasStarted());
        assertFalse(loggedIn());
        type(pin, "2");
        assertTrue(pin.pinDot1.isChecked() && !pin.pinDot2.isChecked());
    }

    @Test
    public void registrationCachesDetailsAndVerifyingOpensDashboardWithBackStackCleared() throws Exception {
        answer(DETAILS, "{'code':'200','status':'success','message':'Registered','data':{'token':'t3'}}");
        RegistrationActivity form = open(launcher(), R.id.registerButton, RegistrationActivity.class);
        await(() -> form.progressBar.getVisibility() == View.GONE);
        assertEquals("+910456", prefs("whtappNumber"));
        ((EditText) form.findViewById(R.id.nameInput)).setText("Asha");
        ((EditText) form.findViewById(R.id.phoneInput)).setText("555");
        ((EditText) form.findViewById(R.id.pinInput)).setText("1234");
        VerifyingActivity verifying = open(form, R.id.registerButton, VerifyingActivity.class);
        await(verifying::isFinishing);
        Intent dashboard = started(verifying, DashboardActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("t3", prefs("token"));
        assertTrue(loggedIn());
        server.takeRequest();
        assertEquals("name=Asha&phone=555&pin=1234", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void welcomeShowsNoConnectionWhileStartedOnly() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity welcome = controller.get();
        shadowOf(welcome.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        welcome.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(welcome.getString(R.string.connect_people), ShadowToast.getTextOfLatestToast());
        controller.stop();
        ShadowToast.reset();
        welcome.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private SPinActivity pinScreen() throws InterruptedException {
        SPinActivity pin = Robolectric.buildActivity(SPinActivity.class, new Intent().putExtra("phone", "555")).setup().get();
        await(() -> pin.progressBar.getVisibility() == View.GONE);
        return pin;
    }

    /** Taps the keypad's digits: 1 to 9, then 0. */
    private static void type(SPinActivity pin, String digits) {
        ViewGroup keypad = pin.findViewById(R.id.keypad);
        for (char digit : digits.toCharArray()) {
            keypad.getChildAt((digit - '0' + 9) % 10).performClick();
        }
    }
}
