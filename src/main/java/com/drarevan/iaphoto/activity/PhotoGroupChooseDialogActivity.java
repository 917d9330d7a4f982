/*
 * Shows a landscape dialog-style screen where the user picks a gallery from a list, then a group
 * from a grid, and reports the choice through EventBus. initView attaches both adapters and then
 * starts loadAllGallery. The first gallery response selects entry 0 and calls loadAllGroup for it.
 * Tapping a list row reloads the grid for that gallery. Tapping a grid cell posts gid,
 * galleryName, groupId and groupName, then closes. The gid and galleryName fields, set by either
 * path, are what the grid click sends, so they must change together with each group load.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySimpleListViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoGroupSimpleGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoGroupModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PhotoGroupChooseDialogActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.loading_listview)
    View loadingListView;

    private PhotoGallerySimpleListViewAdapter listViewAdapter;
    private PhotoGroupSimpleGridViewAdapter gridViewAdapter;

    /**
     * Backing arrays for the two adapters. Each load replaces the field with a new array and hands
     * it to setData, so the click handlers index the same data the views show.
     */
    private JSONArray dataArrListView = new JSONArray();
    private JSONArray dataArrGridView = new JSONArray();

    private MyPhotoGalleryModel galleryModel;
    /**
     * Selected gallery id and name. They stay 0 and empty until the first gallery load or a list
     * click sets them, and they travel with the group choice.
     */
    private long gid = 0;
    private String galleryName = "";
    /**
     * Set only by a grid click, just before the event is posted.
     */
    private long groupId = 0;
    private String groupName = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * No intent extras are read; all data comes from the network loads started in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_group_choose_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        listViewAdapter = new PhotoGallerySimpleListViewAdapter(mContext, dataArrListView);
        listView.setAdapter(listViewAdapter);

        gridViewAdapter = new PhotoGroupSimpleGridViewAdapter(mContext, dataArrGridView);
        gridView.setAdapter(gridViewAdapter);

        // The adapters must exist before loading, because the response callbacks call setData on
        // them.
        loadAllGallery();
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();

        // Called right after super.finish so that the slide-up exit applies to this close.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    /**
     * 加载所有画廊
     */
    private void loadAllGallery() {
        HashMap<String, Object> params = new HashMap<>();

        // 加载中
        loadingListView.setVisibility(View.VISIBLE);

        // 获取我的所有画廊列表
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_LIST, true, params, new Block(){
            // This block only hides the loading indicator in its plain callback; the next block
            // handles the parsed JSON.
            @Override
            public void callback() {
                super.callback();

                // 隐藏加载中
                loadingListView.setVisibility(View.GONE);

            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    // Expects data.phLibList; a missing key throws, and the exception is only
                    // logged.
                    JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("phLibList");

                    dataArrListView =  new JSONArray();

                    if (arr.size() > 0) {
                        for (Object obj : arr) {
                            dataArrListView.add(obj);
                        }

                        // galleryModel is set only here and only once, so later reloads keep the
                        // current selection. For example, a first response of [A, B] selects A and
                        // loads A's groups.
                        if (galleryModel == null) {
                            galleryModel = new MyPhotoGalleryModel(arr.getJSONObject(0));

                            loadAllGroup(galleryModel.gid);

                            gid = galleryModel.gid;
                            galleryName = galleryModel.name;
                        }
                    }

                    // Runs even when the array is empty, which clears the list.
                    listViewAdapter.setData(dataArrListView);

                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }

            }
        }, null, null);
    }

    /**
     * 加载指定ID画廊的所有相册
     *
     * @param galleryId
     */
    private void loadAllGroup(long galleryId) {
        HashMap<String, Object> params = new HashMap<>();
        // phLibId picks which gallery's groups the server returns.
        params.put("phLibId", galleryId);

        // 获取画廊下的所有相册列表
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_GROUP_LIST, true, params, null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                JSONArray arr = null;
                try {
                    arr = jsonObject.getJSONObject("data").getJSONArray("phGrpList");

                    dataArrGridView =  new JSONArray();

                    if (arr.size() > 0) {
                        for (Object obj: arr) {
                            dataArrGridView.add(obj);
                        }

                        gridViewAdapter.setData(dataArrGridView);
                    }

                    // Also runs when the result is empty, so the previous gallery's groups are
                    // cleared from the grid.
                    gridViewAdapter.setData(dataArrGridView);
                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }

            }
        }, null, null);
    }

    /**
     * 列表点击
     *
     * @param activePosition
     */
    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int activePosition) {
        // 如果选择相同，不处理
        if (listViewAdapter.activePosition == activePosition) {
            // Tapping the already selected row skips a needless reload.
            return;
        }

        // 设置选中的画廊
        listViewAdapter.activePosition = activePosition;
        // Redraws so the adapter can mark the new active row.
        listViewAdapter.notifyDataSetChanged();

        // 加载画廊下的相册
        MyPhotoGalleryModel gallery = new MyPhotoGalleryModel(dataArrListView.getJSONObject(activePosition));
        // The gallery comes from the array the adapter shows, so the position maps straight to its
        // entry.
        loadAllGroup(gallery.gid);

        gid = gallery.gid;
        galleryName = gallery.name;
    }

    /**
     * 宫格点击
     *
     * @param position
     */
    @OnItemClick(R.id.gridview)
    void gridViewOnItemClick(int position) {
        // The position indexes dataArrGridView, which matches the grid adapter's data after each
        // load.
        PhotoGroupModel group = new PhotoGroupModel(dataArrGridView.getJSONObject(position));

        groupId = group.groupId;
        groupName = group.name;

        try {
            // The payload carries all four selection values. If no gallery has loaded yet, gid and
            // galleryName are still 0 and empty.
            MessageEvent event = new MessageEvent(Constant.MSG_EVENT_ALBUM_EMAKE_CHOOSE_PHOTO_GROUP);

            JSONObject object = new JSONObject();
            object.put("gid", gid);
            object.put("galleryName", galleryName);
            object.put("groupId", groupId);
            object.put("groupName", groupName);

            event.setObject(object);

            EventBus.getDefault().post(event);

            // finish is posted to the current looper rather than called directly, so it runs after
            // this click handling returns.
            new Handler().post(new Runnable(){
                public void run(){
                    finish();
                }
            });
        }
        catch (Exception e) {
            Logger.d(e.getMessage());
        }

    }

    /**
     * Tapping the backdrop closes the screen without posting any event.
     */
    @OnClick(R.id.layer)
    void layerOnClick() {
        finish();
    }

}
