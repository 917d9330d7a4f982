/*
 * Lets the user pick a face image and choose which photo libraries or groups to search, then opens
 * PhotoDetectActivity with the image encoded as Base64. The image can come from intent extras, the
 * camera, a photo picker, a crop result or the stored user avatar. Each path sets image, and the
 * paths that reload imgFace also switch the button label. Action-sheet choices arrive through
 * EventBus, which the activity subscribes to only between onStart and onStop. Two server requests,
 * typed LIB and GRP, fill two lists that share one adapter class; the gallery and group buttons
 * switch which list is shown.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySummaryListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.BitmapUtils;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceDetectActivity extends BaseActivity {

    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.txt_update_image)
    TextView txtUpdateImage;

    @BindView(R.id.listview_gallery)
    ListView listViewGallery;
    @BindView(R.id.listview_group)
    ListView listViewGroup;

    @BindView(R.id.img_nav_back)
    ImageView imgNavBack;

    private PhotoGallerySummaryListViewAdapter listViewAdapterGallery;
    private PhotoGallerySummaryListViewAdapter listViewAdapterGroup;

    /**
     * Server rows are appended and loadData never clears these, so a second load of the same type
     * would duplicate rows.
     */
    private JSONArray listDataGallery = new JSONArray();
    private JSONArray listDataGroup = new JSONArray();

    private PhotoUtils photoUtils;

    /**
     * Set to "camera" or "album" by those paths; the avatar and crop paths leave it as it was.
     */
    private String source = "";
    /**
     * Empty string means no image yet; the button label and detectConfirm both test for exactly
     * "".
     */
    private String image = "";
    private String selectedId = "";
    /**
     * When non-null, parsed into one item that is placed at the top of the gallery list, ahead of
     * the server items.
     */
    private String activityJson;

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish() so up_out replaces the default exit animation.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while this activity is stopped are not received.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        activityJson = getIntent().getStringExtra("activityJson");

        // Each field keeps its default unless its extra is present.
        if (getIntent().getSerializableExtra("source") != null) {
            source = getIntent().getStringExtra("source");
        }
        if (getIntent().getSerializableExtra("image") != null) {
            image = getIntent().getStringExtra("image");
        }
        if (getIntent().getSerializableExtra("selectedId") != null) {
            selectedId = getIntent().getStringExtra("selectedId");
        }

        // Used later by the camera action and by onActivityResult to find the picture that was
        // taken.
        photoUtils = new PhotoUtils(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_photo_detect);
        imgNavBack.setImageResource(R.mipmap.icon_close);
        // An empty or failing image shows the avatar placeholder instead.
        Glide.with(mContext)
                .load(image)
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgFace);
        listViewAdapterGallery = new PhotoGallerySummaryListViewAdapter(mContext, listDataGallery);
        listViewGallery.setAdapter(listViewAdapterGallery);
        listViewAdapterGroup = new PhotoGallerySummaryListViewAdapter(mContext, listDataGroup);
        listViewGroup.setAdapter(listViewAdapterGroup);
        // The label asks for an upload when there is no image and offers a replacement once one
        // exists.
        if (StringUtils.equals(image, "")) {
            txtUpdateImage.setText("上传照片");
        } else {
            txtUpdateImage.setText("替换照片");
        }

        // Two separate requests are sent, each with its own progress HUD, and each fills its own
        // list.
        loadData("LIB");
        loadData("GRP");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera, the picture path comes from photoUtils, not from data.
        if (requestCode == Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT && resultCode == RESULT_OK) {
            if (photoUtils.getPicPath() != null) {
                image = photoUtils.getPicPath();
                source = "camera";
                Glide.with(mContext)
                        .load(image)
                        .error(R.mipmap.img_placeholder_avatar)
                        .placeholder(R.mipmap.img_placeholder_avatar)
                        .into(imgFace);
                txtUpdateImage.setText("替换照片");
            }
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getStringArrayList("photos") != null) {
                    image = bundle.getStringArrayList("photos").get(0);
                    source = "album";
                    Glide.with(mContext)
                            .load(image)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(imgFace);
                    txtUpdateImage.setText("替换照片");
                }
            }
        } else if (resultCode == Constant.RESULT_CODE_CROP_PHOTO) {
            image = data.getExtras().getString("photoUrl");
            if (image != null) {
                Glide.with(mContext)
                        .load(image)
                        .error(R.mipmap.img_placeholder_avatar)
                        .placeholder(R.mipmap.img_placeholder_avatar)
                        .into(imgFace);
                txtUpdateImage.setText("替换照片");
            }
        }
    }

    private void loadData(final String type) {
        // The user can cancel the HUD; otherwise the first Block's callback dismisses it.
        final KProgressHUD loading = KProgressHUD
                .create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("type", type);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_SUMMARY, true, requestData, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject responseData) {
                super.callbackWithJSONObject(responseData);
                try {
                    // The expected response shape is {"data":{"list":[...]}}. A missing key or a
                    // parse error goes to the catch and leaves the lists as they were.
                    JSONObject data = responseData.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    // selectedIndex is the gallery-list position of the server item whose "id"
                    // equals selectedId, or 0 when none matches.
                    if (StringUtils.equals(type, "LIB")) {
                        int selectedIndex = 0;
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            listDataGallery.add(item);
                            if (StringUtils.equals(selectedId, item.getString("id"))) {
                                // The +1 allows for the activity item that is inserted at index 0
                                // below. For example, with activityJson set and a match at server
                                // index 2, that item ends up at list position 3, so selectedIndex
                                // is 3. If several items match, the last one wins.
                                selectedIndex = activityJson != null ? i + 1 : i;
                            }
                        }
                        if (activityJson != null) {
                            JSONObject activityItem = JSONObject.parseObject(activityJson);
                            // Inserted after the loop, so the indexes the loop records need the +1
                            // shift above.
                            listDataGallery.add(0, activityItem);
                        }
                        listViewAdapterGallery.setData(listDataGallery);
                        // With no match the first row is selected, which is the activity item when
                        // activityJson is set.
                        listViewAdapterGallery.select(selectedIndex);
                    } else if (StringUtils.equals(type, "GRP")) {
                        // Group rows are appended with nothing selected beforehand.
                        for (Object item : list) {
                            listDataGroup.add(item);
                        }
                        listViewAdapterGroup.setData(listDataGroup);
                    }
                } catch (Exception e) {
                    // Failures are only logged; the user sees the lists unchanged.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_retry)
    void btnRetryOnClick() {
        // Each action carries a message constant that onMessageEvent handles.
        ActionSheetModel actionSheet = new ActionSheetModel();
        actionSheet.addAction("使用当前头像识别", Constant.MSG_EVENT_FACE_DETECT_FROM_AVATAR);
        actionSheet.addAction("拍照", Constant.MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH);
        actionSheet.addAction("从本地相册中选择", Constant.MSG_EVENT_FACE_DETECT_FROM_ALBUM);
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheet);
    }

    @OnClick(R.id.btn_start)
    void btnStartOnClick() {
        detectConfirm();
    }

    @OnClick(R.id.btn_gallery)
    void btnGalleryOnClick() {
        // Only one list is visible at a time, and btnSelectAllOnClick uses this visibility to pick
        // which adapter to act on.
        listViewGallery.setVisibility(View.VISIBLE);
        listViewGroup.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_group)
    void btnGroupOnClick() {
        listViewGallery.setVisibility(View.GONE);
        listViewGroup.setVisibility(View.VISIBLE);
    }

    @OnItemClick(R.id.listview_gallery)
    void listItemGalleryOnClick(int position) {
        listViewAdapterGallery.select(position);
    }

    @OnItemClick(R.id.listview_group)
    void listItemGroupOnClick(int position) {
        listViewAdapterGroup.select(position);
    }

    @OnClick(R.id.btn_select_all)
    void btnSelectAllOnClick() {
        // If neither list is visible, nothing is selected.
        if (listViewGallery.getVisibility() == View.VISIBLE) {
            listViewAdapterGallery.selectAll();
        } else if (listViewGroup.getVisibility() == View.VISIBLE) {
            listViewAdapterGroup.selectAll();
        }
    }

    private void detectConfirm() {
        // The checks below treat an empty joined string as no selection.
        String galleryIds = HelperUtils.arrayJoin(listViewAdapterGallery.selectedIds, ",");
        String groupIds = HelperUtils.arrayJoin(listViewAdapterGroup.selectedIds, ",");

        try {
            // Validation throws exceptions so that each failure message reaches the dialog in the
            // catch.
            if (StringUtils.equals(image, "")) {
                throw new Exception("请上传照片");
            }
            if (StringUtils.equals(galleryIds, "") && StringUtils.equals(groupIds, "")) {
                throw new Exception("请选择照片库或分组");
            }

            // The Base64 data comes from the bitmap imgFace currently displays, not from the file
            // at image.
            Bitmap bitmap = BitmapUtils.getViewBitmap(imgFace);
            String imgData = BitmapUtils.bitmapToBase64(bitmap);

            // Keys and values are parallel arrays, so their order must match.
            IntentUtils.showIntent(mContext, PhotoDetectActivity.class, new String[]{"source", "imgData", "galleryIds", "groupIds"}, new String[]{source, imgData, galleryIds, groupIds});
        } catch (Exception e) {
            // Any exception, including one from bitmap conversion, is shown to the user as its
            // message.
            Logger.d(e.toString());
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT_FROM_AVATAR)) {
            // The stored user info is read as a string, with "" as the default, and parsed as
            // JSON.
            JSONObject userInfo = JSONObject.parseObject(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, "")));
            UserModel currentUser = new UserModel(userInfo);
            // Without an avatar a message is shown and image stays unchanged.
            if (StringUtils.equals(currentUser.headimgurl, "")) {
                DialogUtils.msg(mContext, "抱歉，您还没有上传头像");
            } else {
                image = currentUser.headimgurl;
                Glide.with(mContext)
                        .load(image)
                        .error(R.mipmap.img_placeholder_avatar)
                        .placeholder(R.mipmap.img_placeholder_avatar)
                        .into(imgFace);
                txtUpdateImage.setText("替换照片");
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH)) {
            // Posting to a Handler delays the camera launch until after the current event has been
            // dispatched.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_CAMERA_FOR_FACE_DETECT);
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT_FROM_ALBUM)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The picker allows one photo with cropping on; its result is handled in
                    // onActivityResult under REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT.
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class, new String[]{"photoMax", "photoCrop"}, new String[]{"1", "true"}, Constant.REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT);
                }
            });
        }
    }
}
