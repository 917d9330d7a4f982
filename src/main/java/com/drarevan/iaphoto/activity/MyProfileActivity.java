/*
 * Shows and edits the signed-in user's profile: avatar, nickname, mobile and WeChat binding state.
 * initData restores the cached user JSON from shared preferences and registers the WeChat API, and
 * initView paints the views from that model. Every onResume then fetches fresh user info from the
 * server, caches it and repaints. The action keys this screen gives its action sheet are the same
 * messages onMessageEvent handles; those messages start the camera or the photo picker, whose
 * result comes back in onActivityResult and leads to an upload followed by a reload. WeChat
 * binding sends an auth request, and the returned code arrives as an EventBus message that is
 * exchanged with the server before the mobile-binding screen opens.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资料
 */
public class MyProfileActivity extends BaseActivity {

    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;
    @BindView(R.id.txt_user_mobile)
    TextView txtUserMobile;
    @BindView(R.id.txt_user_wechat)
    TextView txtUserWechat;

    /**
     * Current user, read from the cache in initData and replaced after each successful server
     * fetch; the views and click handlers read from it.
     */
    private UserModel userModel;

    /**
     * Camera helper: it takes the photo for REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA and later supplies
     * that photo's path through getPicPath.
     */
    private PhotoUtils photoUtils;
    /**
     * Registered with the app id in initData; loginWithWechat sends its auth request through it.
     */
    private IWXAPI wxapi;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initData(){
        // Created here because both onMessageEvent and onActivityResult use it.
        photoUtils = new PhotoUtils(mContext);
        // 注册到微信
        wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WECHAT_APP_ID, true);
        wxapi.registerApp(Constant.WECHAT_APP_ID);
        // 初始化数据
        String userInfo = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if(null != userInfo){
            userModel = new UserModel(JSONObject.parseObject(userInfo));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        setNavTitle(R.string.nav_title_my_profile);
        // Paints from the cached model; the server copy replaces it once the request started in
        // onResume returns.
        userInfoViewInit();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // 同步用户信息
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
            }
        });
        // EventBus订阅消息
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // EventBus注销
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo(){
        // On success the data object becomes the new userModel, is cached as JSON, and the views
        // are repainted. Any exception while reading the reply is only logged, which leaves the
        // old model and views in place.
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_INFO, true, new HashMap<>(),null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    userModel = new UserModel(json.getJSONObject("data"));
                    // 保存信息
                    SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_INFO, json.getJSONObject("data").toJSONString());
                    // 初始化视图
                    userInfoViewInit();
                }catch (Exception e){
                    Logger.d(e.toString());
                }
            }
        },null,null);
    }

    /**
     * 初始化视图
     */
    private void userInfoViewInit(){
        // Loads a 180 by 180 thumbnail of headimgurl, showing the placeholder avatar while loading
        // and on error.
        Glide.with(mContext).load(HelperUtils.getImgThumb(userModel.headimgurl, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);
        txtUserNickname.setText(userModel.nickname);
        txtUserMobile.setText(userModel.mobile);
        // Only an exactly empty openId shows the unbound label; any other value, including null,
        // shows the bound label.
        if(!StringUtils.equals(userModel.openId,"")){
            // 已绑定
            txtUserWechat.setText("已绑定");
        }else{
            // 去绑定
            txtUserWechat.setText("去绑定");
        }
    }

    /**
     * 用户修改头像
     */
    private void updateUserAvatar(String filePath){
        // 文件检测
        File file = new File(filePath);
        // A missing file returns before the spinner is shown.
        if(!file.exists()){
            return;
        }
        // Not cancellable, so the user waits for the upload; the first Block's callback dismisses
        // it.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        // Sends the file under the field name headImg. On success it shows the server's msg and
        // reloads user info, which refreshes the avatar, the cache and the views.
        HttpRequest.uploadImage(mContext, ApiConstant.UPDATE_USER_AVATAR, new HashMap<>(), "headImg", file, new Block(){
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        },new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                // 刷新
                DialogUtils.doneMsg(mContext, json.getString("msg"));
                loadUserInfo();
            }
        },null,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch takes its path from photoUtils rather than from the returned intent.
        if(requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK){
            // 从相机获取图片
            updateUserAvatar(photoUtils.getPicPath());
        }else if(requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_AVATAR && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO){
            // 从相册获取图片
            Bundle bundle = data.getExtras();
            if(null != bundle && null != bundle.getStringArrayList("photos")){
                // 用户修改头像
                updateUserAvatar(bundle.getStringArrayList("photos").get(0).toString());
            }
        }
    }

    /**
     * 通过微信登录
     */
    private void loginWithWechat(){
        SendAuth.Req req = new SendAuth.Req();
        // The resulting code comes back through the MSG_EVENT_LOGIN_WITH_WECHAT message handled in
        // onMessageEvent.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        req.transaction = "login_with_wechat";
        wxapi.sendReq(req);
    }

    /**
     * 微信认证的code
     */
    private void wechatOauth(String code){
        try{
            // A null code throws into the outer catch, which shows the message in a dialog, and no
            // request is sent.
            if(code == null){
                throw new Exception("绑定失败，请重试");
            }
            HashMap<String,Object> postParams = new HashMap<>();
            postParams.put("code", code);
            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            // Exchanges the code with the server. If the reply lacks data, openId or accessToken,
            // an error dialog is shown; otherwise LoginBindMobileActivity opens with both values
            // and isLogin set to the string false.
            HttpRequest.request(mContext, "post", ApiConstant.WECHAT_LOGIN, false, postParams,new Block(){
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            },new Block(){
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    try{
                        JSONObject data = json.getJSONObject("data");
                        if(data == null){
                            throw new Exception("微信绑定错误");
                        }
                        String openId = data.getString("openId");
                        String accessToken = data.getString("accessToken");
                        if(openId == null || accessToken == null){
                            throw new Exception("微信绑定错误");
                        }
                        IntentUtils.showIntent(mContext,LoginBindMobileActivity.class,new String[]{"openId","accessToken","isLogin"},new String[]{openId,accessToken,"false"});
                    }catch (Exception e){
                        DialogUtils.msg(mContext,e.getMessage());
                    }
                }
            },null,null);
        }catch (Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

    /**
     * 接受EventBus的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        // StringUtils.equals makes a null message match no branch, so such a message is only
        // logged.
        String message = messageEvent.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_PHOTO)){
            // 上传图片
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.setHandler(messageEvent.getObject());
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                }
            });
        }else if(StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_PHOTO_AVATAR)){
            // 选择图片
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // A photoMax of 1 limits the picker to a single image, and the result returns
                    // to onActivityResult under REQUEST_CODE_CHOOSE_PHOTO_AVATAR.
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class,new String[]{"photoMax"},new String[]{"1"}, Constant.REQUEST_CODE_CHOOSE_PHOTO_AVATAR);
                }
            });
        }else if(StringUtils.equals(message, Constant.MSG_EVENT_LOGIN_WITH_WECHAT)){
            // 通过微信登录
            JSONObject object = messageEvent.getObject();
            // The auth code is carried in the event's object under the key code.
            wechatOauth(object.getString("code"));
        }
    }

    @OnClick(R.id.layout_avatar)
    void layoutAvatarOnClick(){
        // The two action keys are the same messages onMessageEvent handles, so picking one reaches
        // this activity through EventBus; afterAction is attached to the sheet in its object.
        ActionSheetModel actionSheet = new ActionSheetModel();
        actionSheet.addAction("拍照", Constant.MSG_EVENT_UPLOAD_PHOTO);
        actionSheet.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO_AVATAR);
        JSONObject object = new JSONObject();
        object.put("afterAction", Constant.MSG_EVENT_UPDATE_USER_AVATAR);
        actionSheet.setObject(object);
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheet);
    }

    @OnClick(R.id.menu_user_nickname)
    void menuUserNicknameOnClick(){
        // 容错
        if(userModel == null){
            return;
        }
        // 跳转
        IntentUtils.showIntent(mContext, MyProfileEditNickNameActivity.class, new String[]{"nickname"},new String[]{userModel.nickname});
    }

    @OnClick(R.id.menu_user_mobile)
    void menuUserMobileOnClick(){
        IntentUtils.showIntent(mContext, MyProfileEditMobileActivity.class);
    }

    @OnClick(R.id.menu_user_wechat)
    void menuUserWechatOnClick(){
        // Only an unbound account, meaning an empty openId, starts the WeChat flow; tapping while
        // bound does nothing.
        if(StringUtils.equals(userModel.openId,"")){
            // 去绑定
            loginWithWechat();
        }
    }

}
