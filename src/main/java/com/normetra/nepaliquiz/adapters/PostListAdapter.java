/*
 * Shows a list of posts as cards, each with a title, the post body as text and a preview image
 * taken from the first img tag in the body. onBindViewHolder parses each post's HTML with Jsoup in
 * parseUrl. It loads the image with Glide and wires a click that posts a LearnItemClickEvent on
 * the default EventBus. picUrlMap is shared between binds and maps a post url to the image url
 * most recently parsed for it. The adapter reads mPostList directly and keeps no copy of it.
 */
package com.normetra.nepaliquiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.events.LearnItemClickEvent;
import com.normetra.nepaliquiz.models.ImageFilteredPost;
import com.normetra.nepaliquiz.models.Post;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.ProjectViewHolder> {

    private List<Post> mPostList;
    /**
     * Keyed by post url. The value is null for posts whose body has no img tag.
     */
    private Map<String, String> picUrlMap = new HashMap<>();

    public PostListAdapter(List<Post> postList) {
        mPostList = postList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learn_post_list_item, parent, false);
        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, int position) {
        final Post post = mPostList.get(position);
        holder.title.setText(Html.fromHtml(post.getTitle()));
        holder.description.setText(Html.fromHtml(post.getContent()));

        // parseUrl runs before the map lookup below and stores its result for this post url, so
        // the lookup sees the value just parsed.
        final ImageFilteredPost filteredPost = parseUrl(post.getContent(), post.getUrl());

        // If the stored url is null, the code falls back to the parsed photo url. For a post with
        // no image both are null, and Glide then shows no_img through fallback.
        String picUrl = picUrlMap.get(post.getUrl());
        if (picUrl == null)
            picUrl = filteredPost.getPhotoUrl();

        Glide.with(holder.imageView.getContext())
                .load(picUrl)
                .fallback(R.drawable.no_img)
                .placeholder(R.drawable.no_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.1f)
                .into(holder.imageView);

        // The anonymous listener can only capture effectively final locals, so picUrl is copied
        // here.
        final String finalPicUrl = picUrl;
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the post, its body with the image url removed, the row's ImageView and the
                // image url. A subscriber elsewhere handles the event.
                EventBus.getDefault().post(new LearnItemClickEvent(post, filteredPost.getDescription(), holder.imageView, finalPicUrl));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    /**
     * Jsoup parses the HTML body, and only the first img element counts. Its src is read with
     * absUrl. The result carries the photo url and a description, and the url is also recorded in
     * picUrlMap under postUrl.
     */
    private ImageFilteredPost parseUrl(String data, String postUrl) {

        ImageFilteredPost filteredPost = new ImageFilteredPost();

        Document doc = Jsoup.parse(data);
        // Posts without an image get a null url so the fallback drawable is shown
        Element image = doc.select("img").first();
        String picUrl = image != null ? image.absUrl("src") : null;
        filteredPost.setPhotoUrl(picUrl);
        // replace removes every occurrence of the url text. For a body such as <img
        // src="U"><p>Hi</p> the description becomes <img src=""><p>Hi</p>, so the tag itself
        // stays.
        filteredPost.setDescription(picUrl != null ? data.replace(picUrl, "") : data);

        picUrlMap.put(postUrl, picUrl);

        return filteredPost;
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row)
        RelativeLayout row;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.description)
        TextView description;
        @Bind(R.id.imageView)
        ImageView imageView;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            // Fills the four @Bind fields through the ViewBinder above.
            ButterKnife.bind(this, itemView);
        }
    }
}
