/*
 * Tests LearnActivity, which shows server posts five at a time and keeps the first page cached
 * under "learn_data". A bottom pull appends a page, a top pull or a resume reloads the first page,
 * and a failed load keeps the cached posts. Rows are read by binding them straight from the
 * adapter, and pulls are made by calling the SwipyRefreshLayout's listener through reflection.
 * Messages are found by searching the window for Snackbar text. The last test opens post details
 * from both home and Learn.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.normetra.nepaliquiz.models.Post;
import com.normetra.nepaliquiz.models.PostResponse;
import com.normetra.nepaliquiz.utils.CacheHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LearnTest extends AppTest {

    /**
     * The five titles of the first page.
     */
    private static final List<String> PAGE_ONE = Arrays.asList(
            "Mount Everest", "Lumbini", "The flag of Nepal", "Chitwan National Park", "Dashain");
    /**
     * All twelve posts. With pages of five, the list grows from 5 to 10 to 12.
     */
    private static final List<String> ALL_POSTS = Arrays.asList(
            "Mount Everest", "Lumbini", "The flag of Nepal", "Chitwan National Park", "Dashain",
            "Rara Lake", "Prithvi Narayan Shah", "The Karnali river", "Bikram Sambat", "Tihar",
            "Pokhara", "Danphe");
    /**
     * The one title that cacheOnePost stores.
     */
    private static final List<String> CACHED = Arrays.asList("Cached post");

    /** Stores one post under "learn_data", as a first page loaded earlier would have been. */
    private static void cacheOnePost() {
        // Parsed with Gson into the same PostResponse type the cache reads, then written through
        // CacheHelper, so the cache holds exactly one post.
        PostResponse earlier = new Gson().fromJson("{\"items\":[{\"title\":\"Cached post\","
                + "\"content\":\"<p>Read last time</p>\",\"url\":\"http://127.0.0.1:1337/learn/0.html\"}]}",
                PostResponse.class);
        CacheHelper.cacheJson(RuntimeEnvironment.getApplication(), "learn_data", earlier);
    }

    private static List<String> cachedTitles() {
        List<String> titles = new ArrayList<>();
        for (Post post : CacheHelper.getPostsFromCache(RuntimeEnvironment.getApplication(), "learn_data")) {
            titles.add(post.getTitle());
        }
        return titles;
    }

    /** Binds a row of the list's adapter for the given position, as the list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound outside layout, so any position can be read whatever the
        // screen size.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Null for a row type that has no title view.
            titles.add(text(row(list, i), R.id.title));
        }
        return titles;
    }

    private static int count(Activity learn) {
        return ((RecyclerView) learn.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Calls the listener the activity gave its SwipyRefreshLayout, as a pull does. */
    private static void pull(Activity learn, SwipyRefreshLayoutDirection direction) throws Exception {
        // The listener is private, so reflection is needed to reach it. Calling it directly skips
        // the pull gesture and the spinner that gesture would show.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(learn.findViewById(R.id.swipeRefreshLayout)))
                .onRefresh(direction);
    }

    /**
     * Searches the whole view tree depth-first and checks every Snackbar text view. An older
     * Snackbar still present therefore can't hide the wanted message, as taking the first match
     * from findViewById could.
     */
    private static boolean showsMessage(View view, String message) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return message.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsMessage(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitForMessage(final Activity activity, final String message) {
        waitUntil(message, () -> showsMessage(activity.getWindow().getDecorView(), message));
    }

    private Activity openLearnFromHome(MainActivity main) {
        main.findViewById(R.id.morePosts).performClick();
        Activity learn = startNext(main);
        assertTrue(learn instanceof LearnActivity);
        return learn;
    }

    private static void assertDetail(Activity detail, String title, String content) {
        assertTrue(detail instanceof LearnPostDetailActivity);
        View page = detail.getWindow().getDecorView();
        assertEquals(title, text(page, R.id.title));
        assertTrue(text(page, R.id.description).contains(content));
        final ImageView picture = (ImageView) detail.findViewById(R.id.imageView);
        // The no_img placeholder doesn't count; the wait ends once a drawable from another source
        // is shown.
        waitUntil("the post's picture", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.no_img);
    }

    @Test
    public void moreOnHomeOpensLearnWhichLoadsTheFirstPage() throws Exception {
        // Learn's cache holds one post, so the first page from the server must replace it on
        // screen.
        cacheOnePost();
        // Home's cache cut short, as by an interrupted write, counts as none.
        try (OutputStream cut = RuntimeEnvironment.getApplication().openFileOutput("HomeRecent.txt", 0)) {
            // Mode 0 is Context.MODE_PRIVATE. The file holds only the start of a JSON document.
            cut.write("{\"items\":[{\"tit".getBytes());
        }
        MainActivity main = start(MainActivity.class);
        final Activity learn = openLearnFromHome(main);

        // Five rows show that Learn displays the loaded page rather than the one cached post, and
        // that home got past its broken cache.
        waitUntil("first page", () -> count(learn) == 5);
        assertEquals(PAGE_ONE, titles((RecyclerView) learn.findViewById(R.id.recyclerView)));
    }

    @Test
    public void bottomPullsAppendPagesUntilTheLastAndTopPullReplacesListAndCache() throws Exception {
        // Started directly, without going through home.
        final Activity learn = start(LearnActivity.class);
        RecyclerView list = (RecyclerView) learn.findViewById(R.id.recyclerView);
        waitUntil("first page", () -> count(learn) == 5);

        pull(learn, SwipyRefreshLayoutDirection.BOTTOM);
        waitUntil("second page", () -> count(learn) == 10);
        pull(learn, SwipyRefreshLayoutDirection.BOTTOM);
        waitUntil("last page", () -> count(learn) == 12);
        assertEquals(ALL_POSTS, titles(list));

        // A pull past the last page shows a message instead of loading more.
        pull(learn, SwipyRefreshLayoutDirection.BOTTOM);
        waitForMessage(learn, "This is the Last Page.");
        // About half a second of idling, to be sure no rows arrive late; the count must stay at
        // 12.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(12, count(learn));
        // Back on the screen, it loads the first page again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(learn);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(learn);
        waitUntil("first page on resume", () -> count(learn) == 5);
        assertEquals(PAGE_ONE, titles(list));

        // The cache is overwritten with one post, so the top pull must be what writes the first
        // page back.
        cacheOnePost();
        pull(learn, SwipyRefreshLayoutDirection.TOP);
        waitUntil("first page cached again", () -> PAGE_ONE.equals(cachedTitles()));
        assertEquals(PAGE_ONE, titles(list));
    }

    @Test
    public void failedLoadKeepsTheCachedPostsAndSaysSo() throws Exception {
        String learnBaseUrl = System.getProperty("nepaliquiz.learnBaseUrl");
        // A base URL on which the load fails, as the expected message confirms.
        System.setProperty("nepaliquiz.learnBaseUrl", "http://127.0.0.1:1/blogger/v3/blogs/BLOG_ID");
        try {
            cacheOnePost();
            Activity learn = start(LearnActivity.class);
            RecyclerView list = (RecyclerView) learn.findViewById(R.id.recyclerView);
            // Read at once: the cached post is on screen before the load has failed.
            assertEquals(CACHED, titles(list));

            waitForMessage(learn, "Failed to load information");
            assertEquals(CACHED, titles(list));
            SwipyRefreshLayout swipe = (SwipyRefreshLayout) learn.findViewById(R.id.swipeRefreshLayout);
            // Set by hand because pull calls the listener without showing the spinner. The wait
            // then shows that a failed refresh turns the spinner off.
            swipe.setRefreshing(true);
            pull(learn, SwipyRefreshLayoutDirection.TOP);
            waitUntil("the spinner to stop", () -> !swipe.isRefreshing());
        } finally {
            System.setProperty("nepaliquiz.learnBaseUrl", learnBaseUrl);
        }
    }

    @Test
    public void tappingAPostOnHomeOrLearnOpensItsTitlePictureAndContent() {
        MainActivity main = start(MainActivity.class);
        final RecyclerView homePosts = (RecyclerView) main.findViewById(R.id.recyclerViewPosts);
        waitUntil("home posts", () -> homePosts.getAdapter().getItemCount() > 1);
        // Laid out so the list has child views to click.
        homePosts.measure(0, 0);
        homePosts.layout(0, 0, 4000, 800);
        homePosts.getChildAt(0).performClick();
        assertDetail(startNext(main), "Mount Everest", "called Sagarmatha in Nepali");

        final Activity learn = openLearnFromHome(main);
        // Covered by the learn screen, home stops taking the tap events.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        waitUntil("first page", () -> count(learn) == 5);
        // Position 1 is the second post of page one.
        row((RecyclerView) learn.findViewById(R.id.recyclerView), 1).performClick();
        assertDetail(startNext(learn), "Lumbini", "birthplace of Gautama Buddha");
    }
}
