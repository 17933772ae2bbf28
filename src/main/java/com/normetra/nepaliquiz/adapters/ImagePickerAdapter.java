/*
 * Fills a grid of square image cells from a list of ImageItem entries. getView reuses a recycled
 * cell through its ViewHolder tag. It loads the item's thumbnail path, or its file path when there
 * is no thumbnail, from local storage with Glide. Each cell is sized to mImageSize by mImageSize
 * pixels. clear empties the list and redraws the grid.
 */
package com.normetra.nepaliquiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.models.ImageItem;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter {
    private ArrayList<ImageItem> mPhotoList = new ArrayList<>();
    private int mImageSize;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImagePickerAdapter(Context context, ArrayList<ImageItem> photoList, int imageSize) {
        mContext = context;
        // The caller's list is kept as it is and not copied, so clear() also empties the list the
        // caller passed in.
        mPhotoList = photoList;
        mImageSize = imageSize;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public ImageItem getItem(int i) {
        return mPhotoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so an item's id changes when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (null == view) {
            // The cell is inflated without a parent, so the layout root's own size attributes are
            // not applied; the params set below give the cell its size.
            view = mLayoutInflater.inflate(R.layout.image_picker_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imagePickerImage = (ImageView) view.findViewById(R.id.imgThumb);
            viewHolder.cellLayout = (RelativeLayout) view.findViewById(R.id.llGrid);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String thumb = mPhotoList.get(i).getThumb();
        String file = mPhotoList.get(i).getFile();
        String filepath = thumb != null ? thumb : file;
        Glide.with(viewHolder.imagePickerImage.getContext())
                .load("file://" + filepath)
                .fallback(R.drawable.no_img)
                .placeholder(R.drawable.no_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.1f)
                .into(viewHolder.imagePickerImage);


        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mImageSize, mImageSize);
        // The size is set on every call, so a recycled cell also gets the current mImageSize.
        viewHolder.cellLayout.setLayoutParams(layoutParams);

        return view;
    }

    public class ViewHolder {
        ImageView imagePickerImage;
        RelativeLayout cellLayout;
    }

    public void clear() {
        mPhotoList.clear();
        notifyDataSetChanged();
    }
}
