/*
 * Lets the user pick one photo from the device's image media store and returns its file path to
 * the calling activity. onCreate sets up the toolbar and a three-column grid, then starts
 * LoadImagePickerTask. That task runs getImageMedia off the UI thread, and getImageMedia calls
 * getThumb once for each image it keeps. When loading ends, the task shows the grid or the empty
 * message and makes a click finish the activity with RESULT_OK. Any menu item finishes it with
 * RESULT_CANCELED instead.
 */
package com.normetra.nepaliquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normetra.nepaliquiz.adapters.ImagePickerAdapter;
import com.normetra.nepaliquiz.models.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

public class ImagePickerActivity extends ActionBarActivity{

private GridView mGridImagePicker;
private ProgressBar mProgressLoading;
private Toolbar mToolbar;
private TextView mTextNoMedia;
private ImagePickerAdapter adapter;
/**
 * Screen width in pixels, read in onCreate and split evenly between the grid columns once loading
 * finishes.
 */
int displayWidth;

/**
 * Used both for the grid's column count and to divide displayWidth, so the two stay in step.
 */
int column = 3;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_image_picker);
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	displayWidth = dm.widthPixels;


	mToolbar = (Toolbar)findViewById(R.id.toolbar);
	setSupportActionBar(mToolbar);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setTitle("Pick a Photo");
	mProgressLoading = (ProgressBar)findViewById(R.id.progressLoadingImages);
	mTextNoMedia = (TextView)findViewById(R.id.txtNoMedia);
	mGridImagePicker = (GridView)findViewById(R.id.gridImagePicker);

	mGridImagePicker.setNumColumns(column);

	new LoadImagePickerTask().execute();

}


//get image media

private ArrayList<ImageItem> getImageMedia(){
		ArrayList<ImageItem> mediaList = new ArrayList<ImageItem>();

		try {
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
			// Only the path and the ID are fetched, and rows come back sorted by _ID ascending.
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);

			if (cursor!=null) {
				if (cursor.getCount()>0) {
					String file;
					while (cursor.moveToNext()) {
						int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						file = cursor.getString(pathColumn);

						// Case-sensitive match anywhere in the path. Other images, and rows with no
						// path, are skipped.
						if (file != null && file.contains("DCIM")) {
							ImageItem imgItem = new ImageItem();
							imgItem.setFile(file);
							// Each kept image costs one more thumbnail query, and the thumb may be
							// null when none exists.
							imgItem.setThumb(getThumb(id));
							mediaList.add(imgItem);
						}

					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//nice trick to reverse the list
		Collections.reverse(mediaList);

		// The result runs from the highest _ID down. It is an empty or partial list rather than
		// null when nothing matched or the query threw.
		return mediaList;
	}

/**
 * Looks up the mini thumbnail path for the image with this media ID and returns the first row's
 * DATA value, or null when no row exists or the query throws.
 */
private String getThumb(long id){
		String thumb = null;

		try {
			String[] projection = { MediaStore.Images.Thumbnails.DATA };
			Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, projection);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int thumbColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
				thumb = cursor.getString(thumbColumn);
				cursor.close();
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return thumb;
	}


@Override
public boolean onOptionsItemSelected(MenuItem item) {
	Intent returnIntent = new Intent();
	// Any menu item, the Up arrow included, ends the picker as cancelled with an empty result
	// intent.
	setResult(Activity.RESULT_CANCELED,returnIntent);
	finish();
	return super.onOptionsItemSelected(item);
}



class LoadImagePickerTask extends AsyncTask<Void, Void, Void>{
	/**
	 * Written by doInBackground on a worker thread and read only after it returns, in
	 * onPostExecute on the UI thread.
	 */
	ArrayList<ImageItem> photoList = new ArrayList<>();

	@Override
	protected void onPreExecute() {
		mProgressLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		photoList = getImageMedia();
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		mProgressLoading.setVisibility(View.GONE);
		if(photoList.size() > 0){
		mTextNoMedia.setVisibility(View.GONE);
		}else{
			mTextNoMedia.setVisibility(View.VISIBLE);
		}
		// For example, a 1080-pixel-wide screen gives 1080 / 3 = 360 pixels per column, and
		// integer division drops any remainder.
		int columnWidth = displayWidth / column;
		adapter = new ImagePickerAdapter(getApplicationContext(),photoList,columnWidth);
		mGridImagePicker.setAdapter(adapter);
		mGridImagePicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes photoList directly, which holds because the adapter
				// was built from this same list.
				Intent returnIntent = new Intent()
						.putExtra("PICKED_IMAGE_PATH_EXTRA",
								photoList.get(position).getFile());
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
			}
		});
		super.onPostExecute(aVoid);
	}
}
}
