/*
 * Checks MainActivity's drawer and sign-in gate. The first test stores a signed-up user with a
 * profile picture and a GlobalScores row, then signs out. It confirms that the quiz button, the
 * picture and the name each lead to the login screen, signs in there, and waits for the drawer
 * header to show that user's name, points and picture. The other tests check that categories from
 * the server update existing Realm rows, that starting offline shows a Snackbar, and that the
 * About item opens AboutActivity.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.normetra.nepaliquiz.models.local.CategoryData;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.ui.ParseLoginActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DrawerTest extends AppTest {

    /**
     * Reads the class of the next activity the shadow reports as started by the given one, so each
     * click's request is checked right after that click.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutGateOpensLoginAndSignedInHeaderShowsNamePointsAndPicture() throws Exception {
        ParseUser user = signUp("Test Player");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small but valid PNG, so the saved file is a real image the header can later load.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ParseFile picture = new ParseFile("pic.png", png.toByteArray());
        // The file is saved before it is put on the user, so the user row refers to an uploaded
        // file.
        picture.save();
        user.put("profilePic", picture);
        user.save();
        ParseObject score = ParseObject.create("GlobalScores");
        score.put("player", user);
        // The 7 stored here is what the header must later show as "7 points".
        score.put("score", 7);
        score.save();
        // Signed out, so MainActivity starts without a current user.
        ParseUser.logOut();

        final MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnStartQuiz).performClick();
        // While signed out, starting a quiz leads to the login screen; main has only requested it,
        // so nothing has run yet.
        assertEquals(ParseLoginActivity.class.getName(), startedClass(main));
        main.findViewById(R.id.profilePic).performClick();
        assertEquals(ParseLoginActivity.class.getName(), startedClass(main));
        main.findViewById(R.id.nav_name).performClick();
        // The name tap is the one followed, so the login activity actually runs.
        final Activity login = startNext(main);
        assertTrue(login instanceof ParseLoginActivity);

        // the stand-in's views in order: Username, Password, Name, Log in
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(user.getUsername());
        ((EditText) form.getChildAt(1)).setText("secret");
        // Only username and password are filled in; child 3 is the log-in button.
        form.getChildAt(3).performClick();
        waitUntil("the login", login::isFinishing);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The test expects the header to be filled again on resume, so main is paused and resumed
        // as it would be when the login screen closes.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);

        assertEquals("Test Player", text(main, R.id.nav_name));
        // The points come from a server query, so they are polled rather than read at once.
        waitUntil("the points", () -> "7 points".equals(text(main, R.id.nav_score)));
        final ImageView profilePic = (ImageView) main.findViewById(R.id.profilePic);
        waitUntil("the picture", () -> {
            Drawable shown = profilePic.getDrawable();
            // With a crossfade, the loaded image is layer 1 of the TransitionDrawable, and layer 0
            // is what was shown before.
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            return shown instanceof GlideDrawable;
        });
    }

    @Test
    public void resumeCopiesCategoriesIntoRealmUpdatingRowsById() throws Exception {
        // Read from the server directly, to know which rows to expect.
        List<ParseObject> categories = ParseQuery.getQuery("Category").find();
        final String id = categories.get(0).getObjectId();
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A row whose id matches the first server category but whose name is out of date.
        CategoryData stale = realm.createObject(CategoryData.class);
        stale.setCategoryId(id);
        stale.setCategoryName("stale");
        realm.commitTransaction();

        start(MainActivity.class);

        // Polled until the seeded row's name changes, which shows the copy has reached it.
        waitUntil("the categories", () -> !"stale".equals(realm.where(CategoryData.class).equalTo("categoryId", id).findFirst().getCategoryName()));
        // Equal counts show the seeded row was updated in place. Had a new row been added for its
        // id, three server categories would give four rows.
        assertEquals(categories.size(), realm.where(CategoryData.class).findAll().size());
        for (ParseObject category : categories) {
            CategoryData row = realm.where(CategoryData.class).equalTo("categoryId", category.getObjectId()).findFirst();
            assertEquals(category.getString("categoryName"), row.getCategoryName());
            assertEquals(category.getString("nepaliName"), row.getNepaliName());
        }
        realm.close();
    }

    @Test
    public void offlineStartShowsNotConnected() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the app's connectivity check finds none.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        final MainActivity main = start(MainActivity.class);

        waitUntil("the offline message", () -> "Not Connected to Internet".equals(text(main, android.support.design.R.id.snackbar_text)));
    }

    @Test
    public void drawerAboutOpensAboutActivity() {
        MainActivity main = start(MainActivity.class);

        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_about, 0);

        assertTrue(startNext(main) instanceof AboutActivity);
    }
}
