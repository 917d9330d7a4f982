/*
 * Shows the photos of one circle group in a single PhotosWithDateFragment and lets the user select
 * photos to remove, copy or share to WeChat. initData reads the group from the intent and builds
 * the fragment. initView closes the screen when no group arrived; otherwise it hides the tool
 * panel and shows the fragment. Selection mode is entered through an EventBus message and left
 * through btnCancelOnClick, which several paths call to reset the title, the buttons and the
 * panel. Every action reads the selected ids from the fragment, and server calls go through
 * HttpRequest with a loading indicator shown.
 */
package com.drarevan.iaphoto.activity2;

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
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.PhotosWithDateFragment;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.CircleGroupModel;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleGroupDetailActivity extends BaseActivity {
    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;

    @BindView(R.id.btn_remove)
    RadioButton btnRemove;
    @BindView(R.id.btn_share_wechat)
    RadioButton btnShareWechat;
    @BindView(R.id.btn_share_wechat_circle)
    RadioButton btnShareWechatCircle;
    private WechatUtils wechatUtils;

    /**
     * Holds at most one fragment, added only when a group model is present; currentTab indexes it
     * and stays 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;

    private CircleGroupModel groupModel;
    private PhotosWithDateFragment photosWithDateFragment;
    private FragmentTransaction transaction;
    private FragmentManager fm;
    /**
     * Animator for the tool panel, created in initView; the panel is shown by sliding to
     * translationY 0 and hidden by sliding to 500 pixels.
     */
    private ViewPropertyAnimator layoutToolsAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_group_detail_v2;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The instanceof check turns a missing or wrongly typed extra into a null group rather
        // than a ClassCastException.
        if (getIntent().getSerializableExtra("model") instanceof CircleGroupModel) {
            groupModel = (CircleGroupModel) getIntent().getSerializableExtra("model");
        }

        if (groupModel != null) {
            photosWithDateFragment = new PhotosWithDateFragment();
            // gid and groupId are set on the fragment before fragmentActive attaches it.
            photosWithDateFragment.gid = groupModel.gid;
            photosWithDateFragment.groupId = groupModel.groupId;
            fragments.add(photosWithDateFragment);
        }

        wechatUtils = new WechatUtils(mContext);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // =============================
        // 判断数据
        // =============================
        if (groupModel == null) {
            // Without a group no fragment was added, so fragments.get in fragmentActive would
            // fail; the screen closes instead.
            finish();
            return;
        }
        setNavTitle(groupModel.name);

        // Must be assigned before fragmentActive, because its call to btnCancelOnClick starts this
        // animator.
        layoutToolsAnimator = layoutTools.animate();
        // A duration of 0 moves the panel 500 pixels down at once, so it starts out of view.
        layoutToolsAnimator.translationY(500).setDuration(0).start();


        fragmentActive(currentTab);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against a second registration, since onStart runs again each time the screen
        // returns and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration waits until destruction, so events posted while this screen is stopped,
        // for example behind an activity opened from here, still reach it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 激活fragment
     *
     * @param fragmentId 下标
     */
    private void fragmentActive(int fragmentId) {

        // Resets selection state first, so showing a fragment always starts outside selection
        // mode.
        btnCancelOnClick();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // replace removes whatever fragment held layout_fragment before adding this one.
        transaction.replace(R.id.layout_fragment, fragments.get(fragmentId));
        transaction.commit();

    }

    /**
     * 移除照片
     */
    private void photoRemove(String ids) {

        // ids is the comma-separated list from getSelectedIds, sent as a single grpPhotoIds value.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", ids);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.PHOTO_REMOVE,
                true,
                params,
                new Block() {
                    // The first Block dismisses the loading indicator; the second handles the JSON
                    // reply.
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        // On success the server's msg is shown, selection mode ends and a list
                        // refresh event is posted; any exception thrown here is only logged.
                        try {
                            DialogUtils.doneMsg(mContext, json.getString("msg"));

                            btnCancelOnClick();

                            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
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
     * 照片分享
     *
     * @param scene 0会话，1朋友圈
     */
    private void photoShare(final int scene) throws Exception {

        // Exactly one selected photo is accepted; the thrown message is shown to the user by the
        // click handler that called this.
        if (photosWithDateFragment.getSelectedIds().size() == 0) {
            throw new Exception("请选择一张照片");
        }
        if (photosWithDateFragment.getSelectedIds().size() > 1) {
            throw new Exception("微信分享只能选择一张照片");
        }

        HashMap<String, Object> params = new HashMap<>();
        // Only the photo id is sent; the image address to share comes from the detail reply.
        params.put("phGrpPhotoId", photosWithDateFragment.getSelectedIds().get(0));

        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_DETAIL,
                true,
                params,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        try {

                            PhotoModel photoModel = new PhotoModel(json.getJSONObject("data"));
                            // A thumbnail URL with width 750 is built from the photo's address;
                            // scene passes through unchanged to choose the WeChat target.
                            String url = HelperUtils.getImgThumb(photoModel.photoUrl, 750, 0);
                            wechatUtils.shareImage(url, scene);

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
     * 移除按钮是否可用
     *
     * @param isOk 是否可用
     */
    private void removeAble(boolean isOk) {
        // The disabled state is shown as 20 percent opacity; full opacity means enabled.
        if (isOk) {
            btnRemove.setAlpha(1);
            btnRemove.setEnabled(true);
        } else {
            btnRemove.setAlpha(0.2f);
            btnRemove.setEnabled(false);
        }
    }

    /**
     * 获取选中照片的id列表
     *
     * @return 照片id字符串
     */
    private String getSelectedIds() throws Exception {

        // Joins the fragment's selected ids with commas, e.g. [12, 34] gives "12,34" and [12]
        // gives "12".
        StringBuilder ids = new StringBuilder();

        for (Object id : photosWithDateFragment.getSelectedIds()) {
            if (ids.length() == 0) {
                ids.append(id.toString());
            } else {
                ids.append(",");
                ids.append(id.toString());
            }
        }

        // An empty selection throws, and the callers show this message instead of acting.
        if (ids.length() == 0) {
            throw new Exception("请至少选择一张照片");
        }

        return ids.toString();
    }

    /**
     * 消息事件处理
     *
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(final MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        // Enters selection mode: the fragment starts selecting, the title shows zero, the more
        // button is swapped for cancel, and the panel slides up over 500 ms.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {

            photosWithDateFragment.setSelect(true);
            setNavTitle("已选择0张照片");
            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            // Visibility is set here because btnCancelOnClick only slides the panel away and never
            // hides it.
            layoutTools.setVisibility(View.VISIBLE);
            layoutToolsAnimator.translationY(0).setDuration(500).start();

        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            // The event object carries size for the title and canNotBeRemovedSize; a single photo
            // that cannot be removed disables removal for the whole selection.
            setNavTitle(String.format("已选择%d张照片", event.getObject().getIntValue("size")));

            if (event.getObject().getIntValue("canNotBeRemovedSize") > 0) {
                // 禁用删除按钮
                removeAble(false);
            } else {
                removeAble(true);
            }

            // With more than one photo the share buttons are only dimmed, not disabled; tapping
            // them still reaches photoShare, which rejects the selection with a message.
            if (photosWithDateFragment.getSelectedIds().size() > 1) {
                // 微信分享
                btnShareWechat.setAlpha(0.2f);
                btnShareWechatCircle.setAlpha(0.2f);
            } else {
                btnShareWechat.setAlpha(1f);
                btnShareWechatCircle.setAlpha(1f);
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {

            // Posted through mHandler rather than called directly, so the reset runs in a later
            // message and not during this event's delivery.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btnCancelOnClick();
                }
            });

        }
    }

    /**
     * 点击弹出照片管理选中
     */
    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick(View v) {
        // The window coordinates and size of the tapped button are passed so the menu can be
        // placed beside it; its single action carries the same message that starts selection mode
        // in onMessageEventActionSheet.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        ActionMenuModel menuModel = new ActionMenuModel();
        menuModel.x = location[0];
        menuModel.y = location[1];
        menuModel.width = v.getWidth();
        menuModel.height = v.getHeight();
        menuModel.addAction(
                R.mipmap.icon_menu_photo,
                "选择照片",
                Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO
        );
        IntentUtils.showIntent(
                mContext,
                PhotoMenuDialogActivity.class,
                "data",
                menuModel
        );
    }

    /**
     * 点击取消按钮
     */
    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {

        // Requires groupModel and layoutToolsAnimator; initView sets both before its first call
        // through fragmentActive.
        setNavTitle(String.format("%s", groupModel.name));

        photosWithDateFragment.setSelect(false);

        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);

        // Slides the panel 500 pixels down; it stays VISIBLE but out of view.
        layoutToolsAnimator.translationY(500).setDuration(500).start();

        // Undoes any dimming left from a multi-photo selection.
        btnShareWechat.setAlpha(1f);
        btnShareWechatCircle.setAlpha(1f);
    }

    /**
     * 复制到
     */
    @OnClick(R.id.btn_copy)
    void btnCopyOnClick() {

        try {

            String ids = getSelectedIds();
            // Opens PhotoEditActivity with COPY and the comma-separated ids; afterAction carries
            // the message that onMessageEventActionSheet handles by leaving selection mode.
            IntentUtils.showIntent(
                    mContext,
                    PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"COPY", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, ids}
            );
        } catch (Exception e) {
            // Shows the empty-selection message thrown by getSelectedIds.
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    /**
     * 删除
     */
    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {

        try {

            // Ids are read before the dialog opens, so the removal uses the selection as it was at
            // tap time.
            final String photoIds = getSelectedIds();

            new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Removal runs only when the positive button is tapped.
                            photoRemove(photoIds);
                        }
                    })
                    .show();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }


    /**
     * 微信分享（会话）
     */
    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {

        try {
            // Scene 0 is the chat share, per photoShare's parameter.
            photoShare(0);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    /**
     * 微信分享（朋友圈）
     */
    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {

        try {
            // Scene 1 is the moments share.
            photoShare(1);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
