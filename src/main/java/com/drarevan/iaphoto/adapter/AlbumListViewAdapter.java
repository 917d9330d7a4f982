/*
 * Feeds a list with album rows built from a JSON array. Each row is parsed into an AlbumModel and
 * shows the name, page and photo counts, public or private label, publish date and a cover
 * thumbnail. Each row view is inflated once and reused, with its ViewHolder stored as the view's
 * tag. Edit, print and cover taps open the matching album screen with the row's model under the
 * "data" key. Delete does nothing itself and instead hands the album id to albumDeleteBlock, which
 * the owner sets. setData swaps in a whole new array and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumDetailActivity;
import com.drarevan.iaphoto.activity.AlbumEditActivity;
import com.drarevan.iaphoto.activity.AlbumPrintingActivity;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

public class AlbumListViewAdapter extends BaseAdapter{

    // 页面Context
    private Context mContext;
    // 绑定XML中的Layout布局
    private LayoutInflater mInflater;
    // 数据源
    private JSONArray dataArr = new JSONArray();
    // 列项目被激活的位置
    public int activePosition = 0;

    public AlbumListViewAdapter(Context context, JSONArray data)
    {
        // 根据context上下文加载布局
        mInflater = LayoutInflater.from(context);

        // 上下文
        mContext = context;
        // 数据源
        dataArr = data;
    }

    /**
     * Keeps the caller's array object itself, not a copy; a null array would make getCount throw
     * on the next redraw.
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

        // A null convertView means the list has no row to recycle, so views are looked up only
        // once per inflated row; recycled rows reuse the holder from the tag.
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listview_album,
                    null);
            viewHolder = new ViewHolder(convertView);
            // 绑定ViewHolder对象
            convertView.setTag(viewHolder);
        }else
        {
            // 取出ViewHolder对象
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The model is parsed anew on every bind and captured by the click listeners below, so
        // each listener acts on the album this row currently shows.
        AlbumModel albumModel = new AlbumModel(dataArr.getJSONObject(position));
        viewHolder.txtName.setText(albumModel.name);

        // For example, a pageCount of 20 and a photoCount of 35 show as "20P" and "35张".
        viewHolder.txtCount.setText(String.format("%dP", albumModel.pageCount));
        viewHolder.txtTotal.setText(String.format("%d张", albumModel.photoCount));
        viewHolder.txtDate.setText(String.format("发布于 %s", albumModel.createTime));
        // The isPublic flag alone picks the visibility label.
        if (albumModel.isPublic ) {
            viewHolder.txtType.setText("公开相册");
        }
        else {
            viewHolder.txtType.setText("私有相册");
        }

        // The cover is loaded from the address HelperUtils.getImgThumb builds with 686 and 448.
        // The rectangular placeholder shows while the image loads and stays if loading fails.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(albumModel.cover, 686, 448))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .into(viewHolder.imgCover);

        // Listeners are set again on every bind, which replaces those from the row's previous
        // album; otherwise a recycled row would open the wrong album.
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showIntent(mContext, AlbumEditActivity.class, "data", albumModel);
            }
        });

        viewHolder.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showIntent(mContext, AlbumPrintingActivity.class, "data", albumModel);
            }
        });

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, a delete tap has no effect. The payload carries only the
                // id, for example {"albumId": 12}.
                if (albumDeleteBlock != null) {

                    JSONObject result = new JSONObject();
                    result.put("albumId", albumModel.albumId);

                    albumDeleteBlock.callbackWithJSONObject(result);
                }
            }
        });

        viewHolder.imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showIntent(mContext, AlbumDetailActivity.class, "data", albumModel);
            }
        });

        return convertView;
    }

    // 静态内部类，不持有外部Adapter的引用
    static final class ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_total)
        TextView txtTotal;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.btn_edit)
        LinearLayout btnEdit;
        @BindView(R.id.btn_print)
        LinearLayout btnPrint;

        @BindView(R.id.btn_delete)
        LinearLayout btnDelete;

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
     * Set by the owner to handle delete taps; while it is null, delete does nothing.
     */
    public Block albumDeleteBlock;
}
