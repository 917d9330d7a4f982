/*
 * Feeds a list in which each row is one date group of photos: a header with the date name and
 * count, an optional select-all button, an optional sort button, and a grid of that date's images
 * fetched page by page. getView makes a fresh grid adapter on every bind and wires its clicks for
 * opening detail, choosing a photo for a target, toggling selection, folding, and loading more.
 * loadImages sends a page request, and setImages merges the reply into the matching dataArr entry,
 * then refreshes once no requests remain. Selection lives in public JSONArrays shared with
 * callers, and selection counts go out through EventBus.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.activity2.PhotoDetailActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.PhotoDateModel;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 按日期列表适配器
 */
public class PhotoDateListViewAdapter extends BaseAdapter {

    /**
     * Sent as phLibId in every photo-list request.
     */
    public long gid = 0;
    /**
     * Sent as phVipId only when above zero.
     */
    public long uid = 0;
    /**
     * Sent as phGrpId when above zero; any non-zero value also hides the sort button.
     */
    public long groupId = 0;
    /**
     * Compared with UPLOAD_TIME and SHOT_TIME to pick the header label, and sent unchanged as
     * sortType.
     */
    public String sortType = "";
    /**
     * setSelect sets this and clears all selections when it turns false; while true, the
     * select-all buttons show and the grids show selection.
     */
    public boolean isSelect = false;
    /**
     * When true and choosingForTargetBlock is set, a grid tap hands the photo to that block
     * instead of opening detail; the sort button is also hidden.
     */
    public boolean choosingForTarget = false;
    /**
     * Dates whose select-all button is checked.
     */
    public JSONArray selectedAll = new JSONArray();
    /**
     * photoGroupId values of the selected photos; updateTitle replaces this array with a new
     * de-duplicated one, so a reference taken earlier stops tracking it.
     */
    public JSONArray selectedIds = new JSONArray();
    /**
     * Selected ids whose photo has canRemove false; updateTitle reports its size next to the
     * selection size.
     */
    public JSONArray selectedCanNotBeRemoved = new JSONArray();
    /**
     * Holds two kinds of flag keyed by row position: render_<row>_<page> marks a page already
     * requested, and is_fold_<row> marks a row collapsed to pageSize images.
     */
    public JSONObject renderObj = new JSONObject();//控制图片懒加载，防止滚动重复加载
    public Block choosingForTargetBlock;

    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();
    /**
     * Used both as the request page size and as the number of images a folded row shows.
     */
    private int pageSize = 12;
    /**
     * Incremented for each request sent and decremented when it ends, successfully or not; the
     * list refreshes only when this reaches zero.
     */
    private int reqCount = 0;//请求数
    /**
     * Handed to each row's grid adapter to mark photos already chosen.
     */
    private JSONArray choosedPhotos = new JSONArray();

    public PhotoDateListViewAdapter(Context context, JSONArray arr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = arr;
    }

    /**
     * Replaces the rows but keeps renderObj, so a position whose page was already requested is not
     * requested again.
     */
    public void setData(JSONArray arr) {
        dataArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int i) {
        if (dataArr != null) return dataArr.getJSONObject(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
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

        // A recycled row keeps its holder as the tag, so every view property below is reset on
        // each bind instead of trusting the previous row's state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_date, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebuilt from the current dataArr entry on each bind, so values setImages writes into
        // that entry appear after the next refresh.
        PhotoDateModel model = new PhotoDateModel(dataArr.getJSONObject(position));

        // For position 3 the key is is_fold_3.
        String isFoldKey = String.format("is_fold_%d", position);

        holder.btnSort.setVisibility(View.GONE);
        // Only the first row shows the sort button, and only outside target choosing and group
        // views.
        if (position == 0 && !choosingForTarget && groupId == 0) {
            holder.btnSort.setVisibility(View.VISIBLE);
        }

        // Any other sortType leaves the label with whatever text the view already had.
        if (StringUtils.equals(sortType, "UPLOAD_TIME")) {
            holder.txtSort.setText("按导入时间");
        } else if (StringUtils.equals(sortType, "SHOT_TIME")) {
            holder.txtSort.setText("按拍摄时间");
        }

        // A dateName A with imgCount 30 shows A（30）.
        holder.txtDate.setText(String.format("%s（%d）", model.dateName, model.imgCount));
        holder.btnSelect.setVisibility(View.GONE);
        // The icon is reset to unchecked first because a recycled row may still show another
        // date's checked icon.
        holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        if (selectedAll.contains(model.date)) {
            holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
        }
        if (isSelect) {
            holder.btnSelect.setVisibility(View.VISIBLE);
        }

        //图片gridview
        ImageGridViewAdapter gridViewAdapter = new ImageGridViewAdapter(mContext, new JSONArray());
        // The listeners below close over this bind's own grid adapter and model.
        gridViewAdapter.isSelect = isSelect;
        gridViewAdapter.choosingForTarget = choosingForTarget;
        gridViewAdapter.setChoosedPhotos(choosedPhotos);
        if (isSelect) {
            gridViewAdapter.setSelect(selectedIds);
        }
        // Receives a PhotoModel from the grid adapter; in choosing mode it opens detail with
        // choosingForTarget set, otherwise it toggles the photo's photoGroupId and then redraws
        // the grid and posts updated counts.
        gridViewAdapter.blockSelect = new Block() {
            @Override
            public void callbackWithObject(Object obj) {
                super.callbackWithObject(obj);
                PhotoModel photoModel = (PhotoModel) obj;

                if (choosingForTarget) {
                    // Detail gets the row's loaded images, paging state and the request params
                    // last used for this date.
                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                    intent.putExtra("dataList", model.images.toJSONString());
                    intent.putExtra("photoModel", photoModel);
                    intent.putExtra("pageIndex", model.pageIndex);
                    intent.putExtra("pageSize", pageSize);
                    intent.putExtra("total", model.total);
                    intent.putExtra("hasNextPage", model.hasNextPage);
                    intent.putExtra("listDataParams", model.params);
                    intent.putExtra("title", model.dateName);
                    intent.putExtra("choosingForTarget", choosingForTarget);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Deselecting removes the id from selectedCanNotBeRemoved too, so that array
                    // stays a subset of selectedIds.
                    if (selectedIds.contains(photoModel.photoGroupId)) {
                        selectedIds.remove(photoModel.photoGroupId);
                        selectedCanNotBeRemoved.remove(photoModel.photoGroupId);
                    } else {
                        selectedIds.add(photoModel.photoGroupId);
                        // Only photos with canRemove false are tracked, each at most once.
                        if (!photoModel.canRemove) {
                            if (!selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                                selectedCanNotBeRemoved.add(photoModel.photoGroupId);
                            }
                        }
                    }
                    gridViewAdapter.setSelect(selectedIds);
                    updateTitle();
                }
            }
        };
        holder.gridView.setAdapter(gridViewAdapter);
        holder.gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes model.images directly, which matches because a folded grid shows the
                // first pageSize images in the same order.
                PhotoModel photoModel = new PhotoModel(model.images.getJSONObject(pos));
                // Without a block, choosing mode falls back to opening detail like a normal tap.
                if (choosingForTarget && choosingForTargetBlock != null) {
                    JSONObject obj = new JSONObject();
                    JSONObject photo = new JSONObject();
                    int[] location = new int[2];
                    // The tapped cell's window position is sent as locationX and locationY, next
                    // to a photo object of type cloud.
                    view.getLocationInWindow(location);
                    photo.put("type", "cloud");
                    photo.put("photoId", photoModel.photoId);
                    photo.put("photoUrl", photoModel.photoUrl);

                    obj.put("locationX", location[0]);
                    obj.put("locationY", location[1]);
                    obj.put("photo", photo);
                    choosingForTargetBlock.callbackWithJSONObject(obj);
                    gridViewAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                    intent.putExtra("dataList", model.images.toJSONString());
                    intent.putExtra("photoModel", photoModel);
                    intent.putExtra("pageIndex", model.pageIndex);
                    intent.putExtra("pageSize", pageSize);
                    intent.putExtra("total", model.total);
                    intent.putExtra("hasNextPage", model.hasNextPage);
                    intent.putExtra("listDataParams", model.params);
                    intent.putExtra("title", model.dateName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.gridView.setOnItemLongClickListener(new GridView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A long press only posts the choose-photo event; returning true consumes it so no
                // item click follows.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO));
                return true;
            }
        });

        // An unloaded row shows the spinner and requests its first page through post, which runs
        // the request after getView returns.
        if (!model.imagesLoaded) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.layoutFooter.post(new Runnable() {
                @Override
                public void run() {
                    loadImages(model, position);
                }
            });
        } else {
            holder.loading.setVisibility(View.GONE);
        }

        // A folded row holding more than pageSize images shows only the first pageSize: 30 images
        // with pageSize 12 shows 12.
        if (renderObj.getBooleanValue(isFoldKey) && model.images.size() > pageSize) {
            JSONArray tempArr = new JSONArray();
            for (int i = 0; i < pageSize; i++) {
                tempArr.add(model.images.get(i));
            }
            gridViewAdapter.setData(tempArr);
        } else {
            gridViewAdapter.setData(model.images);
        }
        // More pages on the server show load more; otherwise a row with more than pageSize images
        // toggles between load more when folded and collapse when open; otherwise the footer stays
        // hidden.
        holder.layoutFooter.setVisibility(View.GONE);
        if (model.hasNextPage) {
            holder.txtDropdown.setText("加载更多");
            holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
            holder.layoutFooter.setVisibility(View.VISIBLE);
        } else if (model.images.size() > pageSize) {
            holder.layoutFooter.setVisibility(View.VISIBLE);
            if (renderObj.getBooleanValue(isFoldKey)) {
                holder.txtDropdown.setText("加载更多");
                holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
            } else {
                holder.txtDropdown.setText("收起");
                holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_fold);
            }
        }

        //点击加载更多
        final ViewHolder tempHolder = holder;
        holder.layoutFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current footer text decides whether a click expands or collapses.
                if (StringUtils.equals(tempHolder.txtDropdown.getText().toString(), "加载更多")) {
                    // With server pages left, it hides the footer, shows the spinner and fetches
                    // the next page; otherwise it only unfolds to all loaded images.
                    if (model.hasNextPage) { //加载更多
                        tempHolder.loading.setVisibility(View.VISIBLE);
                        tempHolder.layoutFooter.setVisibility(View.GONE);
                        holder.layoutFooter.post(new Runnable() {
                            @Override
                            public void run() {
                                loadImages(model, position);
                            }
                        });
                    } else {
                        gridViewAdapter.setData(model.images);
                        tempHolder.txtDropdown.setText("收起");
                        tempHolder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_fold);
                    }
                    // Either branch marks the row unfolded, so the next bind shows every image.
                    renderObj.put(isFoldKey, false);
                } else {
                    // Collapses back to the first pageSize images and marks the row folded.
                    JSONArray tempArr = new JSONArray();
                    for (int i = 0; i < pageSize; i++) {
                        tempArr.add(model.images.get(i));
                    }
                    gridViewAdapter.setData(tempArr);
                    tempHolder.txtDropdown.setText("加载更多");
                    tempHolder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
                    renderObj.put(isFoldKey, true);
                }
            }
        });

        holder.btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickSort(v);
            }
        });

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on images already loaded for this date; pages fetched later are not
                // added.
                if (selectedAll.contains(model.date)) {
                    selectedAll.remove(model.date);
                    tempHolder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);

                    //取消选择
                    for (Object object : model.images) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) object);
                        selectedIds.remove(photoModel.photoGroupId);
                        selectedCanNotBeRemoved.remove(photoModel.photoGroupId);
                    }
                } else { //全选
                    selectedAll.add(model.date);
                    tempHolder.btnSelect.setImageResource(R.mipmap.icon_checked_o);

                    for (Object object : model.images) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) object);
                        // Ids are added here without a duplicate check; updateTitle removes
                        // duplicates afterwards.
                        selectedIds.add(photoModel.photoGroupId);
                        if (!photoModel.canRemove) {
                            if (!selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                                selectedCanNotBeRemoved.add(photoModel.photoGroupId);
                            }
                        }
                    }
                }
                gridViewAdapter.setSelect(selectedIds);
                updateTitle();
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills each annotated field with the view of that id found in the row.
     */
    static final class ViewHolder {
        @BindView(R.id.btn_select)
        ImageButton btnSelect;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.btn_sort)
        LinearLayout btnSort;
        @BindView(R.id.txt_sort)
        TextView txtSort;
        @BindView(R.id.loading)
        RelativeLayout loading;
        @BindView(R.id.gridview)
        GridView gridView;
        @BindView(R.id.layout_footer)
        RelativeLayout layoutFooter;
        @BindView(R.id.txt_dropdown)
        TextView txtDropdown;
        @BindView(R.id.img_dropdown)
        ImageView imgDropdown;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void loadImages(PhotoDateModel model, int index) {
        // A pageIndex below 1 is treated as 1: row 2 with pageIndex 0 uses key render_2_1 and
        // requests page 1.
        int pageIndex = model.pageIndex < 1 ? 1 : model.pageIndex;
        final String renderKey = String.format("render_%d_%d", index, pageIndex);
        if (renderObj.getBooleanValue(renderKey)) {
            return;
        }
        // The key is marked before the request is sent, so a second call for the same page returns
        // at once. It is cleared when the response cannot be read, so a later bind can request
        // that page again.
        renderObj.put(renderKey, true);

        // setImages stores this same map on the row, and detail later receives it as
        // listDataParams.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", gid);
        params.put("queryDate", model.date);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        if (uid > 0) {
            params.put("phVipId", uid);
        }
        if (groupId > 0) {
            params.put("phGrpId", groupId);
        }

        // Counted before sending; setImages or the catch below subtracts it again.
        reqCount++;
        final int finalPageIndex = pageIndex;
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject res) {
                super.callbackWithJSONObject(res);

                try {
                    // A reply without data.photoPage.list, or whose hasNextPage is null when
                    // unboxed, throws and ends in the catch.
                    JSONObject photoPage = res.getJSONObject("data").getJSONObject("photoPage");
                    JSONArray list = photoPage.getJSONArray("list");
                    int total = photoPage.getIntValue("total");
                    boolean hasNextPage = photoPage.getBoolean("hasNextPage");
                    //设置数据
                    setImages(model.date, list, finalPageIndex, total, hasNextPage, params);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    reqCount--;
                    renderObj.remove(renderKey);
                    // Refreshes only when this was the last open request, which rebinds the row so
                    // it can request the page again.
                    if (reqCount == 0) {
                        notifyDataSetChanged();
                    }
                }
            }
        }, null, null);
    }

    /**
     * Finds the first dataArr entry whose queryDate equals the requested date and appends the page
     * there, so the merge follows the date, not the row position.
     */
    private void setImages(String queryDate, JSONArray list, final int pageIndex, final int total, final boolean hasNextPage, HashMap<String, Object> params) {
        reqCount--;
        boolean hasData = false;
        int idx = 0;
        for (int i = 0; i < dataArr.size(); i++) {
            JSONObject obj = dataArr.getJSONObject(i);
            if (StringUtils.equals(obj.getString("queryDate"), queryDate)) {
                hasData = true;
                idx = i;
                break;
            }
        }

        if (hasData) {
            JSONObject old = dataArr.getJSONObject(idx);
            JSONArray images;
            if (old.get("images") != null) {
                images = old.getJSONArray("images");
            } else {
                images = new JSONArray();
            }
            // Pages are appended, so images grows by one page per reply; total also overwrites the
            // imgCount shown in the header.
            images.addAll(list);
            old.put("images", images);
            old.put("imagesLoaded", true);
            // Stores the next page to request: after page 1 it holds 2.
            old.put("pageIndex", pageIndex + 1);
            old.put("total", total);
            old.put("imgCount", total);
            old.put("hasNextPage", hasNextPage);
            old.put("params", params);
            dataArr.set(idx, old);
        }
        // A reply for a date no longer in dataArr still lowers reqCount but triggers no refresh.
        if (reqCount == 0 && hasData) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置照片选择状态
     */
    public void setSelect(boolean select) {
        // Leaving select mode clears selectedAll, selectedIds and selectedCanNotBeRemoved.
        isSelect = select;
        if (!isSelect) {
            selectedAll.clear();
            selectedIds.clear();
            selectedCanNotBeRemoved.clear();
        }
        // The refresh rebuilds each row's grid adapter with the new isSelect and cleared
        // selections.
        notifyDataSetChanged();
    }

    /**
     * 更新title显示
     */
    private void updateTitle() {
        // Rebuilds selectedIds without duplicates, comparing long values, so [5, 5, 7] becomes [5,
        // 7]; then posts both the selection size and the canNotBeRemoved size.
        JSONArray ids = new JSONArray();
        for (int i = 0; i < selectedIds.size(); i++) {
            long gId = selectedIds.getLongValue(i);
            if (!ids.contains(gId)) {
                ids.add(gId);
            }
        }
        selectedIds = ids;
        MessageEvent msg = new MessageEvent(Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE);
        JSONObject msgObj = new JSONObject();
        msgObj.put("size", selectedIds.size());
        msgObj.put("canNotBeRemovedSize", selectedCanNotBeRemoved.size());
        msg.setObject(msgObj);
        EventBus.getDefault().post(msg);
    }

    private void handleClickSort(View view) {
        // The menu activity receives the sort button's window position and size, plus two actions
        // whose event codes sort by shot time or by import time.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = view.getWidth();
        actionMenuModel.height = view.getHeight();
        actionMenuModel.addAction(0, "按拍摄时间排序", Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT);
        actionMenuModel.addAction(0, "按导入时间排序", Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD);
        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenuModel);
    }

    /**
     * 设置已选择的照片，交给图片gridview标识
     */
    public void setChoosedPhotos(JSONArray choosedPhotos) {
        // Stores the reference; each row's new grid adapter receives it on the refresh that
        // follows.
        this.choosedPhotos = choosedPhotos;
        notifyDataSetChanged();
    }
}
