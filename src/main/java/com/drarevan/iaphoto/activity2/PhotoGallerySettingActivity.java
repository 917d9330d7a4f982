/*
 * Runs the settings screen for one photo gallery or circle, whose model arrives as the "model"
 * intent extra. Rows and buttons are shown or hidden by the model's type and by whether the user
 * is the owner. Each edit (name, nickname, sticky, delete, quit, cover) goes to the server through
 * HttpRequest. On success the in-memory model and labels are updated, an EventBus event is posted,
 * and a page-refresh broadcast is sent. Name and nickname values return through EventBus from a
 * prompt activity. A new cover is chosen into the shared mApp.tmpArr, picked up in onResume, and
 * any local files are uploaded one by one before the cover URL is saved.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGallerySettingActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.layout_name)
    RelativeLayout layoutName;
    @BindView(R.id.txt_circle_name)
    TextView txtCircleName;
    @BindView(R.id.layout_circle_name)
    LinearLayout layoutCircleName;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.layout_circle_nickname)
    LinearLayout layoutCircleNickname;
    @BindView(R.id.layout_transfer_member)
    LinearLayout layoutTransferMember;
    @BindView(R.id.layout_set_cover)
    LinearLayout layoutSetCover;
    @BindView(R.id.layout_remove_member)
    LinearLayout layoutRemoveMember;
    @BindView(R.id.btn_remove)
    Button btnRemove;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.layout_sticky)
    LinearLayout layoutSticky;
    @BindView(R.id.layout_change_pwd)
    LinearLayout layoutChangePwd;
    @BindView(R.id.switch_sticky)
    Switch switchSticky;

    /**
     * Filled from the intent in initData; stays null if the extra is missing or of another type.
     * It is updated in place after each successful request, so later prompts prefill the current
     * name and nickname.
     */
    private MyPhotoGalleryModel photoGalleryModel;
    /**
     * Guards the sticky switch listener. While false, setChecked calls made by code do not send a
     * sticky request; it becomes true only after initView has set the switch from the model.
     */
    private boolean isStickyInit = false;

    /**
     * File paths of the "local" entries in mApp.tmpArr, rebuilt by updateCover and walked by
     * uploadTask using currentLocalPhotoIndex.
     */
    private JSONArray localPhotos = new JSONArray();
    private int currentLocalPhotoIndex = 0;
    /**
     * Created by uploadPhotos; uploadTask reads its cancelled flag to stop the upload chain.
     */
    private MaterialDialog progressDialog;

    /**
     * Worker thread that starts the first upload; startThread replaces it, and it is set back to
     * null when every photo has uploaded.
     */
    private Thread thread;

    @Override
    protected void initData() {
        // The instanceof test is false for a missing extra, so photoGalleryModel stays null and
        // initView closes the screen. The shared tmpArr is then cleared so a selection left from
        // another screen is not taken as a new cover on the first onResume.
        if (getIntent().getSerializableExtra("model") instanceof MyPhotoGalleryModel) {
            photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("model");
        }
        //清空tmpArr//
        mApp.tmpArr.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times in one lifetime, and EventBus refuses a second
        // registration of the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onStart registered, so the check avoids an error when the activity
        // closed before registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tmpArr is non-empty only after the cover picker has returned with a selection, because
        // initData and layoutSetCoverOnClick both clear it. Only owners can reach the cover row,
        // so only they save a cover.
        if (photoGalleryModel.isOwner && mApp.tmpArr.size() > 0) {
            //封面修改//
            updateCover();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_setting_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a model nothing can be shown or sent, so the screen closes; return skips binding
        // views.
        if (photoGalleryModel == null) {
            finish();
            return;
        }
        setNavTitle("设置");

        // String.format with "%s" turns a null name into the text "null" instead of passing null
        // to setText.
        txtName.setText(String.format("%s", photoGalleryModel.name));
        switchSticky.setChecked(photoGalleryModel.isSticky);

        //私密照片库//
        if (StringUtils.equals(photoGalleryModel.libCate, "SECRET")) {
            // StringUtils.equals is null-safe, so a null libCate hides the password row like any
            // value other than "SECRET".
            layoutChangePwd.setVisibility(View.VISIBLE);
        } else {
            layoutChangePwd.setVisibility(View.GONE);
        }
        // Set only after setChecked above, so binding the model's sticky state does not send a
        // request.
        isStickyInit = true;

        //圈子名称与昵称//
        txtCircleName.setText(photoGalleryModel.name);
        txtNickname.setText(photoGalleryModel.userNick);

        //显示置顶//
        if (photoGalleryModel.isOwner) {
            // Owners see the sticky row and the delete button; the type branch below may still
            // hide the button.
            layoutSticky.setVisibility(View.VISIBLE);
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            layoutSticky.setVisibility(View.GONE);
            btnRemove.setVisibility(View.GONE);
        }

        //type//
        if (photoGalleryModel.type == 1) {
            // Type 1 keeps only the single name row and the delete button, with that button
            // relabelled. Every circle-related row and the quit button are hidden.
            layoutName.setVisibility(View.VISIBLE);
            layoutCircleNickname.setVisibility(View.GONE);
            layoutCircleName.setVisibility(View.GONE);
            layoutRemoveMember.setVisibility(View.GONE);
            layoutTransferMember.setVisibility(View.GONE);
            layoutSetCover.setVisibility(View.GONE);
            btnQuit.setVisibility(View.GONE);
            btnRemove.setText("删除照片库");
        } else {
            layoutName.setVisibility(View.GONE);
            layoutCircleNickname.setVisibility(View.VISIBLE);
            layoutRemoveMember.setVisibility(View.VISIBLE);
            layoutTransferMember.setVisibility(View.VISIBLE);
            layoutSetCover.setVisibility(View.VISIBLE);
            btnQuit.setVisibility(View.VISIBLE);
            btnRemove.setText("删除圈子");
            // For any other type the delete button is hidden even for the owner, overriding the
            // earlier branch. Members leave through the quit button instead.
            btnRemove.setVisibility(View.GONE);

            // The nickname row and the quit button stay visible for every member. Renaming, member
            // removal, transfer and cover rows are narrowed to the owner here.
            if (photoGalleryModel.isOwner) {
                layoutCircleName.setVisibility(View.VISIBLE);
                layoutRemoveMember.setVisibility(View.VISIBLE);
                layoutTransferMember.setVisibility(View.VISIBLE);
                layoutSetCover.setVisibility(View.VISIBLE);
            } else {
                layoutCircleName.setVisibility(View.GONE);
                layoutRemoveMember.setVisibility(View.GONE);
                layoutTransferMember.setVisibility(View.GONE);
                layoutSetCover.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent event) {
        // Events are delivered on the main thread. The message string selects the handler. Update
        // and nickname events carry a JSONObject whose "value" holds the text entered in the
        // prompt.
        String action = event.getMessage();
        Logger.d(action);

        if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            photoGalleryUpdate(event.getObject());
        } else if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN)) {
            // Posting finish to the handler defers closing until this event dispatch has returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE)) {
            updateNickname(event.getObject());
        }
    }

    //更改照片库名称//
    private void photoGalleryUpdate(JSONObject object) {
        // A missing or empty value is ignored silently, with no request and no message.
        if (object.getString("value") != null && object.getString("value").length() != 0) {
            final String name = object.getString("value");
            final LoadingUtils loading = LoadingUtils.create(mContext).show();
            HashMap<String, Object> postMap = new HashMap<>();
            // The gallery id, the new name and the current type are sent; the type is passed
            // through from the model unchanged.
            postMap.put("phLibId", photoGalleryModel.gid);
            postMap.put("libName", name);
            postMap.put("libType", photoGalleryModel.type);
            // The first block's callback closes the loading indicator. The second block handles
            // the JSON response, showing its "msg" and applying the new name locally.
            HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_UPDATE, true, postMap, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    DialogUtils.doneMsg(mContext, object.getString("msg"));
                    // Both name labels are set because only one of them is visible, depending on
                    // the type chosen in initView.
                    photoGalleryModel.name = name;

                    txtName.setText(name);
                    txtCircleName.setText(name);

                    // Other screens listening for the name-update event receive the new name under
                    // the "name" key.
                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME);
                    JSONObject data = new JSONObject();
                    data.put("name", name);
                    event.setObject(data);
                    EventBus.getDefault().post(event);

                    //广播//
                    sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                }
            }, null, null);
        }
    }

    //更新昵称//
    private void updateNickname(JSONObject obj) {
        // Same guard as for the name: an empty or missing value sends nothing.
        if (obj.getString("value") != null && obj.getString("value").length() != 0) {
            final String name = obj.getString("value");
            final LoadingUtils loading = LoadingUtils.create(mContext).show();
            HashMap<String, Object> param = new HashMap<>();
            // The member is identified by the model's userId, sent as phVipId together with the
            // new group nickname.
            param.put("phVipId", photoGalleryModel.userId);
            param.put("grpNick", name);
            HttpRequest.request(mContext, "post", ApiConstant.UPDATE_PHOTO_GALLERY_MEMBER, true, param, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);

                    DialogUtils.doneMsg(mContext, object.getString("msg"));
                    // Stored in the model so the next nickname prompt opens with the value just
                    // saved.
                    photoGalleryModel.userNick = name;
                    txtNickname.setText(name);

                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE_SUCCESS);
                    JSONObject data = new JSONObject();
                    data.put("name", name);
                    event.setObject(data);
                    EventBus.getDefault().post(event);

                    //广播//
                    sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                }
            }, null, null);
        }
    }

    //照片库置顶//
    private void photoGallerySticky(final boolean isSticky) {
        // The same payload (type 1 plus the gallery id as sourceId) goes to one of two endpoints,
        // chosen by whether the switch was turned on or off.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("type", 1);
        postMap.put("sourceId", photoGalleryModel.gid);
        HttpRequest.request(mContext, "post", (isSticky ? ApiConstant.UPDATE_PHOTO_GALLERY_STICKY : ApiConstant.DELETE_PHOTO_GALLERY_STICKY), true, postMap, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.doneMsg(mContext, object.getString("msg"));
                // The model changes only on success. The two failure blocks below call
                // resetStickySwitch, which moves the switch back to the model's unchanged value.
                photoGalleryModel.isSticky = isSticky;

                MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_STICKY);
                JSONObject obj = new JSONObject();
                obj.put("sticky", isSticky);
                event.setObject(obj);
                EventBus.getDefault().post(event);

                //广播//
                sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.msg(mContext, object.getString("msg"));
                // The third block shows the server's message for a rejected request before
                // reverting the switch.
                resetStickySwitch();
            }
        }, new Block() {
            @Override
            public void callbackWithString(String str) {
                super.callbackWithString(str);
                // The fourth block receives a plain string instead of JSON, and only reverts the
                // switch.
                resetStickySwitch();
            }
        });
    }

    /**
     * Clears the guard around setChecked so the programmatic change does not re-enter
     * switchStickyOnChanged. Example: the user turns the switch on, the request fails, and the
     * model still says false. The switch goes back off and no second request is sent.
     */
    private void resetStickySwitch() {
        isStickyInit = false;
        switchSticky.setChecked(photoGalleryModel.isSticky);
        isStickyInit = true;
    }

    //删除照片库//
    private void photoGalleryRemove() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phLibId", photoGalleryModel.gid);
        // Deletes the gallery by its id. On success the screen reports the message, notifies
        // listeners, refreshes pages and closes.
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_REMOVE, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                DialogUtils.doneMsg(mContext,object.getString("msg"));
                // The removal event is posted before finishing so listening screens can drop this
                // gallery.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM));
                //广播//
                sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    //用户退出圈子//
    private void circleQuit() {
        // Quitting posts the same removal event as deleting, so listeners treat a quit circle the
        // same way as a deleted gallery.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phLibId", photoGalleryModel.gid);
        HttpRequest.request(mContext, "post", ApiConstant.QUIT_USER_PHOTO_GALLERY, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.doneMsg(mContext,object.getString("msg"));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM));
                //广播//
                sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    //修改封面//
    private void updateCover() {
        // An empty selection throws so that the catch at the end shows the message through the
        // same path as other errors.
        try {
            //未选择照片//
            if (mApp.tmpArr.size() == 0) {
                throw new Exception("请输入内容或上传照片");
            }
            // If several cloud entries are selected, the last one wins. With none selected it
            // stays empty.
            String cloudCoverUrl = "";
            // Cleared so that calling this again after an upload does not collect the same paths
            // twice.
            localPhotos.clear();
            //遍历照片//
            for (Object o : mApp.tmpArr) {
                // Null entries are skipped, and entries whose type is neither cloud nor local are
                // ignored.
                if (o == null) {
                    continue;
                }
                JSONObject obj = (JSONObject) o;
                //云照片//
                if (StringUtils.equals(obj.getString("type"), "cloud")) {
                    cloudCoverUrl = obj.getString("photoUrl");
                }
                //本地照片//
                else if (StringUtils.equals(obj.getString("type"), "local")) {
                    localPhotos.add(obj.getString("photoUrl"));
                }
            }
            //存在本地//
            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                //直接插入//
                final LoadingUtils loading = LoadingUtils.create(mContext).show();
                HashMap<String, Object> postMap = new HashMap<>();
                postMap.put("phLibId", photoGalleryModel.gid);
                // Uses the same update endpoint as renaming, but sends libPoster instead of a
                // name.
                postMap.put("libPoster", cloudCoverUrl);
                HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_UPDATE, true, postMap, new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject object) {
                        super.callbackWithJSONObject(object);
                        // tmpArr is cleared only after a successful save, so the next onResume
                        // does not submit the cover again.
                        try {
                            DialogUtils.doneMsg(mContext, object.getString("msg"));
                            //清空tmpArr//
                            mApp.tmpArr.clear();
                            //广播//
                            sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }, null, null);

            }
        } catch (Exception e) {
            // Shows both the empty-selection message and any unexpected error raised while the
            // list is scanned.
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    //上传照片//
    private void uploadPhotos() {
        // With nothing left to upload, control returns to updateCover to save whatever is already
        // in tmpArr.
        if(localPhotos.size() == 0) {
            updateCover();
            return;
        }
        // Every run starts at the first path of the freshly rebuilt list.
        currentLocalPhotoIndex = 0;
        // The dialog is determinate, with its maximum set to the number of files. It is not
        // cancelable by back or outside taps, so the negative button is the only way to stop the
        // upload.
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
        // The first upload starts on a worker thread. Later ones are posted to mHandler from the
        // success callback.
        startThread(uploadTask);
    }

    /**
     * Uploads localPhotos[currentLocalPhotoIndex]. The success callback advances the index and
     * reposts this task until the index reaches the list size, so uploads run one after another
     * and never overlap.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            //已取消上传//
            if (progressDialog.isCancelled() == true) {
                return;
            }
            if(localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }

            final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
            File file = new File(localPhoto);
            HashMap<String, Object> param = new HashMap<>();

            try {
                // EXIF reading is best effort. If it fails, the error is logged and the upload
                // goes ahead with whatever fields were already set.
                ExifInterface exif = new ExifInterface(localPhoto);
                String exifDateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
                String exifWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String exifHeight = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                // EXIF stores DateTime as "yyyy:MM:dd HH:mm:ss". Replacing the characters at
                // positions 4 and 7 gives "yyyy-MM-dd HH:mm:ss", the same shape as the fallback
                // format below.
                if(exifDateTime != null) {
                    StringBuilder sb = new StringBuilder(exifDateTime);
                    sb.replace(4, 5, "-");
                    sb.replace(7, 8, "-");
                    param.put("shotTime", sb.toString());
                } else {
                    // Without an EXIF time, the file's last-modified time is sent, formatted in
                    // the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String lastDateTime = sdf.format(new Date(file.lastModified()));
                    param.put("shotTime", lastDateTime);
                }
                // Width and height are sent only when EXIF has them; the server gets no size
                // otherwise.
                if(exifWidth != null) {
                    param.put("width", exifWidth);
                }
                if(exifHeight != null) {
                    param.put("height", exifHeight);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }

            // The file goes up as form field "photo", with the shot time and optional size as
            // extra parameters.
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, param, "photo", file, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    try {
                        // The response's data.photo gives the server photoId and url that replace
                        // the local path.
                        JSONObject photo = object.getJSONObject("data").getJSONObject("photo");

                        //遍历tmpArr//
                        for (int i = 0; i < mApp.tmpArr.size(); i++) {
                            if (mApp.tmpArr.get(i) == null) {
                                continue;
                            }
                            JSONObject obj = mApp.tmpArr.getJSONObject(i);
                            if (StringUtils.equals(obj.getString("type"), "local")) {
                                if (StringUtils.equals(obj.getString("photoUrl"), localPhoto)) {
                                    obj.put("type", "cloud");
                                    obj.put("photoId", photo.getIntValue("photoId"));
                                    obj.put("photoUrl", photo.getString("url"));
                                    mApp.tmpArr.set(i, obj);
                                }
                            }
                        }

                        //增加进度//
                        progressDialog.incrementProgress(1);
                        //累加//
                        currentLocalPhotoIndex++;
                        //如果未全部上传完毕，则上传下一张//
                        if (currentLocalPhotoIndex < localPhotos.size()) {
                            // More files remain, so the next one is queued on the handler using
                            // the already advanced index.
                            mHandler.post(uploadTask);
                        } else {
                            //上传完成//
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thread = null;

                                    progressDialog.setContent("上传完成");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            //执行回调//
                                            updateCover();
                                        }
                                    }, 500);
                                }
                            });
                            // Reset right after scheduling completion; updateCover rebuilds the
                            // list from tmpArr anyway.
                            localPhotos.clear();
                            currentLocalPhotoIndex = 0;
                        }
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    // On a rejected upload the chain stops here. Remaining files are not sent and
                    // tmpArr keeps them as local entries.
                    progressDialog.dismiss();
                    DialogUtils.msg(mContext, object.getString("msg"));
                }
            }, new Block() {
                @Override
                public void callbackWithString(String str) {
                    super.callbackWithString(str);
                    // For a plain-string response the dialog is only closed, with no message.
                    progressDialog.dismiss();
                }
            });
        }
    };

    /**
     * interrupt only sets the old thread's interrupt flag. The new thread runs the task once and
     * ends, since later steps run through mHandler.
     */
    private void startThread(Runnable task) {
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread(task);
        thread.start();
    }

    /**
     * Cancelling the dialog sets the flag uploadTask checks, and cancelAll stops the request
     * already in flight.
     */
    private void uploadCancel() {
        progressDialog.cancel();

        HttpRequest.cancelAll();
    }

    @OnClick(R.id.layout_circle_nickname)
    void layoutCircleNicknameOnClick() {
        // The action string is the message that onMessageEventActionSheet matches to route the
        // entered value to updateNickname. The prompt opens with the current nickname and a
        // 16-character limit.
        PromptDialogBean bean = new PromptDialogBean("修改昵称", "输入您的昵称");
        bean.setValue(photoGalleryModel.userNick);
        bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE);
        bean.setMaxLength(16);
        IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
    }

    @OnClick(R.id.layout_name)
    void layoutNameOnClick() {
        PromptDialogBean bean = new PromptDialogBean("修改照片库名称", "输入照片库名称");
        bean.setValue(photoGalleryModel.name);
        // Uses the same update action as the circle-name row, so both rename through
        // photoGalleryUpdate.
        bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE);
        bean.setMaxLength(16);
        IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
    }

    @OnClick(R.id.layout_circle_name)
    void layoutCircleNameOnClick() {
        PromptDialogBean bean = new PromptDialogBean("修改圈子名称", "输入圈子名称");
        bean.setValue(photoGalleryModel.name);
        bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE);
        bean.setMaxLength(16);
        IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
    }

    @OnCheckedChanged(R.id.switch_sticky)
    void switchStickyOnChanged(Switch view, boolean isChecked) {
        // Skips changes made while binding or reverting, so only user toggles send a request.
        if (isStickyInit) {
            photoGallerySticky(isChecked);
        }
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        // Only the positive button deletes; the negative button just closes the dialog.
        new MaterialDialog.Builder(mContext)
                .content("是否确认删除？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //删除照片库//
                        photoGalleryRemove();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_quit)
    void btnQuitOnClick() {
        // Only the positive button quits the circle.
        new MaterialDialog.Builder(mContext)
                .content("是否确认退出？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //退出圈子//
                        circleQuit();
                    }
                })
                .show();
    }

    @OnClick(R.id.layout_remove_member)
    void layoutRemoveMemberOnClick() {
        // The member chooser receives the gallery id as a string together with action "remove";
        // the transfer row passes "transfer" instead.
        IntentUtils.showIntent(mContext,
                CircleMemberChooseActivity.class,
                new String[]{"title", "action", "gid"},
                new String[]{"选择成员", "remove", String.valueOf(photoGalleryModel.gid)});
    }

    @OnClick(R.id.layout_transfer_member)
    void layoutTransferMemberOnClick() {
        IntentUtils.showIntent(mContext,
                CircleMemberChooseActivity.class,
                new String[]{"title", "action", "gid"},
                new String[]{"选择管理员", "transfer", String.valueOf(photoGalleryModel.gid)});
    }

    @OnClick(R.id.layout_set_cover)
    void layoutSetCoverOnClick() {
        // Limits the picker to one photo, sets "trend" as forTarget, and hands these options over
        // through the shared tmpObj. tmpArr is cleared first so onResume sees only the new choice.
        JSONObject params = new JSONObject();
        params.put("photoMax", 1);
        params.put("forTarget", "trend");
        mApp.tmpArr.clear();
        mApp.tmpObj = params;
        IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
    }
}
