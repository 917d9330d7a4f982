/*
 * Shows a list of photo groups, one row per JSON object in dataArr, each row holding a grid of
 * that group's photos that are fetched from the server one page at a time. getView wraps the row
 * in a PhotoGroupModel, wires the row's buttons and grid, and calls loadImages when the group's
 * images are not yet loaded. The response goes to setImages, which appends the page to the
 * matching row and redraws, so the next getView shows it. Selection state in selectedAll,
 * selectedIds and selectedCanNotBeRemoved is shared by all rows; grid taps and the group select
 * button change it, and updateTitle removes duplicates and posts the counts over EventBus.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.drarevan.iaphoto.activity.PhotoDetailActivity;
import com.drarevan.iaphoto.activity.PhotoDetailPublicActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.PhotoGroupModel;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoGroupListViewAdapter extends BaseAdapter {

    /**
     * Rows shown by the list; setData and removeImage replace the array, while setImages changes
     * rows inside it.
     */
    private JSONArray dataArr = new JSONArray();
    private LayoutInflater mInflater;
    /**
     * Library id, sent as phLibId in page requests and as "gid" in the upload and menu payloads.
     */
    public long gid = 0;
    public String galleryName = "";
    private Context mContext;
    public boolean isSelect = false;
    public boolean isOwner = false;
    /**
     * Group ids whose select button is checked; getView uses it to pick the checked or unchecked
     * icon.
     */
    public JSONArray selectedAll = new JSONArray();
    /**
     * photoGroupId values of the selected photos; it can hold duplicates until updateTitle
     * rebuilds it.
     */
    public JSONArray selectedIds = new JSONArray();
    /**
     * Ids of selected photos whose canRemove is false; each id is added at most once.
     */
    public JSONArray selectedCanNotBeRemoved = new JSONArray();
    /**
     * 1 opens PhotoDetailActivity on a photo tap, and any other value opens
     * PhotoDetailPublicActivity.
     */
    public int detailType = 1;
    /**
     * When non-empty, joined with commas and sent as tagIds so page requests are filtered by tag.
     */
    public JSONArray tagSelected = new JSONArray();
    /**
     * Used both as the page size of each request and as the number of photos a folded row shows.
     */
    private int pageSize = 20;
    /**
     * Keys "is_fold_<position>" are true while a row is collapsed, and keys
     * "render_<position>_<page>" mark pages already requested; both are keyed by row position.
     */
    public JSONObject renderObj = new JSONObject();

    public PhotoGroupListViewAdapter(Context context, JSONArray dataArr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = dataArr;
    }

    /**
     * Only the rows are replaced; renderObj keeps its flags.
     */
    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int i) {
        return this.dataArr != null ? this.dataArr.getJSONObject(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the lookups run only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.listview_photo_gallery_detail_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Built anew from the row on each bind; the listeners below capture this model, so they
        // see the row as it was at bind time.
        final PhotoGroupModel model = new PhotoGroupModel(this.dataArr.getJSONObject(position));
        // For example, position 3 gives "is_fold_3".
        final String isFoldKey = String.format("is_fold_%d", position);
        // Reset first because a recycled row still shows the icon and visibility of the row it
        // held before.
        holder.btnSelect.setVisibility(View.GONE);
        holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        holder.btnMore.setVisibility(View.GONE);

        holder.txtName.setText(String.format("%s(%d)", model.name, model.count));

        if (this.selectedAll.contains(model.groupId)) {
            holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
        }

        // Select mode hides the more button, but the owner check below runs afterwards, so an
        // owner still sees it in select mode.
        if (this.isSelect) {
            holder.btnSelect.setVisibility(View.VISIBLE);
            holder.btnMore.setVisibility(View.GONE);
        }

        if (this.isOwner) {
            holder.btnMore.setVisibility(View.VISIBLE);
        }

        // Each bind makes a fresh grid adapter that starts empty; its data is set further down.
        ImageGridViewAdapter gridViewAdapter = new ImageGridViewAdapter(this.mContext, new JSONArray());
        // The assignment copies isSelect into the grid adapter, and the branch then tests that
        // copied value.
        if (gridViewAdapter.isSelect = this.isSelect) {
            gridViewAdapter.setSelect(this.selectedIds);
        }
        holder.gridView.setAdapter(gridViewAdapter);

        // In select mode a tap toggles the photo's id in the selection; otherwise it opens the
        // detail screen with the group's loaded photos and paging state. The index i also matches
        // model.images when folded, since a folded grid shows the first pageSize items of that
        // list.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PhotoModel photoModel = new PhotoModel(model.images.getJSONObject(i));
                if (isSelect) {
                    if (selectedIds.contains(photoModel.photoGroupId)) {
                        // Removing a photo also drops it from the cannot-remove list, so the two
                        // counts stay in step.
                        selectedIds.remove(photoModel.photoGroupId);
                        selectedCanNotBeRemoved.remove(photoModel.photoGroupId);
                    } else {
                        selectedIds.add(photoModel.photoGroupId);
                        // Photos that cannot be removed are recorded once, however many times they
                        // are selected.
                        if (!photoModel.canRemove && !selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                            selectedCanNotBeRemoved.add(photoModel.photoGroupId);
                        }
                    }
                    // Redraws the checkmarks, then updateTitle removes duplicates and posts the
                    // new counts.
                    gridViewAdapter.setSelect(selectedIds);
                    updateTitle();
                } else {
                    Intent intent;
                    if (detailType == 1) {
                        intent = new Intent(mContext, PhotoDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, PhotoDetailPublicActivity.class);
                    }
                    intent.putExtra("dataList", model.images.toJSONString());
                    intent.putExtra("photoModel", photoModel);
                    // Passes the next page index and the request params so the detail screen can
                    // go on paging from where this row stopped.
                    intent.putExtra("pageIndex", model.pageIndex);
                    intent.putExtra("pageSize", pageSize);
                    intent.putExtra("total", model.total);
                    intent.putExtra("hasNextPage", model.hasNextPage);
                    intent.putExtra("listDataParams", model.params);
                    // Lets startActivity work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
                EventBus.getDefault().post(msgEvent);
                // Returning true consumes the long press, so the tap listener is not also called.
                return true;
            }
        });

        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickMore(view, model);
            }
        });

        // The empty panel is hidden first and shown again below only once loading has finished
        // with no photos.
        holder.layoutNoImages.setVisibility(View.GONE);
        if (!model.imagesLoaded) {
            holder.loading.setVisibility(View.VISIBLE);
            // loadImages returns at once if this page was already requested, so repeated binds
            // during a request send only one.
            loadImages(model, position);
        } else {
            holder.loading.setVisibility(View.GONE);
        }
        if (model.imagesLoaded && model.images.size() == 0) {
            holder.layoutNoImages.setVisibility(View.VISIBLE);
        }

        // For example, with pageSize 20 and 45 loaded photos, a folded row shows only the first
        // 20.
        if (this.renderObj.getBooleanValue(isFoldKey) && model.images.size() > pageSize) {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < pageSize; i++) {
                arr.add(model.images.get(i));
            }
            gridViewAdapter.setData(arr);
        } else {
            gridViewAdapter.setData(model.images);
        }

        // The footer label also acts as state: the click handler below reads it to choose between
        // expand and collapse.
        if (model.hasNextPage) {
            // With more pages on the server the footer always offers "展开", and clicking it fetches
            // the next page.
            holder.txtDropdown.setText("展开");
            holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
            holder.layoutFooter.setVisibility(View.VISIBLE);
        } else if (model.images.size() > pageSize) {
            holder.layoutFooter.setVisibility(View.VISIBLE);
            if (this.renderObj.getBooleanValue(isFoldKey)) {
                holder.txtDropdown.setText("展开");
                holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
            } else {
                holder.txtDropdown.setText("收起");
                holder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_fold);
            }
        } else {
            // pageSize photos or fewer with no more pages leave nothing to fold, so the footer is
            // hidden.
            holder.layoutFooter.setVisibility(View.GONE);
        }

        final ViewHolder finalHolder = holder;
        holder.layoutFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the label on screen, so it must use exactly the strings set above.
                if (StringUtils.equals(finalHolder.txtDropdown.getText().toString(), "展开")) {
                    if (model.hasNextPage) {
                        finalHolder.loading.setVisibility(View.VISIBLE);
                        finalHolder.layoutFooter.setVisibility(View.GONE);
                        // setImages appends the new page and redraws, which binds this row again
                        // with the footer restored.
                        loadImages(model, position);
                    } else {
                        // No more pages to fetch, so expanding just shows all photos that are
                        // already loaded.
                        gridViewAdapter.setData(model.images);
                        finalHolder.txtDropdown.setText("收起");
                        finalHolder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_fold);
                    }
                    // Stored so the row stays expanded when it is bound again.
                    renderObj.put(isFoldKey, false);
                } else {
                    // Collapsing keeps the first pageSize photos; this label only appears when the
                    // row holds more than pageSize.
                    JSONArray arr = new JSONArray();
                    for(int i = 0;i < pageSize;i++) {
                        arr.add(model.images.get(i));
                    }
                    gridViewAdapter.setData(arr);
                    finalHolder.txtDropdown.setText("展开");
                    finalHolder.imgDropdown.setImageResource(R.mipmap.icon_dropdown_open);
                    renderObj.put(isFoldKey, true);
                }
            }
        });

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells the listener which library and which group the upload is for.
                JSONObject object = new JSONObject();
                object.put("gid", gid);
                object.put("targetId", model.groupId);
                MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD);
                msgEvent.setObject(object);
                EventBus.getDefault().post(msgEvent);
            }
        });

        // Toggles the whole group; only the photos already loaded into model.images are added or
        // removed.
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedAll.contains(model.groupId)) {
                    selectedAll.remove(model.groupId);
                    finalHolder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
                    for (Object obj : model.images) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) obj);
                        selectedIds.remove(photoModel.photoGroupId);
                        selectedCanNotBeRemoved.remove(photoModel.photoGroupId);
                    }
                } else {
                    selectedAll.add(model.groupId);
                    finalHolder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
                    for (Object obj : model.images) {
                        PhotoModel photoModel = new PhotoModel((JSONObject) obj);
                        // May add ids already present from single taps; updateTitle removes the
                        // duplicates.
                        selectedIds.add(photoModel.photoGroupId);
                        if (!photoModel.canRemove && !selectedCanNotBeRemoved.contains(photoModel.photoGroupId)) {
                            selectedCanNotBeRemoved.add(photoModel.photoGroupId);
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
     * Passes the button's position in the window and its size, so the menu dialog can be placed
     * next to it. Upload is always offered, remove and edit only when canModify is set, and the
     * e-album action only when the group has loaded photos. The actions and the group payload go
     * to PhotoMenuDialogActivity under "data".
     */
    private void handleClickMore(final View view, PhotoGroupModel model) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        ActionMenuModel actionMenu = new ActionMenuModel();
        actionMenu.x = location[0];
        actionMenu.y = location[1];
        actionMenu.width = view.getWidth();
        actionMenu.height = view.getHeight();

        JSONObject object = new JSONObject();
        object.put("gid", this.gid);
        object.put("galleryName", this.galleryName);
        object.put("targetId", model.groupId);
        object.put("name", model.name);
        object.put("source", "group");
        actionMenu.setObject(object);

        actionMenu.addAction(R.mipmap.icon_menu_upload, "上传照片到这里", Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD);
        if (model.canModify) {
            actionMenu.addAction(R.mipmap.icon_menu_remove, "移除此分组", Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE);
            actionMenu.addAction(R.mipmap.icon_menu_edit, "编辑", Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT);
        }
        if (model.images.size() > 0) {
            actionMenu.addAction(R.mipmap.icon_menu_ealbum, "生成电子相册", Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_MAKE_E_ALBUM);
        }
        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenu);
    }

    /**
     * Drops the photo whose phGrpPhotoId matches from every group and lowers imgCount by the
     * number of images dropped. Rows without an images array get an empty one.
     */
    public void removeImage(long photoId) {
        JSONArray data = new JSONArray();
        // The unchecked cast requires every row to be a JSONObject; any other element throws when
        // it is reached.
        for (JSONObject row : (Iterable<JSONObject>) (Iterable) this.dataArr) {
            JSONArray images = new JSONArray();
            int removed = 0;
            if (row.get("images") != null) {
                for (Object imgObj : row.getJSONArray("images")) {
                    if (photoId != ((JSONObject) imgObj).getLongValue("phGrpPhotoId")) {
                        images.add(imgObj);
                    } else {
                        removed++;
                    }
                }
            }
            // The same row objects are changed in place and then collected into the new array.
            row.put("images", images);
            // For example, imgCount 10 with one matching photo becomes 9.
            row.put("imgCount", row.getIntValue("imgCount") - removed);
            data.add(row);
        }
        this.dataArr = data;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the generated
     * binding class for this holder.
     */
    static final class ViewHolder {
        @BindView(R.id.btn_select)
        ImageButton btnSelect;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.btn_more)
        ImageButton btnMore;
        @BindView(R.id.gridview)
        GridView gridView;
        @BindView(R.id.loading)
        RelativeLayout loading;
        @BindView(R.id.layout_footer)
        RelativeLayout layoutFooter;
        @BindView(R.id.txt_dropdown)
        TextView txtDropdown;
        @BindView(R.id.img_dropdown)
        ImageView imgDropdown;
        @BindView(R.id.layout_no_images)
        LinearLayout layoutNoImages;
        @BindView(R.id.btn_add)
        Button btnAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rebuilds selectedIds without duplicates, keeping the order of first appearance, then posts
     * the selected count and the cannot-remove count.
     */
    private void updateTitle() {
        JSONArray selectedIds = new JSONArray();
        for (int i = 0; i < this.selectedIds.size(); i++) {
            // Each id is read as a long before comparing, so the same number stored as Integer and
            // as Long counts once.
            long id = this.selectedIds.getLongValue(i);
            if (!selectedIds.contains(id)) {
                selectedIds.add(id);
            }
        }
        // The field now points at a new array; grid adapters get it on their next setSelect call.
        this.selectedIds = selectedIds;
        MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE);
        JSONObject object = new JSONObject();
        object.put("size", this.selectedIds.size());
        object.put("canNotBeRemovedSize", this.selectedCanNotBeRemoved.size());
        msgEvent.setObject(object);
        EventBus.getDefault().post(msgEvent);
    }

    private void loadImages(final PhotoGroupModel model, int position) {
        // A page index below 1, such as 0 for a group not loaded yet, is treated as page 1.
        int pageIndex = model.pageIndex < 1 ? 1 : model.pageIndex;

        // Marked before the request goes out, so binds during the request do not send it again.
        // For example, position 2 page 1 gives "render_2_1". The flag is cleared when the response
        // cannot be read, so a later bind can request that page again.
        final String renderKey = String.format("render_%d_%d", position, pageIndex);
        if (renderObj.getBooleanValue(renderKey)) {
            return;
        }
        renderObj.put(renderKey, true);

        final HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", this.gid);
        params.put("phGrpId", model.groupId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (tagSelected.size() > 0) {
            params.put("tagIds", HelperUtils.arrayJoin(tagSelected, ","));
        }
        // Final copy so the callback can read the page index that was requested.
        final int fpageIndex = pageIndex;
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject responseObj) {
                super.callbackWithJSONObject(responseObj);
                try {
                    // Expects data.photoPage holding list, total and hasNextPage; a missing object
                    // throws and lands in the catch.
                    JSONObject pageObj = responseObj.getJSONObject("data").getJSONObject("photoPage");
                    setImages(model.groupId, pageObj.getJSONArray("list"), fpageIndex, pageObj.getIntValue("total"), pageObj.getBoolean("hasNextPage"), params);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    // Clearing the flag lets a later bind send the request for this page again.
                    renderObj.remove(renderKey);
                }
            }
        }, null, null);
    }

    /**
     * Appends a fetched page to the first row whose phGrpId equals groupId and stores the next
     * page index as pageIndex + 1. For example, page 1 returning 20 photos leaves 20 images and
     * pageIndex 2. The row is found by group id rather than position; if no row matches, nothing
     * changes.
     */
    private void setImages(long groupId, JSONArray dataList, int pageIndex, int total, boolean hasNextPage, HashMap<String, Object> params) {
        int i = 0;
        for (JSONObject row : (Iterable<JSONObject>) (Iterable) this.dataArr) {
            if (row.getLongValue("phGrpId") == groupId) {
                JSONArray images = row.get("images") != null ? row.getJSONArray("images") : new JSONArray();
                images.addAll(dataList);
                row.put("images", images);
                row.put("imagesLoaded", true);
                // getView builds its model from this row, so the next loadImages asks for the
                // following page.
                row.put("pageIndex", pageIndex + 1);
                row.put("total", total);
                row.put("hasNextPage", hasNextPage);
                // Saved so the detail screen gets the same filters when it asks for further pages.
                row.put("params", params);
                this.dataArr.set(i, row);
                notifyDataSetChanged();
                break;
            }
            i++;
        }
    }

    /**
     * Leaving select mode clears all three selection arrays; entering it keeps them. The redraw
     * updates the select buttons and grids in every row.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (!this.isSelect) {
            this.selectedAll = new JSONArray();
            this.selectedIds = new JSONArray();
            this.selectedCanNotBeRemoved = new JSONArray();
        }
        notifyDataSetChanged();
    }
}
