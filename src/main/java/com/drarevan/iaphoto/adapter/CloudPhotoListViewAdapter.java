/*
 * Turns a JSONArray of photo galleries into list rows, each one wrapped in MyPhotoGalleryModel
 * when it is drawn. getView reuses a row together with its ButterKnife-bound ViewHolder, or
 * inflates a new one. It then resets and refills every widget: the sticky highlight, one of four
 * image layouts chosen by image count, and the name and date text. The row's "more" button builds
 * an ActionMenuModel anchored to that button and passes it to IntentUtils.showIntent with
 * PhotoMenuDialogActivity. The add button posts an upload MessageEvent on the default EventBus.
 * setData replaces the array and asks the attached list to redraw.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryDetailActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CloudPhotoListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The rows' source data. It is replaced by reference in the constructor and in setData and is
     * never copied, so later changes to the caller's array show up on the next redraw.
     */
    private JSONArray dataArr = new JSONArray();

    public CloudPhotoListViewAdapter(Context context, JSONArray jsonArray) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = jsonArray;
    }

    /**
     * notifyDataSetChanged makes the attached AdapterView call getCount and getView again against
     * the new array.
     */
    public void setData(JSONArray jsonArray) {
        dataArr = jsonArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no array is set. Otherwise it returns the JSON object at that
        // index.
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a gallery. After setData the
        // same id can refer to a different item.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes ListView ask isEnabled for each position, and isEnabled answers true for
        // every one.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means a new row: it is inflated and bound, and the holder is stored
        // as its tag. Otherwise the row is a recycled one that showed another position, so every
        // widget below must be reset, not only set.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_cloud_photo, null);
            //创建一个ViewHolder
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {//如果不为null，则不用再findView了
            //得到ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        // A new model is built from the JSON on every call. The position must lie within getCount.
        MyPhotoGalleryModel mModel = new MyPhotoGalleryModel(dataArr.getJSONObject(position));

        int size;

        // 初始化背景色
        holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
        // The background was made transparent first because a recycled row may still carry the
        // highlight of a sticky item.
        if (mModel.isSticky) {
            // 设置置顶背景色
            holder.layoutContainer.setBackgroundColor(mContext.getResources().getColor(R.color.color_sticky_highlight));
        }

        // All four layouts are hidden so that only the branch below shows one. Without this, a
        // recycled row could display two layouts at once.
        holder.layoutThreeImages.setVisibility(View.GONE);
        holder.layoutTwoImages.setVisibility(View.GONE);
        holder.layoutOneImage.setVisibility(View.GONE);
        holder.layoutEmptyImage.setVisibility(View.GONE);

        // The branch depends on the number of image URLs. Three or more show the first three; for
        // example, with five URLs slots 0 to 2 are filled and the rest are ignored. Exactly two
        // use the two-slot layout, one uses the single layout, and zero shows the empty layout.
        if (mModel.images.size() >= 3) {
            holder.layoutThreeImages.setVisibility(View.VISIBLE);

            // The counter uses photoCount, not images.size(). A photoCount of 12 shows "+12".
            holder.txtTotal.setText(String.format("+%d", mModel.photoCount));

            // The large slot passes 470 by 408 to getImgThumb. Glide shows the placeholder while
            // loading and the error image if the load fails.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(0), 470, 408))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(holder.imgThreeImages0);

            // The two small slots pass 200 by 200 and use a plain white placeholder instead of the
            // square image.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(1), 200, 200))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.color.white)
                    .into(holder.imgThreeImages1);

            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(2), 200, 200))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.color.white)
                    .into(holder.imgThreeImages2);
        } else if (mModel.images.size() == 2) {
            holder.layoutTwoImages.setVisibility(View.VISIBLE);
            // Both halves use the same 340 by 340 thumbnail size.
            size = 340;
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(0), size, size))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(holder.imgTwoImages0);

            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(1), size, size))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(holder.imgTwoImages1);
        } else if (mModel.images.size() == 1) {
            holder.layoutOneImage.setVisibility(View.VISIBLE);

            // A single image passes 686 by 386 and uses the rectangular placeholder and error
            // images.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(mModel.images.getString(0), 686, 386))
                    .error(R.mipmap.img_placeholder_rect)
                    .placeholder(R.mipmap.img_placeholder_rect)
                    .into(holder.imgOneImage);
        } else {
            holder.layoutEmptyImage.setVisibility(View.VISIBLE);
        }

        // With name "Trip" and photoCount 3 the text is "Trip（3张）". The date line appends 创建 to
        // createTime.
        holder.txtName.setText(String.format("%s（%d张）", mModel.name, mModel.photoCount));
        holder.txtDate.setText(String.format("%s创建", mModel.createTime));

        // Listeners are replaced on every bind, so a recycled row's buttons act on the current
        // mModel and not on the gallery the row showed before.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickMore(v, mModel);
            }
        });
        holder.btnPhotoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not handle the upload itself. It posts {"targetId": gid} in a
                // MessageEvent, and subscribers on the default bus react to it.
                JSONObject json = new JSONObject();
                json.put("targetId", mModel.gid);

                MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD);
                messageEvent.setObject(json);
                EventBus.getDefault().post(messageEvent);
            }
        });

        return convertView;
    }

    private void handleClickItem(MyPhotoGalleryModel model) {
        IntentUtils.showIntent(mContext, PhotoGalleryDetailActivity.class, "data", model);
    }

    private void handleClickMore(View itemView, MyPhotoGalleryModel model) {
        // getLocationInWindow writes the button's left and top edges, in window coordinates, into
        // location[0] and location[1]. Together with the width and height, they give the menu its
        // anchor rectangle.
        int[] location = new int[2];
        itemView.getLocationInWindow(location);

        // Create menu object
        ActionMenuModel menu = new ActionMenuModel();
        menu.x = location[0];
        menu.y = location[1];
        menu.width = itemView.getWidth();
        menu.height = itemView.getHeight();

        // 构造传参
        JSONObject json = new JSONObject();
        // The payload identifies the gallery, and "source" is always "gallery".
        json.put("targetId", model.gid);
        json.put("name", model.name);
        json.put("source", "gallery");
        json.put("type", model.type);
        menu.setObject(json);

        // Create actions
        if (model.canModify && model.isOwner) {
            // Add menu edit action
            menu.addAction(R.mipmap.icon_menu_edit, "编辑", Constant.MSG_EVENT_PHOTO_GALLERY_EDIT);
        }
        // Edit is added only when canModify and isOwner are both true. One sticky entry is always
        // added, cancel or set depending on the current state, so the menu never has fewer than
        // one action. Example: an owned, modifiable, non-sticky SECRET gallery gets 编辑, 置顶, 重置密码,
        // 退出 in that order. A sticky, non-owned, non-secret gallery gets only 取消置顶.
        if (model.isSticky) {
            // cancel sticky
            menu.addAction(R.mipmap.icon_menu_sticky, "取消置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL);
        } else {
            // sticky
            menu.addAction(R.mipmap.icon_menu_sticky, "置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY);
        }

        // StringUtils.equals is null-safe, so a null libCate just skips these two actions.
        if (StringUtils.equals(model.libCate, "SECRET")) {

            menu.addAction(R.mipmap.icon_menu_password, "重置密码", Constant.MSG_EVENT_PHOTO_GALLERY_RESET_PWD);
            menu.addAction(R.mipmap.icon_menu_quit, "退出", Constant.MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT);
        }

        // Show popup
        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", menu);
    }

    /**
     * There is one holder per inflated row, kept in the row's tag. The fields are package-private
     * so the binding class can assign them.
     */
    static final class ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.btn_more)
        ImageButton btnMore;
        @BindView(R.id.btn_photo_add)
        ImageButton btnPhotoAdd;

        @BindView(R.id.layout_three_images)
        RelativeLayout layoutThreeImages;
        @BindView(R.id.layout_two_images)
        LinearLayout layoutTwoImages;
        @BindView(R.id.layout_one_image)
        LinearLayout layoutOneImage;
        @BindView(R.id.layout_empty_image)
        LinearLayout layoutEmptyImage;

        @BindView(R.id.img_three_images_0)
        ImageView imgThreeImages0;
        @BindView(R.id.img_three_images_1)
        ImageView imgThreeImages1;
        @BindView(R.id.img_three_images_2)
        ImageView imgThreeImages2;
        @BindView(R.id.img_two_images_0)
        ImageView imgTwoImages0;
        @BindView(R.id.img_two_images_1)
        ImageView imgTwoImages1;
        @BindView(R.id.img_one_image)
        ImageView imgOneImage;

        @BindView(R.id.txt_total)
        TextView txtTotal;


        public ViewHolder(View view) {
            // Binding fills every @BindView field and throws if the row layout lacks any required
            // id.
            ButterKnife.bind(this, view);
        }

    }
}
