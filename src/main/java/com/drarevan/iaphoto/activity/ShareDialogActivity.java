/*
 * Offers sharing to a WeChat chat or timeline, using the title, desc, url and image intent extras
 * and keeping the defaults where an extra is absent. A share button calls share with the scene
 * constant, and share loads the image through Glide as a Bitmap, falling back to the launcher icon
 * on failure. With an empty url the bitmap itself is sent as an image message; otherwise a webpage
 * message is sent with a 150 by 150 thumbnail. Either path then finishes the activity.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.io.ByteArrayOutputStream;

import org.apache.commons.lang3.StringUtils;

public class ShareDialogActivity extends BaseActivity {

    private IWXAPI wxapi;
    /**
     * An empty url selects the image-only share path.
     */
    private String shareUrl = "";
    private String shareTitle = "分享标题";
    private String shareDesc = "分享描述";
    private String shareImage = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_dialog;
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        if(getIntent().getStringExtra("title") != null) {
            shareTitle = getIntent().getStringExtra("title");
        }
        if(getIntent().getStringExtra("desc") != null) {
            shareDesc = getIntent().getStringExtra("desc");
        }
        if(getIntent().getStringExtra("url") != null) {
            shareUrl = getIntent().getStringExtra("url");
        }
        if(getIntent().getStringExtra("image") != null) {
            shareImage = getIntent().getStringExtra("image");
        }
        // The API object is created and registered with the app id in initData, before any share
        // button can reach sendReq.
        wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WECHAT_APP_ID, true);
        wxapi.registerApp(Constant.WECHAT_APP_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void share(final int flag) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).show();
        // The loading HUD is dismissed in both outcomes before the message is sent.
        Glide.with(mContext).asBitmap().load(shareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loading.dismiss();
                if(StringUtils.equals(shareUrl, "")) {
                    shareImage(flag, resource);
                } else {
                    shareWeb(flag, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loading.dismiss();
                if(StringUtils.equals(shareUrl, "")) {
                    // On load failure the launcher icon is decoded and shared in place of the
                    // remote image.
                    shareImage(flag, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                } else {
                    shareWeb(flag, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                }
                Logger.d(errorDrawable);
            }
        });
    }
    private void shareImage(int flag, Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type prefix followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = message;
        req.scene = flag;
        wxapi.sendReq(req);

        // finish is posted so it runs after sendReq returns and this call stack unwinds.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
    private void shareWeb(int flag, Bitmap bitmap) {
        // A filtered 150 by 150 version of the image is encoded into the thumbData bytes below.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150,150, true);

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareTitle;
        msg.description = shareDesc;
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_with_wechat";
        req.message = msg;
        req.scene = flag;
        wxapi.sendReq(req);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
    /**
     * Encodes the bitmap as PNG, where the quality argument has no effect. When needRecycle is
     * set, the bitmap is recycled after encoding, so the caller must not use it afterward.
     */
    private byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private String buildTransaction(final String type) {
        // Example: type "img" gives "img" followed by the millisecond clock; a null type gives
        // only the clock digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        share(SendMessageToWX.Req.WXSceneSession);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        share(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Both the cancel button and the view with id layer close the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.layer})
    void btnCancelOnClick() {
        finish();
    }

}
