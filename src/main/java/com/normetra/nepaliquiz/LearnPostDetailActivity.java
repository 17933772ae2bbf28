/*
 * Fills the detail layout from the starting intent. Title and content pass through Html.fromHtml,
 * so their markup is rendered rather than shown, while the URL is plain text. Glide loads the
 * picture into the same ImageView that carries the shared transition name.
 */
package com.normetra.nepaliquiz;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows one post: title, picture and HTML content, with its link. The extras are LEARN_TITLE,
 * LEARN_CONTENT, PHOTO_URL (null shows no_img) and LEARN_URL.
 */
public class LearnPostDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_post_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // These names must equal the ones the list screens start this activity with.
        ViewCompat.setTransitionName(imageView, "postImage");
        // The text box gets its own transition name, so a shared-element transition can animate it
        // along with the image.
        ViewCompat.setTransitionName(findViewById(R.id.learnBox), "learnBox");

        ((TextView) findViewById(R.id.title)).setText(Html.fromHtml(getIntent().getStringExtra("LEARN_TITLE")));
        ((TextView) findViewById(R.id.description)).setText(Html.fromHtml(getIntent().getStringExtra("LEARN_CONTENT")));
        ((TextView) findViewById(R.id.url)).setText(getIntent().getStringExtra("LEARN_URL"));

        // no_img stays in place while loading. DiskCacheStrategy.ALL keeps both the downloaded
        // source and the resized result on disk, so reopening a post does not download the picture
        // again.
        Glide.with(this)
                .load(getIntent().getStringExtra("PHOTO_URL"))
                .fallback(R.drawable.no_img)
                .placeholder(R.drawable.no_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
