/*
 * Runs a quick-access panel whose buttons start gallery creation, photo upload, album making and
 * QR scanning. Most flows leave through another activity and come back through onActivityResult
 * (camera, photo picker, scanner) or through onMessageEvent. That method receives EventBus
 * messages only while this activity is between onStart and onStop. applyGroup, photoGalleryCreate
 * and uploadPhoto share one pattern: show a cancellable spinner, post params with HttpRequest,
 * dismiss the spinner in the first Block and show the response's msg in the second. One
 * PhotoUtils, built in initData, keeps the handler object set from events and performs the uploads
 * once a photo result arrives.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickAccessActivity extends BaseActivity {

    private PhotoUtils photoUtils;

    /**
     * 设置动画
     */
    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    protected int getLayoutId() {
        return R.layout.activity_quick_access;
    }

    protected void initData() {
        photoUtils = new PhotoUtils(mContext);
    }

    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guards keep registration paired with onStop, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK uploads a camera shot, so a cancelled capture is ignored. The intent data
        // is not read; the photo comes from PhotoUtils' own state.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK) {
            photoUtils.uploadPhotograph();
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getStringArrayList("photos") != null) {
                    photoUtils.uploadPhotographMulti(bundle.getStringArrayList("photos"));
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_QRCODE_SCAN) {
            // The scanner result is parsed whatever the resultCode is. A cancelled scan yields no
            // contents and ends in the error message below.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

            // Each failure below is thrown as an Exception whose message the catch shows in a
            // dialog, so every path ends in a navigation, a request or one message.
            try {
                if (result == null) {
                    throw new Exception("啥也没扫到~~");
                }
                String code = result.getContents();
                if (code == null) {
                    throw new Exception("啥也没扫到~~");
                }
                if (HelperUtils.isUrl(code)) { // url
                    // URL contents open in WebviewActivity, passed as the "url" extra.
                    IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"url"}, new String[]{code});
                } else {
                    // Non-URL codes must look like TYPE_ID. "PHLIB_42" joins group "42", and
                    // "PHLIB_7_x" uses "7" and ignores the rest. "PHLIB_" splits to one part,
                    // since split drops trailing empty strings, and fails the length check.
                    // "SHOP_5" reaches default and is reported as unsupported.
                    String[] strings = code.split("_");
                    if (strings.length < 2) {
                        throw new Exception("啥也没扫到~~");
                    }
                    switch (strings[0]) {
                        case "PHLIB":
                        {
                            applyGroup(strings[1]); // 扫码加相册
                            break;
                        }
                        default:
                            throw new Exception("抱歉，暂不支持此类型");
                    }
                }
            } catch (Exception exception) {
                DialogUtils.msg(mContext, exception.getMessage());
            }
        }
    }

    private void applyGroup(String id) {
        // setCancellable(true) lets the user dismiss the spinner, and nothing here cancels the
        // HTTP request when they do.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        // The id is the second part of the scanned code.
        params.put("phLibId", id);

        HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_FROM_QRCODE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                DialogUtils.doneMsg(mContext, response.getString("msg"));
            }
        }, null, null);
    }

    /**
     * 相册创建
     *
     * @param object
     */
    private void photoGalleryCreate(JSONObject object) {
        // A missing or empty name returns before any spinner or request is made.
        if (object.getString("name") == null || object.getString("name").length() == 0) {
            return;
        }

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("libName", object.getString("name"));
        // fastjson's getIntValue yields 0 when "type" is absent, so libType is always sent.
        params.put("libType", object.getIntValue("type"));

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_CREATE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                DialogUtils.doneMsg(mContext, response.getString("msg"));
                // Posts MSG_EVENT_LIST_REFRESH after success so any subscriber to that message
                // learns of the new gallery.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * 上传照片
     */
    private void uploadPhoto(JSONObject object) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        // Only uploadBatchId is forwarded from the event object.
        params.put("uploadBatchId", object.getString("uploadBatchId"));

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                DialogUtils.doneMsg(mContext, response.getString("msg"));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
            }
        }, null, null);
    }

    /**
     * event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        String message = messageEvent.getMessage();

        // Each message is logged before matching; a message that matches no branch is ignored.
        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_MAKE_ALBUM_E_ALBUM)) { // 制作电子相册书
            // Handler() binds to the main looper here, because ThreadMode.MAIN delivers on the
            // main thread. The navigation therefore runs after this event delivery returns, and
            // finish() follows the new activity's launch.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class);
                    QuickAccessActivity.this.finish();
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_MAKE_ALBUM_BOOK_ALBUM)) { // 制作实体相册书
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The panel closes first. 500 ms later a FRAGMENT_ACTIVE event with fragment 1
                    // and subFragment 0 is posted, and a message dialog is shown through mContext.
                    QuickAccessActivity.this.finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageEvent msg = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
                            JSONObject object = new JSONObject();
                            object.put("fragment", 1);
                            object.put("subFragment", 0);
                            msg.setObject(object);
                            EventBus.getDefault().post(msg);

                            DialogUtils.msg(mContext, "请选择要打印的相册");
                        }
                    }, 500);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE_QUICK_ACCESS)) { // 相册创建
            photoGalleryCreate(messageEvent.getObject());
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_PHOTO_QUICK_ACCESS)) { // 上传照片
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The event's object is given to PhotoUtils before the capture starts.
                    // uploadPhotograph in onActivityResult takes no arguments, so PhotoUtils must
                    // already hold it.
                    photoUtils.setHandler(messageEvent.getObject());
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_PHOTO_QUICK_ACCESS)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Same as the camera path: PhotoUtils keeps the object so
                    // uploadPhotographMulti can run when the picker returns.
                    photoUtils.setHandler(messageEvent.getObject());
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class, Constant.REQUEST_CODE_CHOOSE_PHOTO);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_PHOTO_FROM_QUICK_ACCESS)) {
            uploadPhoto(messageEvent.getObject());
        }
    }

    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        finish();
    }

    @OnClick(R.id.btn_make_gallery)
    void btnMakeGalleryOnClick() {
        // The dialog receives this activity's event name as "action", and onMessageEvent routes
        // that message to photoGalleryCreate.
        IntentUtils.showIntent(mContext,
                PhotoGalleryCreateDialogActivity.class,
                new String[]{"action"},
                new String[]{
                        Constant.MSG_EVENT_PHOTO_GALLERY_CREATE_QUICK_ACCESS
                });
    }

    @OnClick(R.id.btn_upload)
    void btnUploadOnClick() {
        ActionSheetModel actionSheetModel = new ActionSheetModel();
        // Each action pairs a label with an event that onMessageEvent matches. The attached
        // object's "afterAction" names the event that leads to uploadPhoto.
        actionSheetModel.addAction("拍照", Constant.MSG_EVENT_UPLOAD_PHOTO_QUICK_ACCESS);
        actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO_QUICK_ACCESS);
        JSONObject object = new JSONObject();
        object.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FROM_QUICK_ACCESS);
        actionSheetModel.setObject(object);
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);
    }


    @OnClick(R.id.btn_make_album)
    void btnMakeAlbumOnClick() {
        // finish is posted rather than called directly, so it runs after the launch request for
        // AlbumCustomizeActivity.
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                QuickAccessActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.btn_scan)
    void btnScanOnClick() {
        IntentIntegrator integrator = new IntentIntegrator(mContext);
        integrator.setPrompt("放入框内，自动扫描");
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        // The scan result comes back to onActivityResult under this request code, with
        // QrcodeScanActivity as the capture screen, the barcode image enabled and the beep off.
        integrator.setRequestCode(Constant.REQUEST_CODE_QRCODE_SCAN);
        integrator.setCaptureActivity(QrcodeScanActivity.class);
        integrator.initiateScan();
    }

}
