/*
 * Shows one photo gallery: a header with the creator's details, an all-photos tab and, for type 2
 * galleries, a members tab, plus a toolbar that slides up for acting on selected photos. Most
 * interaction arrives as EventBus MessageEvents routed through onMessageEvent, which opens dialogs
 * or other activities and, on their confirm messages, calls the private request methods. Each
 * request method posts form parameters through HttpRequest and shows a spinner that its first
 * Block dismisses. On a JSON reply it refreshes the screen, often through loadGalleryInfo, and
 * posts refresh messages. The model read from the intent is shared by both fragments and by the
 * requests; the choose-photo message enters selection mode and btnCancelOnClick leaves it.
 */
package com.drarevan.iaphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailAllFragment;
import com.drarevan.iaphoto.fragment.PhotoRelationshipCircleMemberFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoGalleryInfoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.drarevan.iaphoto.constant.Constant.*;

/**
 * Two modes share the screen. In browsing mode btnPhotoMore is shown and layoutTools sits 500 px
 * below its place; in selection mode btnCancel replaces it and the toolbar slides up. Tab buttons
 * and fragments are matched by index, so radioButtons.get(i) shows fragments.get(i) when that
 * entry exists.
 */
public class PhotoGalleryDetailActivity extends BaseActivity {

    /**
     * Binding follows the id list, so index 0 is the all-photos tab and index 1 the members tab;
     * fragmentActive and loadGalleryInfo both rely on that order.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_2})
    List<RadioButton> radioButtons;

    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;

    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;

    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;

    @BindView(R.id.txt_owner)
    TextView txtOwner;

    @BindView(R.id.txt_created_date)
    TextView txtCreatedDate;

    @BindView(R.id.layout_tab_member)
    RelativeLayout layoutTabMember;

    @BindView(R.id.layout_tabs)
    FrameLayout layoutTabs;

    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;

    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_set_tag)
    RadioButton btnSetTag;

    @BindView(R.id.btn_delete)
    RadioButton btnDelete;

    @BindView(R.id.btn_remove)
    RadioButton btnRemove;

    @BindView(R.id.btn_cut)
    RadioButton btnCut;

    /**
     * Gallery passed in through the "data" extra. Its gid is the phLibId of every gallery-level
     * request, and its type picks the layout: 2 adds the members tab and header, 1 gets a counted
     * title.
     */
    private MyPhotoGalleryModel model;
    /**
     * Holds one fragment for most galleries and two for type 2, in tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PhotoGalleryDetailAllFragment photoGalleryDetailAllFragment;
    private PhotoRelationshipCircleMemberFragment photoRelationshipCircleMemberFragment;
    /**
     * Kept so later calls animate the same toolbar. initView must create it before fragmentActive
     * runs, because fragmentActive calls btnCancelOnClick, which starts an animation on it.
     */
    private ViewPropertyAnimator layoutToolsAnimator;
    private PhotoUtils photoUtils;
    /**
     * Title with the photo count, built in initView and rebuilt by loadGalleryInfo for type 1;
     * btnCancelOnClick puts it back when selection mode ends.
     */
    private String countedNavTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // and onResume runs each time the activity returns to the front.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here, not in onPause, keeps this activity receiving events while
        // dialogs and pickers opened from it cover it, which is when their confirm messages
        // arrive.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
        // Intent: (data, serializable)
        //         -> MyPhotoGalleryModel
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            model = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }

        photoUtils = new PhotoUtils(mContext);

        // Both fragments get the same model reference, so they work on the gallery this activity
        // shows.
        photoGalleryDetailAllFragment = new PhotoGalleryDetailAllFragment();
        photoGalleryDetailAllFragment.model = model;
        fragments.add(photoGalleryDetailAllFragment);

        // Only type 2 galleries get the members fragment and the tab strip; for other types
        // fragments holds one entry and the second tab button has no page.
        if (model.type == 2) {
            photoRelationshipCircleMemberFragment = new PhotoRelationshipCircleMemberFragment();
            photoRelationshipCircleMemberFragment.model = model;
            fragments.add(photoRelationshipCircleMemberFragment);

            layoutTabs.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (model == null) {
            this.finish();
            return;
        }

        // Example: a gallery named "Trip" with photoCount 12 gives "Trip（12张）".
        countedNavTitle = String.format("%s（%d张）", model.name, model.photoCount);
        setNavTitle(countedNavTitle);
        layoutToolsAnimator = layoutTools.animate();
        // A zero-duration move pushes the toolbar 500 px down at once, so it starts hidden; the
        // choose-photo branch slides it back to 0.
        layoutToolsAnimator.translationY(500).setDuration(0).start();

        // For type 2 the header is filled from the intent model first and overwritten by
        // loadGalleryInfo when its reply arrives. The title is reset to the bare name, replacing
        // the counted title set above.
        if (model.type == 2) {
            layoutInfo.setVisibility(View.VISIBLE);
            layoutTabMember.setVisibility(View.VISIBLE);

            txtUserNickname.setText(model.creator);
            txtCreatedDate.setText(model.createTime);
            Glide.with(mContext)
                    .load(model.creatorAvatar)
                    .error(R.mipmap.img_placeholder_avatar)
                    .placeholder(R.mipmap.img_placeholder_avatar)
                    .into(imgUserAvatar);

            if (model.isOwner) {
                txtOwner.setVisibility(View.VISIBLE);
            }

            setNavTitle(model.name);
        }


        for (int i = 0; i < radioButtons.size(); ++i) {
            // finalI copies the loop index because the anonymous listener may capture only an
            // effectively final local.
            int finalI = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(finalI);
                }
            });
        }

        // Runs before loadGalleryInfo, so the first page appears without waiting on the network;
        // currentTab starts at 0.
        fragmentActive(currentTab);
        loadGalleryInfo();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a camera result, photoUtils already holds the object stored by the photograph
        // branch, so uploadPhotograph needs no arguments here.
        if (requestCode == REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA
                && resultCode == Activity.RESULT_OK) {
            // 拍照上传
            photoUtils.uploadPhotograph();
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO
                && resultCode == RESULT_CODE_CHOOSE_PHOTO) {
            // 相册上传
            Bundle extras = data.getExtras();
            // The picker answers with its own result code, not RESULT_OK, and puts the chosen
            // paths in the "photos" string list. A missing bundle or list ends with no upload.
            if (extras != null) {
                if (extras.getStringArrayList("photos") != null) {
                    photoUtils.uploadPhotographMulti(extras.getStringArrayList("photos"));
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read. An empty array, as after a dismissed prompt, or a
        // denial returns without retrying.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // The photo request is run again once the permission prompt returns granted, keyed by the
        // code it was asked with.
        if (requestCode == REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            photoUtils.takePhotograph(REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        } else if (requestCode == REQUEST_CODE_CAMERA_FOR_FACE_DETECT) {
            photoUtils.takePhotograph(REQUEST_CODE_CAMERA_FOR_FACE_DETECT);
        }
    }

    /**
     * 创建分组
     * @param extras JSONObject
     *               -> String value
     */
    private void galleryGroupCreate(JSONObject extras) {

        // The prompt's text arrives under "value", and without it nothing is sent and no spinner
        // is shown. Example: {"value":"Family"} posts phLibId=model.gid and grpName="Family".
        if (extras.getString("value") == null)
            return;

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        params.put("grpName", extras.getString("value"));

        // The first Block only dismisses the spinner. The second handles the JSON reply: it shows
        // the server's msg, reloads counts and asks group lists to refresh.
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_ADD, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                DialogUtils.doneMsg(mContext, object.getString("msg"));

                loadGalleryInfo();
                EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));

            }
        }, null, null);
    }

    /**
     * Renames a group: targetId from the edit prompt becomes phGrpId and value becomes the new
     * name, and getLongValue yields 0 when targetId is absent. Unlike create and remove, success
     * does not call loadGalleryInfo; only the group-list refresh message is posted.
     */
    private void galleryGroupUpdate(JSONObject extras) {

        if (extras.getString("value") == null)
            return;

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpId", extras.getLongValue("targetId"));
        params.put("grpName", extras.getString("value"));

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_UPDATE, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                DialogUtils.doneMsg(mContext, object.getString("msg"));

                EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));

            }
        }, null, null);
    }

    /**
     * Deletes the group whose id is under targetId. The presence test uses getString, which
     * returns null only for a missing key, and the id is then read as a long for phGrpId. On
     * success counts are reloaded and group lists are told to refresh.
     */
    private void galleryGroupRemove(JSONObject extras) {

        if (extras.getString("targetId") == null)
            return;

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpId", extras.getLongValue("targetId"));

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_REMOVE, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                DialogUtils.doneMsg(mContext, object.getString("msg"));

                loadGalleryInfo();

                EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));

            }
        }, null, null);
    }

    /**
     * uploadBatchId is always sent, while targetPhLibIds and targetPhGrpIds are added only when
     * gid and targetId are positive. Example: {gid:5, uploadBatchId:77} sends uploadBatchId=77 and
     * targetPhLibIds=5 with no group id, since a missing targetId reads as 0. If gid or
     * uploadBatchId is absent, nothing happens.
     */
    private void galleryGroupUploadImage(final JSONObject data) {

        if (data.getString("gid") != null
                && data.getString("uploadBatchId") != null) {

            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();

            HashMap<String, Object> params = new HashMap<>();
            params.put("uploadBatchId", data.getLongValue("uploadBatchId"));

            if (data.getLongValue("gid") > 0) {
                params.put("targetPhLibIds", data.getLongValue("gid"));
            }

            if (data.getLongValue("targetId") > 0) {
                params.put("targetPhGrpIds", data.getLongValue("targetId"));
            }

            HttpRequest.request(mContext, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block(){
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block(){
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    DialogUtils.doneMsg(mContext, object.getString("msg"));

                    // Besides this reload, the MSG_EVENT_LIST_REFRESH posted next comes back to
                    // this activity's own onMessageEvent, which flags the all-photos fragment and
                    // calls loadGalleryInfo again.
                    loadGalleryInfo();

                    // 通知更新相片列表
                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));
                    // 通知更新分组列表
                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));

                }
            }, null, null);

        }

    }


    /**
     * Single entry point for every message this screen reacts to. It runs on the main thread, so
     * branches may touch views directly. Several messages come in pairs: a request message opens a
     * dialog or activity, and a matching confirm or after-action message brings the user's input
     * back here. Branches that open windows wrap the work in Handler.post, so it runs on a later
     * pass of the main looper instead of inside event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {

        final String message = messageEvent.getMessage();
        // Every message is logged before dispatch; names that match no branch are ignored.
        Logger.d(message);

        if (StringUtils.equals(message, MSG_EVENT_CREATE_NEW_GROUP)) {
            // 接收按钮(创建分组)执行响应消息

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The action stored in the bean is the message name matched by the
                    // create-confirm branch below, whose event object must carry the typed text
                    // under "value".
                    PromptDialogBean bean = new PromptDialogBean("添加分组", "输入分组名称");
                    bean.setAction(MSG_EVENT_CREATE_NEW_GROUP_CONFIRM);

                    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT)) {
            // 接收按钮(编辑分组)响应消息

            // PromptDialogActivity 响应方法
            new Handler().post(new Runnable() {
                @Override
                public void run() {


                    PromptDialogBean bean = new PromptDialogBean("编辑分组", "输入分组名称");
                    // The event object must supply the current name, used as the prompt's starting
                    // text, and targetId, which the edit-confirm branch passes on as phGrpId.
                    bean.setValue(messageEvent.getObject().getString("name"));
                    bean.setTargetId(messageEvent.getObject().getLongValue("targetId"));
                    bean.setAction(MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM);

                    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_CREATE_NEW_GROUP_CONFIRM)) {
            // PromptDialogActivity: 接收按钮(创建分组)响应消息

            galleryGroupCreate(messageEvent.getObject());

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM)) {
            // PromptDialogActivity: 接收按钮(编辑分组)响应消息

            galleryGroupUpdate(messageEvent.getObject());

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM)) {
            // 确认移除分组
            // JSONObject:
            //    -> long   targetId  分组ID

            galleryGroupRemove(messageEvent.getObject());

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE)) {
            // 移除分组


            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Removal takes two steps: this dialog, then a REMOVE_CONFIRM message
                    // re-posted with the same object. That message comes back into this method and
                    // reaches galleryGroupRemove.
                    new MaterialDialog.Builder(mContext)
                            .content("是否确认移除该分组？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    MessageEvent messageEventPost = new MessageEvent(MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM);
                                    messageEventPost.setObject(messageEvent.getObject());
                                    EventBus.getDefault().post(messageEventPost);
                                }
                            }).show();
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD)) {

            // 点击分组（上传照片）响应消息
            // JSONObject:
            //    -> long targetId  分组ID


            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The sheet offers camera or gallery. Each action name is a message handled
                    // further down this method, where the sheet's object is handed to photoUtils.
                    ActionSheetModel model = new ActionSheetModel();
                    model.addAction("拍照", MSG_EVENT_PHOTOGRAPH);
                    model.addAction("从本地相册中选择", MSG_EVENT_CHOOSE_PHOTO);

                    JSONObject object = messageEvent.getObject();
                    // put changes the event's own object. It adds afterAction, the message name
                    // that the group-upload branch below matches.
                    object.put("afterAction", MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP);
                    model.setObject(object);

                    IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", model);
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTOGRAPH)) {
            // ActionSheetDialogActivity: 接收按钮(拍照)响应消息

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // setHandler must run before the camera starts, because onActivityResult later
                    // calls uploadPhotograph with no arguments and relies on the stored object. If
                    // a permission prompt intervenes, onRequestPermissionsResult retakes the photo
                    // with the same request code.
                    photoUtils.setHandler(messageEvent.getObject());
                    photoUtils.takePhotograph(REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });


        } else if (StringUtils.equals(message, MSG_EVENT_CHOOSE_PHOTO)) {
            // ActionSheetDialogActivity 接收按钮(从相册中选择)执行响应消息


            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Same order as for the camera: the object is stored before the picker opens,
                    // and onActivityResult uploads the returned paths against it.
                    photoUtils.setHandler(messageEvent.getObject());

                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class, REQUEST_CODE_CHOOSE_PHOTO);
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP)) {

            // PhotoUtils 消息发送方法
            // 上传照片到分组

            galleryGroupUploadImage(messageEvent.getObject());

        } else if (StringUtils.equals(message, MSG_EVENT_LIST_REFRESH_AFTER_REMOVE)) {

            // Counts are reloaded and the photo list is told to refresh. That post also comes back
            // to the list-refresh branch of this method.
            loadGalleryInfo();

            // 通知更新相片列表
            EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {

            // 接收按钮(选择照片)执行响应消息

            if (photoGalleryDetailAllFragment.isVisible()) {
                // setSelect is called only when the all-photos fragment is attached; the title,
                // buttons and toolbar change either way.
                photoGalleryDetailAllFragment.setSelect(true);
            }

            // The title starts at zero selected; the update-title branch below replaces it as the
            // selection changes.
            setNavTitle("已选择0张照片");

            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);

            // The toolbar is made visible before the slide, so the 500 ms move from 500 px to 0
            // can be seen.
            layoutTools.setVisibility(View.VISIBLE);

            layoutToolsAnimator.translationY(0).setDuration(500).start();

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {

            // Example: {size:3, canNotBeRemovedSize:1} sets the title to 已选择3张照片 and disables the
            // four action buttons. A missing canNotBeRemovedSize reads as 0 and keeps them
            // enabled.
            setNavTitle(String.format("已选择%d张照片", messageEvent.getObject().getIntValue("size")));

            if (messageEvent.getObject().getIntValue("canNotBeRemovedSize") > 0) {
                removeAble(false);
            } else {
                removeAble(true);
            }

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {

            // PhotoEditActivity: 复制或剪切完成

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // A finished copy or move ends selection mode and reloads counts, posted so
                    // both run after event delivery.
                    btnCancelOnClick();
                    loadGalleryInfo();
                }
            });

        } else if (StringUtils.equals(message, MSG_EVENT_LIST_REFRESH)) {

            // The flag tells the all-photos fragment to reload its data, while loadGalleryInfo
            // updates the counts shown here.
            photoGalleryDetailAllFragment.dataNeedToBeRefreshed = true;

            loadGalleryInfo();

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GROUP_LIST_REFRESH)) {

            // do nothing

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_GROUP_MAKE_E_ALBUM)) {
            // 制作电子相册

            new Handler().post(new Runnable() {
                // The whole received event, object included, is passed on as the "data" extra.
                @Override
                public void run() {
                    // AlbumTplChooseActivity: (data, serializable)
                    //                         -> MessageEvent
                    IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class, "data", messageEvent);
                }
            });



        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_MEMBER_UPDATE)) {
            // 成员更新响应消息

            loadGalleryInfo();

        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT)) {
            // 按钮（退出照片库）响应消息

            new MaterialDialog.Builder(mContext)
                    .title("退出照片库")
                    .content("确定要退出该照片库么？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only the positive button leaves the gallery. Here the negative
                            // button gets the highlight colour, unlike in the group-removal
                            // dialog.
                            quitPhotoGallery();
                        }
                    }).show();



        } else if (StringUtils.equals(message, MSG_EVENT_FACE_DETECT)) {
            // 按钮（人脸搜索）点击响应消息
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // This showIntent form pairs an array of keys with an array of string values,
                    // so the gallery id is converted with String.valueOf.
                    IntentUtils.showIntent(mContext, FaceDetectActivity.class, new String[] {"selectedId"}, new String[] {String.valueOf(model.gid)});
                }
            });


        } else if (StringUtils.equals(message, MSG_EVENT_PHOTO_GALLERY_REMOVE)) {
            // ActionSheetDialogActivity: 删除照片库

            new MaterialDialog.Builder(mContext)
                    .title("删除照片库")
                    .content("确定要删除此照片库么？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Deletion starts only from the dialog's positive button, and
                            // btnPhotoMoreOnClick offers this action only to owners.
                            photoGalleryRemove();
                        }
                    }).show();


        }

    }

    private int                     currentTab = 0;                 // 当前 TAB 页码
    /**
     * Reassigned on each tab switch; nothing in them is reused between switches.
     */
    private FragmentManager         fm;
    private FragmentTransaction     transaction;

    /**
     * 点击按钮时 切换到对应页码
     * @param index 要切换的页码
     */
    private void fragmentActive(int index) {

        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            rb.setChecked(false);
            rb.setTypeface(Typeface.DEFAULT);
            if (i == index) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = index;
                Logger.d("Clicked tab " + rb.getText());
            }
        }

        if (index < fragments.size() && fragments.get(index) != null) {
            btnCancelOnClick();

            fm = getSupportFragmentManager();
            transaction = fm.beginTransaction();
            // replace takes the previous fragment out of layout_fragment, so only one page is
            // attached; the isVisible checks elsewhere rely on this to tell which tab is showing.
            transaction.replace(R.id.layout_fragment, fragments.get(index));
            transaction.commit();
        }

    }

    /**
     * Fetches current info for model.gid with no spinner and refreshes the tab labels and header.
     * Example: photoCount 40 and userCount 6 give 所有照片(40) and, for type 2, 成员(6). For type 1 it
     * also rebuilds countedNavTitle, which btnCancelOnClick uses later. Any exception while
     * reading the reply is logged, and the earlier text stays in place.
     */
    private void loadGalleryInfo() {
        // 获取照片库信息

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {

                    PhotoGalleryInfoModel gallery = new PhotoGalleryInfoModel(object.getJSONObject("data"));

                    radioButtons.get(0)
                            .setText(String.format("所有照片(%d)", gallery.photoCount));

                    if (model.type == 2) {
                        radioButtons.get(1)
                                .setText(String.format("成员(%d)", gallery.userCount));
                    }

                    if (model.type == 1) {
                        countedNavTitle = String.format("%s（%d张）", model.name, gallery.photoCount);
                        setNavTitle(countedNavTitle);
                    }

                    txtUserNickname.setText(gallery.ownerName);
                    txtCreatedDate.setText(gallery.createDate);

                    // Set both ways so that a reload can hide a label an earlier load showed.
                    if (gallery.isOwner) {
                        txtOwner.setVisibility(View.VISIBLE);
                    } else {
                        txtOwner.setVisibility(View.GONE);
                    }

                    Glide.with(mContext)
                            .load(gallery.ownerHeadimg)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(imgUserAvatar);

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    // 获取所选照片 ids
    private String getSelectedIds() throws Exception {

        StringBuilder ids = new StringBuilder();

        if (photoGalleryDetailAllFragment.isVisible()) {
            if (photoGalleryDetailAllFragment.getSelectedIds().size() > 0) {
                for (Object item : photoGalleryDetailAllFragment.getSelectedIds()) {
                    if (ids.length() == 0) {
                        ids.append(item.toString());
                    } else {
                        ids.append(",").append(item.toString());
                    }
                }
            }
        }

        if (ids.length() == 0) {
            throw new Exception("请至少选择一张照片");
        }

        return ids.toString();
    }

    /**
     * Sends the comma list as grpPhotoIds to the remove endpoint. On success it ends selection
     * mode, reloads counts and posts list and group refreshes.
     */
    private void photoRemove(String ids) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", ids);

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    // Any exception in these steps is caught and logged.
                    DialogUtils.doneMsg(mContext, object.getString("msg"));

                    btnCancelOnClick();

                    loadGalleryInfo();
                    // 刷新相片列表
                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));

                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Same request shape as photoRemove, but a different endpoint. The dialog in btnDeleteOnClick
     * warns that related photos in every album are deleted as well.
     */
    private void photoDelete(String ids) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", ids);

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_DELETE, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    DialogUtils.doneMsg(mContext, object.getString("msg"));

                    btnCancelOnClick();

                    loadGalleryInfo();

                    // 刷新相片列表
                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));

                    EventBus.getDefault().post(new MessageEvent(MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Takes the current user out of the gallery. On success the gallery list is told to refresh,
     * and finish is posted so it runs after the callback returns.
     */
    private void quitPhotoGallery() {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);

        HttpRequest.request(mContext, "post", ApiConstant.QUIT_USER_PHOTO_GALLERY, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.doneMsg(mContext, object.getString("msg"));

                // 刷新照片库列表
                EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    /**
     * Deletes the whole gallery. finish and the list refresh are posted together, so they run
     * after the callback returns.
     */
    private void photoGalleryRemove() {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_REMOVE, true, params, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.doneMsg(mContext, object.getString("msg"));

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();

                        // 刷新照片库列表
                        EventBus.getDefault().post(new MessageEvent(MSG_EVENT_LIST_REFRESH));
                    }
                });
            }
        }, null, null);
    }

    /**
     * Sets the four selection actions either to enabled at full opacity or to disabled at 0.3
     * opacity. The copy button is not among them, so it stays usable even when some selected
     * photos cannot be removed.
     */
    private void removeAble(boolean isRemoveAble) {
        if (isRemoveAble) {
            btnCut.setEnabled(true);
            btnCut.setAlpha(1f);
            btnRemove.setAlpha(1f);
            btnRemove.setEnabled(true);
            btnDelete.setAlpha(1f);
            btnDelete.setEnabled(true);
            btnSetTag.setAlpha(1f);
            btnSetTag.setEnabled(true);
        } else {
            btnCut.setEnabled(false);
            btnCut.setAlpha(0.3f);
            btnRemove.setAlpha(0.3f);
            btnRemove.setEnabled(false);
            btnDelete.setAlpha(0.3f);
            btnDelete.setEnabled(false);
            btnSetTag.setAlpha(0.3f);
            btnSetTag.setEnabled(false);
        }
    }

    /**
     * Builds the "more" sheet, whose object carries gid and a share block taken from the model.
     * With the member tab showing it offers face search and quit. Otherwise it offers choose
     * photos, delete for owners only, and face search. Example: an owner on the all-photos tab
     * sees three actions.
     */
    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick() {

        ActionSheetModel actionSheetModel = new ActionSheetModel();

        JSONObject object = new JSONObject();
        object.put("gid", model.gid);

        // 分享
        JSONObject shareObject = new JSONObject();
        shareObject.put("title", model.shareTitle);
        shareObject.put("desc", model.shareDesc);
        shareObject.put("url", model.shareLink);
        shareObject.put("image", model.shareImage);
        object.put("share", shareObject);

        actionSheetModel.setObject(object);

        // The null check is needed because only type 2 galleries create the member fragment.
        if (photoRelationshipCircleMemberFragment != null
                && photoRelationshipCircleMemberFragment.isVisible()) {
            actionSheetModel.addAction("人脸搜索", MSG_EVENT_FACE_DETECT);
            actionSheetModel.addAction("退出该照片库", MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT);
        } else {
            actionSheetModel.addAction("选择照片", MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
            if (model.isOwner) {
                actionSheetModel.addAction("删除照片库", MSG_EVENT_PHOTO_GALLERY_REMOVE);
            }
            actionSheetModel.addAction("人脸搜索", MSG_EVENT_FACE_DETECT);

        }

        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);

    }

    @OnClick(R.id.btn_qrcode)
    void btnQrcodeOnClick() {
        // The whole model is passed as "data".
        IntentUtils.showIntent(mContext, PhotoGalleryQrcodeActivity.class, "data", model);
    }

    /**
     * Ends selection mode: turns off selection in the all-photos fragment if it is showing,
     * restores the title and re-enables the actions. It then swaps cancel back for the more button
     * and slides the toolbar 500 px down over 500 ms. The toolbar stays VISIBLE and is only moved
     * out of place.
     */
    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        if (photoGalleryDetailAllFragment.isVisible()) {
            photoGalleryDetailAllFragment.setSelect(false);
        }
        // Mirrors initView: type 2 shows the plain name, and other types show the latest known
        // count.
        if (model.type == 2) {
            setNavTitle(model.name);
        } else {
            setNavTitle(countedNavTitle);
        }

        removeAble(true);

        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);

        layoutToolsAnimator.translationY(500).setDuration(500).start();
        
    }

    @OnClick(R.id.btn_copy)
    void btnCopyOnClick() {
        // 复制

        try {
            // Ids are read before the dialog, so an empty selection shows the message and no
            // dialog opens.
            final String ids = getSelectedIds();

            new MaterialDialog.Builder(mContext)
                    .content("添加所选照片到照片库")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .checkBoxPromptRes(R.string.dialog_remove_photos, true, null)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String action = dialog.isPromptCheckBoxChecked() ? "MOVE" : "COPY";
                            IntentUtils.showIntent(mContext, PhotoEditActivity.class,
                                    new String[] {"action", "afterAction", "photoIds"},
                                    new String[] {action, MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, ids});
                        }
                    }).show();

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }


    @OnClick(R.id.btn_cut)
    void btnCutOnClick() {
        // 剪切

        try {
            // There is no confirmation here: the move starts at once. getSelectedIds runs while
            // the array is built, so its exception skips showIntent.
            IntentUtils.showIntent(mContext, PhotoEditActivity.class, new String[] {"action", "afterAction", "photoIds"}, new String[] {"MOVE", MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        // 移除

        try {
            // The ids read here, before the dialog opens, are the ones photoRemove sends on
            // confirm.
            final String ids = getSelectedIds();
            new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            photoRemove(ids);
                        }
                    }).show();

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    @OnClick(R.id.btn_delete)
    void btnDeleteOnClick() {
        try {
            // Works like btnRemoveOnClick but calls photoDelete, after a warning that related
            // photos in all albums are deleted too.
            final String ids = getSelectedIds();
            new MaterialDialog.Builder(mContext)
                    .content("删除所选照片后，所有相册中与所选照片相关的照片均会被删除！是否删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            photoDelete(ids);
                        }
                    }).show();


        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    @OnClick(R.id.btn_set_tag)
    void btnSetTagOnClick() {
        try {
            // The tag dialog gets only the comma-joined ids; an empty selection shows the message
            // instead.
            IntentUtils.showIntent(mContext, PhotoTagSetDialogActivity.class, new String[] {"photoIds"}, new String[]{getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

}
