/*
 * Shows the invitation screen for one gallery, which is passed as the "data" extra. initView
 * finishes at once if initData found no model there. Otherwise the name is shown immediately, and
 * a queued request to GET_PHOTO_GALLERY_INFO fills the invite code, a QR code of the invite link
 * and the share texts. The invite button hands those share texts to ShareDialogActivity, and the
 * copy button puts the invite code on the clipboard.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ShareDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.ClipboardUtils;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.QRCodeUtil;

import java.util.HashMap;

/**
 * 亲密圈子邀请
 */

public class CircleInviteActivity extends BaseActivity {

    /**
     * These stay empty until loadGalleryInfo succeeds, so a tap before then passes empty strings
     * on. qrcodeUrl and shareUrl both come from inviteLink.
     */
    private String inviteCode = "";
    private String qrcodeUrl = "";
    private String shareTitle = "";
    private String shareDesc = "";
    private String shareUrl = "";
    private MyPhotoGalleryModel photoGalleryModel ;

    @BindView(R.id.btn_copy) RelativeLayout btnCopy ;
    @BindView(R.id.img_qrcode) ImageView imgQrCode ;
    @BindView(R.id.txt_name) TextView txtName ;
    @BindView(R.id.txt_code) TextView txtCode ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_invite_v2;
    }

    @Override
    protected void initData() {
        // A missing extra, or one of another type, leaves photoGalleryModel null, and initView
        // then closes the screen.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            this.photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The early return keeps the lines below from dereferencing a null model.
        if (photoGalleryModel == null) {
            this.finish();
            return;
        }
        this.setNavTitle(R.string.nav_title_circle_invite);
        this.txtName.setText(photoGalleryModel.name);

        // Queued on mHandler instead of run inline, so the request starts after initView returns.
        this.mHandler.post(new Runnable() {
            @Override public void run() {
                CircleInviteActivity.this.loadGalleryInfo();
            }
        });
    }

    private void loadGalleryInfo() {
        final LoadingUtils loading = LoadingUtils.create(this.mContext).show();
        HashMap params = new HashMap() ;
        params.put("phLibId", photoGalleryModel.gid);
        HttpRequest.request(this.mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    JSONObject data = obj.getJSONObject("data");
                    CircleInviteActivity.this.inviteCode = data.getString("inviteCode") ;
                    CircleInviteActivity.this.qrcodeUrl = data.getString("inviteLink") ;
                    CircleInviteActivity.this.shareTitle = data.getString("inviteTitle") ;
                    CircleInviteActivity.this.shareDesc = data.getString("inviteSubTitle") ;
                    CircleInviteActivity.this.shareUrl = data.getString("inviteLink") ;

                    CircleInviteActivity.this.txtCode.setText(String.format("圈子邀请码：%s", CircleInviteActivity.this.inviteCode)) ;

                    // The link is drawn as a QR image, with 500 passed as the size argument.
                    Bitmap qrcodeImage = QRCodeUtil.createQRCode(String.format("%s", CircleInviteActivity.this.qrcodeUrl), 500);
                    CircleInviteActivity.this.imgQrCode.setImageBitmap(qrcodeImage);
                    // The copy button is made visible only here, after the code and link have
                    // arrived.
                    CircleInviteActivity.this.btnCopy.setVisibility(View.VISIBLE);
                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_invite) void btnInviteOnClick() {
        try {
            // Asks for a 300 by 300 thumbnail of shareImage. Any exception is shown to the user as
            // a message instead of opening the dialog.
            String avatar = HelperUtils.getImgThumb(photoGalleryModel.shareImage, 300, 300);
            IntentUtils.showIntent(this.mContext, ShareDialogActivity.class,
                    new String[]{"image", "title", "desc", "url"},
                    new String[]{avatar, shareTitle, shareDesc, shareUrl});
        }
        catch (Exception e) {
            DialogUtils.msg(this.mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_copy) void btnCopyOnClick() {
        // Copies whatever inviteCode holds, which is empty if the info request has not yet
        // succeeded.
        ClipboardUtils.setText(this.mContext, this.inviteCode);
        DialogUtils.msg(this.mContext, "口令已复制到剪贴板，可以发送给好友哦！");
    }
}
