/*
 * Shows one live-gallery photo full screen and lets the user delete it or link it to another group
 * through two popups. The image id, live id and current group id come from the launching intent.
 * The popups are opened from onClick, and the user's confirm or group choice arrives back as an
 * EventBus message in onMessage. That message triggers a signed request built from those ids. A
 * delete that succeeds posts "deleteRefresh" and closes the screen, while a link that succeeds
 * only shows a toast. Meanwhile getLiveTitleGroup fills the list of groups the associate popup
 * offers.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.circle.custom.LivePhotoAssociatePopupWindow;
import com.drarevan.iaphoto.circle.custom.LivePhotoDeletePopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePhotoDragActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.ll_photoDrag_layout)
    LinearLayout mLayout;
    @BindView(R.id.pv_photoDrag_image)
    PhotoView mPhotoView;

    private String path;
    private LivePhotoAssociatePopupWindow associatePopupWindow;
    private LivePhotoDeletePopupWindow deletePopupWindow;
    /**
     * Group choices handed to the associate popup. Entry 0 is always the synthetic grp_id 0 item
     * added in initView, and any server groups are appended after it.
     */
    private List<PhotoLiveTitleGroupBean.GrpListBean> grpListBeans;
    /**
     * Filled from string intent extras in initView. imageId must hold an integer text, because
     * both requests run Integer.parseInt on it and that throws on null or non-numeric input.
     */
    private String liveId,groupId,imageId;

    /**
     * Runs on the main thread, so popups can be dismissed here directly. Types other than the two
     * checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessage(MessageContent messageContent) {
        if ("confirm_delete".equals(messageContent.getType())) {

            deletPhoto();
        } else if ("drag_associate".equals(messageContent.getType())) {
            // This field is assigned only in onClick, so this branch expects the associate popup
            // to have been opened on this screen first.
            associatePopupWindow.dismiss();
            photoGroupLinked(messageContent.getAnInt());
        }

    }

    /**
     * grdID is the target group taken from the message's int. The body moves or links only this
     * one image, from groupId to grdID.
     */
    private void photoGroupLinked(int grdID) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currGrpId",groupId);
        jsonObject.addProperty("liveInfoId",liveId);
        jsonObject.addProperty("grpId",grdID);
        jsonObject.addProperty("isAll",0);//0是不选择全部，1选择全部
        JsonArray jsonArray=new JsonArray();
        // Holds a single id, which matches isAll being 0. For example, imageId "57" gives [57].
        jsonArray.add(Integer.parseInt(imageId));
        jsonObject.add("grpImgLibJoinArr",jsonArray);
        // The JSON and the PHOTOMAP_GROUP_PREP constant go to ToolUtils.dataSign, which builds the
        // request body for that endpoint.
        okhttp3.RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PHOTOMAP_GROUP_PREP);
        RequestUtil.photoGroupLinked(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String o, String msg) {
                ToolUtils.showShortToast(mContext, "关联成功", false);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                // The server message is shown in a dialog, and the screen stays open so the user
                // can retry.
                DialogUtils.msg(mContext, msg);
            }
        });



    }

    /**
     * Sends the same ids as photoGroupLinked, but the image array uses the key grpImgLibArr and
     * there is no target group.
     */
    private void deletPhoto() {

        JsonObject jsonObject=new JsonObject();
        JsonArray jsonArray=new JsonArray();
        jsonArray.add(Integer.parseInt(imageId));
        jsonObject.addProperty("currGrpId",groupId);
        jsonObject.add("grpImgLibArr",jsonArray);
        jsonObject.addProperty("liveInfoId",liveId);
        jsonObject.addProperty("isAll",0);//0是不全选 1是全选
        RequestBody body= ToolUtils.dataSign(jsonObject,ApiConstant.DELETE_PHOTOMAP_PHOTO);
        RequestUtil.deleteLivePhoto(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String o, String msg) {
                // On success, posts "deleteRefresh" so listening screens reload their lists, then
                // closes this screen. A failed request closes the popup and shows the message.
                deletePopupWindow.dismiss();
                MessageContent messageContent=new MessageContent();
                messageContent.setType("deleteRefresh");
                EventBus.getDefault().post(messageContent);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                // On failure the popup still closes, so the dimmed state does not stay over the
                // photo.
                deletePopupWindow.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("直播图库");
        mPhotoView.enable();

        // All four extras are read as strings, and groupId is passed on unchanged to the popup and
        // both requests.
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        liveId=intent.getStringExtra("liveId");
        groupId=intent.getStringExtra("groupId");
        imageId=intent.getStringExtra("imageId");
        grpListBeans=new ArrayList<>();
        // The synthetic "全部" entry with grp_id 0 goes in before the server groups, so it stays
        // first in the popup's list.
        PhotoLiveTitleGroupBean.GrpListBean grpListBean=new PhotoLiveTitleGroupBean.GrpListBean();
        grpListBean.setGrp_id(0);
        grpListBean.setLive_grp_name("全部");
        grpListBeans.add(grpListBean);
        // The load is capped at 700x700 pixels. The result is set on the PhotoView by hand through
        // a CustomTarget, not through an ImageView target.
        Glide.with(mContext).load(path).error(R.mipmap.img_placeholder_rect)
                .override(700, 700)
                .into(new CustomTarget<Drawable>() {
                    @Override

                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mPhotoView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // errorDrawable is the img_placeholder_rect resource set with .error()
                        // above, so a failed load shows that placeholder.
                        mPhotoView.setImageDrawable(errorDrawable);
                    }
                });
        // Runs after the list is seeded, so the server groups land behind entry 0.
        getLiveTitleGroup();
    }

    /**
     * Sends grpId 0 with the live id. Any groups returned are appended to grpListBeans, and a null
     * bean or null list leaves only the synthetic entry.
     */
    private void getLiveTitleGroup() {
        JsonObject object = new JsonObject();
        object.addProperty("liveInfoId", liveId);
        object.addProperty("grpId", 0);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLiveTitleGroup(mContext, body, new SubscriberObserver<PhotoLiveTitleGroupBean>(mContext) {


            @Override
            public void onSuccess(PhotoLiveTitleGroupBean photoLiveTitleGroupBean, String msg) {
                if (photoLiveTitleGroupBean!=null && photoLiveTitleGroupBean.getGrp_list()!=null) {

                    grpListBeans.addAll(photoLiveTitleGroupBean.getGrp_list());
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onMessage can receive popup results. This pairs with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed activity and
        // keep delivering messages to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_photo_drag;
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_photoDrag_delete, R.id.tv_photoDrag_associate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_photoDrag_delete:
                // Each tap builds a fresh popup and overwrites the field, and the message handlers
                // use that latest instance.
                deletePopupWindow = new LivePhotoDeletePopupWindow(mContext);
                deletePopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Background alpha returns to 1f whenever the popup closes, whether closed
                        // by the user or by the code.
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_photoDrag_associate:
                // groupId is passed in and the group list is set after showAtLocation. If the
                // group request has not returned yet, the list holds only the synthetic entry at
                // that moment.
                associatePopupWindow = new LivePhotoAssociatePopupWindow(mContext,groupId);
                associatePopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                associatePopupWindow.setGroupList(grpListBeans);
                associatePopupWindow.setSource("drag");
                associatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
        }
    }
}
