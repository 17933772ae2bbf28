/*
 * Runs the app's main screen: a toolbar with a drawer toggle, a navigation drawer whose header
 * shows the signed-in Parse user, and a container that holds either the home or the past-quiz
 * fragment. onCreate builds the drawer header and loads the home fragment. Each onResume registers
 * with EventBus, refreshes the header for the current user, reinstalls the drawer listeners,
 * copies Parse categories into the local Realm store when online and requests a banner ad. onPause
 * unregisters from EventBus. The subscriber methods and the home-menu callbacks turn clicks
 * elsewhere into launches of the detail, learn, profile, quiz and ranking screens.
 */
package com.normetra.nepaliquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.ui.ParseLoginActivity;
import com.normetra.nepaliquiz.events.LearnItemClickEvent;
import com.normetra.nepaliquiz.events.ReadMorePostsEvent;
import com.normetra.nepaliquiz.events.RequestProfileEvent;
import com.normetra.nepaliquiz.fragments.HomeFragment;
import com.normetra.nepaliquiz.fragments.PastQuizFragment;
import com.normetra.nepaliquiz.interfaces.OnHomeMenuListener;
import com.normetra.nepaliquiz.models.Category;
import com.normetra.nepaliquiz.models.GlobalScores;
import com.normetra.nepaliquiz.models.local.CategoryData;
import com.normetra.nepaliquiz.sync.ScoreSync;
import com.normetra.nepaliquiz.sync.ScoreSyncService;
import com.normetra.nepaliquiz.utils.NetworkInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements OnHomeMenuListener {

    /**
     * Set in onCreate and used by the drawer item handler installed in onResume, which the
     * lifecycle always runs later.
     */
    private FragmentManager mFragmentManager;
    /**
     * The bound fields are not private because the view binder in this package assigns them
     * directly.
     */
    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.navigationView)
    NavigationView mNavigationView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private MenuItem searchItem;

    /**
     * The header views are created in onCreate and later overwritten by performLoginOperations
     * when a user is signed in.
     */
    private View headerView;
    private TextView drawerUserName, drawerUserScore;
    private CircleImageView profilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before setSupportActionBar, because mToolbar is null until the binder
        // assigns it.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Inflated with attachToRoot false so it takes the navigation view's layout params without
        // being attached; addHeaderView below attaches it.
        headerView = getLayoutInflater().inflate(R.layout.layout_drawer_header, mNavigationView, false);
        drawerUserName = (TextView) headerView.findViewById(R.id.nav_name);
        drawerUserScore = (TextView) headerView.findViewById(R.id.nav_score);
        profilePic = (CircleImageView) headerView.findViewById(R.id.profilePic);

        // The default header is the signed-out state, with the score hidden;
        // performLoginOperations replaces the name and shows the score for a signed-in user.
        drawerUserName.setText("Login");
        drawerUserScore.setVisibility(View.GONE);
        mNavigationView.addHeaderView(headerView);

        // A signed-out user is sent to the Parse login screen; a signed-in user opens their own
        // profile with an empty ProfilePic extra. The name click below repeats the same logic.
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ParseUser.getCurrentUser() == null) {
                    startActivity(new Intent(MainActivity.this, ParseLoginActivity.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    intent.putExtra("UserId", ParseUser.getCurrentUser().getObjectId());
                    intent.putExtra("Username", ParseUser.getCurrentUser().getString("name"));
                    intent.putExtra("ProfilePic", "");
                    startActivity(intent);
                }
            }
        });

        drawerUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ParseUser.getCurrentUser() == null) {
                    startActivity(new Intent(MainActivity.this, ParseLoginActivity.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    intent.putExtra("UserId", ParseUser.getCurrentUser().getObjectId());
                    intent.putExtra("Username", ParseUser.getCurrentUser().getString("name"));
                    intent.putExtra("ProfilePic", "");
                    startActivity(intent);
                }
            }
        });

        mFragmentManager = getSupportFragmentManager();
        // Runs on every onCreate, including recreation, so the container always starts with a new
        // HomeFragment.
        mFragmentManager.beginTransaction().replace(R.id.container, HomeFragment.newInstance()).commit();
    }

    @Override
    public void onQuizStarted() {
        // Starting a quiz requires a signed-in Parse user; otherwise the login screen opens
        // instead.
        if (ParseUser.getCurrentUser() == null) {
            startActivity(new Intent(this, ParseLoginActivity.class));
        } else {
            startActivity(new Intent(this, QuizActivity.class));
        }
    }

    @Override
    public void onRankingRequested() {
        startActivity(new Intent(this, RankingActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register in onResume, so events reach this activity only while it is in
        // the foreground. Keeping the pair balanced also avoids registering an already registered
        // subscriber, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Runs on every resume, so the header picks up a login that finished in
        // ParseLoginActivity.
        performLoginOperations();

        // A new toggle is created on each resume and replaces the earlier drawer listener;
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open, R.string.close);
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Home and Past Quiz swap the fragment, close the drawer and set the title. Rankings and
        // About only launch an activity and leave the drawer open. Returning false means the
        // tapped item is not shown as selected.
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                int menuItemID = menuItem.getItemId();
                switch (menuItemID) {
                    case R.id.action_home:
                        mFragmentManager.beginTransaction().replace(R.id.container, HomeFragment.newInstance()).commit();
                        mDrawerLayout.closeDrawer(mNavigationView);
                        getSupportActionBar().setTitle("Nepali Quiz");
                        break;
                    case R.id.action_past:
                        mFragmentManager.beginTransaction().replace(R.id.container, PastQuizFragment.newInstance()).commit();
                        mDrawerLayout.closeDrawer(mNavigationView);
                        getSupportActionBar().setTitle("Past Quiz");
                        break;
                    case R.id.action_rankings:
                        startActivity(new Intent(MainActivity.this, RankingActivity.class));
                        break;
                    case R.id.action_about:
                        startActivity(new Intent(MainActivity.this, AboutActivity.class));
                        break;
                }
                return false;
            }
        });

        // Cache the remote categories in the local Realm store
        if (NetworkInfo.isOnline(MainActivity.this)) {
            // Fetches every row of the Parse Category class in the background. The callback may
            // run after the activity has paused.
            final ParseQuery<Category> query = new ParseQuery<Category>("Category");
            query.findInBackground(new FindCallback<Category>() {
                @Override
                public void done(List<Category> list, ParseException e) {
                    // On an error or a null list, nothing is cached and there is no message.
                    if (e == null && list != null) {
                        for (Category category : list) {
                            // Each category gets its own transaction. The lookup by categoryId
                            // makes repeated fetches update existing rows instead of adding
                            // copies. For example, with three remote categories of which one is
                            // already stored, one row is updated and two are created.
                            realm.beginTransaction();
                            CategoryData categoryData = realm.where(CategoryData.class).equalTo("categoryId", category.getObjectId()).findFirst();
                            if (categoryData == null) {
                                categoryData = realm.createObject(CategoryData.class);
                                categoryData.setCategoryId(category.getObjectId());
                            }
                            categoryData.setCategoryName(category.getString("categoryName"));
                            categoryData.setNepaliName(category.getString("nepaliName"));
                            realm.copyToRealmOrUpdate(categoryData);
                            realm.commitTransaction();
                        }
                    }
                }
            });
        } else {
            Snackbar.make(mToolbar, "Not Connected to Internet", Snackbar.LENGTH_SHORT).show();
        }
        // The ad view becomes VISIBLE only in onAdLoaded, so until an ad arrives it keeps the
        // visibility set in the layout.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Subscribe
    public void onDetailPageRequested(LearnItemClickEvent learnItemClickEvent) {
        // The post supplies the URL and title; the event itself supplies the image URL and the
        // description.
        final Intent detailIntent = new Intent(this, LearnPostDetailActivity.class);
        detailIntent.putExtra("LEARN_URL", learnItemClickEvent.getPost().getUrl());
        detailIntent.putExtra("PHOTO_URL", learnItemClickEvent.getImageUrl());
        detailIntent.putExtra("LEARN_TITLE", learnItemClickEvent.getPost().getTitle());
        detailIntent.putExtra("LEARN_CONTENT", learnItemClickEvent.getDescription());

        // The clicked view is the shared element named "postImage" for the transition into the
        // detail screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, learnItemClickEvent.getView(), "postImage");
        ActivityCompat.startActivity(this, detailIntent, options.toBundle());
    }

    @Subscribe
    public void onReadMorePosts(ReadMorePostsEvent event) {
        Intent intent = new Intent(this, LearnActivity.class);

        // The event's transition view is animated into LearnActivity under the shared-element name
        // "morePosts".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, event.getTransitionView(), "morePosts");
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @Subscribe
    public void onUserSelected(RequestProfileEvent userSelectedEvent) {
        // Uses the same extra keys as the drawer header's own-profile launch, so ProfileActivity
        // receives one format from both paths.
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("UserId", userSelectedEvent.getProfileId());
        intent.putExtra("Username", userSelectedEvent.getProfileName());
        intent.putExtra("ProfilePic", userSelectedEvent.getProfilePic());
        startActivity(intent);
    }

    /**
     * Does nothing when no user is signed in, which leaves the header showing "Login" with the
     * score hidden.
     */
    private void performLoginOperations() {
        if (ParseUser.getCurrentUser() != null) {

            // The sync service is started only when ScoreSync reports that it is not already
            // running, so repeated resumes do not start it again.
            if (!ScoreSync.isScoreSyncRunning(this)) {
                startService(new Intent(this, ScoreSyncService.class));
            }

            drawerUserName.setText(ParseUser.getCurrentUser().getString("name"));

            if (ParseUser.getCurrentUser().getParseFile("profilePic") != null) {

                // The blank-profile drawable is shown while the picture loads and again if the URL
                // is null. A 10% size thumbnail loads first.
                Glide.with(this)
                        .load(ParseUser.getCurrentUser().getParseFile("profilePic").getUrl())
                        .fallback(R.drawable.com_facebook_profile_picture_blank_square)
                        .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .into(profilePic);
            }

            // Takes the first GlobalScores row whose player is the current user.
            ParseQuery<GlobalScores> myScoreQuery = new ParseQuery<GlobalScores>("GlobalScores");
            myScoreQuery.whereEqualTo("player", ParseUser.getCurrentUser());
            myScoreQuery.getFirstInBackground(new GetCallback<GlobalScores>() {
                @Override
                public void done(GlobalScores globalScore, ParseException e) {
                    // A found row with score 120 shows "120 points". The score line is made
                    // visible on every outcome, so an error other than OBJECT_NOT_FOUND shows it
                    // with its previous text.
                    if (e == null) {
                        if (globalScore != null) {
                            drawerUserScore.setText(globalScore.getInt("score") + " points");
                        }
                        drawerUserScore.setVisibility(View.VISIBLE);
                    } else {
                        // No score row yet: Parse answers with an error and no row.
                        if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                            drawerUserScore.setText("0 points");
                        }
                        drawerUserScore.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
