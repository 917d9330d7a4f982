/*
 * Lists the user's photo lives and keeps the list current. The fragment is registered with
 * EventBus from onCreate to onDestroy. getPhotoLive fetches the whole list behind a loading dialog
 * and replaces the shared photoLiveBeans contents. An "editSuccess" message triggers a reload, and
 * a "quitActivity" message removes a single entry by id. Tapping an item opens the upload screen
 * for that live, and the build button opens live creation.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.BuildLiveActivity;
import com.drarevan.iaphoto.circle.LivePhotoUploadActivity;
import com.drarevan.iaphoto.circle.adapter.BuildPhotoLiveAdapter;
import com.drarevan.iaphoto.circle.bean.CreatePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuildFragment extends BaseFragment {

    @BindView(R.id.rv_buildLive_buildContent)
    RecyclerView mBuildContent;

    private BuildPhotoLiveAdapter photoLiveAdapter;
    /**
     * Backs photoLiveAdapter; every change is made to this same list, followed by an adapter
     * notification.
     */
    private List<CreatePhotoLiveBean> photoLiveBeans;

    /**
     * EventBus calls this on the main thread, so list and adapter changes are made on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent messageContent) {
        if ("editSuccess".equals(messageContent.getType())) {
            getPhotoLive();
        } else if ("quitActivity".equals(messageContent.getType())) {
            // Only the first entry with a matching id is removed. For example, id 42 at index 2 is
            // removed and notifyItemRemoved(2) animates just that row; an id with no match changes
            // nothing.
            int id = messageContent.getAnInt();
            for (int i = 0; i < photoLiveBeans.size(); i++) {
                if (photoLiveBeans.get(i).getId() == id) {
                    photoLiveBeans.remove(i);
                    photoLiveAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The list is created here and passed to the adapter in setData, so later reloads refill
        // it rather than replace it.
        photoLiveBeans = new ArrayList<>();
        getPhotoLive();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the whole
        // fragment lifetime, not only while the view is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getPhotoLive() {
        // The dialog is dismissed in both callbacks, so it closes on success and on failure.
        final LoadingUtils loadingUtils = LoadingUtils.create(mActivity).show();
        // The request carries an empty body; only the signature from dataSign for
        // MY_PHOTO_LIVE_LIST is sent.
        JsonObject jsonObject = new JsonObject();
        RequestUtil.createPhotoLiveList(mActivity, ToolUtils.dataSign(jsonObject, ApiConstant.MY_PHOTO_LIVE_LIST),
                new SubscriberObserver<List<CreatePhotoLiveBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<CreatePhotoLiveBean> createPhotoLiveBeans, String msg) {
                        // Clearing first makes each reload replace the list; a null or empty reply
                        // leaves it empty, so the adapter's empty view shows.
                        photoLiveBeans.clear();
                        if (createPhotoLiveBeans != null && createPhotoLiveBeans.size() > 0) {
                            photoLiveBeans.addAll(createPhotoLiveBeans);
                        }
                        photoLiveAdapter.notifyDataSetChanged();
                        loadingUtils.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the list and adapter stay as they were.
                        loadingUtils.dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_build;
    }

    @Override
    protected void initView(View mView) {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setListener() {
        photoLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes photoLiveBeans, the adapter's own data. The extras are the
                // title, the fixed source "build" and the live id as a string.
                IntentUtils.showIntent(mActivity, LivePhotoUploadActivity.class, new String[]{"titleName", "source", "liveId"},
                        new String[]{photoLiveBeans.get(position).getLive_title(), "build", photoLiveBeans.get(position).getId() + ""});
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        photoLiveAdapter = new BuildPhotoLiveAdapter(mActivity, R.layout.item_buillive_layout, photoLiveBeans);
        mBuildContent.setAdapter(photoLiveAdapter);

        // MATCH_PARENT on both sides lets the centred message fill the list area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(mActivity);
        textView.setText("您还没有直播呢，赶快创建直播吧！");
        textView.setTextColor(getResources().getColor(R.color.CS_999999));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        // BaseQuickAdapter shows this view in place of rows whenever photoLiveBeans is empty.
        photoLiveAdapter.setEmptyView(textView);
    }

    @OnClick(R.id.tv_buildLive_build)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buildLive_build:
                // Opens BuildLiveActivity with source "create", for making a new live.
                IntentUtils.showIntent(mActivity, BuildLiveActivity.class, new String[]{"source"}, new String[]{"create"});
                break;
        }
    }
}
