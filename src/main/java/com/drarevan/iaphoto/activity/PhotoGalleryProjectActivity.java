/*
 * Hosts one photo library (a MyPhotoGalleryModel taken from the intent) as four tabs: the
 * library's main page, all photos, groups and relationship-circle members, each a fragment that
 * shares the same model. Tab radio buttons call fragmentActive, which restyles the tabs, leaves
 * selection mode and swaps the chosen fragment into the container. Most other work arrives as
 * EventBus MessageEvents from fragments, dialog activities and this class itself. onMessageEvent
 * routes each message to a prompt, a confirmation dialog, a photo picker or a server request.
 * After a request succeeds, loadGalleryInfo refreshes the tab counts and refresh events mark the
 * list fragments stale.
 */
package com.drarevan.iaphoto.activity;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailAllFragment;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailGroupFragment;
import com.drarevan.iaphoto.fragment.PhotoGalleryProjectFragment;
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

/**
 * Selection mode starts from the action sheet's choose-photo action: the tools bar slides up, the
 * nav title shows the selection count, and copy, cut, remove, delete and tag act on the IDs from
 * getSelectedIds. btnCancelOnClick ends it.
 */
public class PhotoGalleryProjectActivity extends BaseActivity {

    @BindView(R.id.layout_fragment)
    FrameLayout layoutFragment;
    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;
    /**
     * Order matters: index 0 to 3 here matches the order fragments are added in initData, and
     * loadGalleryInfo writes counts into indexes 1, 2 and 3.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3})
    List<RadioButton> radioButtons;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;
    @BindView(R.id.txt_owner)
    TextView txtOwner;
    @BindView(R.id.txt_created_date)
    TextView txtCreatedDate;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Bottom bar for selection mode; it is kept off-screen by a 500 px downward translation rather
     * than by visibility alone.
     */
    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;
    @BindView(R.id.btn_cut)
    RadioButton btnCut;
    @BindView(R.id.btn_remove)
    RadioButton btnRemove;
    @BindView(R.id.btn_delete)
    RadioButton btnDelete;
    @BindView(R.id.btn_set_tag)
    RadioButton btnSetTag;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Library being shown, read from the "data" extra; every request sends its gid as phLibId, and
     * each fragment gets this same reference.
     */
    private MyPhotoGalleryModel model;
    private FragmentManager fm;
    /**
     * Holds the most recent transaction only; fragmentActive creates and commits a new one for
     * each tab switch.
     */
    private FragmentTransaction transaction;
    /**
     * Built once in initData and reused on every switch, so each fragment instance and its fields
     * (such as dataNeedToBeRefreshed) outlive being swapped out.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PhotoGalleryProjectFragment photoGalleryProjectFragment;                    //照片库项目主界面
    private PhotoGalleryDetailAllFragment photoGalleryDetailAllFragment;                //所有照片
    private PhotoGalleryDetailGroupFragment photoGalleryDetailGroupFragment;            //分组列表
    private PhotoRelationshipCircleMemberFragment photoRelationshipCircleMemberFragment;    //关系圈
    /**
     * Starts at 1, so the screen first opens on the all-photos tab, not the main page at index 0.
     */
    private int currentTab = 1;
    /**
     * Stays with the activity because a camera or picker flow started through it ends in
     * onActivityResult, which hands the result back to the same instance.
     */
    private PhotoUtils photoUtils;
    /**
     * Obtained once and reused, so each later translationY call replaces the bar's running
     * animation instead of stacking another animator.
     */
    private ViewPropertyAnimator layoutToolsAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_project;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume but unregistering only in onDestroy keeps events flowing while
        // dialog activities launched from here sit on top. The isRegistered check matters because
        // EventBus rejects registering the same subscriber twice, and onResume runs on every
        // return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // The instanceof test leaves model null for a missing or wrong-typed extra instead of
        // throwing a ClassCastException; initView then closes the screen.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            model = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }
        //照片工具
        photoUtils = new PhotoUtils(mContext);

        /** 照片库项目主界面 */
        photoGalleryProjectFragment = new PhotoGalleryProjectFragment();
        // Each fragment gets the model before it is added, so its list requests can use the
        // library ID as soon as it is first shown.
        photoGalleryProjectFragment.model = model;
        fragments.add(photoGalleryProjectFragment);
        /** 所有照片列表 */
        photoGalleryDetailAllFragment = new PhotoGalleryDetailAllFragment();
        photoGalleryDetailAllFragment.model = model;
        fragments.add(photoGalleryDetailAllFragment);
        /** 分组列表 */
        photoGalleryDetailGroupFragment = new PhotoGalleryDetailGroupFragment();
        photoGalleryDetailGroupFragment.model = model;
        fragments.add(photoGalleryDetailGroupFragment);
        /** 关系圈 */
        photoRelationshipCircleMemberFragment = new PhotoRelationshipCircleMemberFragment();
        photoRelationshipCircleMemberFragment.model = model;
        fragments.add(photoRelationshipCircleMemberFragment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a model every later line (title, avatar, gid in requests) would throw, so the
        // activity finishes before touching any view or the network.
        if (model == null) {
            finish();
            return;
        }
        setNavTitle(model.name);
        layoutToolsAnimator = layoutTools.animate();
        // Duration 0 moves the tools bar off-screen at once, so it never flashes in view before
        // selection mode is entered.
        layoutToolsAnimator.translationY(500).setDuration(0).start();
        txtUserNickname.setText(model.creator);
        txtCreatedDate.setText(model.createTime);

        Glide.with(mContext)
                .load(model.creatorAvatar)
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);

        // Only shows the owner badge here; loadGalleryInfo later sets it visible or gone from the
        // server's isOwner.
        if (model.isOwner) {
            txtOwner.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < radioButtons.size(); i++) {
            // A final copy of i is needed for the anonymous listener, which must keep its own tab
            // index, not the loop variable.
            final int tabIndex = i;
            RadioButton radioButton = radioButtons.get(tabIndex);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }
        btnPhotoMore.setVisibility(View.VISIBLE);
        // Activates the default tab before the server counts arrive; loadGalleryInfo then
        // overwrites the tab labels and the creator details filled above.
        fragmentActive(currentTab);
        loadGalleryInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are acted on only when the user confirmed (RESULT_OK). The photo-picker
        // result uses the app's own RESULT_CODE_CHOOSE_PHOTO instead, and carries the chosen paths
        // as a "photos" string list.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK) {
            photoUtils.uploadPhotograph();
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO) {
            if (resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getStringArrayList("photos") != null) {
                        // photoUtils still holds the handler object set when
                        // MSG_EVENT_CHOOSE_PHOTO was handled, which tells it which library or
                        // group the batch belongs to.
                        photoUtils.uploadPhotographMulti(bundle.getStringArrayList("photos"));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once every requested permission is granted, calls takePhotograph again for whichever
        // request code asked for the permission. Other request codes are ignored.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        } else if (requestCode == Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT);
        }
    }

    /**
     * 创建一个新分组
     *
     * @param object
     */
    private void galleryGroupCreate(JSONObject object) {
        // event object comes from the prompt dialog: "value" is the typed group name; a null value
        // means nothing to send, so no spinner or request is started.
        if (object.getString("value") == null) return;
        // Cancellable spinner; the first Block passed to HttpRequest dismisses it, while the
        // second runs with the parsed JSON response.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        params.put("grpName", object.getString("value"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_ADD, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));
                // Group creation changes the group count on tab 2, so counts are reloaded and the
                // group list fragment is marked stale through the refresh event.
                loadGalleryInfo();
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * 修改分组名称
     *
     * @param object
     */
    private void galleryGroupUpdate(JSONObject object) {
        if (object.getString("value") == null) return;
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        // targetId is the group ID copied into the prompt bean when
        // MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT was handled; getLongValue gives 0 when the key is
        // missing.
        params.put("phGrpId", object.getLongValue("targetId"));
        params.put("grpName", object.getString("value"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_UPDATE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));
                // A rename does not change any count, so unlike create and remove it skips
                // loadGalleryInfo and only marks the group list stale.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * 删除分组
     *
     * @param object
     */
    private void galleryGroupRemove(JSONObject object) {
        // The null check runs on the string form, but the request sends the numeric form of the
        // same targetId key.
        if (object.getString("targetId") == null) {
            return;
        }
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpId", object.getLongValue("targetId"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_REMOVE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));
                loadGalleryInfo();
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * 上传照片之后的接口
     *
     * @param object
     */
    private void galleryGroupUploadImage(JSONObject object) {
        // Both the library gid and uploadBatchId must be present; the batch ID identifies the
        // photos just uploaded through photoUtils.
        if (object.getString("gid") == null) return;
        if (object.getString("uploadBatchId") == null) return;
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadBatchId", object.getLongValue("uploadBatchId"));
        // Each target is sent only when positive, and fastjson's getLongValue returns 0 for an
        // absent key. Example: gid 5 and no targetId sends uploadBatchId plus targetPhLibIds 5
        // only; adding targetId 9 also sends targetPhGrpIds 9.
        if (object.getLongValue("gid") > 0) {
            params.put("targetPhLibIds", object.getLongValue("gid"));
        }
        if (object.getLongValue("targetId") > 0) {
            params.put("targetPhGrpIds", object.getLongValue("targetId"));
        }
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));
                loadGalleryInfo();
                // New photos change both the all-photos list and group contents, so both refresh
                // events are posted. This activity is subscribed too and marks its own fragments
                // stale.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * 切换主 fragment
     *
     * @param position
     */
    private void fragmentActive(int position) {
        // Every button is first cleared and set to normal weight, then only the one at position is
        // checked and bolded, so exactly one tab looks active for positions 0 to 3.
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setChecked(false);
            radioButton.setTypeface(Typeface.DEFAULT);
            if (i == position) {
                radioButton.setChecked(true);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                // currentTab is updated during the loop, before the range check below, so it
                // follows the highlighted button even if no fragment is swapped in.
                currentTab = position;
                Logger.d("Clicked tab " + radioButton.getText());
            }
        }
        // Out-of-range positions stop after restyling, without leaving selection mode or touching
        // the fragment container.
        if (position >= fragments.size() || fragments.get(position) == null) return;

        //点击按钮自动退出编辑模式
        btnCancelOnClick();

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // replace removes whatever fragment the container holds, so only one of the four is
        // attached at a time; isVisible() checks elsewhere rely on this to tell which tab is
        // showing.
        transaction.replace(R.id.layout_fragment, fragments.get(position));
        transaction.commit();
    }

    /**
     * 获取照片库的一些统计参数
     */
    private void loadGalleryInfo() {
        // No spinner is passed (first Block null), so this runs silently; it is called after most
        // successful edits to keep the tab counts current.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    // Any parse or view error is caught and logged, leaving the earlier labels and
                    // owner details unchanged. Example: photoCount 42, groupCount 3 and userCount
                    // 7 give "所有照片\n42", "分组\n3" and "成员\n7" on tabs 1 to 3; tab 0 keeps its text.
                    PhotoGalleryInfoModel infoModel = new PhotoGalleryInfoModel(result.getJSONObject("data"));
                    radioButtons.get(1).setText(String.format("所有照片\n%d", infoModel.photoCount));
                    radioButtons.get(2).setText(String.format("分组\n%d", infoModel.groupCount));
                    radioButtons.get(3).setText(String.format("成员\n%d", infoModel.userCount));
                    txtUserNickname.setText(infoModel.ownerName);
                    txtCreatedDate.setText(infoModel.createDate);
                    if (infoModel.isOwner) {
                        txtOwner.setVisibility(View.VISIBLE);
                    } else {
                        txtOwner.setVisibility(View.GONE);
                    }

                    Glide.with(mContext)
                            .load(infoModel.ownerHeadimg)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(imgUserAvatar);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 从各处获取被选中的照片ID列表
     *
     * @return
     * @throws Exception
     */
    private String getSelectedIds() throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        // Only the visible list fragment is read; the all-photos tab is checked first. With both
        // hidden (main or member tab), the builder stays empty.
        if (photoGalleryDetailAllFragment.isVisible() && photoGalleryDetailAllFragment.getSelectedIds().size() > 0) {
            for (Object object : photoGalleryDetailAllFragment.getSelectedIds()) {
                // A comma goes before every ID except the first. Example: selected IDs 12, 7 and
                // 30 give "12,7,30".
                if (stringBuilder.length() == 0) {
                    stringBuilder.append(object.toString());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(object.toString());
                }
            }
        } else if (photoGalleryDetailGroupFragment.isVisible() && photoGalleryDetailGroupFragment.getSelectedIds().size() > 0) {
            for (Object object : photoGalleryDetailGroupFragment.getSelectedIds()) {
                if (stringBuilder.length() == 0) {
                    stringBuilder.append(object.toString());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(object.toString());
                }
            }
        }
        // Callers catch this exception and show its message through DialogUtils.msg, so an empty
        // selection becomes a prompt to choose at least one photo, not a request.
        if (stringBuilder.length() == 0) {
            throw new Exception("请至少选择一张照片");
        }
        return stringBuilder.toString();
    }

    /**
     * 移除照片
     *
     * @param photoIds
     */
    private void photoRemove(final String photoIds) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        // photoIds is the comma-joined string from getSelectedIds, sent as one grpPhotoIds
        // parameter.
        params.put("grpPhotoIds", photoIds);
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    DialogUtils.doneMsg(mContext, result.getString("msg"));
                    // Leaves selection mode before reloading, since the selected photos are gone;
                    // errors in this chain are logged, not shown.
                    btnCancelOnClick();
                    loadGalleryInfo();
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 删除照片
     *
     * @param photoIds
     */
    private void photoDelete(String photoIds) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoIds);
        // Same parameters as photoRemove but a different endpoint; the confirmation text in
        // btnDeleteOnClick warns that related photos in all albums are deleted too.
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_DELETE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    DialogUtils.doneMsg(mContext, result.getString("msg"));
                    btnCancelOnClick();
                    loadGalleryInfo();
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 退出照片库
     */
    private void quitPhotoGallery() {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        HttpRequest.request(mContext, "post", ApiConstant.QUIT_USER_PHOTO_GALLERY, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));
                // Posts a list refresh before closing so other subscribers can update their copy
                // of the user's libraries.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                // finish() is posted to the main looper, so it runs after this callback returns
                // and the done message has been shown.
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
     * 设置某些按钮是否可操作
     *
     * @param isRemoveAble
     */
    private void removeAble(boolean isRemoveAble) {
        // Disabled buttons are also dimmed to 0.3 alpha so the state is visible. The copy button
        // is not handled here, so it stays usable when the others are disabled.
        if (isRemoveAble) {
            btnCut.setEnabled(true);
            btnCut.setAlpha(1.0f);
            btnRemove.setAlpha(1.0f);
            btnRemove.setEnabled(true);
            btnDelete.setAlpha(1.0f);
            btnDelete.setEnabled(true);
            btnSetTag.setAlpha(1.0f);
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

    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick() {
        final ActionSheetModel action = new ActionSheetModel();
        // The action sheet gets the library gid and share details. Each action's event name comes
        // back through EventBus to onMessageEvent.
        JSONObject object = new JSONObject();
        object.put("gid", model.gid);
        JSONObject share = new JSONObject();
        share.put("title", model.shareTitle);
        share.put("desc", model.shareDesc);
        share.put("url", model.shareLink);
        share.put("image", model.shareImage);
        object.put("share", share);
        action.setObject(object);

        // Offers choose-photo only on the all-photos and group tabs, the two fragments with a
        // selection mode. If no fragment is visible, the sheet carries no actions.
        if (photoGalleryProjectFragment.isVisible()) {
            action.addAction("人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
            action.addAction("退出该照片库", Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT);
        } else if (photoGalleryDetailAllFragment.isVisible()) {
            action.addAction("选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
            action.addAction("人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
            action.addAction("退出该照片库", Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT);
        } else if (photoGalleryDetailGroupFragment.isVisible()) {
            action.addAction("选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
            action.addAction("人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
            action.addAction("退出该照片库", Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT);
        } else if (photoRelationshipCircleMemberFragment.isVisible()) {
            action.addAction("人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
            action.addAction("退出该照片库", Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT);
        }

        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", action);
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        if (photoGalleryDetailAllFragment.isVisible()) {
            photoGalleryDetailAllFragment.setSelect(false);
        } else if (photoGalleryDetailGroupFragment.isVisible()) {
            photoGalleryDetailGroupFragment.setSelect(false);
        }
        setNavTitle(model.name);
        removeAble(true);
        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        // Slides the tools bar back down 500 px over 500 ms. Its visibility is left VISIBLE, so
        // hiding relies on the translation.
        layoutToolsAnimator.translationY(500).setDuration(500).start();
    }

    @OnClick(R.id.btn_qrcode)
    void btnQrcodeOnClick() {
        IntentUtils.showIntent(mContext, PhotoGalleryQrcodeActivity.class, "data", model);
    }

    @OnClick(R.id.btn_copy)
    void btnCopyOnClick() {
        try {
            // getSelectedIds is evaluated while building the arguments, so an empty selection
            // throws before any activity starts. afterAction names the event that later exits
            // selection mode and reloads counts.
            IntentUtils.showIntent(mContext, PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"COPY", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_cut)
    void btnCutOnClick() {
        try {
            // Same as copy except the "MOVE" action; cut is among the buttons removeAble can
            // disable.
            IntentUtils.showIntent(mContext, PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"MOVE", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        try {
            // IDs are captured before the dialog opens, so the confirmed request uses the
            // selection as it was when the button was pressed.
            final String photoIds = getSelectedIds();
            new MaterialDialog.Builder(mContext)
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
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_delete)
    void btnDeleteOnClick() {
        try {
            // Empty selections throw before the dialog is built, so the warning is only shown when
            // there is something to delete.
            final String photoIds = getSelectedIds();
            new MaterialDialog.Builder(mContext)
                    .content("删除所选照片后，所有相册中与所选照片相关的照片均会被删除！是否删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            photoDelete(photoIds);
                        }
                    })
                    .show();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_set_tag)
    void btnSetTagOnClick() {
        try {
            // Passes only the comma-joined IDs; the tag dialog activity gets no afterAction, so
            // selection mode stays on here.
            IntentUtils.showIntent(mContext, PhotoTagSetDialogActivity.class,
                    new String[]{"photoIds"},
                    new String[]{getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Runs on the main thread, so handlers may touch views directly. Several branches still post
     * to a new Handler, which delays opening a dialog or activity until the current event dispatch
     * has returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        final String message = event.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_CREATE_NEW_GROUP)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    PromptDialogBean promptDialogBean = new PromptDialogBean("添加分组", "输入分组名称");
                    promptDialogBean.setAction(Constant.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM);
                    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", promptDialogBean);
                }
            });

        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    PromptDialogBean promptDialogBean = new PromptDialogBean("编辑分组", "输入分组名称");
                    promptDialogBean.setValue(event.getObject().getString("name"));
                    promptDialogBean.setTargetId(event.getObject().getLongValue("targetId"));
                    promptDialogBean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM);
                    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", promptDialogBean);
                }
            });

        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM)) {
            galleryGroupCreate(event.getObject());
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM)) {
            galleryGroupUpdate(event.getObject());
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM)) {
            galleryGroupRemove(event.getObject());
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE)) {
            // After confirmation the same object is reposted as REMOVE_CONFIRM, which this
            // subscriber receives again and sends to galleryGroupRemove.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(mContext)
                            .content("是否确认移除该分组？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM);
                                    messageEvent.setObject(event.getObject());
                                    EventBus.getDefault().post(messageEvent);
                                }
                            })
                            .show();
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final ActionSheetModel action = new ActionSheetModel();
                    action.addAction("拍照", Constant.MSG_EVENT_PHOTOGRAPH);
                    action.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO);
                    JSONObject object = event.getObject();
                    // Adds afterAction to the caller's own event object in place, then passes it
                    // as the sheet's object. That names the event galleryGroupUploadImage handles
                    // once the upload finishes.
                    object.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP);
                    action.setObject(object);
                    IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", action);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTOGRAPH)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The event object (with gid, targetId and afterAction) is stored in
                    // photoUtils before the camera starts, so the later onActivityResult upload
                    // knows its destination.
                    photoUtils.setHandler(event.getObject());
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });

        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.setHandler(event.getObject());
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class, Constant.REQUEST_CODE_CHOOSE_PHOTO);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP)) {
            galleryGroupUploadImage(event.getObject());
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE)) {
            loadGalleryInfo();
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {
            // Turns on selection in whichever list fragment is showing, resets the title to zero
            // selected, swaps the more button for cancel, and slides the tools bar into view.
            if (photoGalleryDetailAllFragment.isVisible()) {
                photoGalleryDetailAllFragment.setSelect(true);
            } else if (photoGalleryDetailGroupFragment.isVisible()) {
                photoGalleryDetailGroupFragment.setSelect(true);
            }
            setNavTitle("已选择0张照片");
            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            layoutTools.setVisibility(View.VISIBLE);
            layoutToolsAnimator.translationY(0).setDuration(500).start();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            // Example: size 3 with canNotBeRemovedSize 1 gives title "已选择3张照片" and disables cut,
            // remove, delete and tag. Any count above 0 disables them, and 0 enables them again.
            setNavTitle(String.format("已选择%d张照片", event.getObject().getLongValue("size")));
            if (event.getObject().getIntValue("canNotBeRemovedSize") > 0) {
                removeAble(false);
            } else {
                removeAble(true);
            }
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {
            // Deferred so selection mode is cleared and counts reloaded after the move or copy
            // screen has posted and returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    btnCancelOnClick();
                    loadGalleryInfo();
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH)) {
            // Only flags are set here; the fragments do the reload themselves. This activity posts
            // LIST_REFRESH itself after edits, so it receives its own post and marks both list
            // fragments.
            photoGalleryDetailAllFragment.dataNeedToBeRefreshed = true;
            photoGalleryDetailGroupFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH)) {
            photoGalleryDetailGroupFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_MAKE_E_ALBUM)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class, "data", event);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_UPDATE)) {
            loadGalleryInfo();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT)) {
            // Unlike the other dialogs this one is built directly, with no Handler post.
            // quitPhotoGallery runs only on the positive button.
            new MaterialDialog.Builder(mContext)
                    .title("退出照片库")
                    .content("确定要退出该照片库么？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            quitPhotoGallery();
                        }
                    })
                    .show();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_FACE_DETECT)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The library gid is passed as a string under "selectedId", the only extra
                    // given to the face search screen.
                    IntentUtils.showIntent(mContext, FaceDetectActivity.class, new String[]{"selectedId"}, new String[]{String.valueOf(model.gid)});
                }
            });
        }
    }
}
