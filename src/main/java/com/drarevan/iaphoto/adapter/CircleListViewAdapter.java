/*
 * Feeds a list of circles from a fastjson array, one MyPhotoGalleryModel per row. getView inflates
 * a row only when none is recycled and keeps a ViewHolder in its tag. On every call it first
 * resets state and then applies the current item: background, which of three image blocks shows,
 * blurred poster, counts, red dot and new-message strip. The resets matter because a reused row
 * keeps whatever visibility and color the previous item set on it. setData swaps the array and
 * triggers a redraw.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.HelperUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CircleListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    /**
     * The constructor overwrites this default, and getCount and getView use the array without a
     * null check, so callers must pass a non-null array.
     */
    private JSONArray dataArr = new JSONArray();

    public CircleListViewAdapter (Context mContext, JSONArray arr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = arr;
    }

    public void setData(JSONArray arr){
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataArr!=null){
            return dataArr.getJSONObject(position);
        }
        else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids move with items whenever setData reorders or removes
        // entries.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false while isEnabled is true for every position makes the list ask isEnabled
        // for each position, and each one answers enabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_circle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh model is parsed from the JSON object on every bind; no parsed model is kept
        // between calls.
        MyPhotoGalleryModel model = new MyPhotoGalleryModel(dataArr.getJSONObject(position));

        //背景颜色
        holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
        // Sticky circles get the highlight color; the transparent reset just above removes a
        // highlight left by a previously bound sticky row.
        if (model.isSticky){
            holder.layoutContainer.setBackgroundColor(mContext.getResources().getColor(R.color.color_sticky_highlight));
        }

        //显示模块
        holder.layoutThreeImages.setVisibility(View.GONE);
        holder.layoutTwoImages.setVisibility(View.GONE);
        holder.layoutOneImage.setVisibility(View.GONE);

        // The poster is loaded at 686x456 and blurred with radius 20 and sampling 1 to serve as
        // the row background, whatever the image count.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(model.libPoster, 686, 456))
                .dontAnimate()
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .transform(new BlurTransformation(20, 1))
                .dontAnimate()
                .into(holder.imgBg);

        // The image block is chosen by count. Three or more shows the first three in the
        // three-image block (the first at 400x268, the others at 216x130). Exactly 2 shows both at
        // 308x268, and exactly 1 shows it at 624x268. With 0, all three blocks stay hidden from
        // the reset above.
        if (model.images.size()>=3){
            holder.layoutThreeImages.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(0), 400, 268))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(holder.imgThreeImages0);
            // The two smaller images use a plain white placeholder instead of the square
            // placeholder used for the large one.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(1), 216, 130))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.color.white)
                    .dontAnimate()
                    .into(holder.imgThreeImages1);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(2), 216, 130))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.color.white)
                    .dontAnimate()
                    .into(holder.imgThreeImages2);
        }
        else if (model.images.size()==2){
            holder.layoutTwoImages.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(0), 308, 268))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(holder.imgTwoImages0);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(1), 308, 268))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(holder.imgTwoImages1);
        }
        else if (model.images.size()==1){
            holder.layoutOneImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.images.getString(0), 624, 268))
                    .error(R.mipmap.img_placeholder_rect)
                    .placeholder(R.mipmap.img_placeholder_rect)
                    .dontAnimate()
                    .into(holder.imgOneImage);
        }

        //显示统计数字
        holder.txtName.setText(String.format("%s", model.name));
        holder.txtPeopleCount.setText(String.format("%d", model.peopleCount));
        holder.txtPhotoCount.setText(String.format("%d", model.photoCount));

        //显示红点
        holder.redPoint.setVisibility(View.GONE);
        holder.layoutNewMsg.setVisibility(View.GONE);
        // The red dot and the message strip depend on separate fields, so a row can show the dot
        // without the strip, or the strip without the dot.
        if (model.hasNewMsg){
            holder.redPoint.setVisibility(View.VISIBLE);
        }

        // When newMsgCount is 0 or less, the strip stays hidden from the reset, and the avatar
        // view keeps whatever image an earlier item loaded into it.
        if (model.newMsgCount>0){
            holder.layoutNewMsg.setVisibility(View.VISIBLE);
            // The count is inserted before the fixed text, so 3 gives "3条回复消息".
            holder.txtMessage.setText(String.format("%d条回复消息", model.newMsgCount));
            // Unlike the other loads, this one omits dontAnimate, so Glide's default animation
            // applies to the avatar.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(model.msgAvatar, 180, 180))
                    .error(R.mipmap.img_placeholder_avatar)
                    .placeholder(R.mipmap.img_placeholder_avatar)
                    .into(holder.imgUserAvatar);
        }
        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.layout_container) LinearLayout layoutContainer;
        @BindView(R.id.txt_name) TextView txtName;
        @BindView(R.id.img_bg) ImageView imgBg;
        @BindView(R.id.layout_three_images) RelativeLayout layoutThreeImages;
        @BindView(R.id.layout_two_images) LinearLayout layoutTwoImages;
        @BindView(R.id.layout_one_image) LinearLayout layoutOneImage;
        @BindView(R.id.img_three_images_0) ImageView imgThreeImages0;
        @BindView(R.id.img_three_images_1) ImageView imgThreeImages1;
        @BindView(R.id.img_three_images_2) ImageView imgThreeImages2;
        @BindView(R.id.img_two_images_0) ImageView imgTwoImages0;
        @BindView(R.id.img_two_images_1) ImageView imgTwoImages1;
        @BindView(R.id.img_one_image) ImageView imgOneImage;
        @BindView(R.id.txt_people_count) TextView txtPeopleCount;
        @BindView(R.id.txt_photo_count) TextView txtPhotoCount;
        @BindView(R.id.view_point) View redPoint;
        @BindView(R.id.layout_new_msg) RelativeLayout layoutNewMsg;
        @BindView(R.id.img_user_avatar) ImageView imgUserAvatar;
        @BindView(R.id.txt_message) TextView txtMessage;

        public ViewHolder(View view) {
            // Binding must complete before getView touches any field; a missing or mistyped view
            // in listview_circle makes it throw here.
            ButterKnife.bind(this, view);
        }
    }
}
