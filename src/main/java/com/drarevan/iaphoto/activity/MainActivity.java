/*
 * Runs the app's bottom-tab screen. A RadioGroup of tab buttons swaps fragments into one
 * container, and an EventBus subscriber turns message events from other screens into activity
 * launches, confirm dialogs, camera captures and tab switches. Results from those launches come
 * back through onActivityResult, which uploads photos, starts face detection or reads scanned QR
 * contents. The shared PhotoUtils instance links a launch to its result; upload paths set its
 * handler from the event object before they start capture or the picker. The subscriber is
 * registered in onResume and removed only in onDestroy, and server calls go through HttpRequest
 * with Block callbacks.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumFragment;
import com.drarevan.iaphoto.fragment.MyFragment;
import com.drarevan.iaphoto.fragment.PhotoFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MainActivity extends BaseActivity {

    /**
     * Child index in this group is the tab index used by currentTab, fragments and the "fragment"
     * key of MSG_EVENT_FRAGMENT_ACTIVE. Children that are not RadioButtons get no listener but
     * still take up an index.
     */
    @BindView(R.id.tab_radio_group)
    RadioGroup tabRadioGroup;

    /**
     * Both are reassigned on every fragmentActive call, and a fresh transaction is begun each time
     * because a committed transaction cannot be committed again.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;

    /**
     * Parallel to the tab buttons by index; a null entry marks a tab that opens an activity
     * instead of showing a fragment.
     */
    private List<Fragment> fragments;
    private PhotoFragment photoFragment;
    private AlbumFragment albumFragment;
    private MyFragment myFragment;

    /**
     * Created in initData. It keeps the capture path that onActivityResult later reads for upload
     * and face detection, so one instance must serve both the launch and its result.
     */
    private PhotoUtils photoUtils;

    // 当前激活的 Tab
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        // Layout must contain tab_radio_group and the layout_main_fragment container that
        // fragmentActive replaces into.
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        // Re-clicking the remembered tab on every resume reruns its listener, which replaces the
        // fragment and restores the checked button; this also undoes the check left on tab 2,
        // which never updates currentTab.
        super.onResume();

        // 模拟点击当前Tab，以便做一些初始化动作
        mHandler.post(new Runnable() {
            public void run() {
                // Queued on mHandler rather than run inline, so the click happens after onResume
                // returns; the index must be a valid child or getChildAt returns null.
                tabRadioGroup.getChildAt(currentTab).callOnClick();
            }
        });

        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because removal waits for onDestroy, events are still delivered while the activity is
        // paused or stopped.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera upload result; uploadPhotograph works from the file and handler stored by the
        // earlier takePhotograph and setHandler calls.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK) {
            // 上传拍照的图片
            photoUtils.uploadPhotograph();
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {

            // 选择相册图片上传
            Bundle extras = data.getExtras();
            // The picker answers with its own result code instead of RESULT_OK and puts the chosen
            // file paths in the "photos" string list; an empty or absent list uploads nothing.
            if (extras != null && extras.getStringArrayList("photos") != null) {
                photoUtils.uploadPhotographMulti(extras.getStringArrayList("photos"));
            }
        } else if (requestCode == Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT && resultCode == RESULT_OK) {

            // 面相检测
            if (photoUtils.getPicPath() != null) {
                // The capture path comes from the takePhotograph call made with the face-detect
                // request code; the "source" extra tells FaceDetectActivity where the image came
                // from.
                IntentUtils.showIntent(mContext, FaceDetectActivity.class,
                        new String[]{"source", "image"},
                        new String[]{"camera", photoUtils.getPicPath()});
            }
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            // 面相检测：选择相册图片
            Bundle extras = data.getExtras();
            if (extras != null && extras.getStringArrayList("photos") != null) {
                // Only the first path is used, which matches the picker being opened with photoMax
                // "1" for face detection.
                String photoPath = extras.getStringArrayList("photos").get(0);
                IntentUtils.showIntent(mContext, FaceDetectActivity.class,
                        new String[]{"source", "image"},
                        new String[]{"album", photoPath});
            }
        } else if (requestCode == Constant.REQUEST_CODE_QRCODE_SCAN) {
            // Any scan outcome lands here whatever the result code, so a cancelled scan is handled
            // by the null checks below.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            try {
                // Each failure throws an Exception whose message is user-facing text; the catch
                // below shows it in a dialog, so a throw ends processing with that message.
                if (scanResult == null) {
                    throw new Exception("啥也没扫到~~");
                }

                String contents = scanResult.getContents();
                if (contents == null) {
                    throw new Exception("啥也没扫到~~");
                }

                if (HelperUtils.isUrl(contents)) {
                    if (contents.contains("phLibId=")) {
                        // xxxx?s=qrcode&phLibId=289
                        Uri u = Uri.parse(contents);
                        String gid = u.getQueryParameter("phLibId");
                        applyGroup(gid);
                    } else {
                        // 是 URL
                        IntentUtils.showIntent(mContext, WebviewActivity.class,
                                new String[]{"url"},
                                new String[]{contents});
                    }
                } else {
                    // 非 URL 暂时都处理为 PHLIB_xxx
                    String[] arr = contents.split("_");
                    // Non-URL text is split on "_". "PHLIB_289" gives ["PHLIB","289"] and joins
                    // group 289; "PHLIB" alone has one part and is rejected; "ABC_1" reaches the
                    // unsupported-type message; for "PHLIB_1_2" only "1" is used.
                    if (arr.length < 2) {
                        throw new Exception("啥也没扫到~~");
                    }
                    if (!arr[0].equals("PHLIB")) {
                        throw new Exception("抱歉，暂不支持此类型");
                    }

                    // 请求服务器，查询该组ID
                    applyGroup(arr[1]);
                }

            } catch (Exception e) {
                // Shows the thrown message, including messages from unexpected runtime exceptions
                // raised inside the try.
                DialogUtils.msg(mContext, e.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. An empty result, such as a cancelled request, or
        // a denial does nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // After a grant, the capture that matches the granted request code is issued again; other
        // request codes are ignored here.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        } else if (requestCode == Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT);
        }
    }

    /**
     * Delivered on the main thread. Each message constant picks one branch and unmatched messages
     * are ignored. Most branches post to a new Handler, which runs the action on a later
     * main-looper message, after this dispatch returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(final MessageEvent messageEvent) {
        // Logged before matching, so every received message shows in the log, including ignored
        // ones.
        final String message = messageEvent.getMessage();

        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_FACE_DETECT_FROM_AVATAR)) {
            // 检测：从头像开始检测
            UserModel userModel = new UserModel(JSONObject.parseObject(String.valueOf(
                    SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""))));
            // The user JSON is the copy cached by loadUserInfo. Only an empty string counts as "no
            // avatar"; the avatar URL itself is passed as the image with source "avatar".
            if (StringUtils.equals(userModel.headimgurl, "")) {
                DialogUtils.msg(mContext, "抱歉，您还没有上传头像");
            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.showIntent(mContext, FaceDetectActivity.class,
                                new String[]{"source", "image"},
                                new String[]{"avatar", userModel.headimgurl});
                    }
                });
            }
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH)) {
            // 检测：摄影头
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Face-detect capture calls no setHandler; its result is routed by
                    // REQUEST_CODE_CAMERA_FOR_FACE_DETECT in onActivityResult.
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_FACE_DETECT_FROM_ALBUM)) {
            // 检测：选择相册
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // photoMax "1" limits the picker to one photo, which is why the face-detect
                    // result reads only index 0.
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class,
                            new String[]{"photoMax"},
                            new String[]{"1"},
                            Constant.REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Both action messages are ones this subscriber handles, MSG_EVENT_PHOTOGRAPH
                    // and MSG_EVENT_CHOOSE_PHOTO, so a choice in the sheet can come back here and
                    // start capture or the picker.
                    ActionSheetModel actionSheetModel = new ActionSheetModel();
                    actionSheetModel.addAction("拍照", Constant.MSG_EVENT_PHOTOGRAPH);
                    actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO);

                    // The event's own JSONObject is changed in place, so the event must carry an
                    // object. afterAction marks the later upload as one for a photo gallery.
                    JSONObject data = messageEvent.getObject();
                    // Sets the follow-up action the rest of the upload flow can read from the
                    // object carried with the chosen action.
                    data.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY);
                    actionSheetModel.setObject(data);

                    // The whole model, with its actions and object, goes to the sheet activity as
                    // the "actions" extra.
                    IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_SHARE)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Only the positive button posts anything; the share itself is left to whoever
                    // handles MSG_EVENT_PHOTO_GALLERY_SHARE_CONFIRM. Cancel just closes the
                    // dialog.
                    new MaterialDialog.Builder(mContext)
                            .content("是否确认与好友共享此照片库？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_SHARE_CONFIRM);
                                    // The original object is forwarded unchanged, so the confirm
                                    // handler sees the same gallery data as the request.
                                    event.setObject(messageEvent.getObject());
                                    EventBus.getDefault().post(event);
                                }
                            })
                            .show();
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Same confirm pattern as sharing: on confirm a _REMOVE_CONFIRM event carrying
                    // the same object is posted.
                    new MaterialDialog.Builder(mContext)
                            .content("是否确认移除该照片库？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM);
                                    event.setObject(messageEvent.getObject());
                                    EventBus.getDefault().post(event);
                                }
                            })
                            .show();
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_EDIT)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Each field defaults to an empty string. targetId and type are passed only
                    // when their numeric value is above zero: targetId 289 becomes "289", while a
                    // missing or 0 value stays "". A null object leaves all three empty.
                    String gid = "";
                    String name = "";
                    String type = "";
                    if (messageEvent.getObject() != null) {
                        name = ((messageEvent.getObject().getString("name") != null) ? messageEvent.getObject().getString("name") : "");
                        gid = ((messageEvent.getObject().getLongValue("targetId") > 0) ? messageEvent.getObject().getString("targetId") : "");
                        type = ((messageEvent.getObject().getLongValue("type") > 0) ? messageEvent.getObject().getString("type") : "");
                    }

                    // The dialog is told to answer with MSG_EVENT_PHOTO_GALLERY_UPDATE, and
                    // receives the current name, id and type for editing.
                    IntentUtils.showIntent(mContext, PhotoGalleryCreateDialogActivity.class,
                            new String[]{"title", "value", "gid", "type", "action"},
                            new String[]{"编辑照片库", name, gid, type, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE});
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_MAKE_E_ALBUM)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The gallery menu variant passes the whole event as "data"; the make-album
                    // variant below starts the same screen with no extras.
                    IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class, "data", messageEvent);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_MAKE_ALBUM_E_ALBUM)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_MAKE_ALBUM_BOOK_ALBUM)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Switches to tab 1 with sub-tab 0 by posting MSG_EVENT_FRAGMENT_ACTIVE, which
                    // this subscriber handles itself, then asks the user to pick an album to
                    // print.
                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
                    JSONObject data = new JSONObject();
                    data.put("fragment", 1);
                    data.put("subFragment", 0);
                    event.setObject(data);
                    EventBus.getDefault().post(event);

                    DialogUtils.msg(mContext, "请选择要印制的相册");
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_MAKE_ALBUM_CUSTOMIZE)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTOGRAPH)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Handler set from the event object first, so the upload after the camera
                    // result knows its target; MSG_EVENT_PHOTO_GALLERY_UPLOAD supplies that object
                    // through the action sheet.
                    photoUtils.setHandler(messageEvent.getObject());
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Same handler setup as the camera path; the picker's result comes back under
                    // REQUEST_CODE_CHOOSE_PHOTO.
                    photoUtils.setHandler(messageEvent.getObject());
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class, Constant.REQUEST_CODE_CHOOSE_PHOTO);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_FRAGMENT_ACTIVE)) {
            // Runs directly with no post. A missing "fragment" key gives 0 and selects the first
            // tab; the value must be a valid child index. Clicking index 2 opens the customize
            // screen instead of switching.
            final JSONObject object = messageEvent.getObject();
            tabRadioGroup.getChildAt(object.getIntValue("fragment")).callOnClick();
            // The sub-tab event is posted on a later message so it follows the tab switch; the
            // whole object, including subFragment, is forwarded.
            if (object.get("subFragment") != null) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        MessageEvent event = new MessageEvent(Constant.MSG_EVENT_SUB_FRAGMENT_ACTIVE);
                        event.setObject(object);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_GO_TO_PHOTO_GALLERY_DETAIL)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The event object must contain "gid", which is sent as the gallery id.
                    gotoPhotoGalleryDetail(messageEvent.getObject().getString("gid"));
                }
            });
        }

    }

    @Override
    protected void initData() {
        // Order must match the tab buttons: 0 photo, 1 album, 2 placeholder, 3 my. fragmentActive
        // skips the null slot, so tab 2 never shows a fragment.
        fragments = new ArrayList<>();

        photoFragment = new PhotoFragment();
        fragments.add(photoFragment);

        albumFragment = new AlbumFragment();
        fragments.add(albumFragment);

        // 占坑，自定义相册用
        fragments.add(null);

        myFragment = new MyFragment();
        fragments.add(myFragment);

        // Every photo capture, pick and upload in this activity goes through this one instance.
        photoUtils = new PhotoUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // current is copied into a final local so each listener keeps its own index instead of the
        // loop variable.
        for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {
            if (tabRadioGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton btn = (RadioButton) tabRadioGroup.getChildAt(i);
                final int current = i;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab 2 opens the customize activity without changing currentTab; when the
                        // user comes back, onResume clicks the previous tab and its checked state
                        // returns.
                        if (current == 2) {
                            IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class);
                            btn.setChecked(true);
                        } else {
                            // 记住当前活动的Tab
                            currentTab = current;
                            fragmentActive(current);
                            btn.setChecked(true);
                        }
                        Logger.d("Clicked tab " + btn.getText());
                    }
                });

                // 初始化时，激活第一个Tab
                if (i == 0) {
                    // Tab 0 is shown directly at setup with no click; currentTab already starts at
                    // 0.
                    fragmentActive(0);
                    btn.setChecked(true);
                }
            }
        }

        // Fetches and caches user info that the avatar face-detect branch later reads from
        // preferences.
        loadUserInfo();

        // 展示用户指南
        if (StringUtils.equals(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_GUIDE_DISPLAYED, "")), "")) {
            // The guide opens whenever the stored flag is empty or missing; nothing in this
            // activity sets the flag.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, UserGuideActivity.class);
                }
            });
        }
    }

    private void fragmentActive(int index) {
        // Indexes out of range or pointing at a null slot are a no-op, which is how tab 2 stays on
        // the current fragment.
        if (index < fragments.size() && fragments.get(index) != null) {
            fm = getSupportFragmentManager();
            transaction = fm.beginTransaction();
            // replace removes whatever fragment is in the container; commit schedules the change
            // rather than applying it at once.
            transaction.replace(R.id.layout_main_fragment, fragments.get(index));
            transaction.commit();
        }
    }

    /**
     * 申请加入某用户照片库
     *
     * @param gid 照片库ID
     */
    private void applyGroup(final String gid) {
        // Cancellable spinner. The first Block's callback() dismisses it, and the second Block
        // handles the parsed JSON response.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> data = new HashMap<>();
        // The scanned id is sent as phLibId, the same key read from QR URLs.
        data.put("phLibId", gid);

        HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_FROM_QRCODE,
                true, data, new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        // 提示用户成功
                        DialogUtils.doneMsg(mContext, json.getString("msg"));

                        // 刷新照片库一览
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));

                        // 然后跳转到当前加入的照片库
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the gallery with the same gid that was just joined.
                                gotoPhotoGalleryDetail(gid);
                            }
                        });
                    }
                }, null, null);
    }

    /**
     * Loads gallery info by id and opens the screen for its category: libCate "PROJECT" opens the
     * project view, any other value opens the ordinary detail view.
     */
    private void gotoPhotoGalleryDetail(String gid) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("phLibId", gid);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO,
                true, data, null, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            MyPhotoGalleryModel myPhotoGalleryModel = new MyPhotoGalleryModel(json.getJSONObject("data"));

                            if (StringUtils.equals(myPhotoGalleryModel.libCate, "PROJECT")) {
                                // 项目相册
                                IntentUtils.showIntent(mContext, PhotoGalleryProjectActivity.class, "data", myPhotoGalleryModel);
                            } else {
                                IntentUtils.showIntent(mContext, PhotoGalleryDetailActivity.class, "data", myPhotoGalleryModel);
                            }

                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }, null, null);
    }

    /**
     * Requests the current user's info and stores the "data" object as a JSON string under
     * SP_KEY_USER_INFO. The avatar branch parses that string back, so the stored shape must stay a
     * JSON object.
     */
    private void loadUserInfo() {
        HashMap<String, Object> data = new HashMap<>();

        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_INFO,
                true, data, null, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_INFO, json.getJSONObject("data").toJSONString());
                        } catch (Exception e) {
                            Logger.d(e.toString());
                        }
                    }
                }, null, null);
    }

    /**
     * Compares the installed versionCode with the server's verCode and offers an update only when
     * it is newer and downloadUrl is a URL. For example, installed 10 with verCode 12: minVersion
     * 11 or forcedUpdate 1 gives the forced dialog; minVersion 9 with forcedUpdate 0 gives the
     * optional one.
     */
    private void checkUpdate() {
        HashMap<String, Object> data = new HashMap<>();

        HttpRequest.request(mContext, "post", "common/getAppVersion",
                false, data, null, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        // A missing "data" object means no update information, so nothing is
                        // shown.
                        if (json.getJSONObject("data") == null) {
                            return;
                        } else {
                            JSONObject jsonObject = json.getJSONObject("data");
                            String content = "";
                            String downloadUrl = "";
                            if (jsonObject.getString("verDesc") != null) {
                                content = jsonObject.getString("verDesc");
                            }
                            if (jsonObject.getString("downloadUrl") != null) {
                                downloadUrl = jsonObject.getString("downloadUrl");
                            }
                            if (ToolUtils.getPackageInfo(mContext).versionCode < jsonObject.getIntValue("verCode")
                                    && HelperUtils.isUrl(downloadUrl)) {

                                // Forced path: the dialog cannot be dismissed and has only one
                                // button, which opens the download URL and then finishes this
                                // activity.
                                if (jsonObject.getIntValue("forcedUpdate") == 1 || ToolUtils.getPackageInfo(mContext).versionCode < jsonObject.getIntValue("minVersion")) {
                                    // 强制更新
                                    final String finalDownloadUrl = downloadUrl;
                                    new MaterialDialog.Builder(mContext)
                                            .title("版本更新提示")
                                            .content(content)
                                            .positiveText("立即更新")
                                            .cancelable(false)
                                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    Uri uri = Uri.parse(finalDownloadUrl);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).show();
                                } else {
                                    // 可选更新
                                    final String finalDownloadUrl = downloadUrl;
                                    // Optional path: same download action, but the negative button
                                    // closes the dialog and the activity stays open.
                                    new MaterialDialog.Builder(mContext)
                                            .title("版本更新提示")
                                            .content(content)
                                            .positiveText("立即更新")
                                            .negativeText("下次再说")
                                            .cancelable(false)
                                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    Uri uri = Uri.parse(finalDownloadUrl);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }
                            }
                        }
                    }
                }, null, null);
    }

    @Override
    protected void refreshDataIfNeeded() {
        // Refresh is passed on only to the photo and album fragments, each guarded against null.
        super.refreshDataIfNeeded();
        if (photoFragment != null) {
            photoFragment.refreshDataIfNeeded();
        }
        if (albumFragment != null) {
            albumFragment.refreshDataIfNeeded();
        }
    }
}
