/*
 * Feeds a list widget one row per gallery JSON object. getView inflates or reuses a row, wraps the
 * object at that position in MyPhotoGalleryModel, fills texts, images and visibility, and attaches
 * click listeners that capture that model. Tapping the cover or the message area opens a project
 * or detail screen depending on libCate; the message area also blanks latestTips in the backing
 * array. The more button builds an ActionMenuModel holding the button's window position and a list
 * of actions chosen from the model's flags, then opens the menu dialog screen with it.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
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
import com.drarevan.iaphoto.activity.PhotoGalleryDetailActivity;
import com.drarevan.iaphoto.activity.PhotoGalleryProjectActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;

public class PhotoRelationshipCircleViewAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * The initial empty array is replaced by the constructor argument; the array is held by
     * reference, so edits made here reach the caller's array.
     */
    private JSONArray dataArr = new JSONArray();
    private Context mContext;

    public PhotoRelationshipCircleViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = data;
    }

    /**
     * notifyDataSetChanged makes the list call getCount and getView again against the new array.
     */
    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, and every row answers true.
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {

        if (dataArr!=null) {
            return dataArr.getJSONObject(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot and not the gallery when
        // the array changes.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
         // A null convertView means there is no recycled row to reuse. In that case the row is
         // inflated and its holder is stored as the tag; otherwise the tag's holder is reused.
         // Every field below must therefore be reset on each call, because a reused row still
         // shows the values of the previous gallery.
         if (convertView == null) {
             convertView = mInflater.inflate(R.layout.listview_photo_relationship_circle, null);
             holder = new ViewHolder(convertView);
             convertView.setTag(holder);
         }
         else {
             holder = (ViewHolder) convertView.getTag();
         }

         // A new model is built on every bind and captured by the listeners below, so each click
         // acts on this row's data.
         final MyPhotoGalleryModel model = new MyPhotoGalleryModel(dataArr.getJSONObject(position));
         holder.txtUserNickname.setText(model.name);
         holder.txtCreator.setText(model.creator);
         holder.txtName.setText("");
         // Counts are shown as the number followed by a unit character, e.g. photoCount 12 gives
         // "12张".
         holder.txtImgCount.setText(String.format("%d张", model.photoCount));
         holder.txtPeopleCount.setText(String.format("%d人", model.peopleCount));

         // Hidden first because the row may be recycled; shown again only when message differs
         // from "".
         holder.layoutUsers.setVisibility(View.GONE);
         holder.txtMessage.setText(model.message);
         // Only the text before the first space of createTime is shown, e.g. "A B" shows "A".
         holder.txtDate.setText(String.format("创建时间：%s", model.createTime.split(" ")[0]));


         // StringUtils.equals treats null as unequal to "", so a null message also shows the area.
         if (!StringUtils.equals(model.message, "")) {
             holder.layoutUsers.setVisibility(View.VISIBLE);
         }

         Glide.with(mContext).load(model.creatorAvatar).error(R.color.black).placeholder(R.color.white).into(holder.imgUserAvatar);
         // The cover is the first image URL passed through getImgThumb with 686 and 400. With no
         // images, an empty source is loaded instead, which replaces any earlier request on the
         // reused cover view.
         if (model.images.size()>0) {
             Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(0), 686, 400)).error(R.color.black).placeholder(R.color.white).into(holder.cover);
         }
         else {
             Glide.with(mContext).load("").error(R.color.black).placeholder(R.color.white).into(holder.cover);
         }


         // Both small avatars are hidden first, and each is shown only when its URL is not "".
         // Without this reset, a recycled row would keep showing the previous gallery's avatars.
         holder.imgUserAvatar0.setVisibility(View.GONE);
         holder.imgUserAvatar1.setVisibility(View.GONE);
         if (!StringUtils.equals(model.userAvatar0, "")) {
             holder.imgUserAvatar0.setVisibility(View.VISIBLE);
             Glide.with(mContext).load(model.userAvatar0).error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(holder.imgUserAvatar0);
         }

         if (!StringUtils.equals(model.userAvatar1, "")) {
             holder.imgUserAvatar1.setVisibility(View.VISIBLE);
             Glide.with(mContext).load(model.userAvatar1).error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(holder.imgUserAvatar1);
         }


             // The creator text is set to offset 400 and alpha 0 with zero duration, then sent
             // back to 0 and full alpha over 2000 ms. The date does the same over 3000 ms, so it
             // settles later.
             ViewPropertyAnimator animator =  holder.txtCreator.animate();
             animator.translationY(400).alpha(0).setDuration(0).start();
             animator.translationY(0).alpha(1).setDuration(2000).start();

             ViewPropertyAnimator animator1 =  holder.txtDate.animate();
             animator1.translationY(400).alpha(0).setDuration(0).start();
             animator1.translationY(0).alpha(1).setDuration(3000).start();




         // The listener is replaced on each bind, so it always refers to this call's model and
         // position.
         holder.layoutUsers.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // A libCate of "PROJECT" opens the project screen; any other value, null
                 // included, opens the detail screen.
                 if (StringUtils.equals(model.libCate, "PROJECT")) {
                     IntentUtils.showIntent(mContext, PhotoGalleryProjectActivity.class,"data",model);
                 }
                 else {
                    IntentUtils.showIntent(mContext, PhotoGalleryDetailActivity.class,"data",model);
                 }

                 // After navigating, the tapped area is hidden and latestTips is blanked in the
                 // JSON object at this position, which set writes back into dataArr.
                 view.setVisibility(View.GONE);

                 JSONObject jsonObject = dataArr.getJSONObject(position);
                 jsonObject.put("latestTips","");
                 dataArr.set(position,jsonObject);
             }
         });




         holder.btnMore.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                handleClickMore(view,model);
             }
         });



        holder.layoutCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.equals(model.libCate, "PROJECT")) {
                    IntentUtils.showIntent(mContext, PhotoGalleryProjectActivity.class,"data",model);
                }
                else {
                    IntentUtils.showIntent(mContext, PhotoGalleryDetailActivity.class,"data",model);
                }
            }
        });


        return convertView;
    }

    /**
     * Records the button's position in the window and its size, and the target's id, name, type,
     * the fixed source "gallery" and a nested share object. Actions are then added in order: edit
     * only when canModify and isOwner both hold; one of two sticky toggles chosen by isSticky;
     * reset-password and exit only for libCate "SECRET"; share last. For example, an owner's
     * gallery with canModify that is neither sticky nor SECRET gets edit, sticky, share.
     */
    private void handleClickMore(View view,MyPhotoGalleryModel model) {

        int[] location= new int[2];
        view.getLocationInWindow(location);

        final ActionMenuModel data = new ActionMenuModel();
        data.x = location[0];
        data.y = location[1];
        data.width = view.getWidth();
        data.height = view.getHeight();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("targetId", model.gid);
        jsonObject.put("name", model.name);
        jsonObject.put("type",model.type);
        jsonObject.put("source", "gallery");

        JSONObject shareObject = new JSONObject();
        shareObject.put("title",model.shareTitle);
        shareObject.put("desc",model.shareDesc);
        shareObject.put("url",model.shareLink);
        shareObject.put("image",model.shareImage);
        jsonObject.put("share",shareObject);

        data.setObject(jsonObject);

        if (model.canModify && model.isOwner) {
            data.addAction(R.mipmap.icon_menu_edit, "编辑", Constant.MSG_EVENT_PHOTO_GALLERY_EDIT);
        }
        if (model.isSticky) {
            data.addAction(R.mipmap.icon_menu_sticky, "取消置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL);
        }
        else {
            data.addAction(R.mipmap.icon_menu_sticky, "置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY);
        }


        if (StringUtils.equals(model.libCate,"SECRET")) {

            data.addAction(R.mipmap.icon_menu_password, "重置密码", Constant.MSG_EVENT_PHOTO_GALLERY_RESET_PWD);

            data.addAction(R.mipmap.icon_menu_quit, "退出", Constant.MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT);
        }




        data.addAction(R.mipmap.icon_menu_share, "分享", Constant.MSG_EVENT_PHOTO_GALLERY_SHARE_TO_FRIENDS);

        // The whole ActionMenuModel is passed to the dialog screen as the "data" extra.
        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", data);
    }



    static final class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.layout_remind)
        LinearLayout layoutRemind;

        @BindView(R.id.layout_users)
        RelativeLayout layoutUsers;

        @BindView(R.id.layout_cover)
        RelativeLayout layoutCover;

        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;

        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;

        @BindView(R.id.btn_more)
        ImageButton btnMore;



        @BindView(R.id.img_cover)
        ImageView cover;


        @BindView(R.id.txt_name)
        TextView txtName;


        @BindView(R.id.txt_creator)
        TextView txtCreator;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_img_count)
        TextView txtImgCount;

        @BindView(R.id.txt_people_count)
        TextView txtPeopleCount;

        @BindView(R.id.txt_message)
        TextView txtMessage;

        @BindView(R.id.img_user_avatar_0)
        ImageView imgUserAvatar0;

        @BindView(R.id.img_user_avatar_1)
        ImageView imgUserAvatar1;

        @BindView(R.id.layout_creator)
        LinearLayout layoutCreator;


    }

}
