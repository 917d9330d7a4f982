/*
 * Supplies live photos to a RecyclerView laid out by GreedoLayout, which calls aspectRatioForIndex
 * for each index to pack rows. setImageData must be called before the list is shown: it stores the
 * list and precomputes one width/height ratio per photo, and getItemCount reads that list. Each
 * cell is a plain ImageView filled by Glide. A tap serializes every photo into a JSON array and
 * opens PhotoBrowseActivity at the tapped position, and setSource decides whether a source extra
 * is also passed.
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
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.List;

public class PhotoLiveImagesAdapter extends RecyclerView.Adapter<PhotoLiveImagesAdapter.PhotoLiveImagesViewHolder> implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    private Context mContext;
    private List<LivePhotoBean.GrpImageListBean.ListBean> photoBeans;
    /**
     * Only the value "liveDetail" changes behaviour: it is forwarded to the browser as an extra.
     */
    private String source;
    /**
     * One entry per photo at the same index; rebuilt on each setImageData call.
     */
    private double[] mImageAspectRatios;

    @Override
    public double aspectRatioForIndex(int index) {
        // Indexes past the end get a square ratio instead of reading past the array.
        if (index >= getItemCount()) {
            return 1.0d;
        }

        String placeHolderUrl = photoBeans.get(index).getOriginal_url();
        return mImageAspectRatios[index];
    }

    public void setSource(String source) {
        this.source = source;
    }

    public PhotoLiveImagesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list and ratios without notifying the adapter, so the caller must trigger the
     * refresh.
     */
    public void setImageData(List<LivePhotoBean.GrpImageListBean.ListBean> photoBeans) {
        this.photoBeans = photoBeans;
        mImageAspectRatios = new double[photoBeans.size()];
        for (int i = 0; i < photoBeans.size(); i++) {
            // Width and height arrive as strings; for example, "4000" and "3000" give 1.333, a
            // wide cell. A string that is not a number makes parseDouble throw
            // NumberFormatException.
            if (photoBeans.get(i).getWidth() != null && photoBeans.get(i).getHeight() != null) {
                double width = Double.parseDouble(photoBeans.get(i).getWidth());
                double height = Double.parseDouble(photoBeans.get(i).getHeight());
                mImageAspectRatios[i] = width / height;
            }else {
                // Unknown size: treat as square
                mImageAspectRatios[i] = 1.0d;
            }
        }
    }


    @Override
    public PhotoLiveImagesAdapter.PhotoLiveImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches the bitmap to the cell size given by the layout, which already follows
        // the stored aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhotoLiveImagesViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoLiveImagesAdapter.PhotoLiveImagesViewHolder holder, final int position) {
        // A null or empty original URL falls back to the plain URL, the same rule the click
        // handler applies.
        if (photoBeans.get(position).getOriginal_url() == null || photoBeans.get(position).getOriginal_url().length() == 0) {
            Glide.with(mContext).load(photoBeans.get(position).getUrl()).error(R.mipmap.placeholder).placeholder(R.mipmap.placeholder)
                    .into(holder.mImageView);
        } else {
            Glide.with(mContext).load(photoBeans.get(position).getOriginal_url()) .error(R.mipmap.placeholder).placeholder(R.mipmap.placeholder)
                    .into(holder.mImageView);
        }
        // A new listener is set on each bind so that it captures this bind's position.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonArray jsonArray = new JsonArray();
                // Every photo is included, not only the tapped one, so the browser can page
                // through the list; current picks the photo it shows first.
                for (int i = 0; i < photoBeans.size(); i++) {
                    LivePhotoBean.GrpImageListBean.ListBean pictures = photoBeans.get(i);
                    JsonObject object = new JsonObject();
                    object.addProperty("canRemove", false);
                    // A null or empty original falls back to the plain URL, as in the list.
                    if (pictures.getOriginal_url() == null || pictures.getOriginal_url().length() == 0) {
                        object.addProperty("origPhotoUrl", pictures.getUrl());
                    } else {
                        object.addProperty("origPhotoUrl", pictures.getOriginal_url());
                    }
                    if (pictures.getOriginal_url() == null || pictures.getOriginal_url().length() == 0) {
                        object.addProperty("photoUrl", pictures.getUrl());
                    } else {
                        object.addProperty("photoUrl", pictures.getOriginal_url());
                    }
                    // Size is sent as a number, width and height as given, and photoGroupId is
                    // always sent as an empty string.
                    object.addProperty("photoSize", Double.valueOf(pictures.getSize()));
                    object.addProperty("width", pictures.getWidth());
                    object.addProperty("height", pictures.getHeight());
                    object.addProperty("photoGroupId", "");
                    jsonArray.add(object);
                }
                String data = jsonArray.toString();
                // Only the "liveDetail" source adds a fourth extra; any other source, or none,
                // opens the browser with the same three extras.
                if (source != null) {
                    if ("liveDetail".equals(source)) {
                        IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                                new String[]{"title", "current", "dataList", "source"},
                                new String[]{"照片详情", String.valueOf(position), data, source});
                    } else {
                        IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                                new String[]{"title", "current", "dataList"},
                                new String[]{"照片详情", String.valueOf(position), data});
                    }
                } else {
                    IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                            new String[]{"title", "current", "dataList"},
                            new String[]{"照片详情", String.valueOf(position), data});
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // photoBeans stays null until setImageData runs, so that call must come before the
        // RecyclerView asks for a count.
        return photoBeans.size();
    }

    public class PhotoLiveImagesViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public PhotoLiveImagesViewHolder(ImageView itemView) {
            super(itemView);
            this.mImageView = itemView;
        }
    }
}
