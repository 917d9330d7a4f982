/*
 * Shows one shared photo gallery, built from the MyPhotoGalleryModel passed as the "data" extra.
 * The screen has a creator header, three tabs that swap fragments into layout_fragment, and tab
 * labels filled with counts fetched from the server. The same model is handed to the all and group
 * fragments before the view is built, and initView closes the screen if no model was passed.
 * Owners get an action sheet of gallery actions. Camera and album results, and a granted camera
 * permission, are passed to PhotoUtils to continue taking or uploading a photo.
 */
package com.drarevan.iaphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailAllFragment;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailGroupFragment;
import com.drarevan.iaphoto.fragment.PhotoRelationshipCircleMemberFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoGalleryInfoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoRelationshipCircleDetailActivity extends BaseActivity {
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;
    @BindView(R.id.txt_created_date)
    TextView txtCreatedDate;
    @BindView(R.id.txt_owner)
    TextView txtOwner;
    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;

    private ViewPropertyAnimator layoutToolsAnimator;

    private MyPhotoGalleryModel model;
    private PhotoUtils photoUtils;

    /**
     * Order matches fragments, so tab i shows fragments.get(i): all photos, groups, then members.
     */
    @BindViews({ R.id.btn_tab_all, R.id.btn_tab_group, R.id.btn_tab_member })
    List<RadioButton> radioButtons;

    private FragmentManager fm;
    private FragmentTransaction transaction;

    private List<Fragment> fragments = new ArrayList<>();
    private PhotoGalleryDetailAllFragment photoGalleryDetailAllFragment;
    private PhotoGalleryDetailGroupFragment photoGalleryDetailGroupFragment;
    private PhotoRelationshipCircleMemberFragment photoRelationshipCircleMemberFragment;

    /**
     * Index of the selected tab. It starts on the all-photos tab and only fragmentActive changes
     * it.
     */
    private int currentTab = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The check stops repeated resumes from registering twice, which EventBus rejects.
        // Unregistering happens only in onDestroy.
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
        // The instanceof test also fails when the extra is missing, which leaves model null and
        // makes initView finish.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            model = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }

        photoUtils = new PhotoUtils(mContext);

        photoGalleryDetailAllFragment = new PhotoGalleryDetailAllFragment();
        photoGalleryDetailAllFragment.model = model;

        photoGalleryDetailGroupFragment = new PhotoGalleryDetailGroupFragment();
        photoGalleryDetailGroupFragment.model = model;

        // The member fragment is the only tab that is not given the model.
        photoRelationshipCircleMemberFragment = new PhotoRelationshipCircleMemberFragment();

        fragments.add(photoGalleryDetailAllFragment);
        fragments.add(photoGalleryDetailGroupFragment);
        fragments.add(photoRelationshipCircleMemberFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_relationship_circle_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Finishing here also skips the tab setup and the network request, both of which read
        // model.
        if (model == null) {
            finish();
            return;
        }

        setNavTitle(model.name);
        txtUserNickname.setText(model.creator);
        txtCreatedDate.setText(model.createTime);

        Glide.with(mContext)
                .load(model.creatorAvatar)
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);

        // The owner label and the more button become visible only for owners; otherwise they keep
        // their layout visibility.
        if (model.isOwner) {
            txtOwner.setVisibility(View.VISIBLE);
            btnPhotoMore.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < radioButtons.size(); i++) {
            // Copied to a local that never changes so the listener can capture the loop index.
            int finalI = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(finalI);
                }
            });
        }

        fragmentActive(currentTab);
        loadGalleryInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch uploads without setting imageUri. The album branch first takes the
        // picked image's Uri from the result intent.
        if (requestCode == Constant.RESULT_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == Activity.RESULT_OK) {
            photoUtils.uploadPhotograph();
        } else if (requestCode == Constant.RESULT_CODE_UPLOAD_PHOTO_BY_ALBUM && resultCode == Activity.RESULT_OK) {
            photoUtils.imageUri = data.getData();
            photoUtils.uploadPhotograph();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retries taking a photo only for the camera request and only when every requested
        // permission was granted; every other outcome is ignored.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && allGranted(grantResults)) {
            // 重新调用拍照
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        }
    }

    private boolean allGranted(int[] grantResults) {
        // Android delivers an empty array when the request is cancelled, so that case counts as
        // not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void fragmentActive(int tabId) {
        // Every tab is first reset to unchecked and normal weight, then the chosen one is checked
        // and bolded, so exactly one tab looks selected. An out-of-range index leaves no tab
        // selected and the fragment unchanged.
        for (int i=0; i<radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setChecked(false);
            radioButton.setTypeface(Typeface.DEFAULT);

            if (i == tabId) {
                radioButton.setChecked(true);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);

                currentTab = tabId;

                Logger.d("Clicked tab " + radioButton.getText());
            }
        }

        if (tabId < fragments.size() && fragments.get(tabId) != null) {
            fm = getSupportFragmentManager();
            transaction = fm.beginTransaction();
            // replace removes whatever fragment is in layout_fragment and adds the chosen one. The
            // transaction is committed at once and is not added to the back stack.
            transaction.replace(R.id.layout_fragment, fragments.get(tabId));
            transaction.commit();
        }
    }

    private void loadGalleryInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the gallery by model.gid, sent under the key "phLibId".
        params.put("phLibId", model.gid);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    // Reads the counts from the "data" object; e.g. a photoCount of 12 labels the
                    // first tab "所有照片(12)". Any exception while parsing or labelling is logged,
                    // and the tabs keep their current text.
                    PhotoGalleryInfoModel galleryInfoModel = new PhotoGalleryInfoModel(jsonObject.getJSONObject("data"));

                    radioButtons.get(0).setText(String.format("所有照片(%d)", galleryInfoModel.photoCount));
                    radioButtons.get(1).setText(String.format("分组照片(%d)", galleryInfoModel.groupCount));
                    radioButtons.get(2).setText(String.format("成员(%d)", galleryInfoModel.userCount));
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_qrcode)
    void btnQrcodeOnClick() {
        // Opens the QR code screen with the whole model as its "data" extra.
        IntentUtils.showIntent(mContext, PhotoGalleryQrcodeActivity.class, "data", model);
    }

    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick() {
        // Each action pairs a label with an event constant, and the gallery's gid is attached as
        // the sheet's object. The sheet opens as ActionSheetDialogActivity under the "actions"
        // extra.
        ActionSheetModel actionSheet = new ActionSheetModel();

        JSONObject object = new JSONObject();
        object.put("gid", model.gid);

        actionSheet.setObject(object);
        actionSheet.addAction("选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
        actionSheet.addAction("上传照片", Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD);
        actionSheet.addAction("新建分组", Constant.MSG_EVENT_CREATE_NEW_GROUP);

        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheet);
    }
}
