/*
 * Base class for app tests under Robolectric. Before each test it starts a fresh AppServer, sets
 * the polyester.server property to that server's port, advances the clock and clears the cached
 * profile. After each test it destroys the started activity and stops the server. The helpers
 * drive the main looper by hand: waitFor idles it until a condition holds, tap and dialogYes act
 * as a user would, and started and assertStarted read the intents the app fired. startApp must run
 * before main or fragment is used.
 */
package com.callevo.polyester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.ui.activity.MainActivity;
import com.callevo.polyester.ui.activity.user.LoginActivity;
import com.push.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Starts the server stand-in, points the app at it, and starts the app as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {
    protected AppServer server;
    /** Each test starts an hour after the last one began, so the app's click clock never runs back. */
    private static long clock;
    protected MainActivity main;
    private ActivityController<MainActivity> app;

    @Before
    public void startServer() throws Exception {
        // The port is read back from the server rather than fixed, so the property always names
        // the server that is running.
        server = new AppServer(0);
        System.setProperty("polyester.server", "http://127.0.0.1:" + server.getPort());
        clock += 3_600_000;
        SystemClock.setCurrentTimeMillis(clock);
        // Clears the cached profile, so a profile check such as isTheDataPerfect sees no profile
        // at the start of each test.
        JGApplication.setUserTypeBean(null);
        PushClient.deleteAlias();
    }

    @After
    public void stopServer() {
        // app is still null when a test never called startApp, so only an activity that was
        // started is taken through pause, stop and destroy before the server stops.
        if (app != null) {
            app.pause().stop().destroy();
        }
        server.stop();
    }

    protected void startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        // Startup counts as done once the fragment manager holds two fragments; fragment(index)
        // reads them by that position.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 2);
    }

    protected Fragment fragment(int index) {
        return main.getSupportFragmentManager().getFragments().get(index);
    }

    protected String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Runs the main thread until the condition holds, answers from the server included. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses real time, while idleFor advances the looper's clock by 50 ms each
        // round. The 10 ms sleep gives the server's threads real time to answer.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user's tap: a while after the last one, then the main thread runs. */
    protected static void tap(View view) {
        // Idling one second first puts taps 1000 ms apart, which is outside NoDoubleClickUtils'
        // 500 ms window, so no tap is dropped as a double click. performClick returns true only
        // when the view has a click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, as Android would start it. */
    protected static Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity, checks it is this one and returns its intent. */
    protected static Intent assertStarted(Class<?> activity) {
        // Peeks while waiting, so the intent stays queued for started() to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = started();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for a dialog with this message and taps its yes button. */
    protected static void dialogYes(String message) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_yes_tv));
        // Holds for dialogs whose yes listener dismisses them, as CheckLoginDialog's does.
        assertTrue(!dialog.isShowing());
    }

    /** Signs in through the login screen, as a user does. */
    protected static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.id_et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.id_et_password)).setText("123456");
        tap(login.findViewById(R.id.id_tv_login));
        // The login screen finishing is taken to mean the sign-in went through.
        waitFor(login::isFinishing);
    }
}
