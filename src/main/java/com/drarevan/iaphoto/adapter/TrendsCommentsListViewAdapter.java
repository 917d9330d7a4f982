/*
 * Backs a ListView of comments held in a fastjson JSONArray, turning each entry into a
 * CommentModel to fill in avatar, nickname, text, time and an optional delete button. Row views
 * are reused through the ViewHolder stored as the view's tag. trendId and blockRemove are public
 * fields set by the caller; a delete tap packs the comment's identifiers into a JSONObject and
 * passes it to blockRemove.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

public class TrendsCommentsListViewAdapter extends BaseAdapter {


    public TrendsCommentsListViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = dataArr;
    }

    static final class ViewHolder {
        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickName;
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.btn_remove)
        Button btnRemove;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The constructor and setData replace this array, and getCount calls size() on it directly, so
     * a non-null array is required.
     */
    private JSONArray dataArr = new JSONArray();
    /**
     * Copied into the delete payload, so it must be set before a remove button is tapped.
     */
    public long trendId = 0;
    public boolean singleUser = false;
    /**
     * When null, no remove button is shown, even for deletable comments.
     */
    public Block blockRemove;
    private Context mContext;
    private LayoutInflater mInflater;

    public void setData(JSONArray data) {
        dataArr = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array passed to the constructor or setData throws here.
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataArr != null) return dataArr.getJSONObject(position);
        return null;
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
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and bound once; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_trends_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentModel model = new CommentModel(dataArr.getJSONObject(position));

        Glide.with(mContext).
                load(HelperUtils.getImgThumb(model.avatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder((R.mipmap.img_placeholder_avatar))
                .into(holder.imgUserAvatar);

        holder.txtUserNickName.setText(model.nickname);
        // A positive replyUserId switches to the reply form, with the replied-to nickname
        // coloured; String.valueOf turns a null field into the text "null" instead of throwing.
        if (model.replyUserId > 0) {
            // user-supplied text is escaped before being embedded in the HTML markup
            holder.txtContent.setText(Html.fromHtml(String.format("回复<font color=\"#5B709D\">%s</font>：%s",
                    TextUtils.htmlEncode(String.valueOf(model.replyUserNickName)),
                    TextUtils.htmlEncode(String.valueOf(model.content)))));
        } else {
            holder.txtContent.setText(model.content);
        }

        try {
            // Only a time string of exactly 19 characters is converted through dateToStamp and
            // dateFormat; any other length is shown unchanged. A null time throws on length() and,
            // like a parse failure, lands in the catch.
            holder.txtTime.setText(model.time.length() == 19 ? HelperUtils.dateFormat(HelperUtils.dateToStamp(model.time), true) : model.time);
        } catch (Exception ex) {
            holder.txtTime.setText("未知");
        }

        // The button is hidden first because a recycled row may still show it from a previous
        // comment.
        holder.btnRemove.setVisibility(View.GONE);
        if (model.canDelete && blockRemove != null) {
            holder.btnRemove.setVisibility(View.VISIBLE);
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payload always has type "comment", plus this adapter's trendId and the
                    // row's commentId, which the model captured for this row.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "comment");
                    jsonObject.put("trendId", trendId);
                    jsonObject.put("commentId", model.commentId);
                    blockRemove.callbackWithJSONObject(jsonObject);
                }
            });
        }


        return convertView;
    }

}
