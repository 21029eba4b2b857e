/*
 * Base for the screen tests: each one runs under Robolectric with its own MockWebServer, whose URL
 * replaces ApiClient.baseUrl before any screen is built. It also provides helpers to queue
 * answers, poll for background results, pop started intents and read saved preferences.
 */
package com.kalyanonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;

import com.kalyanonline.app.retrofit.ApiClient;

import java.io.IOException;
import java.util.function.*;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * JUnit creates a new instance per test, so every test gets a fresh server with an empty
     * answer queue.
     */
    protected final MockWebServer server = new MockWebServer();
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws IOException {
        server.start();
        // This is set before any activity is created, so the screens' calls reach the mock server.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void answer(String... bodies) {
        for (String body : bodies) {
            // Single quotes become double quotes so test JSON needs no escapes; an apostrophe
            // inside a text would be turned into a quote too.
            server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
        }
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds. Each sleep gives the network thread
        // time, and each idle() runs the callbacks it posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static Intent started(Activity from, Class<?> screen) {
        // This pops the intent, so a second call sees the next one. If nothing was started, the
        // next line throws a NullPointerException rather than failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // Building the screen from the started intent passes its extras through, and setup() runs
        // it up to resumed.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    protected String prefs(String key) {
        return PrefsHelper.get(app, key);
    }

    protected boolean loggedIn() {
        return app.getSharedPreferences("AppPrefs", 0).getBoolean(PrefsHelper.LOGGED_IN, false);
    }
}
