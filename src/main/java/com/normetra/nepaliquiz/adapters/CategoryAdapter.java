/*
 * Shows a RecyclerView list of quiz categories from a Realm result set and reports taps on the
 * event bus. onCreateViewHolder inflates the rows, and onBindViewHolder fills each one from the
 * CategoryData at its position. Each holder listens for clicks on its whole row and posts a
 * CategorySelectEvent carrying that category's name. Binding, counting and clicks all read the
 * same mCategoryList, so they always agree on which category sits at a position.
 */
package com.normetra.nepaliquiz.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.events.CategorySelectEvent;
import com.normetra.nepaliquiz.models.local.CategoryData;
import com.normetra.nepaliquiz.utils.RandomHelper;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ProjectViewHolder>{
    private Context mContext;
    private RealmResults<CategoryData> mCategoryList;
    public CategoryAdapter( RealmResults<CategoryData> categoryList) {
        mCategoryList = categoryList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);

        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        // Text is set only when the category name is non-null; the name must also hold at least
        // one character, since substring(0, 1) takes its first letter for the icon.
        CategoryData category = mCategoryList.get(position);
        if(category.getCategoryName()!=null){
            holder.categoryName.setText(Html.fromHtml(category.getCategoryName()));
            holder.nepaliName.setText(Html.fromHtml(category.getNepaliName()));
            String firstLetter = category.getCategoryName().substring(0, 1);

            holder.categoryIcon.setText(firstLetter);
            holder.categoryIcon.setBackgroundColor(Color.parseColor(RandomHelper.getRandomColor()));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the result set, one row per CategoryData.
        return mCategoryList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.categoryName)
        TextView categoryName;
        @Bind(R.id.nepaliName)
        TextView nepaliName;
        @Bind(R.id.categoryIcon)
        TextView categoryIcon;


        public ProjectViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @Bind fields through the matching ViewBinder before
            // the row starts taking clicks.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The position is read at click time, so a recycled holder reports the category it
            // currently shows; during a layout change it has none, and the tap is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                EventBus.getDefault().post( new CategorySelectEvent( mCategoryList.get(getAdapterPosition()).getCategoryName()));
        }
    }

}
