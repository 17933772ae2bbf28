/*
 * Base class for the app's Robolectric tests. Activities are started through start or startNext,
 * which record their controllers. That record lets recreate find an activity, and lets closeApp,
 * run after each test, idle the main looper, tear every activity down and reset Parse and the
 * shared Snackbar state. waitUntil is how tests wait for asynchronous results: it repeatedly idles
 * the main looper, where callbacks land, and polls a condition.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as the manifest declares it, against the local servers in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public abstract class AppTest {

    /**
     * One entry per activity started in the test, in start order. recreate keeps the same entry,
     * so the recreated activity is the one that gets closed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeApp() throws Exception {
        // Runs what the app left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            try {
                // Steps down in lifecycle order so each activity gets its pause, stop and destroy
                // callbacks.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        ParseTestAccess.destroy();
        // Robolectric's looper reset drops the timeout of a Snackbar still shown, and the support
        // library's SnackbarManager, kept from test to test, would queue every later one behind it.
        Field manager = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        manager.setAccessible(true);
        // The receiver is null because the field is static.
        manager.set(null, null);
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        // Builds an explicit intent for the class within the test application.
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup drives the activity through create, start and resume, so it is visible before the
        // test touches its views.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Recreates the activity, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not started by this test");
    }

    /** Signs up a new player with the given name, who is then signed in. */
    protected static ParseUser signUp(String name) throws ParseException {
        ParseUser user = new ParseUser();
        // A random username, so each sign-up gets a name no earlier one has taken. The fixed
        // password is what the login test types back in.
        user.setUsername("t" + UUID.randomUUID());
        user.setPassword("secret");
        user.put("name", name);
        // Synchronous; on success the new user is the current user.
        user.signUp();
        return user;
    }

    protected static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        // Returns null when the id is not in the tree, so polling conditions such as "7
        // points".equals(text(...)) stay false instead of throwing before the view exists.
        return view == null ? null : view.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the activity that the given one asked for last. */
    protected Activity startNext(Activity from) {
        // Throws NullPointerException when the activity has started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            // Goes through start, so the new activity is tracked and closed like any other.
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper, where Parse and Retrofit callbacks arrive, until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // A sixty-second deadline.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // The sleep lets network threads make progress between idles. Any exception from
                // the condition, or an interrupt, fails the test as an AssertionError.
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }
}
