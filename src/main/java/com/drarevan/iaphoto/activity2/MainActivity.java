/*
 * Hosts five bottom tabs, where each RadioButton swaps its fragment into one container, and turns
 * app-wide EventBus messages into work on this screen: the photo upload choice, camera and album
 * picks, the circle badge refresh and tab switching. On start it queues a user-info load and a
 * version check on mHandler. Each resume reapplies the tab named by the "tab" extra, asks for
 * storage permission, checks the clipboard for an invite code and registers with EventBus. Camera,
 * chooser and QR-scan results come back through onActivityResult, which hands photos to PhotoUtils
 * or posts invite-code events. Network replies arrive in Block callbacks that read the "data" JSON
 * and then update the badges or open screens.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.appointment.AgreementPhotoFragmentment;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.circle.fragments.ActivityCircleFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.AlbumNewFragment;
import com.drarevan.iaphoto.fragment2.MineFragment;
import com.drarevan.iaphoto.fragment2.PhotoFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.square.fragments.SquareFragment;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.ClipboardUtils;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.txt_badge) TextView txtBadge;
    @BindView(R.id.red_point) View redPoint;
    /**
     * The five tab buttons in index order. Index i here must match fragments.get(i) in
     * fragmentActive, so both lists need the same order and length.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1,R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4})
    List<RadioButton> radioButtons;

    private PhotoUtils photoUtils;
    private RxPermissions rxPermissions;
    /**
     * Keeps the system settings page to one opening per activity instance, since
     * requiresPermission runs on every onResume.
     */
    private boolean settingsOpened = false;

    FragmentManager fm;
    /**
     * Overwritten on each fragmentActive call with a fresh manager lookup and a new transaction.
     */
    FragmentTransaction transaction;

    /**
     * Filled in initData in tab order: square, appointment, album, circle, mine. photoFragment is
     * created but not added here, so no tab shows it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SquareFragment squareFragment;
    private AgreementPhotoFragmentment agreementPhotoFragmentment;
    private PhotoFragment photoFragment;
    private AlbumNewFragment albumFragment;
    private ActivityCircleFragment circleFragment;
    private MineFragment myFragment;

    /**
     * Selected tab index. It is kept between resumes so that coming back reshows the same tab,
     * unless the "tab" extra overrides it.
     */
    private int currentTab = 0;

    /**
     * requestEach emits one result per requested permission. A grant only logs. A denial with
     * "don't ask again" (shouldShowRequestPermissionRationale false) opens this app's system
     * details page so the user can grant it by hand. A plain denial does nothing and is asked
     * again on the next resume.
     */
    public void requiresPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        rxPermissions.requestEach(permissions)
                .subscribe(each -> {
                    if (each.granted) {
                        if (each.name.equals(permissions[0])) { //相册权限
                        }
                        Log.d("AAAAA","init: 全部给予权限");
                    } else if (!each.shouldShowRequestPermissionRationale) {
                        if (each.name.equals(permissions[0]) && !settingsOpened) {
                            settingsOpened = true;
                            Log.d("AAAAAA","init: 拒绝权限1");
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package" scheme URI with this app's package name tells the
                            // settings screen which app's details to show.
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                        Log.d("AAAAA","init: 不再询问");
                    }
                });
    }


    /**
     * Layout handed to the base class. It must contain txt_badge, red_point and btn_tab_0 to
     * btn_tab_4, or the view binding throws.
     */
    protected int getLayoutId() {
        return R.layout.activity_main_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        for (int i = 0; i < radioButtons.size(); ++i) {
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }
        mHandler.post(loadUserInfo);
        mHandler.post(checkUpdate);
    }

    @Override
    protected void initData() {
        agreementPhotoFragmentment = new AgreementPhotoFragmentment();
        squareFragment = new SquareFragment();
        photoFragment = new PhotoFragment();
        albumFragment = new AlbumNewFragment();
        circleFragment = new ActivityCircleFragment();
        myFragment = new MineFragment();
        fragments.add(squareFragment);
        fragments.add(agreementPhotoFragmentment);
        fragments.add(albumFragment);
        fragments.add(circleFragment);
        fragments.add(myFragment);
        photoUtils = new PhotoUtils(mContext);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The extra is a numeric string. For example, "2" selects the album tab. Integer.valueOf
        // throws NumberFormatException on a non-numeric value. Because the extra is read on every
        // resume, it forces that tab each time until the intent changes.
        if (getIntent().getStringExtra("tab") != null) {
            currentTab = Integer.valueOf(getIntent().getStringExtra("tab"));
            Log.d("TAG",currentTab+"");
        }
        // Order per resume: permission request, then show the current tab, then queue the
        // clipboard invite-code check.
        requiresPermission();
        fragmentActive(currentTab);
        mHandler.post(clipboardHandler);

        // EventBus throws if an object registers twice, and onResume runs many times. The
        // subscriber stays registered until onDestroy, even while paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        // Offers camera or local album in an action sheet. The event's own JSON object gets
        // "afterAction" added in place, so the picked action later carries the upload-to-gallery
        // step.
        if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionSheetModel actionSheetModel = new ActionSheetModel();
                    actionSheetModel.addAction("拍照", Constant.MSG_EVENT_PHOTOGRAPH);
                    actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO);
                    JSONObject object = event.getObject();
                    object.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY);
                    actionSheetModel.setObject(object);
                    IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);
                }
            });
        }else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTOGRAPH)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // photoUtils keeps the event object before launching the camera. The capture
                    // result returns to onActivityResult under
                    // REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA.
                    photoUtils.setHandler(event.getObject());
                    photoUtils.takePhotograph(  Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });
        }else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_PHOTO)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The chooser answers through onActivityResult with REQUEST_CODE_CHOOSE_PHOTO.
                    photoUtils.setHandler(event.getObject());
                    IntentUtils.showIntent(mContext, com.drarevan.iaphoto.activity.PhotoChooseActivity.class, Constant.REQUEST_CODE_CHOOSE_PHOTO);
                }
            });
        }
        //获取最新圈子消息
        else if (StringUtils.equals(message, Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getCircleNewMsg();
                }
            });
        }else if (StringUtils.equals(message, Constant.MSG_EVENT_FRAGMENT_ACTIVE)) {
            // Closes every other activity in MyApplication.activityList so this screen is left,
            // then clicks the requested tab 500 ms later. For example, {"fragment":3} selects the
            // circle tab, and an index outside 0 to 4 is ignored.
            JSONObject object = event.getObject();
            for(Activity activity : MyApplication.activityList){
                if (!activity.getClass().equals(this.getClass())) {
                    mApp.quitActivity(activity);
                }
            }
            final int index = object.getIntValue("fragment");
            if (index >= 0 && index < radioButtons.size()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        radioButtons.get(index).callOnClick();
                    }
                }, 500);
            }
            //如果指定子fragment则传递消息通知子fragment进行相应操作
            if (object.get("subFragment") != null) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        MessageEvent subEvent = new MessageEvent(Constant.MSG_EVENT_SUB_FRAGMENT_ACTIVE);
                        subEvent.setObject(object);
                        EventBus.getDefault().post(subEvent);
                    }
                });
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK uploads. A cancelled capture is dropped.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == Activity.RESULT_OK) {
            photoUtils.uploadPhotograph();
        }else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.getStringArrayList("photos") != null) {
                photoUtils.uploadPhotographMulti(extras.getStringArrayList("photos"));
            }
        }else if (requestCode == Constant.REQUEST_CODE_QRCODE_SCAN) {
            // Every failure below is thrown as an Exception whose message the catch shows in a
            // dialog. A null result or null contents both show the same text.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            try {
                if (result == null) throw new Exception("啥也没扫到~~");
                String contents = result.getContents();
                if (contents == null) throw new Exception("啥也没扫到~~");
                // URLs are checked for "phLibId=" before "inviteCode=", so a URL with both is
                // treated as an id. For example, a URL ending in ?phLibId=12 posts
                // {"type":"id","value":"12"}. Any other URL opens in WebviewActivity.
                if (HelperUtils.isUrl(contents)) {
                    if(contents.contains("phLibId=")) {
                        Uri uri = Uri.parse(contents);
                        MessageEvent _event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE_CONFIRM);
                        JSONObject object = new JSONObject();
                        object.put("type", "id");
                        object.put("value", uri.getQueryParameter("phLibId"));
                        _event.setObject(object);
                        EventBus.getDefault().post(_event);
                    }else if(contents.contains("inviteCode=")) {
                        Uri uri = Uri.parse(contents);
                        MessageEvent _event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE_CONFIRM);
                        JSONObject object = new JSONObject();
                        object.put("type", "inviteCode");
                        object.put("value", uri.getQueryParameter("inviteCode"));
                        _event.setObject(object);
                        EventBus.getDefault().post(_event);
                    }else {
                        IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"url"}, new String[]{contents});
                    }
                }else {
                    // Plain text must look like PHLIB_<id>. For example, "PHLIB_42" posts
                    // {"type":"id","value":"42"}. A string with no "_" or with another prefix ends
                    // in the dialog. Parts after the second are ignored.
                    String[] tmp = contents.split("_");
                    if(tmp.length < 2) throw new Exception("啥也没扫到~~");
                    if(!tmp[0].equals("PHLIB")) throw new Exception("抱歉，暂不支持此类型");
                    MessageEvent _event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE_CONFIRM);
                    JSONObject object = new JSONObject();
                    object.put("type", "id");
                    object.put("value", tmp[1]);
                    _event.setObject(object);
                    EventBus.getDefault().post(_event);
                }
            }catch (Exception e) {
                DialogUtils.msg(mContext, e.getMessage());
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs again only once the permission is granted, so a refusal is not asked again.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        }else if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO) {
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LOAD_LOCAL_PHOTOS));
        }
    }

    /**
     * Unchecks every button, then checks only the target and records it in currentTab. The
     * container's content is then replaced with fragments.get(tabIndex). An index outside 0 to 4
     * leaves all buttons unchecked and makes fragments.get throw.
     */
    private void fragmentActive(int tabIndex){
        for(int i = 0; i < radioButtons.size(); i ++ ) {
            RadioButton rb = radioButtons.get(i);
            rb.setChecked(false);
            if (i == tabIndex) {
                rb.setChecked(true);
                currentTab = tabIndex;
                Logger.d("Clicked tab "+rb.getText().toString());
            }
        }
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_main_fragment, fragments.get(tabIndex));
        transaction.commit();
    }
    /**
     * Fetches the circle badge state. renderType "NUMBER" with cnt 5 shows "5". "NUMBER" with cnt
     * 0, or any other type, leaves both indicators hidden. A malformed reply is only logged.
     */
    private void getCircleNewMsg() {
        final BaseActivity ctx = mContext;
        HttpRequest.request(ctx, "post", ApiConstant.GET_CIRCLE_NEW_MSG, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    JSONObject jsonObject = object.getJSONObject("data").getJSONObject("allData");
                    String renderType = jsonObject.getString("renderType");
                    //NUMBER 且大于0时显示数字，RED_POINT 时只显示小红点
                    txtBadge.setVisibility(View.GONE);
                    redPoint.setVisibility(View.GONE);
                    if (StringUtils.equals(renderType, "NUMBER") && jsonObject.getIntValue("cnt") > 0) {
                        txtBadge.setText(String.format("%d", jsonObject.getIntValue("cnt")));
                        txtBadge.setVisibility(View.VISIBLE);
                    }else if (StringUtils.equals(renderType, "RED_POINT")) {
                        redPoint.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 判断是否存在更新
     */
    Runnable checkUpdate = new Runnable() {
        @Override
        public void run() {
            final BaseActivity ctx = mContext;
            HttpRequest.request(ctx, "post", ApiConstant.GET_APP_VERSION, true, new HashMap<>(), null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    try {
                        JSONObject versionInfo = object.getJSONObject("data").getJSONObject("versionInfo");
                        String downloadUrl = versionInfo.getString("downloadUrl")!=null?versionInfo.getString("downloadUrl"):"";
                        int versionCode = ToolUtils.getPackageInfo(ctx).versionCode;
                        int newVersionCode = versionInfo.getIntValue("verCode");
                        if (versionCode < newVersionCode && HelperUtils.isUrl(downloadUrl)) {
                            IntentUtils.showIntent(ctx, AppUpdateDialogActivity.class, new String[]{"data"}, new String[]{versionInfo.toJSONString()});
                        }
                    }catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                }
            }, null, null);
        }
    };

    /**
     * Caches the reply's "data" JSON in shared preferences under SP_KEY_USER_INFO before building
     * the model. If headimgurl equals "", it opens PerfectingUserInfoActivity. A null headimgurl
     * does not match, because StringUtils.equals(null, "") is false.
     */
    Runnable loadUserInfo = new Runnable() {
        @Override
        public void run() {
            HttpRequest.request(mContext,
                    "post",
                    ApiConstant.GET_USER_INFO,
                    true,
                    new HashMap<>(),
                    null,
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject object) {
                            super.callbackWithJSONObject(object);
                            try {
                                SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_INFO, object.getJSONObject("data").toJSONString());
                                final UserModel userModel = new UserModel(object.getJSONObject("data"));
                                if(StringUtils.equals(userModel.headimgurl, "")) {
                                    IntentUtils.showIntent(mContext, PerfectingUserInfoActivity.class);
                                }
                            } catch (Exception e) {
                                Logger.d(e.toString());
                            }
                        }
                    }, null, null);
        }
    };

    /**
     * Runs on every resume. Clipboard text other than "" is sent to the server. If "checkResult"
     * is true, a dialog that cannot be dismissed by back or an outside tap asks whether to join.
     * Joining calls applyGroup, and declining clears the clipboard so the same code is not offered
     * again on the next resume.
     */
    private Runnable clipboardHandler = new Runnable() {
        @Override
        public void run() {
            final BaseActivity ctx = mContext;
            final String text = ClipboardUtils.getText(ctx);
            if (StringUtils.equals(text, "")) return;
            // 粘贴了团队邀请码，查问是否加入
            Map<String, Object> map = new HashMap<>();
            map.put("inviteCode", text);
            HttpRequest.request(ctx, "post", ApiConstant.GET_CLICPBOARD_INVITE_CODE_STATUS, true, map, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);
                    try {
                        JSONObject data = object.getJSONObject("data");
                        if(!data.getBooleanValue("checkResult")) return;
                        new MaterialDialog.Builder(mContext)
                                .title("温馨提示")
                                .content(String.format("检测到您的剪贴板含有圈子邀请码「%s」，是否立即加入？", text))
                                .positiveText("立即加入")
                                .negativeText("暂不加入")
                                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                                .negativeColor(getResources().getColor(R.color.gray))
                                .cancelable(false)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        applyGroup(text);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        ClipboardUtils.cleanUp(ctx);
                                    }
                                })
                                .show();
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
            }, null, null);
        }
    };

    /**
     * Shows a loading indicator that the Block placed before the success Block dismisses in
     * callback(). On success it shows the reply's "msg" and then posts the opening of the gallery
     * read from data.phLibId.
     */
    private void applyGroup(String inviteCode) {
        // 申请加入该圈子
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_FROM_QRCODE, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                DialogUtils.doneMsg(mContext, object.getString("msg"));
                int gid = object.getJSONObject("data").getIntValue("phLibId");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        gotoPhotoGalleryDetail(gid);
                    }
                });
            }
        }, null, null);

    }

    /**
     * Fetches the gallery by id. libCate "PROJECT" opens CircleActivityDetailActivity, and
     * anything else opens CircleDetailActivity. The clipboard is cleared only after the detail
     * screen is opened, so the invite code stays if the request fails.
     */
    private void gotoPhotoGalleryDetail(int phLibId) {
        final BaseActivity ctx = mContext;
        Map<String, Object> map = new HashMap<>();
        map.put("phLibId", phLibId);
        HttpRequest.request(ctx, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, map, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    MyPhotoGalleryModel info = new MyPhotoGalleryModel(data.getJSONObject("data"));
                    if(StringUtils.equals(info.libCate, "PROJECT")) {
                        IntentUtils.showIntent(ctx, CircleActivityDetailActivity.class, "data", info);
                    }else {
                        IntentUtils.showIntent(ctx, CircleDetailActivity.class, "data", info);
                    }
                    ClipboardUtils.cleanUp(ctx);
                }catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @Override
    protected void refreshDataIfNeeded() {
        super.refreshDataIfNeeded();
        if(photoFragment != null)
            photoFragment.dataNeedToBeRefreshed = true;
        if (circleFragment != null)
            circleFragment.dataNeedToBeRefreshed = true;
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    /**
     * Two back presses within 2000 ms send the task to the background instead of finishing the
     * activity. For example, a press at 10000 ms toasts, and one at 11500 ms backgrounds the task.
     * Returning true skips the default back handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
