/*
 * Binds PostData rows to plain TextViews built in code, with no layout file; each row shows
 * getPostText of the item at that position.
 */
package com.normetra.nepaliquiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normetra.nepaliquiz.models.local.PostData;

import io.realm.RealmResults;

/**
 * Lists a user's posts by their text, one TextView a row. A null list counts as empty.
 */
public class ProfilePostAdapter extends RecyclerView.Adapter<ProfilePostAdapter.PostViewHolder> {

    /**
     * Nothing here listens for changes to these results, so the list redraws only when it is
     * notified from outside.
     */
    private RealmResults<PostData> mPosts;

    public ProfilePostAdapter(RealmResults<PostData> posts) {
        mPosts = posts;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(new TextView(parent.getContext()));
    }

    /**
     * position is always below getItemCount, so mPosts is non-null whenever this runs.
     */
    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mPosts.get(position).getPostText());
    }

    @Override
    public int getItemCount() {
        return mPosts == null ? 0 : mPosts.size();
    }

    /**
     * Holds only the TextView itself; onBindViewHolder casts itemView back to TextView.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public PostViewHolder(View itemView) {
            super(itemView);
        }
    }
}
