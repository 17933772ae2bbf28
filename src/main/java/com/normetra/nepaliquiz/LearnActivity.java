/*
 * Shows a paged list of learning posts fetched through QuizApi, first filled from the cached first
 * page so content appears before the network answers. pageToken drives paging. Null means fetch
 * the first page, which replaces the list and rewrites the cache; a server token means append the
 * next page; END_OF_POSTS marks that the server sent no further token. Pulls at the top and bottom
 * of the SwipyRefreshLayout, and each resume, call getPosts. Taps on list items arrive as
 * LearnItemClickEvent over EventBus and open the detail screen with a shared-element transition.
 */
package com.normetra.nepaliquiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.normetra.nepaliquiz.adapters.PostListAdapter;
import com.normetra.nepaliquiz.events.LearnItemClickEvent;
import com.normetra.nepaliquiz.models.Post;
import com.normetra.nepaliquiz.models.PostResponse;
import com.normetra.nepaliquiz.network.ApiHelper;
import com.normetra.nepaliquiz.network.QuizApi;
import com.normetra.nepaliquiz.utils.CacheHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LearnActivity extends AppCompatActivity {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate, so they must not be used
     * before it runs.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private QuizApi api;
    private ArrayList<Post> mPostList;
    private String pageToken;
    /**
     * Marker stored in pageToken once the server returns no next-page token. It is only compared
     * with equals and is never sent in a request.
     */
    private String END_OF_POSTS = "3ND0FP05T5";
    /**
     * First visible row, captured just before the adapter is rebuilt so the list can be scrolled
     * back after a page is appended.
     */
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        api = ApiHelper.getQuizLearnApi();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<Post> postFromCache = CacheHelper.getPostsFromCache(this, "learn_data");
        if (postFromCache != null)
            mPostList = postFromCache;
        else
            mPostList = new ArrayList<Post>();
        PostListAdapter adapter = new PostListAdapter(mPostList);
        recyclerView.setAdapter(adapter);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from page one, while a bottom pull fetches only when a real
                // next-page token is held.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    pageToken = null;
                    getPosts();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    if (pageToken != null) {
                        if (!pageToken.equals(END_OF_POSTS)) {
                            getPosts();
                        } else {
                            mSwipyRefreshLayout.setRefreshing(false);
                            Snackbar.make(recyclerView, "This is the Last Page.", Snackbar.LENGTH_SHORT).show();

                        }
                    } else {
                        // pageToken is still null here when no fetch has succeeded since it was
                        // last reset, so the bottom pull just stops the spinner.
                        mSwipyRefreshLayout.setRefreshing(false);
                        //end of posts
                        Snackbar.make(recyclerView, "This is the Last Page.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means item-click events are handled only while this
        // activity is in the foreground, and onPause must unregister to match.
        EventBus.getDefault().register(this);
        // Refreshes from the first page, which replaces the list and the cache.
        pageToken = null;
        getPosts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDetailPageRequested(LearnItemClickEvent learnItemClickEvent) {
        Intent detailIntent = new Intent(this, LearnPostDetailActivity.class);
        detailIntent.putExtra("LEARN_URL", learnItemClickEvent.getPost().getUrl());
        detailIntent.putExtra("PHOTO_URL", learnItemClickEvent.getImageUrl());
        detailIntent.putExtra("LEARN_TITLE", learnItemClickEvent.getPost().getTitle());
        detailIntent.putExtra("LEARN_CONTENT", learnItemClickEvent.getPost().getContent());

        // The transition is keyed by the name learnBox and animates from the clicked item's view
        // into the detail screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, learnItemClickEvent.getView(), "learnBox");
        ActivityCompat.startActivity(this, detailIntent, options.toBundle());
    }

    private void getPosts() {
        // Each call creates a new modal dialog, and both callback paths dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        api.getLearnData(getResources().getString(R.string.blogger_api_key), pageToken, new Callback<PostResponse>() {
            @Override
            public void success(final PostResponse postResponse, Response response) {
                if (postResponse != null) {
                    if (postResponse.getItems() != null) {
                        ArrayList<Post> newPostAdded = postResponse.getItems();
                        // A real token means this response is a following page, so its items are
                        // appended. Otherwise it is page one, which is cached under learn_data and
                        // replaces the list.
                        if (pageToken != null && !pageToken.equals(END_OF_POSTS)) {
                            for (int i = 0; i < newPostAdded.size(); i++) {
                                mPostList.add(newPostAdded.get(i));
                            }
                        } else {
                            CacheHelper.cacheJson(LearnActivity.this, "learn_data", postResponse);
                            mPostList = postResponse.getItems();
                        }

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Read before the adapter is replaced so the list can be returned near
                        // where the user was.
                        currentPosition = layoutManager.findFirstVisibleItemPosition();

                        PostListAdapter adapter = new PostListAdapter(mPostList);
                        recyclerView.setAdapter(adapter);

                        // Runs only after appending. For example, with row 7 first visible, the
                        // list scrolls to row 8.
                        if (pageToken != null)
                            recyclerView.getLayoutManager().scrollToPosition(currentPosition + 1);
                        mSwipyRefreshLayout.setRefreshing(false);
                        //update page token
                        pageToken = postResponse.getNextPageToken();
                        // A missing next token becomes END_OF_POSTS rather than staying null, so a
                        // bottom pull reports the last page instead of fetching page one again.
                        if (pageToken == null) {
                            pageToken = END_OF_POSTS;
                        }
                    }
                } else {
                    Snackbar.make(recyclerView, "Failed to get data from server. please check your connection.", Snackbar.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Stops both the dialog and the pull spinner. pageToken is left unchanged, so the
                // same page can be requested again.
                progressDialog.dismiss();
                mSwipyRefreshLayout.setRefreshing(false);
                Snackbar.make(recyclerView, "Failed to load information", Snackbar.LENGTH_SHORT).show();
            }
        });

    }
}
