/*
 * Shows a paged list of posts in a RecyclerView with a swipe layout that can be pulled from the
 * top or the bottom. When the view is created, it shows posts cached under "learn_data", or an
 * empty list if there are none. A top pull, like onResume, clears pageToken and calls getPosts,
 * which fetches the first page, replaces the list and re-caches it. A bottom pull fetches the next
 * page only while pageToken holds a real token. Each successful reply appends or replaces the
 * posts and rebuilds the adapter. It then stores the next token, or the END_OF_POSTS sentinel when
 * the server sends none.
 */
package com.normetra.nepaliquiz.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.adapters.PostListAdapter;
import com.normetra.nepaliquiz.models.Post;
import com.normetra.nepaliquiz.models.PostResponse;
import com.normetra.nepaliquiz.network.ApiHelper;
import com.normetra.nepaliquiz.network.QuizApi;
import com.normetra.nepaliquiz.utils.CacheHelper;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LearnFragment extends Fragment {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Sentinel put into pageToken when the server returns no next page token; a bottom pull
     * compares against it to report the last page instead of requesting more.
     */
    private String END_OF_POSTS = "3ND0FP05T5";
    private QuizApi api;
    private ArrayList<Post> mPostList;
    /**
     * Null means the next request fetches the first page; otherwise it is the token for the
     * following page, or END_OF_POSTS after the last page.
     */
    private String pageToken;
    /**
     * First visible row, saved just before the adapter is swapped so that the scroll position can
     * be restored after an appended page.
     */
    private int currentPosition = 0;

    public static LearnFragment newInstance() {
        LearnFragment fragment = new LearnFragment();


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = ApiHelper.getQuizLearnApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        ButterKnife.bind(this, view);


        recyclerView.setLayoutManager(new LinearLayoutManager((getActivity())));
        // Cached posts appear at once, before the network replies; a null result means nothing is
        // cached, so an empty list backs the adapter.
        ArrayList<Post> postFromCache = CacheHelper.getPostsFromCache(getActivity(), "learn_data");

        if (postFromCache != null) {
            mPostList = postFromCache;

        } else {

            mPostList = new ArrayList<>();
        }
        PostListAdapter adapter = new PostListAdapter(mPostList);
        recyclerView.setAdapter(adapter);


        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    pageToken = null;
                    getPosts();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // A null token on a bottom pull means no reply has arrived since the last
                    // reset, so there is no next page to ask for yet.
                    if (pageToken != null) {
                        if (!pageToken.equals(END_OF_POSTS)) {
                            getPosts();
                        } else {
                            mSwipyRefreshLayout.setRefreshing(false);
                            Snackbar.make(recyclerView, "This is the Last Page.", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        mSwipyRefreshLayout.setRefreshing(false);
                        Snackbar.make(recyclerView, "This is the Last Page.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });


        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Requests the first page, which replaces the list and the cache.
        pageToken = null;
        getPosts();


    }

    /**
     * Requests the page named by pageToken with the API key. The reply handler reads pageToken
     * again to choose between replacing the list and appending to it, and only afterwards
     * overwrites it with the next token.
     */
    private void getPosts() {
        api.getLearnData(getResources().getString(R.string.blogger_api_key), pageToken, new Callback<PostResponse>() {
            @Override
            public void success(PostResponse postResponse, Response response) {
                if (postResponse != null) {
                    if (postResponse.getItems() != null) {

                        ArrayList<Post> newPostAdded = postResponse.getItems();
                        // A null token means this reply is the first page: it replaces the list
                        // and is written to the cache for the next start. A token equal to the
                        // sentinel is handled the same way.
                        if (pageToken == null || pageToken.equals(END_OF_POSTS)) {

                            CacheHelper.cacheJson(getActivity(), "learn_data", postResponse);
                            mPostList = postResponse.getItems();
                        } else {
                            // Later pages are added to the end; for example, 10 posts already
                            // shown plus 10 new ones gives 20.
                            for (int i = 0; i < newPostAdded.size(); i++) {
                                mPostList.add(newPostAdded.get(i));
                            }

                        }
                        // setAdapter below resets the scroll, so the first visible row is read
                        // before it. For appended pages, the list then scrolls to one past it, for
                        // example from row 7 to row 8; a first page stays at the top.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        currentPosition = layoutManager.findFirstVisibleItemPosition();

                        PostListAdapter adapter = new PostListAdapter(mPostList);
                        recyclerView.setAdapter(adapter);
                        if (pageToken != null) {
                            recyclerView.getLayoutManager().scrollToPosition(currentPosition + 1);
                        }

                        mSwipyRefreshLayout.setRefreshing(false);

                        // Runs after the list update because the checks above depend on the token
                        // used for this request.
                        pageToken = postResponse.getNextPageToken();
                        if (pageToken == null) {

                            pageToken = END_OF_POSTS;
                        }
                    }
                } else {
                    // A null body shows a connection message.
                    Snackbar.make(recyclerView, "Failed to get data from server. please check your connection.", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call leaves pageToken unchanged, so pulling again retries the same
                // page.
                mSwipyRefreshLayout.setRefreshing(false);
                Snackbar.make(recyclerView, "Failed to load information", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
