/*
 * Wraps an Activity to take or pick photos, resolve a MediaStore Uri to a file path, launch UCrop,
 * and upload a list of image files one at a time behind a progress dialog. takePhotograph stores
 * the camera's target Uri in imageUri, and uploadPhotograph later turns it into a path and hands a
 * one-item list to uploadPhotographMulti. That method shows the dialog, gets an uploadBatchId from
 * the server if none is held, then runs uploadTask on a new thread. Each successful upload of
 * photos[currentIndex] advances the index and reposts uploadTask until the list ends, then posts a
 * MessageEvent built from handleData to EventBus and resets the batch id and index, so setHandler
 * must be called before an upload can finish.
 */
package com.drarevan.iaphoto.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PhotoUtils {

    /**
     * Filled by the constructor's cast, so callers must pass an Activity; it is used for
     * permission requests, startActivityForResult, dialogs and runOnUiThread.
     */
    private Activity mContext;

    /**
     * Set by setHandler; after the last upload its "afterAction" string names the posted event,
     * and uploadBatchId is written into it before posting.
     */
    private JSONObject handleData;

    /**
     * Public; getPicPath and uploadPhotograph query it, and uploadPhotograph refuses to run while
     * it is null.
     */
    public Uri imageUri;
    private String picPath;

    /**
     * Zero means no batch is held, and uploadPhotographMulti asks the server for one only then; it
     * is reset to zero after the last photo succeeds or on either failure callback, so a batch id
     * is otherwise reused by the next call.
     */
    private long uploadBatchId = 0;

    /**
     * Shared with uploadTask, which reads the entry at currentIndex; uploadPhotographMulti
     * replaces it with the caller's list object and resets the index to zero.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private MaterialDialog progressDialog;

    private int currentIndex = 0;
    /**
     * The thread that runs the first uploadTask; startThread interrupts any previous one, and the
     * UI-thread completion step sets it back to null.
     */
    private Thread thread;
    Runnable uploadTask = new Runnable() {

        @Override
        public void run() {
            // uploadCancel cancels the dialog, so this check stops the chain before the next photo
            // is sent.
            if (progressDialog.isCancelled()) {
                return;
            }
            // A null entry ends the chain here without advancing the index, dismissing the dialog
            // or posting the event.
            if (photos.get(currentIndex) == null) {
                return;
            }

            File file = new File(photos.get(currentIndex));
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("uploadBatchId", uploadBatchId);
            try{
                // Any failure while reading EXIF is caught below; the photo is still uploaded,
                // carrying uploadBatchId plus whatever fields were already added.
                ExifInterface exifInterface = new ExifInterface(photos.get(currentIndex));
                String datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String imageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String imageHeight = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                if (datetime != null) {
                    // EXIF 日期 "yyyy:MM:dd HH:mm:ss" 转为 "yyyy-MM-dd HH:mm:ss"
                    StringBuilder tempSb = new StringBuilder(datetime);
                    // Only indexes 4 and 7, the two date separators, are replaced; the time part's
                    // colons stay as they are.
                    tempSb.replace(4,5,"-");
                    tempSb.replace(7,8,"-");
                    requestParams.put("shotTime", tempSb.toString());
                } else {
                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Without an EXIF date, the file's last-modified time is formatted in the same
                    // pattern the server receives for EXIF dates.
                    datetime = sdf.format(new Date((file).lastModified()));
                    requestParams.put("shotTime", datetime);
                }
                if (imageWidth != null) {
                    requestParams.put("width", imageWidth);
                }
                if (imageHeight != null) {
                    requestParams.put("height", imageHeight);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
            // The first callback advances the chain; the other two both end the batch by clearing
            // uploadBatchId and dismissing the dialog, and the JSON one also shows the response's
            // "msg".
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD, requestParams, "photo", file, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    try {
                        // One step per finished photo; the dialog's maximum is the list size set
                        // in uploadPhotographMulti.
                        progressDialog.incrementProgress(1);

                        currentIndex++;
                        if (currentIndex < photos.size()) {
                            // The next photo is queued on a Handler bound to the looper of the
                            // thread running this callback instead of starting another thread.
                            new Handler().post(uploadTask);
                        } else {
                            // Dialog changes are pushed to the UI thread, where the completion
                            // text stays for 500 ms before the dialog is dismissed.
                            mContext.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    thread = null;
                                    progressDialog.setContent("上传完成");
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    }, 500);
                                }
                            });

                            // handleData must already be set; its "afterAction" value becomes the
                            // event name, and the same object, now holding uploadBatchId, travels
                            // as the payload.
                            MessageEvent event = new MessageEvent(handleData.getString("afterAction"));
                            handleData.put("uploadBatchId", uploadBatchId);
                            event.setObject(handleData);
                            EventBus.getDefault().post(event);

                            // Cleared so the next uploadPhotographMulti call requests a fresh
                            // batch and starts from the first photo.
                            uploadBatchId = 0;
                            currentIndex = 0;
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    progressDialog.dismiss();
                    uploadBatchId = 0;
                    DialogUtils.msg(mContext, json.getString("msg"));
                }
            }, new Block() {
                @Override
                public void callbackWithString(String error) {
                    super.callbackWithString(error);
                    uploadBatchId = 0;
                    progressDialog.dismiss();
                }
            });
        }
    };

    /**
     * Interrupting only signals the old thread; the new thread starts uploadTask from whatever
     * currentIndex holds.
     */
    private void startThread(Runnable target) {
        if (thread != null) {
            thread.interrupt();
        }

        thread = new Thread(target);
        thread.start();
    }

    /**
     * Cancelling the dialog makes uploadTask stop before its next photo, and cancelAll drops the
     * HTTP requests still pending.
     */
    private void uploadCancel() {
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }

    public PhotoUtils(Context context) {
        mContext = (Activity) context;
    }

    public void setHandler(JSONObject handler) {
        handleData = handler;
    }

    /**
     * 拍照并把照片载入相册中
     * @param requestCode
     */
    public void takePhotograph(int requestCode) {
        String message = "";
        Boolean permission = false;
        // Camera permission is checked first and storage only once camera is granted, so each call
        // requests at most one missing permission and shows its message at once instead of waiting
        // for the user's answer.
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, requestCode);
            message = "请在应用管理中打开“相机”访问权限！";
        } else {
            int writeStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                message = "请在应用管理中打开“内存卡”访问权限！";
            } else {
                permission = true;
            }
        }
        if (permission) {
            String status = Environment.getExternalStorageState();
            // 判断是否有SD卡
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // ContentValues是我们希望这条记录被创建时包含的数据信息
                ContentValues values = new ContentValues();
                // An empty MediaStore row is inserted; its Uri is both the camera's output target
                // and the value kept for getPicPath and uploadPhotograph.
                imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                mContext.startActivityForResult(intent, requestCode);
            } else {
                DialogUtils.msg(mContext, "很抱歉，貌似您的内存卡满了或者不存在, 不能拍照了！");
            }
        } else {
            DialogUtils.msg(mContext, message);
        }
    }

    /**
     * Queries the DATA column of imageUri; if the query returns null, the previous picPath is
     * returned unchanged.
     */
    public String getPicPath() {
        //查询相册路径
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(imageUri, proj, null, null, null);

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picPath = cursor.getString(column_index);

            // 仅在 API 14 以下关闭游标
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        }
        return picPath;
    }
    /**
     * 打开相册
     */
    public void choosePhotograph() {
        Boolean permission = true;
        String message = "";
        // Only storage permission is needed here; the permission request uses
        // REQUEST_CODE_UPLOAD_PHOTO_BY_ALBUM while the pick activity is started with
        // RESULT_CODE_UPLOAD_PHOTO_BY_ALBUM.
        int writeStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permission = false;
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_ALBUM);
            message = "请在应用管理中打开“内存卡”访问权限！";
        }
        if (permission) {
            Intent getAlbum = new Intent(Intent.ACTION_PICK);
            getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mContext.startActivityForResult(getAlbum, Constant.RESULT_CODE_UPLOAD_PHOTO_BY_ALBUM);
        } else {
            DialogUtils.msg(mContext, message);
        }
    }

    /**
     * Requires imageUri, normally set by takePhotograph; on null it shows an error and clears the
     * batch id instead of uploading.
     */
    public void uploadPhotograph() {
        if (imageUri == null) {
            DialogUtils.msg(mContext, "图片出错， 请重试！");
            uploadBatchId = 0;
            return;
        }

        photos = new ArrayList<>();
        //查询相册路径
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(imageUri, proj, null, null, null);

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picPath = cursor.getString(column_index);

            // 仅在 API 14 以下关闭游标
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        }

        // 图片格式支持
        if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
            photos.add(picPath);
            uploadPhotographMulti(photos);
        }
    }

    public void uploadPhotographMulti(ArrayList<String> photoPaths) {
        // An empty list returns before any dialog is shown or batch requested.
        if (photoPaths.size() == 0) {
            return;
        }

        photos = photoPaths;
        currentIndex = 0;
        // 上传照片
        progressDialog = new MaterialDialog.Builder(mContext)
                .title("上传照片")
                .content("玩命上传中，请稍候...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .progress(false, photos.size(), true)
                .negativeText("取消上传")
                .negativeColor(mContext.getResources().getColor(R.color.color_dialog_highlight))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        uploadCancel();
                    }
                })
                .show();

        // A held batch id skips the request, adding these photos to the same batch.
        if (uploadBatchId == 0) {
            // 获取照片uploadBatchId
            Block successBlock = new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    try {
                        // The id is read from data.uploadBatchId; the upload thread starts only
                        // after it is stored, so every request carries it.
                        uploadBatchId = json.getJSONObject("data").getLongValue("uploadBatchId");

                        startThread(uploadTask);
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
            };
            Block failedBlock = new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.msg(mContext, json.getString("msg"));
                    progressDialog.dismiss();
                }
            };
            // POST with an empty parameter map; the batch id comes back in the success JSON.
            HttpRequest.request(mContext, "post", ApiConstant.GET_UPLOAD_BATCH, true, new HashMap<String, Object>(), null, successBlock, failedBlock, null);
        } else {
            startThread(uploadTask);
        }
    }

    /**
     * 启动裁剪页面，返回裁剪结果的保存路径
     */
    public static String startUCrop(Activity activity, String uriStr, int requestCode, float x, float y){
        // uriStr is treated as a file path, not a Uri string.
        Uri sourceUri = Uri.fromFile(new File(uriStr));
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The output file is named by the current millisecond time in the public Pictures
        // directory, which is created when missing; the returned path is where UCrop will write,
        // known before cropping runs.
        File file = new File(directory, System.currentTimeMillis() + ".jpg");
        String picPath = file.getAbsolutePath();

        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(file));
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(activity, R.color.black));
        options.setStatusBarColor(ActivityCompat.getColor(activity, R.color.black));
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(x, y);
        // Called after withAspectRatio, so the source image's own ratio is requested in place of
        // x:y, and free-style cropping lets the user change it.
        uCrop.useSourceImageAspectRatio();
        uCrop.start(activity,requestCode);

        return picPath;
    }
}
