/*
 * Prints the home screen instead of asserting anything. It waits for the fact and more than one
 * post, but a timeout only prints a note, so the output still lists whatever has loaded.
 */
package com.normetra.nepaliquiz;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (see README): launches TGQuizApp and MainActivity as the manifest declares
 * them, and prints what the home screen shows. Left out of the test run by the pom.
 */
public class Start extends AppTest {

    @Test
    public void run() {
        final MainActivity activity = start(MainActivity.class);
        final RecyclerView posts = (RecyclerView) activity.findViewById(R.id.recyclerViewPosts);
        final TextView fact = (TextView) activity.findViewById(R.id.didYouKnowFact);
        try {
            // A waitUntil timeout surfaces as AssertionError; catching it lets the run go on with
            // partial content.
            waitUntil("the home screen", () -> fact.getVisibility() == View.VISIBLE && posts.getAdapter().getItemCount() > 1);
        } catch (AssertionError e) {
            System.out.println("(the servers did not answer: " + e.getMessage() + ")");
        }
        // Laying the list out gives it child views; without this getChildCount is 0 and no post
        // prints.
        posts.measure(0, 0);
        posts.layout(0, 0, 4000, 800);
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Drawer header: " + ((TextView) activity.findViewById(R.id.nav_name)).getText());
        for (int id : new int[]{R.id.btnStartQuiz, R.id.btnRanking, R.id.morePosts}) {
            System.out.println("Button: " + ((TextView) activity.findViewById(id)).getText());
        }
        System.out.println("Did you know: " + fact.getText());
        for (int i = 0; i < posts.getChildCount(); i++) {
            TextView title = (TextView) posts.getChildAt(i).findViewById(R.id.title);
            // Some rows have no R.id.title view; they are skipped instead of causing a
            // NullPointerException.
            if (title != null) {
                System.out.println("Recent post: " + title.getText());
            }
        }
    }
}
