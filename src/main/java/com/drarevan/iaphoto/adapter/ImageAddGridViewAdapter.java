/*
 * Backs a grid of picked photos with an add tile, one cell for each entry of the JSON array. A
 * null entry shows only the add area, and any other object shows its image and a remove button.
 * Clicks are not handled here but forwarded to the two public Block callbacks, which the owner
 * sets. setData swaps the array and redraws, and each cell's views are cached in a ViewHolder
 * stored as the view's tag.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

import org.apache.commons.lang3.StringUtils;

public class ImageAddGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The default empty array is replaced by the constructor's argument, which is whatever array
     * the caller passes.
     */
    private JSONArray dataArr = new JSONArray();

    public ImageAddGridViewAdapter(Context context, JSONArray array) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = array;
    }

    /**
     * Replaces the whole array by reference and asks the grid to rebuild its cells.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled cell keeps its ViewHolder in the tag, so inflation and view lookup happen
        // only for new cells.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_image_add, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final JSONObject object = dataArr.getJSONObject(position);

        // All three views are hidden first because a recycled cell may still show the state of its
        // previous entry.
        vh.image.setVisibility(View.GONE);
        vh.btnRemove.setVisibility(View.GONE);
        vh.btnAdd.setVisibility(View.GONE);

        // A null entry marks the add tile; for example, an array [photo, photo, null] shows two
        // photos followed by an add button.
        if (object == null) {
            vh.btnAdd.setVisibility(View.VISIBLE);
            vh.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imageAddBlock is read at click time, so a block assigned after the cell was
                    // drawn is still used.
                    if (imageAddBlock != null) {
                        imageAddBlock.callback();
                    }
                }
            });
        } else {
            vh.btnRemove.setVisibility(View.VISIBLE);
            vh.image.setVisibility(View.VISIBLE);

            // Entries whose type is "cloud" get their photoUrl turned into a 300x300 thumbnail
            // address by HelperUtils.getImgThumb; other types load photoUrl as it is.
            String image = object.getString("photoUrl");
            boolean isCloudType = StringUtils.equals(object.getString("type"), "cloud");
            if (isCloudType) {
                image = HelperUtils.getImgThumb(image, 300, 300);
            }

            // The same square image is shown while loading and if loading fails.
            Glide.with(mContext)
                    .load(image)
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(vh.image);

            // The listener captures this cell's JSON object, so the remove callback receives the
            // entry itself rather than its position.
            vh.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageRemoveBlock != null) {
                        imageRemoveBlock.callbackWithJSONObject(object);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Set by the owner; while either is null, the matching click does nothing.
     */
    public Block imageAddBlock;
    public Block imageRemoveBlock;

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false while isEnabled returns true for every position keeps all cells
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Caches the three views of one cell; ButterKnife.bind fills the annotated fields from the
     * inflated layout.
     */
    static final class ViewHolder {

        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.btn_remove)
        ImageButton btnRemove;
        @BindView(R.id.btn_add)
        RelativeLayout btnAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
