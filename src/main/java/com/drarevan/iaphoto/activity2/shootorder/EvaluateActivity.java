/*
 * Lets a user review a finished shoot order with three rating bars, a text comment and up to
 * photoMax photos, then posts the review to the server. The order arrives as a serializable intent
 * extra. initData stores it, and initView builds the photo grid and fills the store or
 * photographer header from it. The photo list lives in gridData, which onResume rebuilds from the
 * shared mApp.tmpArr with a trailing null entry for the add tile. On submit, confirm sorts entries
 * into cloud and local; local photos are uploaded one at a time by uploadTask, turned into cloud
 * entries, and confirm then runs again to post the review with the joined cloud URLs.
 */
package com.drarevan.iaphoto.activity2.shootorder;

import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCImageView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoGalleryChooseActivity;
import com.drarevan.iaphoto.activity2.mine.MyPictureOrdersActivity;
import com.drarevan.iaphoto.adapter.feedback.ImageFeedbackAddGridViewAdapter;
import com.drarevan.iaphoto.appointment.bean.OrderDetailBean;
import com.drarevan.iaphoto.appointment.bean.OrderDetailsBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.AutoHeightGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen controller for the review form; its own onClick only handles the phone row, and the
 * submit button has a separate listener.
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener{

    private BaseRatingBar mRBshoot; // 拍摄能力
    private BaseRatingBar mRBservice; // 服务态度
    private BaseRatingBar mRBresponse; // 响应率
    private Button mBtnEvaluate; // 发布评价

    private RCImageView mStoreAvatar;
    private TextView mStoreName;
    private TextView mStoreDesc;
    private ImageButton mBtnCert;
    private EditText mEditEvalution;
    /**
     * At most one of these two order shapes is set; both expose the same getters, read by fillData
     * and fillDetailData.
     */
    private OrderDetailsBean model;
    private OrderDetailBean detailBean;
    private AutoHeightGridView gridview;
    private ImageFeedbackAddGridViewAdapter gridViewAdapter;

    private BaseRatingBar mRGstoreAllscore;
    private RCImageView mImagePlan;

    /**
     * Grades sent to the server, truncated from the bar's float by the rating listeners; each
     * stays 0 if the user never touches its bar.
     */
    private int ratingService;
    private int ratingShoot;
    private int ratingResponse;
    /**
     * Copied from the order by fillData or fillDetailData; orderNo, prodid and storeId go into the
     * review request, and storePhone is dialed from the phone row.
     */
    private String orderNo;
    private int prodid;
    private String storePhone;
    private int storeId;

    /**
     * Photo cap, checked against gridData (which includes the null add tile) when adding, and
     * against mApp.tmpArr on submit.
     */
    private final int photoMax=3;
    private TextView mProdName;
    private TextView mProdPrice;
    private TextView mStoreAddress;
    private LinearLayout mLinearlayoutPhone;
    private LinearLayout mLinearlayoutProd;
    private LinearLayout mLinearlayoutStore;
    private LinearLayout mLinearlayoutPhotograph;
    private RCImageView mPhotographAvatar;
    private ImageButton mPhotographCert;
    private TextView mPhotographName;
    private TextView mPhotographDesc;
    private PhotoUtils photoUtils;

    /**
     * Entries are JSONObjects with "type" ("local" or "cloud") and "photoUrl", plus one trailing
     * null that the adapter shows as the add tile.
     */
    private JSONArray gridData = new JSONArray();
    private MaterialDialog progressDialog;
    /**
     * Worker thread for the first upload step; startThread interrupts any earlier one before
     * replacing it.
     */
    private Thread thread;
    /**
     * Position in localPhotos of the photo now uploading; reset to 0 when an upload run starts and
     * after the last photo.
     */
    private int currentLocalPhotoIndex=0;
    /**
     * File paths of photos not yet uploaded, rebuilt by confirm on every submit.
     */
    private JSONArray localPhotos=new JSONArray();
    /**
     * Receives the server URL of each photo uploaded in this screen.
     */
    private List<String> photoList= new ArrayList<>();
    /**
     * Server URLs of photos already uploaded, rebuilt by confirm and joined into the review's
     * image field.
     */
    private JSONArray cloundPhotos= new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(getString(R.string.nav_title_order_details));
        mRBshoot = (BaseRatingBar) findViewById(R.id.ratingbar_shoot);
        mRBservice = (BaseRatingBar) findViewById(R.id.ratingbar_service);
        mRBresponse = (BaseRatingBar) findViewById(R.id.ratingbar_response);
        mBtnEvaluate = (Button) findViewById(R.id.btn_evaluate);
        mStoreName = (TextView) findViewById(R.id.t_store_name);
        mStoreDesc = (TextView) findViewById(R.id.t_store_desc);
        mStoreAvatar = (RCImageView) findViewById(R.id.img_store_avatar);
        mBtnCert=(ImageButton) findViewById(R.id.btn_cert);
        mEditEvalution= (EditText) findViewById(R.id.edit_evalution);
        gridview = (AutoHeightGridView) findViewById(R.id.gridview);

        mRGstoreAllscore=(BaseRatingBar) findViewById(R.id.ratingbar_all_score);
        mImagePlan=(RCImageView) findViewById(R.id.img_showplan);
        mProdName=(TextView) findViewById(R.id.t_prod_name);
        mProdPrice=(TextView) findViewById(R.id.t_prod_price);
        mStoreAddress=(TextView) findViewById(R.id.t_store_address);
        mLinearlayoutPhone= (LinearLayout) findViewById(R.id.ll_phone);
        mLinearlayoutPhotograph= (LinearLayout) findViewById(R.id.ll_photographer);
        mLinearlayoutProd= (LinearLayout) findViewById(R.id.ll_prod);
        mLinearlayoutStore= (LinearLayout) findViewById(R.id.ll_store);
        mPhotographAvatar=(RCImageView) findViewById(R.id.img_photograph_avatar);
        mPhotographCert=(ImageButton) findViewById(R.id.btn_photograph_cert);
        mPhotographName=(TextView) findViewById(R.id.t_photograph_name);
        mPhotographDesc= (TextView) findViewById(R.id.t_photograph_desc);

        mLinearlayoutPhone.setOnClickListener(this);
        // Must run before onResume, which calls setData on the adapter created here.
        virtualData();
        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The header is filled only if initData has already stored an order; with neither bean
        // set, the ids stay at their defaults.
        if(model!=null){
            fillData();
        }else if(detailBean!=null){
            fillDetailData();
        }
    }




    /**
     * Copies the order ids into fields, then picks a layout by shoot auth type: PROD_PHOTOGRAPH
     * hides the store and product rows and shows the photographer's logo, name and work age;
     * PROD_STORE hides the photographer row and shows product image, logo, grade, address, name
     * and price.
     */
    public void fillDetailData() {
        prodid=detailBean.getProd_id();
        orderNo=detailBean.getOrder_no();
        storeId=detailBean.getStore_id();
        storePhone=detailBean.getStore_phone();
        int auth_type=detailBean.getShoot_auth_type();
        if(detailBean.getShoot_auth_type()== ApiConstant.PROD_PHOTOGRAPH){
            mLinearlayoutStore.setVisibility(View.GONE);
            mLinearlayoutProd.setVisibility(View.GONE);
            ImageUtils.loadRoundImage(mContext, this.detailBean.getStore_logo(), mPhotographAvatar);
            mPhotographName.setText(detailBean.getStore_name());
            mPhotographDesc.setText("从业"+detailBean.getWork_age()+"年");
        }else if(detailBean.getShoot_auth_type()==ApiConstant.PROD_STORE){
            mLinearlayoutPhotograph.setVisibility(View.GONE);
            ImageUtils.loadImage(mContext, this.detailBean.getProd_img(), mImagePlan);
            ImageUtils.loadRoundImage(mContext, this.detailBean.getStore_logo(), mStoreAvatar);
            // The grade is a boxed value; the null check keeps unboxing in setRating from throwing
            // when the order has no store grade.
            if(detailBean.getStore_grade()!=null){
                mRGstoreAllscore.setRating(detailBean.getStore_grade());
            }
            mStoreAddress.setText(detailBean.getStore_address());
            mStoreName.setText(detailBean.getStore_name());
            // The paid price is shown with a currency sign in front, for example 199 shows as
            // ￥199.
            mProdPrice.setText("￥"+detailBean.getPay_order_price());
        }

        // A second, independent check of the same auth type against the AUTH_ constants picks the
        // badge icon, photographer badge or store badge.
        if(auth_type== ApiConstant.AUTH_PHOTOGRAPH){
            mPhotographCert.setBackgroundResource(R.mipmap.v_photographer);
        }else if(auth_type== ApiConstant.AUTH_STORE){
            mBtnCert.setBackgroundResource(R.mipmap.v_store);
        }
    }

    /**
     * Same steps as fillDetailData, reading from an OrderDetailsBean instead of an
     * OrderDetailBean.
     */
    public void fillData() {
        prodid=model.getProd_id();
        orderNo=model.getOrder_no();
        storeId=model.getStore_id();
        storePhone=model.getStore_phone();
        int auth_type=model.getShoot_auth_type();
        if(model.getShoot_auth_type()== ApiConstant.PROD_PHOTOGRAPH){
            mLinearlayoutStore.setVisibility(View.GONE);
            mLinearlayoutProd.setVisibility(View.GONE);
            ImageUtils.loadRoundImage(mContext, this.model.getStore_logo(), mPhotographAvatar);
            mPhotographName.setText(model.getStore_name());
            mPhotographDesc.setText("从业"+model.getWork_age()+"年");
        }else if(model.getShoot_auth_type()==ApiConstant.PROD_STORE){
            mLinearlayoutPhotograph.setVisibility(View.GONE);
            ImageUtils.loadImage(mContext, this.model.getProd_img(), mImagePlan);
            ImageUtils.loadRoundImage(mContext, this.model.getStore_logo(), mStoreAvatar);
            if(model.getStore_grade()!=null){
                mRGstoreAllscore.setRating(model.getStore_grade());
            }
            mStoreAddress.setText(model.getStore_address());
            mStoreName.setText(model.getStore_name());
            mProdPrice.setText("￥"+model.getPay_order_price());
        }

        if(auth_type== ApiConstant.AUTH_PHOTOGRAPH){
            mPhotographCert.setBackgroundResource(R.mipmap.v_photographer);
        }else if(auth_type== ApiConstant.AUTH_STORE){
            mBtnCert.setBackgroundResource(R.mipmap.v_store);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only one of model and detailBean is set, chosen by the runtime type of the "data" extra.
        // initView picks fillData or fillDetailData from whichever is non-null.
        if (this.getIntent().getSerializableExtra("data") instanceof OrderDetailsBean) {
            this.model = (OrderDetailsBean)this.getIntent().getSerializableExtra("data");
        }
        if (this.getIntent().getSerializableExtra("data") instanceof OrderDetailBean) {
            this.detailBean = (OrderDetailBean)this.getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The overall score bar only displays the store grade, so user scrolling and clicking are
        // turned off.
        mRGstoreAllscore.setScrollable(false);
        mRGstoreAllscore.setClickable(false);
        // This listener writes ratingResponse, the same field mRBresponse's listener writes.
        mRGstoreAllscore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is cut to an int, for example 3.5 becomes 3.
                ratingResponse=(int)rating;
                Log.d("TAG 响应率评分",""+ratingResponse);

            }
        });

        mRBservice.setScrollable(true);
        mRBservice.setClickable(true);
        mRBservice.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                ratingService=(int)rating;
                Log.d("TAG 服务评分",""+ratingService);
            }
        });

        mRBshoot.setClickable(true);
        mRBshoot.setScrollable(true);
        mRBshoot.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                ratingShoot=(int)rating;
                Log.d("TAG 拍摄评分",""+ratingShoot);
            }
        });
        mRBresponse.setClickable(true);
        mRBresponse.setClickable(true);
        mRBresponse.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                ratingResponse=(int)rating;
                Log.d("TAG 响应率评分",""+ratingResponse);
            }
        });
    }
    /**
     * Builds the request from the comment text, the comma-joined photo URLs, the order ids and the
     * three grades, then signs it against the evaluation endpoint.
     */
    public void submitEvalution(String  photoArray){
        JsonObject obj=new JsonObject();
        obj.addProperty("evaluation",mEditEvalution.getText().toString());
        obj.addProperty("evaluationImg",photoArray);
        obj.addProperty("orderNo",orderNo);
        obj.addProperty("prodId",prodid);
        obj.addProperty("shootGrade",ratingShoot);
        obj.addProperty("serviceGrade",ratingService);
        obj.addProperty("responseGrade",ratingResponse);
        obj.addProperty("storeId",storeId);
        RequestBody requestBody= ToolUtils.dataSign(obj,ApiConstant.VIP_ORDER_EVALUATION);
        RequestUtil.sumbitEvaluation(mContext,requestBody,new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String message) {
                DialogUtils.doneMsg(EvaluateActivity.this.mContext,message);
                IntentUtils.showIntent(EvaluateActivity.this.mContext, MyPictureOrdersActivity.class, new String[]{"tab"}, new String[]{"2"});
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.doneMsg(EvaluateActivity.this.mContext,message);
            }
        });
    }

    /**
     * Seeds the shared mApp.tmpObj with the picker settings (photo cap and target "trend") and
     * clears mApp.tmpArr so earlier selections are not carried into this form. It then creates the
     * grid with just the null add tile and hooks up the add and remove callbacks.
     */
    public void virtualData(){
        JSONObject data = new JSONObject();
        data.put("photoMax", Integer.valueOf(photoMax));
        data.put("forTarget", "trend");

        mApp.tmpArr.clear();
        mApp.tmpObj = data;
        gridData.add(null);
        gridViewAdapter = new ImageFeedbackAddGridViewAdapter(mContext, gridData);
        gridViewAdapter.imageAddBlock = imageAddBlock;
        gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
        gridview.setAdapter(gridViewAdapter);
    }
    /**
     * Called by the adapter when the add tile is tapped; opens the gallery picker unless the grid
     * is full.
     */
    private Block imageAddBlock = new Block() {
        @Override
        public void callback() {
            super.callback();
            // gridData counts the null tile, so with photoMax 3 and two photos the size is 3 and
            // the picker opens, while with three photos the size is 4 and the limit message shows.
            if(gridData.size()>photoMax){
                DialogUtils.msg(EvaluateActivity.this.mContext,String.format("最多只能添加%d张照片", photoMax));
            }else{
                IntentUtils.showIntent(EvaluateActivity.this.mContext, PhotoGalleryChooseActivity.class);
            }
        }
    };
    /**
     * Removes the tapped photo from both mApp.tmpArr and gridData, because onResume rebuilds
     * gridData from tmpArr and would otherwise bring it back.
     */
    private Block imageRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
            super.callbackWithJSONObject(json);
            (EvaluateActivity.this.mApp.tmpArr).remove(json);
            gridData.remove(json);
            gridViewAdapter.setData(gridData);
        }
    };

    /**
     * Submit entry point, run both from the button and again after an upload run finishes.
     */
    private void confirm() {
        try {
            // The cap error is thrown and then shown by the catch block at the end of this method.
            if (mApp.tmpArr.size() > photoMax) {
                throw new Exception(String.format("最多只能上传%d张照片", photoMax));
            }
            JSONArray t1=new JSONArray();
            cloundPhotos.clear();
            localPhotos.clear();
            // The null add tile is skipped, and entries with any other type are ignored.
            for (Object obj : gridData) {
                if(obj==null){
                    continue;
                }
                JSONObject jsonObj = (JSONObject) obj;
                if (StringUtils.equals(jsonObj.getString("type"), "cloud")) {
                    cloundPhotos.add(jsonObj.getString("photoUrl"));
                } else if (StringUtils.equals(jsonObj.getString("type"), "local")) {
                    String urlString = jsonObj.getString("photoUrl");
                    localPhotos.add(urlString);

                }
            }
            // Local photos are uploaded first, and uploadPhotos calls confirm again when done. By
            // then their entries are "cloud", so the second pass lands in the else branch.
            if (localPhotos.size() > 0) {
                uploadPhotos();
            } else {
                // The empty-comment check runs only once no local photos remain, so photos are
                // uploaded before an empty comment is reported.
                if(TextUtils.isEmpty(mEditEvalution.getText().toString())){
                    DialogUtils.doneMsg(mContext,"评价内容不能为空");
                }else{
                JSONArray array=new JSONArray();
                array.clear();
                JSONArray array1=new JSONArray();
                array1.clear();
                // The cloud URLs are copied into one array to be joined.
                if (this.cloundPhotos.size() >0) {
                    for (int i = 0; i < this.cloundPhotos.size(); ++i) {
                        array1.add(cloundPhotos.get(i));
                    }
                    array.addAll(array1);
                }
                // Two URLs a and b give "a,b"; with no photos the review is sent with an empty
                // string.
                String s=StringUtils.join(array,",");
                Log.d("TAG photoArray",s);
                submitEvalution(s);
                }
            }
        }catch(Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }



    /**
     * Shows a progress dialog sized to the number of local photos and starts uploadTask on a
     * worker thread.
     */
    private void uploadPhotos() {
        // With nothing to upload it goes straight back to confirm.
        if (localPhotos.size() == 0) {
            confirm();
            return;
        }
        currentLocalPhotoIndex = 0;
        // The dialog can't be dismissed by back or outside taps; its progress maximum is
        // localPhotos.size() and it is advanced by one per uploaded photo. The only way out is the
        // cancel button.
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
     * Starts the runnable on a new thread after interrupting any previous one.
     */
    private void startThread(Runnable runnable) {
        if (thread != null) {
            thread.interrupt();
        }
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Cancelling the dialog makes uploadTask stop at its isCancelled check on the next step;
     * cancelAll drops pending HTTP requests.
     */
    private void uploadCancel() {
        progressDialog.cancel();
        HttpRequest.cancelAll();
    }

    /**
     * Uploads localPhotos[currentLocalPhotoIndex] with shot time and size metadata. On success it
     * rewrites the matching grid entry as cloud and either posts itself for the next index or,
     * after the last photo, reports completion and re-runs confirm.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the user has cancelled.
            if (progressDialog.isCancelled()) return;

            Object obj = localPhotos.get(currentLocalPhotoIndex);
            if (obj == null) return;

            String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
            File file = new File(localPhoto);

            HashMap<String, Object> params = new HashMap<String, Object>();
            try {
                // Reads shot time and pixel size from the file's EXIF tags to send with the
                // upload.
                ExifInterface exifInterface = new ExifInterface(localPhoto);
                String shotTimeString = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                String height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

                // EXIF stores time as "YYYY:MM:DD HH:MM:SS"; replacing the colons at index 4 and 7
                // yields "YYYY-MM-DD HH:MM:SS", the same form as the fallback below.
                if (shotTimeString != null) {
                    StringBuilder stringBuilder = new StringBuilder(shotTimeString);
                    stringBuilder.replace(4, 5, "-");
                    stringBuilder.replace(7, 8, "-");
                    params.put("shotTime", stringBuilder.toString());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateStr = sdf.format(new Date(file.lastModified()));
                    params.put("shotTime", dateStr);
                }
                if (width != null) {
                    params.put("width", width);
                }
                if (height != null) {
                    params.put("height", height);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }

            // Sends the file under form field "photo" to the direct upload endpoint, with separate
            // success, failure and string callbacks.
            HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, params, "photo", file, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    try {
                        JSONObject photoData = json.getJSONObject("data")
                                .getJSONObject("photo");
                        // Each grid entry still marked local with this exact path is switched to
                        // cloud with the server's photoId and URL, so a duplicated path updates
                        // every copy.
                        for (int i = 0; i < gridData.size(); i++) {
                            if (gridData.get(i) == null)
                                continue;

                            JSONObject jsonObj = gridData.getJSONObject(i);
                            if (StringUtils.equals(jsonObj.getString("type"), "local") &&
                                    StringUtils.equals(jsonObj.getString("photoUrl"), localPhoto)) {
                                jsonObj.put("type", "cloud");
                                jsonObj.put("photoId", photoData.getIntValue("photoId"));
                                jsonObj.put("photoUrl", photoData.getString("url"));

                                gridData.set(i, jsonObj);
                                photoList.add(photoData.getString("url"));
                            }

                        }
                        Logger.d(gridData);
                        progressDialog.incrementProgress(1);
                        currentLocalPhotoIndex += 1;
                        // With three local photos, indices 1 and 2 post uploadTask again; after
                        // the third, the index reaches 3 and the run ends.
                        if (currentLocalPhotoIndex < localPhotos.size()) {
                            mHandler.post(uploadTask);
                        } else {
                            // Completion text is set on the UI thread, and the dialog is dismissed
                            // 500 ms later before confirm submits the review.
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

                            // Resets the upload state; confirm rebuilds localPhotos from gridData
                            // anyway.
                            localPhotos.clear();
                            currentLocalPhotoIndex = 0;
                        }
                    } catch (Exception e) {
                        // A response without data.photo, or any other error here, shows its
                        // message and ends the chain with the dialog still open.
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    progressDialog.dismiss();
                    DialogUtils.msg(mContext, json.getString("msg"));
                }
            }, new Block() {
                @Override
                public void callbackWithString(String string) {
                    super.callbackWithString(string);
                    progressDialog.dismiss();
                }
            });
        }
    };

    /**
     * Runs on first show and on return from the gallery picker. It rebuilds gridData from
     * mApp.tmpArr, where the picker leaves the chosen photos, adds the null add tile at the end,
     * and registers for EventBus once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JSONArray arr = null;
        gridData.clear();
        // A null shared array is treated as no selected photos.
        if (mApp.tmpArr == null) {
            arr = new JSONArray();
        } else {
            arr = mApp.tmpArr;
        }
        if (arr.size() > 0) {
            gridData.addAll(arr);
        }
        gridData.add(null);
        gridViewAdapter.setData(gridData);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives EventBus messages on the main thread and logs each one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_PAYMENT_SUCCESS)) {

        }
    }

    /**
     * Unregisters from EventBus only if onResume registered this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_phone) {
            // Dials the phone number taken from the order. It stays null until fillData or
            // fillDetailData has run.
            ToolUtils.callPhone(mContext, storePhone);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
