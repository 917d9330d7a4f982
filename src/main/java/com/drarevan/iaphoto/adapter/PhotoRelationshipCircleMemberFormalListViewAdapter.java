/*
 * Shows a ListView of circle members stored as fastjson objects in a JSONArray, wrapping each one
 * in PhotoRelationshipCircleMemberModel as its row is drawn. The public action field switches rows
 * between browse mode and selection mode. An empty action means browse mode, where rows show an
 * arrow; any other value means selection mode, where rows show a check icon. setSelect edits
 * selectedIds, the set of chosen uids shared with getView, then triggers a redraw. On that redraw
 * getView reads selectedIds to pick the checked or unchecked icon.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.HelperUtils;

import org.apache.commons.lang3.StringUtils;

public class PhotoRelationshipCircleMemberFormalListViewAdapter extends BaseAdapter {

    private JSONArray dataArr = new JSONArray();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only "transfer" and "remove" change the selection in setSelect. Any other non-empty value
     * still shows check icons, but taps leave selectedIds untouched.
     */
    public String action = "";
    /**
     * Holds uids as strings. getView and setSelect both look up String.valueOf(model.uid), so a
     * numeric entry added from outside would never match.
     */
    public JSONArray selectedIds = new JSONArray();

    public PhotoRelationshipCircleMemberFormalListViewAdapter(Context context, JSONArray arr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = arr;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array show up after the next redraw.
     */
    public void setData(JSONArray arr){
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return this.dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return (this.dataArr != null) ? this.dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so it names a different member after setData reorders
        // or replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means a new row is inflated. Otherwise the recycled row's holder is
        // taken back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_relationship_circle_member_formal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The model is rebuilt from the JSON object on every bind; nothing is cached per position.
        PhotoRelationshipCircleMemberModel model = new PhotoRelationshipCircleMemberModel(dataArr.getJSONObject(position));
        holder.txtUserNickname.setText(model.nickname);
        // The format fills in imgCount, so a member with 12 uploads gets 12 in the message.
        holder.txtMessage.setText(String.format("共上传了%d张照片", model.imgCount));
        // Recycled rows keep their previous visibility. Resetting all four views first stops an
        // owner or "me" badge, or a check, from carrying over to another member's row.
        holder.layoutIsOwner.setVisibility(View.GONE);
        holder.layoutIsMe.setVisibility(View.GONE);
        holder.imgArrow.setVisibility(View.GONE);
        holder.imgCheck.setVisibility(View.GONE);
        if (!StringUtils.equals(action, "")){
            holder.imgCheck.setVisibility(View.VISIBLE);
            // A uid of 1024 is looked up as "1024". A match shows the checked icon, and any other
            // case shows the unchecked one.
            if (selectedIds.contains(String.valueOf(model.uid))){
                holder.imgCheck.setImageResource(R.mipmap.icon_checked_o);
            }else{
                holder.imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
            }
        }else{
            holder.imgArrow.setVisibility(View.VISIBLE);
        }
        if (model.isOwner){
            holder.layoutIsOwner.setVisibility(View.VISIBLE);
        }
        if (model.isMe){
            holder.layoutIsMe.setVisibility(View.VISIBLE);
        }

        // Asks HelperUtils for a 180 by 180 thumbnail of the avatar. The placeholder image shows
        // while loading and stays if the load fails.
        Glide.with(mContext).load(HelperUtils.getImgThumb(model.avatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);

        return convertView;
    }

    /**
     * The position indexes dataArr directly, so it must be a list position valid for the current
     * data.
     */
    public void setSelect(int position){
        PhotoRelationshipCircleMemberModel model = new PhotoRelationshipCircleMemberModel(dataArr.getJSONObject(position));
        String uid = String.valueOf(model.uid);
        // "transfer" is single choice. The set is emptied and refilled with this uid, so tapping
        // the same member again keeps it selected.
        if (StringUtils.equals(action, "transfer")){
            selectedIds.clear();
            selectedIds.add(uid);
        }else if (StringUtils.equals(action, "remove")){
            if (selectedIds.contains(uid)){
                selectedIds.remove(uid);
            }else{
                selectedIds.add(uid);
            }
        }
        // Redraws in every mode, even when action matched neither branch and nothing changed.
        this.notifyDataSetChanged();
    }

    /**
     * Caches a row's views so getView skips repeated lookups; ButterKnife.bind fills the annotated
     * fields from the row passed in.
     */
    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;
        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;
        @BindView(R.id.txt_message)
        TextView txtMessage;
        @BindView(R.id.layout_is_owner)
        RelativeLayout layoutIsOwner;
        @BindView(R.id.layout_is_me)
        RelativeLayout layoutIsMe;
        @BindView(R.id.img_arrow)
        ImageView imgArrow;
        @BindView(R.id.img_check)
        ImageView imgCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
