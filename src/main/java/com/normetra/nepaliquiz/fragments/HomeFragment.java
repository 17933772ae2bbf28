/*
 * Builds the home screen: a random "did you know" fact, a promo banner for one of the publisher's
 * apps, a horizontal strip of recent posts and buttons for quiz, ranking and sharing. onCreateView
 * binds the views, then starts three independent loads: a remote config read that leads to a fact
 * query, the promo decision based on when the banner was last closed, and a post fetch that first
 * shows cached posts. Quiz and ranking clicks go to the host through OnHomeMenuListener, set in
 * onAttach. The fact id and text are kept in fields so onShare can build its message from the fact
 * last shown.
 */
package com.normetra.nepaliquiz.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.parse.ConfigCallback;
import com.parse.FindCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.normetra.nepaliquiz.MainActivity;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.adapters.HomePostAdapter;
import com.normetra.nepaliquiz.events.ReadMorePostsEvent;
import com.normetra.nepaliquiz.interfaces.OnHomeMenuListener;
import com.normetra.nepaliquiz.models.AppPromo;
import com.normetra.nepaliquiz.models.DidYouKnow;
import com.normetra.nepaliquiz.models.Post;
import com.normetra.nepaliquiz.models.PostResponse;
import com.normetra.nepaliquiz.network.ApiHelper;
import com.normetra.nepaliquiz.network.QuizApi;
import com.normetra.nepaliquiz.utils.CacheHelper;
import com.normetra.nepaliquiz.utils.MyAppsPromo;
import com.normetra.nepaliquiz.utils.RandomHelper;
import com.normetra.nepaliquiz.utils.TGSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends Fragment {


    @Bind(R.id.didYouKnowFact)
    TextView mDidYouKnow;
    @Bind(R.id.btnRanking)
    Button btnRanking;
    @Bind(R.id.btnStartQuiz)
    Button btnStartQuiz;
    @Bind(R.id.cardTitle)
    TextView didYouKnowlabel;
    @Bind(R.id.btnShare)
    Button btnShare;
    /**
     * Set only when a fact query returns a row; the share button stays hidden until then, so
     * onShare normally sees these filled.
     */
    String didYouKnowId;
    String didYouKnowFact;
    @Bind(R.id.myAdImage)
    ImageView myAdImage;
    @Bind(R.id.myAdLayout)
    RelativeLayout myAdLayout;
    @Bind(R.id.btnCloseAd)
    Button btnCloseAd;
    @Bind(R.id.progressDidYouKnow)
    ProgressBar progressDidYouKnow;
    @Bind(R.id.recyclerViewPosts)
    RecyclerView recyclerViewPosts;
    @Bind(R.id.morePosts)
    Button morePosts;

    MainActivity mActivity;

    private TGSettings tgSettings;
    /**
     * One hour in milliseconds (3,600,000); the promo check compares against twice this,
     * 7,200,000.
     */
    private long HOUR = 1000 * 60 * 60;
    private OnHomeMenuListener mListener;
    private HomePostAdapter mPostAdapter;
    /**
     * Refilled in place by the cache read and by getPosts, each time followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private ArrayList<Post> mPostList = new ArrayList<>();
    private QuizApi api;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // Must be set before getPosts runs at the end of this method.
        api = ApiHelper.getQuizLearnApi();
        //HIde Didyouknow stuff and show loading indicator
        mDidYouKnow.setVisibility(View.INVISIBLE);
        didYouKnowlabel.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        progressDidYouKnow.setVisibility(View.VISIBLE);

        //Fetch the number of facts from the remote config
        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig config, ParseException e) {
                // On a count of 0 or less, setUpDidYouKnow is skipped, so the spinner stays
                // visible and the fact stays hidden. An error shows as setUpDidYouKnow's does.
                if (e == null) {
                    int didYouKnowCount = config.getInt("didYouKnowCount");
                    // The fact number range comes from this count, so setUpDidYouKnow needs a
                    // positive value.
                    if (didYouKnowCount > 0) {
                        setUpDidYouKnow(didYouKnowCount);
                    }
                } else {
                    progressDidYouKnow.setVisibility(View.INVISIBLE);
                    mDidYouKnow.setVisibility(View.VISIBLE);
                    mDidYouKnow.setText("Failed to connect to the server.");
                }
            }
        });

        // The promo appears only when more than two hours have passed since it was last closed:
        // closed 3 hours ago gives 10,800,000 ms, above 7,200,000, so it shows; within two hours
        // the layout's visibility is left untouched.
        tgSettings = new TGSettings(getActivity());
        long adClosedTime = tgSettings.getLastAdClosed();
        long currentTime = new Date().getTime();
        if (currentTime - adClosedTime > 2 * HOUR) {
            final AppPromo appPromo = new MyAppsPromo(getActivity()).getAppPromo();
            if (appPromo != null) {
                myAdLayout.setVisibility(View.VISIBLE);
                myAdImage.setImageResource(appPromo.getResource());
                btnCloseAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAdLayout.setVisibility(View.GONE);
                        // Saving the close time restarts the two-hour window checked above.
                        tgSettings.setLastAdClosed(new Date().getTime());
                    }
                });
                myAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPromo.getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPromo.getPackageName())));
                        }
                    }
                });
            } else {
                myAdLayout.setVisibility(View.GONE);
            }

        }

        recyclerViewPosts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mPostAdapter = new HomePostAdapter(mPostList);
        recyclerViewPosts.setAdapter(mPostAdapter);
        // Posts cached under "HomeRecent" appear at once, before the network answers; getPosts
        // later replaces them.
        ArrayList<Post> posts = CacheHelper.getPostsFromCache(getActivity(), "HomeRecent");
        if (posts != null) {
            mPostList.clear();
            mPostList.addAll(posts);
            mPostAdapter.notifyDataSetChanged();
        }
        morePosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recycler view goes with the event as its transition view.
                EventBus.getDefault().post(new ReadMorePostsEvent(recyclerViewPosts));
            }
        });
        getPosts();
        return view;
    }


    @OnClick(R.id.btnStartQuiz)
    void startQuiz() {
        mListener.onQuizStarted();
    }

    @OnClick(R.id.btnRanking)
    void showRanking() {
        mListener.onRankingRequested();
    }

    /**
     * Queries the DidYouKnow class for the row whose "number" equals a random value drawn from
     * RandomHelper with the configured count.
     */
    private void setUpDidYouKnow(int didYouKnowCount) {

        ParseQuery<DidYouKnow> query = new ParseQuery<DidYouKnow>("DidYouKnow");
        query.whereEqualTo("number", RandomHelper.getRandomNumber(didYouKnowCount));
        query.findInBackground(new FindCallback<DidYouKnow>() {
            @Override
            public void done(List<DidYouKnow> list, ParseException e) {
                // The spinner is hidden in every outcome; if the list is null or empty, the fact,
                // label and share button stay invisible.
                progressDidYouKnow.setVisibility(View.INVISIBLE);
                if (e == null) {
                    if (list != null) {
                        if (list.size() > 0) {
                            DidYouKnow fact = list.get(0);
                            didYouKnowId = fact.getObjectId();
                            didYouKnowFact = fact.getString("fact");
                            mDidYouKnow.setText(didYouKnowFact);
                            mDidYouKnow.setVisibility(View.VISIBLE);
                            didYouKnowlabel.setVisibility(View.VISIBLE);
                            btnShare.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // On error, the label and share button remain hidden, so no share can run
                    // without a fact.
                    mDidYouKnow.setVisibility(View.VISIBLE);
                    mDidYouKnow.setText("Failed to connect to the server.");
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity (cast without a check) and implement OnHomeMenuListener;
        // a failed listener cast is rethrown with a message naming the host.
        mActivity = (MainActivity) activity;
        try {
            mListener = (OnHomeMenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.btnShare)
    void onShare() {
        // Both subject and body embed the current fact; the body also adds a link built from the
        // fact's object id.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Did You Know :: " + didYouKnowFact);
        String url = "http://quiz-site.example/didyouknow.php?fact=" + didYouKnowId;
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Did You Know? : " + didYouKnowFact + " " + url);
        startActivity(Intent.createChooser(i, "Share This Fact"));
    }

    private void getPosts() {
        // The Blogger key comes from a string resource and the second argument is passed as null.
        // On success only the first five items are kept: 12 returned items give 5, 3 give 3.
        api.getLearnData(getResources().getString(R.string.blogger_api_key), null, new Callback<PostResponse>() {
            @Override
            public void success(PostResponse postResponse, Response response) {
                if (postResponse != null) {
                    // A response with no items changes nothing and shows no message; only a null
                    // response or a failure shows the snackbar.
                    if (postResponse.getItems() != null) {
                        mPostList.clear();
                        for (int i = 0; i < 5 && i < postResponse.getItems().size(); i++) {
                            mPostList.add(postResponse.getItems().get(i));
                        }
                        mPostAdapter.notifyDataSetChanged();
                        // The full response is cached only while the fragment is still attached,
                        // since caching needs a Context.
                        if (getActivity() != null) {
                            CacheHelper.cacheJson(getActivity(), "HomeRecent", postResponse);
                        }
                    }

                } else {
                    Snackbar.make(recyclerViewPosts, "Failed to get posts", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure leaves the cached posts in the list; the snackbar is anchored to the
                // posts strip.
                Snackbar.make(recyclerViewPosts, "Failed to get posts", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
