/*
 * Shows one photo gallery passed in the intent under "data", hosting a date-grouped photo list
 * fragment and a selection toolbar for copying or moving, removing, and sharing a single photo to
 * WeChat. Button clicks open dialogs or other activities, and their answers come back as EventBus
 * MessageEvents that onMessageEventActionSheet routes by message string. Server calls go through
 * HttpRequest with Block callbacks. Shared state is photoGalleryModel, which titles the screen and
 * supplies gid to requests, together with the fragment's selected ids. A menu event switches the
 * screen into selection mode, and btnCancelOnClick switches it back; several paths call
 * btnCancelOnClick after an action completes.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.PhotosWithDateFragment;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryDetailActivity extends BaseActivity {

    @BindView(R.id.btn_photo_more)                      ImageButton btnPhotoMore;
    @BindView(R.id.btn_cancel)                          Button btnCancel;
    /**
     * Holds the copy, remove and share buttons; it is hidden by being translated 500 pixels down
     * rather than by GONE, and selection mode slides it back to 0.
     */
    @BindView(R.id.layout_tools)                        RelativeLayout layoutTools;
    @BindView(R.id.btn_share_wechat)                    RadioButton btnShareWechat;
    @BindView(R.id.btn_share_wechat_circle)             RadioButton btnShareWechatCircle;
    @BindView(R.id.btn_remove)                          RadioButton btnRemove;

    /**
     * Stays null when the intent has no MyPhotoGalleryModel under "data", and initView then
     * finishes. loadGalleryInfo replaces it wholesale, while the rename and sticky events patch it
     * in place.
     */
    private MyPhotoGalleryModel photoGalleryModel;
    private PhotoUtils photoUtils;
    private WechatUtils wechatUtils;

    private PhotosWithDateFragment photosWithDateFragment;

    /**
     * Obtained once from layoutTools and reused for every show and hide; translationY 500 hides
     * the toolbar and 0 shows it.
     */
    private ViewPropertyAnimator layoutToolsAnimator;

    /**
     * Holds only photosWithDateFragment, so 0 is the only index fragmentActive can use without an
     * IndexOutOfBoundsException.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private int currentTab=0; // 当前Tab页面索引

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_detail_v2;
    }

    @Override
    protected void initData() {
        // instanceof is also false for a missing extra, so the model stays null instead of failing
        // on the cast.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            this.photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }
        // Created even without a model so the fragments list is never empty; gid is only assigned
        // when a model exists.
        photosWithDateFragment = new PhotosWithDateFragment();
        // 没有相册数据时，initView会直接关闭页面
        if (this.photoGalleryModel != null) {
            photosWithDateFragment.gid = this.photoGalleryModel.gid;
        }

        fragments.add(photosWithDateFragment);

        photoUtils = new PhotoUtils(mContext);
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before anything that dereferences the model; finish() plus return skips the
        // title, animator and fragment setup.
        if (this.photoGalleryModel==null) {
            finish();
            return;
        }

        // Example: name "Trip" with photoCount 12 gives "Trip（12张）"; the same format is rebuilt in
        // loadGalleryInfo, btnCancelOnClick and the rename event.
        setNavTitle(String.format("%s（%d张）", this.photoGalleryModel.name, this.photoGalleryModel.photoCount));


        this.layoutToolsAnimator = layoutTools.animate();
        // 初始状态下，layoutTools不显示
        layoutToolsAnimator
                .translationY(500)
                .setDuration(0)
                .start();

        fragmentActive(currentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume but unregistering only in onDestroy keeps events arriving while
        // the activity is paused or stopped. The isRegistered guard matters because onResume runs
        // on every return, and EventBus rejects a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    // Fragment切换
    private void fragmentActive(int index) {
        // Resets selection mode first; this dereferences photoGalleryModel, which initView
        // guarantees is non-null before calling here.
        btnCancelOnClick();

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // replace swaps whatever sits in layout_fragment for the fragment at index.
        transaction.replace(R.id.layout_fragment, fragments.get(index));
        transaction.commit();
    }

    /**
     * Re-fetches gallery metadata by gid and rebuilds the title with the server's name and photo
     * count. An exception while parsing "data" is only logged, and the old model and title stay.
     */
    private void loadGalleryInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", photoGalleryModel.gid);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    // Replaces the whole model object, so local edits from the rename or sticky
                    // events give way to server values.
                    photoGalleryModel = new MyPhotoGalleryModel(jsonObject.getJSONObject("data"));
                    setNavTitle(String.format("%s（%d张）", photoGalleryModel.name, photoGalleryModel.photoCount));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Handles MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY by attaching the upload batch named by
     * uploadBatchId in the event object to this gallery's gid.
     */
    private void photoGalleryAddPhoto(final JSONObject jsonObject) {
        Logger.d(jsonObject);

        // Without a batch id it returns before the loading indicator is created, so nothing is
        // left to dismiss.
        if (jsonObject.getString("uploadBatchId")==null) {
            return;
        }

        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadBatchId", jsonObject.getString("uploadBatchId"));
        params.put("targetPhLibIds", photoGalleryModel.gid);

        // The first Block dismisses the loading indicator in callback(); the second handles the
        // JSON reply.
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                // 导入完成后，刷新列表
                DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
                // This activity also subscribes to the refresh message, so posting it leads to
                // loadGalleryInfo and an updated photo count in the title.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * photoIds is the comma-joined string built by getSelectedIds, e.g. "12,34".
     */
    private void photoRemove(String photoIds) {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoIds);

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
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
                    DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
                    // Leaves selection mode before the reload is requested, so the toolbar slides
                    // away and the title returns to the gallery name.
                    btnCancelOnClick();
                    // 重新加载当前照片列表
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * scene is 0 from btnShareWechat and 1 from btnShareWechatCircle. Validation failures are
     * thrown as exceptions whose message the caller shows in a dialog.
     */
    private void photoShare(final int scene) throws Exception {
        // Exactly one photo must be selected; zero or more than one throws before any request is
        // made or loading indicator shown.
        if (photosWithDateFragment.getSelectedIds().size()==0) {
            throw new Exception("请选择一张照片");
        }

        if (photosWithDateFragment.getSelectedIds().size()>1) {
            throw new Exception("微信分享只能选择一张照片");
        }

        HashMap<String, Object> params = new HashMap<>();
        // Index 0 exists because the two checks above leave exactly one id.
        params.put("phGrpPhotoId", photosWithDateFragment.getSelectedIds().get(0));

        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_DETAIL, true, params, new Block() {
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
                    // The detail request supplies photoUrl, which is turned into a thumbnail URL
                    // by HelperUtils.getImgThumb and shared; any parse or share exception is only
                    // logged.
                    PhotoModel photo = new PhotoModel(jsonObject.getJSONObject("data"));
                    wechatUtils.shareImage(HelperUtils.getImgThumb(photo.photoUrl, 750, 0), scene);

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Remove is both dimmed to 0.2 alpha and disabled. The share buttons are only dimmed, so taps
     * on them still reach photoShare, which shows its own message.
     */
    private void removeAble(boolean canRemove) {
        if (canRemove) {
            btnRemove.setAlpha(1);
            btnRemove.setEnabled(true);

        } else {
            btnRemove.setAlpha((float) 0.2);
            btnRemove.setEnabled(false);
        }
    }

    /**
     * Joins the selected ids with commas in list order: [12, 34, 56] gives "12,34,56", and a
     * single id gives no comma. It throws when nothing is selected, and btnCopyOnClick and
     * btnRemoveOnClick turn that into a message dialog.
     */
    private String getSelectedIds() throws Exception {
        StringBuilder photoIds = new StringBuilder();
        for (Object obj : photosWithDateFragment.getSelectedIds()) {
            if (photoIds.length()==0) {
                photoIds.append(obj.toString());
            } else {
                photoIds.append(",");
                photoIds.append(obj.toString());
            }
        }

        if (photoIds.length()==0) {
            throw new Exception("请至少选择一张照片");
        }

        return photoIds.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(requestCode);
        Logger.d(resultCode);
        // A camera capture is uploaded only on RESULT_OK; a cancelled capture does nothing.
        if (requestCode== Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK) {
            photoUtils.uploadPhotograph();

        } else if(requestCode== Constant.REQUEST_CODE_CHOOSE_PHOTO && resultCode== Constant.RESULT_CODE_CHOOSE_PHOTO) {
            // The picker answers with its own result code, and the chosen paths come as the
            // "photos" string list in the extras; a missing bundle or list skips the upload.
            Bundle bundle = data.getExtras();
            if (bundle!=null && (bundle.getStringArrayList("photos")!=null)) {
                photoUtils.uploadPhotographMulti(bundle.getStringArrayList("photos"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. Either an empty array or a denial stops here.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            // Once the camera permission is granted, the capture is started again with the same
            // request code, so onActivityResult handles its result.
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        }
    }

    /**
     * Runs on the main thread for every MessageEvent; each branch matches one Constant message
     * string, and unmatched messages are only logged. StringUtils.equals tolerates a null message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(final MessageEvent messageEvent){
        String msg = messageEvent.getMessage();

        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTOGRAPH_DETAIL)){
            // After a 350 ms delay, the event's JSON object is handed to photoUtils.setHandler
            // before the capture starts.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoUtils.setHandler(messageEvent.getObject());
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            }, 350);

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_CHOOSE_PHOTO_DETAIL)) {
            // The picker uses the same delayed pattern; its result comes back through the
            // REQUEST_CODE_CHOOSE_PHOTO branch of onActivityResult.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoUtils.setHandler(messageEvent.getObject());
                    IntentUtils.showIntent(mContext, com.drarevan.iaphoto.activity.PhotoChooseActivity.class, Constant.REQUEST_CODE_CHOOSE_PHOTO);
                }
            }, 350);


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY)) {
            // The event object must hold uploadBatchId; otherwise photoGalleryAddPhoto returns
            // without doing anything.
            photoGalleryAddPhoto(messageEvent.getObject());


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // gid is converted to text because the values travel in a String array
                    // parallel to the key array.
                    IntentUtils.showIntent(mContext, FaceDetectActivity.class, new String[]{"selectedId"}, new String[]{""+photoGalleryModel.gid});
                }
            });

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SETTING)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoGallerySettingActivity.class, "model", photoGalleryModel);
                }
            });

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {
            // Enters selection mode: the title shows zero selected, the menu button is swapped for
            // cancel, and the toolbar is made visible and slid up to 0 over 500 ms.
            photosWithDateFragment.setSelect(true);
            setNavTitle("已选择0张照片");
            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            layoutTools.setVisibility(View.VISIBLE);
            layoutToolsAnimator
                    .translationY(0)
                    .setDuration(500)
                    .start();

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            // size and canNotBeRemovedSize come from the event object. For example, size 3 with
            // canNotBeRemovedSize 1 puts 3 in the title and disables remove.
            setNavTitle(String.format("已选择%d张照片", messageEvent.getObject().getIntValue("size")));

            if (messageEvent.getObject().getIntValue("canNotBeRemovedSize")>0) {
                removeAble(false);
            } else {
                removeAble(true);
            }

            // Share dimming reads the fragment's own selection count, not the event's size field.
            if (photosWithDateFragment.getSelectedIds().size()>1) {
                btnShareWechat.setAlpha((float) 0.2);
                btnShareWechatCircle.setAlpha((float) 0.2);
            } else {
                btnShareWechat.setAlpha(1);
                btnShareWechatCircle.setAlpha(1);
            }

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME)) {
            // Only the local name changes, and the title is rebuilt in the gallery-name format.
            photoGalleryModel.name = messageEvent.getObject().getString("name");
            setNavTitle(String.format("%s（%d张）", photoGalleryModel.name, photoGalleryModel.photoCount));


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY)) {
            // Only the flag on the shared model is stored; this object is the one later passed to
            // the settings screen, and nothing is redrawn here.
            photoGalleryModel.isSticky = messageEvent.getObject().getBooleanValue("sticky");


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_QUIT_ACTIVITY)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // finish is posted to the handler rather than called directly inside the
                    // subscriber.
                    finish();
                }
            });


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY is the afterAction value that
                    // btnCopyOnClick passes to PhotoEditActivity; receiving it leaves selection
                    // mode.
                    btnCancelOnClick();

                }
            });


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads only the gallery metadata, which refreshes the name and count in the
                    // title.
                    loadGalleryInfo();
                }
            });


        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM)) {
            // 删除相册
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The gallery was deleted, so this screen closes the same way as the quit
                    // event.
                    finish();
                }
            });


        }
    }

    // Event
    @OnClick(R.id.btn_photo_more) void btnPhotoMoreOnClick(View v) {
        // The tapped button's window coordinates and size are packed into ActionMenuModel and sent
        // to PhotoMenuDialogActivity.
        int[] location = new int[2];
        v.getLocationInWindow(location);   // 获取在当前窗口内的绝对坐标

        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = v.getWidth();
        actionMenuModel.height = v.getHeight();

        // Each entry carries an event constant that onMessageEventActionSheet handles: selection
        // mode, face search and settings.
        actionMenuModel.addAction(R.mipmap.icon_menu_photo, "选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
        actionMenuModel.addAction(R.mipmap.icon_menu_face_detect, "人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
        actionMenuModel.addAction(R.mipmap.icon_menu_setting, "设置", Constant.MSG_EVENT_PHOTO_GALLERY_SETTING);

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenuModel);
    }

    /**
     * Opens an action sheet that offers camera capture or the local picker; both event constants
     * are handled in onMessageEventActionSheet.
     */
    @OnClick(R.id.btn_create_gallery) void btnCreateGalleryOnClick() {
        com.drarevan.iaphoto.model.ActionSheetModel actionSheetModel = new ActionSheetModel();
        actionSheetModel.addAction("拍照", Constant.MSG_EVENT_PHOTOGRAPH_DETAIL);
        actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO_DETAIL);

        JSONObject jsonObject = new JSONObject();
        // afterAction names the gallery-upload event handled by the photoGalleryAddPhoto branch.
        jsonObject.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY);
        actionSheetModel.setObject(jsonObject);

        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);
    }

    /**
     * Leaves selection mode; fragmentActive, photoRemove and the move/copy event also call it. It
     * needs a non-null photoGalleryModel. The toolbar slides 500 pixels down but stays VISIBLE,
     * and the share buttons get full alpha back, while remove keeps whatever state removeAble last
     * set.
     */
    @OnClick(R.id.btn_cancel) void btnCancelOnClick() {
        setNavTitle(String.format("%s（%d张）", this.photoGalleryModel.name, this.photoGalleryModel.photoCount));
        photosWithDateFragment.setSelect(false);
        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        layoutToolsAnimator
                .translationY(500)
                .setDuration(500)
                .start();

        btnShareWechat.setAlpha(1);
        btnShareWechatCircle.setAlpha(1);
    }

    @OnClick(R.id.btn_copy) void btnCopyOnClick() {
        try {
            // The ids are computed before the dialog, so an empty selection shows the message and
            // no dialog appears.
            final String ids = getSelectedIds();

            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .content("添加所选照片到照片库")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .checkBoxPromptRes(R.string.dialog_remove_photos, true, null)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The checkbox starts checked, so the default is MOVE; unchecking it
                            // gives COPY.
                            String action = (dialog.isPromptCheckBoxChecked()) ? "MOVE" : "COPY";
                            // Keys and values are parallel arrays; afterAction is the message this
                            // class later handles by leaving selection mode.
                            IntentUtils.showIntent(mContext, PhotoEditActivity.class, new String[]{"action", "afterAction", "photoIds"}, new String[]{action, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, ids});
                        }
                    })
                    .show();

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_remove) void btnRemoveOnClick() {
        try {
            // Validated before the dialog, as in copy; photoRemove runs only from the positive
            // button.
            final String photoIds = getSelectedIds();

            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            photoRemove(photoIds);
                        }
                    })
                    .show();

        } catch (Exception e) {
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

    @OnClick(R.id.btn_share_wechat) void btnShareWechatOnClick() {
        try {
            // Scene 0; any validation message thrown by photoShare is shown through
            // DialogUtils.msg.
            photoShare(0);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_share_wechat_circle) void btnShareWechatCircleOnClick() {
        try {
            // Scene 1, with the same single-selection rule and message handling as the other share
            // button.
            photoShare(1);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }


}
