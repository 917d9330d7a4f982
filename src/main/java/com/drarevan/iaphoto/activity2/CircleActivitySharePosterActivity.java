/*
 * Shows a share poster for one photo gallery, builds it from the gallery, the stored user and
 * server data, and sends a snapshot of it to WeChat. initData reads the gallery model and the
 * user, then prepares mApp.tmpObj and clears mApp.tmpArr for the photo chooser. initView depends
 * on those values, fills the header, and posts two requests: one renders a QR code and one loads
 * the large photos. photos and currentPhoto are the shared state behind the thumbnail strip and
 * the large image, and onResume merges any photos chosen elsewhere into that state. A sliding
 * panel holds the share buttons; each button renders layoutCanvas to a bitmap, shares it and then
 * hides the panel.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.QRCodeUtil;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class CircleActivitySharePosterActivity extends BaseActivity {

    @BindView(R.id.btn_nav_right)
    Button btnNavRight;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickName;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.img_qrcode)
    ImageView imgQrCode;
    @BindView(R.id.layout_photos)
    LinearLayout layoutPhotos;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    /**
     * This single animator is reused for both showing and hiding the share panel.
     */
    private ViewPropertyAnimator layoutShareAnimator;
    @BindView(R.id.layout_canvas)
    LinearLayout layoutCanvas;

    private WechatUtils wechatUtils;
    private UserModel userModel;
    private MyPhotoGalleryModel photoGalleryModel;
    /**
     * Photo strings in display order. Entry i corresponds to the i-th child of layoutPhotos, and
     * the selection code in buildPicList depends on that.
     */
    private JSONArray photos = new JSONArray();
    /**
     * The photo shown in imgUser and marked in the strip. It is compared with StringUtils.equals.
     */
    private String currentPhoto = "";
    /**
     * Sent to the chooser inside mApp.tmpObj as the photo limit.
     */
    private int photoMax = 20;
    /**
     * Whether the share panel is shown or being shown. Only btnNavRightOnClick changes it.
     */
    private boolean isSharing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_share_poster_v2;
    }

    @Override
    protected void initData() {
        // A missing extra or one of another type fails the instanceof check and leaves
        // photoGalleryModel null, which makes initView close the screen.
        if (getIntent().getSerializableExtra("model") instanceof MyPhotoGalleryModel) {
            photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("model");
        }

        String user = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        // If parsing yields null, userModel stays null and initView finishes the activity.
        JSONObject userJson = JSONObject.parseObject(user);
        if (userJson != null) {
            userModel = new UserModel(userJson);
        }

        JSONObject obj = new JSONObject();
        obj.put("photoMax", photoMax);
        obj.put("forTarget", "trend");

        // tmpArr is cleared so that onResume does not merge selections left over from an earlier
        // screen. tmpObj tells the chooser the limit and the target.
        mApp.tmpArr.clear();
        mApp.tmpObj = obj;

        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The return matters: finish() does not stop this method, and the code below would
        // dereference the null models.
        if (photoGalleryModel == null || userModel == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_share_poster);
        btnNavRight.setText("一键分享");
        btnNavRight.setTextColor(Color.parseColor("#5B709D"));
        btnNavRight.setTypeface(Typeface.DEFAULT_BOLD);

        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(photoGalleryModel.creatorAvatar, 96, 96))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgLogo);

        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(photoGalleryModel.images.getString(0), 460, 230))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .into(imgCover);

        txtUserNickName.setText(userModel.nickname);
        txtIntro.setText(String.format("扫码查看更多我在%s的照片", photoGalleryModel.name));

        // Moves the panel 500 px down with no animation, so it starts out of place until the first
        // toggle slides it back to 0.
        layoutShareAnimator = layoutShare.animate();
        layoutShareAnimator.translationY(500).setDuration(0).start();

        // Both loads are posted to run after initView returns. Each shows its own loading
        // indicator.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadGalleryInfo();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadBigPics();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Merges photos returned through mApp.tmpArr and skips URLs already present. For example,
        // photos [a, b] plus tmpArr entries with photoUrl b and c gives [a, b, c]. tmpArr is not
        // cleared here, so later resumes see the same entries again, and contains() keeps them
        // from being added twice.
        if (mApp.tmpArr.size() > 0) {
            // The double cast reinterprets tmpArr's elements as JSONObject so that photoUrl can be
            // read.
            for (JSONObject photo : (Iterable<JSONObject>) (Iterable) mApp.tmpArr) {
                String photoUrl = photo.getString("photoUrl");
                if (!this.photos.contains(photoUrl)) {
                    this.photos.add(photoUrl);
                }
            }
            buildPicList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list so this screen's selections do not reach the next user of tmpArr.
        mApp.tmpArr.clear();
    }

    /**
     * 获取相册信息
     */
    private void loadGalleryInfo() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", photoGalleryModel.gid);
        // The first Block dismisses the loading indicator in its callback. The second receives the
        // parsed JSON response.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                // A missing key or a QR failure is only logged, and the QR image stays unset.
                try {
                    JSONObject data = response.getJSONObject("data");
                    // The QR image encodes data.personalShowLink at size 200.
                    Bitmap qrcode = QRCodeUtil.createQRCode(data.getString("personalShowLink"), 200);
                    imgQrCode.setImageBitmap(qrcode);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 获取大图列表
     */
    private void loadBigPics() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", photoGalleryModel.gid);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ACTIVITY_BIG_PICS, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray bigPics = data.getJSONArray("bigpicList");
                    // The first entry becomes currentPhoto, and every URL is appended to photos in
                    // server order.
                    if (bigPics.size() > 0) {
                        for (int i = 0; i < bigPics.size(); i++) {
                            JSONObject item = bigPics.getJSONObject(i);
                            if (i == 0) {
                                currentPhoto = item.getString("photoUrl");
                            }
                            photos.add(item.getString("photoUrl"));
                        }

                        // imgUser is loaded only when the list is non-empty. buildPicList still
                        // runs, so photos merged earlier in onResume appear either way.
                        Glide.with(mContext)
                                .load(HelperUtils.getImgThumb(currentPhoto, 550, 550))
                                .error(R.mipmap.img_placeholder_square)
                                .placeholder(R.mipmap.img_placeholder_square)
                                .into(imgUser);
                    }

                    buildPicList();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void buildPicList() {
        // The strip is rebuilt from scratch so that child order matches the order of photos, which
        // the click handler depends on.
        layoutPhotos.removeAllViews();
        for (final String photoUrl : (Iterable<String>) (Iterable) photos) {
            RelativeLayout layoutPhoto = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_poster_photos, layoutPhotos, false);
            ImageView img = (ImageView) layoutPhoto.findViewById(R.id.img);
            ImageView imgSelected = (ImageView) layoutPhoto.findViewById(R.id.img_selected);
            imgSelected.setVisibility(View.GONE);

            // Strings that HelperUtils.isUrl accepts are loaded as 550x550 thumbnails. Any other
            // string is passed to Glide unchanged.
            Glide.with(mContext)
                    .load(HelperUtils.isUrl(photoUrl) ? HelperUtils.getImgThumb(photoUrl, 550, 550) : photoUrl)
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(img);

            // Only the entry equal to currentPhoto shows its selection mark. With currentPhoto
            // still empty, no entry is marked.
            if (StringUtils.equals(currentPhoto, photoUrl)) {
                imgSelected.setVisibility(View.VISIBLE);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own photoUrl, so a click selects that photo.
                    currentPhoto = photoUrl;

                    Glide.with(mContext)
                            .load(HelperUtils.isUrl(photoUrl) ? HelperUtils.getImgThumb(photoUrl, 550, 550) : photoUrl)
                            .error(R.mipmap.img_placeholder_square)
                            .placeholder(R.mipmap.img_placeholder_square)
                            .into(imgUser);

                    // Selection is redrawn by pairing child i with photos.getString(i). For
                    // example, with photos [a, b, c] and a click on c, only child 2 shows its
                    // mark.
                    for (int i = 0; i < layoutPhotos.getChildCount(); i++) {
                        View item = layoutPhotos.getChildAt(i);
                        ImageView selected = (ImageView) item.findViewById(R.id.img_selected);
                        selected.setVisibility(View.GONE);

                        String url = photos.getString(i);
                        if (StringUtils.equals(currentPhoto, url)) {
                            selected.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            layoutPhotos.addView(layoutPhoto);
        }
    }

    @OnClick({R.id.btn_nav_right})
    void btnNavRightOnClick() {
        // Toggles the panel. When it is shown, it slides down 500 px over 500 ms and becomes GONE
        // at the end; otherwise it becomes visible and slides back to 0. The button text swaps to
        // match.
        if (isSharing) {
            // A ViewPropertyAnimator keeps its listener across animations. The show branch
            // therefore installs its own empty listener, so this hide listener cannot set GONE
            // after a later show finishes.
            layoutShareAnimator.translationY(500).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutShare.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            }).start();

            btnNavRight.setText("一键分享");
            isSharing = false;
        } else {
            // The panel is made visible before the slide starts so the movement can be seen.
            layoutShare.setVisibility(View.VISIBLE);
            layoutShareAnimator.translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();

            btnNavRight.setText("取消");
            isSharing = true;
        }
    }

    private Bitmap loadBitmapFromView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out at its existing bounds and then drawn, so the snapshot captures
        // what the poster shows, including the QR code and the selected photo.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    @OnClick({R.id.btn_add_photo})
    void btnAddPhotoOnClick() {
        // Opens the chooser. Photos picked there come back through mApp.tmpArr and are merged in
        // onResume.
        IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
    }

    @OnClick({R.id.btn_share_wechat})
    void btnShareWechatOnClick() {
        try {
            // This handler and the circle handler differ only in the second argument. Because the
            // panel is open when these buttons are used, the toggle call closes it. If sharing
            // throws, a message is shown and the panel stays open.
            wechatUtils.shareBitmap(loadBitmapFromView(layoutCanvas), 0);
            btnNavRightOnClick();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick({R.id.btn_share_wechat_circle})
    void btnShareWechatCircleOnClick() {
        try {
            // Same as the WeChat handler except for the argument 1. Errors are shown the same way
            // and leave the panel open.
            wechatUtils.shareBitmap(loadBitmapFromView(layoutCanvas), 1);
            btnNavRightOnClick();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
