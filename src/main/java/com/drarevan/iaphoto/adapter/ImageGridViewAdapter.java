/*
 * Backs a photo grid of either remote photos, read as JSON objects through PhotoModel, or local
 * photos, stored as LocalPhotoInfo items; the public isLocal flag picks which. Each cell loads a
 * square thumbnail and shows a select button when isSelect is set, with its checked state taken
 * from selectedIds. It also shows a zoom button when choosingForTarget is set, and a badge
 * counting how often the photo appears in choosedPhotos. Taps on select or zoom hand the photo
 * object to blockSelect. setData, setSelect and setChoosedPhotos each replace their array and
 * redraw the grid.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

import org.apache.commons.lang3.StringUtils;

public class ImageGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();
    /**
     * When true, dataArr must hold LocalPhotoInfo objects, and when false, JSON objects; getView
     * casts by this flag, so it must match the array's contents.
     */
    public boolean isLocal = false;
    public boolean choosingForTarget = false; //针对多图编辑中选择操作图片
    /**
     * Holds photoGroupId values for remote items or path strings for local items; membership
     * decides whether a cell shows the checked icon.
     */
    private JSONArray selectedIds = new JSONArray();
    /**
     * JSON objects with a photoUrl field; each one that matches a cell's photo adds one to that
     * cell's badge count.
     */
    private JSONArray choosedPhotos = new JSONArray();
    /**
     * When true, every cell shows its select button.
     */
    public boolean isSelect;
    /**
     * Receives a cell's PhotoModel or LocalPhotoInfo when its select or zoom button is tapped;
     * while null, taps do nothing.
     */
    public Block blockSelect;

    public ImageGridViewAdapter(Context context, JSONArray array) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = array;
    }

    public void setData(JSONArray array) {
        this.dataArr = array;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_image, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Button state is reset first because a recycled cell may carry the visibility and checked
        // icon of another photo.
        vh.btnSelect.setVisibility(View.GONE);
        vh.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        vh.btnZoom.setVisibility(View.GONE);

        if (choosingForTarget) {
            vh.btnZoom.setVisibility(View.VISIBLE);
        }

        // Number of times this cell's photo appears in choosedPhotos; it drives the badge.
        int count = 0;
        if (!isLocal) {
            final PhotoModel photoModel = new PhotoModel(dataArr.getJSONObject(position));
            // An empty photoUrl shows the placeholder instead of loading an image.
            if (!StringUtils.equals(photoModel.photoUrl, "")) {
                // Remote photos load a 300x300 thumbnail address from HelperUtils.getImgThumb
                // rather than the full photoUrl.
                String thumbUrl = HelperUtils.getImgThumb(photoModel.photoUrl, 300, 300);
                Glide.with(mContext)
                        .load(thumbUrl)
                        .error(R.mipmap.img_placeholder_square)
                        .placeholder(R.mipmap.img_placeholder_square)
                        .dontAnimate()
                        .into(vh.image);
            } else {
                // Loading null still goes through Glide, so the square placeholder image replaces
                // whatever this recycled cell showed before.
                Glide.with(mContext)
                        .load((String) null)
                        .error(R.mipmap.img_placeholder_square)
                        .placeholder(R.mipmap.img_placeholder_square)
                        .dontAnimate()
                        .into(vh.image);
            }

            if (isSelect) {
                vh.btnSelect.setVisibility(View.VISIBLE);
                // The listener captures this position's final photoModel, so the callback gets
                // this cell's object.
                vh.btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockSelect != null) {
                            blockSelect.callbackWithObject(photoModel);
                        }
                    }
                });
            }
            // Remote selection is keyed by photoGroupId, not by photoUrl.
            if (selectedIds.contains(photoModel.photoGroupId)) {
                vh.btnSelect.setImageResource(R.mipmap.icon_checked_o);
            }
            if (choosingForTarget) {
                vh.btnZoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockSelect != null) {
                            blockSelect.callbackWithObject(photoModel);
                        }
                    }
                });
            }
            // Remote photos are matched to chosen photos by comparing photoUrl strings.
            if (choosedPhotos.size() > 0) {
                for (Object object : choosedPhotos) {
                    JSONObject obj = (JSONObject) object;
                    if (StringUtils.equals(obj.getString("photoUrl"), photoModel.photoUrl)) {
                        count++;
                    }
                }
            }
        } else {
            // In local mode, entries are LocalPhotoInfo instances rather than JSON objects, so
            // they are read with get and cast.
            final LocalPhotoInfo photoInfo = (LocalPhotoInfo) dataArr.get(position);
            Glide.with(mContext)
                    .load(photoInfo.path)
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(vh.image);

            if (isSelect) {
                vh.btnSelect.setVisibility(View.VISIBLE);
                vh.btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockSelect != null) {
                            blockSelect.callbackWithObject(photoInfo);
                        }
                    }
                });
            }

            // Local selection is keyed by file path.
            if (selectedIds.contains(photoInfo.path)) {
                vh.btnSelect.setImageResource(R.mipmap.icon_checked_o);
            }
            if (choosingForTarget) {
                vh.btnZoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockSelect != null) {
                            blockSelect.callbackWithObject(photoInfo);
                        }
                    }
                });
            }

            if (choosedPhotos.size() > 0) {
                for (Object object : choosedPhotos) {
                    JSONObject obj = (JSONObject) object;
                    // A local photo matches when a chosen photo's photoUrl equals its file path.
                    if (StringUtils.equals(obj.getString("photoUrl"), photoInfo.getPath())) {
                        count++;
                    }
                }
            }

        }

        // The badge shows only for photos chosen more than once; for example, a URL that appears 3
        // times in choosedPhotos shows "3", and one that appears once shows no badge.
        vh.txtBadge.setVisibility(View.GONE);
        if (count > 1) {
            vh.txtBadge.setVisibility(View.VISIBLE);
            vh.txtBadge.setText(String.format("%d", count));
        }

        return convertView;
    }

    /**
     * Replaces the selection array by reference and redraws; later changes to that same array show
     * only after another redraw.
     */
    public void setSelect(JSONArray array) {
        this.selectedIds = array;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list used for the count badges and redraws.
     */
    public void setChoosedPhotos(JSONArray array) {
        this.choosedPhotos = array;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Caches the four views of one cell; ButterKnife.bind fills the annotated fields from the
     * inflated layout.
     */
    static final class ViewHolder {
        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.btn_select)
        ImageButton btnSelect;
        @BindView(R.id.btn_zoom)
        ImageButton btnZoom;
        @BindView(R.id.txt_badge)
        TextView txtBadge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
