/*
 * Checks start-up and the home screen. The manifest's launcher intent must name MainActivity under
 * TGQuizApp, and the screen it opens must show the toolbar, drawer header and home buttons. A
 * Realm from TGQuizApp must stop working after its caller's single close. The home screen must
 * fill its fact and recent posts from the server.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.normetra.nepaliquiz.fragments.HomeFragment;
import com.normetra.nepaliquiz.models.local.CategoryData;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsToolbarDrawerAndHome() {
        Context app = RuntimeEnvironment.getApplication();
        // Taken from the package manager, so the test fails if the manifest stops declaring
        // MainActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof TGQuizApp);

        MainActivity activity = start(MainActivity.class, launch);

        assertEquals("Nepali Quiz", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Login", text(activity.findViewById(R.id.drawerLayout), R.id.nav_name));
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof HomeFragment);
        assertEquals("Start Quiz", text(home.getView(), R.id.btnStartQuiz));
        assertEquals("Ranking", text(home.getView(), R.id.btnRanking));
    }

    @Test
    public void realmFromTheAppClosesAtItsCallersClose() {
        Realm realm = ((TGQuizApp) RuntimeEnvironment.getApplication()).getRealmInstance();
        // Realm throws IllegalStateException for a query on a closed instance, so this passes only
        // if the app keeps no extra open reference to this instance.
        realm.close();
        assertThrows(IllegalStateException.class, () -> realm.where(CategoryData.class));
    }

    @Test
    public void homeShowsFactAndRecentPostsFromServer() {
        MainActivity activity = start(MainActivity.class);
        final TextView fact = (TextView) activity.findViewById(R.id.didYouKnowFact);
        final RecyclerView posts = (RecyclerView) activity.findViewById(R.id.recyclerViewPosts);

        // Polls until the fact is visible and the posts adapter holds more than one item.
        waitUntil("fact and posts", () -> fact.getVisibility() == View.VISIBLE && posts.getAdapter().getItemCount() > 1);

        assertTrue(fact.getText().length() > 0);
        posts.measure(0, 0);
        posts.layout(0, 0, 4000, 800);
        // The first row's title must be the first post's title from the server, "Mount Everest".
        assertEquals("Mount Everest", text(posts.getChildAt(0), R.id.title));
    }
}
