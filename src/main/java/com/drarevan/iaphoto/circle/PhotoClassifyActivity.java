/*
 * Shows the photo groups of one live album in a list and lets the user add, delete and
 * drag-reorder them, sending each change to the server as a signed request. initData reads the
 * live id and fills titleGroupBeans from the server; setData binds that same list to the adapter
 * and attaches drag support that reports moves to onItemMove. Adding goes through a popup opened
 * by the nav button, whose confirm arrives as a String event on the main thread; a successful add
 * reloads the whole list, while deletes and moves update the list and adapter locally.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.PhotoClassityAdapter;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.circle.custom.AddPhotoClassifyPopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.release.custom.ItemTouchHelperCallback;
import com.drarevan.iaphoto.square.release.custom.RecylervierItemTouchCallback;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoClassifyActivity extends BaseActivity implements ItemTouchHelperCallback {

    @BindView(R.id.ll_photoClassity_layout)
    LinearLayout mLayout;
    @BindView(R.id.btn_nav_right)
    Button mNavRight;
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.rv_photoClassify_classify)
    RecyclerView mPhotoClassify;

    private PhotoClassityAdapter classityAdapter;
    /**
     * Backing list shared with classityAdapter; it is only cleared, refilled, swapped or trimmed
     * in place, never reassigned, so the instance handed to the adapter keeps reflecting every
     * change.
     */
    private List<PhotoLiveTitleGroupBean.GrpListBean> titleGroupBeans;

    /**
     * Replaced on each nav-button click; onMessage reads the typed group title from it and
     * dismisses it.
     */
    private AddPhotoClassifyPopupWindow classifyPopupwindow;

    /**
     * Only the exact String "confirm" triggers a create, and any other String event is ignored.
     * The group is created under liveId with the popup's title, and on success the full list is
     * fetched again rather than inserted locally, so server ids and order come back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        if ("confirm".equals(event)) {
            String liveGrpName = classifyPopupwindow.getGroupTitle();
            classifyPopupwindow.dismiss();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("liveGrpName", liveGrpName);
            jsonObject.addProperty("liveInfoId", liveId);
            RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.CREATA_PHOTO_LIVE_GROUP);
            RequestUtil.addLiveTitle(mContext, body, new SubscriberObserver<String>(mContext) {
                @Override
                public void onSuccess(String data, String msg) {
                    getLiveTitleGroupBean();
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    DialogUtils.msg(mContext, errorMsg);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so onMessage receives events only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read from the "liveId" intent extra in initData and sent as liveInfoId by both the list
     * fetch and the create request.
     */
    private String liveId;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");
        titleGroupBeans = new ArrayList<>();
        getLiveTitleGroupBean();
    }

    /**
     * Shows a loading dialog, requests the groups of liveId, and dismisses the dialog on both
     * success and failure.
     */
    private void getLiveTitleGroupBean() {
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveInfoId", liveId);
        jsonObject.addProperty("grpId", 0);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLiveTitleGroup(mContext, body, new SubscriberObserver<PhotoLiveTitleGroupBean>(mContext) {
            @Override
            public void onSuccess(PhotoLiveTitleGroupBean data, String msg) {

                loadingUtils.dismiss();
                // Clearing first makes a reload after a create replace the rows instead of
                // appending duplicates; a null response or null grp_list leaves the list empty but
                // still refreshes the view.
                titleGroupBeans.clear();
                if (data != null && data.getGrp_list() != null) {
                    titleGroupBeans.addAll(data.getGrp_list());
                }
                // classityAdapter must already exist here, so setData has to have run before the
                // response arrives.
                classityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
            }
        });
    }


    @Override
    protected void setData() {
        super.setData();
        RecylervierItemTouchCallback recylervierItemTouchCallback = new RecylervierItemTouchCallback(PhotoClassifyActivity.this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(recylervierItemTouchCallback);

        // The adapter is given titleGroupBeans itself, so initData must have created the list
        // before this runs.
        classityAdapter = new PhotoClassityAdapter(R.layout.item_photoclassify_layout, titleGroupBeans);
        mPhotoClassify.setAdapter(classityAdapter);

        // The touch callback was given this activity, through which drag moves reach onItemMove.
        itemTouchHelper.attachToRecyclerView(mPhotoClassify);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A child-view click in a row deletes that row's group, passing its server id and its
        // current position.
        classityAdapter.setOnItemChildClickListener((adapter, view, position) -> deleteLiveTitle(titleGroupBeans.get(position).getGrp_id(), position));
    }

    private void deleteLiveTitle(int grp_id, int pos) {
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", grp_id);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.DELETE_PHOTO_LIVE_GROUP);
        RequestUtil.deleteLiveTitle(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                loadingUtils.dismiss();
                // Removes by the position captured at click time; notifyItemRemoved updates just
                // that row instead of rebinding the list.
                titleGroupBeans.remove(pos);
                classityAdapter.notifyItemRemoved(pos);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shrinks the right nav button to 20x20 dp with a plus icon, making it the add-group
        // trigger.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(BannerUtils.dp2px(20), BannerUtils.dp2px(20));
        mNavRight.setLayoutParams(layoutParams);
        mNavRight.setBackground(getResources().getDrawable(R.mipmap.icon_plus));
        mTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTitle.setText("相册分类");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_classify;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The two entries are exchanged in the list first so the data matches the row the adapter
        // shows as moved.
        Collections.swap(titleGroupBeans, fromPosition, toPosition);
        classityAdapter.notifyItemMoved(fromPosition, toPosition);
        // Send the new sort order of all groups to the server
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // Every group is sent, not just the moved ones, with its index as liveGrpSort. Example: [A
        // id 5, B id 9, C id 2] with C dragged from 2 to 1 becomes [A, C, B] and sends {5,0},
        // {2,1}, {9,2}.
        for (int i = 0; i < titleGroupBeans.size(); i++) {
            PhotoLiveTitleGroupBean.GrpListBean grpListBean = titleGroupBeans.get(i);
            JsonObject object = new JsonObject();
            object.addProperty("id", grpListBean.getGrp_id());
            object.addProperty("liveGrpSort", i);
            jsonArray.add(object);
        }
        jsonObject.add("grpSortArr", jsonArray);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.EDIT_PHOTO_LIVE_GROUP_BY);
        // Success needs no action since the list is already reordered locally; failure only shows
        // the message and leaves the local order as moved.
        RequestUtil.editLiveTitleLocation(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    @OnClick(R.id.btn_nav_right)
    public void onClick() {
        // A new popup is built on every click, replacing the reference that onMessage reads.
        classifyPopupwindow = new AddPhotoClassifyPopupWindow(mContext);
        classifyPopupwindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
        // Restores the window background alpha to 1 when the popup closes.
        classifyPopupwindow.setOnDismissListener(() -> ToolUtils.setBackgroundAlpha(mContext,1));
    }
}
