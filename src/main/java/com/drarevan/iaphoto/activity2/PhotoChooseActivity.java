/*
 * Shows one photo gallery, either cloud or local, grouped by date, and lets the user pick photos
 * for a target named in the shared app object: "album", "trend" or "newAlbum". The selection
 * itself lives in the app-wide mApp.tmpArr, so this screen and its list adapters all read and
 * write the same array. initData reads the intent and mApp.tmpObj, initView builds the adapter for
 * the chosen source and posts a load, and onResume rebuilds the bottom strip from tmpArr. Taps in
 * the adapter come back through choosingForTargetBlock, which animates the photo into the strip
 * and adds it. Confirming either opens or returns to the album editor, or broadcasts a quit event
 * over EventBus that also closes this screen.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoDateListViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoLocalDateListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseActivity to call getLayoutId, initData and initView; initView must run before the
 * runnable posted in onResume, because choosingPhotoInit uses the adapter that initView creates.
 */
public class PhotoChooseActivity extends BaseActivity {
    @BindView(R.id.scrollview_photos)
    HorizontalScrollView scrollViewPhotos;
    @BindView(R.id.layout_photos_list)
    LinearLayout layoutPhotosList;
    @BindView(R.id.txt_choose_count)
    TextView txtChooseCount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_choose_photos)
    FrameLayout layoutChoosePhotos;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.txt_choose_tip)
    TextView txtChooseTip;

    /**
     * Only one of these two adapters is created, chosen by source; the other stays null, so every
     * use checks source == 1 first.
     */
    private PhotoDateListViewAdapter cloudListViewAdapter;
    private PhotoLocalDateListViewAdapter localListViewAdapter;

    /**
     * The same array instance is handed to whichever adapter is active; both load paths clear and
     * refill it in place and then call setData.
     */
    private JSONArray listData = new JSONArray();
    private int source = 1; // 1-云端，其余-本地
    /**
     * Gallery id, sent as "phLibId" to the server and set as the cloud adapter's gid; it is not
     * used for local photos.
     */
    private int sourceId = 0;
    /**
     * Cap on the selection; it only blocks adding or confirming when forTarget is "trend", and it
     * is overwritten from mApp.tmpObj when that is a JSONObject.
     */
    private int photoMax = 10;
    /**
     * Used both as the nav title and, for local photos, as the parent folder name a photo must sit
     * in to be listed.
     */
    private String galleryName = "";
    /**
     * May become null if tmpObj lacks "forTarget"; every comparison goes through
     * StringUtils.equals, which treats null as unequal to any literal, so a null target behaves
     * like an unknown one.
     */
    private String forTarget = "";

    /**
     * Kept so initView can hide the panel and choosingPhotoInit can later slide the same panel
     * back in.
     */
    private ViewPropertyAnimator layoutChoosePhotosAnimator;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_choose_v2;
    }

    @Override
    protected void initData() {
        // Extras arrive as strings and are parsed here; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        if(this.getIntent().getStringExtra("source") != null) {
            this.source = Integer.valueOf(this.getIntent().getStringExtra("source"));
        }

        if(this.getIntent().getStringExtra("sourceId") != null) {
            this.sourceId = Integer.valueOf(this.getIntent().getStringExtra("sourceId"));
        }

        if(this.getIntent().getStringExtra("name") != null) {
            this.galleryName = this.getIntent().getStringExtra("name");
        }

        // The caller passes photoMax and forTarget through the app object rather than the intent;
        // without it the defaults of 10 and "" stay.
        if(mApp.tmpObj != null && mApp.tmpObj instanceof JSONObject) {
            JSONObject jsonData = (JSONObject) mApp.tmpObj;

            this.photoMax = jsonData.getIntValue("photoMax");
            this.forTarget = jsonData.getString("forTarget");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setNavTitle(this.galleryName);

        // Moves the chosen-photos panel 1000 px down with zero duration so it starts off screen;
        // choosingPhotoInit animates it back to 0.
        layoutChoosePhotosAnimator = layoutChoosePhotos.animate();
        layoutChoosePhotosAnimator.translationY(1000).setDuration(0).start();

        // Taken together with the next block, the tip reads "请选择N张照片" for "album" and "newAlbum",
        // and "最多可选择N张照片" for any other target.
        if(StringUtils.equals(this.forTarget, "album")) {
            this.txtChooseTip.setText(String.format("请选择%s张照片", photoMax));
        } else {
            this.txtChooseTip.setText(String.format("最多可选择%s张照片", photoMax));
        }

        if(StringUtils.equals(this.forTarget, "newAlbum")) {
            this.txtChooseTip.setText(String.format("请选择%s张照片", photoMax));
        } else if(!StringUtils.equals(this.forTarget, "album")) {
            this.txtChooseTip.setText(String.format("最多可选择%s张照片", photoMax));
        }

        // Loading is posted to the handler rather than run inline, so it starts after initView
        // returns.
        if(this.source == 1) {
            this.cloudListViewAdapter = new PhotoDateListViewAdapter(mContext, this.listData);
            // choosingForTarget switches the adapter into picking mode, and choosingForTargetBlock
            // is how its taps reach this activity.
            cloudListViewAdapter.gid = this.sourceId;
            cloudListViewAdapter.choosingForTarget = true;
            cloudListViewAdapter.choosingForTargetBlock = this.choosingForTargetBlock;

            this.listView.setAdapter(cloudListViewAdapter);

            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoChooseActivity.this.loadCloudPhotos();
                }
            });
        } else {
            this.localListViewAdapter = new PhotoLocalDateListViewAdapter(mContext, this.listData);
            localListViewAdapter.choosingForTarget = true;
            localListViewAdapter.choosingForTargetBlock = this.choosingForTargetBlock;
            this.listView.setAdapter(localListViewAdapter);

            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoChooseActivity.this.loadLocalPhotos();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, so returning from another screen that changed mApp.tmpArr shows
        // the current selection.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoChooseActivity.this.choosingPhotoInit();
            }
        });

        // Guarded because onResume runs many times and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        // confirm posts this same quit event, so this activity receives its own broadcast and
        // finishes together with any other subscriber.
        if(StringUtils.equals(msg, Constant.MSG_EVENT_QUIT_ACTIVITY)) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoChooseActivity.this.finish();
                }
            });
        }
    }

    /**
     * Shows a loading indicator, asks the server for the gallery's date pages, and replaces
     * listData with the returned "list".
     */
    private void loadCloudPhotos() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> data = new HashMap<>();
        // Example: with sourceId 42 the request body is {"phLibId": 42}.
        data.put("phLibId", this.sourceId);

        // The first Block only dismisses the loading indicator; the second parses the payload.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_DATE, true, data, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    // Expects data.queryDatePage.list; any missing level throws inside the try,
                    // and the exception is only logged, so the list keeps its previous contents.
                    JSONObject dataObj = jsonObject.getJSONObject("data").getJSONObject("queryDatePage");

                    PhotoChooseActivity.this.listData.clear();
                    PhotoChooseActivity.this.listData.addAll(dataObj.getJSONArray("list"));

                    // Resets the adapter's renderObj before the new data is set, so nothing from
                    // an earlier load is kept.
                    cloudListViewAdapter.renderObj = new JSONObject();

                    cloudListViewAdapter.setData(PhotoChooseActivity.this.listData);
                } catch(Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadLocalPhotos() {
        // 获取本地照片
        Boolean isGrantExternalRW = true;
        String msg = "请授权访问";

        // If storage permission is missing, it is requested and a message is shown at once; the
        // photos load later from onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isGrantExternalRW = false;

            ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO);

            msg = "请在应用管理中打开“内存卡”访问权限！";
        }

        // Returning here means no loader is started until permission arrives.
        if(!isGrantExternalRW) {
            DialogUtils.msg(mContext, msg);

            return;
        }

        // The callbacks read the MediaStore in the background and turn the cursor into date groups
        // in listData.
        this.loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            // Order matters: index 0 is the file path, 1 the name, 2 the date added, 4 the size;
            // the code below reads them by these indexes.
            private final String[] IMAGE_LIBS = {
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.SIZE
            };

            @Override
            public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
                // Loader 0 returns every external image, newest first by date added.
                if (loaderId == 0) { //加载图片GRID界面所需数据
                    return new CursorLoader(PhotoChooseActivity.this.mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            null,
                            null,
                            IMAGE_LIBS[2] + " DESC");
                } else if (loaderId == 1) {
                    // Loader 1 needs a bundle with "path" and matches any image whose file path
                    // contains that text, e.g. path "Camera" gives the pattern "%Camera%".
                    return new CursorLoader(PhotoChooseActivity.this.mContext,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_LIBS,
                            IMAGE_LIBS[0] + " like ?",
                            new String[]{"%" + bundle.getString("path") + "%"},
                            IMAGE_LIBS[2] + " DESC");
                }

                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Grouping keys are date strings; LinkedHashMap keeps the order in which each date
                // first appears, and since rows come newest first the groups do too.
                if (data != null) {
                    int count = data.getCount();

                    data.moveToFirst();

                    PhotoChooseActivity.this.listData.clear();
                    LinkedHashMap<String, JSONArray> mapList = new LinkedHashMap<>();
                    // 对数据进行分组
                    if (count > 0) {
                        // The count check above matters: on an empty cursor moveToFirst fails, and
                        // this do-while would otherwise read a row that does not exist.
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[0]));
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_LIBS[1]));
                            // DATE_ADDED is in seconds, which is why it is multiplied by 1000
                            // before formatting.
                            long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_LIBS[2]));
                            int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_LIBS[4]));
                            LocalPhotoInfo localPhotoInfo = new LocalPhotoInfo(path, name, dateTime, size, false);

                            // In a do-while, continue jumps to the moveToNext condition, so
                            // skipped rows still advance the cursor.
                            if (!(size > 0)) continue;

                            // Only photos whose direct parent folder is named exactly galleryName
                            // are kept; e.g. with galleryName "Camera", /sdcard/DCIM/Camera/a.jpg
                            // is kept and /sdcard/DCIM/b.jpg is skipped.
                            String parentName = new File(path).getParentFile().getName();
                            // 只保留当前相册目录下的图片，按日期分组
                            String date = HelperUtils.dateFormat(dateTime * 1000, true);
                            if(StringUtils.equals(parentName, PhotoChooseActivity.this.galleryName)) {
                                if (mapList.get(date) == null) {
                                    mapList.put(date, new JSONArray());
                                }
                            } else continue;

                            mapList.get(date).add(localPhotoInfo);
                        } while (data.moveToNext());
                    }

                    // Each group becomes {"date": key, "images": [LocalPhotoInfo, ...]}, the shape
                    // the local adapter is given.
                    for (String key : mapList.keySet()) {
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("date", key);
                        jsonData.put("images", mapList.get(key));

                        PhotoChooseActivity.this.listData.add(jsonData);
                    }

                    localListViewAdapter.setData(PhotoChooseActivity.this.listData);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };

        // restartLoader discards any earlier loader 0, so a second call after permission is
        // granted runs the query again with these new callbacks.
        this.getLoaderManager().restartLoader(0, null, this.loaderCallbacks);
    }

    /**
     * Rebuilds the bottom strip from mApp.tmpArr, updates the counter and the confirm colour,
     * slides the panel in, and tells the active adapter which photos are chosen.
     */
    private void choosingPhotoInit() {
        final JSONArray tmpArr = mApp.tmpArr == null ? new JSONArray() : mApp.tmpArr;

        this.layoutPhotosList.removeAllViews();
        // With nothing chosen, the strip is left empty and the tip stays as it is.
        if(tmpArr.size() > 0) {
            this.txtChooseTip.setVisibility(View.GONE);

            this.txtChooseCount.setText(String.format("已选择%d / %d张照片", tmpArr.size(), photoMax));

            // Each item is inserted at index 0, so the strip shows tmpArr reversed: [A, B, C]
            // appears as C, B, A.
            for(Object object : tmpArr) {
                final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_choose_photo, this.layoutPhotosList, false);

                final JSONObject image = (JSONObject) object;

                ImageView imageView = (ImageView) layout.findViewById(R.id.img);
                ImageButton imgBtnRemove = (ImageButton) layout.findViewById(R.id.btn_remove);

                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.img_placeholder_square)
                        .placeholder(R.mipmap.img_placeholder_square);
                Glide.with(mContext).load(StringUtils.equals(image.getString("type"), "cloud") ? HelperUtils.getImgThumb(image.getString("photoUrl"), 300, 300) : image.getString("photoUrl")).apply(requestOptions).into(imageView);

                // Cloud items load a 300x300 thumbnail URL; local items load photoUrl directly.
                this.layoutPhotosList.addView(layout, 0);

                final ViewPropertyAnimator layoutAnimator = layout.animate();
                imgBtnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoChooseActivity.this.choosingPhoto(0, image);

                        // The array entry is removed at once; the view is removed only after its
                        // 200 ms shrink ends.
                        layoutAnimator.scaleX(0).scaleY(0).setDuration(200).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                PhotoChooseActivity.this.layoutPhotosList.removeView(layout);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                    }
                });
            }
        }

        // Confirm gets #F4A049 for "album" with at least one photo, or for "trend" with 1 to
        // photoMax photos; every other case, including "newAlbum", gets #CCCCCC.
        if(StringUtils.equals(this.forTarget, "album")
                && tmpArr.size() > 0) {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#F4A049"));
        } else if(StringUtils.equals(this.forTarget, "trend")
                && tmpArr.size() > 0
                && tmpArr.size() <= this.photoMax) {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#F4A049"));
        } else {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

        // Brings the panel back from the 1000 px offset set in initView.
        this.layoutChoosePhotosAnimator.translationY(0).setDuration(500).start();

        // The adapter for the current source must already exist, which initView guarantees.
        if(this.source == 1) {
            cloudListViewAdapter.setChoosedPhotos(tmpArr);
        } else {
            localListViewAdapter.setChoosedPhotos(tmpArr);
        }
    }

    /**
     * action 1 appends the photo and 0 removes it; any other value only refreshes the counter, tip
     * and confirm colour.
     */
    private void choosingPhoto(int action, JSONObject image) {
        // action,1-添加，0-删除
        if(action == 0) {
            mApp.tmpArr.remove(image);
        } else if(action == 1) {
            mApp.tmpArr.add(image);
        }

        this.txtChooseCount.setText(String.format("已选择%d / %d张照片", mApp.tmpArr.size(), this.photoMax));

        // The tip is shown again only once the selection is empty; adding a photo hides it in
        // choosingForTargetBlock.
        if(mApp.tmpArr.size() == 0) {
            this.txtChooseTip.setVisibility(View.VISIBLE);
        }

        final JSONArray tmpArr = mApp.tmpArr;
        // Same colour rule as in choosingPhotoInit, applied to the updated array, e.g. "trend"
        // with photoMax 10 and 3 photos gives #F4A049.
        if(StringUtils.equals(this.forTarget, "album")
                && tmpArr.size() > 0) {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#F4A049"));
        } else if(StringUtils.equals(this.forTarget, "trend")
                && tmpArr.size() > 0
                && tmpArr.size() <= this.photoMax) {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#F4A049"));
        } else {
            this.btnConfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    // 为目标选择图片
    private Block choosingForTargetBlock = new Block() {
        // Expects "photo", "locationX" and "locationY" in the payload; a temporary copy flies from
        // the tap position to the new strip item, and then the item grows in.
        @Override
        public void callbackWithJSONObject(JSONObject jsonObject) {
            super.callbackWithJSONObject(jsonObject);

            PhotoChooseActivity.this.txtChooseTip.setVisibility(View.GONE);

            // Only "trend" is capped here: with photoMax 10 and 10 already chosen, the message is
            // shown and nothing is added. Other targets accept any number.
            if(StringUtils.equals(PhotoChooseActivity.this.forTarget, "trend")
                    && mApp.tmpArr.size() >= PhotoChooseActivity.this.photoMax) {
                DialogUtils.msg(PhotoChooseActivity.this.mContext, String.format("最多只能选择%d张照片", photoMax));

                return;
            }

            // The thumbnail uses the source field, not the photo's own "type", to decide between a
            // cloud thumbnail and a direct path.
            final JSONObject image = jsonObject.getJSONObject("photo");

            // The temporary view is added to rootView, not the strip, so it can move freely over
            // the whole screen.
            final RelativeLayout layoutTmp = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_image_tmp, PhotoChooseActivity.this.layoutPhotosList, false);
            ImageView imageViewTmp = (ImageView) layoutTmp.findViewById(R.id.img);

            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square);
            Glide.with(mContext).load(source == 1 ? HelperUtils.getImgThumb(image.getString("photoUrl"), 300, 300) : image.getString("photoUrl")).apply(requestOptions).into(imageViewTmp);

            PhotoChooseActivity.this.rootView.addView(layoutTmp);

            ViewPropertyAnimator layoutTmpAnimator = layoutTmp.animate();
            // Placed instantly at the tap point, raised by 20 dp.
            layoutTmpAnimator.translationX(jsonObject.getIntValue("locationX")).translationY(jsonObject.getIntValue("locationY") - HelperUtils.dip2px(mContext, 20)).setDuration(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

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

            // The real strip item is built right away, so the selection and its remove button
            // exist even while the flight animation runs.
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_choose_photo, PhotoChooseActivity.this.layoutPhotosList, false);

            ImageView imageView = (ImageView) layout.findViewById(R.id.img);
            ImageButton imgBtnRemove = (ImageButton) layout.findViewById(R.id.btn_remove);

            RequestOptions itemRequestOptions = new RequestOptions()
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square);
            // The strip copy asks for a 168x168 thumbnail, smaller than the flying copy.
            Glide.with(mContext).load(source == 1 ? HelperUtils.getImgThumb(image.getString("photoUrl"), 168, 168) : image.getString("photoUrl")).apply(itemRequestOptions).into(imageView);

            // Inserted at index 0 to match the order used in choosingPhotoInit; scrolling fully
            // left keeps the newest item visible.
            PhotoChooseActivity.this.layoutPhotosList.addView(layout, 0);
            PhotoChooseActivity.this.scrollViewPhotos.fullScroll(View.FOCUS_LEFT);

            final ViewPropertyAnimator layoutAnimator = layout.animate();
            // Shrunk to zero at once so it is hidden until the flying copy arrives.
            layoutAnimator.scaleX(0).scaleY(0).setDuration(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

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

            // Uses the same animator the entrance uses, so a removal during the entrance takes
            // over the animation.
            imgBtnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoChooseActivity.this.choosingPhoto(0, image);

                    layoutAnimator.scaleX(0).scaleY(0).setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            PhotoChooseActivity.this.layoutPhotosList.removeView(layout);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
                }
            });

            // Window coordinates of the new item are the target of the flight.
            final int[] location = new int[2];
            layout.getLocationInWindow(location);

            // The flying copy moves to that spot and shrinks to zero over 500 ms.
            layoutTmpAnimator.translationX(location[0]).translationY(location[1]).scaleX(0).scaleY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only after the flight ends is the temporary view dropped and the strip item
                    // grown to full size over 200 ms.
                    PhotoChooseActivity.this.rootView.removeView(layoutTmp);

                    layoutAnimator.scaleX(1).scaleY(1).setDuration(200).start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();

            // The array is updated last, after all views are set up, and this also refreshes the
            // counter and confirm colour.
            PhotoChooseActivity.this.choosingPhoto(1, image);
        }
    };

    /**
     * Exceptions are used as user messages: each failed check throws, and the catch shows its text
     * in a dialog.
     */
    private void confirm() {
        try {
            // An empty selection is always rejected, whatever the target.
            if(mApp.tmpArr.size() < 1) {
                throw new Exception("请至少选择一张照片");
            }

            if(StringUtils.equals(forTarget, "trend")
                    && mApp.tmpArr.size() > this.photoMax) {
                throw new Exception(String.format("最多只能选择%d张照片", this.photoMax));
            }

            // For "album", if an AlbumEditActivity is already in mApp.activityList, the quit event
            // closes the screens that listen for it so the user returns there; otherwise a new one
            // is opened and this screen stays.
            if(StringUtils.equals(forTarget, "album")) {
                boolean isFindAlbumEditActivity = false;
                for(Activity activity : mApp.activityList) {
                    if(activity instanceof AlbumEditActivity) {
                        isFindAlbumEditActivity = true;
                        break;
                    }
                }

                if(isFindAlbumEditActivity) {
                    // This activity is itself subscribed, so it finishes too.
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_QUIT_ACTIVITY));

                } else {
                    IntentUtils.showIntent(mContext, AlbumEditActivity.class);
                }

                return;
            }

            if(StringUtils.equals(forTarget, "trend")) {
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_QUIT_ACTIVITY));

                return;
            }

            // "newAlbum" passes the checks but does nothing further here.
            if(StringUtils.equals(forTarget, "newAlbum")) {
                return;
            }
        } catch(Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reloads only for the permission request sent by loadLocalPhotos, only in local mode, and
        // only if the first result is a grant.
        if(requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO
                && this.source != 1
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.loadLocalPhotos();
        }
    }

    // 关闭选照片
    @OnClick(R.id.btn_change)
    void btnChangeOnClick() {
        // Closes the picker without touching mApp.tmpArr, so the current selection is kept.
        this.finish();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        // Bound to the confirm button; the checks run on every tap, whatever colour the button
        // shows.
        this.confirm();
    }
}
