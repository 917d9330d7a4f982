/*
 * Shows the photo live rooms the user has joined and lets them join another room by invite code.
 * initData loads the joined list through getPhotoLive into photoLiveBeans, and setData gives that
 * same list to the adapter, so every reload clears or mutates it and then notifies the adapter.
 * Searching calls serchCode, which shows a PhotographerLivePopupWindow for the first match.
 * Confirming there comes back as an EventBus "joinLiveConfirm" message, which closes the popup and
 * sends the join request; a successful join reloads the list. Other EventBus messages reload the
 * list after an edit or remove a room the user has quit, and tapping a row opens
 * LivePhotoUploadActivity.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.LivePhotoUploadActivity;
import com.drarevan.iaphoto.circle.adapter.BuildPhotoLiveAdapter;
import com.drarevan.iaphoto.circle.bean.CreatePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.custom.PhotographerLivePopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 演播室 参与标签
 */
public class ParticipateFragment extends BaseFragment {
    @BindView(R.id.rv_participage_participageContent)
    RecyclerView mParticipageContent;
    @BindView(R.id.et_participage_code)
    EditText mCode;
    @BindView(R.id.ll_participate_layout)
    LinearLayout mLayout;
    private BuildPhotoLiveAdapter photoLiveAdapter;//参与的直播间列表
    private List<CreatePhotoLiveBean> photoLiveBeans;//参与的直播间
    private PhotographerLivePopupWindow livePopupWindow;//搜索参与直播间

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the popup and adapter
     * directly. It is registered in onCreate and unregistered in onDestroy, so messages posted
     * outside that span are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent param) {
        if ("joinLiveConfirm".equals(param.getType())) {//确认参与直播间后关闭弹窗
            // This is the popup created by the most recent successful serchCode call.
            livePopupWindow.dismiss();
            // The join request reads mCode again, so it uses whatever text the field holds at
            // confirmation time.
            inviteCodeLive();//发送申请加入接口
        } else if ("editSuccess".equals(param.getType())) {//修改成功后刷新列表
            getPhotoLive();
        } else if ("quitActivity".equals(param.getType())) {//退出直播间,删除列表
            int id = param.getAnInt();
            // Only the first row whose id matches is removed, and then the method returns.
            // notifyItemRemoved(i) keeps adapter positions in step: for example, id 7 found at
            // index 2 removes row 2, and later rows shift up by one.
            for (int i = 0; i < photoLiveBeans.size(); i++) {
                if (photoLiveBeans.get(i).getId() == id) {
                    photoLiveBeans.remove(i);
                    photoLiveAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * 请求接口申请加入直播间
     */
    private void inviteCodeLive() {
        // The body carries only the invite code; ToolUtils.dataSign combines it with the API
        // constant into the RequestBody that is sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("inviteCode", mCode.getText().toString());
        RequestBody signBody = ToolUtils.dataSign(jsonObject, ApiConstant.USER_APPLY_JOIN_PHOTO_LIVE);
        RequestUtil.inviteCodeLive(mActivity, signBody, new SubscriberObserver<String>(mActivity) {

            @Override
            public void onSuccess(String t, String s) {
                // The success result is not used; the whole joined list is fetched again instead.
                getPhotoLive();//刷新列表
            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.msg(mActivity, message);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_participate;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus does not keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        getPhotoLive();
    }

    @Override
    protected void initView(View view) {
        // setData passes this instance to the adapter, so it has to exist before setData runs and
        // before any list response arrives.
        photoLiveBeans = new ArrayList<>();
    }

    private void getPhotoLive() {//获取活动列表
        // Each call shows its own loading dialog, and both callbacks dismiss it.
        LoadingUtils dialog = LoadingUtils.create(mActivity).show();
        // The JSON is empty; only the API constant passed to dataSign tells this request apart.
        JsonObject jsonObject = new JsonObject();
        RequestBody signBody = ToolUtils.dataSign(jsonObject, ApiConstant.MY_JOIN_PHOTO_LIVE_LIST);
        RequestUtil.createPhotoLiveList(mActivity, signBody, new SubscriberObserver<List<CreatePhotoLiveBean>>(mActivity) {

            @Override
            public void onSuccess(List<CreatePhotoLiveBean> createPhotoLiveBeans, String s) {
                // Clearing first means a null or empty response leaves an empty list instead of
                // stale rows.
                photoLiveBeans.clear();
                if (createPhotoLiveBeans != null) {
                    if (createPhotoLiveBeans.size() > 0) {
                        photoLiveBeans.addAll(createPhotoLiveBeans);
                    }
                }
                photoLiveAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter holds the same photoLiveBeans instance, so changes to that list followed by
        // a notify call are what update the RecyclerView.
        photoLiveAdapter = new BuildPhotoLiveAdapter(mActivity, R.layout.item_buillive_layout, photoLiveBeans);
        mParticipageContent.setAdapter(photoLiveAdapter);
    }

    @Override
    protected void setListener() {
        // Uses photoLiveAdapter, so this must run after setData has created it.
        photoLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//跳转直播间
                // Keys and values are paired by index: the room title, the fixed source
                // "participate", and the room id converted to a string.
                IntentUtils.showIntent(mActivity, LivePhotoUploadActivity.class,
                        new String[]{"titleName", "source", "liveId"},
                        new String[]{photoLiveBeans.get(position).getLive_title(),
                                "participate", photoLiveBeans.get(position).getId() + ""});

            }
        });
    }

    @OnClick(R.id.tv_participage_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_participage_search://点击搜索
                // Blank or whitespace-only input is rejected here, but serchCode still sends the
                // untrimmed text.
                if (mCode.getText().toString().trim().length() == 0) {
                    DialogUtils.msg(mActivity, "请输入拍摄码");
                    return;
                }
                serchCode();
                break;
        }
    }

    private void serchCode() {    //搜索是否存在该直播间
        LoadingUtils dialog = LoadingUtils.create(mActivity).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("inviteCode", mCode.getText().toString());
        jsonObject.addProperty("is_home_show", 0);//搜索code1显示0不显示
        RequestBody signBody = ToolUtils.dataSign(jsonObject, ApiConstant.LIVE_HOME_SHOW);
        RequestUtil.getHomePhotoLive(mActivity, signBody, new SubscriberObserver<List<HomePhotoLiveBean>>(mActivity) {
            @Override
            public void onSuccess(List<HomePhotoLiveBean> t, String message) {
                dialog.dismiss();
                // Only the first result is shown. A null or empty result shows nothing and gives
                // no message.
                if (t != null) {
                    if (t.size() > 0) {
                        // A new popup is built for each successful search, and it replaces the
                        // earlier reference in livePopupWindow.
                        livePopupWindow = new PhotographerLivePopupWindow(mActivity);
                        livePopupWindow.setSearchLiveInfo(t.get(0));  //绑定数据和方法
                        livePopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                        livePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Sets the background alpha back to 1 when the popup closes; the
                                // dimming itself is not done in this method.
                                ToolUtils.setBackgroundAlpha(mActivity, 1f);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                dialog.dismiss();
                DialogUtils.msg(mActivity, message);
            }
        });
    }
}
