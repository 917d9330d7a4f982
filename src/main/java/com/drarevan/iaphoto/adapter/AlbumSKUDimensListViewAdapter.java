/*
 * Lists the option groups of an album product. Each row shows a group name and a wrapping set of
 * choice chips built from the group's valList. Type 1 groups get text buttons and type 2 groups
 * get image tiles with a caption. A type 2 group with an image also shows a more button that opens
 * a web page displaying that image. Each chip is dimmed when its value is unavailable and
 * highlighted when active. Tapping a full-opacity chip reports the value, group name and group id
 * through dimenChooseCallback, while tapping a dimmed chip only shows an out-of-stock message.
 * Highlighting depends only on each value's active flag, so a chip's look changes only when new
 * data arrives through setData.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.model.AlbumSKUDimensModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;

public class AlbumSKUDimensListViewAdapter extends BaseAdapter{

    // 页面Context
    private Context mContext;
    // 绑定XML中的Layout布局
    private LayoutInflater mInflater;
    // 数据源
    private JSONArray dataArr = new JSONArray();

    public AlbumSKUDimensListViewAdapter(Context context, JSONArray data)
    {
        // 根据context上下文加载布局
        mInflater = LayoutInflater.from(context);

        // 上下文
        mContext = context;
        // 数据源
        dataArr = data;
    }

    /**
     * Keeps the caller's array itself; a null array would make getCount throw.
     */
    public void setData(JSONArray data) {
        dataArr = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 返回数据源的数量
        return dataArr.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listview_album_sku_dimens,
                    null);
            viewHolder = new ViewHolder(convertView);
            // 绑定ViewHolder对象
            convertView.setTag(viewHolder);
        }else
        {
            // 取出ViewHolder对象
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AlbumSKUDimensModel model = new AlbumSKUDimensModel(dataArr.getJSONObject(position));
        viewHolder.txtName.setText(model.name);

        // A recycled row still carries the previous group's more button and chips, so both are
        // reset first; without removeAllViews, chips would pile up on every bind.
        viewHolder.btnMore.setVisibility(View.GONE);
        viewHolder.layoutDimenList.removeAllViews();

        // Only an exactly empty image string hides the button. A null image does not equal "", so
        // it still shows the button, and String.valueOf later turns it into "null".
        if (model.type==2 && !StringUtils.equals(model.image, "")) {
            viewHolder.btnMore.setVisibility(View.VISIBLE);
            viewHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    // The page removes all margins, stretches the image to full width with auto
                    // height and turns off zoom. htmlEncode escapes the address, so a quote in it
                    // cannot end the src attribute early.
                    String html = "<!DOCTYPE html>" +
                            "<head>" +
                            "<meta charset=\"utf-8\">" +
                            "<title>详情</title>" +
                            "<meta name=\"viewport\"" +
                            " content=\"width=device-width," +
                            " initial-scale=1.0," +
                            "user-scalable=no\">" +
                            "<style type=\"text/css\">" +
                            "*{" +
                            "margin:0px;padding:0px;" +
                            "}" +
                            "img{" +
                            "width:100%;" +
                            "height:auto;" +
                            "display:block" +
                            "}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<img src=\"" + TextUtils.htmlEncode(String.valueOf(model.image)) + "\" />" +
                            "</body>" +
                            "</html>";

                    // The whole page goes to the web view screen as a single "html" string extra.
                    IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"html"}, new String[]{html});

                }
            });
        }

        // An empty valList leaves the chip area empty after the reset above.
        if (model.valList.size()>0) {

            for (int j = 0; j < model.valList.size(); j++) {
                final JSONObject dimen = model.valList.getJSONObject(j);

                // Only types 1 and 2 produce chips; values in a group of any other type are
                // skipped.
                if (model.type==1) {

                    // Inflating against the container with attach set to false gives the chip that
                    // container's layout parameters; the chip is then added to the container
                    // explicitly a few lines below.
                    View cateTextView = mInflater.inflate(R.layout.item_album_dimen_text,
                            viewHolder.layoutDimenList, false);

                    final Button btnDimen = (Button) cateTextView.findViewById(R.id.btn_dimen);

                    // A missing "val" is formatted as the text "null".
                    btnDimen.setText(String.format("%s", dimen.getString("val")));
                    viewHolder.layoutDimenList.addView(cateTextView);

                    // getBooleanValue treats a missing flag as false, so a value without
                    // "available" is shown dimmed.
                    if (!dimen.getBooleanValue("available")) {
                        btnDimen.setAlpha(0.2f);
                    }
                    else {
                        btnDimen.setAlpha(1f);
                    }

                    // The active chip gets an orange border and orange text, and every other chip
                    // gets the inactive border and dark gray text.
                    if (dimen.getBooleanValue("active")) {
                        btnDimen.setBackgroundResource(R.drawable.border_dimen_active);
                        btnDimen.setTextColor(Color.parseColor("#FF8852"));
                    }
                    else {
                        btnDimen.setBackgroundResource(R.drawable.border_dimen_inactive);
                        btnDimen.setTextColor(Color.parseColor("#333333"));
                    }

                    btnDimen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The click handler reads availability back from the alpha set above:
                            // 0.2 marks an out-of-stock chip and 1 an available one. Changing the
                            // dimmed alpha to 1 or more would make out-of-stock chips selectable.
                            if (btnDimen.getAlpha()<1) {
                                DialogUtils.msg(mContext, "抱歉，该产品没货了~~");
                            }
                            else {

                                // The payload looks like {"dimenVal": {the value's JSON},
                                // "dimenName": "Size", "dimenId": 3}, so the owner gets the whole
                                // value object along with its group.
                                JSONObject selected = new JSONObject();
                                selected.put("dimenVal", dimen);
                                selected.put("dimenName", model.name);
                                selected.put("dimenId", model.dimenId);

                                // There is no null check here, unlike delete in the album list, so
                                // dimenChooseCallback must be set before any chip is tapped.
                                dimenChooseCallback.callbackWithJSONObject(selected);
                            }
                        }
                    });
                }
                else if (model.type==2) {

                    View cateTextView = mInflater.inflate(R.layout.item_album_dimen_image,
                            viewHolder.layoutDimenList, false);

                    // The image tile uses the same availability and active rules as the text chip,
                    // but shows the active state through its stroke color: orange when active,
                    // white when not.
                    final RCRelativeLayout layoutImage = (RCRelativeLayout) cateTextView.findViewById(R.id.layout_image);

                    TextView txtTitle = (TextView) cateTextView.findViewById(R.id.txt_name);
                    txtTitle.setText(String.format("%s", dimen.getString("val")));

                    ImageView imgDimen = (ImageView) cateTextView.findViewById(R.id.img_dimen);
                    // valImgUrl is loaded as given, with no thumbnail sizing; the square
                    // placeholder covers loading and failure.
                    Glide.with(mContext)
                            .load(dimen.getString("valImgUrl"))
                            .error(R.mipmap.img_placeholder_square)
                            .placeholder(R.mipmap.img_placeholder_square)
                            .into(imgDimen);

                    viewHolder.layoutDimenList.addView(cateTextView);

                    if (!dimen.getBooleanValue("available")) {
                        layoutImage.setAlpha(0.2f);
                    }
                    else {
                        layoutImage.setAlpha(1f);
                    }

                    if (dimen.getBooleanValue("active")) {
                        layoutImage.setStrokeColor(Color.parseColor("#FF8852"));
                    }
                    else {
                        layoutImage.setStrokeColor(Color.parseColor("#FFFFFF"));
                    }

                    layoutImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // As with text chips, an alpha below 1 marks the value as out of stock
                            // and blocks selection.
                            if (layoutImage.getAlpha()<1) {
                                DialogUtils.msg(mContext, "抱歉，该产品没货了~~");
                            }
                            else {

                                JSONObject selected = new JSONObject();
                                selected.put("dimenVal", dimen);
                                selected.put("dimenName", model.name);
                                selected.put("dimenId", model.dimenId);

                                dimenChooseCallback.callbackWithJSONObject(selected);

                            }

                        }
                    });
                }
            }
        }


        return convertView;
    }

    // 静态内部类，不持有外部Adapter的引用
    static final class ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.btn_more)
        LinearLayout btnMore;

        @BindView(R.id.layout_dimen_list)
        AutoWrapLineLayout layoutDimenList;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Returning false makes the list ask isEnabled for each row, and every row answers true.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Receives the chosen value; the owner must set it, because chip taps call it without checking
     * for null.
     */
    public Block dimenChooseCallback;
}
