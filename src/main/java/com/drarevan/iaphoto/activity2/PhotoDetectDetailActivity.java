/*
 * Shows the face search results one full page at a time and keeps the controls around the pager in
 * step with the page on screen. initData reads the extras and binds the download service, and
 * initView finds the tapped photo's index by phGrpPhotoId and opens the pager there. Every page
 * change goes through showPhoto, which rebuilds photoModel from that page's JSON and fills the
 * page count, the remove button and the detail panel. loadPhotoInfo fills the panel from
 * photoInfoCache, or posts a detail request, stores the reply and calls itself again to take the
 * cached path. Removing a photo posts an EventBus event, drops the photo from listData and shows
 * the page now at the current index, finishing once none are left.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoFullPageViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.service.DownloadService;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 人脸搜索结果的大图浏览：extras "dataList"（结果列表 JSON）、"photoModel"（点击的照片）、"title"。
 * 可查看原图、信息、下载、分享到微信；移除后通知搜索结果页删掉该照片。
 */
public class PhotoDetectDetailActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_view_org)
    Button btnViewOrg;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;
    @BindView(R.id.layout_info_layer)
    RelativeLayout layoutInfoLayer;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.btn_remove)
    ImageButton btnRemove;
    @BindView(R.id.txt_photo_dimen)
    TextView txtPhotoDimen;
    @BindView(R.id.txt_photo_size)
    TextView txtPhotoSize;
    @BindView(R.id.txt_photo_uploader)
    TextView txtPhotoUploader;
    @BindView(R.id.txt_photo_shot_time)
    TextView txtPhotoShotTime;

    /**
     * Starts empty so the pager and the index search still work with no dataList extra; initData
     * replaces it rather than filling it.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Set from the extra only to choose the starting page, then replaced by showPhoto on every
     * page, so elsewhere it is the photo on screen.
     */
    private PhotoModel photoModel;
    private PhotoFullPageViewAdapter viewPagerAdapter;
    /**
     * Detail replies by "photo_<phGrpPhotoId>", so paging back needs no new request.
     */
    private JSONObject photoInfoCache = new JSONObject();

    /**
     * Null until onServiceConnected runs.
     */
    private DownloadService.DownloadBinder downloadService;
    private ServiceConnection downloadConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service's onBind returning its DownloadBinder.
            downloadService = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private WechatUtils wechatUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail_v2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void initData() {
        // instanceof also rejects a missing extra, since null is never an instance, and initView
        // then closes the screen.
        if (getIntent().getSerializableExtra("photoModel") instanceof PhotoModel) {
            photoModel = (PhotoModel) getIntent().getSerializableExtra("photoModel");
        }
        if (getIntent().getStringExtra("dataList") != null) {
            listData = JSONArray.parseArray(getIntent().getStringExtra("dataList"));
        }
        Intent serviceIntent = new Intent(mContext, DownloadService.class);
        // Binding gives download() its binder; starting the service as well lets it keep running
        // after onDestroy unbinds it.
        bindService(serviceIntent, downloadConn, BIND_AUTO_CREATE);
        startService(serviceIntent);
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no photo there is no page to open, so the screen closes before any view is touched.
        if (photoModel == null) {
            finish();
            return;
        }
        // The status bar is translucent, so this spacer takes its height to keep the content below
        // it.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        setNavTitle(StringUtils.defaultString(getIntent().getStringExtra("title")));
        viewPagerAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        viewPager.setAdapter(viewPagerAdapter);
        // The info panel waits below the screen until the info button slides it up.
        layoutInfoLayer.setVisibility(View.GONE);
        // This 800 must match the slide-down in layoutLayerOnClick; change both together.
        layoutInfo.setTranslationY(800);
        // The loop does not break, so the last match wins, and with no match the pager opens at
        // page 0. Example: ids [5, 9, 7] with photoGroupId 9 give current 1.
        int current = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.getJSONObject(i).getLongValue("phGrpPhotoId") == photoModel.photoGroupId) {
                current = i;
            }
        }
        viewPager.setCurrentItem(current);
        // setCurrentItem(0) on a fresh pager fires no page change, so the first page is shown
        // directly.
        showPhoto(current);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhoto(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in initData.
        unbindService(downloadConn);
    }

    /**
     * position must lie within listData; everything after the first line reads the new photoModel.
     */
    private void showPhoto(int position) {
        photoModel = new PhotoModel(listData.getJSONObject(position));
        // Example: position 2 of 5 photos shows "3/5".
        txtPageCount.setText(String.format("%d/%d", position + 1, listData.size()));
        btnRemove.setVisibility(photoModel.canRemove ? View.VISIBLE : View.GONE);
        loadPhotoInfo();
    }

    private void loadPhotoInfo() {
        // Example: photoGroupId 42 gives the key "photo_42".
        final String cacheKey = String.format("photo_%d", photoModel.photoGroupId);
        if (photoInfoCache.get(cacheKey) != null) {
            PhotoModel info = new PhotoModel(photoInfoCache.getJSONObject(cacheKey));
            // Only the original URL is kept in photoModel; view-original and download read it,
            // while the rest of the detail is only shown.
            photoModel.origPhotoUrl = info.origPhotoUrl;
            // layoutActions is made visible only here, once detail for the photo exists.
            layoutActions.setVisibility(View.VISIBLE);
            btnViewOrg.setText(String.format("查看原图(%s)", HelperUtils.fileSizeFormatter(info.photoSize)));
            // A width of 0 is shown as unknown size.
            txtPhotoDimen.setText(info.width == 0 ? "尺寸：未知" : String.format("尺寸：%d x %d", info.width, info.height));
            txtPhotoSize.setText(String.format("大小：%s", HelperUtils.fileSizeFormatter(info.photoSize)));
            txtPhotoUploader.setText(String.format("上传者：%s", info.uploaderNickname));
            txtPhotoShotTime.setText(String.format("拍摄时间：%s", info.shotTime));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", photoModel.photoGroupId);
        // The callback calls loadPhotoInfo again, which reads photoModel as it is then, so it
        // fills the panel from the cache or asks again for the photo now shown.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_DETAIL, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // cacheKey was fixed when the request was sent, so the reply is stored under the
                // photo it was asked for even if the page has changed.
                photoInfoCache.put(cacheKey, rs.getJSONObject("data"));
                loadPhotoInfo();
            }
        }, null, null);
    }

    private void photoRemove() {
        // Dismissed by the first Block passed below.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // One id is sent under the plural key grpPhotoIds.
        params.put("grpPhotoIds", photoModel.photoGroupId);
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                DialogUtils.doneMsg(mContext, rs.getString("msg"));
                // The search results drop the photo with this id.
                MessageEvent event = new MessageEvent(Constant.MSG_EVENT_FACE_DETECT_PHOTO_REMOVE);
                JSONObject object = new JSONObject();
                object.put("id", photoModel.photoGroupId);
                event.setObject(object);
                EventBus.getDefault().post(event);

                // The pager's current index is the page whose photo was just removed.
                listData.remove(viewPager.getCurrentItem());
                if (listData.isEmpty()) {
                    finish();
                    return;
                }
                // The adapter gets the shortened list and the page at the current index is shown
                // again, so photoModel and the page count follow the removal.
                viewPagerAdapter.setData(listData);
                showPhoto(viewPager.getCurrentItem());
            }
        }, null, null);
    }

    @OnClick(R.id.btn_view_org)
    void btnViewOrgOnClick() {
        // origPhotoUrl is set only by loadPhotoInfo.
        viewPagerAdapter.setImageOrg(photoModel.origPhotoUrl);
    }

    @OnClick(R.id.btn_info)
    void btnInfoOnClick() {
        layoutInfoLayer.setVisibility(View.VISIBLE);
        // The layer is shown first so the tap-to-close area is there while the panel slides up
        // over 500 ms.
        layoutInfo.animate().translationY(0).setDuration(500).start();
    }

    @OnClick(R.id.layout_info_layer)
    void layoutLayerOnClick() {
        layoutInfoLayer.setVisibility(View.GONE);
        // The layer hides at once while the panel takes 500 ms to slide back down.
        layoutInfo.animate().translationY(800).setDuration(500).start();
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        new MaterialDialog.Builder(mContext)
                .content("是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        photoRemove();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_download)
    void btnDownloadOnClick() {
        // Without storage permission the request is made and the download waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
        } else {
            download();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Downloads only when this request was granted; any other result shows how to allow
        // storage access.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        } else {
            DialogUtils.msg(mContext, "请在应用管理中打开“内存卡”访问权限！");
        }
    }

    /**
     * The original once the detail has arrived, else the shown image.
     */
    private void download() {
        downloadService.start(StringUtils.isEmpty(photoModel.origPhotoUrl) ? photoModel.photoUrl : photoModel.origPhotoUrl);
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        // Both share buttons send the thumbnail from getImgThumb(photoUrl, 750, 0) and differ only
        // in the last argument, 0 here and 1 in btnShareWechatCircleOnClick.
        wechatUtils.shareImage(HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0), 0);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        wechatUtils.shareImage(HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0), 1);
    }
}
