/*
 * Lists the device's images from the media store in a four-column staggered grid. The user can
 * pick up to a cap of them in click order, or take a new photo with the camera, and the chosen
 * paths are posted on the event bus before the screen closes. initData builds the recycler view
 * and delegate adapter. setData attaches the selection adapter over the shared pathBeans list and
 * asks for storage permission; when it is granted, loadPhotos fills that list behind a placeholder
 * cell at position 0 that acts as the camera button. setListener dereferences selectAdapter, so it
 * needs setData to have run first.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.square.adapter.LocalPhotoSelectAdapter;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalPhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_localPhoto_content)
    RecyclerView mRvContent;
    @BindView(R.id.btn_nav_right)
    Button mNavRight;
    private DelegateAdapter delegateAdapter;
    private LocalPhotoSelectAdapter selectAdapter;
    private RxPermissions rxPermissions;
    /**
     * Backing list shared with the selection adapter; index 0 is the camera placeholder, so
     * selection code skips position 0 and captured photos go in at index 1.
     */
    private List<LocalPhotoPathBean> pathBeans;
    /**
     * Used twice: first for the paths loaded from the media store, then overwritten by
     * getPhotoSelectList with the selected paths.
     */
    private List<String> paths;
    /**
     * Selection cap, set to 20 in initData and compared with getSelectCount on every attempt to
     * select.
     */
    private int photoSum;
    private int REQUEST_CODE_TAKE_PHOTO=100;
    /**
     * Absolute path of the file handed to the camera app, read back in onActivityResult to add the
     * new photo.
     */
    private String mCurrentPhotoPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_photo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_nav_right){
            // The selected paths come out in grid order, not click order, because
            // getPhotoSelectList scans pathBeans front to back.
            List<String> list = getPhotoSelectList();
            SelectPhotoMeessageBean selectPhotoMeessageBean=new SelectPhotoMeessageBean();
            selectPhotoMeessageBean.setType("local");
            selectPhotoMeessageBean.setStringList(list);
            EventBus.getDefault().post(selectPhotoMeessageBean);
            finish();

        }
    }

    @Override
    protected void initData() {
        super.initData();
        pathBeans = new ArrayList<>();
        photoSum = 20;
        rxPermissions = new RxPermissions(this);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRvContent.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvContent.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 50 spare views of view type 0 for reuse while the grid scrolls.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRvContent.setAdapter(delegateAdapter);
    }
    @SuppressLint("CheckResult")
    public void requiresPermission() {
        String strPermission[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // requestEach emits one result per permission. On grant the album loads; on a denial where
        // the rationale flag is set, the app's system settings page opens; a denial with the flag
        // false matches neither branch, and the grid stays empty.
        rxPermissions.requestEach(strPermission)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (permission.name.equals(strPermission[0])){
                            //请求权限成功，加载相册
                            loadPhotos();
                        }
                        Log.d("AAAAA", "init: 全部给予权限");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        if (permission.name.equals(strPermission[0])){
                            Log.d("AAAAAA", "init: 拒绝权限1");
                            Intent intent=new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",mContext.getPackageName(),null));
                            startActivity(intent);
                        }
                        Log.d("AAAAA", "init: 不再询问");
                    }
                });

    }
    /**
     * Appends one bean per path, including the empty camera placeholder, and then refreshes. It
     * adds to pathBeans rather than replacing it, so each call adds the whole list again.
     */
    private void swiftPhotoPathBean() {
        for (int i = 0; i < paths.size(); i++) {
            LocalPhotoPathBean localPhotoPathBean=new LocalPhotoPathBean();
            localPhotoPathBean.setPath(paths.get(i));
            pathBeans.add(localPhotoPathBean);
        }
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavRight.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        super.setData();
        // Four columns with a 1dp gap; because the adapter holds pathBeans itself, later changes
        // need only notify calls.
        StaggeredGridLayoutHelper helper=new StaggeredGridLayoutHelper(4);
        selectAdapter = new LocalPhotoSelectAdapter(mContext, helper, pathBeans);
        helper.setGap(BannerUtils.dp2px(1));
        delegateAdapter.addAdapter(selectAdapter);
        delegateAdapter.notifyDataSetChanged();
        // Runs after the adapter is attached, so the notifyDataSetChanged reached through
        // loadPhotos has an adapter to refresh.
        requiresPermission();

    }
    /**
     * Runs only when some app can handle the capture intent; the file is named from a
     * yyyyMMdd-HHmmss timestamp plus .png in the external storage root.
     */
    public void takePhotoNoCompress() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            String timeStamp = sdf.format(new Date());
            String name = timeStamp+".png";
            File file = new File(Environment.getExternalStorageDirectory(), name);
            mCurrentPhotoPath = file.getAbsolutePath();
            // The camera app writes through a content URI from FileProvider, which needs a
            // provider registered under exactly this authority.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,"com.drarevan.iaphoto.fileProvider",file));
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed capture adds nothing. On success, the unselected new photo goes at
        // index 1, right after the camera cell, so it shows first.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO){
            LocalPhotoPathBean localPhotoPathBean=new LocalPhotoPathBean();
            localPhotoPathBean.setPath(mCurrentPhotoPath);
            pathBeans.add(1,localPhotoPathBean);
            selectAdapter.notifyItemInserted(1);
        }

    }
    /**
     * Count of current selections, raised on each select and lowered on each deselect, so the next
     * selection gets the next number.
     */
    private int clickIndex=0;
    @Override
    protected void setListener() {
        selectAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // The camera cell asks for CAMERA permission with the same grant and rationale
                // handling as the storage request.
                if (i == R.id.fl_localPhotoSelect_takePhone) {
                    String strPermission[] = {Manifest.permission.CAMERA};
                    rxPermissions.requestEach(strPermission)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    if (permission.name.equals(strPermission[0])){
                                        takePhotoNoCompress();
                                    }

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    if (permission.name.equals(strPermission[0])){
                                        Log.d("AAAAAA", "init: 拒绝权限1");
                                        Intent intent=new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package",mContext.getPackageName(),null));
                                        startActivity(intent);
                                    }
                                }
                            });

                } else if (i == R.id.tv_localPhoto_position) {
                    // The tag holds the adapter position; position 0 is the camera cell and is
                    // ignored here.
                    int position = (int) v.getTag();
                    if (position > 0) {
                        //除了拍照的那个位置
                        LocalPhotoPathBean localPhotoPathBean = pathBeans.get(position);
                        if (localPhotoPathBean.isSelect()) {
                            //点击时选中状态 则改为非选中取消点击状态
                            //修改点击顺序
                            clickIndex--;
                            localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                            // Closes the gap left by the deselected photo: each selected bean with
                            // a higher click index moves down by one. For example, with A=1, B=2,
                            // C=3, deselecting B leaves A=1, C=2 and clickIndex at 2.
                            for (int n = 0; n < pathBeans.size(); n++) {
                                int commonClickCount = pathBeans.get(n).getClickIndex();
                                if (commonClickCount != -1) {
                                    if (commonClickCount > localPhotoPathBean.getClickIndex()) {
                                        commonClickCount--;
                                        pathBeans.get(n).setClickIndex(commonClickCount);

                                    }
                                }
                            }
                            selectAdapter.notifyDataSetChanged();

                        } else {
                            //点击时非选中状态
                            //判断是否可以继续点击
                            if (photoSum == getSelectCount()) {
                                //照片上限
                                Toast.makeText(mContext, "最多选择" + photoSum + "张图片", Toast.LENGTH_SHORT).show();

                            } else if (photoSum >getSelectCount() || photoSum == -2) {
                                //可以继续选中,
                                //修改点击顺序
                                clickIndex++;
                                // Reached only when fewer than photoSum photos are selected; at
                                // the cap a toast is shown instead. After two selections this bean
                                // gets index 3.
                                localPhotoPathBean.setClickIndex(clickIndex);
                                localPhotoPathBean.setSelect(!localPhotoPathBean.isSelect());
                                selectAdapter.notifyDataSetChanged();
                            }

                        }

                    }

                }
            }
        });
    }

    /**
     * Scans every bean on each call, so each tap on an unselected photo costs one pass over the
     * list.
     */
    private int  getSelectCount() {
        int n=0;
        for (int i = 0; i < pathBeans.size(); i++) {
            if (pathBeans.get(i).isSelect()){
                n++;
            }
        }
        return n;
    }

    /**
     * Queries every column of the external images table in the provider's default order and keeps
     * the DATA path of each row. try-with-resources closes the cursor on every exit.
     */
    public static List<String> getSystemPhotoList(Context context) {
        List<String> result = new ArrayList<>();

        //得到内容解析者
        ContentResolver contentResolver = context.getContentResolver();
        //uri -- 要从什么地方获取数据
        //projection -- 确定要获取那些列的值, 如果传入null, 代表获取所有的列
        //selection -- 获取那些满足条件的数据, 包括%就代表模糊查询
        //selectionArgs -- 对于selection中的占位符,可以去selectionArgs中获取数据
        //sortOrder -- 指定返回的ContentProvider查询到的数据的顺序
        //查询返回的是一个结果集
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //从sd卡获取 手机的图片
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            // A missing cursor or a query with no rows returns null rather than an empty list;
            // loadPhotos turns that into an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                //遍历获取
                while (cursor.moveToNext()) {
                    //获取图片的路径
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    //判断图片是否存在
                    File eFile = new File(path);
                    // Skips rows whose file no longer exists on disk, so the list may be shorter
                    // than the row count.
                    if (eFile.exists()) {
                        result.add(path);
                    }
                }
                return result;
            } else {
                return null;
            }
        }
    }

    /**
     * Reverses the query order so the rows returned last are shown first. The empty string at
     * index 0 is added even when there are no images, so the camera cell is always present after a
     * load.
     */
    private void loadPhotos() {
        paths = getSystemPhotoList(mContext);
        if (paths!=null){
            if (paths.size()>0){
                Collections.reverse(paths);

            }
        } else {
            paths = new ArrayList<>();
        }
        paths.add(0,"");
        swiftPhotoPathBean();
    }
    /**
     * Clears and refills the paths field and returns that same list object, so a later call
     * changes a list the caller still holds. The camera placeholder is never included, because
     * position 0 can't be selected.
     */
    public List<String> getPhotoSelectList(){
        if (paths == null) {
            paths = new ArrayList<>();
        }
        paths.clear();
        for (int n = 0; n < pathBeans.size(); n++) {
           if (pathBeans.get(n).isSelect()){
               paths.add(pathBeans.get(n).getPath());
           }
        }
        return paths;
    }
}
