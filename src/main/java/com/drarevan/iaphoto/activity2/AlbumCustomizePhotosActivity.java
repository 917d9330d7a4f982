/*
 * Lets the user pick between a minimum and maximum number of photos for a customized album, then
 * opens the order screen with the chosen server photo ids. The selection lives in the shared
 * mApp.tmpArr and is copied into gridData on every resume, with one trailing null that the adapter
 * shows as the add button. On confirm, entries still typed local are uploaded one at a time by
 * uploadTask under a progress dialog. Each upload turns its entry into a cloud entry, and the last
 * one calls confirm again, which now finds only cloud entries and starts the order activity. A
 * payment-success event clears the selection and closes the screen.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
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

public class AlbumCustomizePhotosActivity extends BaseActivity {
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

    /**
     * Shares gridData with this activity; its add and remove callbacks are attached in initData,
     * before initView hands it to the GridView.
     */
    private ImageAddGridViewAdapter gridViewAdapter;

    /**
     * Photo JSONObjects with type, photoId and photoUrl, followed by one null placeholder, so size
     * is always the photo count plus one.
     */
    private JSONArray gridData = new JSONArray();
    private AlbumCustomizeModel customizeModel;
    /**
     * Default limit, replaced by customizeModel.maxCount when a model arrives; used by
     * imageAddBlock and stored in mApp.tmpObj.
     */
    private int photoMax = 20;//照片最大数量

    private MaterialDialog progressDialog;
    /**
     * Only one worker is kept; startThread interrupts the previous one before starting a new one.
     */
    private Thread thread;
    /**
     * Position in localPhotos of the photo being uploaded; set to 0 when a batch starts and again
     * after the last photo.
     */
    private int currentLocalPhotoIndex = 0;
    /**
     * File paths of grid entries typed local, rebuilt by each confirm call and read in order by
     * uploadTask.
     */
    private JSONArray localPhotos = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_photos;
    }

    @Override
    protected void initData() {
        //接收数据
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            customizeModel = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
            photoMax = customizeModel.maxCount;
        }

        //初始化临时内存
        JSONObject params = new JSONObject();
        params.put("photoMax", photoMax);
        params.put("forTarget", "trend");

        // Starts each visit with an empty selection, since onResume rebuilds the grid from this
        // list.
        mApp.tmpArr.clear();
        mApp.tmpObj = params;

        //设置“+”按钮
        gridData.add(null);

        //初始化图片添加列表
        gridViewAdapter = new ImageAddGridViewAdapter(mContext, gridData);
        gridViewAdapter.imageAddBlock = imageAddBlock;
        gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
    }

    @Override
    protected void initView(Bundle state) {
        // Without a model there are no counts, name or price to show, so the screen closes before
        // touching any view.
        if (customizeModel == null) {
            finish();
            return;
        }

        setNavTitle("选择照片");
        txtSubTitle.setText(String.format("请选择%d~%d张照片", customizeModel.minCount, customizeModel.maxCount));
        txtName.setText(customizeModel.name);
        txtPrice.setText(HelperUtils.priceFormat(customizeModel.price));

        //显示照片预览
        Glide.with(mContext)
                .load(customizeModel.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(imgCover);

        //设置图片gridview
        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //处理临时内存储存的图片
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                gridData.clear();

                JSONArray tmpArr;
                // A null shared list is treated as an empty selection, leaving only the
                // placeholder.
                if (mApp.tmpArr == null) {
                    tmpArr = new JSONArray();
                } else {
                    tmpArr = mApp.tmpArr;
                }

                if (tmpArr.size() > 0) {
                    gridData.addAll(tmpArr);
                }

                //设置“+”按钮
                gridData.add(null);

                //刷新照片列表
                gridViewAdapter.setData(gridData);
            }
        });

        // onResume runs on every return to the screen, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(thread != null){
            thread = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //图片添加回调
    private Block imageAddBlock = new Block() {
        @Override
        public void callback() {
            super.callback();

            // The placeholder counts toward size, so this blocks adding once photos reach
            // photoMax: with photoMax 20, 20 photos plus the null give 21, which is over 20.
            if (gridData.size() > photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能添加%d张照片", photoMax));
                return;
            }

            //跳转相册
            IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
        }
    };

    //图片删除回调
    private Block imageRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject data) {
            super.callbackWithJSONObject(data);

            // The entry is removed from both lists so the shared list and the grid agree; removing
            // it only from gridData would bring it back at the next onResume.
            mApp.tmpArr.remove(data);
            gridData.remove(data);
            gridViewAdapter.setData(gridData);
        }
    };

    //确定上传
    private void confirm() {
        try {
            //判断照片数量
            if (mApp.tmpArr.size() < customizeModel.minCount) {
                throw new Exception(String.format("请至少上传%d张照片", customizeModel.minCount));
            }

            if (mApp.tmpArr.size() > customizeModel.maxCount) {
                throw new Exception(String.format("最多只能上传%d张照片", customizeModel.maxCount));
            }

            JSONArray selectedIds = new JSONArray();

            //清除上次未上传完的本地照片
            localPhotos.clear();

            // Cloud entries add their server id and local entries add their file path; the null
            // placeholder and any other type are skipped.
            for (Object photo : gridData) {
                if (photo == null) continue;

                JSONObject item = (JSONObject) photo;
                if (StringUtils.equals(item.getString("type"), "cloud")) {
                    selectedIds.add(item.getIntValue("photoId"));
                } else if (StringUtils.equals(item.getString("type"), "local")) {
                    String photoUrl = item.getString("photoUrl");
                    localPhotos.add(photoUrl);
                }
            }

            // With local photos pending, ordering waits: uploadPhotos converts them to cloud
            // entries and calls confirm again, which then takes the else branch.
            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
                intent.putExtra("data", customizeModel);
                intent.putExtra("selectedIds", HelperUtils.arrayJoin(selectedIds, ","));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Uploads only the photo at currentLocalPhotoIndex; its success callback posts this task again
     * for the next index, so photos go up strictly one after another.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            //检测是否取消上传
            if (progressDialog.isCancelled()) {
                return;
            }

            if (localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }

            String photoPath = localPhotos.getString(currentLocalPhotoIndex);
            File file = new File(photoPath);

            HashMap<String, Object> params = new HashMap<>();
            try {
                //获取图片拍摄时间和尺寸
                ExifInterface exifInterface = new ExifInterface(photoPath);
                String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

                //拍摄时间不存在则获取图片修改时间
                if (dateTime != null) {
                    StringBuilder datetime = new StringBuilder(dateTime);

                    datetime.replace(4, 5, "-");
                    datetime.replace(7, 8, "-");

                    params.put("shotTime", datetime.toString());
                } else {
                    // Without an EXIF time, the file's last-modified time is formatted in the same
                    // yyyy-MM-dd HH:mm:ss pattern.
                    long lastModifyTime = file.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String shotTime = formatter.format(new Date(lastModifyTime));
                    params.put("shotTime", shotTime);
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

            //图片上传
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, params, "photo", file, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject data) {
                    super.callbackWithJSONObject(data);

                    try {
                        JSONObject photo = data.getJSONObject("data").getJSONObject("photo");

                        //替换本地照片数据
                        for (int i = 0; i < gridData.size(); i++) {
                            if (gridData.get(i) == null) {
                                continue;
                            }

                            JSONObject gridItem = gridData.getJSONObject(i);
                            if (StringUtils.equals(gridItem.getString("type"), "local")
                                    && StringUtils.equals(gridItem.getString("photoUrl"), photoPath)) {
                                gridItem.put("type", "cloud");
                                gridItem.put("photoId", photo.getIntValue("photoId"));
                                gridItem.put("photoUrl", photo.getString("url"));
                                gridData.set(i, gridItem);
                            }
                        }

                        Logger.d(gridData);

                        //进度条+1
                        progressDialog.incrementProgress(1);

                        //本地照片索引+1
                        currentLocalPhotoIndex++;

                        //判断是否全部上传完毕
                        if (currentLocalPhotoIndex < localPhotos.size()) {
                            mHandler.post(uploadTask);
                        } else {
                            //提示上传完成
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thread = null;
                                    progressDialog.setContent("上传完成");

                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();

                                            //重新确认并下单
                                            confirm();
                                        }
                                    }, 500);
                                }
                            });

                            // Resets the batch so a later confirm starts from an empty list at
                            // index 0.
                            localPhotos.clear();
                            currentLocalPhotoIndex = 0;
                        }
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject data) {
                    super.callbackWithJSONObject(data);
                    progressDialog.dismiss();
                    DialogUtils.msg(mContext, data.getString("msg"));
                }
            }, new Block() {
                @Override
                public void callbackWithString(String data) {
                    super.callbackWithString(data);
                    progressDialog.dismiss();
                }
            });
        }
    };

    //上传照片
    private void uploadPhotos() {
        //检测本地照片数量
        if (localPhotos.size() == 0) {
            confirm();
            return;
        }

        currentLocalPhotoIndex = 0;

        // A determinate bar whose maximum is the number of local photos; it cannot be dismissed by
        // touch, so only the negative button stops the upload.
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

        //开始上传
        startThread(uploadTask);
    }

    /**
     * The task runs on a new Thread, and any earlier thread is interrupted first.
     */
    private void startThread(Runnable task) {
        if (thread != null) {
            thread.interrupt();
        }

        thread = new Thread(task);
        thread.start();
    }

    //取消上传
    private void uploadCancel() {
        // Marks the dialog cancelled, which uploadTask checks before each photo, and cancels all
        // pending HttpRequest calls.
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }

    //处理EventBus总线消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String eventMsg = event.getMessage();
        Logger.d(eventMsg);

        // After payment succeeds, the selection is cleared so the next visit starts empty, and
        // this screen closes.
        if (StringUtils.equals(eventMsg, Constant.MSG_EVENT_PAYMENT_SUCCESS)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mApp.tmpArr.clear();
                    finish();
                }
            });
        }
    }

    //点击关闭
    @OnClick(R.id.layout_package)
    void layoutPackageOnClick() {
        finish();
    }

    //点击确定下单
    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        confirm();
    }
}
