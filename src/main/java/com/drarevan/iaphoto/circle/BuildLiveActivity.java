/*
 * Lets the user create a new photo live event or edit an existing one, chosen by the "source"
 * extra: "create" builds a new one, and any other value loads the event named by "liveId" and
 * saves changes to it. Cover and watermark images are picked through a popup, either from the
 * camera or from the local picker. They are then compressed with Luban and uploaded, and the
 * returned URL is stored in buildLiveBackground or waterMark depending on type. Picker choices and
 * picked files arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy. On completion the title, public flag and both image URLs are sent as a signed JSON
 * request.
 */
package com.drarevan.iaphoto.circle;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.PhotoLiveInfoDetailBean;
import com.drarevan.iaphoto.circle.custom.SelectPhotoPopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @ClassName: BuildLiveActivity
 * @Description: 创建直播页面/编辑直播页面
 */
public class BuildLiveActivity extends BaseActivity {

    /**
     * Root layout, used as the anchor when the photo popup is shown at the bottom of the screen.
     */
    @BindView(R.id.ll_buildLive_layout)
    LinearLayout mLayout;

    @BindView(R.id.txt_nav_title)
    TextView mTitle;

    //水印
    @BindView(R.id.tv_buildLive_watermark)
    TextView mWatermark;

    //标题
    @BindView(R.id.et_buildLive_activityTitle)
    EditText mActivityTitle;

    //直播背景
    @BindView(R.id.iv_buildLive_bg)
    ImageView mBuildLiveBg;

    //水印背景
    @BindView(R.id.iv_buildLive_bgWatermark)
    ImageView mBgWatermark;

    //直播背景显示
    @BindView(R.id.tv_buildLive_add)
    TextView mAddBackground;

    //水印背景显示
    @BindView(R.id.tv_buildLive_addWatermark)
    TextView mAddWatermark;

    //是否公开
    @BindView(R.id.st_buildLive_isOpen)
    Switch mIsOpen;

    //完成按钮
    @BindView(R.id.tv_buildLive_complete)
    TextView mComplete;

    //拍照
    private int REQUEST_CODE_TAKE_PHOTO = 100;

    //当前照片路径
    private String mCurrentPhotoPath;

    /**
     * Target of the next upload: set to "waterMark" or "photoLiveBackground" when an image view is
     * tapped, and uploadImages treats every value other than "waterMark" as the cover.
     */
    private String type;

    //活动开启状态
    private int liveType = 1;

    //授权管理
    private RxPermissions rxPermissions;

    //选择图片弹窗
    private SelectPhotoPopupWindow popupWindow;

    //直播封面地址
    private String buildLiveBackground;

    //直播水印地址
    private String waterMark;

    //直播封面和水印图片来源
    private String photoSource = "build";

    //创建/编辑
    private String source;

    //直播活动id
    private String liveId;

    /**
     * Handles picker choices sent as plain strings: "photograph" asks for camera permission and
     * starts capture, "localPhoto" opens the local picker, and any other string is ignored. Both
     * branches dismiss popupWindow first, which relies on a tap in onClick having created it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String str) {
        if ("photograph".equals(str)) {
            //拍照
            popupWindow.dismiss();
            Toast.makeText(mContext, "拍照", Toast.LENGTH_SHORT).show();
            //请求权限和拍照
            String[] cameraPermission = new String[1];
            cameraPermission[0] = Manifest.permission.CAMERA;
            // requestEach emits one result per permission name: granted starts the camera,
            // denied-but-askable opens this app's system settings page, and a permanent denial
            // (neither flag set) does nothing.
            rxPermissions.requestEach(cameraPermission).subscribe(permission -> {
                if (permission.granted) {
                    //允许权限
                    if (permission.name.equals(cameraPermission[0])) {

                        takePhotoNoCompress();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //禁止权限但没有选择“以后不再询问”
                    if (permission.name.equals(cameraPermission[0])) {
                        //打开权限设置页面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });

        } else if ("localPhoto".equals(str)) {
            //打开本地相册
            popupWindow.dismiss();
            // Asks the picker for one photo; its choice comes back as a SelectPhotoMeessageBean
            // event handled below.
            IntentUtils.showIntent(mContext, PhotoLiveLocalPhotoSelectActivity.class, new String[]{"photoSum"}, new String[]{"1"});
        }
    }

    /**
     * Accepts a pick only when its type is "local" and photoSource is "build" (its initial value),
     * so other pick results posted on the bus are not compressed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectPhotoMeessageBean messageBean) {
        if ("local".equals(messageBean.getType()) && "build".equals(photoSource)) {
            //选择本地图片完成
            compressImages(messageBean.getStringList());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_live;
    }

    /**
     * Registration here pairs with the unregister in onDestroy. The camera file path is restored
     * because the system may recreate this activity while the camera app is in front, and
     * onActivityResult then needs that path to find the photo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera target path survives recreation; onCreate reads it back.
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //判断是创建直播还是编辑直播页面
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        Log.d("AAAAAAA", "initView: source==" + source);
        // Only the exact string "create" means a new event; a missing or different value is
        // treated as editing and needs the "liveId" extra.
        if ("create".equals(source)) {
            mTitle.setText("创建直播");
            mComplete.setText("完成");
        } else {
            //编辑直播
            liveId = intent.getStringExtra("liveId");
            mTitle.setText("编辑直播");
            mComplete.setText("保存");
            // The request is asynchronous, so the switch default set below runs first, and the
            // server values overwrite it when they arrive.
            getLiveInfo(liveId);
        }
        //赋值水印说明内容
        mWatermark.setText(Html.fromHtml("活动水印    <small>注：水印位置在图片右下角</small>"));
        //注册授权
        rxPermissions = new RxPermissions(this);
        //默认打开活动
        mIsOpen.setChecked(true);
    }

    /**
     * @Method: getLiveInfo(在编辑直播页面获取之前设置好的信息)
     * @Param: 直播活动id
     */
    private void getLiveInfo(String liveId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("grpId", 0);
        jsonObject.addProperty("liveInfoId", liveId);
        jsonObject.addProperty("pageNum", 0);
        jsonObject.addProperty("pageSize", 0);
        // The JSON is signed against the photo-list endpoint, and only the live_info part of the
        // result is used to fill the form.
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLiveInfo(mContext, requestBody, new SubscriberObserver<PhotoLiveInfoDetailBean>(mContext) {
            @Override
            public void onSuccess(PhotoLiveInfoDetailBean photoLiveInfoDetailBean, String msg) {
                // A null bean leaves the form as it is. Each image is applied only when its URL is
                // non-null, and it is kept in the same field the upload path writes, so saving
                // without re-picking resends the existing image.
                if (photoLiveInfoDetailBean != null) {
                    PhotoLiveInfoDetailBean.LiveInfoBean liveInfoBean = photoLiveInfoDetailBean.getLive_info();
                    //水印图片
                    if (liveInfoBean.getLive_img_watermark() != null) {
                        mAddWatermark.setVisibility(View.GONE);
                        waterMark = liveInfoBean.getLive_img_watermark();
                        ImageUtils.loadImage(mContext, liveInfoBean.getLive_img_watermark(), mBgWatermark);
                    }
                    //直播背景
                    if (liveInfoBean.getLive_cover_img() != null) {
                        mAddBackground.setVisibility(View.GONE);
                        buildLiveBackground = liveInfoBean.getLive_cover_img();
                        ImageUtils.loadImage(mContext, liveInfoBean.getLive_cover_img(), mBuildLiveBg);
                    }
                    //判断直播是否公开
                    liveType = liveInfoBean.getIs_public();
                    // 0 unchecks the switch and any other value checks it; liveType keeps the raw
                    // server value unless a resulting toggle changes it.
                    if (liveType == 0) {
                        mIsOpen.setChecked(false);
                    } else {
                        mIsOpen.setChecked(true);
                    }
                    mActivityTitle.setText(photoLiveInfoDetailBean.getLive_info().getLive_title());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Maps the switch to liveType, checked to 1 and unchecked to 0; this value is sent as
        // isPublic.
        mIsOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    liveType = 1;
                } else {
                    liveType = 0;
                }
            }
        });
        mActivityTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the title at 30 characters: pasting 35 keeps the first 30 and shows a
                // message. The setText call re-enters this watcher, but the new length is 30, so
                // it stops there.
                if (charSequence.toString().length() > 30) {
                    String title = charSequence.toString().substring(0, 30);
                    mActivityTitle.setText(title);
                    DialogUtils.msg(mContext, "标题最多输入30个字！");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the keyboard on every tap, then dispatches by view id. Both image taps open a fresh
     * popup and record type, so the later upload knows which image it fills.
     */
    @OnClick({R.id.img_nav_back, R.id.tv_buildLive_complete, R.id.iv_buildLive_bg, R.id.iv_buildLive_bgWatermark})
    public void onClick(View view) {
        hideKeyboard(mActivityTitle);
        switch (view.getId()) {
            case R.id.img_nav_back:
                finish();
                break;
            case R.id.iv_buildLive_bg:
                //直播背景
                type = "photoLiveBackground";
                popupWindow = new SelectPhotoPopupWindow(mContext);
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                // Restores the window background alpha to 1 once the popup closes.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.iv_buildLive_bgWatermark:
                //水印背景
                type = "waterMark";
                popupWindow = new SelectPhotoPopupWindow(mContext);
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_buildLive_complete:
                // Only an empty title blocks saving; the images may still be unset.
                if (mActivityTitle.getText().length() == 0) {
                    DialogUtils.msg(mContext, "标题不能为空！");
                    return;
                }
                if ("create".equals(source)) {
                    buildPhotoLive();
                } else {
                    editPhotoLive();
                }
                break;
        }
    }

    /**
     * 编辑直播活动
     */
    private void editPhotoLive() {
        // Sends the event id with the current form state. buildLiveBackground and waterMark are
        // null when no image was set, and Gson's addProperty then stores a JSON null. On success
        // it posts a MessageContent of type "editSuccess" on EventBus so subscribers can react,
        // then closes the page.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", liveId);
        jsonObject.addProperty("isPublic", liveType);
        jsonObject.addProperty("liveCoverImg", buildLiveBackground);
        jsonObject.addProperty("liveImgWatermark", waterMark);
        jsonObject.addProperty("liveTitle", mActivityTitle.getText().toString());
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.LIVE_INFO_EDIT);
        RequestUtil.editLiveInfo(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String res, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, "编辑成功");
                MessageContent messageContent = new MessageContent();
                messageContent.setType("editSuccess");
                EventBus.getDefault().post(messageContent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    /**
     * 创建直播
     */
    private void buildPhotoLive() {
        // Sends the same fields as editing but without an id; on success it only closes the page
        // and posts no event.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isPublic", liveType);
        jsonObject.addProperty("liveCoverImg", buildLiveBackground);
        jsonObject.addProperty("liveImgWatermark", waterMark);
        jsonObject.addProperty("liveTitle", mActivityTitle.getText().toString());
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.CREATR_PHOTO_LIVE);
        RequestUtil.createPhotoLive(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String res, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, "创建成功");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure hides the loading dialog and shows the error message, as editing does.
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    //调用相机拍照不压缩
    public void takePhotoNoCompress() {
        //利用系统自带的相机应用:拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE, the method ends without starting anything.
        if (intent.resolveActivity(getPackageManager()) != null) {
            //文件名加上时间可以每次创建一个新的文件
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            String time = sdf.format(new Date());
            // A timestamp with seconds in the name gives each shot its own file.
            String fileName = time + ".png";
            File path = Environment.getExternalStorageDirectory();
            File file = new File(path, fileName);
            //保存当前拍照路径
            mCurrentPhotoPath = file.getAbsolutePath();

            //把文件地址转化成Uri格式
            Uri imageUri = FileProvider.getUriForFile(mContext,
                    "com.drarevan.iaphoto.fileProvider",
                    file);
            // The camera writes the full image to this content URI, so the result intent carries
            // no image and onActivityResult reads mCurrentPhotoPath instead. The authority string
            // has to match the FileProvider declared for the app.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //启动intent
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);

        }
    }

    //压缩照片
    private void compressImages(List<String> filePath) {
        // Shared by the asynchronous Luban callbacks, one launch per input path. The upload fires
        // once parts reaches the input size; for example, a single camera photo uploads after its
        // first onSuccess.
        final List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < filePath.size(); i++) {
            //因为这里选择多张图片或拍摄多张图片
            final File path = new File(filePath.get(i));
            // Luban skips files at or below the 1024 KB ignoreBy threshold, and through the filter
            // also empty paths and GIFs; those files come back unchanged in onSuccess.
            Luban.with(mContext)
                    .load(path)//传压缩的图片路径
                    .ignoreBy(1024)//可以设置不压缩的大小
                    .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))//忽略不压缩图片的格式
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File newPath) {
                            //返回压缩后的文件,用file类型封装
                            Log.d("AAAAA", "onSuccess: " + newPath);
                            // Each part goes under the form field "file", with the URL-encoded
                            // file name and an image/png body.
                            RequestBody body = RequestBody.create(MediaType.parse("image/png"), newPath);
                            //压缩成功上传，file自己生成的名字，数据，图片格式
                            try {
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(newPath.getName(), "UTF-8"), body);
                                parts.add(part);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (parts.size() == filePath.size()) {
                                uploadImages(parts);
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            // A failed compression shows a message, and no part is added for that
                            // file.
                            DialogUtils.msg(mContext, "压缩失败");
                        }
                    }).launch();
        }

    }

    /**
     * Posts all parts in one request. Only the first returned URL is used, and an empty list
     * changes nothing. type decides whether the URL becomes the watermark or the cover, and either
     * is shown through Glide at 700x700 with a placeholder on error.
     */
    private void uploadImages(List<MultipartBody.Part> parts) {
        RequestUtil.uploadImage(mContext, parts, new SubscriberObserver<List<String>>(mContext) {
            @Override
            public void onSuccess(List<String> strings, String msg) {
                if (strings.size() > 0) {
                    if ("waterMark".equals(type)) {
                        //水印图片
                        mAddWatermark.setVisibility(View.GONE);
                        waterMark = strings.get(0);
                        Glide.with(mContext)
                                .load(strings.get(0))
                                .override(700, 700)
                                .error(R.mipmap.placeholder)
                                .into(mBgWatermark);
                    } else {
                        //直播封面背景图片
                        mAddBackground.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(strings.get(0))
                                .override(700, 700)
                                .error(R.mipmap.placeholder)
                                .into(mBuildLiveBg);
                        buildLiveBackground = strings.get(0);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断请求码是否是拍照的请求码以及结果码是否一致

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // A cancelled capture returns a result other than OK and is ignored. A successful one
            // sends the saved path through the same compress-and-upload steps as local picks.
            List<String> photoList = new ArrayList<>();
            photoList.add(mCurrentPhotoPath);
            compressImages(photoList);
        }
    }
}
