/*
 * Runs the photographer application form, which also shows a web page in a WebView. The form
 * gathers shooting tags from a popup, a service area from a three-level picker, text fields, one
 * equipment photo, front and back ID photos, and a portfolio of 20 to photoMax photos. The
 * equipment and ID photos arrive through EventBus messages and activity results, are compressed,
 * and are uploaded one at a time. Submitting runs field checks, then confirm. Confirm uploads any
 * local portfolio photos one after another behind a progress dialog and then runs again. Once no
 * local photos remain and at least 20 cloud URLs exist, AuthPhotoGraph sends the signed
 * application.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoChooseActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryChooseActivity;
import com.drarevan.iaphoto.adapter.feedback.ImageFeedbackAddGridViewAdapter;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.appointment.bean.PhotographRequestBean;
import com.drarevan.iaphoto.appointment.bean.ShootTagListBean;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.appointment.bean.UploadImageBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.AutoHeightGridView;
import com.drarevan.iaphoto.view.FlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * mApp.tmpArr holds the portfolio entries. initVirtualData empties it, onResume copies it into
 * gridData, imageRemoveBlock deletes from it, and both photo-count checks read its size.
 */
public class ApplyForPhotographerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are server URLs that uploadImages stores by photo type. The submit handler refuses to
     * go on while any of them is empty, and AuthPhotoGraph sends all three.
     */
    private String deviceUrl;
    private String identityFrontUrl;
    private String identityBackUrl;

    /**
     * Built only when area.json yields at least one province, so it can stay null; the area button
     * click checks for that.
     */
    private OptionsPickerView areaPickerView;
    /**
     * These three lists run in parallel. cityItems.get(p) holds the cities of province p, and
     * areaItems.get(p).get(c) holds the areas of city c in that province. For example, picker
     * indices 2, 1, 0 read provinceItems[2], cityItems[2][1] and areaItems[2][1][0].
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

    /**
     * Holds one checkbox per tagList entry, in the same order, rebuilt each time the tag popup
     * opens.
     */
    private final List<CheckBox> checkBoxs = new ArrayList<>();

    private EditText mWorkAge;
    private EditText mBrand;
    private EditText mModel;
    private EditText mWechat;
    private EditText mPhone;
    private EditText mActualName;
    private EditText mCertificate;
    private Button btn_apply_photograph;

    /**
     * areaData is the parsed area.json array. The three objects hold the province, city and area
     * last picked, read back from areaData with the picker's indices.
     */
    private JSONArray areaData = new JSONArray();
    private JSONObject proviceObj = new JSONObject();
    private JSONObject cityObj = new JSONObject();
    private JSONObject areaObj = new JSONObject();

    /**
     * This is the upper bound on portfolio photos; the lower bound of 20 is written directly in
     * confirm and in the submit handler. The value also goes into mApp.tmpObj under "photoMax".
     */
    private int photoMax = 40;
    /**
     * Holds portfolio entries as JSON objects with "type" set to "local" or "cloud" and a
     * "photoUrl", followed by one trailing null entry. The null entry is handed to the adapter
     * along with the photos and counts toward gridData.size().
     */
    private JSONArray gridData = new JSONArray();
    private AutoHeightGridView gridview;
    private ImageFeedbackAddGridViewAdapter gridViewAdapter;

    private PhotoUtils photoUtils;

    private LinearLayout ll_upload_device_img;
    private LinearLayout ll_id_front;
    private LinearLayout ll_id_back;
    private ImageView img_id_front;
    private ImageView img_id_back;
    private TextView t_id_front;
    private TextView t_id_back;
    private ImageView img_device;
    private TextView t_device;
    private TextView t_choose_type;
    private TextView btn_area_picker;


    /**
     * Index into localPhotos of the photo that uploadTask sends next. It is reset to 0 when a
     * batch starts and again after the last photo finishes.
     */
    private int currentLocalPhotoIndex = 0;
    /**
     * Both arrays are rebuilt by confirm from gridData on each pass: local file paths waiting for
     * upload, and URLs of photos already on the server.
     */
    private JSONArray localPhotos = new JSONArray();
    private JSONArray cloundPhotos = new JSONArray();

    /**
     * progressDialog shows batch upload progress, and uploadTask checks its cancelled flag before
     * each step. thread is the worker that runs the first step.
     */
    private MaterialDialog progressDialog;
    private Thread thread;


    /**
     * A flat list of tags: the style list's entries first, then the type list's, each with name,
     * type and id copied over. The popup builds its checkboxes from it and maps checked names back
     * to ids.
     */
    List<ShootTagListBean> tagList = new ArrayList<>();
    private ShootTypeBean mShootTypeBean;
    private String selectedTagNames;

    /**
     * Spinner shown for the whole compress-and-upload of one equipment or ID photo.
     */
    private KProgressHUD loading;

    private List<String> photoList = new ArrayList<>();

    /**
     * Base address of the application web page; initData appends the token and status query values
     * to it.
     */
    private String path = "https://app.example/admin/recruit?token=";

    private String token;
    @BindView(R.id.wv_apply_photographer)
    WebView mPhotographer;
    private String status;

    /**
     * Order matters here. gridview must be found before initVirtualData sets its adapter.
     * areaDataInit builds the picker synchronously, while getShootTypeStyle fills tagList only
     * when its response arrives, so opening the tag popup before then shows no tags.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        setNavTitle("立即申请");

        photoUtils = new PhotoUtils(mContext);

        gridview = findViewById(R.id.gridview);
        t_choose_type = findViewById(R.id.t_choose_type);
        btn_area_picker = findViewById(R.id.btn_area_picker);
        ll_upload_device_img = findViewById(R.id.ll_upload_device_img);
        ll_id_front = findViewById(R.id.ll_id_front);
        ll_id_back = findViewById(R.id.ll_id_back);
        img_id_front = findViewById(R.id.img_id_front);
        img_id_back = findViewById(R.id.img_id_back);
        t_id_front = findViewById(R.id.t_id_front);
        t_id_back = findViewById(R.id.t_id_back);

        img_device = findViewById(R.id.img_device);
        t_device = findViewById(R.id.t_device);

        mWorkAge = findViewById(R.id.edit_workage);
        mBrand = findViewById(R.id.edit_brand);
        mModel = findViewById(R.id.edit_model);
        mWechat = findViewById(R.id.edit_wechat);
        mPhone = findViewById(R.id.edit_phone);
        mActualName = findViewById(R.id.edit_actual_name);
        mCertificate = findViewById(R.id.edit_certificate);

        btn_apply_photograph = findViewById(R.id.btn_apply_photograph);

        ll_id_back.setOnClickListener(this);
        ll_id_front.setOnClickListener(this);
        ll_upload_device_img.setOnClickListener(this);
        btn_apply_photograph.setOnClickListener(this);
        t_choose_type.setOnClickListener(this);
        btn_area_picker.setOnClickListener(this);

        initVirtualData();

        areaDataInit();

        getShootTypeStyle();
    }

    private View mView;
    private PopupWindow mPopupWindow;
    private FlowLayout mFlowLayout;

    /**
     * Fills flowLayout with one checkbox per tag and does nothing when flowLayout is null.
     * Existing children and the previous checkBoxs entries are discarded first, so repeated calls
     * do not stack boxes.
     */
    public void setFlowStatisticLayout(final Context context, List<ShootTagListBean> tagBeans, FlowLayout flowLayout) {

        if (null == flowLayout)
            return;

        flowLayout.removeAllViews();


        // One margin object is shared by every box: 10dp on the left and right, 5dp on the top and
        // bottom, converted to pixels for this context.
        ViewGroup.MarginLayoutParams tempLP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tempLP.rightMargin = ToolUtils.dipTopx(context, 10);
        tempLP.topMargin = ToolUtils.dipTopx(context, 5);
        tempLP.bottomMargin = ToolUtils.dipTopx(context, 5);
        tempLP.leftMargin = ToolUtils.dipTopx(context, 10);
        // checkBoxs is rebuilt in step with tagBeans, so index i of both refers to the same tag;
        // the popup's "complete" handler reads these boxes.
        checkBoxs.clear();
        for (int i = 0; i < tagBeans.size(); i++) {
            // The box is inflated with no parent, so its sizing comes from tempLP when addView
            // attaches it below.
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox, null);
            checkBoxs.add(checkBox);
            checkBoxs.get(i).setText(tagBeans.get(i).getTag_name());
            checkBox.setText(tagBeans.get(i).getTag_name());
            flowLayout.addView(checkBox, tempLP);
            checkBoxs.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
    }

    /**
     * Shows a non-cancellable spinner, compresses the image with Luban, and passes the result to
     * uploadImages together with photoType. photoType decides which of the three URL fields and
     * preview areas the upload fills. The spinner is dismissed in onError here or in either
     * uploadImages callback.
     */
    private void CompressImage(String path, final int photoType) {

        // This HUD is dismissed when compression fails or once the upload result arrives.
        loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        File file = new File(path);
        Luban.with(mContext)
                .load(file)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a name ending in ".gif" in any letter
                        // case, so Luban does not compress those files; "SHOT.GIF" lowercases to
                        // "shot.gif" and is left out.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                        // The upload sends the file as form part "file", using its own name and an
                        // image/png media type whatever the actual format.
                        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        uploadImages(imagePart, photoType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        loading.dismiss();
                        DialogUtils.msg(mContext, "压缩失败");
                    }
                }).launch();
    }

    /**
     * On success the spinner is dismissed and the returned URL goes to the field matching
     * photoType; an unknown type leaves every field unchanged. The URL is stored before Glide
     * loads the preview, so the submit checks pass even if the preview never shows. When the image
     * loads, it becomes the background of the tapped area and that area's icon and label are
     * hidden.
     */
    private void uploadImages(MultipartBody.Part imagePart, final int photoType) {

        RequestUtil.uploadSingleImage(mContext, imagePart, new SubscriberObserver<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(UploadImageBean bean, String msg) {
                loading.dismiss();
                if (bean != null) {


                    String imgUrl = bean.getImgUrl();

                    Log.d("TAG", imgUrl);

                    // photoType comes from onActivityResult, which maps each camera or gallery
                    // request code to one of these three constants.
                    if (photoType == ApiConstant.DEVICE_PHOTO) {
                        deviceUrl = imgUrl;
                        Glide.with(mContext)
                                .load(deviceUrl)
                                .centerCrop()
                                .placeholder(R.mipmap.placeholder)
                                .error(R.mipmap.placeholder)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        img_device.setVisibility(View.GONE);
                                        t_device.setVisibility(View.GONE);
                                        ll_upload_device_img.setBackground(resource);
                                    }
                                });
                    } else if (photoType == ApiConstant.IDENTITY_FRONT_PHOTO) {
                        identityFrontUrl = imgUrl;
                        Glide.with(mContext)
                                .load(identityFrontUrl)
                                .centerCrop()
                                .placeholder(R.mipmap.placeholder)
                                .error(R.mipmap.placeholder)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        img_id_front.setVisibility(View.GONE);
                                        t_id_front.setVisibility(View.GONE);
                                        ll_id_front.setBackground(resource);
                                    }
                                });
                    } else if (photoType == ApiConstant.IDENTITY_BACK_PHOTO) {
                        identityBackUrl = imgUrl;
                        Glide.with(mContext)
                                .load(identityBackUrl)
                                .centerCrop()
                                .placeholder(R.mipmap.placeholder)
                                .error(R.mipmap.placeholder)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        img_id_back.setVisibility(View.GONE);
                                        t_id_back.setVisibility(View.GONE);
                                        ll_id_back.setBackground(resource);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loading.dismiss();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    /**
     * Builds the application from the form and the list of portfolio URLs. Tags come from tagBeans
     * as set by the popup. The service address is the picker label in "province - city - area"
     * form, and brand and model are joined with a separator. Identity type and auth type are fixed
     * at 1.
     */
    private void AuthPhotoGraph(List<String> list) {
        PhotographRequestBean bean = new PhotographRequestBean();
        bean.setShootTag(tagBeans);
        bean.setIdentityCard(mCertificate.getText().toString());
        bean.setIdentityFrontImg(identityFrontUrl);
        bean.setIdentityReverseImg(identityBackUrl);
        bean.setIdentityName(mActualName.getText().toString());
        bean.setIdentityType(1);
        bean.setServiceAddr(btn_area_picker.getText().toString());
        bean.setShootMaterials(mBrand.getText().toString()  + "、" + mModel.getText().toString());
        bean.setShootMaterialsImg(deviceUrl);
        bean.setStorePhone(mPhone.getText().toString());
        bean.setShootAuthType(1);
        bean.setStoreSample(list);
        bean.setWxCode(mWechat.getText().toString());
        // parseInt throws for text that is not a whole number. When AuthPhotoGraph is reached from
        // confirm, confirm's catch block shows that message instead of sending.
        bean.setWorkAge(Integer.parseInt(mWorkAge.getText().toString()));
        // ToolUtils.dataSign turns the bean and the endpoint constant into the request body that
        // authPhotograph posts.
        RequestBody body = ToolUtils.dataSign(bean, ApiConstant.USER_SHOOT_AUTH);
        RequestUtil.authPhotograph(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String noData, String message) {
                DialogUtils.doneMsg(mContext, message);
                // On success the activity closes right after showing the server's message; on
                // failure it stays open with its data intact.
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });

    }

    /**
     * Asks for the home-page tag sets, with isHomePage set to 1. On success it rebuilds tagList
     * from scratch: style tags first, then type tags. For example, 2 styles and 3 types give 5
     * entries, with the styles at indices 0 and 1. A failure leaves tagList as it was and shows
     * the error.
     */
    private void getShootTypeStyle() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isHomePage", 1);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.SHOOT_TYPE_INFO);
        RequestUtil.getTypeStyle(mContext, body, new SubscriberObserver<ShootTypeBean>(mContext) {
            @Override
            public void onSuccess(ShootTypeBean shootTypeBean, String msg) {
                mShootTypeBean = shootTypeBean;

                Log.d("TAG", new Gson().toJson(mShootTypeBean));

                tagList.clear();

                for (int i = 0; i < shootTypeBean.getShootStyleList().size(); i++) {
                    Log.d("TAG", shootTypeBean.getShootStyleList().get(i).getTag_name());
                    // shootTagBean is a field used only as a scratch holder; each pass creates a
                    // new object, so every list entry is distinct.
                    shootTagBean = new ShootTagListBean();
                    shootTagBean.setTag_name(shootTypeBean.getShootStyleList().get(i).getTag_name());
                    shootTagBean.setTag_type(shootTypeBean.getShootStyleList().get(i).getTag_type());
                    shootTagBean.setId(shootTypeBean.getShootStyleList().get(i).getId());
                    tagList.add(shootTagBean);
                }

                for (int j = 0; j < shootTypeBean.getShootTypeList().size(); j++) {
                    Log.d("TAG", shootTypeBean.getShootTypeList().get(j).getTag_name());
                    shootTagBean = new ShootTagListBean();
                    shootTagBean.setTag_name(shootTypeBean.getShootTypeList().get(j).getTag_name());
                    shootTagBean.setTag_type(shootTypeBean.getShootTypeList().get(j).getTag_type());
                    shootTagBean.setId(shootTypeBean.getShootTypeList().get(j).getId());
                    tagList.add(shootTagBean);
                }

                Log.d("TAG", Arrays.asList(tagList).toString());

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    private ShootTagListBean shootTagBean;

    /**
     * Builds a new popup on every call from item_tag_type. It dims the window to half opacity, and
     * its dismiss listener restores full opacity. The checkboxes are inflated again from tagList,
     * so the boxes from the previous opening are replaced.
     */
    public void initPop() {
        mView = LinearLayout.inflate(this, R.layout.item_tag_type, null);
        //参数为1.view 2.宽 3.高
        //PopupWindow属性
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popupWindow可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.getContentView().setFocusableInTouchMode(true); //设置这两个属性可以PopupWindow响应返回键
        mPopupWindow.setOutsideTouchable(false);    //值为false时，外部点击无响应
        mPopupWindow.setFocusable(false);        //true,拦截虚拟按键等事件
        setBackgroundAlpha(this, 0.5f);// 设置背景色
        // 设置在showAsDropDown搞成后返回键在PopupWindow消失之后不消失Activity
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ApplyForPhotographerActivity.this, 1f);
            }
        });
        mFlowLayout = mView.findViewById(R.id.fl_search_layout);
        setFlowStatisticLayout(mContext, tagList, mFlowLayout);
        mView.findViewById(R.id.t_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the text of every checked box in checkBoxs order; that order is tagList
                // order.
                List<String> valueList = new ArrayList<String>();
                for (CheckBox checkBox : checkBoxs) {
                    if (checkBox.isChecked()) {
                        valueList.add(checkBox.getText().toString());
                        selectedTagNames += checkBox.getText() + ",";
                    }
                }

                // More than 4 checked boxes only shows a message and leaves tagBeans and the label
                // unchanged. The popup still closes, because dismiss runs after both branches.
                if (valueList.size() > 4){
                    DialogUtils.doneMsg(mContext, "最多可选择4个类型哦");
                }else {
                    // The selection is rebuilt from scratch; choosing nothing clears tagBeans and
                    // resets the label text to its hint.
                    tagBeans.clear();
                    if (valueList.isEmpty()) {
                        t_choose_type.setText(getString(R.string.hint_type_of_shooting));
                    }
                    String Value = "";
                    // Each checked name adds a bean for every tagList entry with the same name, so
                    // a name present in both the style and type lists adds two beans. Checking "A"
                    // and "B" builds Value "A,B,", and the label shows "A,B".
                    for (int i = 0; i < valueList.size(); i++) {
                        Log.d("TAG", "选中值" + valueList.get(i));
                        Value += valueList.get(i) + ",";
                        String string = valueList.get(i);
                        for (int j = 0; j < tagList.size(); j++) {
                            if (string.equals(tagList.get(j).getTag_name())) {
                                int type = tagList.get(j).getTag_type();
                                int id = tagList.get(j).getId();
                                Log.d("TAG", "选中的type:" + type + "id" + id + "选中值："+string);
                                PhotographRequestBean.ShootTagBean bean = new PhotographRequestBean.ShootTagBean();
                                // The server receives the id and type as strings, for example id 7
                                // and type 2 become "7" and "2".
                                bean.setShootTagId(id + "");
                                bean.setShootTagType(type + "");
                                tagBeans.add(bean);
                            }
                        }
                        t_choose_type.setTextColor(mContext.getResources().getColor(R.color.text_33));
                        // This runs only inside the loop, so valueList is non-empty and Value ends
                        // with a comma that substring removes.
                        t_choose_type.setText(Value.substring(0, Value.length() - 1));
                    }
                }
                dismiss();
            }
        });
        mView.findViewById(R.id.t_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showAtBottom(mView);
    }

    /**
     * Tags chosen in the popup, in the request's own format. The list stays empty until "complete"
     * is tapped with 1 to 4 boxes checked, and AuthPhotoGraph sends it as is.
     */
    List<PhotographRequestBean.ShootTagBean> tagBeans = new ArrayList<>();

    /**
     * Called last in initPop, once the content view and both button handlers are set.
     */
    public void showAtBottom(View v) {
        // 底部弹出
        //在父类中的位置：1.父类，2.位置
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        //在传入的view下方弹出
        mPopupWindow.showAsDropDown(v);
    }

    //关闭popupwindow
    public void dismiss() {
        // The isShowing guard makes a second call harmless. Dismissing runs the listener set in
        // initPop, which restores window opacity.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        // The cast means context must be an Activity. The alpha applies to the whole window, so
        // 0.5f dims the form behind the popup and 1f restores it.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Reads area.json from assets as an array of provinces. Each province has a "zoneName" and a
     * "city" array, each city has a "zoneName" and an "area" array, and each area has a
     * "zoneName". An empty array returns early, so no picker is built and the area button reports
     * that data is not ready.
     */
    private void areaDataInit() {
        areaData = JSON.parseArray(HelperUtils.getAssetsFileContent(mContext, "area.json"));

        if (areaData.size() == 0)
            return;

        for (int i = 0; i < areaData.size(); i++) {
            JSONObject pro = areaData.getJSONObject(i);
            provinceItems.add(pro.getString("zoneName"));
            ArrayList<String> targetCityItems = new ArrayList<>();
            ArrayList<ArrayList<String>> targetAreaItems = new ArrayList<>();

            JSONArray cites = pro.getJSONArray("city");
            for (int j = 0; j < cites.size(); j++) {
                JSONObject city = cites.getJSONObject(j);
                targetCityItems.add(city.getString("zoneName"));

                ArrayList<String> targetAreaName = new ArrayList<>();
                JSONArray areas = city.getJSONArray("area");
                for (int k = 0; k < areas.size(); k++) {
                    JSONObject area = areas.getJSONObject(k);
                    targetAreaName.add(area.getString("zoneName"));
                }
                // Added once per city, so areaItems keeps the same index layout as cityItems.
                targetAreaItems.add(targetAreaName);
            }
            cityItems.add(targetCityItems);
            areaItems.add(targetAreaItems);
        }

        areaPickerViewInit();
    }

    private void areaPickerViewInit() {
        // The three indices select one entry per level, for example 1, 0, 2 gives the text
        // "provinceItems[1] - cityItems[1][0] - areaItems[1][0][2]". The submit check compares
        // this label with the hint string, and AuthPhotoGraph sends it as the service address.
        areaPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = String.format("%s - %s - %s",
                        provinceItems.get(options1),
                        cityItems.get(options1).get(options2),
                        areaItems.get(options1).get(options2).get(options3));

                btn_area_picker.setText(tx);

                btn_area_picker.setTextColor(mContext.getResources().getColor(R.color.text_33));

                // Reads the same indices back from areaData; this is valid because the item lists
                // were built from it in the same order.
                proviceObj = areaData.getJSONObject(options1);
                cityObj = proviceObj.getJSONArray("city").getJSONObject(options2);
                areaObj = cityObj.getJSONArray("area").getJSONObject(options3);
            }
        })
                .setTitleText("地区选择")
                .setTitleSize(18)
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0, 0)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FF8852"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setOutSideColor(Color.parseColor("#50000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        Logger.d("options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3);
                    }
                })
                .build();

        // The lists must be in the parallel layout built by areaDataInit, or the picker's lower
        // columns will not match the chosen province and city.
        areaPickerView.setPicker(provinceItems, cityItems, areaItems);
    }

    /**
     * Reads the saved login token, with "" as the default, and the "status" extra, then loads the
     * web page. Java string concatenation writes a missing extra as "null"; token "abc" and status
     * "1" append "abc&status=1" to the base address. path is overwritten with the full address, so
     * a second call would append again.
     */
    @Override
    protected void initData() {
        super.initData();
        token = (String) SharedPreferencesUtils.getInstance(MyApplication.getInstance()).objectForKey(Constant.SP_KEY_USER_TOKEN, "");
        status = getIntent().getStringExtra("status");

        //加载H5
        WebSettings webSettings = mPhotographer.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mPhotographer.setDrawingCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        path = path + token + "&status=" + status;

        Log.d("AAAAAA", "initData: status=" + status);

        loadWeb(path);
    }

    /**
     * Resets the shared portfolio state: mApp.tmpObj gets photoMax and forTarget "trend", and
     * mApp.tmpArr is emptied, so each new instance starts with no photos. The trailing null entry
     * is added before the adapter is made. Both blocks are attached before setAdapter.
     */
    private void initVirtualData() {

        JSONObject virtualForUserTmpObj = new JSONObject();
        virtualForUserTmpObj.put("photoMax", photoMax);
        virtualForUserTmpObj.put("forTarget", "trend");

        mApp.tmpArr.clear();
        mApp.tmpObj = virtualForUserTmpObj;

        gridData.add(null);

        gridViewAdapter = new ImageFeedbackAddGridViewAdapter(mContext, gridData);
        gridViewAdapter.imageAddBlock = imageAddBlock;
        gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
        gridview.setAdapter(gridViewAdapter);
    }

    private void loadWeb(String path) {
        // Loading starts before the client is set; the client then keeps links clicked inside the
        // page in this same WebView.
        mPhotographer.loadUrl(path);
        //在当前WebView内打开页面内的跳转
        mPhotographer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true means the WebView never hands the link to another app and instead
                // loads the address itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    webView.loadUrl(webResourceRequest.toString());
                }
                return true;
            }
        });
    }

    /**
     * Each failed check throws an Exception carrying its message, and the catch block shows it.
     * The first pass splits gridData into cloud and local entries; if any are local, uploadPhotos
     * sends them and then calls confirm again. For example, 5 local and 20 cloud entries lead to
     * one upload batch, and a second pass that finds 25 cloud URLs and submits them.
     */
    private void confirm() {
        try {

            // These bounds use the size of mApp.tmpArr, not gridData, so the trailing null entry
            // is not counted.
            if (mApp.tmpArr.size() < 20) {
                throw new Exception(String.format("请至少上传%d张照片", 20));
            }

            if (mApp.tmpArr.size() > photoMax) {
                throw new Exception(String.format("最多只能上传%d张照片", photoMax));
            }

            JSONArray resultPhotos = new JSONArray();
            cloundPhotos.clear();
            localPhotos.clear();
            // Null entries are skipped. An entry whose type is neither "cloud" nor "local" lands
            // in neither list, so it counts toward the tmpArr check but not toward the 20-URL
            // check below.
            for (Object obj : gridData) {
                if (obj == null) {
                    continue;
                }
                JSONObject photoObj = (JSONObject) obj;
                if (StringUtils.equals(photoObj.getString("type"), "cloud")) {
                    resultPhotos.add(photoObj.getIntValue("photoId"));
                    cloundPhotos.add(photoObj.getString("photoUrl"));
                } else if (StringUtils.equals(photoObj.getString("type"), "local")) {
                    localPhotos.add(photoObj.getString("photoUrl"));
                }
            }

            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                List<String> cloudPhotoUrls = new ArrayList<>();
                cloudPhotoUrls.clear();
                if (cloundPhotos.size() > 0) {
                    for (int i = 0; i < cloundPhotos.size(); i++) {
                        cloudPhotoUrls.add(cloundPhotos.getString(i));
                    }
                }
                // The list holds only cloud URLs, so it can fall below 20 even after the tmpArr
                // size check passed.
                if (cloudPhotoUrls.size() < 20) {
                    DialogUtils.doneMsg(mContext, "请至少上传20张所选风格的作品");
                } else {
                    AuthPhotoGraph(cloudPhotoUrls);
                }
            }

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * With nothing to upload it calls confirm right away; this cannot loop, because confirm calls
     * this only when localPhotos is non-empty. Otherwise it starts at index 0 and shows a dialog
     * whose maximum is the number of local photos, that back presses cannot close, and whose
     * negative button cancels the batch. The first step then runs on a new thread.
     */
    private void uploadPhotos() {
        if (localPhotos.size() == 0) {
            confirm();
            return;
        }

        currentLocalPhotoIndex = 0;

        progressDialog = new MaterialDialog.Builder(mContext)
                .title("上传本地照片")
                .content("玩命上传中，请稍候...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .progress(false, localPhotos.size(), true)
                .negativeText("取消上传")
                .negativeColor(mContext.getResources().getColor(R.color.color_dialog_highlight))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        uploadCancel();
                    }
                })
                .show();

        startThread(uploadTask);
    }

    /**
     * Interrupts any earlier worker before replacing the reference, so only the newest thread is
     * tracked.
     */
    private void startThread(Runnable runnable) {
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Each run uploads the photo at currentLocalPhotoIndex. The first run happens on the worker
     * thread, and later runs are posted to mHandler after the previous upload succeeds. A
     * cancelled dialog or a null entry ends the chain at the start of the next step.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (progressDialog.isCancelled()) {
                return;
            }
            if (localPhotos.get(currentLocalPhotoIndex) == null) {
                return;
            }
            final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);

            File photoFile = new File(localPhoto);

            HashMap<String, Object> params = new HashMap<>();

            try {
                ExifInterface exifInterface = new ExifInterface(localPhoto);
                String shotTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String photoWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String photoHeight = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

                // EXIF stores the date as "YYYY:MM:DD hh:mm:ss". Replacing the characters at
                // positions 4 and 7 gives "YYYY-MM-DD hh:mm:ss", the same pattern the fallback
                // formats from the file's last-modified time.
                if (shotTime != null) {
                    StringBuilder s = new StringBuilder(shotTime);
                    s.replace(4, 5, "-");
                    s.replace(7, 8, "-");
                    params.put("shotTime", s.toString());
                } else {
                    params.put("shotTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(photoFile.lastModified())));
                }

                // Width and height are sent only when the EXIF data has them. An exception while
                // reading EXIF is logged, and the upload still goes ahead with whatever params
                // were already filled.
                if (photoWidth != null) {
                    params.put("width", photoWidth);
                }

                if (photoHeight != null) {
                    params.put("height", photoHeight);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }

            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, params, "photo",
                    photoFile,
                    null,
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);

                            try {
                                JSONObject photoObj = json.getJSONObject("data").getJSONObject("photo");

                                // Every local entry whose path equals this file becomes a cloud
                                // entry with the server's photoId and URL. confirm's next pass
                                // relies on this to find no local photos.
                                for (int i = 0; i < gridData.size(); i++) {
                                    if (gridData.get(i) != null) {
                                        JSONObject obj = gridData.getJSONObject(i);
                                        if (StringUtils.equals(obj.getString("type"), "local")
                                                && StringUtils.equals(obj.getString("photoUrl"), localPhoto)) {
                                            obj.put("type", "cloud");
                                            obj.put("photoId", photoObj.getIntValue("photoId"));
                                            obj.put("photoUrl", photoObj.getString("url"));
                                            gridData.set(i, obj);
                                            // photoList collects the server URLs of uploaded local
                                            // photos.
                                            photoList.add(photoObj.getString("url"));
                                        }
                                    }

                                }

                                Logger.d(gridData);

                                // After the progress bar advances, the index moves on. The next
                                // step is posted while photos remain; after the last one, a
                                // UI-thread task clears the thread reference, shows completion,
                                // and 500 ms later closes the dialog and re-runs confirm.
                                // localPhotos and the index are reset right away, before that
                                // delayed confirm runs.
                                progressDialog.incrementProgress(1);

                                currentLocalPhotoIndex++;

                                if (currentLocalPhotoIndex < localPhotos.size()) {
                                    mHandler.post(uploadTask);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            thread = null;
                                            progressDialog.setContent("上传完成");
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    confirm();
                                                }
                                            }, 500);
                                        }
                                    });
                                    localPhotos.clear();
                                    currentLocalPhotoIndex = 0;
                                }

                            } catch (Exception e) {
                                // A parsing exception shows its message, and no further step is
                                // posted, so the batch stops here.
                                DialogUtils.msg(mContext, e.getMessage());
                            }
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);
                            // Server-side failure: closes the progress dialog and shows the "msg"
                            // field of the response.
                            progressDialog.dismiss();
                            DialogUtils.msg(mContext, json.getString("msg"));
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithString(String msg) {
                            super.callbackWithString(msg);
                            // This third callback only closes the progress dialog, with no
                            // message.
                            progressDialog.dismiss();
                        }
                    });
        }
    };

    /**
     * Marking the dialog cancelled makes the next uploadTask run return at once, and
     * HttpRequest.cancelAll is asked to drop the requests it is running.
     */
    private void uploadCancel() {
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }

    private Block imageAddBlock = new Block() {
        @Override
        public void callback() {
            super.callback();
            // The size includes the trailing null entry. With 40 photos, 41 is over 40 and adding
            // is refused; with 39 photos, 40 still lets the gallery open.
            if (gridData.size() > photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能添加%d张照片", photoMax));
                return;
            }
            IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
        }
    };

    private Block imageRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
            super.callbackWithJSONObject(json);
            // The entry is removed from both lists so the tmpArr count checks and the grid stay in
            // step, then the adapter gets the shortened gridData.
            mApp.tmpArr.remove(json);
            gridData.remove(json);
            gridViewAdapter.setData(gridData);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume and stays until here. Events posted while another
        // activity covers this one are still delivered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The three photo areas each open the action sheet with a camera action and a gallery
        // action. The chosen action's message comes back to onMessageEvent, and the afterAction
        // object carries the matching update constant.
        switch (v.getId()) {
            case R.id.ll_id_back:
                ActionSheetModel idBack = new ActionSheetModel();
                idBack.addAction("拍照", Constant.MSG_EVENT_UPLOAD_ID_BACK_PHOTO);
                idBack.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_ID_BACK_PHOTO);
                JSONObject idBackObj = new JSONObject();
                idBackObj.put("afterAction", Constant.MSG_EVENT_UPDATE_ID_BACK);
                idBack.setObject(idBackObj);
                IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", idBack);
                break;
            case R.id.ll_id_front:
                ActionSheetModel idFront = new ActionSheetModel();
                idFront.addAction("拍照", Constant.MSG_EVENT_UPLOAD_ID_FRONT_PHOTO);
                idFront.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_ID_FRONT_PHOTO);
                JSONObject idFrontObj = new JSONObject();
                idFrontObj.put("afterAction", Constant.MSG_EVENT_UPDATE_ID_FRONT);
                idFront.setObject(idFrontObj);
                IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", idFront);
                break;
            case R.id.ll_upload_device_img:
                ActionSheetModel actions = new ActionSheetModel();
                actions.addAction("拍照", Constant.MSG_EVENT_UPLOAD_PHOTO);
                actions.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_DEVICE_PHOTO);
                JSONObject object = new JSONObject();
                object.put("afterAction", Constant.MSG_EVENT_UPDATE_DEVICE);
                actions.setObject(object);
                IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actions);
                break;
            case R.id.btn_apply_photograph:
                // Checks run in order and only the first failure is shown. The area and tag labels
                // count as unset while their text still equals the hint string, so the initial
                // label text must stay equal to those hints.
                if (btn_area_picker.getText().toString().equals(getString(R.string.hint_service_area))) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_service_area));

                } else if (t_choose_type.getText().toString().equals(getString(R.string.hint_type_of_shooting))) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_type_of_shooting));

                } else if (TextUtils.isEmpty(mWorkAge.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_working_years));

                } else if (TextUtils.isEmpty(mBrand.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_equipment_brand));

                } else if (TextUtils.isEmpty(mModel.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_device_model));

                } else if (TextUtils.isEmpty(mWechat.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_wechat));

                } else if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_phone));

                } else if (mPhone.getText().toString().length() < 11) {
                    DialogUtils.doneMsg(mContext,"请输入正确的手机号");

                } else if (!ToolUtils.isIDCard(mCertificate.getText().toString())) {
                    DialogUtils.doneMsg(mContext,"请输入正确的身份证号码");

                } else if (TextUtils.isEmpty(mActualName.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_actual_name));

                } else if (TextUtils.isEmpty(mCertificate.getText().toString())) {
                    DialogUtils.doneMsg(mContext,getString(R.string.hint_certificate_number));

                } else if (TextUtils.isEmpty(deviceUrl)) {
                    DialogUtils.doneMsg(mContext,"请上传完整的设备展示图片");

                } else if (TextUtils.isEmpty(identityFrontUrl)) {
                    DialogUtils.doneMsg(mContext,"请先上传身份证正面");

                } else if (TextUtils.isEmpty(identityBackUrl)) {
                    DialogUtils.doneMsg(mContext,"请先上传身份证反面");

                } else {

                    // The same bounds are checked again inside confirm, which also runs by itself
                    // after an upload batch.
                    if (mApp.tmpArr.size() < 20) {
                        DialogUtils.doneMsg(mContext, String.format("请至少上传%d张照片", 20));
                    } else if (mApp.tmpArr.size() > photoMax) {
                        DialogUtils.doneMsg(mContext, String.format("最多只能上传%d张照片", photoMax));
                    } else {
                        confirm();
                    }
                }
                break;
            case R.id.btn_area_picker:
                try {
                    // areaPickerView is null when area.json had no entries; the thrown message
                    // reports that the data is not ready.
                    if (areaPickerView == null) {
                        throw new Exception("地区数据尚未初始化，请稍候...");
                    }
                    areaPickerView.show();
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
                break;
            case R.id.t_choose_type:
                // The keyboard is hidden first so it does not stay over the bottom popup.
                hideKeyboard(v);
                initPop();
                break;
        }
    }

    /**
     * Runs on the main thread. Each branch posts its work to a new Handler, so the camera or
     * gallery launch happens after the current event has been handled. Camera branches pass a
     * request code that onActivityResult maps to a photo type and give the event's object to
     * photoUtils. Gallery branches open the chooser limited to one photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_PHOTO)) {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
                    photoUtils.setHandler(messageEvent.getObject());
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_DEVICE_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class,
                            new String[]{"photoMax"}, new String[]{"1"},
                            Constant.REQUEST_CODE_CHOOSE_PHOTO);

                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_ID_FRONT_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_FRONT);
                    photoUtils.setHandler(messageEvent.getObject());
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_ID_FRONT_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class,
                            new String[]{"photoMax"}, new String[]{"1"},
                            Constant.REQUEST_CODE_CHOOSE_PHOTO_ID_FRONT);
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_UPLOAD_ID_BACK_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_BACK);
                    photoUtils.setHandler(messageEvent.getObject());
                }
            });
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOOSE_ID_BACK_PHOTO)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoChooseActivity.class,
                            new String[]{"photoMax"}, new String[]{"1"},
                            Constant.REQUEST_CODE_CHOOSE_PHOTO_ID_BACK);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results need RESULT_OK and read the path kept by photoUtils. Gallery results need
        // Constant.RESULT_CODE_CHOOSE_PHOTO and use the first path in "photos". Each request code
        // sends its image to CompressImage with one type; for example,
        // REQUEST_CODE_CHOOSE_PHOTO_ID_FRONT ends up in identityFrontUrl.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA
                && resultCode == Activity.RESULT_OK) {
            String path = photoUtils.getPicPath();
            Log.d("TAG", path);
            CompressImage(path, ApiConstant.DEVICE_PHOTO);

        } else if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_FRONT
                && resultCode == Activity.RESULT_OK) {
            String path = photoUtils.getPicPath();
            Log.d("TAG", path);
            CompressImage(path, ApiConstant.IDENTITY_FRONT_PHOTO);
        } else if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_BACK
                && resultCode == Activity.RESULT_OK) {
            String path = photoUtils.getPicPath();
            Log.d("TAG", path);
            CompressImage(path, ApiConstant.IDENTITY_BACK_PHOTO);
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO
                && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                ArrayList<String> photos = bundle.getStringArrayList("photos");
                if (photos != null) {
                    String photo = photos.get(0).toString();
                    Log.d("TAG", photo);
                    CompressImage(photo, ApiConstant.DEVICE_PHOTO);

                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_ID_FRONT
                && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                ArrayList<String> photos = bundle.getStringArrayList("photos");
                if (photos != null) {
                    String photo = photos.get(0).toString();
                    Log.d("TAG", photo);
                    CompressImage(photo, ApiConstant.IDENTITY_FRONT_PHOTO);
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_ID_BACK
                && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                ArrayList<String> photos = bundle.getStringArrayList("photos");
                if (photos != null) {
                    String photo = photos.get(0).toString();
                    Log.d("TAG", photo);
                    CompressImage(photo, ApiConstant.IDENTITY_BACK_PHOTO);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, re-runs the capture for the request code the prompt was raised with.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        // Re-runs the capture for whichever of the three camera request codes raised the prompt;
        // other codes are ignored.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        } else if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_FRONT) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_FRONT);
        } else if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_BACK) {
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_BACK);
        }
    }

    /**
     * Rebuilds gridData from mApp.tmpArr on every resume, so changes made to the shared list while
     * this screen was hidden appear on return. A null tmpArr counts as empty. The trailing null
     * entry is added back each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gridData.clear();
        JSONArray tmpArr = mApp.tmpArr == null ? new JSONArray() : mApp.tmpArr;

        if (tmpArr.size() > 0) {
            gridData.addAll(tmpArr);
        }
        gridData.add(null);
        gridViewAdapter.setData(gridData);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_photographer;
    }
}
