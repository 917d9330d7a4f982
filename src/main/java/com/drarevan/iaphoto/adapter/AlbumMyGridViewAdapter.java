/*
 * Fills a grid with album cells from a JSON array. Each cell is parsed into an AlbumModel and
 * shows a cover thumbnail, the name, the creation time and a starting price. The print button
 * opens the customize screen with the type and album id. Inflated cells are reused through a
 * ViewHolder kept in the view's tag, and setData replaces the array and redraws. Unlike the other
 * album adapters, getItem returns the row's raw JSON object and getItemId returns the position.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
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
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumCustomizeActivity;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

@Deprecated
public class AlbumMyGridViewAdapter extends BaseAdapter {

    // 页面Context
    private Context mContext;
    // 绑定XML中的Layout布局
    private LayoutInflater mInflater;
    // 数据源
    private JSONArray dataArr = new JSONArray();

    public AlbumMyGridViewAdapter(Context context, JSONArray data)
    {
        // 根据context上下文加载布局
        mInflater = LayoutInflater.from(context);
        // 上下文
        mContext = context;
        // 数据源
        dataArr = data;
    }

    /**
     * Keeps the passed array itself; a null array would make getCount throw.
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

    /**
     * Returns the unparsed JSON object at this position, whereas getView wraps the same object in
     * an AlbumModel.
     */
    @Override
    public Object getItem(int position) {
        if(dataArr!=null){
            return dataArr.getJSONObject(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a given album's id changes whenever setData reorders
        // or replaces rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // A new cell is inflated and bound only when the grid has no view to recycle; otherwise
        // the holder stored in the tag is reused.
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.gridview_album_my,
                    null);
            viewHolder = new ViewHolder(convertView);
            // 绑定ViewHolder对象
            convertView.setTag(viewHolder);
        }else
        {
            // 取出ViewHolder对象
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AlbumModel model = new AlbumModel(dataArr.getJSONObject(position));


        // The cover is loaded from the address HelperUtils.getImgThumb builds with 750 and 0.
        // dontAnimate shows the loaded image without a transition, and the square placeholder
        // covers loading and failure.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(model.cover, 750, 0))
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(viewHolder.imgCover);
        viewHolder.txtName.setText(model.name);
        viewHolder.txtDate.setText(model.createTime);
        // "起" follows whatever HelperUtils.priceFormat returns for minPrice; for example, if it
        // returned "19.90", the cell would read "19.90起".
        viewHolder.txtPrice.setText(String.format("%s起", HelperUtils.priceFormat(model.minPrice)));


        viewHolder.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys and values are parallel arrays matched by index: type becomes "1" and
                // albumId is passed as its string form, so the two arrays must stay in the same
                // order.
                IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type", "albumId"}, new String[]{"1", String.valueOf(model.albumId)});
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

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_price)
        TextView txtPrice;

        @BindView(R.id.btn_print)
        Button btnPrint;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
