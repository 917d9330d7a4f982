/*
 * Shows the images of one local folder, grouped by the day they were added, and lets the user pick
 * some to upload, delete or share through WechatUtils. The folder arrives as a JSON extra and the
 * screen needs it to stay open. Its name filters the rows of a MediaStore query, which runs
 * through a LoaderManager once storage permission is granted. Selection mode starts on an EventBus
 * message and ends on the cancel button or another message. While it is on, the adapter's
 * selectedIds, which hold file paths, feed the upload, remove and share actions. The tool bar
 * slides up from 500 px below when selection starts and slides back down when it ends.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.adapter.PhotoLocalDateListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoLocalListActivity extends BaseActivity {
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_images)
    LinearLayout layoutNoImages;
    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;
    @BindView(R.id.btn_share_wechat)
    RadioButton btnShareWechat;
    @BindView(R.id.btn_share_wechat_circle)
    RadioButton btnShareWechatCircle;

    /**
     * Folder description parsed from the 'dir' extra. Its 'name' must equal an image's parent
     * directory name for the image to be listed, and its 'size' fills the title until loading
     * finishes.
     */
    private JSONObject dir;
    /**
     * One JSON object per day, holding 'date' and 'images'. It is cleared and rebuilt in place on
     * every load and then handed to the adapter.
     */
    private JSONArray listData = new JSONArray();
    private PhotoLocalDateListViewAdapter listViewAdapter;
    private WechatUtils wechatUtils;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Number of listed images, meaning those in this folder with a nonzero size. Used in the title
     * after loading and when selection mode ends.
     */
    private int total = 0;
    /**
     * Animator kept for layoutTools: translationY 500 hides the bar below its place and 0 shows
     * it.
     */
    private ViewPropertyAnimator layoutToolsAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_local_list_v2;
    }

    @Override
    protected void initData() {
        // Without the extra, dir stays null and initView closes the screen.
        if(getIntent().getStringExtra("dir")!=null) {
            dir = JSONObject.parseObject(getIntent().getStringExtra("dir"));
        }

        //anim
        layoutToolsAnimator = layoutTools.animate();
        // Duration 0 moves the tool bar off its place at once, so it starts hidden.
        layoutToolsAnimator.translationY(500).setDuration(0).start();

        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a folder there is nothing to query, so the activity finishes before any view is
        // set up; the handlers below read dir without a null check.
        if(dir == null) {
            finish();
            return;
        }

        //set nav title
        setNavTitle(String.format("%s（%d张）", dir.getString("name"), dir.getIntValue("size")));

        // An empty folder skips creating the adapter, so listViewAdapter stays null; the event
        // handler checks for that before entering selection mode.
        if (dir.getIntValue("size")==0) {
            layoutNoImages.setVisibility(View.VISIBLE);
        } else {
            //listview
            listViewAdapter = new PhotoLocalDateListViewAdapter(mContext, listData);
            listView.setAdapter(listViewAdapter);

            //listview fix
            View view = new View(mContext);
            // A blank 62dp footer adds that much empty space after the last row.
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mContext, 62));
            view.setLayoutParams(params);
            listView.addFooterView(view);

            //load photo
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadPhotos();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted storage request retries loading; a denial leaves the tip that loadPhotos
        // showed.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    /**
     * Checks storage permission, then starts loader 0 with callbacks that rebuild listData from
     * MediaStore. Without permission it asks for it, shows a tip and returns;
     * onRequestPermissionsResult calls back here once permission is granted.
     */
    private void loadPhotos() {
        //判断权限
        Boolean hasPermission = true;
        String permissionTip = "请授权访问";
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            permissionTip = "请在应用管理中打开“内存卡”访问权限！";
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO);
        }
        if (!hasPermission) {
            DialogUtils.msg(mContext, permissionTip);
            return;
        }

        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            // 显示图片所需要的字段
            private final String[] IMAGE_LIBS = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE};

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Loader 0 queries every external image, and loader 1 keeps rows whose DATA
                // contains args 'path'. Both sort newest first, and any other id gets null.
                if (id == 0) {
                    // 按照添加时间进行排序（降序）
                    return new CursorLoader(mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            null,
                            null,
                            IMAGE_LIBS[2] + " DESC");
                } else if (id == 1) {
                    // 按照添加时间进行排序（降序）
                    return new CursorLoader(mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            IMAGE_LIBS[0] + " like ?",
                            new String[]{"%" + args.getString("path") + "%"},
                            IMAGE_LIBS[2] + " DESC");
                } else {
                    return null;
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (data != null) {
                    int count = data.getCount();
                    // The do-while reads the current row before advancing, so the cursor must sit
                    // on the first row; the count check keeps the loop off an empty cursor.
                    data.moveToFirst();

                    //reset data
                    listData.clear();

                    //data grouped
                    Map<String, JSONArray> groupedMap = new LinkedHashMap<>();

                    total = 0;
                    if (count > 0) {
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[0]));
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[1]));
                            long dateAdded = data.getLong(data.getColumnIndexOrThrow(IMAGE_LIBS[2]));
                            int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_LIBS[4]));;

                            LocalPhotoInfo localPhotoInfo = new LocalPhotoInfo(path, name, dateAdded, size, false);
                            // Rows with size 0 are neither listed nor counted.
                            if (size > 0) {
                                File file = new File(path);
                                String parentDirname = file.getParentFile().getName();
                                // DATE_ADDED is in seconds, so it is scaled to milliseconds before
                                // formatting; for example, 1500 becomes 1500000.
                                String dateFormatted = HelperUtils.dateFormat(1000*dateAdded, true);
                                // Only the last directory name is compared, so same-named folders
                                // at different places all match.
                                if (StringUtils.equals(parentDirname, dir.getString("name"))) {
                                    // Rows arrive newest first and LinkedHashMap keeps
                                    // first-insertion order, so groups come out newest day first;
                                    // for example, photos from two days give two groups, the later
                                    // day first.
                                    if (groupedMap.get(dateFormatted) == null) {
                                        groupedMap.put(dateFormatted, new JSONArray());
                                    }
                                    groupedMap.get(dateFormatted).add(localPhotoInfo);

                                    //count
                                    total++;
                                }
                            }

                        } while (data.moveToNext());
                    }

                    // Each day becomes a {date, images} object appended to listData in map order.
                    for (String key : groupedMap.keySet()) {
                        JSONObject obj = new JSONObject();
                        obj.put("date", key);
                        obj.put("images", groupedMap.get(key));
                        listData.add(obj);
                    }

                    //set data
                    listViewAdapter.setData(listData);

                    //set nav title
                    setNavTitle(String.format("%s（%d张）", dir.getString("name"), total));

                    if (listData.size()>0) {
                        layoutNoImages.setVisibility(View.GONE);
                    } else {
                        layoutNoImages.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };

        // restartLoader drops any earlier loader 0, so a retry after permission runs a new query.
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    /**
     * sceneType goes straight to shareImage, and the two share buttons pass 0 and 1. Zero or
     * several selections throw with a message that the caller shows.
     */
    private void photoShare(int sceneType) throws Exception {
        //判断
        if (listViewAdapter.selectedIds.size() == 0) {
            throw new Exception("请选择一张照片");
        }

        //判断
        if (listViewAdapter.selectedIds.size() > 1) {
            throw new Exception("微信分享只能选择一张照片");
        }

        wechatUtils.shareImage(listViewAdapter.selectedIds.getString(0), sceneType);
    }

    /**
     * Waits 1000 ms behind a loading indicator, then deletes the MediaStore rows whose DATA equals
     * each selected path. Afterwards it leaves selection mode and posts a media scanner broadcast.
     */
    private void photoRemove() {
        //show loading
        LoadingUtils loading = LoadingUtils.create(mContext).show();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // selectedIds is iterated as strings through a raw cast, and each entry is used as
                // a file path.
                for (String path : (Iterable<String>) (Iterable) listViewAdapter.selectedIds) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                }

                loading.dismiss();
                // Leaving selection mode resets the title, the adapter's selection and the tool
                // bar.
                btnCancelOnClick();

                //notify media scanner
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                    }
                });
            }
        }, 1000);
    }


    //Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent messageEvent) {
        // Runs on the main thread. Three messages matter here: choose-photo enters selection mode,
        // update-title shows the count from the event object's 'size', and the upload message
        // leaves selection mode.
        String msg = messageEvent.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {
            // An empty folder has no adapter, so selection mode cannot start.
            if (listViewAdapter == null) {
                return;
            }
            listViewAdapter.setSelect(true);

            //nav title
            setNavTitle("已选择0张照片");

            //toggle menu
            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);

            //show layout
            layoutTools.setVisibility(View.VISIBLE);
            layoutToolsAnimator.translationY(0).setDuration(500).start();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            //nav title
            setNavTitle(String.format("已选择%d张照片", messageEvent.getObject().getIntValue("size")));

            //share
            if (listViewAdapter.selectedIds.size() > 1) {
                btnShareWechat.setAlpha(0.2f);
                btnShareWechatCircle.setAlpha(0.2f);
            } else {
                btnShareWechat.setAlpha(1.0f);
                btnShareWechatCircle.setAlpha(1.0f);
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY)) {
            btnCancelOnClick();
        }
    }

    //==================View Event Action====================
    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        //nav title
        setNavTitle(String.format("%s（%d张）", dir.getString("name"), total));

        // Also runs after a removal and on the upload message. It restores the folder title with
        // total and undoes each change that selection mode made.
        listViewAdapter.setSelect(false);

        //toggle menu
        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);

        //hide layout
        layoutToolsAnimator.translationY(500).setDuration(500).start();

        //share
        btnShareWechat.setAlpha(1.0f);
        btnShareWechatCircle.setAlpha(1.0f);
    }

    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick(View view) {
        // The button's position in the window and its size travel with the menu. The menu's single
        // action carries the choose-photo message that onMessageEventActionSheet handles.
        int[] location = new int[2];
        view.getLocationInWindow(location);

        ActionMenuModel actionMenu = new ActionMenuModel();
        actionMenu.x = location[0];
        actionMenu.y = location[1];
        actionMenu.width = view.getWidth();
        actionMenu.height = view.getHeight();

        actionMenu.addAction(R.mipmap.icon_menu_photo, "选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenu);
    }

    @OnClick(R.id.btn_upload)
    void btnUploadOnClick() {
        try{
            // Checks throw exceptions, and the catch below shows their message in a dialog.
            if (listViewAdapter.selectedIds.size() == 0) {
                throw new Exception("至少选择一张照片");
            }

            // Selected paths are joined with commas and sent to PhotoEditActivity with action
            // UPLOAD.
            String ids = HelperUtils.arrayJoin(listViewAdapter.selectedIds, ",");
            IntentUtils.showIntent(mContext, PhotoEditActivity.class, new String[]{"action", "photoIds"}, new String[]{"UPLOAD", ids});
        }catch (Exception e){
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        try {
            if (listViewAdapter.selectedIds.size() == 0) {
                throw new Exception("至少选择一张照片");
            }

            // Deletion starts only from the confirm button.
            new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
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
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        try {
            photoShare(0);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        try {
            photoShare(1);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
