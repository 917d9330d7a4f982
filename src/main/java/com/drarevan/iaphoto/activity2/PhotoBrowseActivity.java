/*
 * Shows a full-screen pager of photos and runs actions on the photo in view. The title, start
 * index, an optional source flag and a JSON list of photos come from intent extras, and a download
 * service is bound and started. Each time a page is selected, photoModel is rebuilt and its
 * details are loaded. Details come from a cache keyed by group id, or from a POST whose result
 * fills the cache and re-enters loadPhotoInfo. Removal deletes the photo on the server, drops it
 * from the list, posts an EventBus event and closes the screen once no photos remain. Downloads
 * need storage permission and a connected service binder.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.animation.Animator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoBrowseActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.btn_view_org)
    Button btnViewOrg;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.layout_info_layer)
    RelativeLayout layoutInfoLayer;
    @BindView(R.id.txt_photo_dimen)
    TextView txtPhotoDimen;
    @BindView(R.id.txt_photo_size)
    TextView txtPhotoSize;
    @BindView(R.id.txt_photo_uploader)
    TextView txtPhotoUploader;
    @BindView(R.id.txt_photo_shot_time)
    TextView txtPhotoShotTime;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;
    @BindView(R.id.tv_photoBrowse_download)
    TextView mDownload;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.btn_remove)
    ImageButton btnRemove;

    private String title = "";
    private PhotoFullPageViewAdapter viewPagerAdapter;
    /**
     * Photos shown by the pager, parsed from the dataList extra; photoRemove deletes from this
     * array in place and hands it back to the adapter.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Kept by hand in step with listData: set from its size in initData and decremented after each
     * successful removal.
     */
    private int total = 0;
    /**
     * Start index, read from the current extra as a decimal string; a non-numeric value makes
     * Integer.valueOf throw during initData.
     */
    private int current = 0;
    private PhotoModel photoModel;
    /**
     * Detail responses keyed by photo_ plus the group id, so returning to a photo already seen
     * skips the request.
     */
    private JSONObject photoInfoCache = new JSONObject();
    private ViewPropertyAnimator btnViewOrgAnimator;
    private ViewPropertyAnimator layoutActionsAnimator;
    private ViewPropertyAnimator layoutInfoAnimator;
    /**
     * Pages on which the original image was requested; onPageSelected hides the view-original
     * button for these positions.
     */
    private List<Integer> clickList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Null until DownloadConnection.onServiceConnected runs.
     */
    private DownloadService.DownloadBinder downloadService;
    private DownloadConnection downloadConn;
    private String source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse_v2;
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.zoom_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.zoom_out);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("title") != null)
            title = getIntent().getStringExtra("title");

        if (getIntent().getStringExtra("current") != null)
            current = Integer.valueOf(getIntent().getStringExtra("current"));

        // Any non-null source extra shows the download link; without it the link is hidden.
        if (getIntent().getStringExtra("source") != null) {
            source = getIntent().getStringExtra("source");
            mDownload.setVisibility(View.VISIBLE);
            Log.d("AAAAA", "initData: " + source);
        } else {
            mDownload.setVisibility(View.GONE);

            Log.d("AAAAA", "initData: " + source);
        }

        // A missing dataList gives an empty array, so total is 0 and the pager starts with no
        // pages.
        listData = getIntent().getStringExtra("dataList") != null ? JSONArray.parseArray(getIntent().getStringExtra("dataList")) : new JSONArray();
        total = listData.size();

        // The service is both bound, which delivers its binder to downloadConn, and started;
        // onDestroy only unbinds it.
        Intent intent = new Intent(mContext, DownloadService.class);
        downloadConn = new DownloadConnection();
        bindService(intent, downloadConn, BIND_AUTO_CREATE);
        startService(intent);
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        setNavTitle(title);

        viewPagerAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        viewPager.setAdapter(viewPagerAdapter);

        // Looks for the entry at index current. If current is outside 0..size-1, nothing matches:
        // photoModel stays null, the page count is never set, and loadPhotoInfo returns at once.
        for (int i = 0; i < listData.size(); i++) {
            JSONObject jsonObject = listData.getJSONObject(i);

            if (current == i) {
                photoModel = new PhotoModel(jsonObject);
                txtPageCount.setText(String.format("%d/%d", (i + 1), total));

                viewPager.setCurrentItem(i);
                currentPosition = i;
                break;
            }
        }

        // Zero-duration moves place the view-original button, the action bar and the info panel
        // 1000, 500 and 800 px down. Later animations slide them back to 0.
        btnViewOrgAnimator = btnViewOrg.animate();
        btnViewOrgAnimator.translationY(1000).setDuration(0).start();

        layoutActionsAnimator = layoutActions.animate();
        layoutActionsAnimator.translationY(500).setDuration(0).start();

        layoutInfoAnimator = layoutInfo.animate();
        layoutInfoAnimator.translationY(800).setDuration(0).start();

        // Deferred through mHandler, so the first detail load runs on a later message-loop pass,
        // after view setup has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPhotoInfo();
            }
        });
    }

    @Override
    protected void setListener() {
        // Tapping a page in the adapter closes the browser.
        viewPagerAdapter.setOnClickLister(new Block() {
            @Override
            public void callback() {
                super.callback();

                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept for btnViewOrgOnClick, which records the page whose original was opened.
                currentPosition = position;
                Log.d("TAG", "当前分页" + position);
                // The button is reset to visible, then hidden again if this position is in
                // clickList. For example, after the original is viewed on page 2, coming back to
                // page 2 keeps the button hidden.
                btnViewOrg.setVisibility(View.VISIBLE);
                photoModel = new PhotoModel(listData.getJSONObject(position));
                txtPageCount.setText(String.format("%d/%d", (position + 1), total));
                for (int i = 0; i < clickList.size(); i++) {
                    if (clickList.get(i) == position) {
                        btnViewOrg.setVisibility(View.GONE);
                    }
                }
                loadPhotoInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TAG", state + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds the connection made in initData; the startService call is not undone here.
        if (downloadConn != null) {
            unbindService(downloadConn);
        }
    }

    private void loadPhotoInfo() {
        // No current photo, or group id 0, means there is nothing to fetch, and the panels keep
        // their previous text.
        if (photoModel == null || photoModel.photoGroupId == 0) {
            return;
        }

        // One key per group id; for example, group 42 uses photo_42.
        final String cacheKey = String.format("photo_%d", photoModel.photoGroupId);

        // Cache hit. The first time, the action bar is revealed and slid up together with the
        // view-original button. All labels are then filled from the cached detail, not from
        // photoModel.
        if (photoInfoCache.get(cacheKey) != null) {
            if (layoutActions.getVisibility() == View.GONE) {
                layoutActions.setVisibility(View.VISIBLE);
                layoutActionsAnimator.translationY(0).setDuration(500).start();
                btnViewOrgAnimator.translationY(0).setDuration(500).start();
            }

            PhotoModel model = new PhotoModel(photoInfoCache.getJSONObject(cacheKey));

            btnViewOrg.setText(String.format("查看原图(%s)", HelperUtils.fileSizeFormatter(model.photoSize)));

            // A width of 0 is shown as unknown dimensions; height is not checked on its own.
            if (model.width == 0) {
                txtPhotoDimen.setText("尺寸：未知");
            } else {
                txtPhotoDimen.setText(String.format("尺寸：%d x %d", model.width, model.height));
            }

            txtPhotoSize.setText(String.format("大小：%s", HelperUtils.fileSizeFormatter(model.photoSize)));
            txtPhotoUploader.setText(String.format("上传者：%s", model.uploaderNickname));
            txtPhotoShotTime.setText(String.format("拍摄时间：%s", model.shotTime));

            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", photoModel.photoGroupId);

        // Cache miss. On success the data object is stored under cacheKey and loadPhotoInfo runs
        // again, which now takes the cache-hit branch. The re-entry reads the current photoModel,
        // so if the page changed while waiting, it handles that page. On failure the server
        // message is shown and the activity closes.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_DETAIL, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    photoInfoCache.put(cacheKey, jsonObject.getJSONObject("data"));

                    loadPhotoInfo();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                DialogUtils.msg(mContext, jsonObject.getString("msg"));

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null);
    }

    private void photoRemove() {
        // The block passed before the success block dismisses this loading overlay through
        // callback().
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        Map<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoModel.photoGroupId);
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));

                    // Removes by the pager's current item, then decrements total to match the
                    // shorter list. With one photo left, total drops to 0 and the activity closes
                    // on a later handler pass instead of updating the count.
                    listData.remove(viewPager.getCurrentItem());
                    viewPagerAdapter.setData(listData);
                    total--;

                    if (total < 1) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else {
                        txtPageCount.setText(String.format("%d/%d", (viewPager.getCurrentItem() + 1), total));
                        currentPosition = viewPager.getCurrentItem();
                    }

                    // The event carries the removed group id, read from photoModel before
                    // photoModel is replaced below.
                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_FACE_DETECT_PHOTO_REMOVE);
                    JSONObject object = new JSONObject();
                    object.put("id", photoModel.photoGroupId);
                    event.setObject(object);
                    //发送事件
                    EventBus.getDefault().post(event);

                    if (total >= 1) {
                        // Clamped to the last index in case the pager still points past the end of
                        // the shortened list, then its details are reloaded.
                        photoModel = new PhotoModel(listData.getJSONObject(Math.min(viewPager.getCurrentItem(), listData.size() - 1)));
                        loadPhotoInfo();
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        // The removal request is sent only after the positive button is confirmed.
        new MaterialDialog.Builder(mContext).content("是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        photoRemove();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_info)
    void btnInfoOnClick() {
        // setListener replaces the listener on the shared animator, so each open or close installs
        // its own. Opening shows the overlay layer as soon as the slide starts.
        layoutInfoAnimator.translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                layoutInfoLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    @OnClick(R.id.layout_info_layer)
    void layoutLayerOnClick() {
        // Slides the panel back to its 800 px offset and hides the overlay only after the slide
        // ends, so the layer keeps taking taps until then.
        layoutInfoAnimator.translationY(800).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                layoutInfoLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    @OnClick(R.id.btn_view_org)
    void btnViewOrgOnClick() {

        // setImageOrg is given origPhotoUrl, or photoUrl when a caller passed no original.
        viewPagerAdapter.setImageOrg(StringUtils.isEmpty(photoModel.origPhotoUrl) ? photoModel.photoUrl : photoModel.origPhotoUrl);
        // Records this page so onPageSelected keeps the button hidden when the user returns to it.
        clickList.add(currentPosition);

        btnViewOrg.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_photoBrowse_download)
    void downloadClick() {
        // Downloads origPhotoUrl, or photoUrl when that is empty; with neither, it shows an error.
        String url = photoModel.origPhotoUrl;

        if (StringUtils.isEmpty(url)) {
            url = photoModel.photoUrl;
        }

        if (StringUtils.isEmpty(url)) {
            DialogUtils.msg(mContext, "获取下载地址失败，请重试！");

            return;
        }

        String error = "请授权访问";
        Boolean ret = true;

        // Without write permission, it requests the permission and shows a message, then returns
        // without downloading. The user must tap again once access is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ret = false;
            error = "请在应用管理中打开“内存卡”访问权限！";
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
        }

        if (!ret) {
            DialogUtils.msg(mContext, error);

            return;
        }

        // Hands the URL to the bound service; downloadService is null if the service has not
        // connected yet.
        downloadService.start(url);
    }

    @OnClick(R.id.btn_download)
    void btnDownloadOnClick() {
        // Same steps as downloadClick, for the download button in the action bar.
        String url = photoModel.origPhotoUrl;

        if (StringUtils.isEmpty(url)) {
            url = photoModel.photoUrl;
        }

        if (StringUtils.isEmpty(url)) {
            DialogUtils.msg(mContext, "获取下载地址失败，请重试！");

            return;
        }

        String error = "请授权访问";
        Boolean ret = true;

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ret = false;
            error = "请在应用管理中打开“内存卡”访问权限！";
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
        }

        if (!ret) {
            DialogUtils.msg(mContext, error);

            return;
        }

        downloadService.start(url);
    }

    private class DownloadConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stores the binder for the download handlers; onServiceDisconnected leaves the
            // previous binder in place.
            downloadService = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * 微信功能
     */
    private WechatUtils wechatUtils;

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        // Shares a thumbnail URL built from photoUrl with size arguments 750 and 0, not the
        // original image; this share passes 0 to shareImage, and the circle variant passes 1.
        String thumbPath = HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0);
        wechatUtils.shareImage(thumbPath, 0);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        String thumbPath = HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0);

        wechatUtils.shareImage(thumbPath, 1);
    }
}
