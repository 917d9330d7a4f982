package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.constant.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享. scene is SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline (1,
 * moments). Without the WeChat app nothing is sent and the user is told so.
 */
public class WechatUtils {
    // 微信缩略图宽度，缩略图不能超过32K
    private static final int THUMB_SIZE = 150;

    private Context context;
    private IWXAPI api;

    public WechatUtils(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constant.WECHAT_APP_ID, true);
        api.registerApp(Constant.WECHAT_APP_ID);
    }

    /**
     * A web page card; bitmap becomes its thumbnail.
     */
    public void shareWeb(Bitmap bitmap, String title, String url, String description, int scene) {
        if (!installed()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData(bitmap);
        send(msg, "webpage", scene);
    }

    /**
     * The same web page card, for callers that have only the launcher icon as its picture.
     */
    public void shareWebLauncher(Bitmap icon, String title, String url, String description, int scene) {
        shareWeb(icon, title, url, description, scene);
    }

    /**
     * The same card with the picture at imageUrl as thumbnail, or the launcher icon when that
     * picture can't be loaded.
     */
    public void shareWeb(String imageUrl, final String title, final String url, final String description, final int scene) {
        load(imageUrl, new Block() {
            @Override
            public void callbackWithObject(Object bitmap) {
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                }
                shareWeb((Bitmap) bitmap, title, url, description, scene);
            }
        });
    }

    /**
     * Shares the image at a URL or a local path, loaded first.
     */
    public void shareImage(String path, final int scene) {
        load(path, new Block() {
            @Override
            public void callbackWithObject(Object bitmap) {
                if (bitmap == null) {
                    DialogUtils.msg(context, "图片加载失败");
                } else {
                    shareBitmap((Bitmap) bitmap, scene);
                }
            }
        });
    }

    public void shareBitmap(Bitmap bitmap, int scene) {
        if (!installed()) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(msg, "img", scene);
    }

    private void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Hands the loaded Bitmap, or null when loading failed, to block. Nothing is loaded without
     * the WeChat app.
     */
    private void load(String path, final Block block) {
        if (!installed()) {
            return;
        }
        Glide.with(context.getApplicationContext()).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                block.callbackWithObject(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                block.callbackWithObject(null);
            }
        });
    }

    private boolean installed() {
        if (!api.isWXAppInstalled()) {
            DialogUtils.msg(context, "请先安装微信");
            return false;
        }
        return true;
    }

    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = ImageUtils.compressPic(bitmap, THUMB_SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumb.recycle();
        return out.toByteArray();
    }
}
