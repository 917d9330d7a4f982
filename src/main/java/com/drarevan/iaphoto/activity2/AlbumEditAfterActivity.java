/*
 * Shows a saved album: it reads the album id and name from the launching intent, fetches the
 * album's details from the server, and shows the cover and a starting price. The fetched
 * AlbumModel is shared state for the share and print buttons, which do nothing until it has
 * loaded. Sharing loads a square cover thumbnail and hands it, with the album's share title, link
 * and description, to the WeChat helper. Printing opens AlbumCustomizeActivity for the album.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;

/**
 * 相册保存后
 */
public class AlbumEditAfterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_edit_after_v2;
    }

    @BindView(R.id.img_album_cover)
    ImageView imgCover;
    @BindView(R.id.txt_price_tip)
    TextView txtPriceTip;

    /**
     * Both default to empty strings, so a missing extra leads to a request with an empty id and an
     * empty title rather than null.
     */
    private String userAlbumName = "";
    private String userAlbumId = "";

    private AlbumModel albumModel;
    private WechatUtils wechatUtils;

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("id") != null)
            userAlbumId = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("name") != null)
            userAlbumName = getIntent().getStringExtra("name");

        //初始化微信模块
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(userAlbumName);

        // Posted to the handler so that the request starts after initView returns instead of
        // during it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadInfo();
            }
        });

    }

    private void loadInfo() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("vipPhAlbumId", userAlbumId);
        // The first callback block only dismisses the loading dialog; the second parses the
        // response.
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_INFO, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject resp) {
                super.callbackWithJSONObject(resp);
                try {
                    // Expects data.pubVipAlbumInfo in the response; if either object is missing,
                    // the chain throws before the assignment, the error is only logged, and
                    // albumModel stays null.
                    albumModel =  new AlbumModel(resp.getJSONObject("data").getJSONObject("pubVipAlbumInfo"));


                    //设置封面图片
                    Glide.with(mContext)
                            .load(HelperUtils.getImgThumb(albumModel.cover, 750, 0))
                            .error(R.mipmap.img_placeholder_square)
                            .placeholder(R.mipmap.img_placeholder_square)
                            .into(imgCover);

                    //设置价格提示
                    txtPriceTip.setText(String.format("印制相册，%s起", HelperUtils.priceFormat(albumModel.minPrice)));

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * scene is passed straight to WechatUtils.shareWeb; the buttons below pass 0 for a WeChat chat
     * and 1 for the WeChat circle.
     */
    private void share(final int scene) {
        if (albumModel == null) return;

        final String shareTitle = albumModel.shareTitle;
        final String shareUrl = albumModel.shareLink;
        final String shareDesc = albumModel.shareDesc;
        // Requests a 300 by 300 thumbnail of the cover to use as the share image.
        String shareImgUrl = HelperUtils.getImgThumb(albumModel.cover, 300, 300);

        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        Glide.with(mContext).load(shareImgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                loading.dismiss();
                wechatUtils.shareWeb(bmp, shareTitle, shareUrl, shareDesc, scene);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loading.dismiss();
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                wechatUtils.shareWeb(bmp, shareTitle, shareUrl, shareDesc, scene);
                Logger.d(errorDrawable);
            }
        });
    }

    @OnClick(R.id.btn_print)
    void btnPrintOnClick() {
        if (albumModel == null) return;

        // Extras go as parallel name and value arrays: type "1", plus the album id from the loaded
        // model.
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type", "albumId"}, new String[]{"1", String.valueOf(albumModel.albumId)});
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        share(0);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        share(1);
    }

}
