/*
 * Shows up to three photos chosen for a gallery in a rolling pager, uploads the ones that came
 * from the device, and shares a web page built from them to WeChat. initData writes the chooser's
 * settings into the app-wide mApp.tmpObj and empties mApp.tmpArr, and onResume rebuilds the photo
 * list from whatever entries mApp.tmpArr holds afterwards. Uploads run one photo at a time: the
 * first step runs on a worker thread and each success replaces the device path with the returned
 * URL before queuing the next step. Sharing needs the title, subtitle and link fetched by
 * loadGalleryInfo; until shareTitle is filled, share() throws a message that the click handlers
 * show in a dialog.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 传播我的风采
 */

public class CircleActivityShareStyleActivity extends BaseActivity {

    /**
     * Pager that displays the photos list through rollPagerAdapter, which is built over the same
     * array.
     */
    @BindView(R.id.swiper)
    RollPagerView swiper;
    /**
     * Placeholder shown only while there are no photos; tapping it opens the chooser, like
     * btn_upload.
     */
    @BindView(R.id.layout_plus)
    RelativeLayout layoutPlus;

    /**
     * Created in initView over photos; setData is called again after every change to the list.
     */
    private RollPagerAdapter rollPagerAdapter;
    /**
     * Latest worker thread started by startThread; it is set to null on the UI thread once the
     * last upload finishes.
     */
    private Thread thread;
    /**
     * Created anew for each upload batch; uploadTask checks whether it was cancelled before each
     * step.
     */
    private MaterialDialog progressDialog;
    /**
     * Passed to the chooser as "photoMax" through mApp.tmpObj.
     */
    private int photoMax = 3;
    /**
     * photos holds what the pager shows, device paths or URLs, in the chooser's order; localPhotos
     * holds only the device paths still waiting to upload, and currentLocalPhotoIndex points into
     * it.
     */
    private JSONArray photos = new JSONArray(), localPhotos = new JSONArray();
    /**
     * Reset to 0 when a batch starts, after the last upload, after a failure and on cancel.
     */
    private int currentLocalPhotoIndex = 0;
    private MyPhotoGalleryModel photoGalleryModel;
    /**
     * Filled from the gallery info response; while shareTitle is still "", share() refuses to run.
     */
    private String shareTitle = "", shareDesc = "", shareUrl = "";
    private WechatUtils wechatUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_share_style_v2;
    }

    @Override
    protected void initData() {
        // The cast only happens when the extra really is a MyPhotoGalleryModel; otherwise the
        // field stays null.
        if(getIntent().getSerializableExtra("model") instanceof MyPhotoGalleryModel){
            photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("model");
        }

        // The chooser's settings go through the shared app object, and tmpArr is emptied so
        // onResume does not take an earlier leftover result as this screen's selection.
        JSONObject tmpObj = new JSONObject();
        tmpObj.put("photoMax", photoMax);
        tmpObj.put("forTarget", "trend");
        mApp.tmpArr.clear();
        mApp.tmpObj = tmpObj;

        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is rebuilt from the chooser's result when there is one, and that result is
        // then cleared. Entries of type "local" are also queued for upload.
        if (mApp.tmpArr.size() > 0) {
            photos.clear();
            // The cast through a raw Iterable lets each entry be read as a JSONObject; an entry of
            // any other type would throw ClassCastException here.
            for (JSONObject jo : (Iterable<JSONObject>) (Iterable) mApp.tmpArr) {
                String photoUrl = jo.getString("photoUrl");
                photos.add(photoUrl);
                if (StringUtils.equals(jo.getString("type"), "local")) {
                    localPhotos.add(photoUrl);
                }
            }
            // Once consumed, the result is gone, so a later resume without a new selection keeps
            // the current photos instead of rebuilding them.
            mApp.tmpArr.clear();
            layoutPlus.setVisibility(View.GONE);
        } else if (photos.size() == 0) {
            layoutPlus.setVisibility(View.VISIBLE);
        }
        rollPagerAdapter.setData(photos);

        // Example: a result with two device photos and one online photo gives photos three entries
        // and localPhotos two, so the progress bar counts to 2.
        if (localPhotos.size() > 0) {
            uploadPhotos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApp.tmpArr.clear();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_share_my_style);

        swiper.setAnimationDurtion(500);
        swiper.setPlayDelay(0);
        swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mContext, 10));
        swiper.setHintView(new ColorPointHintView(mContext, getResources().getColor(R.color.color_swiper_hint_focus), getResources().getColor(R.color.color_swiper_hint_normal)));

        rollPagerAdapter = new RollPagerAdapter(mContext, photos);
        swiper.setAdapter(rollPagerAdapter);

        // Posted to mHandler rather than called directly, so the request runs after initView has
        // returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadGalleryInfo();
            }
        });
    }

    /**
     * Asks the server for the gallery's share texts using photoGalleryModel.gid. The first Block
     * dismisses the loading indicator, and the second copies the three fields; a parse error is
     * only logged, which leaves the share fields as they were.
     */
    private void loadGalleryInfo(){
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("phLibId", photoGalleryModel.gid);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        try {
                            result = result.getJSONObject("data");
                            shareTitle = result.getString("personalShowTitle");
                            shareDesc = result.getString("personalShowSubTitle");
                            shareUrl = result.getString("personalShowLink");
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
     * Opens a progress dialog whose bar counts to localPhotos.size(); it cannot be dismissed by
     * tapping outside, so the negative button, which calls uploadCancel, is the only way to stop
     * it. Then it runs uploadTask on a new thread.
     */
    private void uploadPhotos() {
        if (localPhotos.size() == 0) {
            return;
        }
        currentLocalPhotoIndex = 0;
        progressDialog = new MaterialDialog.Builder(mContext)
                .title("上传本地照片")
                .content("玩命上传中，请稍候...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .progress(false, localPhotos.size(), true)
                .negativeText("取消上传")
                .negativeColor(mContext.getResources().getColor(R.color.color_dialog_highlight))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        uploadCancel();
                    }
                })
                .show();
        startThread(uploadTask);
    }

    /**
     * Interrupts any earlier thread before starting the new one, so the field always refers to the
     * latest.
     */
    private void startThread(Runnable runnable) {
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Uploads the single device photo at currentLocalPhotoIndex. On success it posts itself to
     * mHandler for the next index, so only the first step runs on the worker thread started by
     * startThread.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {

            // After uploadCancel has cancelled the dialog, a queued step stops here and the chain
            // ends.
            if (progressDialog.isCancelled()) {
                return;
            }

            // A null entry ends the chain at this point.
            if (localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }

            final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
            File file = new File(localPhoto);
            HashMap<String, Object> params = new HashMap<String, Object>();
            try {
                // EXIF supplies the shot time and size; if reading fails, the error is logged and
                // the upload goes ahead with whatever params were collected.
                ExifInterface exif = new ExifInterface(localPhoto);
                String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
                String width = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String height = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                // EXIF stores dates as "YYYY:MM:DD hh:mm:ss"; replacing the colons at positions 4
                // and 7 yields "YYYY-MM-DD hh:mm:ss", the same layout as the fallback below.
                if (dateTime != null) {
                    StringBuilder sb = new StringBuilder(dateTime);
                    sb.replace(4, 5, "-");
                    sb.replace(7, 8, "-");
                    params.put("shotTime", sb.toString());
                } else {
                    // Without an EXIF date, the file's last-modified time is used, formatted in
                    // the device's default time zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    params.put("shotTime", formatter.format(new Date(file.lastModified())));
                }
                if (width != null) {
                    params.put("width", width);
                }
                if (height != null) {
                    params.put("height", height);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }

            // Sends the file in the "photo" field with three Blocks: the first handles a JSON
            // success, and the other two close the dialog and drop the remaining queue, the second
            // also showing the response's "msg".
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, params, "photo", file, null,
                    new Block() {
                            @Override
                            public void callbackWithJSONObject(JSONObject result) {
                                super.callbackWithJSONObject(result);
                                try {
                                    result = result.getJSONObject("data").getJSONObject("photo");
                                    // Every entry equal to this path is replaced by the returned
                                    // URL, so duplicates are all replaced together; null entries
                                    // are skipped.
                                    for (int i = 0; i < photos.size(); i++) {
                                        if (photos.get(i) == null) {
                                            continue;
                                        }
                                        if (StringUtils.equals(photos.getString(i), localPhoto)) {
                                            String photo = result.getString("url");
                                            photos.set(i, photo);
                                        }
                                    }
                                    progressDialog.incrementProgress(1);

                                    currentLocalPhotoIndex++;
                                    // Example with three device photos: the index goes 0→1→2,
                                    // posting the next step each time; after the third upload it
                                    // becomes 3, equal to the size, and the batch finishes.
                                    if (currentLocalPhotoIndex < localPhotos.size()) {
                                        mHandler.post(uploadTask);//继续上传下一张
                                    } else {
                                        // The dialog is updated on the UI thread and closed 500 ms
                                        // later, so "上传完成" stays visible briefly.
                                        CircleActivityShareStyleActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                thread = null;
                                                progressDialog.setContent("上传完成");
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                    }
                                                }, 500);
                                            }
                                        });
                                        // Emptying the queue keeps the next onResume from
                                        // uploading the same paths again.
                                        localPhotos.clear();
                                        currentLocalPhotoIndex = 0;
                                    }
                                } catch (Exception e) {
                                    // A response without data.photo lands here; the message is
                                    // shown, and since no next step is posted, the chain stops.
                                    DialogUtils.msg(mContext, e.getMessage());
                                }
                            }
                        },
                        new Block() {
                            @Override
                            public void callbackWithJSONObject(JSONObject result) {
                                super.callbackWithJSONObject(result);
                                progressDialog.dismiss();
                                localPhotos.clear();
                                currentLocalPhotoIndex = 0;
                                DialogUtils.msg(mContext, result.getString("msg"));
                            }
                        },
                        new Block() {
                            @Override
                            public void callbackWithString(String result) {
                                super.callbackWithString(result);
                                progressDialog.dismiss();
                                localPhotos.clear();
                                currentLocalPhotoIndex = 0;
                            }
                        });
        }
    };

    /**
     * Cancels the dialog so any queued uploadTask step returns at its first check, cancels all
     * pending HTTP requests, and then keeps only entries that HelperUtils.isUrl accepts, which
     * drops every device path not yet replaced.
     */
    private void uploadCancel() {
        progressDialog.cancel();
        HttpRequest.cancelAll();

        // keep only photos that are already online
        ArrayList<Object> items = new ArrayList<Object>(photos);
        // The copy is taken first because photos is emptied and then refilled from it.
        photos.clear();
        localPhotos.clear();
        for (String item : (Iterable<String>) (Iterable) items) {
            if (item != null && HelperUtils.isUrl(item)) {
                photos.add(item);
            }
        }
        if (photos.size() > 0) {
            layoutPlus.setVisibility(View.GONE);
        } else {
            layoutPlus.setVisibility(View.VISIBLE);
        }
        rollPagerAdapter.setData(photos);
    }

    /**
     * scene is passed straight to WechatUtils.shareWeb: 0 from btn_share_wechat, 1 from
     * btn_share_wechat_circle.
     */
    private void share(final int scene) throws Exception {
        // The message of this exception is what the click handlers show in a dialog.
        if (StringUtils.equals(shareTitle, "")) {
            throw new Exception("分享数据尚未初始化，请稍候...");
        }
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        if (photos.size() > 0) {
            // Example: for shareUrl S and photos [a, b], the link becomes "S&photos=a,b".
            final String photosShareUrl = String.format("%s&photos=%s",shareUrl, HelperUtils.arrayJoin(photos, ","));
            // The thumbnail comes from the first photo at 300×300.
            String thumb = HelperUtils.getImgThumb(photos.getString(0), 300, 300);
            Glide.with(mContext)
                    .load(thumb)
                    .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            BitmapDrawable bd = (BitmapDrawable)resource;
                            Bitmap bitmap = bd.getBitmap();
                            loading.dismiss();
                            wechatUtils.shareWeb(bitmap, shareTitle, photosShareUrl, shareDesc, scene);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loading.dismiss();
                        // If the thumbnail fails to load, the launcher icon is used, so the share
                        // still goes out.
                        wechatUtils.shareWeb(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), shareTitle, photosShareUrl, shareDesc, scene);
                        Logger.d(errorDrawable);
                    }
                });
        } else {
            // With no photos, the gallery's own share image, title, link and description from the
            // model are used instead of the fetched fields.
            Glide.with(mContext)
                    .load(photoGalleryModel.shareImage)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            BitmapDrawable bd=(BitmapDrawable) resource;
                            Bitmap bitmap=bd.getBitmap();
                            loading.dismiss();
                            wechatUtils.shareWeb(bitmap, photoGalleryModel.shareTitle, photoGalleryModel.shareLink, photoGalleryModel.shareDesc, scene);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loading.dismiss();
                            wechatUtils.shareWeb(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), photoGalleryModel.shareTitle, photoGalleryModel.shareLink, photoGalleryModel.shareDesc, scene);
                        }
                    });
        }
    }


    /**
     * The placeholder and the upload button both open the chooser screen.
     */
    @OnClick({R.id.layout_plus, R.id.btn_upload})
    void btnUploadOnClick() {
        IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
    }

    @OnClick({R.id.btn_share_wechat})
    void btnShareWechatOnClick() {
        // Any exception from share(), including the one for data not yet loaded, is shown as a
        // dialog message.
        try{
            share(0);
        }catch (Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

    @OnClick({R.id.btn_share_wechat_circle})
    void btnShareWechatCircleOnClick() {
        try{
            share(1);
        }catch (Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

}
