/*
 * Shows a gallery's photos grouped by date in a ListView and reloads them from the server on
 * demand. initView builds the adapter over the shared listData array, copies gid, uid, groupId and
 * sortType into it, and then posts the first load. While registered on EventBus, from onResume
 * until onDestroy, a refresh message reloads with the current sort, and the two sort messages
 * switch sortType before reloading. Each load refills listData in place, resets the adapter's
 * renderObj and toggles the no-images layout. setSelect and getSelectedIds pass selection through
 * to the adapter.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoDateListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotosWithDateFragment extends BaseFragment
{
    /**
     * Filled by PhotosWithDateFragment_ViewBinding from the inflated layout and set back to null
     * by its unbind.
     */
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_images)
    LinearLayout layoutNoImages;

    private PhotoDateListViewAdapter listViewAdapter;
    /**
     * Sent as phLibId on every load, even when it is 0. It, uid and groupId are copied into the
     * adapter only in initView, so they must be set before the view is created, while each load
     * reads their current values.
     */
    public long gid = 0;
    /**
     * Sent as phVipId only when above 0.
     */
    public long uid = 0;
    /**
     * Sent as phGrpId only when above 0.
     */
    public long groupId = 0;
    /**
     * The adapter is built with this same array instance and is later given it again through
     * setData. Each successful load clears and refills it rather than replacing it.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Either UPLOAD_TIME or SHOT_TIME, set by the sort events. It is sent as sortType and copied
     * to the adapter after each load.
     */
    private String sortType = "UPLOAD_TIME";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_photos_with_date_v2;
    }

    @Override
    protected void initView(View view)
    {
        Logger.d("InitView " + getClass().toString());
        listViewAdapter = new PhotoDateListViewAdapter(mActivity, listData);
        listViewAdapter.gid = this.gid;
        listViewAdapter.uid = this.uid;
        listViewAdapter.groupId = this.groupId;
        listViewAdapter.sortType = sortType;
        listView.setAdapter(listViewAdapter);

        // Blank 62dp spacer below the last row. Passing false for isSelectable in addFooterView
        // keeps it from reacting to taps.
        View footerView = new View(mActivity);
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                HelperUtils.dip2px(mActivity,62)
        ));
        listView.addFooterView(footerView, null, false);

        // The first load is queued on mHandler instead of running here, so it starts on a later
        // turn of the message queue after initView has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPhotoDate();
            }
        });
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void onVisible()
    {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy keeps events arriving while the fragment is paused.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        String msg = event.getMessage();
        Logger.d(msg);
        // StringUtils.equals is null-safe, so a null message matches none of the branches.
        if(StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)){
            loadPhotoDate();
        }
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT)){
            sortType = "SHOT_TIME";
            loadPhotoDate();
        }else if(StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD)){
            sortType = "UPLOAD_TIME";
            loadPhotoDate();
        }
    }

    /**
     * 获取图库相片
     */
    private void loadPhotoDate(){
        // The indicator is dismissed in the first block's callback override.
        LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap<String, Object> paramsObj = new HashMap<>();
        paramsObj.put("phLibId", gid);
        if(uid > 0){
            paramsObj.put("phVipId", uid);
        }
        if(groupId > 0){
            paramsObj.put("phGrpId", groupId);
        }
        paramsObj.put("sortType", sortType);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_DATE, true, paramsObj, new Block(){
            @Override
            public void callback(){
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject jsonObj){
                super.callbackWithJSONObject(jsonObj);
                try {
                    // Expects data.queryDatePage.list; a missing page or list shows as empty. Any
                    // other exception here is only logged, and the adapter and empty view are then
                    // not updated.
                    JSONObject data = jsonObj.getJSONObject("data").getJSONObject("queryDatePage");
                    JSONArray list = data == null ? null : data.getJSONArray("list");
                    listData.clear();
                    if(list != null){
                        listData.addAll(list);
                    }

                    // The adapter's renderObj is replaced with an empty object, and its sortType
                    // is synced to the fragment's current value, before setData hands over the
                    // refilled list.
                    listViewAdapter.renderObj = new JSONObject();
                    listViewAdapter.sortType = sortType;
                    listViewAdapter.setData(listData);

                    if(listData.size() > 0){
                        layoutNoImages.setVisibility(View.GONE);
                    }else{
                        layoutNoImages.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 设置列表启用状态
     */
    public void setSelect(boolean isSelect){
        // Before initView has created the adapter, the call is ignored.
        if(listViewAdapter == null){
            return;
        }
        listViewAdapter.setSelect(isSelect);
    }

    /**
     * 获取选中的图片ID
     */
    public JSONArray getSelectedIds(){
        // There is no null check here, so call this only after initView. The adapter's own
        // selectedIds array is returned, so changes to it affect the adapter.
        return listViewAdapter.selectedIds;
    }
}
