/*
 * Shows one photo from a paged photo list in three linked ViewPagers (a top strip, a gallery pager
 * and a full-screen overlay), all backed by the same JSONArray, next to a detail panel of dates,
 * feeling text, original size and tags. initData reads the list state and the current photo from
 * the launching Intent and binds DownloadService. initView needs that photo, builds the adapters
 * and jumps to the photo's index, and setListener keeps the pagers and counters in step. Each
 * gallery page change reloads the detail and fetches the next list page while the server reports
 * more. Action buttons open other screens or post requests, and EventBus messages close or refresh
 * the screen.
 */
package com.drarevan.iaphoto.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ImageGalleryViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoFullPageViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoTopPageViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.effect.ImageGalleryPageTransformer;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.service.DownloadService;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.top_view_pager)
    ViewPager topViewPager;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_top_pager)
    TextView txtTopPager;
    /**
     * Overlay holding fullViewPager; the top adapter's clickBlock makes it visible and
     * btn_full_close hides it again.
     */
    @BindView(R.id.layout_fullscreen)
    RelativeLayout layoutFullScreen;
    @BindView(R.id.full_view_pager)
    ViewPager fullViewPager;
    @BindView(R.id.txt_pager_full)
    TextView txtFullPager;
    @BindView(R.id.txt_date_shot)
    TextView txtDateShot;
    @BindView(R.id.txt_date_upload)
    TextView txtDateUpload;
    @BindView(R.id.txt_feeling)
    TextView txtFeeling;
    /**
     * Its label is rewritten by loadPhotoInfo to include the formatted original file size.
     */
    @BindView(R.id.btn_view_org)
    Button btnViewOrg;
    /**
     * Cleared and rebuilt by tagsUIBuild on every detail load.
     */
    @BindView(R.id.layout_tag_list)
    AutoWrapLineLayout layoutTags;

    private PhotoTopPageViewAdapter photoTopPageViewAdapter;
    private PhotoFullPageViewAdapter photoFullPageViewAdapter;
    private ImageGalleryViewAdapter viewPagerAdapter;

    /**
     * Photo currently shown. It starts from the Intent and is replaced by the top and gallery page
     * listeners with a model built from listData at the selected index. Every request and action
     * reads its photoGroupId or origPhotoUrl, so it must match the visible page.
     */
    private PhotoModel photoModel;
    /**
     * One JSONArray instance passed by reference to all three adapters; loadImages appends to it
     * and then calls setData on each, so an index means the same photo in every pager.
     */
    private JSONArray listData = new JSONArray();

    /**
     * Paging state copied from the list screen; pageIndex is the next page to request and only
     * advances when the server reports another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Shown after the slash in both page counters; the Intent default is 1 and the first-page
     * response overwrites it.
     */
    private int total = 0;
    private boolean hasNextPage = true;
    /**
     * Request filters for the photo list, reused across calls; loadImages overwrites its pageIndex
     * and pageSize keys before each request.
     */
    private HashMap<String, Object> listDataParams = new HashMap<>();


    /**
     * Null until onServiceConnected runs, which is why the download click checks it first.
     */
    private DownloadService.DownloadBinder downloadService;
    private DownloadConnection downloadConn;

    /**
     * Stores the bound binder as a DownloadService.DownloadBinder on connect; the disconnect
     * callback leaves the field unchanged.
     */
    private class DownloadConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadService = (DownloadService.DownloadBinder)iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if( !EventBus.getDefault().isRegistered(this) ) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( EventBus.getDefault().isRegistered(this) ) {
            EventBus.getDefault().unregister(this);
        }

        // Unbinds only when initData created the connection.
        if(downloadConn != null) {
            unbindService(downloadConn);
        }
    }

    @Override
    protected void initData() {
        // The instanceof check leaves photoModel null for a missing or differently typed extra;
        // initView then closes the screen.
        if(getIntent().getSerializableExtra("photoModel") instanceof PhotoModel) {
            photoModel = (PhotoModel) getIntent().getSerializableExtra("photoModel");
        }
        pageIndex = getIntent().getIntExtra("pageIndex", 1);
        pageSize = getIntent().getIntExtra("pageSize", pageSize);
        total = getIntent().getIntExtra("total", 1);
        hasNextPage = getIntent().getBooleanExtra("hasNextPage", true);
        listDataParams = (HashMap<String, Object>) getIntent().getSerializableExtra("listDataParams");
        // The list arrives as a JSON string under "dataList"; without it the list starts empty and
        // fills only through loadImages.
        listData = getIntent().getStringExtra("dataList") != null ? JSONArray.parseArray(getIntent().getStringExtra("dataList")) : new JSONArray();

        Intent intent = new Intent(mContext, DownloadService.class);
        downloadConn = new DownloadConnection();
        // Binding with BIND_AUTO_CREATE and also calling startService makes it a started service,
        // so it keeps running after onDestroy unbinds.
        bindService(intent, downloadConn, BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a photo nothing can be shown or requested, so the screen closes before any view
        // is set up.
        if (photoModel == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_photo_detail);

        // With more pages, the next one is requested at once; otherwise two null entries go on the
        // end of listData, the same tail loadImages appends when the last page arrives, so the
        // tail is added only once.
        if(hasNextPage) {
            loadImages();
        } else {
            listData.add(null);
            listData.add(null);
        }

        // Gives topViewPager a custom scroller with a duration of 1000, installed before its
        // adapter is set.
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(topViewPager);

        photoTopPageViewAdapter = new PhotoTopPageViewAdapter(mContext, listData);
        // Tapping a page in the top strip opens the full-screen overlay.
        photoTopPageViewAdapter.clickBlock = new Block(){
            @Override
            public void callback() {
                super.callback();
                layoutFullScreen.setVisibility(View.VISIBLE);
            }
        };

        topViewPager.setAdapter(photoTopPageViewAdapter);

        viewPagerAdapter = new ImageGalleryViewAdapter(mContext, listData);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPageTransformer(false, new ImageGalleryPageTransformer(true));

        photoFullPageViewAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        fullViewPager.setAdapter(photoFullPageViewAdapter);

        // Fills the detail panel for the photo from the Intent.
        loadPhotoInfo();

        // Finds the current photo in listData by comparing each phGrpPhotoId with photoGroupId,
        // skipping the null tail, then sets both counters and all three pagers to it. A match at i
        // = 4 with total 57 shows "5/57". With no match, the pagers stay at index 0 and the
        // counters are left as they were.
        for (int i = 0; i < listData.size(); i++) {
            if( listData.getJSONObject(i) != null && listData.getJSONObject(i).getIntValue("phGrpPhotoId") == photoModel.photoGroupId) {
                txtTopPager.setText(String.format("%d/%d", i + 1, total));
                txtFullPager.setText(String.format("%d/%d", i + 1, total));
                topViewPager.setCurrentItem(i);
                viewPager.setCurrentItem(i);
                fullViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    protected void setListener() {
        // Top strip listener: rebuilds photoModel, updates both counters and moves the gallery
        // pager. ViewPager only fires onPageSelected when the item changes, so the gallery
        // listener then runs and does the detail reload and page fetch.
        topViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                photoModel = new PhotoModel(listData.getJSONObject(i));

                txtTopPager.setText(String.format("%d/%d", (i + 1), total));
                txtFullPager.setText(String.format("%d/%d", (i + 1), total));
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Gallery listener drives the rest: it syncs the other two pagers, then reloads the detail
        // and asks for the next list page on every selection. loadImages returns at once once the
        // last page has arrived.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Must be rebuilt before loadPhotoInfo, which reads photoGroupId from it.
                photoModel = new PhotoModel(listData.getJSONObject(i));

                txtTopPager.setText(String.format("%d/%d", (i + 1), total));
                topViewPager.setCurrentItem(i);
                fullViewPager.setCurrentItem(i);

                loadPhotoInfo();
                loadImages();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Full-screen listener only moves the top strip; that listener then moves the gallery
        // pager and updates the counters.
        fullViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                topViewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clears the tag area, inflates one white-on-active button per tag labelled with its tagName,
     * then appends one add button. An empty array leaves only the add button. The add button reads
     * photoModel when clicked, not when built.
     */
    private void tagsUIBuild(JSONArray tags) {
        layoutTags.removeAllViews();

        // The raw double cast treats every element as a JSONObject; any other element throws
        // ClassCastException inside the loop, which reaches the catch in loadPhotoInfo.
        for (JSONObject tag : (Iterable<JSONObject>) (Iterable) tags) {
            View v = View.inflate(mContext, R.layout.item_tag, null);
            Button btn = v.findViewById(R.id.btn_tag);
            btn.setBackgroundResource(R.drawable.button_tag_active);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            btn.setText(tag.getString("tagName"));
            layoutTags.addView(v);
        }

        View v = View.inflate(mContext, R.layout.item_tag_add, null);
        ((Button)v.findViewById(R.id.btn_tag_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showIntent(
                        mContext,
                        PhotoTagChooseActivity.class,
                        "data",
                        photoModel
                );
            }
        });
        layoutTags.addView(v);
    }

    /**
     * Posts the current photoGroupId to the detail endpoint and fills the dates, feeling, size
     * label and tags from the response.
     */
    private void loadPhotoInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", photoModel.photoGroupId);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_DETAIL,
                true,
                params,
                null,
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            // A missing field throws into the catch, which only logs, so earlier
                            // values stay on screen.
                            PhotoModel detailModel = new PhotoModel(data.getJSONObject("data"));

                            // A shot date equal to the all-zero date is replaced by fixed
                            // placeholder text.
                            txtDateShot.setText( StringUtils.equals(detailModel.shotTimeYmd, "0000-00-00") ? "某年某月某日" : detailModel.shotTimeYmd);
                            txtDateUpload.setText(detailModel.uploadTimeYmd);
                            // An empty feeling shows a prompt text instead, which the click on
                            // txt_feeling leads to editing.
                            if(StringUtils.equals(detailModel.feeling, "") ) {
                                txtFeeling.setText("添加感悟");
                            } else {
                                txtFeeling.setText(detailModel.feeling);
                            }
                            // The size comes from HelperUtils.fileSizeFormatter applied to
                            // photoSize.
                            btnViewOrg.setText( String.format("查看原图(%s)", HelperUtils.fileSizeFormatter(detailModel.photoSize)) );

                            tagsUIBuild(detailModel.tagsArr);
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                new Block(){
                    // Shows the server's msg and closes the screen. finish is posted to a Handler,
                    // so it runs after this callback returns rather than inside it.
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        DialogUtils.msg(mContext, data.getString("msg"));
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                },
                null
        );
    }

    /**
     * Fetches page pageIndex of the photo list with the saved filters and appends the new entries
     * to the shared listData. It returns at once when no page is left.
     */
    private void loadImages() {
        if(!hasNextPage) {
            return;
        }
        // Writes the current paging into the shared params map before each request.
        listDataParams.put("pageIndex", pageIndex);
        listDataParams.put("pageSize", pageSize);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_LIST,
                true,
                listDataParams,
                null,
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            data = data.getJSONObject("data");
                            JSONObject photoPage = data.getJSONObject("photoPage");
                            // Expects the shape data.photoPage.list; a missing level throws into
                            // the catch, which logs and leaves listData and the paging state
                            // unchanged.
                            JSONArray list = photoPage.getJSONArray("list");

                            if ( list.size() > 0 ) {
                                for (int i = 0; i < list.size(); i++) {
                                    PhotoModel model = new PhotoModel(list.getJSONObject(i));
                                    // Entries whose id equals the current photo's id are not
                                    // appended again.
                                    if(model.photoGroupId != photoModel.photoGroupId)
                                        listData.add(list.get(i));
                                }
                                // total is taken only from the first page, and both counters are
                                // reset to "1/total", for example "1/57".
                                if( pageIndex == 1 ){
                                    total = photoPage.getIntValue("total");
                                    txtTopPager.setText(String.format("%d/%d", 1, total));
                                    txtFullPager.setText(String.format("%d/%d", 1, total));
                                }
                            }

                            // On the last page, hasNextPage turns false and the two null tail
                            // entries are appended. Later calls return early, so they are added
                            // once.
                            if(!photoPage.getBooleanValue("hasNextPage")) {
                                hasNextPage = false;
                                listData.add(null);
                                listData.add(null);
                            } else {
                                hasNextPage = true;
                                // Advances only after a page with more to follow; from pageIndex 3
                                // the next request asks for 4.
                                pageIndex++;
                            }

                            // The same listData goes back to every adapter so all three pagers see
                            // the appended entries.
                            photoTopPageViewAdapter.setData(listData);
                            photoFullPageViewAdapter.setData(listData);
                            viewPagerAdapter.setData(listData);
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }

    /**
     * Shows a cancellable spinner and posts the current photoGroupId as grpPhotoIds to the remove
     * endpoint. The first handler dismisses the spinner. The response handler shows the msg,
     * broadcasts MSG_EVENT_LIST_REFRESH_AFTER_REMOVE with the removed id, then finishes on a
     * posted Runnable.
     */
    private void photoRemove() {
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoModel.photoGroupId);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.PHOTO_REMOVE,
                true,
                params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            DialogUtils.doneMsg(mContext, data.getString("msg"));
                            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE);
                            JSONObject obj = new JSONObject();
                            // targetId is boxed as a Long in the event payload.
                            obj.put("targetId", Long.valueOf(photoModel.photoGroupId));
                            messageEvent.setObject(obj);
                            EventBus.getDefault().post(messageEvent);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }

    /**
     * Same flow as photoRemove but against the delete endpoint; it posts the same refresh message
     * type with targetId.
     */
    private void photoDelete() {
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoModel.photoGroupId);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.PHOTO_DELETE,
                true,
                params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            DialogUtils.doneMsg(mContext, data.getString("msg"));
                            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE);
                            JSONObject obj = new JSONObject();
                            obj.put("targetId", Long.valueOf(photoModel.photoGroupId));
                            messageEvent.setObject(obj);
                            EventBus.getDefault().post(messageEvent);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }

    /**
     * Opens the tag chooser for the photo currently shown, passing it under "data".
     */
    @OnClick(R.id.btn_tag_add)
    void btnTagAddOnClick() {
        IntentUtils.showIntent(
                mContext,
                PhotoTagChooseActivity.class,
                "data",
                photoModel
        );
    }

    /**
     * Opens the feeling editor for the current photo, passing it under "data".
     */
    @OnClick(R.id.txt_feeling)
    void txtFeelingOnClick() {
        IntentUtils.showIntent(
                mContext,
                PhotoFeelingUpdateDialogActivity.class,
                "data",
                photoModel
        );
    }

    /**
     * Asks before adding to the photo library, with the checkbox checked by default. Checked sends
     * action MOVE, unchecked COPY. afterAction carries the message that onMessageEvent answers by
     * closing this screen.
     */
    @OnClick(R.id.btn_copy)
    void btnCopyOnClick() {
        new MaterialDialog.Builder(mContext)
                .content("添加到照片库")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .checkBoxPromptRes(R.string.dialog_remove_photos, true, null)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String actionType = dialog.isPromptCheckBoxChecked() ? "MOVE" : "COPY" ;
                        IntentUtils.showIntent(
                                mContext,
                                PhotoEditActivity.class,
                                new String[]{"action", "afterAction", "photoIds"},
                                new String[]{actionType, Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY, String.valueOf(photoModel.photoGroupId)}
                        );
                    }
                })
                .show();
    }

    /**
     * Sends a MOVE straight to PhotoEditActivity with no confirmation dialog.
     */
    @OnClick(R.id.btn_cut)
    void btnCutOnClick() {
        IntentUtils.showIntent(
                mContext,
                PhotoEditActivity.class,
                new String[]{"action", "afterAction", "photoIds"},
                new String[]{"MOVE", Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY, String.valueOf(photoModel.photoGroupId)}
        );
    }

    /**
     * Removes the photo only after the dialog is confirmed.
     */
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

    /**
     * Deletes the photo only after the dialog is confirmed; the delete endpoint is used instead of
     * the remove one.
     */
    @OnClick(R.id.btn_delete)
    void btnDeleteOnClick() {
        new MaterialDialog.Builder(mContext)
                .content("删除此照片后，所有相册中与此照片相关的照片均会被删除！是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        photoDelete();
                    }
                })
                .show();
    }

    /**
     * Both download buttons start the same download; a click before the service has connected is
     * ignored.
     */
    @OnClick({R.id.btn_download, R.id.btn_full_download})
    void btnDownloadOnClick() {
        if (downloadService != null) {
            downloadService.start(photoModel.origPhotoUrl);
        }
    }

    /**
     * Only hides the overlay; pager positions are kept for the next time it opens.
     */
    @OnClick(R.id.btn_full_close)
    void btnFullCloseOnClick() {
        layoutFullScreen.setVisibility(View.GONE);
    }

    /**
     * The original URL is read from photoModel at click time, so it follows whichever page is
     * selected.
     */
    @OnClick(R.id.btn_view_org)
    void btnViewOrgOnClick() {
        // The full-screen adapter is given photoModel.origPhotoUrl.
        photoFullPageViewAdapter.setImageOrg(photoModel.origPhotoUrl);
    }

    /**
     * Handles events on the main thread. Three messages are acted on, and any other message is
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        String message = messageEvent.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY)) {
            // Posted so that finish runs after event delivery returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }else if(StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_INFO_RELOAD)) {
            loadPhotoInfo();
        }else if(StringUtils.equals(message, Constant.MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM)) {
            // The event object must carry "position". Smooth-scrolling the gallery pager lets its
            // listener sync the other pagers and reload the detail.
            int position = messageEvent.getObject().getIntValue("position");
            viewPager.setCurrentItem(position, true);
        }
    }
}
