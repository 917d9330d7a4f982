/*
 * Lets the user pick local images from the media store, grouped by parent folder, and returns the
 * chosen paths, or one cropped image, to the caller. initData reads limits from the intent,
 * initView builds both adapters and posts loadPhotos, and loadPhotos starts a CursorLoader whose
 * callback fills dirs, dirNameArr and dirsArr. The selection is kept in mApp.tmpArr rather than in
 * this activity: the grid callback toggles entries, onResume re-reads it, and the done button or
 * an EventBus message turns it into a result. Cropping goes through UCrop and comes back in
 * onActivityResult.
 */
package com.drarevan.iaphoto.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.LocalPhotoDirsListViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoChooseGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoChooseActivity extends BaseActivity {

    @BindView(R.id.img_nav_back) ImageView imgNavBack;
    @BindView(R.id.gridview) GridView gridView;
    @BindView(R.id.btn_nav_right) Button btnNavRight;
    @BindView(R.id.listview_dirs) ListView listViewDirs;
    @BindView(R.id.layer) View layer;
    @BindView(R.id.img_arrow) ImageView imgArrow;

    private PhotoChooseGridViewAdapter gridViewAdapter;
    private LocalPhotoDirsListViewAdapter listViewAdapter;
    /**
     * Upper bound on selected photos. It defaults to 100, is overridden by the "photoMax" extra
     * and is clamped to at least 1; a value of 1 makes the grid callback replace the selection
     * instead of toggling.
     */
    private Integer photoMax = 100;
    /**
     * When true, the done button sends the first selected path to UCrop instead of returning the
     * list.
     */
    private boolean crop = false;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;

    /**
     * Maps each folder name to a JSONArray of LocalPhotoInfo; the catch-all key that currentDir
     * starts with holds every photo.
     */
    private JSONObject dirs = new JSONObject();
    /**
     * Folder names in first-seen order with the catch-all first; this order decides the rows built
     * into dirsArr.
     */
    private JSONArray dirNameArr = new JSONArray();
    /**
     * One {name, size, image} object per folder for the list adapter; listViewItemOnClick indexes
     * it by row position, so it must stay aligned with what the adapter shows.
     */
    private JSONArray dirsArr = new JSONArray();
    /**
     * Key into dirs for the folder shown in the grid; it is also passed to the preview screen.
     */
    private String currentDir = "所有照片";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_choose;
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭窗体动画显示
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("photoMax") != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric extra; "0" or a
            // negative value becomes 1 after the clamp below.
            photoMax = Integer.valueOf(getIntent().getStringExtra("photoMax"));
            photoMax = photoMax < 1 ? 1 : photoMax;
        }
        // Only the exact string "true" enables cropping; any other value or a missing extra leaves
        // crop false.
        if (getIntent().getStringExtra("photoCrop") != null && StringUtils.equals(getIntent().getStringExtra("photoCrop"), "true")) {
            crop = true;
        }

        // Seeds the catch-all entry so the grid and list have a valid key before the loader
        // delivers.
        dirNameArr.add("所有照片");
        dirs.put("所有照片", new JSONArray());

        // Each visit starts with an empty selection, because mApp.tmpArr is not owned by this
        // activity.
        mApp.tmpArr.clear();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(currentDir);
        imgNavBack.setImageResource(R.mipmap.icon_close);

        btnNavRight.setText(String.format("完成(0/%d)", photoMax));

        gridViewAdapter = new PhotoChooseGridViewAdapter(mContext, new JSONArray());
        gridViewAdapter.photoChooseBlock = photoChooseBlock;
        gridView.setAdapter(gridViewAdapter);

        listViewAdapter = new LocalPhotoDirsListViewAdapter(mContext, dirsArr);
        listViewDirs.setAdapter(listViewAdapter);

        // Posting defers loadPhotos until after initView returns, so the permission check and
        // loader run only once the views and adapters exist.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPhotos();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Re-syncs the grid and counter with mApp.tmpArr, which may have changed while this
        // activity was paused. Alpha 0.5 marks an empty selection; clicks still reach
        // btnNavRightOnClick, which ignores them.
        gridViewAdapter.setSelect(mApp.tmpArr);

        btnNavRight.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), photoMax));
        if (mApp.tmpArr.size() > 0) {
            btnNavRight.setAlpha(1.0f);
        } else {
            btnNavRight.setAlpha(0.5f);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful crop returns the cropped URI as "photoUrl" under RESULT_CODE_CROP_PHOTO; a
        // null output or UCrop's error code shows a retry message and keeps the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                Intent intent = new Intent();
                intent.putExtra("photoUrl", resultUri.toString());

                setResult(Constant.RESULT_CODE_CROP_PHOTO, intent);
                finish();
            } else {
                DialogUtils.msg(mContext, "裁剪图片失败，请重试！");
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            DialogUtils.msg(mContext, "裁剪图片失败，请重试！");
        }
    }

    private void loadPhotos() {
        String errorMsg = "请授权访问";
        Boolean permission = true;
        // 存储权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without storage permission the request is sent and loading stops here.
            permission = false;
            ActivityCompat.requestPermissions(mContext, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_ALBUM);
            errorMsg = "请在应用管理中打开“内存卡”访问权限！";
        }

        if (!permission) {
            DialogUtils.msg(mContext, errorMsg);
            return;
        }


        // Loader id 0 lists all images, newest first by DATE_ADDED; id 1 keeps only rows whose
        // DATA column contains the "path" argument, via LIKE with % on both sides.
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] IMAGE_LIBS = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE,
            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                if (id == 0) {
                    return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_LIBS, null, null, IMAGE_LIBS[2] + " DESC");
                } else if (id == 1) {
                    return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_LIBS, IMAGE_LIBS[0] + " like ?", new String[] {"%" + args.getString("path") + "%"}, IMAGE_LIBS[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // Each delivery rebuilds dirs and dirNameArr from scratch, so a re-delivered
                // cursor replaces the grouping instead of appending duplicates.
                if (cursor != null) {
                    int count = cursor.getCount();
                    cursor.moveToFirst();

                    dirNameArr.clear();
                    dirNameArr.add("所有照片");

                    dirs.clear();
                    dirs.put("所有照片", new JSONArray());

                    if (count > 0) {
                        do {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_LIBS[0]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_LIBS[1]));
                            long date = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_LIBS[2]));
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_LIBS[4]));

                            LocalPhotoInfo localPhotoInfo = new LocalPhotoInfo(path, name, date, size, false);

                            // Rows with size 0 are skipped; the rest are grouped by their parent
                            // folder's name alone. For example "/sdcard/DCIM/Camera/a.jpg" goes
                            // into "Camera" and into the catch-all, and two folders both named
                            // Camera share one entry.
                            if (size > 0) {
                                File file = new File(path);
                                String dirName = file.getParentFile().getName();

                                if (dirs.get(dirName) == null) {
                                    dirs.put(dirName, new JSONArray());
                                    dirNameArr.add(dirName);
                                }

                                dirs.getJSONArray(dirName).add(localPhotoInfo);
                                dirs.getJSONArray("所有照片").add(localPhotoInfo);
                            }

                        } while (cursor.moveToNext());
                    }

                    // One row per folder in dirNameArr order; image is the folder's first photo,
                    // which is the newest because of the DESC sort, or "" when the folder is
                    // empty.
                    dirsArr = new JSONArray();
                    for (int i = 0; i < dirNameArr.size(); i++) {
                        String key = dirNameArr.getString(i);
                        JSONObject itemJSONObject = new JSONObject();
                        itemJSONObject.put("name", key);
                        itemJSONObject.put("size", dirs.getJSONArray(key).size());
                        itemJSONObject.put("image", "");
                        if (dirs.getJSONArray(key).size() > 0) {
                            itemJSONObject.put("image", ((LocalPhotoInfo)dirs.getJSONArray(key).get(0)).getPath());
                        }
                        dirsArr.add(itemJSONObject);
                    }

                    listViewAdapter.setData(dirsArr);
                    // The grid shows the current folder, so a reload keeps the user's folder
                    // choice.
                    gridViewAdapter.setData(dirs.getJSONArray(currentDir));
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);

        // A done message on the bus takes the same path as tapping the done button.
        if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_CHOOSE_DONE)) {
            btnNavRightOnClick();
        }
    }

    @OnItemClick(R.id.gridview)
    void itemOnClick(int position) {
        try {
            // position indexes the current folder's list, the same array the grid adapter was
            // given; any exception is shown as a dialog with its message.
            LocalPhotoInfo info = (LocalPhotoInfo)dirs.getJSONArray(currentDir).get(position);

            IntentUtils.showIntent(mContext, PhotoPreviewActivity.class, new String[] {"currentDir", "photoMax", "targetPhoto"}, new String[] {currentDir, String.valueOf(photoMax), info.getPath()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        // An empty selection does nothing. The paths are copied into an ArrayList<String> so they
        // can go into the Bundle.
        if (mApp.tmpArr.size() > 0) {
            ArrayList<String> arr = new ArrayList<>();
            for (Object str : mApp.tmpArr) {
                arr.add(str.toString());
            }

            if (crop) {
                // In crop mode only the first selected path is cropped, with arguments 1 and 1;
                // the result comes back through onActivityResult.
                PhotoUtils.startUCrop(mContext, arr.get(0), UCrop.REQUEST_CROP, 1, 1);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photos", arr);
                intent.putExtras(bundle);
                // The paths are returned under "photos" with RESULT_CODE_CHOOSE_PHOTO.
                setResult(Constant.RESULT_CODE_CHOOSE_PHOTO, intent);

                finish();
            }

            // Runs in both branches: after the crop screen is started, or after finish.
            mApp.tmpArr.clear();
        }
    }

    /**
     * Called by the grid adapter with the tapped LocalPhotoInfo; the selection is tracked by path.
     */
    private Block photoChooseBlock = new Block() {
        @Override
        public void callbackWithObject(Object obj) {
            super.callbackWithObject(obj);

            LocalPhotoInfo localPhotoInfo = (LocalPhotoInfo)obj;

            boolean success = true;
            // Single-photo mode replaces the selection, so each tap leaves exactly one path
            // selected.
            if (photoMax == 1) {
                mApp.tmpArr.clear();
                mApp.tmpArr.add(localPhotoInfo.getPath());
            } else {
                // Multi mode toggles the path: a selected one is removed, and a new one is added
                // only while the count is below photoMax. With photoMax 3 and 3 selected, a fourth
                // tap shows the limit message and leaves the grid unchanged.
                if (mApp.tmpArr.contains(localPhotoInfo.getPath())) {
                    mApp.tmpArr.remove(localPhotoInfo.getPath());
                } else {
                    if (mApp.tmpArr.size() >= photoMax) {
                        success = false;
                        DialogUtils.msg(mContext, String.format("最多可选择%d张", photoMax));
                    } else {
                        mApp.tmpArr.add(localPhotoInfo.getPath());
                    }
                }
            }

            if (success) {
                gridViewAdapter.setSelect(mApp.tmpArr);
            }

            // The counter reads selected/max; for example, 2 selected with photoMax 9 shows 2/9 at
            // full alpha.
            if (mApp.tmpArr.size() == 0) {
                btnNavRight.setText(String.format("完成(0/%d)", photoMax));
                btnNavRight.setAlpha(0.5f);
            } else {
                btnNavRight.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), photoMax));
                btnNavRight.setAlpha(1.0f);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This runs for any request code. loadPhotos is called again only once the permission
        // is granted; otherwise the message is shown without asking again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            DialogUtils.msg(mContext, "请在应用管理中打开“内存卡”访问权限！");
        }
    }

    @OnItemClick(R.id.listview_dirs)
    void listViewItemOnClick(int position) {
        // A folder pick closes the overlay and list, switches currentDir to the row's name and
        // reloads the grid from dirs. Arrow rotation 90 marks the list closed and 270 marks it
        // open.
        layer.setVisibility(View.GONE);
        listViewDirs.setVisibility(View.GONE);

        currentDir = dirsArr.getJSONObject(position).getString("name");
        setNavTitle(currentDir);

        gridViewAdapter.setData(dirs.getJSONArray(currentDir));

        imgArrow.setRotation(90);
    }

    @OnClick(R.id.layout_dir_title)
    void layoutDirTitleOnClick() {
        // Shows the folder list together with the layer view behind it.
        layer.setVisibility(View.VISIBLE);
        listViewDirs.setVisibility(View.VISIBLE);

        imgArrow.setRotation(270);
    }

    @OnClick(R.id.layer)
    void layerOnClick() {
        // Tapping the layer closes the list the same way a folder pick does, but leaves currentDir
        // unchanged.
        layer.setVisibility(View.GONE);
        listViewDirs.setVisibility(View.GONE);

        imgArrow.setRotation(90);
    }
}
