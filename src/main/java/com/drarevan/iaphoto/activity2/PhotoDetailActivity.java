/*
 * Shows a full-screen, swipeable pager of photos taken from a list passed in the launching Intent.
 * It opens on the photo in the passed PhotoModel and fetches more list pages as the user swipes.
 * The choosingForTarget extra picks one of two modes. Browsing loads per-photo details into
 * slide-up panels and offers original image, download, share and remove. Choosing toggles photos
 * in the shared mApp.tmpArr selection, up to a photoMax limit read from mApp.tmpObj. photoModel
 * holds the photo in view and is replaced on each page change, detail responses are cached per
 * photo group id, and list paging state lives in pageIndex, hasNextPage and loadingImages.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.txt_nav_title)
    TextView txtNavTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_remove)
    ImageButton btnRemove;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.btn_view_org)
    Button btnViewOrg;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;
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
    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.btn_done)
    Button btnDone;

    /**
     * Navigation title from the "title" extra; it stays empty when that extra is absent.
     */
    private String title = "";
    /**
     * The photo in view, which every click handler reads; loadPhotoInfo also copies origPhotoUrl
     * into it from the detail response.
     */
    private PhotoModel photoModel;
    private PhotoFullPageViewAdapter viewPagerAdapter;
    /**
     * Next list page that loadImages will request. It starts from the "pageIndex" extra and
     * advances only when a response reports a further page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Denominator of the page counter; it is decremented locally after each successful removal
     * instead of being fetched again.
     */
    private int total = 0;
    /**
     * Together with loadingImages this gates loadImages: no request goes out after the server
     * reports the last page, or while a request is still pending.
     */
    private boolean hasNextPage = true;
    private boolean loadingImages = false;
    /**
     * List request parameters from the launcher; loadImages writes pageIndex and pageSize into
     * this same map before each request.
     */
    private HashMap<String, Object> listDataParams = new HashMap<>();
    private boolean choosingForTarget = false;
    /**
     * Detail responses keyed as "photo_<photoGroupId>", e.g. "photo_42", so revisiting a page
     * renders from memory without a new request.
     */
    private JSONObject photoInfoCache = new JSONObject();
    private JSONArray listData = new JSONArray();
    /**
     * Pager positions where the original image was requested; onPageSelected hides btnViewOrg
     * again on these positions.
     */
    private List<Integer> clickList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * The three bottom panels are moved with translationY, so they keep their layout place and
     * only slide off-screen and back.
     */
    private ViewPropertyAnimator layoutActionsAnimator;
    private ViewPropertyAnimator btnViewOrgAnimator;
    private ViewPropertyAnimator layoutInfoAnimator;

    /**
     * Set by DownloadConnection once the service connects; in choosing mode the service is never
     * bound, so this stays null.
     */
    private DownloadService.DownloadBinder downloadService;
    private DownloadConnection downloadConn;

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
        // The instanceof test also covers a missing extra, which leaves photoModel null so that
        // initView closes the screen.
        if (getIntent().getSerializableExtra("photoModel") instanceof PhotoModel) {
            photoModel = (PhotoModel) getIntent().getSerializableExtra("photoModel");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        pageIndex = getIntent().getIntExtra("pageIndex", 1);
        pageSize = getIntent().getIntExtra("pageSize", pageSize);
        // Without a "total" extra the counter denominator is 1.
        total = getIntent().getIntExtra("total", 1);
        hasNextPage = getIntent().getBooleanExtra("hasNextPage", true);
        listDataParams = (HashMap<String, Object>) getIntent().getSerializableExtra("listDataParams");
        // The list arrives as a JSON string; without it the pager starts empty and is filled only
        // by loadImages.
        listData = getIntent().getStringExtra("dataList") != null
                ? JSONArray.parseArray(getIntent().getStringExtra("dataList"))
                : new JSONArray();
        choosingForTarget = getIntent().getBooleanExtra("choosingForTarget", false);

        // Choosing mode has no original-image, download or share actions, so the download service
        // and wechatUtils are set up only in browsing mode.
        if (choosingForTarget) {
            btnViewOrg.setVisibility(View.GONE);
        } else {
            Intent serviceIntent = new Intent(mContext, DownloadService.class);
            downloadConn = new DownloadConnection();
            // Binding provides the binder used for downloads. startService also starts the
            // service, so it does not depend on this binding alone. onDestroy only unbinds.
            bindService(serviceIntent, downloadConn, BIND_AUTO_CREATE);
            startService(serviceIntent);

            wechatUtils = new WechatUtils(mContext);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a PhotoModel there is nothing to show, so the screen closes before any view is
        // configured.
        if (photoModel == null) {
            finish();
            return;
        }

        // The spacer takes the real status bar height because setStatusBar makes the status bar
        // translucent over the content.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        setNavTitle(title);

        viewPagerAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        viewPager.setAdapter(viewPagerAdapter);

        // Finds the passed photo in the list by group id. A match at i=2 with total 30 sets the
        // counter to "3/30" and opens page 2. With no match the pager stays on page 0 and the
        // counter is not set here.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.getJSONObject(i).getIntValue("phGrpPhotoId") == photoModel.photoGroupId) {
                txtPageCount.setText(String.format("%d/%d", i + 1, total));
                viewPager.setCurrentItem(i);
                currentPosition = i;
                if (choosingForTarget) {
                    setCheckStatus(i);
                }
                break;
            }
        }

        if (!choosingForTarget) {
            // Zero-duration translations park the button, the actions bar and the info panel
            // off-screen below. loadPhotoInfo and btnInfoOnClick later slide them back to 0.
            btnViewOrgAnimator = btnViewOrg.animate();
            btnViewOrgAnimator.translationY(1000).setDuration(0).start();

            layoutActionsAnimator = layoutActions.animate();
            layoutActionsAnimator.translationY(500).setDuration(0).start();
            layoutInfoAnimator = layoutInfo.animate();
            layoutInfoAnimator.translationY(800).setDuration(0).start();

            // Posted rather than called directly, so the detail request starts after initView has
            // returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadPhotoInfo();
                }
            });

            txtPageCount.setVisibility(View.VISIBLE);
            // Initial remove-button state from the passed model; loadPhotoInfo overrides it with
            // the value from the detail response.
            if (photoModel.canRemove) {
                btnRemove.setVisibility(View.VISIBLE);
            } else {
                btnRemove.setVisibility(View.GONE);
            }
        } else {
            layoutCheck.setVisibility(View.VISIBLE);

            txtNavTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The Done label shows the selected count over photoMax from the shared selection
            // state, e.g. "完成(3/9)" with three photos chosen out of nine allowed.
            JSONObject tmpObj = (JSONObject) mApp.tmpObj;
            btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), tmpObj.getIntValue("photoMax")));
            btnDone.setVisibility(View.VISIBLE);
        }

        // List paging starts in both modes; loadImages itself returns at once when no further page
        // is expected.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadImages();
            }
        });
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The original-image button is shown again for every page in browsing mode. The clickList check
                // below hides it where the original was already requested.
                btnViewOrg.setVisibility(choosingForTarget ? View.GONE : View.VISIBLE);
                // photoModel is rebuilt from the list entry, so that download, share, remove and
                // the check toggle act on the page now in view.
                currentPosition = position;
                photoModel = new PhotoModel(listData.getJSONObject(position));
                txtPageCount.setText(String.format("%d/%d", position + 1, total));
                // Choosing mode refreshes the check mark and title. Browsing mode shows details,
                // from photoInfoCache when this photo was already fetched.
                if (choosingForTarget) {
                    setCheckStatus(position);
                } else {
                    loadPhotoInfo();
                }
                for (int i = 0; i < clickList.size(); i++) {
                    if (clickList.get(i) == position) {
                        btnViewOrg.setVisibility(View.GONE);
                    }
                }
                // Runs on every page change. It returns at once when the server has reported no
                // further page or a list request is still pending, so swiping loads more photos until then.
                loadImages();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadConn is created only in browsing mode, so this check skips unbinding when
        // nothing was bound.
        if (downloadConn != null) {
            unbindService(downloadConn);
        }
    }

    @OnClick(R.id.btn_view_org)
    void btnViewOrgOnClick() {
        // Falls back to the display URL when loadPhotoInfo has not filled in an original URL. The
        // position is recorded so that the button stays hidden when the user swipes back here.
        viewPagerAdapter.setImageOrg(StringUtils.isEmpty(photoModel.origPhotoUrl) ? photoModel.photoUrl : photoModel.origPhotoUrl);
        clickList.add(currentPosition);
        btnViewOrg.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_info)
    void btnInfoOnClick() {
        // Slides the info panel up from 800 to 0. The layer is made visible as the animation
        // starts, so it appears together with the panel.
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

    @OnClick(R.id.layout_layer)
    void layoutLayerOnClick() {
        // Reverses btnInfoOnClick by sliding the panel back to 800. The layer is hidden only when
        // the animation ends, so it stays until the panel has left the screen.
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

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        // Removal runs only from the positive button of this confirmation dialog; cancelling
        // leaves everything unchanged.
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
        // Prefers the original URL and falls back to the display URL; the error message appears
        // only when both are empty.
        String url = photoModel.origPhotoUrl;
        if (StringUtils.isEmpty(url)) {
            url = photoModel.photoUrl;
        }
        if (StringUtils.isEmpty(url)) {
            DialogUtils.msg(mContext, "获取下载地址失败，请重试！");
        } else {
            Boolean canDownload = true;
            String msg = "请授权访问";
            // When storage permission is missing, the download is not started: the permission is
            // requested and a message shown, and onRequestPermissionsResult starts the download
            // once it is granted.
            int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                canDownload = false;
                // 请求sdcard读写权限
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
                msg = "请在应用管理中打开“内存卡”访问权限！";
            }

            if (!canDownload) {
                DialogUtils.msg(mContext, msg);
            } else {
                downloadService.start(url);
            }
        }
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        // Shares a thumbnail URL built from the display URL with arguments 750 and 0, not the
        // original. The two share buttons differ only in the last argument.
        wechatUtils.shareImage(HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0), 0);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        wechatUtils.shareImage(HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0), 1);
    }

    @OnClick(R.id.layout_check)
    void layoutCheckOnClick() {
        // A forTarget of "album" lifts the photoMax limit. With photoMax 9 and nine photos already
        // chosen, another target shows the limit message and changes nothing, while "album" adds a
        // tenth.
        JSONObject tmpObj = (JSONObject) mApp.tmpObj;
        int maxCount = tmpObj.getIntValue("photoMax");
        // The entry is built from the same three keys each time, with photoId boxed as Long, so
        // contains and remove match an entry that an earlier toggle added for this photo.
        JSONObject itemAdd = new JSONObject();
        itemAdd.put("type", "cloud");
        itemAdd.put("photoId", Long.valueOf(photoModel.photoId));
        itemAdd.put("photoUrl", photoModel.photoUrl);
        if (mApp.tmpArr.contains(itemAdd)) {
            imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
            mApp.tmpArr.remove(itemAdd);
        } else {
            if (StringUtils.equals(tmpObj.getString("forTarget"), "album") || mApp.tmpArr.size() < maxCount) {
                imgCheck.setImageResource(R.mipmap.icon_checked_o);
                mApp.tmpArr.add(itemAdd);
            } else {
                DialogUtils.msg(mContext, String.format("最多只能选择%d张照片", maxCount));
                return;
            }
        }
        // Reached only after an add or a remove; the limit branch returns early and leaves the
        // label as it was.
        btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), maxCount));
    }

    @OnClick(R.id.btn_done)
    void btnDoneOnClick() {
        finish();
    }

    private void setCheckStatus(int position) {
        // Resets to unchecked, then checks when any selected entry has the same photoUrl as
        // photoModel. The title shows the position, e.g. position 4 with total 20 gives "5/20".
        imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
        for (int i = 0; i < mApp.tmpArr.size(); i++) {
            if (StringUtils.equals(mApp.tmpArr.getJSONObject(i).getString("photoUrl"), photoModel.photoUrl)) {
                imgCheck.setImageResource(R.mipmap.icon_checked_o);
                break;
            }
        }

        setNavTitle(String.format("%d/%d", position + 1, total));
    }

    private void loadPhotoInfo() {
        // The group id is boxed as Long so that "%d" formats it, giving the same key that the
        // response callback stores under.
        final String cacheKey = String.format("photo_%d", Long.valueOf(photoModel.photoGroupId));
        // Cached branch: renders the stored details without a request. The fetch branch below ends
        // up here as well.
        if (photoInfoCache.get(cacheKey) != null) {
            // The actions bar and the original button slide in only while the bar is GONE; later
            // calls just update the text.
            if (layoutActions.getVisibility() == View.GONE) {
                layoutActions.setVisibility(View.VISIBLE);
                layoutActionsAnimator.translationY(0).setDuration(500).start();
                btnViewOrgAnimator.translationY(0).setDuration(500).start();
            }
            PhotoModel photoInfo = new PhotoModel(photoInfoCache.getJSONObject(cacheKey));
            // Copies the original URL into the photo in view; btnViewOrgOnClick,
            // btnDownloadOnClick and the permission callback read it from there.
            photoModel.origPhotoUrl = photoInfo.origPhotoUrl;
            btnViewOrg.setText(String.format("查看原图(%s)", HelperUtils.fileSizeFormatter(photoInfo.photoSize)));
            // A width of 0 is shown as an unknown size instead of "0 x 0".
            if (photoInfo.width == 0) {
                txtPhotoDimen.setText("尺寸：未知");
            } else {
                txtPhotoDimen.setText(String.format("尺寸：%d x %d", photoInfo.width, photoInfo.height));
            }
            txtPhotoSize.setText(String.format("大小：%s", HelperUtils.fileSizeFormatter(photoInfo.photoSize)));
            txtPhotoUploader.setText(String.format("上传者：%s", photoInfo.uploaderNickname));
            txtPhotoShotTime.setText(String.format("拍摄时间：%s", photoInfo.shotTime));

            if (photoInfo.canRemove) {
                btnRemove.setVisibility(View.VISIBLE);
            } else {
                btnRemove.setVisibility(View.GONE);
            }

            return;
        }

        // Fetch branch. On success the data is cached and this method calls itself, which then
        // takes the cached branch. On failure the server message is shown and the screen closes
        // through a posted finish.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phGrpPhotoId", photoModel.photoGroupId);
        HttpRequest.request(mContext,
                            "post",
                            ApiConstant.GET_PHOTO_DETAIL,
                            true,
                            map,
                            null,
                            new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject response) {
                                    super.callbackWithJSONObject(response);
                                    try {
                                        photoInfoCache.put(cacheKey, response.getJSONObject("data"));
                                        loadPhotoInfo();
                                    } catch (Exception ex) {
                                        Logger.d(ex.getMessage());
                                    }
                                }
                            }, new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject result) {
                                    super.callbackWithJSONObject(result);
                                    DialogUtils.msg(mContext, result.getString("msg"));
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            },
                            null);
    }

    private void loadImages() {
        if (!hasNextPage || loadingImages) {
            return;
        }
        // The flag is raised before the request, so page changes that arrive while it is pending
        // return early instead of requesting the same page twice.
        loadingImages = true;

        // Writes into the launcher's parameter map, so each request carries the original filters
        // plus the current page.
        listDataParams.put("pageIndex", pageIndex);
        listDataParams.put("pageSize", pageSize);

        HttpRequest.request(mContext,
                            "post",
                            ApiConstant.GET_PHOTO_LIST,
                            true,
                            listDataParams,
                            new Block() {
                                @Override
                                public void callback() {
                                    super.callback();
                                    // loadingImages is cleared only here, so a new list request
                                    // can start only after HttpRequest invokes this callback.
                                    loadingImages = false;
                                }
                            },
                            new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject response) {
                                    super.callbackWithJSONObject(response);

                                    try {
                                        JSONObject page = response.getJSONObject("data").getJSONObject("photoPage");
                                        JSONArray photoArray = page.getJSONArray("list");
                                        if (photoArray.size() > 0) {
                                            for (int i = 0; i < photoArray.size(); i++) {
                                                // Entries whose group id equals the photo in view
                                                // are not appended; all other entries are added in
                                                // server order.
                                                if (new PhotoModel(photoArray.getJSONObject(i)).photoGroupId != photoModel.photoGroupId) {
                                                    listData.add(photoArray.get(i));
                                                }
                                            }
                                        }

                                        // pageIndex advances only when more pages exist. After
                                        // page 2 reports a further page, the next request asks for
                                        // page 3. Once the server reports none, loadImages returns
                                        // immediately for the rest of this screen.
                                        if (!page.getBooleanValue("hasNextPage")) {
                                            hasNextPage = false;
                                        } else {
                                            hasNextPage = true;
                                            pageIndex++;
                                        }

                                        // The adapter receives the whole grown array, not just the
                                        // new page.
                                        viewPagerAdapter.setData(listData);
                                    } catch (Exception ex) {
                                        Logger.d(ex.getMessage());
                                    }
                                }
                            },
                            null,
                            null);
    }

    private void photoRemove() {
        // The loading dialog is dismissed in the first Block passed to the request below.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        // The endpoint takes grpPhotoIds, and here it is given the single group id of the photo in
        // view.
        map.put("grpPhotoIds", photoModel.photoGroupId);

        HttpRequest.request(mContext,
                            "post",
                            ApiConstant.PHOTO_REMOVE,
                            true,
                            map,
                            new Block() {
                                @Override
                                public void callback() {
                                    super.callback();
                                    loading.dismiss();
                                }
                            },
                            new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject result) {
                                    super.callbackWithJSONObject(result);
                                    try {
                                        DialogUtils.doneMsg(mContext, result.getString("msg"));
                                        // Removes the entry at the pager's current item, the same
                                        // photo that photoModel holds, then hands the shortened
                                        // list to the adapter.
                                        listData.remove(viewPager.getCurrentItem());
                                        viewPagerAdapter.setData(listData);
                                        // With total 5, a removal leaves 4. The screen closes once
                                        // total drops below 1. Otherwise the counter and
                                        // photoModel follow whatever entry the pager now reports
                                        // as current.
                                        total--;

                                        if (total < 1) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            });
                                        } else {
                                            txtPageCount.setText(String.format("%d/%d", viewPager.getCurrentItem() + 1, total));
                                            currentPosition = viewPager.getCurrentItem();
                                            photoModel = new PhotoModel(listData.getJSONObject(currentPosition));
                                            // Refreshes the info panel and actions for the photo
                                            // that took the removed one's place.
                                            loadPhotoInfo();
                                        }

                                        // 通知列表刷新
                                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                                    } catch (Exception ex) {
                                        Logger.d(ex.getMessage());
                                    }
                                }
                            },
                            null,
                            null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested in
        // btnDownloadOnClick.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD
                && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uses origPhotoUrl here, with the same display-URL fallback as btnDownloadOnClick.
            downloadService.start(StringUtils.isEmpty(photoModel.origPhotoUrl) ? photoModel.photoUrl : photoModel.origPhotoUrl);
        }
    }

    /**
     * Stores the binder on connect; a disconnect leaves the stored binder unchanged.
     */
    private class DownloadConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadService = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }
}
