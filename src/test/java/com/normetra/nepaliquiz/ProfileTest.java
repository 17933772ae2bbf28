/*
 * Drives the profile screen end to end under Robolectric. It opens your own profile from the
 * drawer header and another player's through a RequestProfileEvent, and it checks what each shows.
 * It takes a picture from the camera or the in-app gallery picker through cropping to the Parse
 * upload, and it exercises the storage permission flow. Before each test a fake media store is
 * registered that serves DCIM image rows and records the path the camera hand-off scans. Tests
 * call the helpers in order: sign up, open the profile, grant storage if wanted, choosePicture,
 * then take the started activities and feed their results back.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.normetra.nepaliquiz.events.RequestProfileEvent;
import com.normetra.nepaliquiz.models.ImageItem;
import com.normetra.nepaliquiz.models.ScoreData;
import com.normetra.nepaliquiz.models.local.PostData;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ProfileTest extends AppTest {

    /**
     * The device's media store: rows of (_data, _id) in _id order, no thumbnails; it keeps the path
     * of the last file scanned (Android scans the camera's output file when the intent leaves).
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each row is {path String, id Integer}, in the same order as the cursor's two columns.
         * Tests replace the whole array before the picker queries it; the empty default yields an
         * empty cursor.
         */
        Object[][] images = {};
        /**
         * Null until something invokes call() on this provider; it is then the camera output path
         * the camera test reads back.
         */
        String scanned;

        /**
         * Returning true marks the provider as loaded, so resolver calls reach it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor always has the DATA and _ID columns, whatever projection was asked for.
            // Selection, arguments and sortOrder are ignored, so rows come back in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID});
            // Only the external images collection returns rows; any other uri gets an empty
            // cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] row : images) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Stores the argument as the scanned path whatever the method name is, so any call
            // through this provider counts as a scan.
            scanned = arg;
            Bundle out = new Bundle();
            // The reply carries a content uri under the external images collection in
            // EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99"));
            return out;
        }
    }

    /**
     * Robolectric's legacy ImageDecoder opens no file descriptor on SDK 30+, which
     * ImageView.setImageURI(file uri) needs: it reads the file as a stream instead.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Active only from SDK 30 up; on older SDKs the stock shadow behaviour stays.
         */
        @Implementation(minSdk = 30)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a FileInputStream and hands it to the stream-based nCreate
            // with a new buffer, so decoding reads from the descriptor's current position.
            return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
        }
    }

    /**
     * Rebuilt for every test by registerMediaStore, so image rows and the scanned path never carry
     * over between tests.
     */
    private MediaProvider media;
    private File dcim;

    @Before
    public void registerMediaStore() {
        // Registers the provider under the "media" authority, MediaStore's own, so the app's
        // MediaStore queries and calls land here.
        media = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        // The camera output is expected directly in this folder, and the gallery tests write their
        // files under it.
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    private static ParseUser signUpFreshUser() throws ParseException {
        return signUp("Tara Test");
    }

    /**
     * Taps the header picture on a freshly started MainActivity. The cast fails if the next
     * started activity is not a ProfileActivity.
     */
    private ProfileActivity openOwnProfileFromDrawerHeader() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.profilePic).performClick();
        return (ProfileActivity) startNext(main);
    }

    /**
     * The first idle lets the picture-choice view appear before the button is looked up. The
     * second advances the main looper a full second, so delayed work such as a permission request
     * or an intent launch has run before the caller inspects it.
     */
    private static void choosePicture(Activity profile, int button) {
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void grantStorage() {
        // Must come before choosePicture, or the gallery and camera paths stop at the permission
        // request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes an all-black JPEG of the given size, creating missing parent folders, and returns the
     * same file so callers can chain it.
     */
    private static File writeImage(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static IntentForResult waitForCrop(final Activity profile) {
        // Peeking leaves the request queued, so the get on the next line removes exactly the crop
        // request that was waited for.
        waitUntil("the crop screen", () -> shadowOf(profile).peekNextStartedActivityForResult().requestCode == Crop.REQUEST_CROP);
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop must be an explicit intent to CropImageActivity, not an implicit one.
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    @Test
    public void headerPictureOpensOwnProfileWithoutPictureShowingNameScoreAndPictureChoices() throws Exception {
        // One server score of 30 and one local Realm post by this user give the profile exactly
        // one recent post and a known score line.
        ParseUser user = signUpFreshUser();
        ScoreData score = new ScoreData();
        score.put(ScoreData.PLAYER, user);
        score.put(ScoreData.CATEGORY, "Science");
        score.put(ScoreData.SCORE, 30);
        score.save();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObject(PostData.class, "post1").setPostedBy(user.getObjectId());
        realm.commitTransaction();
        realm.close();

        ProfileActivity profile = openOwnProfileFromDrawerHeader();
        // The recent posts list is filled from the local Realm post, so it has exactly one item.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.recentPostLayout)).getAdapter().getItemCount());
        final TextView scoreText = (TextView) profile.findViewById(R.id.score);
        assertEquals("Tara Test", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        // The score line is waited for rather than asserted, because it fills in only after a
        // server query returns.
        waitUntil("the score", () -> "Score: 30 points".equals(scoreText.getText().toString()));

        // On your own profile, tapping the picture offers the Gallery and Camera choices.
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gallery", ((TextView) profile.findViewById(R.id.btnGallery)).getText().toString());
        assertEquals("Camera", ((TextView) profile.findViewById(R.id.btnCamera)).getText().toString());
    }

    @Test
    public void requestProfileEventOnHomeScreenOpensOtherPlayersProfileWithoutPictureChoices() throws Exception {
        signUpFreshUser();
        // The other player already exists on the server and is fetched by username, so the profile
        // gets a real object id.
        ParseUser bob = ParseQuery.getQuery(ParseUser.class).whereEqualTo("username", "bob").getFirst();
        MainActivity main = start(MainActivity.class);
        // The event carries the user id and display name; the profile's UserId extra and name text
        // must come from it.
        EventBus.getDefault().post(new RequestProfileEvent("", bob.getObjectId(), "Bob Thapa"));

        Activity profile = startNext(main);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals(bob.getObjectId(), profile.getIntent().getStringExtra("UserId"));
        assertEquals("Bob Thapa", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Another player's profile opens no picture choices, so the gallery button is never in the
        // layout.
        assertNull(profile.findViewById(R.id.btnGallery));
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void cameraPhotoIsResizedCroppedUploadedAsProfilePicAndShownInDrawerHeader() throws Exception {
        ParseUser user = signUpFreshUser();
        ProfileActivity profile = openOwnProfileFromDrawerHeader();
        grantStorage();
        // Storage is granted first, so the camera tap goes straight to ACTION_IMAGE_CAPTURE.
        choosePicture(profile, R.id.btnCamera);
        IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The output file was scanned into the media store before the camera opened, and it sits
        // directly in DCIM.
        assertEquals(dcim, new File(media.scanned).getParentFile());
        // Plays the camera by writing a 1280×960 photo at the scanned path.
        writeImage(new File(media.scanned), 1280, 960);
        // The screen may be recreated while the camera is in front.
        profile = recreate(profile);
        // The camera answers with null data, so the recreated screen must find the photo path from
        // its own saved state.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The crop is asked for a 1:1 aspect ratio, so the profile picture comes out square.
        IntentForResult crop = waitForCrop(profile);
        assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.intent.getIntExtra("aspect_y", 0));
        // The crop input is a resized copy: 1280×960 arrives as 640×480, half of each side,
        // keeping the 4:3 ratio.
        BufferedImage resized = ImageIO.read(new File(crop.intent.getData().getPath()));
        assertEquals(640, resized.getWidth());
        assertEquals(480, resized.getHeight());

        // Plays the crop screen by writing a 64×64 image to the output uri it was given, then
        // returning that uri in the result.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = Files.readAllBytes(writeImage(new File(output.getPath()), 64, 64).toPath());
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        final String id = user.getObjectId();
        // The upload runs in the background, so the test polls the server until the user row has a
        // profilePic.
        waitUntil("profilePic on the server", () -> ParseQuery.getQuery(ParseUser.class)
                .whereEqualTo("objectId", id).whereExists("profilePic").count() == 1);
        ParseUser onServer = ParseQuery.getQuery(ParseUser.class).get(id);
        // The server file must be byte-for-byte the cropped file, so the app uploads it without
        // re-encoding.
        assertArrayEquals(cropped, onServer.getParseFile("profilePic").getData());

        // A new home screen loads the picture through Glide. Glide's crossfade leaves a
        // TransitionDrawable whose second layer is the loaded GlideDrawable.
        MainActivity main = start(MainActivity.class);
        final ImageView header = (ImageView) main.findViewById(R.id.profilePic);
        waitUntil("the picture in the drawer header", () -> header.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) header.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }

    @Test
    public void deniedStoragePermissionSaysPermissionDeniedAndIsAskedForAgainOnTheNextTap() throws Exception {
        signUpFreshUser();
        ProfileActivity profile = openOwnProfileFromDrawerHeader();
        choosePicture(profile, R.id.btnGallery);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // activity. Nothing after it proves the picker was not opened.
        Intent request = shadowOf(profile).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // The answer comes back as the system's permission screen gives it.
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // Idling delivers the result to the activity's permission callback, which shows the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar's text view is looked up by the design library's id.
        TextView snackbar = (TextView) profile.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Permission Denied", snackbar.getText().toString());

        // Denied once, the next tap explains why and asks again.
        shadowOf(profile.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        choosePicture(profile, R.id.btnGallery);
        // The second tap starts a new permission request rather than opening the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryPickerReturnsPickedDcimImageWhichProfileCrops() throws Exception {
        // Two DCIM files of 300×200; the newer one gets the higher _id, which is what the picker
        // sorts on.
        File older = writeImage(new File(dcim, "Camera/older.jpg"), 300, 200);
        File newer = writeImage(new File(dcim, "Camera/newer.jpg"), 300, 200);
        media.images = new Object[][]{{older.getPath(), 1}, {newer.getPath(), 2}};
        signUpFreshUser();
        ProfileActivity profile = openOwnProfileFromDrawerHeader();
        grantStorage();
        choosePicture(profile, R.id.btnGallery);
        // The pick request is kept so its intent can be passed back with the picker's result.
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();

        // Builds the picker from the intent the profile started.
        ImagePickerActivity picker = (ImagePickerActivity) startNext(profile);
        final GridView grid = (GridView) picker.findViewById(R.id.gridImagePicker);
        waitUntil("the images", () -> grid.getAdapter() != null);
        // Position 0 is the newest image, because the picker lists rows by descending _id.
        grid.performItemClick(null, 0, 0);

        // Picking one image finishes the picker at once, and the path comes back under
        // PICKED_IMAGE_PATH_EXTRA.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(newer.getPath(), result.getStringExtra("PICKED_IMAGE_PATH_EXTRA"));
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), result);
        IntentForResult crop = waitForCrop(profile);
        // A 300-pixel-wide image reaches the crop still 300 wide, so small images are not resized.
        assertEquals(300, ImageIO.read(new File(crop.intent.getData().getPath())).getWidth());
    }

    @Test
    public void pickerKeepsOnlyDcimPathsNewestFirstAndShowsNoMediaTextWhenNone() {
        // Three rows, one under Download. Only DCIM paths should survive, sorted by _id from 3
        // down to 1.
        media.images = new Object[][]{
                {"/sdcard/DCIM/Camera/a.jpg", 1}, {"/sdcard/Download/b.jpg", 2}, {"/sdcard/DCIM/c.jpg", 3}};
        ImagePickerActivity picker = start(ImagePickerActivity.class);
        final GridView grid = (GridView) picker.findViewById(R.id.gridImagePicker);
        waitUntil("the images", () -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first: c has _id 3 and a has _id 1; b is dropped because it is not under DCIM.
        assertEquals("/sdcard/DCIM/c.jpg", ((ImageItem) grid.getAdapter().getItem(0)).getFile());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", ((ImageItem) grid.getAdapter().getItem(1)).getFile());
        assertEquals(View.GONE, picker.findViewById(R.id.txtNoMedia).getVisibility());

        // With no rows the adapter is still set but empty, and the no-media text becomes visible.
        media.images = new Object[][]{};
        ImagePickerActivity empty = start(ImagePickerActivity.class);
        final GridView emptyGrid = (GridView) empty.findViewById(R.id.gridImagePicker);
        waitUntil("the empty list", () -> emptyGrid.getAdapter() != null);
        assertEquals(0, emptyGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoMedia).getVisibility());
    }
}
