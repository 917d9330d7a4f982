/*
 * A dialog-style activity slides in from above and lets the user type a feeling for a photo and
 * send it to the server. It reads a PhotoModel from the "data" intent extra and closes at once if
 * there is none. A KeyboardHeightProvider is created in initData and started once the window focus
 * changes. It has this activity as observer only between onResume and onPause and is closed in
 * onDestroy. Its height reports become bottom padding on the comment layout so the input stays
 * above the keyboard. On a successful post it shows the server message, broadcasts a photo-info
 * reload event and closes.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.provider.KeyboardHeightObserver;
import com.drarevan.iaphoto.provider.KeyboardHeightProvider;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoFeelingUpdateDialogActivity extends BaseActivity implements KeyboardHeightObserver {

    private PhotoModel model;
    private KeyboardHeightProvider keyboardHeightProvider;

    @BindView(R.id.layout_comments)
    RelativeLayout layoutComments;
    @BindView(R.id.input_value)
    EditText inputValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_feeling_update_dialog;

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        // BEHIND keeps the orientation of the activity beneath, so the dialog does not rotate away
        // from the screen it overlays.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, so every close path slides out upward,
        // including the layer tap and the close after a successful send.
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the observer while paused stops padding updates while the dialog is not in the
        // foreground.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHeightProvider.close();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Deferred with post so the provider starts after the current layout pass; this runs on
        // every focus change, whether focus is gained or lost.
        layoutComments.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });

    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Clamps negative reports to zero, so padding is never negative; for example -12 gives
        // padding 0, while 640 gives 640 pixels of bottom padding.
        if (height < 0) {
            height = 0;
        }

        if (height >= 0) {
            layoutComments.setPadding(0, 0, 0, height);
        }
    }

    @Override
    protected void initData() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // The instanceof check also covers a missing extra, since null is not an instance, and
        // model then stays null.
        if (getIntent().getSerializableExtra("data") instanceof PhotoModel) {
            model = (PhotoModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // model is null when the "data" extra was missing or of another type, and the dialog then
        // closes without showing the form.
        if (model == null) {
            finish();
            return;
        }
    }

    /**
     * Tapping the layer behind the form dismisses the dialog without sending anything.
     */
    @OnClick(R.id.layer)
    void layerOnClick() {
        finish();
    }

    @OnClick(R.id.btn_send)
    void btnSendOnClick() {
        addFeeling();
    }

    private void addFeeling() {
        String feeling = inputValue.getText().toString();
        // Only an exactly empty string is ignored; text made only of spaces is still sent.
        if (StringUtils.equals(feeling, "")) {
            return;
        }

        // Cancellable, so the user can dismiss the spinner with back while the request is still
        // running.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        // The server key phGrpPhotoId receives the model's photo group id.
        params.put("phGrpPhotoId", model.photoGroupId);
        params.put("feeling", feeling);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.CREATE_PHOTO_FEELING,
                true,
                params,
                new Block() {
                    // First block: dismisses the spinner, the one place in this method where the
                    // HUD is closed.
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    // Second block handles the JSON reply and expects a "msg" string in it to show
                    // to the user.
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        DialogUtils.doneMsg(mContext, json.getString("msg"));
                        // Subscribers to the reload event can refresh their photo info so they
                        // show the new feeling.
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_INFO_RELOAD));
                        // finish is queued rather than called directly, so it runs only after this
                        // callback has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                },
                null,
                null
        );
    }
}
