/*
 * Shows poster images fetched from the server for the intent's "type", lets the user choose one as
 * the cover, and shares the composed poster area as a bitmap. loadPosters fills the shared photos
 * list and currentPhoto, sets the nickname and a QR code image, then calls buildPicList.
 * buildPicList renders the thumbnails, and their clicks change currentPhoto, the cover and the
 * selection marks. The right nav button opens a share overlay, and both share buttons capture
 * layoutCanvas through loadBitmapFromView and pass it to wechatUtils.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.QRCodeUtil;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class MyPosterActivity extends BaseActivity {

    @BindView(R.id.btn_nav_right)
    Button btnNavRight;
    @BindView(R.id.txt_user_nickname)
    TextView txtNickName;
    @BindView(R.id.img_qrcode)
    ImageView imgQrCode;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.layout_photos)
    LinearLayout layoutPhotos;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_canvas)
    RelativeLayout layoutCanvas;
    @BindView(R.id.layer)
    RelativeLayout layer;

    private WechatUtils wechatUtils;
    /**
     * Thumbnail URLs in server order; the click handler in buildPicList matches child i of
     * layoutPhotos to index i here, so both must keep the same order and size.
     */
    private JSONArray photos = new JSONArray();
    /**
     * URL currently shown in imgCover and marked as selected; empty until the first poster
     * arrives.
     */
    private String currentPhoto = "";
    /**
     * Sent as the "type" request parameter; stays "1" when the intent carries no "type" extra.
     */
    private String type = "1";

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("type") != null) {
            this.type = getIntent().getStringExtra("type");
        }
        // Created here and used only by the two share handlers.
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_poster);
        btnNavRight.setText("一键分享");
        btnNavRight.setTextColor(Color.parseColor("#5B709D"));
        btnNavRight.setTypeface(Typeface.DEFAULT_BOLD);
        // Runs loadPosters on a later pass of the handler's queue rather than inside initView
        // itself.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPosters();
            }
        });
        // Posting to the view runs after it has been laid out, so getHeight returns the real
        // height; for example a height of 964 gives a width of round(964 / 482 * 335) = 670.
        layoutCanvas.post(new Runnable() {
            @Override
            public void run() {
                int height = layoutCanvas.getHeight();
                // keep the poster at a 335:482 aspect ratio
                int width = Math.round((float)layoutCanvas.getHeight() / 482f * 335f);
                // Fresh params replace the existing ones, keeping only the measured height, the
                // computed width and horizontal centering.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutCanvas.setLayoutParams(params);
                Logger.d(layoutCanvas.getHeight());
            }
        });
    }

    private void loadPosters() {
        // The first Block's callback dismisses this dialog, and the second Block handles the JSON
        // response.
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", this.type);
        HttpRequest.request(mContext, "post", ApiConstant.GET_VIP_POSTERS, true, paramsMap, new Block(){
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
                    JSONObject data = object.getJSONObject("data");
                    JSONArray list = data.getJSONArray("posterList");
                    // Only the first poster becomes currentPhoto and the cover; with an empty list
                    // the cover is left as it was, but the nickname and QR code are still filled.
                    if (list.size() > 0) {
                        for(int i = 0; i < list.size(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            if (i == 0) {
                                currentPhoto = obj.getString("imgUrl");
                            }
                            photos.add(obj.getString("imgUrl"));
                        }
                        Glide.with(mContext).load(currentPhoto)
                                .error(R.mipmap.img_placeholder_square)
                                .placeholder(R.mipmap.img_placeholder_square)
                                .into(imgCover);
                    }
                    String qrcodeUrl = data.getString("inviteH5Link");
                    txtNickName.setText(String.format("%s", data.getString("nickname")));
                    // Encodes the invite link as a QR bitmap, using a size argument of 200.
                    Bitmap qrcode = QRCodeUtil.createQRCode(qrcodeUrl, 200);
                    imgQrCode.setImageBitmap(qrcode);
                    buildPicList();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Rebuilds the thumbnail strip from photos with one inflated item per URL, showing the
     * selection mark only on the item equal to currentPhoto.
     */
    private void buildPicList() {
        layoutPhotos.removeAllViews();
        for (Object p : photos) {
            String photoUrl = (String) p;
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_poster_photos, layoutPhotos, false);
            ImageView imgPhoto = item.findViewById(R.id.img);
            ImageView imgSelected = item.findViewById(R.id.img_selected);
            // Hidden by default so that only the item matching currentPhoto shows its mark.
            imgSelected.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(photoUrl)
                    .dontAnimate()
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(imgPhoto);
            if (StringUtils.equals(currentPhoto, photoUrl)) {
                imgSelected.setVisibility(View.VISIBLE);
            }
            // A click makes this URL current and reloads the cover, then walks every child and
            // shows the mark only where photos at the same index equals currentPhoto.
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPhoto = photoUrl;
                    Glide.with(mContext).load(currentPhoto)
                            .dontAnimate()
                            .error(R.mipmap.img_placeholder_square)
                            .placeholder(R.mipmap.img_placeholder_square)
                            .into(imgCover);

                    for (int i = 0; i < layoutPhotos.getChildCount(); i++) {
                        RelativeLayout item = (RelativeLayout) layoutPhotos.getChildAt(i);
                        ImageView imgSelected = item.findViewById(R.id.img_selected);
                        imgSelected.setVisibility(View.GONE);
                        String p = photos.getString(i);
                        if (StringUtils.equals(currentPhoto, p)) {
                            imgSelected.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            layoutPhotos.addView(item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_poster;
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        // Shows the overlay holding the share buttons; tapping the overlay itself hides it again.
        layer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.layer)
    void layerOnClick() {
        layer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        layer.setVisibility(View.GONE);
        try {
            // Passes 0 here, while the circle button passes 1; any exception, including one from
            // capturing the view, is shown as a dialog message.
            wechatUtils.shareBitmap(loadBitmapFromView(layoutCanvas), 0);
        }catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        layer.setVisibility(View.GONE);
        try {
            wechatUtils.shareBitmap(loadBitmapFromView(layoutCanvas), 1);
        }catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; a zero width or height makes
     * createBitmap throw, which the share handlers catch.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(screenshot);
        // Re-applies the view's current bounds before drawing it onto the bitmap's canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);
        return screenshot;
    }
}
