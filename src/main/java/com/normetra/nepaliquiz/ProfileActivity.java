/*
 * Shows a user's profile: the name in a collapsing toolbar and that user's posts from the local
 * Realm store in a list. When the profile belongs to the signed-in Parse user, it also loads their
 * global score and stored picture and lets them replace the picture. Replacing follows a fixed
 * chain. Tapping the image opens a dialog that records selectedPhotoMode, and the storage
 * permission is then checked or requested. Next, continueWithAddingPhoto launches the camera or
 * ImagePickerActivity, and onActivityResult hands the image to CropTask, which resizes it and
 * starts a square crop. The crop result is shown, uploaded as a ParseFile and stored on the user.
 */
package com.normetra.nepaliquiz;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.soundcloud.android.crop.Crop;
import com.normetra.nepaliquiz.adapters.ProfilePostAdapter;
import com.normetra.nepaliquiz.models.GlobalScores;
import com.normetra.nepaliquiz.models.local.PostData;
import com.normetra.nepaliquiz.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ProfileActivity extends BaseActivity{

    /**
     * These serve as request codes for startActivityForResult and also as the values of
     * selectedPhotoMode, so one constant names both the chosen source and the result to expect.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int PICK_PICTURE = 2;

    private static final int NO_FRIENDSHIP = 0;
    private static final int SENT_REQUEST = 1;
    private static final int GOT_REQUEST = 2;
    private static final int FRIENDS = 3;

    private String profilePic;
    private String userId;
    private String userName;

    /**
     * Set in onCreate; true only when the UserId extra equals the signed-in user's object id.
     */
    private boolean isMe = false;
    private int friendshipStatus = NO_FRIENDSHIP;

    /**
     * Holds the posts whose postedBy equals userId, queried once in onCreate and handed to the
     * adapter.
     */
    private RealmResults<PostData> posts;

    /**
     * These fields are package-visible so the binder can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.recentPostLayout)RecyclerView recentPostLayout;
    @Bind(R.id.appbar) Toolbar mToolbar;
    @Bind(R.id.profile_image) CircleImageView profileImage;
    @Bind(R.id.name) TextView mTvName;
    @Bind(R.id.score) TextView mTvScore;
    private ProfilePostAdapter profilePostAdapter;
    @Bind(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;

    private ParseUser profileUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or there would be no views to find and
        // binding would fail.
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // The ownership check below calls equals on userId, so starting this screen without a
        // UserId extra throws.
        userId = getIntent().getStringExtra("UserId");
        userName = getIntent().getStringExtra("Username");
        profilePic = getIntent().getStringExtra("ProfilePic");
        // Restores the camera file Uri saved by onSaveInstanceState, so a camera result that
        // arrives after recreation still knows where the photo was written.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

        mTvName.setText(userName);

        // The toolbar must become the action bar before getSupportActionBar is used here and in
        // onActivityResult. The up arrow it enables is handled in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The query runs on the realm instance inherited from BaseActivity.
        posts = realm.where(PostData.class).equalTo("postedBy", userId).findAll();
        profilePostAdapter = new ProfilePostAdapter(posts);
        recentPostLayout.setLayoutManager(new LinearLayoutManager(this));
        recentPostLayout.setAdapter(profilePostAdapter);

        collapsingToolbarLayout.setTitle(userName);

        // A transparent expanded title hides the name while the header is open; only the collapsed
        // bar shows it, in white.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        // Only the owner's profile loads the score, the stored picture and the tap-to-change
        // dialog. Without an uploaded picture the view keeps the image the layout gives it.
        if(userId.equals(ParseUser.getCurrentUser().getObjectId())) {
            // The score arrives asynchronously, so the score text keeps its layout value until the
            // query callback runs.
            getScore(ParseUser.getCurrentUser());
            isMe = true;
            if (ParseUser.getCurrentUser().getParseFile("profilePic") != null)
            Glide.with(this)
                    .load(ParseUser.getCurrentUser().getParseFile("profilePic").getUrl())
                    .fallback(R.drawable.com_facebook_profile_picture_blank_square)
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(profileImage);

            // The listener is attached only on the owner's profile, so other users' pictures do
            // nothing when tapped.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DialogPlus dialog = DialogPlus.newDialog(ProfileActivity.this)
                            .setContentHolder(new ViewHolder(R.layout.dialog_pic_option))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    // The mode is stored before the permission check, because the
                                    // check may finish later in onRequestPermissionsResult, which
                                    // reads selectedPhotoMode through continueWithAddingPhoto.
                                    if (view.getId() == R.id.btnGallery) {
                                        dialog.dismiss();
                                        selectedPhotoMode = PICK_PICTURE;
                                        checkPermissionAndProceed();
                                    } else if (view.getId() == R.id.btnCamera) {
                                        dialog.dismiss();
                                        selectedPhotoMode = TAKE_PICTURE;
                                        checkPermissionAndProceed();
                                    }
                                }
                            })
                            .setExpanded(false)
                            .create();
                    dialog.show();
                }
            });
        } else {
            isMe = false;
        }
    }

    /**
     * Fetches in the background the first GlobalScores row whose player is the given user; the
     * callback then writes the text. For example, a stored score of 120 shows "Score: 120 points".
     */
    private void getScore(ParseUser currentUser) {
        ParseQuery<GlobalScores> myScoreQuery = new ParseQuery<GlobalScores>("GlobalScores");
        myScoreQuery.whereEqualTo("player", currentUser);
        myScoreQuery.getFirstInBackground(new GetCallback<GlobalScores>() {
            @Override
            public void done(GlobalScores globalScores, ParseException e) {
                if (e == null) {
                    if(globalScores != null){
                        mTvScore.setText("Score: " + globalScores.getInt("score") + " points");
                    }
                } else{
                    if(globalScores != null){
                        mTvScore.setText("Score: __");
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button, and the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Defaults to TAKE_PICTURE, but the dialog overwrites it before each use.
     */
    private int selectedPhotoMode = TAKE_PICTURE;
    /**
     * Both the camera and gallery paths are gated on READ_EXTERNAL_STORAGE. When a rationale is
     * due, a toast explains it before the permission is requested again.
     */
    private void checkPermissionAndProceed() {
        // When the permission is already granted, the flow continues at once. Otherwise the answer
        // comes back asynchronously through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                Toast.makeText(this, "Permission requied for taking photo. Please check your permissions.", Toast.LENGTH_SHORT).show();
            }
            // Request code 22 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    22);
        } else {
            continueWithAddingPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 22: {
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial and shows the snackbar.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    continueWithAddingPhoto();
                } else {
                    Snackbar.make(mToolbar, "Permission Denied", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    private void continueWithAddingPhoto(){
        // The camera writes to the EXTRA_OUTPUT file rather than returning it, so the file's Uri
        // is kept in cameraImageUri for use when the result comes back. The file sits in the
        // public DCIM folder. Its name is a random UUID followed by "JPEG_", a yyyyMMdd_HHmmss
        // timestamp and "_", so two captures in the same second still get distinct names.
        if(selectedPhotoMode == TAKE_PICTURE){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), UUID.randomUUID().toString() + imageFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            cameraImageUri = Uri.fromFile(photo);
            startActivityForResult(intent, TAKE_PICTURE);
        } else if(selectedPhotoMode == PICK_PICTURE) {
            // The picker returns a file path in the PICKED_IMAGE_PATH_EXTRA extra, which
            // onActivityResult reads.
            Intent imagePickerIntent = new Intent(ProfileActivity.this, ImagePickerActivity.class);
            startActivityForResult(imagePickerIntent, PICK_PICTURE);
        }
    }

    private Uri cameraImageUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result needs the file's Uri.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Handles three request codes. PICK_PICTURE and TAKE_PICTURE both feed the image to CropTask,
     * and Crop.REQUEST_CROP finishes the chain by uploading the cropped image.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK) {
            if(resultCode == RESULT_OK){
                String path = data.getStringExtra("PICKED_IMAGE_PATH_EXTRA");
                // The picked path is turned into a file Uri, the same kind of Uri the camera
                // branch passes to CropTask.
                Uri selectedUri = Uri.fromFile(new File(path));
                new CropTask().execute(selectedUri);
            } else {
                Toast.makeText(this, "Cancelled.", Toast.LENGTH_SHORT).show();
            }
        }  else if(requestCode == Crop.REQUEST_CROP){
            if(resultCode == RESULT_OK){
                croppedImageUri = Crop.getOutput(data);
                // The cropped image is displayed at once, before the upload has finished.
                profileImage.setImageURI(croppedImageUri);
                final ParseUser user = ParseUser.getCurrentUser();
                final ParseFile profilePic = new ParseFile("photo.jpg", ImageUtils.getImageBytes(this,croppedImageUri));
                // The file must be uploaded before it is put on the user, so the profilePic field
                // refers to a stored file. saveEventually queues the user save if it cannot be
                // sent now.
                profilePic.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if(e == null) {
                            user.put("profilePic", profilePic);
                            user.saveEventually(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (e == null) {
                                        Toast.makeText(ProfileActivity.this, "Profile photo saved.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(ProfileActivity.this, "Failed to save photo.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if(resultCode == Crop.RESULT_ERROR){
                // On a crop error, the error message is shown and the activity closes; any other
                // result that is not OK also closes it.
                Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            } else{
                finish();
            }
        } else if(requestCode == TAKE_PICTURE && resultCode == RESULT_OK){
            if(resultCode == RESULT_OK){
                // The camera file's Uri is announced as changed before it is cropped.
                getContentResolver().notifyChange(cameraImageUri, null);
                new CropTask().execute(cameraImageUri);
            } else{
                finish();
            }
        }
        // Runs for every result, including request codes this method does not handle.
        getSupportActionBar().show();
    }

    /**
     * Set from the crop output, then shown in profileImage and read into the uploaded ParseFile.
     */
    private Uri croppedImageUri;
    /**
     * Resizes the image and starts cropping off the main thread, with a progress dialog shown
     * meanwhile. It takes exactly one Uri, which is read as params[0].
     */
    class CropTask extends AsyncTask<Uri, Void, Void> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ProfileActivity.this);
            dialog.show();
            dialog.setMessage("Saving photo..");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Uri... params) {
            Uri resizedImageUri = ImageUtils.getResizedImageUri(ProfileActivity.this, params[0], 640);
            String timeStamp = String.valueOf(new Date().getTime());
            // The output file is named after the current time in milliseconds inside the cache
            // dir, so each crop gets a new file.
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), timeStamp));
            // asSquare fixes a one-to-one aspect ratio. The crop screen reports back to
            // onActivityResult under Crop.REQUEST_CROP.
            Crop.of(resizedImageUri, outputUri).asSquare().start(ProfileActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog closes once the crop screen has been launched, not when cropping ends.
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }
}
