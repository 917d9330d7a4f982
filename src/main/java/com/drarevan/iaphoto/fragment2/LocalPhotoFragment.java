/*
 * Shows the device's images as a list of folders and opens a folder's photos when one is tapped.
 * Each resume, and each MSG_EVENT_LOAD_LOCAL_PHOTOS event, checks storage permission and restarts
 * a media-store query. The query's callback groups rows by parent folder name in dirs and
 * dirNameArr, then builds one summary row per folder in dirsArr for the adapter. The click handler
 * reads dirsArr by position, and which activity it opens depends on choosingForTarget and
 * photoSum, which callers set before the fragment is shown.
 */
package com.drarevan.iaphoto.fragment2;

import android.Manifest;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoChooseActivity;
import com.drarevan.iaphoto.activity2.PhotoLocalListActivity;
import com.drarevan.iaphoto.adapter.LocalPhotoDirsListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.square.release.LocalPhotoSelectActivity;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalPhotoFragment extends BaseFragment {

    private JSONArray listData = new JSONArray();
    /**
     * Maps folder name to a JSONArray of LocalPhotoInfo; dirNameArr holds the same names in
     * first-seen order, so the folder list keeps the query's newest-first order.
     */
    private JSONObject dirs = new JSONObject();
    private JSONArray dirNameArr = new JSONArray();
    /**
     * Summary rows {name, size, image} shown by the adapter and indexed by list position in the
     * click handler.
     */
    private JSONArray dirsArr = new JSONArray();

    private LocalPhotoDirsListViewAdapter listViewAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Ensures the system permission prompt is requested at most once per fragment instance; later
     * loads without permission only show the message dialog.
     */
    private boolean permissionRequested = false;
    @BindView(R.id.listview)
    ListView listView;

    //传值：是否要选择图片上传到目标板块
    public boolean choosingForTarget = false;
    //朋圈图片上传传值：是否选择照片、发现上传传值：选择几张照片
    private int photoSum = -1;
    //从哪个板块传来的
    private String source = "";

    public LocalPhotoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_photo;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setPhotoSum(int photoSum) {
        this.photoSum = photoSum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        listViewAdapter = new LocalPhotoDirsListViewAdapter(mActivity, dirsArr);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up a permission granted in settings or new images taken
        // while the fragment was hidden.
        loadPhotos();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);        //EventBus
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);     //EventBus
        }
    }

    /**
     * EventBus [bus]接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_LOAD_LOCAL_PHOTOS)) {
            loadPhotos();
        }

    }

    private void loadPhotos() {
        boolean hasPermission = true;
        String msg = "请授权访问";

        // Without write-storage permission, the method shows a dialog and returns before any query
        // runs.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            msg = "请在应用管理中打开“内存卡”访问权限！";
            //申请授权自定义打开设置页面
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO);   //request_permission
            }
        }

        if (!hasPermission) {
            DialogUtils.msg(mActivity, msg);
            return;
        }

        //使用loader实现图片列表加载,id=1可按路径条件查询
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] IMAGE_LIBS = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE
            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Id 0 queries every external image, newest first by DATE_ADDED. Id 1 filters on a
                // path substring, so args "path" = "DCIM" binds "%DCIM%". This method only starts
                // id 0, and any other id returns null.
                if (id == 0) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            null,
                            null,
                            IMAGE_LIBS[2] + " DESC");
                }
                if (id == 1) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            IMAGE_LIBS[0] + " like ?",
                            new String[]{"%" + args.getString("path") + "%"},
                            IMAGE_LIBS[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                //加载完成后处理图片数据
                if (cursor != null) {
                    int count = cursor.getCount();
                    // moveToFirst on an empty cursor returns false, so the do-while below is
                    // guarded by count > 0 rather than by that result.
                    cursor.moveToFirst();

                    // Clearing both caches first means a reload replaces the groups instead of
                    // appending duplicates to them.
                    dirNameArr.clear();
                    dirs.clear();
                    if (count > 0) {
                        do {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_LIBS[0]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_LIBS[1]));
                            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_LIBS[2]));
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_LIBS[4]));
                            LocalPhotoInfo localPhotoInfo = new LocalPhotoInfo(path, name, dateTime, size, false);
                            // Zero-byte entries are read but not filed, so they appear in no
                            // folder and add to no count.
                            if (size > 0) {
                                //将图片按文件夹归档
                                File file = new File(path);
                                // Grouping uses only the parent folder's name, so folders with the
                                // same name under different parents share one group.
                                String dirName = file.getParentFile().getName();
                                if (dirs.get(dirName) == null) {
                                    //每个文件夹缓存文件JSONArray
                                    dirs.put(dirName, new JSONArray());
                                    dirNameArr.add(dirName);
                                }
                                JSONArray dirArr = dirs.getJSONArray(dirName);
                                dirArr.add(localPhotoInfo);
                            }
                        } while (cursor.moveToNext());
                    }
                    // A new array replaces dirsArr rather than being cleared, so the adapter and
                    // the click handler both use the result of this load.
                    dirsArr = new JSONArray();
                    for (int i = 0; i < dirNameArr.size(); i++) {
                        String dirName = dirNameArr.getString(i);
                        JSONObject dirJson = new JSONObject();
                        dirJson.put("name", dirName);
                        dirJson.put("size", dirs.getJSONArray(dirName).size());
                        dirJson.put("image", "");
                        // Every group holds at least one photo, so the cover is its first, newest
                        // photo. A folder "Camera" with 3 images yields
                        // {"name":"Camera","size":3,"image":newest path}.
                        if (dirs.getJSONArray(dirName).size() > 0) {
                            dirJson.put("image", ((LocalPhotoInfo) dirs.getJSONArray(dirName).get(0)).getPath());
                        }
                        dirsArr.add(dirJson);
                    }
                    listViewAdapter.setData(dirsArr);

                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
        mActivity.getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    /**
     * The three branches pass different extras. Browsing sends the folder row as JSON under "dir".
     * Selection also sends photoSum as a string and source. Target upload sends source "2" and
     * only the folder name.
     */
    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int i) {
        try {
            //根据传值确定图片点击处理
            if (choosingForTarget == false) {
                //从分类跳转
                if (photoSum == -1) {
                    IntentUtils.showIntent(mActivity, PhotoLocalListActivity.class,
                            new String[]{"dir"},
                            new String[]{dirsArr.getJSONObject(i).toJSONString()});
                } else {
                    //选择图片
                    IntentUtils.showIntent(mActivity, LocalPhotoSelectActivity.class,
                            new String[]{"dir", "photoSum", "source"},
                            new String[]{dirsArr.getJSONObject(i).toJSONString(), photoSum + "", source});
                }
            } else {
                //图片上传到目标板块
                IntentUtils.showIntent(mActivity, PhotoChooseActivity.class,
                        new String[]{"source", "name"},
                        new String[]{"2", dirsArr.getJSONObject(i).getString("name")});
            }
        } catch (Exception e) {
            // A failure, such as a position past the end of dirsArr, is only logged, and no screen
            // opens.
            Logger.d(e.getMessage());
        }
    }
}
