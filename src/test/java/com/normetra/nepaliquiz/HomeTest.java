/*
 * Covers the home screen of MainActivity: the did-you-know fact and its share button, the banner
 * promoting one of two other apps, and the list of recent posts. The promo depends on which
 * packages Robolectric's package manager reports as installed and on the last close time kept by
 * TGSettings, so tests set both before starting the activity. The last test serves its own feed
 * from a local HttpServer, points the app at it through a system property, and restores that
 * property afterwards.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.normetra.nepaliquiz.models.AppPromo;
import com.normetra.nepaliquiz.utils.MyAppsPromo;
import com.normetra.nepaliquiz.utils.TGSettings;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    /**
     * One hour in milliseconds, the unit of System.currentTimeMillis and of getLastAdClosed.
     */
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * The two packages the promo chooses between. BAGHCHAL goes with R.drawable.baghchal and
     * SCIENCE_QUIZ with R.drawable.sciencequiz.
     */
    private static final String BAGHCHAL = "com.example.baghchal";
    private static final String SCIENCE_QUIZ = "com.normetra.sciencequizlite";

    private final Context app = RuntimeEnvironment.getApplication();

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void install(String packageName) {
        // A bare PackageInfo is enough for the package manager to list the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void didYouKnowShowsAFactFromServerAndShareSendsIt() throws Exception {
        List<String> facts = new ArrayList<>();
        // Collects every fact on the server, since any one of them may be shown and the test can't
        // know which.
        for (ParseObject fact : ParseQuery.getQuery("DidYouKnow").find()) {
            facts.add(fact.getString("fact"));
        }
        final MainActivity activity = start(MainActivity.class);
        // The share button becomes visible once a fact has loaded, which marks when the fact can
        // be read.
        waitUntil("a fact", () -> visibility(activity, R.id.btnShare) == View.VISIBLE);
        String fact = text(activity, R.id.didYouKnowFact);
        assertTrue(fact, facts.contains(fact));

        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // startsWith, because the shared text may carry more after the fact.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Did You Know? : " + fact));
    }

    @Test
    public void promoOpensStorePageOfAppNotInstalledAndCloseHidesIt() {
        // With BAGHCHAL installed, only the science quiz can be promoted, which fixes the store
        // link checked below.
        install(BAGHCHAL);
        MainActivity activity = start(MainActivity.class);
        assertEquals(View.VISIBLE, visibility(activity, R.id.myAdLayout));

        activity.findViewById(R.id.myAdImage).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + SCIENCE_QUIZ, store.getDataString());

        // Taken before the click, so the stored close time can be bounded on both sides.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnCloseAd).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.myAdLayout));
        long closed = new TGSettings(app).getLastAdClosed();
        assertTrue(closed >= before && closed <= System.currentTimeMillis());
    }

    @Test
    public void promoPicksAnAppThatIsNotInstalled() {
        Set<String> picked = new HashSet<>();
        // Draws until both apps have appeared, at most 200 times. Each draw must pair its picture
        // with its package.
        for (int i = 0; i < 200 && picked.size() < 2; i++) {
            AppPromo promo = new MyAppsPromo(app).getAppPromo();
            assertEquals(promo.getResource() == R.drawable.baghchal ? BAGHCHAL : SCIENCE_QUIZ, promo.getPackageName());
            picked.add(promo.getPackageName());
        }
        assertEquals(2, picked.size());

        // Each installed app drops out. One installed leaves the other, both installed leave null,
        // and removing one brings it back with its own picture.
        install(SCIENCE_QUIZ);
        assertEquals(BAGHCHAL, new MyAppsPromo(app).getAppPromo().getPackageName());
        install(BAGHCHAL);
        assertNull(new MyAppsPromo(app).getAppPromo());
        shadowOf(app.getPackageManager()).removePackage(SCIENCE_QUIZ);
        AppPromo promo = new MyAppsPromo(app).getAppPromo();
        assertEquals(SCIENCE_QUIZ, promo.getPackageName());
        assertEquals(R.drawable.sciencequiz, promo.getResource());
    }

    @Test
    public void closedPromoStaysHiddenForTwoHours() {
        TGSettings settings = new TGSettings(app);
        // One minute short of two hours ago, so the close is still inside the hidden window.
        settings.setLastAdClosed(System.currentTimeMillis() - 2 * HOUR + 60000);
        assertEquals(View.GONE, visibility(start(MainActivity.class), R.id.myAdLayout));

        // One minute past two hours ago, so the banner shows again. Both activities started in
        // this test are closed by closeApp.
        settings.setLastAdClosed(System.currentTimeMillis() - 2 * HOUR - 60000);
        assertEquals(View.VISIBLE, visibility(start(MainActivity.class), R.id.myAdLayout));
    }

    @Test
    public void homeShowsFiveRecentPostsAndMoreOpensLearn() {
        final MainActivity activity = start(MainActivity.class);
        final RecyclerView posts = (RecyclerView) activity.findViewById(R.id.recyclerViewPosts);
        // five posts and the trailing read-more row
        waitUntil("recent posts", () -> posts.getAdapter().getItemCount() == 6);

        activity.findViewById(R.id.morePosts).performClick();

        assertTrue(startNext(activity) instanceof LearnActivity);
    }

    @Test
    public void atMostFivePostsAreShownThenCachedPostsShowFirstWhenTheFeedFails() throws Exception {
        StringBuilder items = new StringBuilder();
        // Seven items, Post 1 to Post 7, more than home shows.
        for (int i = 1; i <= 7; i++) {
            items.append(i > 1 ? "," : "").append("{\"title\":\"Post ").append(i)
                    .append("\",\"content\":\"<p>text</p>\",\"url\":\"http://posts.example/").append(i).append("\"}");
        }
        final byte[] feed = ("{\"items\":[" + items + "]}").getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, feed.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(feed);
            }
        });
        server.start();
        // The previous value is kept so finally can restore it for other tests.
        String learnBaseUrl = System.getProperty("nepaliquiz.learnBaseUrl");
        System.setProperty("nepaliquiz.learnBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            MainActivity first = start(MainActivity.class);
            final RecyclerView posts = (RecyclerView) first.findViewById(R.id.recyclerViewPosts);
            waitUntil("posts from the feed", () -> posts.getAdapter().getItemCount() > 1);
            // Seven posts in the feed, yet six rows: the cap of five posts plus the read-more row.
            assertEquals(6, posts.getAdapter().getItemCount());
            // Stopped so the next activity's fetch fails and only the cache can supply posts.
            server.stop(0);

            final MainActivity later = start(MainActivity.class);
            RecyclerView cached = (RecyclerView) later.findViewById(R.id.recyclerViewPosts);
            // RecyclerView only creates child views during layout, so it is measured and laid out
            // by hand. This lets the first row be read before the failed fetch is reported.
            cached.measure(0, 0);
            cached.layout(0, 0, 4000, 800);
            assertEquals("Post 1", ((TextView) cached.getChildAt(0).findViewById(R.id.title)).getText().toString());
            // The failure still shows a Snackbar even though cached posts are on screen.
            waitUntil("the failure message", () -> "Failed to get posts".equals(text(later, android.support.design.R.id.snackbar_text)));
        } finally {
            server.stop(0);
            System.setProperty("nepaliquiz.learnBaseUrl", learnBaseUrl);
        }
    }
}
