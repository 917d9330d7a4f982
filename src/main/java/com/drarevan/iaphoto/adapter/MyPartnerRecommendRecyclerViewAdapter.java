/*
 * Renders recommended posts from a JSON array. Each row shows the "contentText" text, a grid of
 * the images listed under "imgUrl", and copy, save and share buttons. Button presses go to three
 * optional Block callbacks set by the host. Tapping a grid image opens PhotoBrowseActivity at that
 * index with the row's image list. The row view uses the adapter as its click listener and passes
 * its JSON object tag to the item listener. Each handler reads its callback field only when
 * pressed, so setters may be called before or after binding.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.IntentUtils;

public class MyPartnerRecommendRecyclerViewAdapter extends RecyclerView.Adapter<MyPartnerRecommendRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    /**
     * Each Block is optional; while one is null, its button does nothing.
     */
    private Block blockCopy;
    private Block blockSave;
    private Block blockShare;

    public MyPartnerRecommendRecyclerViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.recycler_view_my_partner_recommend, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final JSONObject data = dataArr.getJSONObject(position);
        holder.itemView.setTag(data);

        holder.txtTitle.setText(String.format("%s", data.getString("contentText")));

        // Each entry under "imgUrl" becomes an object holding it as a string under "photoUrl", so
        // ["a","b"] gives [{"photoUrl":"a"},{"photoUrl":"b"}]. If "imgUrl" is missing or not an
        // array, the list stays empty.
        final JSONArray images = new JSONArray();
        if (data.get("imgUrl") instanceof JSONArray) {
            for (Object obj : data.getJSONArray("imgUrl")) {
                JSONObject photo = new JSONObject();
                photo.put("photoUrl", obj.toString());
                images.add(photo);
            }
        }

        // A fresh grid adapter and fresh listeners are set on every bind and replace those left on
        // a recycled row. Each handler therefore captures only this row's data and images.
        ImageGridViewAdapter adapter = new ImageGridViewAdapter(mContext, images);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Keys and values are paired by index. "current" is the tapped grid position as a
                // string, and "dataList" is the converted image list as JSON text.
                String[] keys = {"title", "current", "dataList"};
                String[] values = {"照片详情", String.valueOf(position), images.toJSONString()};
                IntentUtils.showIntent(mContext, PhotoBrowseActivity.class, keys, values);
            }
        });

        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockCopy == null) {
                    return;
                }
                // Copy sends the text currently shown in the title view, which is contentText
                // after "%s" formatting.
                blockCopy.callbackWithString(holder.txtTitle.getText().toString());
            }
        });

        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockSave == null) {
                    return;
                }
                // Save receives the raw "imgUrl" value read at press time, not the converted photo
                // list.
                blockSave.callbackWithJSONArray(data.getJSONArray("imgUrl"));
            }
        });

        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockShare == null) {
                    return;
                }
                // Share sends only the first image URL, and only when the row has at least one
                // image.
                if (images.size() == 0) {
                    return;
                }
                blockShare.callbackWithObject(images.getJSONObject(0).getString("photoUrl"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dataArr.size();
    }

    @Override
    public void onClick(View view) {
        if (this.mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(view, view.getTag());
    }

    public void setBlockCopy(Block blockCopy) {
        this.blockCopy = blockCopy;
    }

    public void setBlockSave(Block blockSave) {
        this.blockSave = blockSave;
    }

    public void setBlockShare(Block blockShare) {
        this.blockShare = blockShare;
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) TextView txtTitle;
        @BindView(R.id.gridview) GridView gridView;
        @BindView(R.id.btn_copy) Button btnCopy;
        @BindView(R.id.btn_save) Button btnSave;
        @BindView(R.id.btn_share) Button btnShare;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
