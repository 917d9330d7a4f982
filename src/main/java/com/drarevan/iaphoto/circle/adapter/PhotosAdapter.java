/*
 * Supplies activity photos to a RecyclerView laid out by GreedoLayout, which calls
 * aspectRatioForIndex to pack rows of varying height. The list is fixed at construction, where one
 * width/height ratio per photo is computed into a final array. Each cell is a plain ImageView
 * loaded by Glide from the original URL. A tap builds a JSON array of all photos and opens
 * PhotoBrowseActivity at the tapped position.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnoto.greedolayout.GreedoLayoutSizeCalculator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder> implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    private Context mContext;
    private List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> photoBeans;
    /**
     * Sized from the list at construction, so it matches photoBeans only as long as that list
     * keeps its length.
     */
    private final double[] mImageAspectRatios;
    private String source;


    @Override
    public double aspectRatioForIndex(int index) {
        // Indexes past the end are given a square ratio rather than indexing the array.
        if (index >= getItemCount()) {
            return 1.0d;
        }
        String placeHolderUrl = photoBeans.get(index).getOriginal_url();
        return mImageAspectRatios[index];
    }

    public PhotosAdapter(Context mContext, List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> photoBeans) {
        this.mContext = mContext;
        this.photoBeans = photoBeans;
        mImageAspectRatios = new double[photoBeans.size()];
        for (int i = 0; i < photoBeans.size(); i++) {
            // Width and height are numeric here; for example, 3000 by 4000 gives 0.75, a tall
            // cell.
            double width = photoBeans.get(i).getWidth();
            double height = photoBeans.get(i).getHeight();
            mImageAspectRatios[i] = width / height;
        }
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhotoViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Only the original URL is loaded; unlike PhotoLiveImagesAdapter, there is no fallback to
        // the plain URL.
        Glide.with(mContext).load(photoBeans.get(position).getOriginal_url())
                .error(R.mipmap.placeholder).placeholder(R.mipmap.placeholder)
                .into(holder.mImageView);
        // The listener is replaced on each bind so that it opens the browser at this bind's
        // position.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < photoBeans.size(); i++) {
                    ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean pictures = photoBeans.get(i);
                    JsonObject object = new JsonObject();
                    object.addProperty("canRemove", false);
                    // origPhotoUrl and photoUrl come from separate fields, with no fallback
                    // between them.
                    object.addProperty("origPhotoUrl", pictures.getOriginal_url());
                    object.addProperty("photoUrl", pictures.getUrl());
                    // Size and the photo's library id are sent as integers, and the library id is
                    // passed as photoGroupId.
                    object.addProperty("photoSize", Integer.valueOf(pictures.getSize()));
                    object.addProperty("width", pictures.getWidth());
                    object.addProperty("height", pictures.getHeight());
                    object.addProperty("photoGroupId", Integer.valueOf(pictures.getPh_lib_id()));
                    jsonArray.add(object);
                }
                String data = jsonArray.toString();
                // current is the tapped position, which the browser shows first among all the
                // photos in dataList.
                IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                        new String[]{"title", "current", "dataList"},
                        new String[]{"照片详情", String.valueOf(position), data});
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the current list, while the ratio array keeps the length it had at construction.
        return photoBeans.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public PhotoViewHolder(ImageView itemView) {
            super(itemView);
            this.mImageView = itemView;
        }
    }
}
