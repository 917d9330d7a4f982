/*
 * Runs a landscape editor for an existing user album. It first loads the album's template and then
 * the album's pages, and builds one page fragment per page inside a ViewPager. A side grid lists
 * photos from the chosen library and group, fetched one server page at a time. Tapping a photo
 * places it into the current page, and text edits arrive as EventBus messages. Each page is saved
 * on its own: the screen is captured as a JPEG and uploaded together with its element data. Every
 * entry in pages carries a saved flag, and the album can only be finished when all of them are
 * true.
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

public class AlbumEditActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loading_gridview)
    AVLoadingIndicatorView loadingGridView;
    
    /**
     * Collects one fragment per album page in loadPages; its set() call then produces
     * fragmentAdapter, which stays null until that request succeeds.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;
    private ContentFragmentAdapter fragmentAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.gridview)
    GridView gridView;
    /**
     * Built around the same listData instance that loadGroupImages appends to, so the grid and the
     * paging state share one list.
     */
    private ImageGridViewAdapter gridViewAdapter;

    @BindView(R.id.btn_prev)
    ImageButton btnPrev;
    /**
     * Index of the selected ViewPager page, updated only in onPageSelected; the prev and next
     * handlers use it for their bounds checks.
     */
    private int current = 0;

    @BindView(R.id.btn_next)
    ImageButton btnNext;

    @BindView(R.id.btn_done)
    Button btnDone;
    
    @BindView(R.id.txt_gallery)
    TextView txtGallery;

    @BindView(R.id.txt_group)
    TextView txtGroup;

    /**
     * One-based server page for the photo grid; it advances only when a response reports another
     * page, and a group change resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 40;
    /**
     * Grows across load-more calls and is cleared only when the photo group changes, so rows from
     * earlier pages stay in the grid.
     */
    private JSONArray listData = new JSONArray();

    @BindView(R.id.btn_fold)
    ImageButton btnFold;

    @BindView(R.id.layout_right_side)
    RelativeLayout layoutRightSide;

    @BindView(R.id.layout_gallery_info)
    LinearLayout layoutGalleryInfo;
    /**
     * True while the side panel is narrow; btnFoldOnClick flips it, and every action is decided by
     * its value before the flip.
     */
    private boolean isFold = true;
    
    /**
     * Template id taken from the album passed in; loadTpl sends it as phTmplId.
     */
    private String currentTplId = "";
    private String currentPageId = "";
    /**
     * Library and group filters sent with every photo-list request; the photo group event replaces
     * them.
     */
    private String currentGid = "";
    private String currentGalleryName = "";
    private String currentGroupId = "";
    private String currentGroupName = "";
    
    private AlbumModel albumModel;
    /**
     * Copied from albumModel.albumId in initData and sent as vipPhAlbumId by the page and album
     * save requests.
     */
    private long userAlbumId = 0;
    
    private AlbumTplModel tplModel;

    /**
     * Page objects from the album-info response, in ViewPager order. Each one carries a saved flag
     * and, once known, canBeReplacedCount and vipPhAlbumPageId.
     */
    private JSONArray pages = new JSONArray();

    @BindView(R.id.txt_pager)
    TextView txtPager;
    private boolean hasNoticed = false;

    private Handler mHandler;

    @Override
    protected void setScreenOrientation() {
        // Locks the editor to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, so onMessageEvent only gets events while this
        // activity is started; the isRegistered check keeps a second register call from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {

        /**
         * 数据存在不为空则给相册赋值
         */
        if(getIntent().getSerializableExtra("data") instanceof AlbumModel) {
            // albumModel stays null when the extra is missing or of another type, and initView
            // then closes the activity.
            albumModel = (AlbumModel) getIntent().getSerializableExtra("data");
            userAlbumId = albumModel.albumId;
            currentTplId = String.valueOf(albumModel.tplId);
        }

        currentGid = "";
        // The grid starts with an empty library id and empty group id, labelled as all photos and
        // all groups.
        currentGalleryName = "全部照片";
        currentGroupName = "全部分组";
        
        mHandler = new Handler();
        // Uses the support fragment manager so the page fragments share this activity's lifecycle.
        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (this.albumModel == null) {
            // Returning here skips the adapter and request setup, since every request below reads
            // albumModel.
            finish();
            return;
        }

        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        // Slows programmatic page changes, such as the animated prev and next jumps, to the
        // configured duration.
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewPager);

        gridViewAdapter = new ImageGridViewAdapter(mContext, listData);
        gridView.setAdapter(gridViewAdapter);

        txtGallery.setText(currentGalleryName);
        txtGroup.setText(currentGroupName);
        // loadTpl chains into loadPages, while loadGroupImages runs at the same time, so the photo
        // grid can fill before any page exists.
        loadTpl();
        loadGroupImages();
    }

    @Override
    protected void setListener() {
        super.setListener();

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps current in step with swipes as well as button jumps. Both arrows are
                // dimmed to 0.3 alpha at their end of the range, so a single-page album dims both
                // arrows.
                current = position;
                setPagerText(position);
                if (current == 0) {
                    btnPrev.setAlpha(0.3F);
                } else {
                    btnPrev.setAlpha(1F);
                }
                if (current == pages.size() - 1) {
                    btnNext.setAlpha(0.3F);
                } else {
                    btnNext.setAlpha(1F);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull-up requests the next server page using the pageIndex left by the last
                // successful load.
                loadGroupImages();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Once granted, the save is run again. albumPageSave checks the permission itself before writing.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD
            && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            albumPageSave();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_edit;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on mHandler so that no runnable runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts replaceable photo slots on pages 0 through position, then shows that count against
     * the template's photoCount, followed by the 1-based page number and the page total. With
     * counts 3, 2 and 4 and position 1, the label shows 5 of photoCount photos on page 2 of 3.
     * Pages with no canBeReplacedCount add 0, because fastjson's getIntValue returns 0 for a
     * missing key. tplModel must already be set, which holds because pages only fill after the
     * template loads.
     */
    private void setPagerText(int position) {
        
        int canReplaceCount = 0;
        for (int i = 0; i <= position; i++) {
            JSONObject tmpObj = pages.getJSONObject(i);
            canReplaceCount += tmpObj.getIntValue("canBeReplacedCount");
        }
        
        txtPager.setText(String.format(
            "%d/%d张  |  %d/%dP",
            canReplaceCount, tplModel.photoCount, position + 1, this.pages.size()
        ));
    }

    /**
     * 加载相册的模板
     */
    private void loadTpl() {
        
        // Shows a cancellable spinner, which the first Block's callback dismisses. The second
        // Block parses the response and, only on success, goes on to loadPages, so tplModel exists
        // before any page fragment is built.
        KProgressHUD loading = KProgressHUD.create(this.mContext)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
            .show();
        
        // 参数
        HashMap<String, Object> params = new HashMap<>();
        // The template id is sent as a string, as converted in initData.
        params.put("phTmplId", currentTplId);
        
        HttpRequest.request(
            this.mContext,
            "post",
            ApiConstant.GET_ALBUM_TPL_INFO,
            true,
            params,
            new Block() {
                @Override
                public void callback() {
                    super.callback();
                    // 关闭loading
                    loading.dismiss();
                }
            },
            new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);
                    
                    try {
                        JSONObject data = result.getJSONObject("data");
                        tplModel = new AlbumTplModel(data.getJSONObject("phTmplData"));
    
                        // 加载模板页数数据
                        loadPages();
                    } catch (Exception e) {
                        // Any parse failure, such as a missing data or phTmplData key, is shown to
                        // the user and stops the chain before loadPages.
                        DialogUtils.msg(mContext, e.getMessage());
                    }

                }
            },
            null,
            null
        );
    }

    /**
     * 加载页面信息
     */
    private void loadPages() {
        // Fetches the album's page list using the album id. It then builds the page fragments,
        // each of which gets the shared tplModel loaded just before.
        KProgressHUD loading = KProgressHUD.create(this.mContext)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
            .show();

        // 参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", this.albumModel.albumId);

        HttpRequest.request(
            this.mContext,
            "post",
            ApiConstant.GET_ALBUM_INFO,
            true,
            params,
            new Block() {
                @Override
                public void callback() {
                    super.callback();
                    // 关闭loading
                    loading.dismiss();
                }
            },
            new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);

                    try {
                        JSONObject data = result.getJSONObject("data");
                        JSONArray tmpArr = data.getJSONObject("pubVipAlbumInfo").getJSONArray("pageList");
                        // An empty page list is treated as an error, so pages and the adapter are
                        // never left with zero items.
                        if (tmpArr.size() <= 0) throw new Exception("模板页面信息为空，请返回重新选择");
                        
                        // The response array replaces pages outright; the fragments below hold the
                        // same JSONObject instances through pageObj.
                        pages = tmpArr;
                        // 设置saved
                        for (int i = 0; i < pages.size(); i++) {
                            // Every page from the server starts as saved, so only later photo or
                            // text edits can block the album from being finished.
                            JSONObject item = pages.getJSONObject(i);
                            item.put("saved", true);
                            pages.set(i, item);
                        }
    
                        // onPageSelected does not fire for the first page at startup, so the next
                        // arrow's dim state for one page is set here.
                        if (pages.size() == 1) {
                            btnNext.setAlpha(0.3F);
                        } else {
                            btnNext.setAlpha(1F);
                        }

                        for (int i = 0; i < pages.size(); i++) {
                            JSONObject page = pages.getJSONObject(i);
                            AlbumTplPageFragment tmpFragment = new AlbumTplPageFragment();
                            // Each fragment is configured for editing, not sample display, and
                            // takes the page object it renders.
                            tmpFragment.isSample = false;
                            tmpFragment.isEditing = true;
                            tmpFragment.pageObj = page;
                            tmpFragment.tplModel = tplModel;
                            fragmentAdapterHolder.add(tmpFragment);
                        }
                        
                        // fragmentAdapter becomes non-null only here, and gridviewItemOnClick
                        // checks for that before editing.
                        fragmentAdapter = fragmentAdapterHolder.set();
                        viewPager.setAdapter(fragmentAdapter);
                        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }

                }
            },
            null,
            null
        );
    }

    private void loadGroupImages() {

        // 参数
        HashMap<String, Object> params = new HashMap<>();
        // Paging parameters go with the current library and group filters, so a filter change must
        // reset pageIndex and listData before calling this method.
        params.put("phLibId", currentGid);
        params.put("phGrpId", currentGroupId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest.request(
            this.mContext,
            "post",
            ApiConstant.GET_PHOTO_LIST,
            true,
            params,
            new Block() {
                @Override
                public void callback() {
                    super.callback();
                    // Hides the grid spinner and ends any refresh or load-more animation at once,
                    // whatever the request outcome.
                    loadingGridView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                }
            },
            new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);

                    try {
                        JSONObject data = result.getJSONObject("data");
                        JSONObject photoPage = data.getJSONObject("photoPage");
                        JSONArray tmpArr = photoPage.getJSONArray("list");
                        // New rows are appended, never replacing earlier ones, so the grid keeps
                        // everything loaded since the last group change.
                        if (tmpArr.size() > 0) {
                            for (int i = 0; i < tmpArr.size(); i++) {
                                listData.add(tmpArr.getJSONObject(i));
                            }
                        }

                        gridViewAdapter.setData(listData);

                        // When hasNextPage is false, load-more is marked finished and pageIndex
                        // stays put. Otherwise pageIndex moves on, so a 40-row first page with
                        // more to come makes the next call ask for page 2.
                        if (!photoPage.getBooleanValue("hasNextPage")) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            pageIndex++;

                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setNoMoreData(false);
                        }
                    } catch (Exception e) {
                        // Parse failures here are only logged; the grid keeps its current rows.
                        Logger.d(e.getMessage());
                    }
                }
            },
            null,
            null
        );
    }

    /**
     * 保存页面
     */
    private void albumPageSave()
    {

        // 截图保存
        new Handler().post(new Runnable() {
            // Runs from a fresh Handler, so the capture happens on a later turn of the message
            // loop, after the current click handling has finished.
            public void run() {

                // Failures in the checks before the file write reach the outer catch and show
                // their own message. Failures from the write onward reach the inner catch and show
                // a generic retry message.
                try {

                    // Captures the current page fragment's rendered content; a null bitmap aborts
                    // the save before any permission or file work.
                    Bitmap tmpBitmap = getPageContainer().getCapture();

                    if (tmpBitmap == null) {
                        throw new Exception("保存失败, 请重试");
                    }

                    // Without write permission a request is shown and the save stops;
                    // onRequestPermissionsResult starts it again once access is granted.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_SD_CARD);
                        throw new Exception("请在应用管理中打开“内存卡”访问权限！");
                    }

                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        throw new Exception("很抱歉，貌似您的内存卡满了或者不存在, 不能保存照片了！");
                    }

                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // A random UUID name keeps repeated saves from overwriting each other's
                    // temporary JPEG at the storage root.
                    String fileName = UUID.randomUUID().toString() + ".jpg";
                    try {

                        File file = new File(path + "/" + fileName);
                        FileOutputStream fos = new FileOutputStream(file);
                        // The stream is closed in finally, so a failing compress or flush still
                        // releases the file handle before the inner catch runs.
                        try {
                            tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        // 当前页
                        int pageIndexAtSave = viewPager.getCurrentItem();
                        // The page index is captured before the upload so the result updates the
                        // page that was saved, even if the user swipes during the request.
                        JSONObject pageObj = pages.getJSONObject(pageIndexAtSave);
                        
                        // 数据提交给后台, 通过请求
                        JSONArray data = new JSONArray();
                        JSONArray elList = getPageContainer().elList;
                        // Every element of the current page is sent with its template element id.
                        // A replaceable type 1 photo also sends its chosen photo URL, type 2 text
                        // sends its content, and any other type sends only the id.
                        for (int i = 0; i < elList.size(); i++) {
                            AlbumTplPageInfoModel el = new AlbumTplPageInfoModel(elList.getJSONObject(i));

                            JSONObject obj = new JSONObject();
                            obj.put("phTmplEleId", el.elId);
                            if (el.type == 1 && el.canReplace) {
                                obj.put("photoUrl", el.userPhotoUrl);
                            } else if (el.type == 2) {
                                obj.put("textContent", el.userTextContent);
                            }

                            data.add(obj);
                        }
                        
                        // 参数
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("vipPhAlbumId", userAlbumId);
                        params.put("phTmplPageId", pageObj.getLongValue("phTmplPageId"));
                        // The album page id is sent only when an earlier save assigned one, which
                        // is greater than 0. Otherwise the request carries only the album id and
                        // template page id.
                        if (pageObj.getLongValue("vipPhAlbumPageId") > 0) {
                            params.put("vipPhAlbumPageId", pageObj.getLongValue("vipPhAlbumPageId"));
                        }
                        // The element list goes as a JSON string field alongside the image part
                        // named pageImg.
                        params.put("phEleArr", data.toJSONString());

                        KProgressHUD loading = KProgressHUD.create(mContext)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setCancellable(true)
                            .show();

                        HttpRequest.uploadImage(
                            mContext,
                            ApiConstant.UPDATE_USER_ALBUM_PAGE,
                            params,
                            "pageImg",
                            file,
                            new Block() {
                                @Override
                                public void callback() {
                                    super.callback();
                                    
                                    // 关闭loading
                                    loading.dismiss();
                                    // The temporary JPEG is deleted and the page's editing
                                    // overlays are shown again in the first Block's callback,
                                    // whatever the upload's result.
                                    file.delete();

                                    getPageContainer().setEditingElVisibility(View.VISIBLE, false);
                                }
                            },
                            new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject result) {
                                    super.callbackWithJSONObject(result);

                                    try {
                                        
                                        DialogUtils.doneMsg(mContext, result.getString("msg"));

                                        JSONObject resultObj = result.getJSONObject("data");
                                        // Stores the server's album page id so the next save of
                                        // this page sends it back.
                                        pageObj.put("vipPhAlbumPageId", resultObj.getLongValue("vipPhAlbumPageId"));
                                        pageObj.put("saved", true);
                                        pages.set(pageIndexAtSave, pageObj);

                                        // The result of the completeness check is not shown here;
                                        // an unsaved page only surfaces as a logged message from
                                        // the catch below.
                                        checkTheAlbumCanBeDone();
                                        
                                    } catch (Exception e) {
                                        Logger.d(e.getMessage());
                                    }

                                }
                            },
                            null,
                            null
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtils.msg(mContext, "保存失败, 请重试");
                    }

                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });
    }

    private AlbumTplPageFragment getPageContainer() {
        // Depends on fragmentAdapter being set, so callers that can run before loadPages succeeds
        // must check it first.
        return (AlbumTplPageFragment)  fragmentAdapter.getItem(this.viewPager.getCurrentItem());
    }

    /**
     * For the page whose phTmplPageId matches the result, counts its elements of type 1 with
     * canReplace set and stores the total as canBeReplacedCount. Only the first matching page is
     * updated, and the pager label is refreshed afterwards. With elements of type 1 replaceable,
     * type 1 fixed and type 2, the count is 1.
     */
    private Block replaceCountBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject result) {
            super.callbackWithJSONObject(result);

            for (int i = 0; i < pages.size(); i++) {
                JSONObject item = pages.getJSONObject(i);

                int canBeReplacedCount = 0;
                if (item.getIntValue("phTmplPageId") == result.getIntValue("phTmplPageId")) {
                    try {
                        JSONArray elArr = result.getJSONArray("elList");
                        for (int j = 0; j < elArr.size(); j++) {
                            JSONObject el = elArr.getJSONObject(j);
                            if (el.getIntValue("type") == 1 && el.getBooleanValue("canReplace")) {
                                ++canBeReplacedCount;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed element list is only logged, and the page is still stored
                        // with whatever count was reached before the error.
                        Logger.d(e.toString());
                    }

                    item.put("canBeReplacedCount", canBeReplacedCount);

                    pages.set(i, item);
                    break;
                }
            }

            setPagerText(viewPager.getCurrentItem());
        }
    };

    /**
     * 检测相册是否可以完成制作
     */
    private void checkTheAlbumCanBeDone() throws Exception
    {
        // Walks pages in order and throws on the first one that is not saved, naming its 1-based
        // number. With page 2 unsaved, the message names page 2, even if page 3 is unsaved too.
        for (int i = 0; i < this.pages.size(); i++) {
            JSONObject item = pages.getJSONObject(i);
            if (!item.getBooleanValue("saved")) {
                throw new Exception(String.format("第%dP尚未保存", i+1));
            }
        }
    }
    
    private void albumSave(JSONObject data) {

        // The completeness check runs before the spinner or request, so an unsaved page shows its
        // message and nothing is sent.
        try {
            // 检测
            checkTheAlbumCanBeDone();
    
            KProgressHUD loading = KProgressHUD.create(this.mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

            // 参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("vipPhAlbumId", this.userAlbumId);
            // Name and visibility come from the dialog result, which onMessageEvent forwards as
            // the event object; type is sent as an int.
            params.put("albumName", data.getString("name"));
            params.put("isPublic", data.getIntValue("type"));

            // The local model takes the new name before the request is sent.
            albumModel.name = data.getString("name");
            HttpRequest.request(
                this.mContext,
                "post",
                ApiConstant.UPDATE_USER_ALBUM,
                true,
                params,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        // 关闭loading
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);

                        DialogUtils.doneMsg(mContext, result.getString("msg"));

                        // The follow-up action sheet is posted rather than opened inline, so it
                        // opens after the success message has been shown. Its action codes are the
                        // same constants that onMessageEvent handles for viewing and printing.
                        new Handler().post(new Runnable() {
                            public void run() {
                                ActionSheetModel actions = new ActionSheetModel();
                                actions.addAction(
                                    "查看相册", Constant.MSG_EVENT_ALBUM_VIEW
                                );
                                actions.addAction("冲印相册", Constant.MSG_EVENT_ALBUM_PRINTING);
                                IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actions);

                                // Tells other screens listening for this action to refresh their
                                // pages.
                                sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                            }
                        });
                    }
                },
                null,
                null
            );

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    private void editImage(int position) {

        JSONObject obj = this.listData.getJSONObject(position);
        // A missing photoUrl becomes an empty string, and the else branch then reports the photo
        // as invalid.
        String imagePath = obj.getString("photoUrl") != null ? obj.getString("photoUrl") : "";
        if (!StringUtils.equals(imagePath, "")) {
            // Setting isFold to false first makes the toggle below always take its collapse
            // branch, so the panel shrinks to the narrow layout whenever a photo is chosen.
            this.isFold = false;
            btnFoldOnClick();
            // The current page fragment places the image and calls back with the element it used.
            // The callback finds that element in the fragment's elList by phTmplEleId and records
            // the photo URL there.
            getPageContainer().setImage(imagePath, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);

                    int currentIndex = viewPager.getCurrentItem();
                    JSONObject page = pages.getJSONObject(currentIndex);
                    JSONArray elArr = getPageContainer().elList;
                    for (int i = 0; i < elArr.size(); i++) {
                        JSONObject el = elArr.getJSONObject(i);
                        // Elements are matched by template element id, and only the first match is
                        // updated.
                        if (el.getLongValue("phTmplEleId") != result.getLongValue("phTmplEleId")) continue;

                        el.put("userPhotoUrl", imagePath);
                        elArr.set(i, el);
                        
                        // 标记保存为false
                        page.put("saved", false);

                        pages.set(currentIndex, page);
                        // The updated page and element list are written back into the fragment so
                        // that albumPageSave reads the new values.
                        getPageContainer().pageObj = page;
                        getPageContainer().elList = elArr;

                        break;
                    }
                }
            });
        } else {
            DialogUtils.msg(mContext, "无效的照片");
        }
    }

    private void editText(JSONObject data) {

        // String.format turns a null value into the text "null", so a missing value is stored as
        // that text.
        String value = String.format("%s", data.getString("value"));
        // Mirrors editImage for text. The fragment applies the text and reports the element it
        // used, and that element's userTextContent is then updated, with the page marked unsaved.
        getPageContainer().setText(value, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                
                int currentIndex = viewPager.getCurrentItem();
                JSONObject page = pages.getJSONObject(currentIndex);
                JSONArray elArr = getPageContainer().elList;
                for (int i = 0; i < elArr.size(); i++) {
                    JSONObject el = elArr.getJSONObject(i);
                    if (el.getLongValue("phTmplEleId") != result.getLongValue("phTmplEleId")) continue;

                    el.put("userTextContent", value);
                    elArr.set(i, el);

                    page.put("saved", false);
                    pages.set(currentIndex, page);
                    getPageContainer().pageObj = page;
                    getPageContainer().elList = elArr;

                    break;
                }
            }
        });
    }

    // 使用@Subscribe这个注解栏定他，这样当EventBus的post执行后，就会调到这个方法里来。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent me) {
        // Each branch compares the message text with a constant; a message that matches none, such
        // as the empty code from the continue-editing action, does nothing.
        String msg = me.getMessage();

        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_SAVE_AS_DRAFT)) {
            // 草稿事件不做处理
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_GIVE_UP_EDITING)) {
            // finish is posted so the current event dispatch completes before the activity closes.
            new Handler().post(new Runnable() {
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_VIEW)) {

            new Handler().post(new Runnable() {
                public void run() {

                    // 跳转到详情
                    IntentUtils.showIntent(mContext, AlbumDetailActivity.class, "data", albumModel);
                    finish();

                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_CONTINUE_TO_MAKE)) {

            // 关闭除首页和模板选择外的所有activity
            for (Activity activity: MyApplication.activityList) {
                // Finishes every activity in the application list except the main and
                // template-choosing screens, which includes this editor.
                if (activity instanceof MainActivity
                    || activity instanceof AlbumTplChooseActivity
                ) {
                    continue;
                }
                activity.finish();
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_PRINTING)) {

            new Handler().post(new Runnable() {
                public void run() {
                    // Chooses the print screen for a VIP template and the print dialog activity
                    // for any other, passing the same album model to both.
                    if (tplModel.isVip) {
                        IntentUtils.showIntent(mContext, AlbumPrintingActivity.class, "data", albumModel);
                    } else {
                        IntentUtils.showIntent(mContext, AlbumPrintingDialogActivity.class, "data", albumModel);
                    }
                }
            });
            
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_EMAKE_CHOOSE_PHOTO_GROUP)) {
            // 改变相片分组 事件
            JSONObject obj = me.getObject();
            // Replaces all four filter fields from the event object, then shows the new names.
            currentGid = obj.getString("gid");
            currentGalleryName = obj.getString("galleryName");
            currentGroupId = obj.getString("groupId");
            currentGroupName = obj.getString("groupName");
            
            txtGallery.setText(currentGalleryName);
            txtGroup.setText(currentGroupName);

            // 清空相片区域内容
            pageIndex = 1;
            // The page counter is reset to 1 and the old rows are cleared before reloading, so the
            // grid shows only the new group starting from its first page.
            listData.clear();
            
            // 重新加载
            loadGroupImages();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM)) {
            
            // The name and visibility chosen in the dialog opened by btnDownOnClick arrive here
            // and are saved.
            albumSave(me.getObject());
            
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM)) {

            editText(me.getObject());

        }
    }

    // ==========================================================================
    // 事件

    /**
     * 上一页事件
     */
    @OnClick(R.id.btn_prev)
    void btnPrevOnClick() {
        // Ignores the tap on the first page, so the ViewPager is never asked for index -1.
        if (current <= 0) {
            return;
        }
        this.viewPager.setCurrentItem(current - 1, true);
    }

    /**
     * 下一页事件
     */
    @OnClick(R.id.btn_next)
    void btnNextOnClick() {
        // Ignores the tap on the last page, and also when pages is empty.
        if (current >= pages.size() - 1) {
            return;
        }

        this.viewPager.setCurrentItem(current + 1, true);
    }

    /**
     * 导航返回
     */
    @OnClick(R.id.btn_nav_back)
    void btnNavBackOnClick() {
        // The first action carries the give-up code that onMessageEvent turns into finish. The
        // second has an empty code, so choosing it leaves the editor open.
        ActionSheetModel actions = new ActionSheetModel();
        actions.addAction(
            "返回列表|#FF0101", Constant.MSG_EVENT_GIVE_UP_EDITING
        );
        actions.addAction("继续编辑", "");
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actions);
    }

    /**
     * 保存页面事件
     */
    @OnClick(R.id.btn_save)
    void btnSaveOnClick() {
        // Saves only the page currently shown in the ViewPager.
        albumPageSave();
    }

    /**
     * 点击选择相片事件
     */
    @OnClick(R.id.btn_image_choose)
    void btnImageChoose() {
        // The chosen group comes back as the photo group change event handled in onMessageEvent.
        IntentUtils.showIntent(mContext, PhotoGroupChooseDialogActivity.class);
    }

    /**
     * 预览事件
     */
    @OnClick(R.id.btn_pre_view)
    void btnPreviewOnClick() {
        IntentUtils.showIntent(mContext, AlbumEMakePreviewActivity.class);
    }

    /**
     * 保存事件
     */
    @OnClick(R.id.btn_down)
    void btnDownOnClick() {

        // Opens the save dialog only when every page is saved. The dialog is prefilled with the
        // album name and with isPublic as "1" or "0", and its action code routes the result to
        // albumSave.
        try {
            // 检测
            checkTheAlbumCanBeDone();
            
            // 完成
            IntentUtils.showIntent(
                mContext,
                AlbumCreateDialogActivity.class,
                new String[] {
                    "action", "title", "value", "type"
                },
                new String[] {
                    Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM,
                    "保存电子相册",
                    this.albumModel.name,
                    this.albumModel.isPublic ? "1" : "0"
                }
            );

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * 收缩&展开 事件
     */
    @OnClick(R.id.btn_fold)
    void btnFoldOnClick() {

        // When folded, the panel expands to full width under the nav bar with 7 grid columns.
        // Otherwise it shrinks to 204dp aligned right with 2 columns. The flag is flipped at the
        // end of each branch.
        if (isFold) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            );
            params.addRule(RelativeLayout.BELOW, R.id.navbar);
            this.layoutRightSide.setLayoutParams(params);

            gridView.setNumColumns(7);
            layoutGalleryInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            btnFold.setImageResource(R.mipmap.icon_arrow_right_white_b);
            this.isFold = false;
        } else {
            // The 204dp width is converted to pixels for the current screen density before the
            // layout params are built.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HelperUtils.dip2px(mContext, 204), RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.navbar);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.layoutRightSide.setLayoutParams(params);

            gridView.setNumColumns(2);
            layoutGalleryInfo.setGravity(Gravity.CENTER_VERTICAL);

            btnFold.setImageResource(R.mipmap.icon_arrow_left_white);
            this.isFold = true;
        }
    }

    /**
     * 选择照片事件
     * @param position
     */
    @OnItemClick(R.id.gridview)
    void gridviewItemOnClick(int position) {
        // Taps that come before the page fragments exist are ignored, since editImage needs the
        // current page fragment.
        if (fragmentAdapter == null) {
            return;
        }
        editImage(position);
    }
}
