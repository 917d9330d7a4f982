/*
 * Shows the photos of one live event and group as a paged list, lets the user toggle a selection
 * on each photo, and acts on the selected ones by deleting them on the server, removing them
 * locally, returning their ids or passing their URLs to a download service. Every change to
 * photoBeanList, the list the adapter is built from, is followed by an adapter notification.
 * Pull-to-refresh reloads page 1, and load-more fetches the next page until totalPage is reached.
 * Delete confirmation arrives as an EventBus MessageContent. The download service is bound in
 * onResume and unbound in onPause, and downloads need the binder that DownloadConnection receives.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.LivePhotoDragActivity;
import com.drarevan.iaphoto.circle.adapter.LivePhotoAdapter;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.custom.LivePhotoDeletePopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.service.DownloadMultiService;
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

public class LivePhotoFragment extends BaseFragment {

    /**
     * Filled from the inflated layout by LivePhotoFragment_ViewBinding, so they cannot be used
     * before the views are bound.
     */
    @BindView(R.id.rv_livePhoto_image)
    RecyclerView mImages;
    @BindView(R.id.rl_livePhoto_layout)
    RelativeLayout mLayout;
    @BindView(R.id.srl_photoLiveUpload_refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Read from the arguments in initData and sent with every list and delete request.
     */
    private int groupId;
    private int liveId;

    private LivePhotoAdapter livePhotoAdapter;
    private List<LivePhotoBean.GrpImageListBean.ListBean> photoBeanList;
    private LivePhotoDeletePopupWindow deletePopupWindow;

    /**
     * One-based page counter. It is overwritten with the server's pageNum on success and stepped
     * back on a failed later page.
     */
    private int currentPage = 1;
    /**
     * Index of the last tapped item; the "deleteRefresh" message removes the row at this index.
     */
    private int currentPosition;
    private int totalPage;
    private int dataTotal;
    private int isAll;
    private DownloadConnection downloadConn;
    /**
     * Null until DownloadConnection.onServiceConnected runs; downloadPhoto refuses to start while
     * it is null.
     */
    private DownloadMultiService.DownloadBinder downloadService;

    /**
     * Stores both ids in the argument bundle so initData can read them back under the same keys.
     */
    public static LivePhotoFragment getInstance(int liveId, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        bundle.putInt("groupId", groupId);
        LivePhotoFragment livePhotoFragment = new LivePhotoFragment();
        livePhotoFragment.setArguments(bundle);
        return livePhotoFragment;
    }

    /**
     * Runs on the main thread because it changes the adapter. "confirm_delete" closes the popup
     * first and then sends the server delete, while "deleteRefresh" drops only the row at
     * currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent messageContent) {
        if ("confirm_delete".equals(messageContent.getType())) {
            if (deletePopupWindow != null && deletePopupWindow.isShowing()) {
                deletePopupWindow.dismiss();
            }
            deletePhoto();
        } else if ("deleteRefresh".equals(messageContent.getType())) {
            photoBeanList.remove(currentPosition);
            livePhotoAdapter.notifyItemRemoved(currentPosition);
        }
    }

    /**
     * Sends the ids of all selected photos with isAll set to 0. The list is changed only after the
     * server reports success.
     */
    private void deletePhoto() {
        LoadingUtils loadingUtils = new LoadingUtils(mActivity).show();
        List<String> selectImage = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currGrpId", groupId);
        jsonObject.addProperty("liveInfoId", liveId);
        jsonObject.addProperty("isAll", 0);
        JsonArray jsonArray = new JsonArray();
        Log.d("AAAAA", "deletePhoto: size=" + photoBeanList.size());
        // Example: with five items where those at indexes 1 and 3 are selected, grpImgLibArr
        // becomes [id of item 1, id of item 3].
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (photoBeanList.get(i).isSelect()) {
                jsonArray.add(photoBeanList.get(i).getId());
            }
        }
        jsonObject.add("grpImgLibArr", jsonArray);
        // The JSON is signed together with the endpoint constant before it is sent.
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.DELETE_PHOTOMAP_PHOTO);
        RequestUtil.deleteLivePhoto(mActivity, body, new SubscriberObserver<String>(mActivity) {
            @Override
            public void onSuccess(String body, String message) {
                loadingUtils.dismiss();
                // Example: with indexes 1 and 2 selected, index 1 is removed, the old index 2
                // slides to 1, i goes back to 0 and then to 1, so it is removed too.
                for (int i = 0; i < photoBeanList.size(); i++) {
                    if (photoBeanList.get(i).isSelect()) {
                        Log.d("AAAA", "onSuccess: i=" + i);
                        photoBeanList.remove(i);
                        // the next item has moved into this index
                        i--;
                    }
                }
                // Removals can be scattered, so one full refresh replaces per-row notifications.
                livePhotoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                // On failure the list and the selections stay unchanged, so the user can retry.
                loadingUtils.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onMessage receiving confirmations
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        photoBeanList = new ArrayList<>();

        Bundle arguments = getArguments();
        // Each id falls back to 0 when its key is absent.
        liveId = arguments.getInt("liveId", 0);
        groupId = arguments.getInt("groupId", 0);
        // Starts the first page load. livePhotoAdapter must exist by the time the response
        // arrives, because onSuccess notifies it.
        getLivePhotoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // downloadConn is created in onResume, so it is non-null on every pause after the first
        // resume.
        if (downloadConn != null) {
            mActivity.unbindService(downloadConn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding provides the binder, and startService also starts the service, so it keeps
        // running after onPause unbinds it.
        Intent intent = new Intent(mActivity, DownloadMultiService.class);
        downloadConn = new DownloadConnection();
        mActivity.bindService(intent, downloadConn, Context.BIND_AUTO_CREATE);
        mActivity.startService(intent);
    }

    /**
     * Requests the page in currentPage, 15 items per page, for this group and live event.
     */
    private void getLivePhotoList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("grpId", groupId);
        jsonObject.addProperty("liveInfoId",liveId);
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", 15);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLivePhotoGroupImages(mActivity, body, new SubscriberObserver<LivePhotoBean>(mActivity) {
            @Override
            public void onSuccess(LivePhotoBean body, String message) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // A page-1 response replaces the list instead of appending to it, which is how
                // refresh discards old rows.
                if (currentPage == 1) {
                    photoBeanList.clear();
                    dataTotal = 0;
                    livePhotoAdapter.notifyDataSetChanged();
                }
                // When the body or its list is null, nothing is appended and the page counters
                // stay unchanged.
                if (body != null && body.getImageListBean() != null && body.getImageListBean().getList() != null) {
                    currentPage = body.getImageListBean().getPageNum();
                    totalPage = body.getImageListBean().getPages();
                    Log.d("AAAAA", "onSuccess: size=" + body.getImageListBean().getPages());
                    // Appends at the end. Example: with 15 rows loaded and a second page of 15,
                    // rows are inserted from index 15 with a count of 15.
                    dataTotal = photoBeanList.size();
                    photoBeanList.addAll(dataTotal, body.getImageListBean().getList());
                    livePhotoAdapter.notifyItemRangeInserted(dataTotal, body.getImageListBean().getList().size());
                }
            }
            @Override
            public void onFailure(Throwable e, String message) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again; page 1 never goes below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mActivity, message);
            }
        });
    }

    @Override
    protected void initView(View mView) {

    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter is built over photoBeanList, so initData must have created the list before
        // this runs.
        livePhotoAdapter = new LivePhotoAdapter(mActivity, R.layout.item_livephoto_layout, photoBeanList);
        livePhotoAdapter.setHasStableIds(true);
        mImages.setAdapter(livePhotoAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_photo;
    }

    @Override
    protected void onVisible() {

    }

    /**
     * Marks every loaded photo as selected and redraws all rows.
     */
    public void allSelect() {
        for (LivePhotoBean.GrpImageListBean.ListBean bean : photoBeanList) {
            if (!bean.isSelect()) {
                bean.setSelect(true);
            }
        }
        livePhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every selection and redraws all rows.
     */
    public void cancle() {
        for (LivePhotoBean.GrpImageListBean.ListBean bean : photoBeanList) {
            if (bean.isSelect()) {
                bean.setSelect(false);
            }
        }
        livePhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Removes selected rows locally without a server call, notifying each removal. Example:
     * selected at 0 and 1, index 0 is removed twice in a row.
     */
    public void linkFlush() {
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (photoBeanList.get(i).isSelect()) {
                photoBeanList.remove(i);
                livePhotoAdapter.notifyItemRemoved(i);
                // the next item has moved into this index
                i--;
            }
        }
    }

    /**
     * Opens the confirmation popup only when at least one photo is selected; otherwise it shows a
     * message. Confirming arrives later through onMessage.
     */
    public void delete() {
        boolean show = false;
        for (LivePhotoBean.GrpImageListBean.ListBean bean : photoBeanList) {
            if (bean.isSelect()) {
                show = true;
                break;
            }
        }
        if (show) {
            deletePopupWindow = new LivePhotoDeletePopupWindow(mActivity);
            deletePopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
            deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full background opacity when the popup closes, however it was
                    // closed.
                    ToolUtils.setBackgroundAlpha(mActivity, 1f);
                }
            });
        } else {
            DialogUtils.msg(mActivity, "请选择删除的图片");
        }
    }

    /**
     * Returns the ids of the selected photos, or shows a message and returns null when none are
     * selected, so callers must check for null.
     */
    public List<Integer> associate() {
        List<Integer> grpImgLibArr = new ArrayList<>();
        boolean show = false;
        for (LivePhotoBean.GrpImageListBean.ListBean bean : photoBeanList) {
            if (bean.isSelect()) {
                show = true;
                grpImgLibArr.add(bean.getId());
            }
        }

        if (show) {
            return grpImgLibArr;
        } else {
            DialogUtils.msg(mActivity, "请选择关联的图片");
        }
        return null;
    }


    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches another page only while pages remain; otherwise it marks the layout as
                // having no more data and ends the load-more animation.
                if (currentPage < totalPage) {
                    currentPage++;
                    getLivePhotoList();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the list, and the no-more-data flag is
                // lifted so load-more works again.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getLivePhotoList();
            }
        });

        livePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the position for a later "deleteRefresh" and opens the drag screen
                // with the photo URL and all ids passed as strings.
                currentPosition = position;
                IntentUtils.showIntent(mActivity, LivePhotoDragActivity.class, new String[]{"path", "liveId", "groupId", "imageId"}, new String[]{photoBeanList.get(position).getOriginal_url(), "" + liveId, "" + groupId, "" + String.valueOf(photoBeanList.get(position).getId())});
            }
        });

        livePhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view toggles that photo's selection and redraws only its row.
                photoBeanList.get(position).setSelect(!photoBeanList.get(position).isSelect());
                livePhotoAdapter.notifyItemChanged(position);
            }
        });
    }

    public void download() {
        downloadPhoto();
    }

    /**
     * Collects the URLs of the selected photos and checks the bound service and the storage
     * permission before starting. When the permission is missing, it is requested, a message is
     * shown and nothing downloads, so the user must start the download again.
     */
    private void downloadPhoto() {
        List<String> photoSelect = getPhotoSelectList();
        if (downloadService == null) {
            DialogUtils.msg(mActivity, "下载服务尚未开启");
            return;
        }
        Boolean isHavePermission = true;
        String message = "请授权访问";
        int permissionR = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionR != PackageManager.PERMISSION_GRANTED) {
            isHavePermission = false;
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
            message = "请在应用管理中打开“内存卡”访问权限！";
        }
        if (!isHavePermission) {
            DialogUtils.msg(mActivity, message);
            return;
        }
        // Copies the URLs into a raw ArrayList before passing them to the binder's start.
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < photoSelect.size(); i++) {
            list.add(photoSelect.get(i));
        }
        Log.d("TAG", "file size" + list.size());
        downloadService.start(list);
    }

    private List<String> getPhotoSelectList() {
        List<String> list = new ArrayList<>();
        for (LivePhotoBean.GrpImageListBean.ListBean bean : photoBeanList) {
            if (bean.isSelect()) {
                list.add(bean.getOriginal_url());
            }
        }
        return list;
    }

    /**
     * Stores the binder when the service connects and installs a listener that logs each download
     * state.
     */
    private class DownloadConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = (DownloadMultiService.DownloadBinder) service;
            downloadService.getService().setDownloadResultListener(new DownloadMultiService.DownloadResultListener() {
                @Override
                public void downloadState(String state) {
                    Log.d("TAG", state);
                    if (state.equals("SUCCESS")) {
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
