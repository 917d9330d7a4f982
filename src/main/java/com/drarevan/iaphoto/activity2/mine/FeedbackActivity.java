/*
 * Collects a feedback text and one to three photos, uploads any photos that are still local files,
 * and then sends the text with the joined cloud photo URLs to the feedback endpoint. The photo
 * grid is rebuilt in onResume from the shared mApp.tmpArr, always with a trailing null entry, and
 * the grid adapter reports add and remove taps through two Block callbacks. On submit, confirm
 * splits the grid entries into cloud and local photos. Local ones are uploaded one at a time by
 * uploadTask, each success turning its grid entry into a cloud entry. After the last upload,
 * confirm runs again and, with no local photos left, calls getFeedback.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.emoji.widget.EmojiAppCompatEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoGalleryChooseActivity;
import com.drarevan.iaphoto.adapter.feedback.ImageFeedbackAddGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.AutoHeightGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {

    private EmojiAppCompatEditText edit_feedback;

    private AutoHeightGridView gridview;
    private PhotoUtils photoUtils;
    private ImageFeedbackAddGridViewAdapter gridViewAdapter;
    private int photoMax = 3;
    /**
     * Holds photo JSONObjects with "type" ("cloud" or "local"), "photoUrl" and, for cloud entries,
     * "photoId", followed by one null entry that the loops here skip.
     */
    private JSONArray gridData = new JSONArray();

    /**
     * Position in localPhotos of the file uploadTask sends next; reset to 0 when a batch starts
     * and after it finishes.
     */
    private int currentLocalPhotoIndex = 0;

    /**
     * File paths of the local photos still to upload, filled by confirm.
     */
    private JSONArray localPhotos = new JSONArray();

    private MaterialDialog progressDialog;
    private Thread thread;

    /**
     * URLs of photos already in the cloud, joined with commas into the submitted suggestImg value.
     */
    private JSONArray cloundPhotos = new JSONArray();

    private Button btn_submit_feedback;
    /**
     * Gains the URL of each upload that succeeds; confirm only joins it for a debug log.
     */
    private List<String> photoList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(getString(R.string.nav_title_feedback));

        edit_feedback = findViewById(R.id.edit_feedback);

        photoUtils = new PhotoUtils(mContext);
        gridview = findViewById(R.id.gridview);

        btn_submit_feedback = findViewById(R.id.btn_submit_feedback);

        // Must run before onResume, which calls gridViewAdapter.setData and needs the adapter
        // created here.
        virtualData();

        btn_submit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Sends the edited text and the comma-joined image URLs as a signed request body; on success
     * it shows the server message and closes the screen, on failure it shows the error and leaves
     * the form as is.
     */
    public void getFeedback(final String suggestImg) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("suggestCont", edit_feedback.getText().toString());
        jsonObject.addProperty("suggestImg", suggestImg);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.USER_SUGGEST_LOG);
        RequestUtil.getFeedback(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                DialogUtils.doneMsg(mContext, msg);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Resets the shared selection: clears mApp.tmpArr and stores the photo limit and target in
     * mApp.tmpObj, then attaches the adapter with the trailing null entry and the add and remove
     * callbacks.
     */
    public void virtualData() {
        JSONObject tmpObj = new JSONObject();
        tmpObj.put("photoMax", photoMax);
        tmpObj.put("forTarget", "trend");
        mApp.tmpArr.clear();
        mApp.tmpObj = tmpObj;

        gridData.add(null);

        gridViewAdapter = new ImageFeedbackAddGridViewAdapter(mContext, gridData);
        gridViewAdapter.imageAddBlock = imageAddBlock;
        gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
        gridview.setAdapter(gridViewAdapter);
    }

    /**
     * 校验照片数量，上传本地照片后提交反馈
     */
    private void confirm() {
        try {
            // Counts mApp.tmpArr, not gridData, so the trailing null entry in the grid never
            // counts as a photo.
            if (mApp.tmpArr.size() < 1) {
                throw new Exception(String.format("请至少上传%d张照片", 1));
            }
            if(mApp.tmpArr.size() > photoMax) {
                throw new Exception(String.format("最多只能上传%d张照片", photoMax));
            }

            JSONArray photoId = new JSONArray();
            // Both lists are rebuilt from gridData on every call, so running confirm a second time
            // after uploads sees the converted cloud entries and finds no local ones left.
            cloundPhotos.clear();
            localPhotos.clear();
            for (Object aGridData : gridData) {
                if (aGridData == null) {
                    continue;
                }
                JSONObject photo = (JSONObject) aGridData;
                if (StringUtils.equals(photo.getString("type"), "cloud")) {
                    photoId.add(photo.getIntValue("photoId"));
                    cloundPhotos.add(photo.getString("photoUrl"));
                } else if (StringUtils.equals(photo.getString("type"), "local")) {
                    //上传本地
                    localPhotos.add(photo.getString("photoUrl"));
                }
            }

            // Any local photo sends control into the upload chain, which calls confirm again when
            // the last file is done; only a grid of cloud photos goes straight to getFeedback.
            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                String cloudStr = HelperUtils.arrayJoin(cloundPhotos, ",");
                Log.d("TAG", cloudStr);
                String s = StringUtils.join(photoList, ",");
                Log.d("TAG", s);
                getFeedback(cloudStr);
            }
        } catch (Exception e) {
            // Validation errors and any exception while reading entries end up as a message dialog
            // instead of a submission.
            DialogUtils.msg(mContext, e.getMessage());
        }
    }


    private void uploadPhotos() {
        if (localPhotos.size() == 0) {
            confirm();
            return;
        }
        currentLocalPhotoIndex = 0;
        // The dialog cannot be dismissed by tapping outside, and its progress maximum equals the
        // number of local files, so each successful upload adds one step.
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
        // The first upload starts on a new thread; later ones are queued through mHandler from the
        // success callback.
        startThread(uploadTask);
    }

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Cancelling the dialog stops the chain here, because each next upload is only posted
            // from the previous success callback.
            if (progressDialog.isCancelled()) {
                return;
            }

            if (localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }
            final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
            final File file = new File(localPhoto);
            final HashMap<String, Object> fields = new HashMap<>();
            try {
                ExifInterface exifInterface = new ExifInterface(localPhoto);
                String datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String imageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String imageHeight = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

                // EXIF stores the time as "yyyy:MM:dd HH:mm:ss"; replacing the colons at positions
                // 4 and 7 gives "yyyy-MM-dd HH:mm:ss", the same form used by the file-date
                // fallback below.
                if (datetime != null) {
                    StringBuilder stringBuilder = new StringBuilder(datetime);
                    stringBuilder.replace(4, 5, "-");
                    stringBuilder.replace(7, 8, "-");
                    fields.put("shotTime", stringBuilder.toString());
                } else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    fields.put("shotTime", df.format(new Date(file.lastModified())));
                }
                // Width and height are sent only when the EXIF tags exist, so the server may
                // receive neither, one or both.
                if (imageWidth != null) {
                    fields.put("width", imageWidth);
                }
                if (imageHeight != null) {
                    fields.put("height", imageHeight);
                }
            } catch (Exception e) {
                // An unreadable EXIF block is only logged; the file is still uploaded with
                // whatever fields were collected before the failure.
                Logger.d(e.getMessage());
            }

            HttpRequest.uploadImage(mContext,
                    ApiConstant.PHOTO_UPLOAD_DIRECTLY,
                    fields,
                    "photo",
                    file,
                    null,
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);

                            try {
                                // Every grid entry that is local and has this file path is
                                // rewritten in place as a cloud entry with the server's photoId
                                // and URL, so duplicates of one path are all converted by one
                                // upload.
                                JSONObject photo = json.getJSONObject("data").getJSONObject("photo");
                                for (int i = 0; i < gridData.size(); i++) {
                                    if (gridData.get(i) == null) {
                                        continue;
                                    }
                                    JSONObject o = gridData.getJSONObject(i);
                                    if (StringUtils.equals(o.getString("type"), "local") && StringUtils.equals(o.getString("photoUrl"), localPhoto)) {
                                        o.put("type", "cloud");
                                        o.put("photoId", photo.getIntValue("photoId"));
                                        o.put("photoUrl", photo.getString("url"));
                                        gridData.set(i, o);
                                        photoList.add(photo.getString("url"));
                                    }
                                }
                                Logger.d(gridData);

                                progressDialog.incrementProgress(1);
                                currentLocalPhotoIndex++;
                                // With three local files, the index goes 1 and 2 while posting the
                                // next task, and reaching 3 ends the batch.
                                if (currentLocalPhotoIndex < localPhotos.size()) {
                                    mHandler.post(uploadTask);
                                } else {
                                    //完成
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            thread = null;
                                            progressDialog.setContent("上传完成");
                                            // The 500 ms delay keeps "上传完成" visible before the
                                            // dialog closes and confirm submits the feedback.
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    confirm();
                                                }
                                            }, 500);
                                        }
                                    });
                                    // These run right away, before the delayed confirm, which
                                    // rebuilds localPhotos from gridData anyway.
                                    localPhotos.clear();
                                    currentLocalPhotoIndex = 0;
                                }
                            } catch (Exception e) {
                                DialogUtils.msg(mContext, e.getMessage());
                            }
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);
                            // Closes the progress dialog and shows the server's "msg"; no further
                            // uploads are posted after a failure.
                            progressDialog.dismiss();
                            DialogUtils.msg(mContext, json.getString("msg"));
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithString(String string) {
                            super.callbackWithString(string);
                            progressDialog.dismiss();
                        }
                    });
        }
    };

    /**
     * Interrupts any earlier upload thread before replacing it, so this field holds at most the
     * latest one.
     */
    private void startThread(Runnable runnable) {
        if (this.thread != null) {
            this.thread.interrupt();
        }
        this.thread = new Thread(runnable);
        this.thread.start();
    }

    /**
     * Marks the dialog cancelled, which uploadTask checks, and cancels the HTTP requests in
     * flight.
     */
    private void uploadCancel() {
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }


    private Block imageAddBlock = new Block() {
        @Override
        public void callback() {
            super.callback();
            // gridData includes the trailing null, so with photoMax 3 a grid of three photos has
            // size 4 and is refused, while two photos (size 3) may still add one.
            if (gridData.size() > photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能添加%d张照片", photoMax));
                return;
            }
            // The chosen photos come back through mApp.tmpArr, which onResume copies into the grid
            // when this screen is shown again.
            IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
        }
    };

    private Block imageRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
            super.callbackWithJSONObject(json);
            // The entry is removed from both the shared selection and the grid so the next
            // onResume does not bring it back; the trailing null stays in place.
            mApp.tmpArr.remove(json);
            gridData.remove(json);
            gridViewAdapter.setData(gridData);
        }
    };

    /**
     * 每次进入界面重载已选照片数据
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding from mApp.tmpArr each time keeps the grid in step with choices made in the
        // gallery screen, and appending null restores the trailing entry.
        gridData.clear();
        final JSONArray tmpArr = (mApp.tmpArr == null) ? new JSONArray() : mApp.tmpArr;
        if (tmpArr.size() > 0) {
            gridData.addAll(tmpArr);
        }
        gridData.add(null);
        gridViewAdapter.setData(gridData);

        // The check avoids registering a second time on each resume; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread and only logs the posted message.
        String msg = event.getMessage();
        Logger.d(msg);
        StringUtils.equals(msg, Constant.MSG_EVENT_PAYMENT_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, since onResume may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

}
