/*
 * Runs the photo upload screen for one live event. A TabLayout over a ViewPager shows an "all"
 * PhotoLiveUploadFragment first, then one per server-side group, and status texts show the
 * resolution, upload counts and camera link state. initData seeds the "all" tab and starts two
 * requests. The group request appends group tabs, styles them and wires the tab listener. The
 * photo-name request fills livePhotoName and only then registers the USB receiver and sends the
 * permission broadcast. When the receiver reports a camera, a worker thread copies JPEGs not yet
 * in the event into the Pictures folder and gathers them in pictureBeans, and EventBus messages
 * and clicks hand those names and paths to LivePhotoSelectUploadActivity.
 */
package com.drarevan.iaphoto.circle;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.mtp.MtpConstants;
import android.mtp.MtpDevice;
import android.mtp.MtpObjectInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.CameraPictureBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoNameBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.circle.custom.DetectCameraPhotoPopupWindow;
import com.drarevan.iaphoto.circle.custom.PhotoLiveOperatePopupWindow;
import com.drarevan.iaphoto.circle.custom.SelectResolutionPopupWindow;
import com.drarevan.iaphoto.circle.fragments.PhotoLiveUploadFragment;
import com.drarevan.iaphoto.circle.receiver.USBMTPReceiver;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives camera link, disconnect and photo callbacks from the USBMTPReceiver created in
 * registerUSBReceiver, which is given this activity as its listener.
 */
public class LivePhotoUploadActivity extends BaseActivity
        implements USBMTPReceiver.MTPSearchReceiverResultListener {
    @BindView(R.id.iv_photoUpload_moreSelect)
    ImageView mMoreSelect;
    @BindView(R.id.rl_photoUpload_addGroup)
    RelativeLayout mAddGroup;
    @BindView(R.id.tl_photoUpload_group)
    TabLayout mGroupTitle;
    @BindView(R.id.vp_photoUpload_photoContent)
    ViewPager mPhotoContent;
    @BindView(R.id.tv_photoUpload_title)
    TextView mTitle;
    @BindView(R.id.tv_photoUpload_listSum)
    TextView mListSum;
    @BindView(R.id.tv_photoUpload_failSum)
    TextView mFailSum;
    @BindView(R.id.tv_photoUpload_photoSum)
    TextView mPhotoSum;
    @BindView(R.id.rl_photoUPload_layout)
    RelativeLayout mLayout; // 根布局
    @BindView(R.id.tv_photoUpload_resolvingPower)
    TextView mResolvingPower;
    @BindView(R.id.tv_photoUpload_isLink)
    TextView mISLink;
    /**
     * Built anew on every tap of the more-options icon; the previous instance is simply replaced.
     */
    private PhotoLiveOperatePopupWindow popupWindow; // POP
    private String source; // 活动来源
    private String titleName; // 活动名称
    /**
     * Position of the selected tab, and also the index into fragmentList used to pick the fragment
     * that uploads local photos or supplies the share URL; 0 is the "all" tab.
     */
    private int index = 0; // 选项卡索引
    /**
     * Parallel to stringList: entry i of each is the page and the label of tab i, both shared by
     * reference with cameriseAdapter.
     */
    private List<Fragment> fragmentList; // 管理界面
    private CameriseAdapter cameriseAdapter; // 适配器
    private SelectResolutionPopupWindow resolutionPopupWindow; // 选择 POP
    private List<String> stringList; // 选项卡名称
    /**
     * Set either from a "totalNum" event or from the size of a local selection, and shown in the
     * upload-list label.
     */
    private int totalNum = 0; // 上传总数
    private List<String> selectPaths; // 选择照片的路径集合
    private SharePopupWindow sharePopupWindow; // 分享POP
    private WechatUtils wechatUtils; // 分享微信
    private String shareUrl; // 分享地址
    /**
     * Local selection events start an upload only while this holds "photoUpload"; no shown code
     * assigns it another value.
     */
    private String photoSource = "photoUpload";
    private List<String> photoNames = new ArrayList<>();
    private boolean isShow = true;
    private Vibrator vb; // 控制振动器
    private USBMTPReceiver usbReceiver; // 广播接收器
    private boolean isLink; // 是否已连接设备
    /**
     * Used both as a filter action in registerUSBReceiver and as the action of the broadcast in
     * sendUSBBroadcast, so the receiver gets the activity's own broadcast.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private DetectCameraPhotoPopupWindow cameraPhotoPopupWindow;
    /**
     * Filled by the scan worker thread and read or trimmed on the main thread, so each single call
     * is synchronized; the index loops that read it take no lock across the whole loop.
     */
    private List<CameraPictureBean> pictureBeans = Collections.synchronizedList(new ArrayList<>());

    /**
     * Rebuilt from pictureBeans, together with photoPath, just before each launch of
     * LivePhotoSelectUploadActivity, so entry i of both lists describes the same photo.
     */
    private ArrayList<String> liveName = new ArrayList<>(); // 相机上的照片名
    private ArrayList<String> photoPath = new ArrayList<>(); // 相机上的照片路径
    
    /**
     * Read from the "setVibrator" preference in initData, defaulting to false.
     */
    private boolean isVibrator; // 相机断开时是否振动
    private String liveId; // 活动ID
    /**
     * 0 while the "all" tab is selected, otherwise the grp_id of grpListBeans[index - 1], because
     * tab 0 has no group entry.
     */
    private int groupId; // 当前分组的ID
    private String memo; // 描述内容
    private String resolution; // 分辨率
    /**
     * Offset by one from the tabs: group k in this list is shown by tab k + 1.
     */
    private List<PhotoLiveTitleGroupBean.GrpListBean> grpListBeans; // 分组集合
    /**
     * If this stays empty, for example because the name request failed, the camera scan collects
     * every JPEG rather than skipping names the event already has.
     */
    private List<String> livePhotoName; // 一进来就获取活动照片，用于区别向相机获取的照片，开始时传空
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent message) {
        if (message.getType().equals(Constant.LIVE_SETTING)) {
            IntentUtils.showIntent(mContext,PhotoLiveSettingActivity.class);
        } else if (message.getType().equals(Constant.PERSON_MANAGE)) { // 人员管理
            IntentUtils.showIntent(mContext, PersonManageActivity.class,
                    new String[]{"liveId"}, new String[]{liveId});
        } else if (message.getType().equals(Constant.EDIT_PHOTO)) { // 编辑照片
            IntentUtils.showIntent(mContext, EditLivePhotoActivity.class,
                    new String[]{"liveId"}, new String[]{liveId});
        } else if (message.getType().equals(Constant.LOCAL_UPLOAD)) { // 本地上传
            IntentUtils.showIntent(mContext, PhotoLiveLocalPhotoSelectActivity.class,
                    new String[]{"photoSum"}, new String[]{"-2"});
        } else if (message.getType().equals(Constant.ACTIVITY_INFO)) { // 活动详情
            IntentUtils.showIntent(mContext, BuildLiveActivity.class,
                    new String[]{"source", "liveId"}, new String[]{"edit", liveId});
        } else if (message.getType().equals(Constant.SHARE_ACTIVITY)) { // 分享活动
            // 分享
            if (sharePopupWindow == null) {
                // Created lazily once and reused on later share requests.
                sharePopupWindow = new SharePopupWindow(mContext);
            }
            sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM,0,0);
            // Dims the window behind the share popup to half opacity; the dismiss listener
            // restores full opacity.
            ToolUtils.setBackgroundAlpha(mContext,0.5F);
            sharePopupWindow.setShare(true);
            sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ToolUtils.setBackgroundAlpha(mContext,1f);
                }
            });
        } else if (message.getType().equals(Constant.QUIT_ACTIVITY)) {
            quitActivity();
        } else if ("confirm".equals(message.getType())) { // 确定分辨率
            // Reloads the stored resolution rather than taking it from the message, so the label
            // matches whatever value is saved at that moment.
            resolution = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey("resolution","");
            mResolvingPower.setText("上传分辨率：" + resolution);
        } else if ("uploadFail".equals(message.getType())) { // 上传失败张数
            int aInt = message.getAnInt();
            mFailSum.setText("上传失败："+aInt+"张");
        } else if ("totalNum".equals(message.getType())) { // 上传总数
            totalNum = message.getAnInt();
            mListSum.setText("上传列表："+totalNum+"张");
        } else if ("detectCamer".equals(message.getType())) { // 呼出确认照片的下载界面
            // Closes the detection popup before handing the photo list to the selection screen, so
            // it isn't left over this activity.
            if (cameraPhotoPopupWindow!=null &&cameraPhotoPopupWindow.isShowing()){
                cameraPhotoPopupWindow.dismiss();
            }
            // Same snapshot and launch as the link-guide click: names and camera paths are copied
            // out of pictureBeans in order and passed with the current liveId and groupId.
            liveName.clear();
            photoPath.clear();
            for (int i = 0; i < pictureBeans.size(); i++) {
                liveName.add(pictureBeans.get(i).getName());
                photoPath.add(pictureBeans.get(i).getCameraPicturePath());
            }
            Intent intent = new Intent(mContext, LivePhotoSelectUploadActivity.class);
            intent.putExtra("liveId",liveId);
            intent.putExtra("groupId",groupId);
            intent.putStringArrayListExtra("liveName",liveName);
            intent.putStringArrayListExtra("photoPath",photoPath);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String shareType){
        switch (shareType) {
            case "wechat": // 微信好友
                shareUrl = ((PhotoLiveUploadFragment) fragmentList.get(index)).getShareUrl();
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher),titleName,shareUrl,memo,0);
                break;
            case "moments": // 朋友圈
                shareUrl = ((PhotoLiveUploadFragment) fragmentList.get(index)).getShareUrl();
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), titleName, shareUrl, memo, 1);
                break;
            case "qq": // QQ
                break;
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
    }

    // 退出活动
    private void quitActivity() {
        // Tells the server the user leaves the event. joinType is 1 when the screen was opened
        // from "build" and 2 otherwise.
        LoadingUtils utils = LoadingUtils.create(mContext).show();
        int type;
        if ("build".equals(source)) {
            type = 1;
        } else {
            type = 2;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", liveId);
        jsonObject.addProperty("joinType", type);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.EXIT_LIVE_INFO);
        RequestUtil.quitActivity(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String msg) {
                utils.dismiss();
                MessageContent messageContent = new MessageContent();
                messageContent.setType("quitActivity");
                // On success, posts a "quitActivity" message carrying liveId as an int to other
                // subscribers, then closes this screen.
                messageContent.setAnInt(Integer.parseInt(liveId));
                EventBus.getDefault().post(messageContent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                utils.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_photo_upload;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectPhotoMeessageBean selectPhotoMeessageBean) {
        if ("local".equals(selectPhotoMeessageBean.getType()) && "photoUpload".equals(photoSource)) {
            // 传递照片
            selectPaths = selectPhotoMeessageBean.getStringList();
            totalNum = selectPaths.size();
            mListSum.setText("上传列表："+totalNum+"张");
            PhotoLiveUploadFragment uploadFragment = (PhotoLiveUploadFragment) fragmentList.get(index);
            uploadFragment.startUpload(selectPaths);
        } else if ("liveUpload".equals(selectPhotoMeessageBean.getType())) { // 上传照片
            List<String> stringList = selectPhotoMeessageBean.getStringList();
            for (int i = 0; i < stringList.size(); i++) {
                // Walks backwards so that removing an entry does not shift one that is still to be
                // checked. For example, with beans [a, b, a] and the name a, j=2 removes a, j=1
                // keeps b, and j=0 removes a, leaving [b] and a count of 1.
                for (int j = pictureBeans.size() - 1; j >= 0; j--) {
                    if (stringList.get(i).equals(pictureBeans.get(j).getName())) {
                        pictureBeans.remove(j);
                    }
                }
            }
            mPhotoSum.setText("发现照片数量" + pictureBeans.size());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        wechatUtils = new WechatUtils(mContext);

        // A missing preference yields the default false, so the phone stays silent on disconnect
        // unless the setting was turned on.
        isVibrator = (boolean) SharedPreferencesUtils.getInstance(mContext).objectForKey("setVibrator",false);

        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        titleName = intent.getStringExtra("titleName");
        liveId = intent.getStringExtra("liveId");
        mTitle.setText(titleName);
        String objectForKey = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey("resolution","");
        // An empty stored resolution is replaced with 3200px, both in preferences and in the
        // label, so later reads of "resolution" find a value.
        if (objectForKey.length() == 0) {
            // 为空
            SharedPreferencesUtils.getInstance(mContext).setObject("resolution","3200px");
            mResolvingPower.setText("上传分辨率：3200px");
        } else {
            mResolvingPower.setText("上传分辨率：" + objectForKey);
        }

        // 判断是否有添加分组的权限
        if ("build".equals(source)) { // 有权限
            mAddGroup.setVisibility(View.VISIBLE);
        } else {
            mAddGroup.setVisibility(View.GONE);
        }

        livePhotoName = new ArrayList<>();

        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        grpListBeans = new ArrayList<>();
        // Entry 0 of both lists is the "all" tab: its label starts at zero and its fragment uses
        // group id 0. Group tabs are appended after it when getLiveTitleGroup succeeds.
        stringList.add("全部(0)");
        fragmentList.add(PhotoLiveUploadFragment.getInstance(Integer.parseInt(liveId),0));
        // Both requests are asynchronous and independent, so either may finish first.
        getLiveTitleGroup();
        getLivePhotoName();
    }

    // 获取活动中相片的名字
    private void getLivePhotoName() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveInfoId", liveId);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.LIVE_LIB_IMG);
        RequestUtil.getLivePhotosName(mContext, body, new SubscriberObserver<LivePhotoNameBean>(mContext) {
            @Override
            public void onSuccess(LivePhotoNameBean livePhotoNameBean, String msg) {
                livePhotoName.clear();
                livePhotoName.addAll(livePhotoNameBean.getLive_img_list());
                // Registering only here means the receiver is handed livePhotoName after it has
                // been filled.
                registerUSBReceiver();
                // The broadcast carries ACTION_USB_PERMISSION, which the receiver registered just
                // above listens for.
                sendUSBBroadcast();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext,msg);
                registerUSBReceiver();
                sendUSBBroadcast();
            }
        });
    }

    // 获取活动分组信息
    private void getLiveTitleGroup() {
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveInfoId", liveId);
        jsonObject.addProperty("grpId", 0);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.GET_LIVE_GRP_INFO);
        RequestUtil.getLiveTitleGroup(mContext, body, new SubscriberObserver<PhotoLiveTitleGroupBean>(mContext) {
            @Override
            public void onSuccess(PhotoLiveTitleGroupBean photoLiveTitleGroupBean, String msg) {
                loadingUtils.dismiss();
                if (photoLiveTitleGroupBean != null){
                    if (photoLiveTitleGroupBean.getGrp_list() != null) {
                        // grpListBeans starts empty in initData, so after this addAll its index i
                        // matches index i of the response list used in the loop below.
                        grpListBeans.addAll(photoLiveTitleGroupBean.getGrp_list());
                        for (int i = 0; i < photoLiveTitleGroupBean.getGrp_list().size(); i++) {
                            stringList.add(photoLiveTitleGroupBean.getGrp_list().get(i).getLive_grp_name() + "(" + photoLiveTitleGroupBean.getGrp_list().get(i).getGrp_num() + ")");
                            fragmentList.add(PhotoLiveUploadFragment.getInstance(Integer.parseInt(liveId), grpListBeans.get(i).getGrp_id()));
                        }
                        if (photoLiveTitleGroupBean.getGrp_all_num() > 0) {
                            stringList.set(0, "全部("+photoLiveTitleGroupBean.getGrp_all_num() + ")");
                        }
                        // Notifying the adapter lets the TabLayout linked in setData create the
                        // new tabs, which customTabStyle then reaches through getTabAt(i).
                        cameriseAdapter.notifyDataSetChanged();
                        customTabStyle();
                        setListener();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext,msg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(),fragmentList,stringList);
        mPhotoContent.setAdapter(cameriseAdapter);
        mGroupTitle.setupWithViewPager(mPhotoContent);
        // The first tab is made bold only if it already carries a custom TextView; otherwise the
        // bold comes from the tab listener.
        if (mGroupTitle.getChildCount() > 0){
            TextView childAt = (TextView) mGroupTitle.getTabAt(0).getCustomView();
            if (childAt != null) {
                childAt.getPaint().setFakeBoldText(true);
            }
        }
    }

    public void customTabStyle() {
        // Gives each tab its own TextView with the label text and a selector colour list, so the
        // selected tab is coloured by state. It expects the TabLayout to have at least
        // stringList.size() tabs.
        for (int i = 0; i < stringList.size(); i++) {
            TextView alarmTextView = new TextView(mContext);
            alarmTextView.setText(stringList.get(i));
            alarmTextView.setTextSize(16);
            alarmTextView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.squaretype_font_selector));
            mGroupTitle.getTabAt(i).setCustomView(alarmTextView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life and unregistered in onDestroy, so the three
        // onMessage subscribers receive events only in between.
        EventBus.getDefault().register(this);
    }

    private void registerUSBReceiver() {
        usbReceiver = new USBMTPReceiver();
        usbReceiver.setMTPSearchReceiverListener(this);
        // Marks the receiver as serving the upload screen and passes it the event's existing photo
        // names.
        usbReceiver.setSource("upload");
        usbReceiver.setUploadName(livePhotoName);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_USB_PERMISSION); // permission
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED); // connect
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED); // disconnect
        registerReceiver(usbReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (resolutionPopupWindow!=null && resolutionPopupWindow.isShowing()){
            resolutionPopupWindow.dismiss();
        }
        // The receiver exists only once getLivePhotoName has answered, so the screen can be
        // destroyed before it was ever registered.
        if (usbReceiver != null) {
            unregisterReceiver(usbReceiver);
        }
    }

    private void sendUSBBroadcast() {
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        sendBroadcast(intent);
    }

    @OnClick({R.id.iv_photoUpload_back, R.id.iv_photoUpload_moreSelect, R.id.tv_photoUpload_linkGuide,
            R.id.rl_photoUpload_addGroup, R.id.tv_photoUpload_resolvingPower})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photoUpload_back:
                finish();
                break;
            case R.id.iv_photoUpload_moreSelect:
                popupWindow = new PhotoLiveOperatePopupWindow(mContext);
                // Drops the options popup below the icon, shifted 70 dp to the left.
                popupWindow.showAsDropDown(mMoreSelect, -BannerUtils.dp2px(70), 0, Gravity.BOTTOM);
                break;
            case R.id.tv_photoUpload_linkGuide:
                if (isLink) {
                    // The status text also serves as a busy flag: mtpLinkedSuccess sets this text,
                    // and the scan replaces it with the found count, so a tap during sync only
                    // shows a toast.
                    if ("正在同步相机照片".equals(mPhotoSum.getText().toString())) {
                        ToolUtils.showShortToast(mContext,"正在同步相机照片",false);
                        return;
                    }
                    liveName.clear();
                    photoPath.clear();
                    for (int i = 0; i < pictureBeans.size(); i++) {
                        liveName.add(pictureBeans.get(i).getName());
                        photoPath.add(pictureBeans.get(i).getCameraPicturePath());
                    }
                    Intent intent = new Intent(mContext, LivePhotoSelectUploadActivity.class);
                    intent.putExtra("liveId",liveId);
                    intent.putExtra("groupId",groupId);
                    intent.putStringArrayListExtra("liveName",liveName);
                    intent.putStringArrayListExtra("photoPath",photoPath);
                    startActivity(intent);
                } else {
                    ToolUtils.showShortToast(mContext,"相机未连接",false);
                }
                break;
            case R.id.rl_photoUpload_addGroup: // 分组类型
                IntentUtils.showIntent(mContext,PhotoClassifyActivity.class, new String[]{"liveId"}, new String[]{liveId});
                break;
            case R.id.tv_photoUpload_resolvingPower: // 设置分辨率
                resolutionPopupWindow = new SelectResolutionPopupWindow(this);
                resolutionPopupWindow.showAtLocation(mLayout,Gravity.CENTER,0,0);
                resolutionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext,1F);
                    }
                });
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The start's own call comes before customTabStyle: the tab listener waits for its TextViews.
        if (mGroupTitle.getTabAt(0) == null || mGroupTitle.getTabAt(0).getCustomView() == null) {
            return;
        }
        mGroupTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.getPaint().setFakeBoldText(true);
                index = tab.getPosition();
                if (index == 0){
                    groupId = 0;
                } else {
                    // With no groups loaded, groupId keeps its previous value. Otherwise tab 2,
                    // for example, maps to grpListBeans[1].
                    if (grpListBeans.size() > 0){
                        groupId = grpListBeans.get(index - 1).getGrp_id();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 相机断开振动提示
        vb = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    public void mtpLinkedSuccess() {
        isLink = true;
        Drawable drawable = getResources().getDrawable(R.drawable.shape_linked_oval);
        // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set to the
        // minimum size first or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mISLink.setText("相机已连接");
        mISLink.setCompoundDrawables(drawable, null, null, null);
        mPhotoSum.setText("正在同步相机照片");
    }

    @Override
    public void mtpLinkDisconnect() {
        pictureBeans.clear();
        isLink = false;
        if (cameraPhotoPopupWindow != null && cameraPhotoPopupWindow.isShowing()) {
            cameraPhotoPopupWindow.dismiss();
        }
        Drawable drawable = getResources().getDrawable(R.drawable.shape_unlink_oval);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mISLink.setCompoundDrawables(drawable, null, null, null);
        mPhotoSum.setText("");
        mISLink.setText("相机未连接");
        if (isVibrator) {
            // 设备支持振动
            if (vb.hasVibrator()) {
                vb.vibrate(1000);
            }
        }
    }

    @Override
    public void mtpPhotoSave(List<CameraPictureBean> list) {

    }

    @Override
    public void mtpPhotoSum(List<CameraPictureBean> list) {

    }

    @Override
    public void getLivePhoto(MtpDevice device, UsbDeviceConnection usbDeviceConnection) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int[] storageIds = device.getStorageIds();
                for (int storageId : storageIds) {
                    readAllFileFromMTPDevice(device, storageId);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the count if the camera was unplugged during the scan, so the
                        // cleared status from mtpLinkDisconnect is not overwritten.
                        if (isLink) {
                            mPhotoSum.setText("发现照片数量" + pictureBeans.size());
                        }
                    }
                });
                if (usbDeviceConnection != null) {
                    usbDeviceConnection.close();
                    if (device != null) {
                        device.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the EXIF JPEG objects of one storage into the Pictures folder under external storage,
     * records each as a CameraPictureBean, and then shows the detection popup. Storages without
     * JPEG handles produce no popup.
     */
    private void readAllFileFromMTPDevice(MtpDevice device, int storageId) {
        int formatCode = MtpConstants.FORMAT_EXIF_JPEG;
        int associationCode = 0;
        int[] objectHandles = device.getObjectHandles(storageId, formatCode, associationCode);
        if (objectHandles != null && objectHandles.length > 0) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures";
            File rootFile = new File(root);
            if (!rootFile.exists()) {
                // mkdir creates only the last folder, so this relies on the external storage root
                // already existing.
                rootFile.mkdir();
            }
            for (int objectHandle : objectHandles) {
                MtpObjectInfo objectInfo = device.getObjectInfo(objectHandle);
                if (objectInfo != null) {
                    // With known event names, only new photos are taken. For example, if the event
                    // holds IMG_1.JPG and the camera holds IMG_1.JPG and IMG_2.JPG, only IMG_2.JPG
                    // is collected; with an empty name list both are.
                    if (livePhotoName.size() > 0) {
                        // 只收集活动中还没有的照片
                        if (!livePhotoName.contains(objectInfo.getName())) {
                            String photoName = objectInfo.getName();
                            try {
                                String path = root + File.separator + photoName;
                                // A camera-supplied name that resolves outside Pictures, such as
                                // one containing "../", is skipped rather than written.
                                if (!isInsideFolder(rootFile, new File(path))) {
                                    continue;
                                }
                                CameraPictureBean cameraPictureBean = new CameraPictureBean();
                                cameraPictureBean.setName(photoName);
                                cameraPictureBean.setCameraPicturePath(path);
                                // The bean is recorded even when the file is already on disk; the
                                // import runs only when it is missing, so a rescan reuses the
                                // earlier copy.
                                pictureBeans.add(cameraPictureBean);
                                File file = new File(path);
                                if (!file.exists()) {
                                    device.importFile(objectHandle, path);
                                }
                            } catch (Exception e) {
                                // Any exception ends the scan of this storage at once, so no popup
                                // is shown for it.
                                return;
                            }
                        }
                    } else {
                        String photoName = objectInfo.getName();
                        try {
                            String path = root + File.separator + photoName;
                            if (!isInsideFolder(rootFile, new File(path))) {
                                continue;
                            }
                            CameraPictureBean cameraPictureBean = new CameraPictureBean();
                            cameraPictureBean.setCameraPicturePath(path);
                            cameraPictureBean.setName(photoName);
                            pictureBeans.add(cameraPictureBean);
                            File file = new File(path);
                            if (!file.exists()) {
                                device.importFile(objectHandle, path);
                            }
                        } catch (Exception e) {
                            // Unlike the branch above, this branch reports the copy error with a
                            // message before stopping.
                            DialogUtils.msg(mContext, "图片复制出错");
                            return;
                        }

                    }
                }
            }
            // This method runs on the worker thread started in getLivePhoto, so view updates must
            // go through the UI thread. Each storage that has JPEG handles reaches this point and
            // replaces any popup still showing with its own.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPhotoSum.setText("发现照片数量" + pictureBeans.size());
                    if (cameraPhotoPopupWindow != null && cameraPhotoPopupWindow.isShowing()) {
                        cameraPhotoPopupWindow.dismiss();
                    }
                    // The popup shows the running total, which includes photos gathered from
                    // earlier storages during the same scan.
                    cameraPhotoPopupWindow = new DetectCameraPhotoPopupWindow(mContext, pictureBeans.size());
                    cameraPhotoPopupWindow.showAtLocation(mLayout,Gravity.CENTER,0,0);
                    cameraPhotoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ToolUtils.setBackgroundAlpha(mContext,1F);
                        }
                    });
                }
            });
        }
    }

    // 判断文件是否位于指定目录之下
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            return file.getCanonicalPath().startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
