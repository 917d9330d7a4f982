/*
 * Lists local photos grouped by date. Each row has a date header with a photo count, a select-all
 * button, and a nested GridView backed by an ImageGridViewAdapter that is rebuilt on every
 * getView. Selection state lives here and is copied into each nested grid: selectedAll holds dates
 * whose select-all is on, and selectedIds holds chosen photo paths. A tap opens
 * PhotoLocalDetailActivity, toggles a path, or in choosingForTarget mode hands the photo and its
 * on-screen position to choosingForTargetBlock. Selection changes post the deduplicated selection
 * count over EventBus.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoLocalDetailActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.Block;

import org.greenrobot.eventbus.EventBus;

public class PhotoLocalDateListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();
    /**
     * Selection mode. It shows the select-all buttons and passes selectedIds into each grid.
     * Change it through setSelect so the selection is cleared when the mode turns off.
     */
    public boolean isSelect = false;

    /**
     * Date strings of the rows whose select-all button is checked.
     */
    public JSONArray selectedAll = new JSONArray();
    /**
     * Paths of the chosen photos. Select-all can add duplicates; updateTitle removes them and
     * replaces this array with a new one.
     */
    public JSONArray selectedIds = new JSONArray();

    /**
     * When true, grid taps report the photo to choosingForTargetBlock instead of opening the
     * detail screen.
     */
    public boolean choosingForTarget = false;
    public Block itemClickBlock;

    /**
     * Handed to every nested grid adapter on each getView.
     */
    private JSONArray choosedPhotos = new JSONArray();
    public Block choosingForTargetBlock;

    public PhotoLocalDateListViewAdapter(Context context, JSONArray jsonArray) {
        //根据context创建LayoutInflater对象
        mInflater = LayoutInflater.from(context);
        mContext = context;

        this.dataArr = jsonArray;
    }

    public void setData(JSONArray jsonArray) {
        this.dataArr = jsonArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_local_date, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row object needs a "date" string and an "images" array. The images are later cast
        // to LocalPhotoInfo, so the array must hold those objects rather than plain JSON maps.
        final JSONObject map = dataArr.getJSONObject(i);
        final String date = map.getString("date");
        final JSONArray images = map.getJSONArray("images");

        // The button is reset to hidden and unchecked for recycled rows. It is then checked if the
        // date is in selectedAll, and shown only in selection mode.
        holder.btnSelect.setVisibility(View.GONE);
        holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        if (selectedAll.contains(map.getString("date"))) {
            holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
        }

        if (isSelect) {
            holder.btnSelect.setVisibility(View.VISIBLE);
        }

        // For example, a date with 12 images reads as the date followed by "（12）" in full-width
        // brackets.
        holder.txtDate.setText(String.format("%s（%d）", date, images.size()));
        // A new grid adapter is made on every bind, so all the state it needs is copied in from
        // this adapter's fields here.
        final ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(mContext, images);
        imageGridViewAdapter.isSelect = isSelect;
        imageGridViewAdapter.isLocal = true;
        imageGridViewAdapter.choosingForTarget = this.choosingForTarget;
        imageGridViewAdapter.setChoosedPhotos(this.choosedPhotos);
        if (isSelect) {
            imageGridViewAdapter.setSelect(selectedIds);
        }

        // Called by the grid adapter with a LocalPhotoInfo. In choosingForTarget mode it opens the
        // detail screen for that photo. Otherwise it toggles the photo's path in selectedIds,
        // redraws this day's grid and posts the new count.
        imageGridViewAdapter.blockSelect = new Block(){
            @Override
            public void callbackWithObject(Object obj) {
                super.callbackWithObject(obj);
                LocalPhotoInfo photoInfo = (LocalPhotoInfo)obj;

                if (PhotoLocalDateListViewAdapter.this.choosingForTarget) {
                    Intent i = new Intent(PhotoLocalDateListViewAdapter.this.mContext, PhotoLocalDetailActivity.class);
                    i.putExtra("images", images.toJSONString());
                    i.putExtra("photoInfo", photoInfo);
                    i.putExtra("title", date);
                    i.putExtra("choosingForTarget", PhotoLocalDateListViewAdapter.this.choosingForTarget);
                    // NEW_TASK lets startActivity work even when mContext is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PhotoLocalDateListViewAdapter.this.mContext.startActivity(i);
                }
                else {
                    if (PhotoLocalDateListViewAdapter.this.selectedIds.contains(photoInfo.path)) {
                        PhotoLocalDateListViewAdapter.this.selectedIds.remove(photoInfo.path);
                    }
                    else {
                        PhotoLocalDateListViewAdapter.this.selectedIds.add(photoInfo.path);
                    }

                    imageGridViewAdapter.setSelect(PhotoLocalDateListViewAdapter.this.selectedIds);
                    updateTitle();
                }
            }
        };

        holder.gridView.setAdapter(imageGridViewAdapter);
        // In choosing mode with a block set, the callback gets {locationX, locationY, photo: {type
        // "local", photoId 0, photoUrl path}}. The location is the tapped cell's top-left corner
        // in window coordinates. If choosingForTarget is true but no block is set, the tap opens
        // the detail screen instead.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalPhotoInfo photoInfo = (LocalPhotoInfo)images.get(position);

                if (choosingForTarget && choosingForTargetBlock != null) {
                    JSONObject data = new JSONObject();
                    JSONObject photo = new JSONObject();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);

                    photo.put("type", "local");
                    photo.put("photoId", 0);
                    photo.put("photoUrl", photoInfo.path);

                    data.put("locationX", location[0]);
                    data.put("locationY", location[1]);
                    data.put("photo", photo);

                    choosingForTargetBlock.callbackWithJSONObject(data);
                    // The day's grid is redrawn after the callback has run.
                    imageGridViewAdapter.notifyDataSetChanged();
                }
                else {
                    Intent i = new Intent(mContext, PhotoLocalDetailActivity.class);
                    i.putExtra("images", images.toJSONString());
                    i.putExtra("photoInfo", photoInfo);
                    i.putExtra("title", date);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            }
        });

        // Returning true consumes the long press, so no item click fires after it. It only posts
        // the gallery-choose event.
        holder.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 消息通知
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO));
                return true;
            }
        });

        // Toggles the whole day. Unchecking removes every path of the day; checking adds every
        // path, which can duplicate photos already picked one by one. updateTitle then
        // deduplicates, so selectedIds again holds each path at most once.
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedAll.contains(date)) {
                    selectedAll.remove(date);
                    holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);

                    // The raw cast treats each element of images as a LocalPhotoInfo; any other
                    // element type throws ClassCastException.
                    for (LocalPhotoInfo photoInfo : (Iterable<LocalPhotoInfo>) (Iterable) images) {
                        selectedIds.remove(photoInfo.path);
                    }
                }
                else {
                    selectedAll.add(date);
                    holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);

                    for (LocalPhotoInfo photoInfo : (Iterable<LocalPhotoInfo>) (Iterable) images) {
                        selectedIds.add(photoInfo.path);
                    }
                }

                imageGridViewAdapter.setSelect(selectedIds);
                updateTitle();
            }
        });

        return convertView;
    }

    /**
     * Keeps the first occurrence of each path in order and swaps in the new array. For example,
     * [a, b, a] becomes [a, b], and a size of 2 is posted for the title.
     */
    private void updateTitle() {
        // 去重
        JSONArray selectedIdsTemp = new JSONArray();
        for (int i = 0; i < selectedIds.size(); i++) {
            String id = selectedIds.getString(i);

            if (!selectedIdsTemp.contains(id)) {
                selectedIdsTemp.add(id);
            }
        }

        // The field now points to a new array, so any holder of the previous reference keeps the
        // old list.
        selectedIds = selectedIdsTemp;

        MessageEvent msg = new MessageEvent(Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE);
        JSONObject data = new JSONObject();
        data.put("size", selectedIds.size());
        msg.setObject(data);

        // 消息通知
        EventBus.getDefault().post(msg);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    static final class ViewHolder {
        @BindView(R.id.btn_select)
        ImageButton btnSelect;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.gridview)
        GridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turning selection off drops both selectedAll and selectedIds. Turning it on keeps any
     * existing selection. Either way the list is redrawn.
     */
    public void setSelect(boolean select) {
        this.isSelect = select;

        if (!isSelect) {
            selectedAll = new JSONArray();
            selectedIds = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    /**
     * The array is stored and reaches the nested grids on their next bind, which the refresh
     * triggers.
     */
    public void setChoosedPhotos(JSONArray choosedPhotos) {
        this.choosedPhotos = choosedPhotos;
        this.notifyDataSetChanged();
    }
}
