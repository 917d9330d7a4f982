/*
 * Fetches an activity's photo groups and flattens them into one list, shown in a
 * GreedoLayoutManager grid whose cells toggle a selection flag on each photo. The selection lives
 * on the photo beans themselves, and updateCount turns the adapter's selected count into the two
 * button labels after every change. The service connection is made in onResume and released in
 * onPause. download checks, in this order, that photos are selected, that the binder is present
 * and that storage permission is granted before passing the URLs on.
 */
package com.drarevan.iaphoto.circle;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnoto.greedolayout.GreedoLayoutManager;
import com.ixnoto.greedolayout.GreedoSpacingItemDecoration;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.DownloadPhotoAdapter;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.service.DownloadMultiService;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every photo of an activity in one justified grid. Tapped photos are selected and the download
 * button hands their original URLs to DownloadMultiService.
 */
public class ActivityPhotoDownloadActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_photoDownload_content;
    private TextView tv_photoDownload_all, tv_photoDownload_download;

    /**
     * Taken from the intent extra activityId and sent as the request's keyId.
     */
    private String activityId;
    /**
     * A flat list of every photo from every group. It is shared with the adapter and holds each
     * photo's selection flag.
     */
    private List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> photoBeans = new ArrayList<>();
    /**
     * Null until the photo request succeeds, which is why onClick returns early before then.
     */
    private DownloadPhotoAdapter photoAdapter;

    /**
     * Set when the service connects and cleared on disconnect. download will not start while it is
     * null.
     */
    private DownloadMultiService.DownloadBinder downloadService;
    /**
     * A new connection is created on each onResume and passed to unbindService in onPause, so each
     * bind is matched by one unbind.
     */
    private ServiceConnection downloadConn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_photo_download;
    }

    @Override
    protected void initData() {
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("下载照片");
        rv_photoDownload_content = findViewById(R.id.rv_photoDownload_content);
        tv_photoDownload_all = findViewById(R.id.tv_photoDownload_all);
        tv_photoDownload_download = findViewById(R.id.tv_photoDownload_download);
        tv_photoDownload_all.setOnClickListener(this);
        tv_photoDownload_download.setOnClickListener(this);
        getActivityPhoto();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started as well as bound, so downloads go on after this screen is left.
        Intent intent = new Intent(mContext, DownloadMultiService.class);
        // The binder is cast to DownloadBinder, so the service must return that type from its
        // bind.
        downloadConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadService = (DownloadMultiService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                downloadService = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if needed. Binding is asynchronous, so
        // downloadService stays null until onServiceConnected runs.
        bindService(intent, downloadConn, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinding alone does not stop the service, because it was also started with
        // startService.
        unbindService(downloadConn);
    }

    private void getActivityPhoto() {
        JsonObject object = new JsonObject();
        object.addProperty("keyId", activityId);
        // The request body is signed by ToolUtils.dataSign with the activity-library API name
        // before it is sent.
        RequestUtil.activityPhoto(mContext, ToolUtils.dataSign(object, ApiConstant.APP_ACTIVITY_LIB), new SubscriberObserver<ActivityPhotoBean>(mContext) {
            @Override
            public void onSuccess(ActivityPhotoBean activityPhotoBean, String msg) {
                // A null bean, a null group list or a group without photos is skipped, so a reply
                // with no photos still yields an empty grid and working buttons.
                if (activityPhotoBean != null && activityPhotoBean.getActivity_list() != null) {
                    for (ActivityPhotoBean.ActivityPhotoListBean listBean : activityPhotoBean.getActivity_list()) {
                        if (listBean.getGpPhotoList() != null) {
                            photoBeans.addAll(listBean.getGpPhotoList());
                        }
                    }
                }
                // The adapter takes the aspect ratios when it is made, so it is made with the data.
                photoAdapter = new DownloadPhotoAdapter(mContext, photoBeans);
                photoAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data) {
                        // The tapped bean's flag is flipped in place, then the whole list is
                        // redrawn so each cell shows its current state.
                        ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean bean = (ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean) data;
                        bean.setSelect(!bean.isSelect());
                        photoAdapter.notifyDataSetChanged();
                        updateCount();
                    }
                });
                // The layout manager reads each item's aspect ratio from the adapter so it can
                // fill each row to the full width.
                GreedoLayoutManager layoutManager = new GreedoLayoutManager(photoAdapter);
                // Rows are at most 170dp tall and cells are separated by 4dp, both converted to
                // pixels.
                layoutManager.setMaxRowHeight(BannerUtils.dp2px(170));
                rv_photoDownload_content.setLayoutManager(layoutManager);
                rv_photoDownload_content.addItemDecoration(new GreedoSpacingItemDecoration(BannerUtils.dp2px(4)));
                rv_photoDownload_content.setAdapter(photoAdapter);
                // Sets both labels for the selection the loaded photos start with.
                updateCount();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // No adapter is built on failure, so both buttons stay inert after the message.
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    private void updateCount() {
        // For example, 3 of 10 selected gives 下载(3) and 全选, and 10 of 10 gives 下载(10) and 取消全选.
        // With no photos, count is 0, so 全选 shows even though 0 equals the size.
        int count = photoAdapter.getSelectCount();
        tv_photoDownload_download.setText("下载(" + count + ")");
        tv_photoDownload_all.setText(count > 0 && count == photoBeans.size() ? "取消全选" : "全选");
    }

    @Override
    public void onClick(View view) {
        // Nothing to select or download before the photos have loaded.
        if (photoAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_photoDownload_all:
                // A full selection is cleared, and any partial or empty selection becomes full.
                // With no photos, 0 equals 0, so setSelectNone runs.
                if (photoAdapter.getSelectCount() == photoBeans.size()) {
                    photoAdapter.setSelectNone();
                } else {
                    photoAdapter.setSelectAll();
                }
                updateCount();
                break;
            case R.id.tv_photoDownload_download:
                download();
                break;
        }
    }

    private void download() {
        // Collects the original URLs of the selected photos, in list order.
        ArrayList<String> list = new ArrayList<>();
        for (ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean bean : photoBeans) {
            if (bean.isSelect()) {
                list.add(bean.getOriginal_url());
            }
        }
        // Each failed check shows a message and stops. The checks run in order: empty selection,
        // service not yet bound, then storage permission.
        if (list.size() == 0) {
            DialogUtils.msg(mContext, "请选择要下载的照片");
            return;
        }
        if (downloadService == null) {
            DialogUtils.msg(mContext, "下载服务尚未开启");
            return;
        }
        // The permission request is asynchronous, so this tap ends after asking; the download
        // starts only on a later tap once permission is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
            DialogUtils.msg(mContext, "请在应用管理中打开“内存卡”访问权限！");
            return;
        }
        // Hands the URL list to the bound service. The service was also started, so it keeps
        // running after this screen is paused.
        downloadService.start(list);
    }
}
