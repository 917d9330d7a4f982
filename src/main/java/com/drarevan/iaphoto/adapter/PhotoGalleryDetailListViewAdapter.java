/*
 * Builds a list with one row per date group of photos, each row holding a date label, a select
 * button and a nested GridView of that group's photos. Selection lives in three public arrays
 * shared by all rows: dates picked as whole groups, selected photo group ids, and the selected ids
 * whose photos cannot be removed. Grid taps and the date button update these arrays, refresh the
 * row's grid adapter and post a title-update event with the counts; a long press posts an event
 * asking to enter choose mode.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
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
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.PhotoGalleryDetail;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class PhotoGalleryDetailListViewAdapter extends BaseAdapter {
    private JSONArray dataArr = new JSONArray();
    public boolean isSelect = false;

    /**
     * Dates of rows selected through their date button; getView draws the button as checked for
     * these.
     */
    public JSONArray selectedAll = new JSONArray();
    /**
     * Photo group ids of the selected photos; after a whole-date selection it can hold duplicates
     * until updateTitle rebuilds it.
     */
    public JSONArray selectedIds = new JSONArray();
    /**
     * Selected ids whose photo has canRemove false, counted in the title event.
     */
    public JSONArray selectedCanNotBeRemoved = new JSONArray();
    public Block itemClickBlock;

    private LayoutInflater mInflater;
    private Context mContext;

    public PhotoGalleryDetailListViewAdapter(Context ctx, JSONArray data) {
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        // The caller's array is kept by reference, so its later changes show on the next refresh.
        dataArr = data;
    }

    public void setData(JSONArray arr) {
        dataArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataArr != null) {
            return dataArr.getJSONObject(position);
        }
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_gallery_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind wraps the row JSON in a new PhotoGalleryDetail and creates a new grid adapter,
        // so the model and adapter captured by the listeners below belong to this bind only.
        final PhotoGalleryDetail model = new PhotoGalleryDetail(dataArr.getJSONObject(position));

        // Recycled rows keep their previous state, so the select button's visibility and icon and
        // the sort button are reset before being set for this position.
        holder.btnSelect.setVisibility(View.GONE);
        holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        holder.btnSort.setVisibility(View.GONE);

        // Only the first row offers the sort button.
        if (position == 0) {
            // 第一条
            holder.btnSort.setVisibility(View.VISIBLE);
        }

        if (selectedAll.contains(model.date)) {
            holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
        }
        if (isSelect) {
            holder.btnSelect.setVisibility(View.VISIBLE);
        }

        holder.txtDate.setText(model.date);

        // The grid is given the current select flag and the shared selectedIds.
        final ImageGridViewAdapter adapter = new ImageGridViewAdapter(mContext, model.items);
        adapter.isSelect = isSelect;
        adapter.setSelect(selectedIds);

        holder.gridView.setAdapter(adapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position here is the cell index inside this row's grid, shadowing the row
                // position.
                PhotoModel photoModel = new PhotoModel(model.items.getJSONObject(position));
                if (isSelect) {
                    // In select mode a tap toggles the photo's id; an unremovable photo is also
                    // tracked in selectedCanNotBeRemoved, and deselecting drops the id from both
                    // arrays.
                    if (selectedIds.contains(photoModel.photoGroupId)) {
                        selectedIds.remove(Long.valueOf(photoModel.photoGroupId));
                        selectedCanNotBeRemoved.remove(Long.valueOf(photoModel.photoGroupId));
                    } else {
                        selectedIds.add(Long.valueOf(photoModel.photoGroupId));
                        if (!photoModel.canRemove && !selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                            selectedCanNotBeRemoved.add(Long.valueOf(photoModel.photoGroupId));
                        }
                    }
                    adapter.setSelect(selectedIds);
                    updateTitle();
                } else {
                    // Outside select mode the tapped photo is handed to itemClickBlock.
                    if (itemClickBlock != null) {
                        itemClickBlock.callbackWithObject(photoModel);
                    }
                }
            }
        });

        holder.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO));
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the whole date: unchecking removes each photo id of the group from both
                // arrays, while checking adds every id even if already selected; e.g. ids 5 and 7
                // with 5 already chosen give [5, 5, 7], which updateTitle collapses to [5, 7],
                // size 2.
                if (selectedAll.contains(model.date)) {
                    // unchecked
                    selectedAll.remove(model.date);
                    holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);

                    for (Object item: model.items) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) item);
                        selectedIds.remove(Long.valueOf(photoModel.photoGroupId));
                        selectedCanNotBeRemoved.remove(Long.valueOf(photoModel.photoGroupId));
                    }
                } else {
                    selectedAll.add(model.date);
                    holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);

                    for (Object item: model.items) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) item);
                        selectedIds.add(Long.valueOf(photoModel.photoGroupId));
                        if (!photoModel.canRemove && !selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                            selectedCanNotBeRemoved.add(Long.valueOf(photoModel.photoGroupId));
                        }
                    }
                }
                adapter.setSelect(selectedIds);
                updateTitle();
            }
        });

        holder.btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickSort(view);
            }
        });

        return convertView;
    }

    /**
     * Rebuilds selectedIds without duplicates in first-seen order, then posts its size as "size"
     * and the unremovable count as "canNotBeRemovedSize"; selectedCanNotBeRemoved needs no pass
     * here because every add to it checks contains first.
     */
    private void updateTitle() {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < selectedIds.size(); i++) {
            long id = selectedIds.getLongValue(i);
            if (!arr.contains(id)) {
                arr.add(id);
            }
        }
        selectedIds = arr;
        MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE);
        JSONObject obj = new JSONObject();
        obj.put("size", selectedIds.size());
        obj.put("canNotBeRemovedSize", selectedCanNotBeRemoved.size());
        msgEvent.setObject(obj);
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * Opens PhotoMenuDialogActivity with the sort button's window position and size, offering sort
     * by shot time or by import time, each tied to its own event constant.
     */
    private void handleClickSort(View view) {
        // 菜单
        int[] location = new int[2];
        view.getLocationInWindow(location);
        ActionMenuModel model = new ActionMenuModel();
        model.x = location[0];
        model.y = location[1];
        model.width = view.getWidth();
        model.height = view.getHeight();

        model.addAction(0, "按拍摄时间排序", Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT);
        model.addAction(0, "按导入时间排序", Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD);

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", model);
    }

    /**
     * Leaving select mode clears selectedAll, selectedIds and selectedCanNotBeRemoved.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (!this.isSelect) {
            selectedAll = new JSONArray();
            selectedIds = new JSONArray();
            selectedCanNotBeRemoved = new JSONArray();
        }
        // Rebinds every row so select buttons and grids follow the new mode.
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        @BindView(R.id.btn_select)
        ImageButton btnSelect;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.btn_sort)
        ImageButton btnSort;
        @BindView(R.id.gridview)
        GridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
