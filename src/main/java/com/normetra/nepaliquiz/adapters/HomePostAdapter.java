/*
 * Feeds a RecyclerView with posts followed by one extra footer row that holds a read-more button.
 * Positions 0 to size minus 1 are post rows and position size is the footer. getItemViewType,
 * onCreateViewHolder, the holder constructor and onBindViewHolder all branch on that same test. A
 * post row shows its HTML title and content and loads the first image of the content with Glide.
 * Tapping a post posts a LearnItemClickEvent, and tapping the footer posts a ReadMorePostsEvent.
 */
package com.normetra.nepaliquiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.events.LearnItemClickEvent;
import com.normetra.nepaliquiz.events.ReadMorePostsEvent;
import com.normetra.nepaliquiz.models.ImageFilteredPost;
import com.normetra.nepaliquiz.models.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HomePostAdapter extends RecyclerView.Adapter<HomePostAdapter.PostViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MORE = 1;
    private ArrayList<Post> mPostList;
    /**
     * Maps a post's URL to the first image URL found in its content; parseUrl fills it, and a post
     * without an image maps to null.
     */
    private Map<String, String> picUrlMap = new HashMap<>();

    public HomePostAdapter(ArrayList<Post> postList) {
        mPostList = postList;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        if (viewType == TYPE_NORMAL) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_learn_items, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_read_more_posts, parent, false);
        }

        return new PostViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, int position) {
        // The footer holder has only btnReadMore set, so this branch must not touch the post
        // views, which are null in it.
        if (position == mPostList.size()) {
            holder.btnReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new ReadMorePostsEvent(holder.btnReadMore));
                }
            });
        } else {
            final Post post = mPostList.get(position);
            holder.title.setText(Html.fromHtml(post.getTitle()));
            holder.description.setText(Html.fromHtml(post.getContent()));
            final ImageFilteredPost filteredPost = parseUrl(post.getContent(), post.getUrl());
            // parseUrl has just stored this post's image URL under its URL; when that is null the
            // photo URL from filteredPost is tried, and if the result is still null Glide shows
            // the fallback drawable.
            String picUrl = picUrlMap.get(post.getUrl());
            if (picUrl == null) {
                picUrl = filteredPost.getPhotoUrl();
            }
            Glide.with(holder.imageView.getContext())
                    .load(picUrl)
                    .fallback(R.drawable.no_img)
                    .placeholder(R.drawable.no_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(holder.imageView);

            final String finalPicUrl = picUrl;
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries the post, the content stripped of images and links, the
                    // image view and the chosen image URL.
                    EventBus.getDefault().post(new LearnItemClickEvent(post, filteredPost.getDescription(), holder.imageView, finalPicUrl));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty post list still shows the single read-more row.
        return mPostList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mPostList.size()) {
            return TYPE_MORE;
        } else {
            return TYPE_NORMAL;
        }
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;
        TextView description;
        RelativeLayout row;
        Button btnReadMore;


        public PostViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the views of the inflated layout are looked up; the others stay null for this
            // holder.
            if (viewType == TYPE_NORMAL) {
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                title = (TextView) itemView.findViewById(R.id.title);
                row = (RelativeLayout) itemView.findViewById(R.id.row);
                description = (TextView) itemView.findViewById(R.id.description);
            } else {
                btnReadMore = (Button) itemView.findViewById(R.id.btnReadMore);
            }
        }

    }

    /**
     * Parses the post's HTML with Jsoup and takes its first img's absolute src as the photo URL,
     * or null when there is no img. No base URI is passed, so absUrl yields an empty string for a
     * relative src. For the description, each a tag is replaced by its children and each img is
     * removed, so link text stays but images go.
     */
    private ImageFilteredPost parseUrl(String story, String url) {
        ImageFilteredPost filteredPost = new ImageFilteredPost();
        Document doc = Jsoup.parse(story);
        Element firstImage = doc.select("img").first();
        String picUrl = firstImage != null ? firstImage.absUrl("src") : null;
        filteredPost.setPhotoUrl(picUrl);
        doc.select("a").unwrap();
        doc.select("img").remove();
        filteredPost.setDescription(doc.html());
        picUrlMap.put(url, picUrl);
        return filteredPost;
    }


}
