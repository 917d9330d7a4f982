/*
 * Runs a landscape editor in which a user fills an album template page by page and saves each page
 * to the server. Setup chains three requests: create a user album, fetch the template, then fetch
 * its pages. One page fragment per template page then goes into the ViewPager, while a side grid
 * loads photos from the chosen gallery group in pages of 40. Picking a photo or confirming text
 * writes into the current page's element list and marks that page unsaved; saving captures the
 * page as a JPEG, uploads it with the element values and marks it saved. Finishing requires every
 * page saved; follow-up choices return as EventBus messages, received only between onStart and
 * onStop.
 */
package com.drarevan.iaphoto.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.adapter.ImageGridViewAdapter;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumTplPageFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The state is shared by the request callbacks, the pager listener and the event handler; all of
 * them touch views, so they are expected to run on the main thread.
 */
public class AlbumEMakeActivity extends BaseActivity {
    @BindView(R.id.view_pager)                  ViewPager viewPager;
    @BindView(R.id.txt_pager)                   TextView txtPager;
    @BindView(R.id.btn_prev)                    ImageButton btnPrev;
    @BindView(R.id.btn_next)                    ImageButton btnNext;
    @BindView(R.id.layout_right_side)           RelativeLayout layoutRightSide;
    @BindView(R.id.txt_gallery)                 TextView txtGallery;
    @BindView(R.id.txt_group)                   TextView txtGroup;
    @BindView(R.id.btn_done)                    Button btnDone;
    @BindView(R.id.btn_fold)                    ImageButton btnFold;
    @BindView(R.id.gridview)                    GridView gridView;
    @BindView(R.id.layout_gallery_info)         LinearLayout layoutGalleryInfo;
    @BindView(R.id.loading_gridview)            AVLoadingIndicatorView loadingGridView;
    @BindView(R.id.refresh_layout)              SmartRefreshLayout refreshLayout;

    /**
     * Collects one fragment per template page in loadPages; set() then yields the adapter given to
     * the ViewPager.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;
    /**
     * Stays null until loadPages succeeds, so getPageContainer and anything that reaches it must
     * not run before then; the grid click handler checks this.
     */
    private ContentFragmentAdapter fragmentAdapter;
    private Handler mHandler;
    private ImageGridViewAdapter gridViewAdapter;

    /**
     * Mirrors the ViewPager's selected index and is updated only in onPageSelected; the prev/next
     * buttons use it for their bounds.
     */
    private int current = 0;
    /**
     * One-based number of the next photo page to request; it advances only when the server reports
     * another page and is reset to 1 when the photo group changes.
     */
    private int pageIndex = 1;
    private int pageSize = 40;
    /**
     * Grows with every loaded photo page and is shared with the grid adapter, which reads it by
     * position when a photo is tapped.
     */
    private JSONArray listData = new JSONArray();
    /**
     * True means the side panel is narrow (2 columns, 204dp, right-aligned); false means it is
     * expanded to full width with 7 columns.
     */
    private boolean isFold = true;
    private String currentTplId = "";
    private String currentPageId = "";
    private String currentGid = "";
    private String currentGalleryName = "";
    private String currentGroupId = "";
    private String currentGroupName = "";
    /**
     * Filled by loadTpl before any page fragment is built; setPagerText and the album view/print
     * events read photoCount, tplId and isVip from it.
     */
    private AlbumTplModel tplModel;
    /**
     * Zero until createAlbum gets an id back; a zero reply is treated as failure, so a later save
     * always has a non-zero id.
     */
    private long userAlbumId = 0;
    private String userAlbumName = "";
    /**
     * Template page objects from loadPages, each annotated over time with canBeReplacedCount,
     * saved and vipPhAlbumPageId; its order matches the ViewPager positions.
     */
    private JSONArray pages = new JSONArray();
    /**
     * Guards noticeBlock so its hint dialog appears once per activity instance.
     */
    private boolean hasNoticed = false;

    @Override
    protected void setScreenOrientation() {
        // The editor is fixed to landscape so the page preview and the side grid fit side by side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered check avoids registering twice, since EventBus rejects a second
        // registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering here means events posted while the activity is stopped, such as the
        // action-sheet choices, reach it only if it has been started again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // Each extra is read only when present, so a missing one leaves the empty-string default
        // instead of null.
        if (getIntent().getStringExtra("gid") != null) {
            currentGid = getIntent().getStringExtra("gid");
        }

        if (getIntent().getStringExtra("galleryName") != null) {
            currentGalleryName = getIntent().getStringExtra("galleryName");
        }

        if (getIntent().getStringExtra("groupId") != null) {
            currentGroupId = getIntent().getStringExtra("groupId");
        }

        if (getIntent().getStringExtra("groupName") != null) {
            currentGroupName = getIntent().getStringExtra("groupName");
        }

        if (getIntent().getStringExtra("tplId") != null) {
            currentTplId = getIntent().getStringExtra("tplId");
        }

        if (getIntent().getStringExtra("pageId") != null) {
            currentPageId = getIntent().getStringExtra("pageId");
        }

        // Bound to the main thread's looper because it is created on the UI thread during setup.
        mHandler = new Handler();

        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (currentGroupId == null || currentTplId == null || currentPageId == null) {
            finish();
            return;
        }

        // Slows page swipes to 1500 ms, so the prev/next buttons animate visibly between pages.
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewPager);

        // The adapter shares listData, so appending to it and calling setData later refreshes the
        // grid without a new adapter.
        gridViewAdapter = new ImageGridViewAdapter(mContext, listData);
        gridView.setAdapter(gridViewAdapter);

        txtGallery.setText(currentGalleryName);
        txtGroup.setText(currentGroupName);

        // Both requests start together: createAlbum begins the album, template and page chain,
        // while the photo list loads independently for the side grid.
        createAlbum();
        loadGroupImages();
    }

    @Override
    protected void setListener() {
        super.setListener();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The ends of the pager are shown by dimming the matching button to 0.3 alpha; on
                // a one-page album both are dimmed.
                current = i;

                setPagerText(current);

                if (current == 0) {
                    btnPrev.setAlpha(0.3f);
                }
                else {
                    btnPrev.setAlpha(1f);
                }

                if (current == pages.size() - 1) {
                    btnNext.setAlpha(0.3f);
                }
                else {
                    btnNext.setAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Each pull-up asks for pageIndex, which the previous successful reply has already
        // advanced.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGroupImages();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the user granted the permission, the save runs again.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            albumPageSave();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_emake;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops anything still queued on the handler made in initData so it cannot run against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the counter as the cumulative number of replaceable photos up to this page, out of
     * the template's photo total, followed by page position out of page count.
     */
    private void setPagerText(int position) {
        int canBeReplacedCount = 0;

        // Pages without canBeReplacedCount add 0, since fastjson's getIntValue returns 0 for a
        // missing key. Example: counts 2, 3, 1 at position 1 give 5, so with photoCount 6 the text
        // reads "5/6张  |  2/3P".
        for (int i=0; i<=position; i++) {
            JSONObject pageInfo = pages.getJSONObject(i);
            canBeReplacedCount += pageInfo.getIntValue("canBeReplacedCount");
        }

        txtPager.setText(String.format("%d/%d张  |  %d/%dP", canBeReplacedCount, tplModel.photoCount, position+1, pages.size()));
    }

    private void createAlbum() {
        // The cancellable spinner is dismissed by the completion block passed to the request next
        // to the success block.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        final Block completion = new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        };

        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("phTmplId", currentTplId);
        // Success feeds the next step, loadTpl, so the template is fetched only after the user
        // album exists.
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_USER_ALBUM, true, args, completion, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    userAlbumId = data.getLongValue("vipPhAlbumId");

                    // A missing or zero album id is turned into an exception so the catch below
                    // shows the same error dialog as a parse failure.
                    if (userAlbumId == 0) {
                        throw new Exception("抱歉，创建相册失败");
                    }

                    loadTpl();
                }
                catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadTpl() {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        final Block completion = new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        };

        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("phTmplId", currentTplId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, args, completion, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject phTmplData = data.getJSONObject("phTmplData");
                    // The template model must exist before loadPages runs, because every page
                    // fragment is handed this same model.
                    tplModel = new AlbumTplModel(phTmplData);

                    loadPages();
                }
                catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadPages() {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        final Block completion = new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        };

        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("phTmplId", currentTplId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_PAGE_LIST, true, args, completion, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray tmplPageList = data.getJSONArray("tmplPageList");

                    // An empty page list stops the setup with a dialog; pages then stays an empty
                    // array, so the pager never gets an adapter.
                    if (tmplPageList.size() <= 0) {
                        throw new Exception("模板页面信息为空，请返回重新选择");
                    }

                    // The server array is kept as is; later edits and saves update these same page
                    // objects in place.
                    pages = tmplPageList;

                    // onPageSelected does not fire for the initial page, so the next button state
                    // for page 0 is set here; one page means nothing to advance to.
                    if (pages.size() == 1) {
                        btnNext.setAlpha(0.3f);
                    }
                    else {
                        btnNext.setAlpha(1f);
                    }

                    // Each fragment receives its page JSON and the template and is flagged for
                    // editing, not as a sample.
                    for (int i=0; i<pages.size(); i++) {
                        JSONObject pageObj = pages.getJSONObject(i);

                        AlbumTplPageFragment fragment = new AlbumTplPageFragment();
                        fragment.isSample = false;
                        fragment.isEditing = true;
                        fragment.pageObj = pageObj;
                        fragment.tplModel = tplModel;
                        fragmentAdapterHolder.add(fragment);
                    }

                    // Setting the adapter only after every fragment is added keeps ViewPager
                    // positions aligned with indexes in pages.
                    fragmentAdapter = fragmentAdapterHolder.set();
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
                catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Requests one page of photos for the current gallery and group and appends it to listData, so
     * repeated calls accumulate the list.
     */
    private void loadGroupImages() {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("phLibId", currentGid);
        args.put("phGrpId", currentGroupId);
        args.put("pageIndex", pageIndex);
        args.put("pageSize", pageSize);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_LIST, true, args, new Block() {
            @Override
            public void callback() {
                super.callback();

                // The completion hides the first-load spinner and ends any refresh or load-more
                // animation with no delay.
                loadingGridView.setVisibility(View.GONE);

                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    JSONObject data = jsonObject.getJSONObject("data");

                    JSONObject photoPage = data.getJSONObject("photoPage");

                    JSONArray list = photoPage.getJSONArray("list");
                    // Items are appended rather than replacing the list, which is why a group
                    // change clears listData first.
                    if (list.size() > 0) {
                        for (int j=0; j<list.size(); j++) {
                            JSONObject item = list.getJSONObject(j);
                            listData.add(item);
                        }
                    }

                    gridViewAdapter.setData(listData);

                    // If there is no next page, load-more is marked exhausted and pageIndex stays
                    // put. Otherwise pageIndex advances for the next pull, e.g. page 1 with
                    // hasNextPage true makes the next request ask for page 2.
                    boolean hasNextPage = photoPage.getBooleanValue("hasNextPage");
                    if (! hasNextPage) {
                        refreshLayout.setNoMoreData(true);
                    }
                    else {
                        pageIndex += 1;

                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }

                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void albumPageSave() {
        // The work is posted to the main looper, so it runs after the current click or permission
        // callback has returned.
        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The current page fragment supplies a bitmap of its rendered page; a null
                    // capture aborts with a retry message through the outer catch.
                    AlbumTplPageFragment fragment = getPageContainer();
                    Bitmap capturedPageImage = fragment.getCapture();
                    if (capturedPageImage == null) {
                        throw new Exception("保存失败, 请重试");
                    }

                    // When the permission is missing, a request is raised and a notice shown;
                    // onRequestPermissionsResult calls this method again once it is granted.
                    if (!(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(mContext, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);

                        DialogUtils.doneMsg(mContext, "请在应用管理中打开“内存卡”访问权限！");
                        return;
                    }

                    // Saving needs mounted external storage because the capture is first written
                    // there as a file for upload.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        throw new Exception("很抱歉，貌似您的内存卡满了或者不存在, 不能保存照片了！");
                    }

                    String storageRootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // A random UUID name gives each capture its own file, so a second save cannot
                    // overwrite one still being uploaded.
                    final String fileName = UUID.randomUUID().toString() + ".jpg";

                    try {
                        File file = new File(storageRootDirectory + "/" + fileName);
                        FileOutputStream outStream = new FileOutputStream(file);
                        try {
                            // JPEG at quality 100 is written and flushed before closing, so the
                            // file is complete before it is handed to the upload.
                            capturedPageImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.flush();
                        } finally {
                            outStream.close();
                        }

                        // The position is captured now so the server reply updates the page that
                        // was saved, even if the user swipes away before it arrives.
                        final int savedPosition = viewPager.getCurrentItem();
                        JSONObject pageObj = pages.getJSONObject(savedPosition);

                        JSONArray uploadContent = new JSONArray();

                        // Every element of the current page is sent with its template element id.
                        // Replaceable photo elements (type 1) add the chosen photoUrl and text
                        // elements (type 2) add their text; any other element carries only the id.
                        JSONArray elList = getPageContainer().elList;
                        for (int i=0; i<elList.size(); i++) {
                            AlbumTplPageInfoModel elObject = new AlbumTplPageInfoModel(elList.getJSONObject(i));

                            JSONObject object = new JSONObject();
                            object.put("phTmplEleId", elObject.elId);
                            if (elObject.type == 1 && elObject.canReplace) {
                                object.put("photoUrl", elObject.userPhotoUrl);
                            }
                            else if (elObject.type == 2) {
                                object.put("textContent", elObject.userTextContent);
                            }

                            uploadContent.add(object);
                        }

                        // These are sent with the page image: the album id, the template page id
                        // and the element array serialized as a JSON string under phEleArr.
                        HashMap<String, Object> args = new HashMap<String, Object>();
                        args.put("vipPhAlbumId", userAlbumId);
                        args.put("phTmplPageId", pageObj.getLongValue("phTmplPageId"));
                        // The album page id is included only once an earlier save of this page has
                        // returned one, so the first save of a page is sent without it.
                        if (pageObj.getLongValue("vipPhAlbumPageId") > 0) {
                            args.put("vipPhAlbumPageId", pageObj.getLongValue("vipPhAlbumPageId"));
                        }
                        args.put("phEleArr", uploadContent.toJSONString());

                        // The spinner is dismissed in the completion block that follows.
                        final KProgressHUD loading = KProgressHUD.create(mContext)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(true)
                                .show();
                        final Block completion = new Block() {
                            @Override
                            public void callback() {
                                super.callback();

                                loading.dismiss();
                                // The completion block also deletes the temporary JPEG and calls
                                // setEditingElVisibility on the page fragment once the request is
                                // done.
                                file.delete();

                                getPageContainer().setEditingElVisibility(View.VISIBLE, false);
                            }
                        };

                        HttpRequest.uploadImage(mContext, ApiConstant.UPDATE_USER_ALBUM_PAGE, args, "pageImg", file, completion, new Block() {
                            @Override
                            public void callbackWithJSONObject(JSONObject jsonObject) {
                                super.callbackWithJSONObject(jsonObject);

                                try {
                                    DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The returned album page id is stored on the page object, so
                                    // the next save of this page sends it, and saved lets
                                    // checkTheAlbumCanBeDone pass this page.
                                    pageObj.put("vipPhAlbumPageId", data.getLongValue("vipPhAlbumPageId"));
                                    pageObj.put("saved", true);

                                    pages.set(savedPosition, pageObj);
                                }
                                catch (Exception e) {
                                    Logger.d(e.getMessage());
                                }
                            }
                        }, null, null);
                    } catch (Exception e) {
                        // Failures while writing the file or preparing the upload show a generic
                        // retry message; the outer catch shows the exception's own message
                        // instead.
                        e.printStackTrace();
                        DialogUtils.msg(mContext, "保存失败, 请重试");
                    }
                }
                catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });
    }

    private AlbumTplPageFragment getPageContainer() {
        // Returns the fragment for the pager's current item; the adapter must already exist, which
        // holds only after loadPages succeeds.
        return (AlbumTplPageFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Takes a page description carrying phTmplPageId and elList, counts its replaceable photo
     * elements (type 1 with canReplace), stores the count on the matching page and redraws the
     * counter.
     */
    private Block replaceCountBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject jsonObject) {
            super.callbackWithJSONObject(jsonObject);

            // 获取当前页的可替换数量
            for (int i=0; i<pages.size(); i++) {
                JSONObject pageInfo = pages.getJSONObject(i);
                // Matching is by template page id, not position, and stops at the first match; if
                // no page matches, nothing is stored but the counter is still redrawn.
                if (pageInfo.getIntValue("phTmplPageId") == jsonObject.getIntValue("phTmplPageId")) {
                    int canBeReplacedCount = 0;

                    try {
                        JSONArray elList = jsonObject.getJSONArray("elList");
                        for (int j = 0; j < elList.size(); j++) {
                            JSONObject el = elList.getJSONObject(j);
                            if (el.getIntValue("type") == 1 && el.getBooleanValue("canReplace")) {
                                canBeReplacedCount += 1;
                            }
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }

                    // A failure while reading elList still stores whatever was counted before it,
                    // starting from 0.
                    pageInfo.put("canBeReplacedCount", canBeReplacedCount);
                    pages.set(i, pageInfo);

                    break;
                }
            }

            setPagerText(viewPager.getCurrentItem());
        }
    };

    // 只提示一次
    private Block noticeBlock = new Block() {
        @Override
        public void callback() {
            super.callback();

            // The hint asks the user to pick photos from the right-hand list; the flag keeps it to
            // a single showing.
            if (!hasNoticed) {
                DialogUtils.msg(mContext, "请从右侧照片列表选择合适的照片");
                hasNoticed = true;
            }
        }
    };

    /**
     * Throws for the first unsaved page, numbered from 1: with pages 1 and 2 saved and page 3 not,
     * the message names page 3. An empty page list passes.
     */
    private void checkTheAlbumCanBeDone() throws Exception {
        for (int i=0; i<pages.size(); i++) {
            JSONObject pageObj = pages.getJSONObject(i);
            if (! pageObj.getBooleanValue("saved")) {
                throw new Exception(String.format("第%dP尚未保存", i+1));
            }
        }
    }

    private void albumSave(JSONObject object) {
        try {
            // The check is repeated here because pages can be edited, and so marked unsaved, after
            // the create dialog was opened.
            checkTheAlbumCanBeDone();

            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            final Block completion = new Block() {
                @Override
                public void callback() {
                    super.callback();

                    loading.dismiss();
                }
            };

            HashMap<String, Object> args = new HashMap<String, Object>();
            args.put("vipPhAlbumId", userAlbumId);
            args.put("albumName", object.getString("name"));
            // The dialog's type field is sent as the album's isPublic flag.
            args.put("isPublic", object.getIntValue("type"));
            // The name is kept so the album view and print events can build an AlbumModel later.
            userAlbumName = object.getString("name");
            HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_ALBUM, true, args, completion, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);

                    DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));

                    // The three actions send their messages back through EventBus to
                    // onMessageEvent. The broadcast asks other screens listening for the
                    // page-refresh action to reload.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ActionSheetModel sheetModel = new ActionSheetModel();
                            sheetModel.addAction("查看相册", Constant.MSG_EVENT_ALBUM_VIEW);
                            sheetModel.addAction("继续制作", Constant.MSG_EVENT_ALBUM_CONTINUE_TO_MAKE);
                            sheetModel.addAction("冲印相册", Constant.MSG_EVENT_ALBUM_PRINTING);

                            IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", sheetModel);
                            sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                        }
                    });
                }
            }, null, null);
        }
        catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /*
        编辑照片
     */
    private void editImage(int position) {
        // Takes the tapped grid item; a missing photoUrl is treated as empty and rejected as an
        // invalid photo.
        JSONObject listItem = listData.getJSONObject(position);
        String imageUrl = (listItem.getString("photoUrl") != null) ? listItem.getString("photoUrl") : "";

        if (StringUtils.equals(imageUrl, "")) {
            DialogUtils.msg(mContext, "无效的照片");
            return;
        }

        // Forcing isFold to false makes btnFoldOnClick take its narrow branch, so the side panel
        // always shrinks to 2 columns before the photo is placed.
        isFold = false;
        btnFoldOnClick();

        // The fragment calls back with the id of the element that received the photo, and that id
        // is used to find the element in its list.
        getPageContainer().setImage(imageUrl, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                // 赋值给页面JSON对象，以便保存时使用
                int position = viewPager.getCurrentItem();
                JSONObject pageObj = pages.getJSONObject(position);

                JSONArray elList = getPageContainer().elList;
                for (int i=0; i<elList.size(); i++) {
                    JSONObject el = elList.getJSONObject(i);
                    // The URL is stored as userPhotoUrl, the field albumPageSave reads as photoUrl
                    // for replaceable photo elements.
                    if (el.getLongValue("phTmplEleId") == jsonObject.getLongValue("phTmplEleId")) {
                        el.put("userPhotoUrl", imageUrl);
                        elList.set(i, el);

                        // Any change marks the page unsaved, so the finish button refuses until it
                        // is saved again; the updated objects are written back to the fragment so
                        // a save sends them.
                        pageObj.put("saved", false);
                        pages.set(position, pageObj);

                        getPageContainer().pageObj = pageObj;
                        getPageContainer().elList = elList;

                        break;
                    }
                }
            }
        });
    }

    /*
        编辑文字
     */
    private void editText(JSONObject eventObject) {
        // The text comes from the edit dialog's event object and is formatted as a string before
        // being handed to the current page.
        final String textContent = String.format("%s", eventObject.getString("value"));

        getPageContainer().setText(textContent, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                // 赋值给页面JSON对象，以便保存时使用
                int position = viewPager.getCurrentItem();
                JSONObject pageObj = pages.getJSONObject(position);

                JSONArray elList = getPageContainer().elList;
                for (int i=0; i<elList.size(); i++) {
                    JSONObject el = elList.getJSONObject(i);
                    // Same write-back as for photos, but into userTextContent, which albumPageSave
                    // sends as textContent for type 2 elements.
                    if (el.getLongValue("phTmplEleId") == jsonObject.getLongValue("phTmplEleId")) {
                        el.put("userTextContent", textContent);
                        elList.set(i, el);

                        pageObj.put("saved", false);
                        pages.set(position, pageObj);

                        getPageContainer().pageObj = pageObj;
                        getPageContainer().elList = elList;

                        break;
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the message string; handlers that leave the screen or open another post their
     * work on a new main-thread Handler so it runs after this event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();

        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_SAVE_AS_DRAFT)) {

        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_GIVE_UP_EDITING)) {
            // Finishing is posted first; 500 ms later an event asks for fragment 1, sub-fragment 0
            // to become active.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
                    JSONObject object = new JSONObject();
                    object.put("fragment", 1);
                    object.put("subFragment", 0);
                    event.setObject(object);

                    EventBus.getDefault().post(event);
                }
            }, 500L);
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_VIEW)) {
            // Builds an AlbumModel from the saved album id, the name from albumSave and the
            // template id, opens the album detail, then finishes this editor.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    JSONObject params = new JSONObject();
                    params.put("vipPhAlbumId", userAlbumId);
                    params.put("albumName", userAlbumName);
                    params.put("phTmplId", tplModel.tplId);

                    AlbumModel albumModel = new AlbumModel(params);

                    IntentUtils.showIntent(mContext, AlbumDetailActivity.class, "data", albumModel);
                    AlbumEMakeActivity.this.finish();
                }
            });
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_CONTINUE_TO_MAKE)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Quits every tracked activity except MainActivity and AlbumTplChooseActivity,
                    // which includes this editor, leaving the user back at template selection.
                    for (Activity activity : MyApplication.activityList) {
                        if ((activity instanceof MainActivity) || (activity instanceof AlbumTplChooseActivity)) {
                            continue;
                        }

                        mApp.quitActivity(activity, false);
                    }
                }
            });
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_PRINTING)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    JSONObject params = new JSONObject();
                    params.put("vipPhAlbumId", userAlbumId);
                    params.put("albumName", userAlbumName);
                    params.put("phTmplId", tplModel.tplId);

                    AlbumModel albumModel = new AlbumModel(params);

                    // VIP templates open the full printing screen; others open the printing
                    // dialog.
                    if (tplModel.isVip) {
                        IntentUtils.showIntent(mContext, AlbumPrintingActivity.class, "data", albumModel);
                    }
                    else {
                        IntentUtils.showIntent(mContext, AlbumPrintingDialogActivity.class, "data", albumModel);
                    }
                }
            });
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_EMAKE_CHOOSE_PHOTO_GROUP)) {
            // A new group resets paging and clears the accumulated list before reloading, so
            // photos from the previous group do not remain.
            JSONObject object = event.getObject();

            currentGid = object.getString("gid");
            currentGalleryName = object.getString("galleryName");
            currentGroupId = object.getString("groupId");
            currentGroupName = object.getString("groupName");

            txtGallery.setText(currentGalleryName);
            txtGroup.setText(currentGroupName);

            pageIndex = 1;
            listData.clear();
            loadGroupImages();
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM)) {
            // The create-album dialog's confirmation arrives here; albumSave checks again that
            // every page is saved before sending.
            albumSave(event.getObject());
        }
        else if (StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM)) {
            editText(event.getObject());
        }
    }

    @OnClick(R.id.btn_prev)
    void btnPrevOnClick() {
        // The bounds check on current keeps the pager from being asked for an index outside 0 to
        // pages.size() - 1.
        if (current <= 0) {
            return;
        }

        viewPager.setCurrentItem(current-1, true);
    }

    @OnClick(R.id.btn_next)
    void btnNextOnClick() {
        if (current >= (pages.size() - 1)) {
            return;
        }

        viewPager.setCurrentItem(current+1, true);
    }

    @OnClick(R.id.btn_navbar_back)
    void btnNavBackOnClick() {
        // The first action posts MSG_EVENT_GIVE_UP_EDITING, which closes the editor; the second
        // carries an empty message.
        ActionSheetModel sheetModel = new ActionSheetModel();
        sheetModel.addAction("返回列表|#FF0101", Constant.MSG_EVENT_GIVE_UP_EDITING);
        sheetModel.addAction("继续编辑", "");
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", sheetModel);
    }

    @OnClick(R.id.btn_save)
    void btnSaveOnClick() {
        // The same path runs again after the storage permission is granted.
        albumPageSave();
    }

    @OnClick(R.id.btn_image_choose)
    void btnImageChoose() {
        IntentUtils.showIntent(mContext, PhotoGroupChooseDialogActivity.class);
    }

    @OnClick(R.id.btn_preview)
    void btnPreviewOnClick() {
        IntentUtils.showIntent(mContext, AlbumEMakePreviewActivity.class);
    }

    @OnClick(R.id.btn_down)
    void btnDownOnClick() {
        try {
            // The dialog opens only when every page is saved; its confirmation returns as
            // MSG_EVENT_UPDATE_ALBUM_CONFIRM.
            checkTheAlbumCanBeDone();
            IntentUtils.showIntent(mContext, AlbumCreateDialogActivity.class, new String[] { "action", "title" }, new String[] { Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM, "新建电子相册" });
        }
        catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_fold)
    void btnFoldOnClick() {
        // Expanding swaps the layout params for full width below the navbar and shows 7 columns;
        // the else branch restores a 204dp right-aligned panel with 2 columns.
        if (isFold) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.navbar);
            layoutRightSide.setLayoutParams(layoutParams);

            gridView.setNumColumns(7);

            layoutGalleryInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            btnFold.setImageResource(R.mipmap.icon_arrow_right_white_b);

            isFold = false;
        }
        else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(HelperUtils.dip2px(mContext, 204),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.navbar);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutRightSide.setLayoutParams(layoutParams);

            gridView.setNumColumns(2);

            layoutGalleryInfo.setGravity(Gravity.CENTER_VERTICAL);

            btnFold.setImageResource(R.mipmap.icon_arrow_left_white);

            isFold = true;
        }
    }

    @OnItemClick(R.id.gridview)
    void gridViewItemOnClick(int position) {
        // Taps are ignored until loadPages has built the adapter, since editImage needs the
        // current page fragment.
        if (fragmentAdapter == null) {
            return;
        }

        editImage(position);
    }
}
