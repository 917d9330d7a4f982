/*
 * Lets the user pick between a customize model's minimum and maximum number of photos, mixing
 * cloud photos with local files, then opens the order screen. The selection lives in the app-wide
 * mApp.tmpArr, which is cleared at start and copied into gridData on every resume, with a trailing
 * null entry as the add slot. Confirming checks the count and splits the entries into cloud ids
 * and local paths. Local files are uploaded one at a time behind a progress dialog, and each
 * success turns the matching grid entries into cloud entries. Confirm then runs again and opens
 * the order screen. A payment-success event clears the selection and closes the screen.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity;
import com.drarevan.iaphoto.adapter.ImageAddGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateCustomizePhotosActivity extends BaseActivity {
    /**
     * Read from the "data" extra; without it the screen finishes in initView.
     */
    private AlbumCustomizeModel customizeModel;
    private ImageAddGridViewAdapter gridViewAdapter;

    private JSONArray gridData = new JSONArray();
    /**
     * Photo limit: 20 unless the model supplies maxCount.
     */
    private int photoMax = 20;

    /**
     * Worker that runs the first upload step; later steps are posted to mHandler.
     */
    private Thread thread;
    private MaterialDialog progressDialog;

    /**
     * Index in localPhotos of the file being uploaded.
     */
    private int currentLocalPhotoIndex = 0;
    /**
     * Local file paths still to upload, rebuilt by each confirm call.
     */
    private JSONArray localPhotos = new JSONArray();

    @BindView(R.id.txt_nav_sub_title)
    TextView txtSubTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_photos;
    }

    @Override
    protected void initData() {
        // instanceof also rejects a missing extra, leaving customizeModel null.
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            customizeModel = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
            photoMax = customizeModel.maxCount;
        }

        //选择区域隐藏，作为占位
        ll_choose.setVisibility(View.INVISIBLE);

        //清理全局tmpArr
        JSONObject tmpObj = new JSONObject();
        // The photo limit and a target tag go into the app-wide tmpObj, and tmpArr starts empty so
        // an earlier selection does not carry over.
        tmpObj.put("photoMax", photoMax);
        tmpObj.put("forTarget", "trend");
        mApp.tmpArr.clear();
        mApp.tmpObj = tmpObj;

        // The trailing null is the add-photo slot; the loops in confirm and in the upload callback
        // skip null entries.
        gridData.add(null);
        gridViewAdapter = new ImageAddGridViewAdapter(mContext, gridData);
        gridViewAdapter.imageAddBlock = imageAddBlock;
        gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a model nothing can be shown, so the screen closes before touching any view.
        if (customizeModel == null) {
            finish();
            return;
        }

        setNavTitle("选择照片");
        txtSubTitle.setText(String.format("请选择%d~%d张照片", customizeModel.minCount, customizeModel.maxCount));
        txtName.setText(customizeModel.name);
        txtPrice.setText(HelperUtils.priceFormat(customizeModel.price));

        Glide.with(mContext)
                .load(customizeModel.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(imgCover);

        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The grid is rebuilt from mApp.tmpArr each time the screen returns, and the add slot is
        // appended again at the end.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                gridData.clear();
                JSONArray arr = mApp.tmpArr == null ? new JSONArray() : mApp.tmpArr;
                if (arr.size() > 0) {
                    gridData.addAll(arr);
                }
                gridData.add(null);
                gridViewAdapter.setData(gridData);
            }
        });

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (thread != null)
            thread = null;

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 添加图片
     */
    private Block imageAddBlock = new Block() {
        @Override
        public void callback() {
            super.callback();

            // gridData includes the add slot, so with photoMax 20 a grid of 20 photos plus the
            // slot (21 entries) is refused, while 19 photos plus the slot still opens the chooser.
            if (gridData.size() > photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能添加%d张照片", photoMax));
                return;
            }

            IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
        }
    };

    /**
     * 移除图片
     */
    private Block imageRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject obj) {
            super.callbackWithJSONObject(obj);
            // Removes the entry from both the shared selection and the grid, so the next resume
            // does not bring it back.
            mApp.tmpArr.remove(obj);
            gridData.remove(obj);
            gridViewAdapter.setData(gridData);
        }
    };

    /**
     * 确定
     */
    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        confirm();
    }

    private void confirm() {
        try {
            // The count comes from mApp.tmpArr, so the add slot is not counted. A broken rule is
            // thrown and shown by the catch below: minCount 5 with 3 photos shows the at-least-5
            // message.
            if (mApp.tmpArr.size() < customizeModel.minCount) {
                throw new Exception(String.format("请至少上传%d张照片", customizeModel.minCount));
            }
            if (mApp.tmpArr.size() > customizeModel.maxCount) {
                throw new Exception(String.format("最多只能上传%d张照片", customizeModel.maxCount));
            }

            JSONArray cloudPhotos = new JSONArray();
            localPhotos.clear();

            // Entries whose type is neither cloud nor local are ignored.
            for (Object obj : gridData) {
                if (obj == null)
                    continue;

                JSONObject item = (JSONObject) obj;

                if (StringUtils.equals(item.getString("type"), "cloud")) {
                    cloudPhotos.add(item.getIntValue("photoId"));
                    continue;
                }

                if (StringUtils.equals(item.getString("type"), "local")) {
                    localPhotos.add(item.getString("photoUrl"));
                }
            }

            // After a full upload every grid entry is cloud, so the confirm that follows skips
            // this branch and opens the order screen.
            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
                intent.putExtra("data", customizeModel);
                // The cloud photo ids are passed through arrayJoin with a comma separator.
                intent.putExtra("selectedIds", HelperUtils.arrayJoin(cloudPhotos, ","));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    private void uploadPhotos() {
        // With nothing to upload, confirm decides the next step directly.
        if (localPhotos.size() == 0) {
            confirm();
            return;
        }

        currentLocalPhotoIndex = 0;
        // Back and outside taps can't close the dialog. Its bar counts uploaded files out of
        // localPhotos.size(), and the negative button lets the user stop.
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

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Once the dialog is cancelled, the chain stops at its next step before another file
            // is sent.
            if (progressDialog.isCancelled()) {
                return;
            }

            if (localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }

            final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
            final File upFile = new File(localPhoto);
            final HashMap<String, Object> postData = new HashMap<>();

            try {
                //获取图片的拍摄时间，原始像素等
                ExifInterface exifInterface = new ExifInterface(localPhoto);
                String shotTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

                // EXIF DateTime uses colons in the date part (yyyy:MM:dd HH:mm:ss); replacing the
                // characters at index 4 and 7 gives yyyy-MM-dd HH:mm:ss.
                if (shotTime != null) {
                    StringBuilder builder = new StringBuilder(shotTime);
                    builder.replace(4, 5, "-");
                    builder.replace(7, 8, "-");
                    shotTime = builder.toString();
                    postData.put("shotTime", shotTime);
                } else {
                    // Without an EXIF time, the file's last-modified time is sent in the same
                    // pattern.
                    postData.put("shotTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(upFile.lastModified())));
                }

                if (width != null)
                    postData.put("width", width);

                if (height != null)
                    postData.put("height", height);

            } catch (Exception e) {
                // A failed EXIF read is only logged; the upload still goes ahead with whatever
                // fields were already set.
                Logger.d(e.getMessage());
            }

            //上传参数
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, postData, "photo", upFile, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);

                    try {
                        JSONObject photo = json.getJSONObject("data").getJSONObject("photo");

                        //上传成功后，替换gridData中localPhotos成功的条目
                        for (int i = 0; i < gridData.size(); i++) {
                            if (gridData.get(i) == null)
                                continue;

                            JSONObject item = gridData.getJSONObject(i);
                            // Grid entries are matched by their local path, and a match becomes a
                            // cloud entry with the server's photoId and url, which the next
                            // confirm collects.
                            if (StringUtils.equals(item.getString("type"), "local") && StringUtils.equals(item.getString("photoUrl"), localPhoto)) {
                                item.put("type", "cloud");
                                item.put("photoId", photo.getIntValue("photoId"));
                                item.put("photoUrl", photo.getString("url"));

                                gridData.set(i, item);
                            }
                        }

                        Logger.d(gridData);

                        progressDialog.incrementProgress(1);
                        currentLocalPhotoIndex++;

                        // Each later file is posted to mHandler instead of starting a new thread.
                        if (currentLocalPhotoIndex < localPhotos.size()) {
                            mHandler.post(uploadTask);
                        } else {
                            // After the last file the dialog shows the completion text; 500 ms
                            // later it is dismissed and confirm runs again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thread = null;
                                    progressDialog.setContent("上传完成");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            confirm();
                                        }
                                    }, 500);
                                }
                            });

                            // These reset at once, before the delayed confirm, which rebuilds
                            // localPhotos from gridData anyway.
                            localPhotos.clear();
                            currentLocalPhotoIndex = 0;
                        }
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    // On a failure response the dialog closes and the server's msg is shown; no
                    // further file is posted.
                    progressDialog.dismiss();
                    DialogUtils.msg(mContext, json.getString("msg"));
                }
            }, new Block() {
                @Override
                public void callbackWithString(String string) {
                    super.callbackWithString(string);
                    // This handler, given a string, closes the dialog and posts no further step.
                    progressDialog.dismiss();
                }
            });
        }
    };

    private void startThread(Runnable runnable) {
        // Any earlier worker is interrupted before a new one starts.
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread(runnable);
        thread.start();
    }

    private void uploadCancel() {
        // Cancelling makes isCancelled true for uploadTask, and HttpRequest.cancelAll is called
        // for the requests in flight.
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);

        // On payment success the selection is cleared, so a later visit starts empty, and the
        // screen closes.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PAYMENT_SUCCESS)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mApp.tmpArr.clear();
                    finish();
                }
            });
        }
    }
}
