/*
 * Lets the user page through local photos one at a time and mark them for a pick that is capped at
 * photoMax. initData reads the folder, the limit and the starting photo from the intent. initView
 * sets up the pager and then queues loadPhotos, which checks storage permission and runs a
 * media-store loader whose results refill listData and move the pager to the starting photo.
 * Paging updates targetPhoto, the check toggle adds or removes that path in mApp.tmpArr, and the
 * done button posts a completion event and closes the screen. Because the selection lives in
 * mApp.tmpArr, the counts shown here include picks made before this screen opened.
 */
package com.drarevan.iaphoto.activity;

import android.Manifest;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoFullPageViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.txt_nav_title)
    TextView txtNavTitle;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.img_check)
    ImageView imgCheck;

    private PhotoFullPageViewAdapter viewPagerAdapter;

    /**
     * Largest number of paths mApp.tmpArr may hold when adding from this screen; it is 100 unless
     * the intent supplies "photoMax".
     */
    private Integer photoMax = 100;
    /**
     * Path of the photo on the current page. The check toggle and the check icon act on this
     * value, and its starting value decides which page the pager opens on.
     */
    private String targetPhoto = "";
    /**
     * A photo is kept only when its file's parent directory name equals this value, unless the
     * value is "所有照片" (all photos), which keeps photos from every folder.
     */
    private String currentDir = "";
    private int photosTotal = 0;
    /**
     * Backing list for the pager, holding one object with a "path" key per photo. The loader
     * clears and refills it in place, and the page listener reads paths from it by position.
     */
    private JSONArray listData = new JSONArray();

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("currentDir") != null) {
            currentDir = getIntent().getStringExtra("currentDir");
        }
        if (getIntent().getStringExtra("photoMax") != null) {
            // Integer.valueOf throws on text that is not a number. Values below 1 are raised to 1,
            // so "0" or "-3" gives a limit of 1.
            photoMax = Integer.valueOf(getIntent().getStringExtra("photoMax"));
            photoMax = photoMax >= 1 ? photoMax : 1;
        }
        if (getIntent().getStringExtra("targetPhoto") != null) {
            targetPhoto = getIntent().getStringExtra("targetPhoto");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置导航栏内容
        setNavTitle(currentDir);

        // Shows the selected count over the limit, e.g. 2 picked of 9 reads "完成(2/9)". With
        // nothing picked the button is dimmed but not disabled.
        btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), photoMax));
        if (mApp.tmpArr.size() == 0) {
            btnDone.setAlpha(0.5f);
        }

        if (mApp.tmpArr.contains(targetPhoto)) {
            imgCheck.setImageResource(R.mipmap.icon_checked_o);
        } else {
            imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
        }

        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        // The adapter is built on the same listData instance that the loader later refills and
        // passes back through setData.
        viewPagerAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        viewPagerAdapter.isLocal = true;
        viewPager.setAdapter(viewPagerAdapter);

        // Queued on mHandler rather than run inline, so the permission check and the query start
        // only after initView returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPhotos();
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
                // Keeps targetPhoto in step with the visible page so the toggle acts on the photo
                // being shown, then refreshes the title counter and the check icon.
                targetPhoto = listData.getJSONObject(position).getString("path");
                setNavTitle(String.format("%s(%d/%d)", currentDir, position + 1, photosTotal));
                if (mApp.tmpArr.contains(targetPhoto)) {
                    imgCheck.setImageResource(R.mipmap.icon_checked_o);
                } else {
                    imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs the load only once access is granted. If it was refused, the message is shown
        // without asking again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            DialogUtils.msg(mContext, "请在应用管理中打开“内存卡”访问权限！");
        }
    }

    /**
     * Runs the query only when storage write permission is already held. Otherwise it asks for the
     * permission, shows a notice and returns, and onRequestPermissionsResult calls this method
     * again after a grant.
     */
    private void loadPhotos() {
        Boolean authorized = true;

        String msg = "请授权访问";

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            authorized = false;

            // 动态申请权限
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_ALBUM);
            msg = "请在应用管理中打开“内存卡”访问权限！";
        }

        if (!authorized) {
            DialogUtils.msg(mContext, msg);
            return;
        }

        // The loader reads columns and builds its sort and filter by index into this array: 0 is
        // the file path, 1 the name, 2 the date added and 4 the size.
        final String[] IMAGE_LIBS = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.SIZE
        };

        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Id 0 queries every external image, newest first by date added. Id 1 narrows the
                // query to paths containing the "path" argument. This method starts id 0 with no
                // args.
                if (id == 0) {
                    // 全部照片文件夹
                    return new CursorLoader(mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            null,
                            null,
                            IMAGE_LIBS[2] + " DESC");
                } else if (id == 1) {
                    // 普通文件夹
                    return new CursorLoader(mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            IMAGE_LIBS[0] + " like ?",
                            new String[]{"%" + args.getString("path") + "%"},
                            IMAGE_LIBS[2] + " DESC");
                }

                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // 获取目标图片的索引
                int targetIndex = 0;

                if (data != null) {
                    // Cleared before refilling, so a reload after a permission grant does not add
                    // a second copy of each photo.
                    listData.clear();
                    int count = data.getCount();
                    // Moving to the first row before the count check lets the do-while read that
                    // row before it advances.
                    data.moveToFirst();
                    if (count > 0) {
                        // index counts only kept rows, so it is the photo's position in listData,
                        // not in the cursor. For example, a row of size 0, then B, then the target
                        // C in the same folder give B index 0 and C index 1, so the pager opens on
                        // page 2 titled "folder(2/2)".
                        int index = 0;
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[0]));
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[1]));
                            long date = data.getLong(data.getColumnIndexOrThrow(IMAGE_LIBS[2]));
                            int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_LIBS[4]));

                            LocalPhotoInfo info = new LocalPhotoInfo(path, name, date, size, false);
                            // Rows whose size is 0 are skipped and do not advance index.
                            if (size > 0) {
                                if (StringUtils.equals(new File(path).getParentFile().getName(), currentDir)
                                        || StringUtils.equals(currentDir, "所有照片")) {
                                    JSONObject photo = new JSONObject();
                                    photo.put("path", info.getPath());

                                    listData.add(photo);

                                    if (StringUtils.equals(targetPhoto, info.getPath())) {
                                        // If targetPhoto is not among the kept rows, targetIndex
                                        // stays 0 and the pager opens on the first photo.
                                        targetIndex = index;
                                    }

                                    index++;
                                }
                            }
                        } while (data.moveToNext());
                    }

                    photosTotal = listData.size();
                    viewPagerAdapter.setData(listData);
                    viewPager.setCurrentItem(targetIndex);
                    setNavTitle(String.format("%s(%d/%d)", currentDir, targetIndex + 1, photosTotal));
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };

        // restartLoader discards any earlier loader with id 0 and runs a fresh query with these
        // new callbacks, so each call rebuilds the list.
        getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    @OnClick(R.id.layout_check)
    void layoutCheckOnClick() {
        if (mApp.tmpArr.contains(targetPhoto)) {
            imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
            mApp.tmpArr.remove(targetPhoto);
        } else {
            // 最多可以选择多少张照片
            if (mApp.tmpArr.size() >= photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能选择%d张照片", photoMax));
                return;
            }
            imgCheck.setImageResource(R.mipmap.icon_checked_o);
            mApp.tmpArr.add(targetPhoto);
        }

        // Full opacity when at least one photo is picked, half opacity when none are.
        if (mApp.tmpArr.size() > 0) {
            btnDone.setAlpha(1f);
        } else  {
            btnDone.setAlpha(0.5f);
        }

        btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), photoMax));
    }

    @OnClick(R.id.btn_done)
    void btnDoneOnClick() {
        // The event carries only its constant and no paths, so the picks stay in mApp.tmpArr. With
        // nothing picked, the screen stays open and asks for at least one photo.
        if (mApp.tmpArr.size() > 0) {
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_CHOOSE_DONE));
            finish();
        } else {
            DialogUtils.msg(mContext, "请至少选择一张照片");
        }
    }
}
