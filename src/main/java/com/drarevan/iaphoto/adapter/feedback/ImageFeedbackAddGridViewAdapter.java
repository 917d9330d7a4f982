/*
 * Supplies a grid of feedback image cells from a fastjson array. In that array a null entry stands
 * for the add-image cell and each non-null object for a picked photo. getView reuses a cell
 * together with the ViewHolder kept in its tag, hides all three parts, and then shows either the
 * add button or the photo with its remove button. Clicks go out through the two public Block
 * fields, which callers set after construction; while a block is unset, its click does nothing.
 */
package com.drarevan.iaphoto.adapter.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

import org.apache.commons.lang3.StringUtils;

public class ImageFeedbackAddGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The constructor replaces this value, and getCount and getView read it without a null check,
     * so callers must supply a non-null array.
     */
    private JSONArray dataArr = new JSONArray();
    public Block imageAddBlock;
    public Block imageRemoveBlock;

    public ImageFeedbackAddGridViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = dataArr;
    }

    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    public Object getItem(int position) {
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_feedback_image_add, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject object = dataArr.getJSONObject(position);

        // Every part is hidden first because a recycled cell may still show its previous
        // position's state; the branch below brings back only what this entry needs.
        holder.image.setVisibility(View.GONE);
        holder.btnRemove.setVisibility(View.GONE);
        holder.btnAdd.setVisibility(View.GONE);

        if (object == null) {
            // add
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageAddBlock != null) {
                        imageAddBlock.callback();
                    }
                }
            });
        } else {
            // remove
            holder.btnRemove.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);

            String url = null;
            // A photo whose type is "cloud" loads through HelperUtils.getImgThumb with 300 by 300
            // as the thumbnail size; any other type, including a missing one, uses photoUrl as it
            // is.
            if (StringUtils.equals(object.getString("type"), "cloud")) {
                url = HelperUtils.getImgThumb(object.getString("photoUrl"), 300, 300);
            } else {
                url = object.getString("photoUrl");
            }

            Glide
                    .with(mContext)
                    .load(url)
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(holder.image);

            // The listener captures this position's object and passes it to imageRemoveBlock; each
            // bind sets a new listener, so a recycled cell never reports the entry it showed
            // before.
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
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


    static final class ViewHolder {
        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.btn_remove)
        ImageButton btnRemove;
        @BindView(R.id.btn_add)
        LinearLayout btnAdd;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
