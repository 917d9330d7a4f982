/*
 * Lets the user pick photos from a single local album, shown in a four-column grid, with an
 * optional camera tile. Startup reads the album, the limit and the source from the intent extras.
 * setData builds the adapter over pathBeans and asks for storage permission, and a granted
 * permission starts a MediaStore query whose results refill pathBeans newest first. Taps toggle a
 * numbered selection kept in each bean's clickIndex, bounded by photoSum. Confirm posts the
 * selected paths in tap order over EventBus and closes this screen along with the picker that
 * opened it.
 */
package com.drarevan.iaphoto.square.release;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.PhotoLiveLocalPhotoSelectActivity;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.square.adapter.LocalPhotoSelectAdapter;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class LocalPhotoSelectActivity extends BaseActivity {
    @BindView(R.id.rv_localPhoto_content)
    RecyclerView mRvContent;

    private DelegateAdapter delegateAdapter;
    private LocalPhotoSelectAdapter selectAdapter;
    private RxPermissions rxPermissions; // 权限操作
    /**
     * Backing list shared with selectAdapter, so it is changed in place and followed by
     * notifyDataSetChanged. When source is not "cancleAdd", index 0 is the empty-path camera tile
     * and real photos start at 1.
     */
    private List<LocalPhotoPathBean> pathBeans;
    private String source;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Count of images kept for the chosen album in the last load; reset before each load.
     */
    private int total = 0;
    /**
     * Album descriptor parsed from the "dir" extra; only its "name" key is read, to filter query
     * results by parent folder name.
     */
    private JSONObject dir;
    /**
     * Photos grouped by day, each entry holding "date" and "images"; rebuilt on every load and
     * then flattened into pathBeans.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Selection limit from the "photoSum" extra. It stays 0 when the extra is absent, and -2 means
     * no limit.
     */
    private int photoSum;
    private int REQUEST_CODE_TAKE_PHOTO = 100;//拍照的请求码
    /**
     * Absolute path of the file the camera was told to write, read back in onActivityResult.
     */
    private String mCurrentPhotoPath;
    /**
     * Number of currently selected photos, which is also the order number given to the next
     * selection. It is reset to 0 on each load.
     */
    private int clickIndex=0;
    /**
     * Paths gathered on confirm, ordered by selection order.
     */
    private List<String> selectPaths;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_photo_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A non-numeric "photoSum" makes Integer.parseInt throw NumberFormatException, and a
        // malformed "dir" makes fastjson fail to parse.
        if (getIntent().getStringExtra("dir") != null) {
            dir = JSONObject.parseObject(getIntent().getStringExtra("dir"));
        }
        if (getIntent().getStringExtra("photoSum") != null) {
            photoSum = Integer.parseInt(getIntent().getStringExtra("photoSum"));
        }

        if (getIntent().getStringExtra("source") != null) {
            source = getIntent().getStringExtra("source");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        selectPaths=new ArrayList<>();
        rxPermissions = new RxPermissions(LocalPhotoSelectActivity.this);
        pathBeans = new ArrayList<>();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRvContent.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvContent.setRecycledViewPool(viewPool);
        // Keeps up to 50 recycled holders of view type 0, so fast scrolling through a large grid
        // rebinds views instead of inflating them.
        viewPool.setMaxRecycledViews(0, 50);

        this.delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRvContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Uses selectAdapter, so setData must already have created it when this runs. The adapter
        // stores each item's position in the clicked view's tag.
        selectAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // 三种点击动作，勾选，拍照，预览
                int gid = v.getId();
                // The camera tile asks for CAMERA first. It only launches the capture once the
                // permission is granted, and sends the user to the app's settings screen when the
                // request is denied but a rationale may be shown.
                if (gid == R.id.fl_localPhotoSelect_takePhone){
                    String[] permissions = new String[]{Manifest.permission.CAMERA};
                    rxPermissions.requestEach(permissions).subscribe(permission -> {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (permission.name.equals(permissions[0])) {
                                takePhotoNoCompress();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            if (permission.name.equals(permissions[0])) {
                                Log.d("AAAAAA", "init: 拒绝权限1");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    });
                }else if (gid == R.id.rl_localPhoto_layout) {
                    // With source "cancleAdd" there is no camera tile, so every position is a
                    // photo and any tapped photo can be previewed.
                    if ("cancleAdd".equals(source)) {
                        JsonArray jsonElements = new JsonArray();
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("canRemove", false);
                        jsonObject.addProperty("origPhotoUrl", pathBeans.get(position).getPath());
                        jsonObject.addProperty("photoUrl", pathBeans.get(position).getPath());
                        jsonObject.addProperty("photoGroupId", 0);
                        jsonElements.add(jsonObject);
                        String dataList = jsonElements.toString();
                        // Opens the browser with a one-item list built from this photo, so
                        // "current" is always 0.
                        IntentUtils.showIntent(mContext, PhotoBrowseActivity.class, new String[]{"title", "current", "dataList"},
                                new String[]{"照片详情", String.valueOf(0), dataList});
                    } else {
                        // 进入大图浏览
                        if (position > 0) {
                            JsonArray jsonElements = new JsonArray();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("canRemove", false);
                            jsonObject.addProperty("origPhotoUrl", pathBeans.get(position).getPath());
                            jsonObject.addProperty("photoUrl", pathBeans.get(position).getPath());
                            jsonObject.addProperty("photoGroupId", 0);
                            jsonElements.add(jsonObject);
                            String dataList = jsonElements.toString();
                            IntentUtils.showIntent(mContext, PhotoBrowseActivity.class, new String[]{"title", "current", "dataList"},
                                    new String[]{"照片详情", String.valueOf(0), dataList});
                        }
                    }
                } else if (gid == R.id.tv_localPhoto_position) {
                    // Same toggle as the else branch, but without the position guard, because
                    // index 0 is a photo here.
                    if ("cancleAdd".equals(source)) {
                        //先判断改照片是否选中，选中则变为未选中，已选张数-1，否则判断如果已选数量达到上限，则进行提示，没达上限则改为选中，selectCount+1
                        LocalPhotoPathBean localPhotoPathBean = pathBeans.get(position);
                        // Deselect path. The counter drops by one and every higher order number
                        // shifts down to close the gap. For example, with A=1, B=2, C=3 selected,
                        // removing B leaves the counter at 2 and changes C to 2. The removed bean
                        // keeps its old clickIndex, and confirm filters it out by isSelect.
                        if (localPhotoPathBean.isSelect()) {
                            clickIndex--;
                            localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                            //所有的索引在当前索引后的需要-1，然后刷新
                            for (int i = 0; i < pathBeans.size(); i++) {
                                if(pathBeans.get(i).getClickIndex()!=-1
                                        &&pathBeans.get(i).getClickIndex()>localPhotoPathBean.getClickIndex()){
                                    pathBeans.get(i).setClickIndex(pathBeans.get(i).getClickIndex()-1);
                                }
                            }
                            selectAdapter.notifyDataSetChanged();
                        } else {
                            // The limit is checked against a fresh count of selected beans. When
                            // photoSum is -2 it never equals or exceeds the count, so the second
                            // branch always selects. When photoSum is 0, the first attempt shows
                            // the limit toast.
                            if (photoSum == getSelectCount()) {
                                Toast.makeText(mContext, "最多选择" + photoSum + "张图片", Toast.LENGTH_SHORT).show();
                            } else if (photoSum > getSelectCount() || photoSum == -2) {
                                // The counter is incremented first, so the new selection gets the
                                // next order number, starting at 1.
                                clickIndex++;
                                localPhotoPathBean.setClickIndex(clickIndex);
                                localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                                selectAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Skips the camera tile at position 0.
                        if (position > 0){
                            //先判断改照片是否选中，选中则变为未选中，已选张数-1，否则判断如果已选数量达到上限，则进行提示，没达上限则改为选中，selectCount+1
                        LocalPhotoPathBean localPhotoPathBean = pathBeans.get(position);
                        if (localPhotoPathBean.isSelect()) {
                            clickIndex--;
                            localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                            //所有的索引在当前索引后的需要-1，然后刷新
                            for (int i = 0; i < pathBeans.size(); i++) {
                                if(pathBeans.get(i).getClickIndex()!=-1
                                        &&pathBeans.get(i).getClickIndex()>localPhotoPathBean.getClickIndex()){
                                    pathBeans.get(i).setClickIndex(pathBeans.get(i).getClickIndex()-1);
                                }
                            }
                            selectAdapter.notifyDataSetChanged();
                        } else {
                            if (photoSum == getSelectCount()) {
                                Toast.makeText(mContext, "最多选择" + photoSum + "张图片", Toast.LENGTH_SHORT).show();
                            } else if (photoSum > getSelectCount() || photoSum == -2) {
                                clickIndex++;
                                localPhotoPathBean.setClickIndex(clickIndex);
                                localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                                selectAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    }
                }
            }
        });
    }
    /**
     * Counts selected beans by scanning the whole list, so the result does not depend on
     * clickIndex.
     */
    private int getSelectCount(){
        int selectCount=0;
        for (int i = 0; i < pathBeans.size(); i++) {
            if(pathBeans.get(i).isSelect()){
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. Otherwise it names the file from the
     * current time in yyyyMMdd-HHmmss format with a .png suffix, places it at the external storage
     * root, and remembers the path for the result.
     */
    public void takePhotoNoCompress() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            Uri photoUri;
            String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = timeStamp + ".png";
            photoFile = new File(Environment.getExternalStorageDirectory(), imageFileName);
            mCurrentPhotoPath = photoFile.getAbsolutePath();

            // The authority string must match the FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(mContext,
                    "com.drarevan.iaphoto.fileProvider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    @Override
    protected void setData() {
        super.setData();
        // Four columns with a 1dp gap. The adapter is created here over the still-empty pathBeans,
        // and the list is filled later by the loader.
        final StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(4);
        selectAdapter = new LocalPhotoSelectAdapter(mContext, staggeredGridLayoutHelper, pathBeans);
        staggeredGridLayoutHelper.setGap(BannerUtils.dp2px(1));
        this.delegateAdapter.addAdapter(selectAdapter);
        delegateAdapter.notifyDataSetChanged();
        // Loading the photos is started from here, after the adapter exists, because
        // onLoadFinished notifies selectAdapter.
        requiresPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                LocalPhotoPathBean localPhotoPathBean = new LocalPhotoPathBean();
                localPhotoPathBean.setPath(mCurrentPhotoPath);
                // Inserted at index 1, directly after the camera tile at 0, because captures are
                // only launched from that tile. The new bean is not selected.
                pathBeans.add(1, localPhotoPathBean);
                selectAdapter.notifyDataSetChanged();
            }
        }
    }

    public void requiresPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // requestEach emits one result per permission. When READ_EXTERNAL_STORAGE is granted, the
        // photo query starts. When it is denied but a rationale may still be shown, the user is
        // sent to the app details settings. When it is permanently denied, only the log line runs.
        rxPermissions.requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted !
                if (permission.name.equals(permissions[0])) {//申请读写外部存储权限
                    queryPhotoList();
                }
                Log.d("AAAAA", "init: 全部给予权限");
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                if (permission.name.equals(permissions[0])) {
                    Log.d("AAAAAA", "init: 拒绝权限1");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                Log.d("AAAAA", "init: 不再询问");
            }
        });
    }


    /**
     * Creates the callbacks and restarts loader 0, which queries every external image newest
     * first. restartLoader discards any previous result, so each call reloads from scratch.
     */
    public void queryPhotoList() {
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

            private final String[] IMAGE_LIBS = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE};

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Loader 1 would filter by a "path" substring taken from args. This method only
                // restarts loader 0, which passes null args.
                if (id == 0) {
                    return new CursorLoader(LocalPhotoSelectActivity.this.mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            null,
                            null,
                            IMAGE_LIBS[2] + " DESC");
                } else if (id == 1) {
                    return new CursorLoader(LocalPhotoSelectActivity.this.mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            IMAGE_LIBS[0] + " like ?",
                            new String[]{"%" + args.getString("path") + "%"},
                            IMAGE_LIBS[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Clears earlier results and the selection counter before refilling, so a reload
                // drops any previous selection.
                if (data != null) {//如果有数据
                    int count = data.getCount();
                    data.moveToFirst();

                    listData.clear();
                    pathBeans.clear();
                    clickIndex = 0;
                    //按时间划分图片
                    Map<String, JSONArray> map = new LinkedHashMap<>();
                    total = 0;
                    if (count > 0) {//如果图片数量大于0
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[0]));//图片路径
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[1]));//图片名字
                            long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_LIBS[2]));//日期
                            int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_LIBS[4]));//图片大小
                            LocalPhotoInfo localPhotoInfo = new LocalPhotoInfo(path, name, dateTime, size,
                                    false);
                            // Zero-size entries are skipped. Of the rest, only those whose parent
                            // folder name equals the album's "name" are kept.
                            if (size > 0) {
                                File directory = new File(path).getParentFile();
                                String dirName = directory.getName();
                                // DATE_ADDED is in seconds, so it is multiplied by 1000 to get
                                // milliseconds before formatting it to a day key.
                                String date = HelperUtils.dateFormat(dateTime * 1000, true);
                                if (StringUtils.equals(dirName, dir.getString("name"))) {
                                    if (map.get(date) == null) {
                                        map.put(date, new JSONArray());
                                    }
                                    map.get(date).add(localPhotoInfo);
                                    total++;
                                }
                            }
                        } while (data.moveToNext());
                    }
                    // The day groups go into listData as date/images objects, and the loop below
                    // flattens them back into pathBeans in the same order.
                    for (String key : map.keySet()) {
                        JSONObject object = new JSONObject();
                        object.put("date", key);
                        object.put("images", map.get(key));
                        listData.add(object);
                    }

                    //循环获取新数据的图片url
                    for (int i = 0; i < listData.size(); i++) {
                        JSONObject detailObject = listData.getJSONObject(i);
                        JSONArray images = detailObject.getJSONArray("images");
                        for (int j = 0; j < images.size(); j++) {
                            JSONObject imageObject = images.getJSONObject(j);
                            // fastjson turns each stored LocalPhotoInfo into a JSONObject, and its
                            // "path" property becomes the new bean's path.
                            String path = imageObject.getString("path");
                            LocalPhotoPathBean localPhotoPathBean = new LocalPhotoPathBean();
                            localPhotoPathBean.setPath(path);
                            pathBeans.add(localPhotoPathBean);
                        }
                    }
                    //除cancleAdd来源外都需要在首位添加拍摄按钮
                    if (!"cancleAdd".equals(source)) {
                        LocalPhotoPathBean localPhotoPathBean = new LocalPhotoPathBean();
                        localPhotoPathBean.setPath("");
                        pathBeans.add(0, localPhotoPathBean);
                    }

                    selectAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        };
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }


    @OnClick({R.id.iv_cloudPhoto_back, R.id.tv_cloudPhoto_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloudPhoto_back://返回
                finish();
                break;
            case R.id.tv_cloudPhoto_confirm://完成
                // Sorts by clickIndex ascending, so the posted paths follow the order the user
                // tapped them in. The sort reorders pathBeans itself, and the screen finishes
                // right after.
                Comparator comparator = new Comparator<LocalPhotoPathBean>() {
                    @Override
                    public int compare(LocalPhotoPathBean o1, LocalPhotoPathBean o2) {
                        return o1.getClickIndex()-o2.getClickIndex();
                    }

                };
                Collections.sort(pathBeans,comparator);
                for (int i = 0; i < pathBeans.size(); i++) {
                    // Beans with clickIndex 0 or less, or deselected ones with a stale order
                    // number, are left out.
                    if(pathBeans.get(i).getClickIndex()>0&&pathBeans.get(i).isSelect()){
                        selectPaths.add(pathBeans.get(i).getPath());
                    }
                }
                SelectPhotoMeessageBean selectPhotoMeessageBean = new SelectPhotoMeessageBean();
                selectPhotoMeessageBean.setType("local");

                selectPhotoMeessageBean.setStringList(selectPaths);
                // Subscribers tell these paths apart from other selections by the "local" type.
                EventBus.getDefault().post(selectPhotoMeessageBean);
                // Closes the first picker of the matching kind found in the app's activity list,
                // then this screen.
                if ("cancleAdd".equals(source)) {
                    for (Activity activity : mApp.activityList) {
                        if (activity instanceof PhotoLiveLocalPhotoSelectActivity) {
                            mApp.quitActivity(activity, true);
                            break;
                        }
                    }
                } else {
                    for (Activity activity : mApp.activityList) {
                        if (activity instanceof ReleaseSelectPhotoActivity) {
                            mApp.quitActivity(activity, true);
                            break;
                        }
                    }
                }
                finish();
                break;
        }
    }

}
