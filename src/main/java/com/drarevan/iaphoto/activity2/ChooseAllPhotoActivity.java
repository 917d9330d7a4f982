/*
 * Lets the user pick photos from server-side cloud libraries for an album template, upload new
 * local images into the current library, and send the chosen set to the album before opening the
 * template editor. On start it fetches the library list and loads the first library into
 * pathBeans, the grid model the staggered adapter reads; index 0 of that model is an empty
 * placeholder cell, so the selection loops start at 1. Taps and select-all add CloudPhotoBean
 * entries to saveCloudPhotoList, numbered by the running clickIndex; that list outlives library
 * switches, and reloads re-mark matching ids. Confirming sorts the list by click order, posts it,
 * then fetches the album info and hands the updated tplModel to the editor. EventBus delivers
 * library switches and picked local files; the files are compressed, uploaded one per request and
 * followed by a grid reload.
 */
package com.drarevan.iaphoto.activity2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.appointment.bean.UploadPortfolio;
import com.drarevan.iaphoto.appointment.bean.UploadPortfolioBean;
import com.drarevan.iaphoto.appointment.bean.UploadPortfolioRequestBean;
import com.drarevan.iaphoto.appointment.custom.PhotoTypePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.adapter.YunPhotoSelectAdapter;
import com.drarevan.iaphoto.square.bean.CloudPhotoBean;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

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
 * Serves as click listener for the confirm text, the library title and the right nav button; grid
 * taps go through the separate listener installed in setListener.
 */
public class ChooseAllPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the camera capture started in takePhotoNoCompress; the local-photo screen
     * launch uses the same value, and onActivityResult only acts on it when mCurrentPhotoPath is
     * set.
     */
    private final int REQUEST_CODE_TAKE_PHOTO = 100;
    private Button mButtonRight;
    private RecyclerView mRvContent;
    private RxPermissions rxPermissions;
    /**
     * Device image paths from MediaStore with an empty placeholder at index 0; null until
     * loadPhotos runs, and getPhotoSelectList overwrites it with the selected paths.
     */
    private List<String> paths;
    private YunPhotoSelectAdapter selectAdapter;
    /**
     * Grid model handed by reference to the adapter in setData, so reloads clear and refill this
     * list instead of replacing it. Index 0 is the empty-path cell; each other entry carries a
     * photo url, its id as a string and its selection state and click order.
     */
    private List<LocalPhotoPathBean> pathBeans;
    private String mCurrentPhotoPath;
    private TextView mSelectNum;
    private DelegateAdapter delegateAdapter;
    private TextView mTvOk;
    /**
     * Libraries returned by getCloudPhotoType, shown in the popup opened from the library title;
     * the first one is loaded on start.
     */
    private List<CloudPhotoTypeBean> cloudPhotoLibList;
    private TextView t_lib_name;
    private RelativeLayout titlebar;
    private PhotoTypePopupWindow photoTypePopupWindow;
    private Spinner spinner_photo_type;
    /**
     * Labels built from library name plus photo count in parentheses, e.g. a library named Trip
     * with 12 photos gives Trip(12).
     */
    private List<String> typeList;
    /**
     * Id of the library currently shown; it is also stored in shared preferences, from where the
     * post-upload reload reads it back.
     */
    private String typeId;
    /**
     * Raw photo list of the last library response, which swiftCloundPathBean turns into grid
     * entries.
     */
    private List<CloudPhotoBean> photoBeans;
    private LoadingUtils loading;
    private TextView mUploadHint;
    /**
     * Photos already in the album, taken from the template model; tapping one of their ids is
     * refused and the album-aware select-all skips them.
     */
    List<PortfolioInfoBean.PhotoListBean> bottomPhotoList = new ArrayList<>();
    // 最多添加数量限制
    private int MaxCount;
    private int minCount;
    private int AlbumId;
    /**
     * Selections with photo id, url and click order. Unlike pathBeans it survives library
     * switches, so it can hold photos from several libraries, and it is what confirm sends.
     */
    private List<CloudPhotoBean> saveCloudPhotoList;
    @BindView(R.id.tv_ok)
    TextView mTv_ok;
    private AlbumNewTplModel tplModel;
    /**
     * Copied back into tplModel before the editor is opened.
     */
    private int scaling;

    @Override
    protected void initData() {
        super.initData();
        // Without an AlbumNewTplModel extra the counts and album id stay 0 and bottomPhotoList
        // keeps its empty list.
        if(getIntent().getSerializableExtra("tplModel") instanceof AlbumNewTplModel) {
            tplModel = (AlbumNewTplModel) getIntent().getSerializableExtra("tplModel");
            // parseInt throws on non-numeric strings, so the template must carry numeric counts
            // and album id even though the parsed counts are then replaced by the fixed 1 and 60
            // below.
            MaxCount = Integer.parseInt(tplModel.getMaxCount());
            minCount = Integer.parseInt(tplModel.getMinCount());
            minCount= 1;
            MaxCount= 60;
            AlbumId = Integer.parseInt(tplModel.getAlbumId());
            scaling = tplModel.getScaling();
            // May be null when the template has none; the null checks in photoIsExit and the
            // select-all branch cover that case.
            bottomPhotoList = tplModel.getPhotoList();
        }
        typeList  = new ArrayList<>();
        pathBeans = new ArrayList<>();
        cloudPhotoLibList = new ArrayList<>();
        photoBeans = new ArrayList<>();
        saveCloudPhotoList= new ArrayList<>();
        // 加载云相册的文件夹类型
        mHandler.post(new Runnable(){
            @Override
            public void run() {
                getCloudPhotoType();
            }
        });
        // 加粗
        mTv_ok.getPaint().setFakeBoldText(true);
    }

    public ChooseAllPhotoActivity() {
    }

    /**
     * Returns the label at position from typeList, which stays empty until the library request
     * succeeds; an out-of-range position throws.
     */
    public String get(int position){
        return typeList.get(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent and onMessage receive
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // An empty selection stops here with a message and no request.
                if(saveCloudPhotoList.size() == 0){
                    DialogUtils.msg(mContext,"至少选择一张图片");
                    return;
                }
                // 按点击顺序排列选中的图片
                Comparator<CloudPhotoBean> comparator = new Comparator<CloudPhotoBean>() {
                    public int compare(CloudPhotoBean pre, CloudPhotoBean nest) {
                        // Ascending by click index, e.g. entries tapped third, first and second
                        // end up in the order 1, 2, 3 before upload.
                        return pre.getClickIndex()-nest.getClickIndex();
                    }
                };
                // 进行排序
                Collections.sort(saveCloudPhotoList, comparator);

                // 完成上传
                uploadAlubmYunPhoto(AlbumId,saveCloudPhotoList);

                break;
            case R.id.t_lib_name:
                initSpinner();
                break;
            case R.id.btn_nav_right:
                // The button's own label holds the toggle state, so both branches compare against
                // the exact label strings set below.
                String isSelectAll = mButtonRight.getText().toString();
                if(isSelectAll.equals("全选")){
                    // 已有底部照片时，只选择未添加过的照片
                    if(bottomPhotoList == null || bottomPhotoList.size()<=0){
                        mButtonRight.setText("全不选");
                        // setSelectAll receives the current counter and MaxCount, and its return
                        // value becomes the new clickIndex; selectAllPhoto then copies whatever
                        // grid entries are marked into saveCloudPhotoList.
                        clickIndex = selectAdapter.setSelectAll(clickIndex, MaxCount);
                        selectAllPhoto();
                    }else{
                        mButtonRight.setText("全不选");
                        // With album photos present, selection is done here entry by entry instead
                        // of through the adapter, so ids already in the album stay unmarked.
                        selectPhotoExcept();
                    }
                }else if(isSelectAll.equals("全不选")){
                    // Resetting the counter restarts click numbering at 1 for later taps.
                    clickIndex= 0;
                    mButtonRight.setText("全选");
                    selectAdapter.setSelectNone();
                    // Clears only ids visible in this grid; selections made in other libraries
                    // stay in saveCloudPhotoList.
                    selectNonePhoto();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Marks grid entries not already in the album, in grid order, until MaxCount marks exist in
     * this grid, giving each the next clickIndex and a matching saveCloudPhotoList entry.
     */
    private void selectPhotoExcept() {
        if(bottomPhotoList!=null && bottomPhotoList.size()>0){
            for (int i = 1; i < pathBeans.size(); i++) {
                // count starts at the number of album photos and drops once for each album id that
                // differs from this entry, so it reaches 0 only when every album photo has an id
                // and none equals it. With album ids 5 and 7, entry 9 goes from 2 to 0 and is
                // taken, entry 5 stops at 1 and is skipped; an album photo with a null id keeps
                // count above 0 for every entry.
                int  count= bottomPhotoList.size();
                for (int j = 0; j < bottomPhotoList.size(); j++) {
                    if(bottomPhotoList.get(j).getPhoto_id()!=null){
                        String photo_id = String.valueOf(bottomPhotoList.get(j).getPhoto_id());
                        if(!pathBeans.get(i).getImgId().equals(photo_id))
                            count --;
                    }
                }
                // Already marked entries are left alone and getSelectCount is re-read for each
                // entry, so with MaxCount 60 and 58 marked, only the next two eligible entries are
                // added; -1 would mean no limit.
                if(count == 0 && !pathBeans.get(i).isSelect() && (MaxCount == -1 || getSelectCount() < MaxCount)){
                    LocalPhotoPathBean pathBean = pathBeans.get(i);
                    // Only unselected images reach here, while fewer than MaxCount are marked in
                    // this grid, as a tap allows; each is appended with the next clickIndex, and
                    // already selected images stay selected.
                    if (pathBean.isSelect()) {
                        clickIndex--;
                        pathBean.setSelect(!pathBean.isSelect());
                        for (int z = 0; z < pathBeans.size(); z++){
                            int clickIndex = pathBeans.get(z).getClickIndex();
                            if(clickIndex != -1&& clickIndex>pathBean.getClickIndex()){
                                pathBeans.get(z).setClickIndex(--clickIndex);
                            }
                        }
                        for (int z = 0; z < pathBeans.size(); z++) {
                            String ph = pathBeans.get(i).getImgId();
                            for (int j = 0; j < saveCloudPhotoList.size(); j++) {
                                if (ph.equals(String.valueOf(saveCloudPhotoList.get(j).getPhoto_id()))) {
                                    saveCloudPhotoList.remove(j);
                                }
                            }

                        }
                        selectAdapter.notifyDataSetChanged();
                    } else {
                        // 选中的判断
                        clickIndex++;
                        // Each newly marked entry gets the incremented counter, so marks made here
                        // continue the order after earlier taps, e.g. after two taps the first
                        // entry added here gets 3.
                        pathBean.setClickIndex(clickIndex);
                        pathBean.setSelect(!pathBean.isSelect());
                        // 把图片的地址放在新的集合中
                        CloudPhotoBean cloudPhotoBean = new CloudPhotoBean();
                        String  ph = pathBeans.get(i).getImgId();
                        cloudPhotoBean.setUrl(pathBeans.get(i).getPath());
                        cloudPhotoBean.setClickIndex(pathBean.getClickIndex());
                        // photo_id is rebuilt from the string imgId; a non-numeric id would make
                        // parseInt throw.
                        cloudPhotoBean.setPhoto_id(Integer.parseInt(ph));
                        saveCloudPhotoList.add(cloudPhotoBean);
                        selectAdapter.notifyDataSetChanged();
                    }

                }
                selectAdapter.notifyDataSetChanged();
                // Refreshed after every grid entry; the count shown here is the running
                // clickIndex, while the other selection paths show saveCloudPhotoList.size().
                mSelectNum.setText(Html.fromHtml("已选中<font color='#FFA639'><big>  " + clickIndex+ "  </big></font>张"));
            }
        }

    }



    /**
     * Copies every marked grid entry, placeholder excluded, into saveCloudPhotoList with its url,
     * numeric id and click index.
     */
    private void selectAllPhoto() {
        for (int i = 1; i < pathBeans.size(); i++) {
            if (!pathBeans.get(i).isSelect()) continue;
            CloudPhotoBean cloudPhotoBean = new CloudPhotoBean();
            cloudPhotoBean.setUrl(pathBeans.get(i).getPath());
            String  ph = pathBeans.get(i).getImgId();
            cloudPhotoBean.setPhoto_id(Integer.parseInt(ph));
            cloudPhotoBean.setClickIndex(pathBeans.get(i).getClickIndex());
            saveCloudPhotoList.add(cloudPhotoBean);
        }
        // Selecting all appends every selected visible image, so ids already saved would appear
        // twice; deduplication keeps one entry per photo_id, ordered by id. The send path sorts by
        // click order again.
        saveCloudPhotoList =removeDuplicateUser(saveCloudPhotoList);
        mSelectNum.setText(Html.fromHtml("已选中<font color='#FFA639'><big>  " + saveCloudPhotoList.size()+ "  </big></font>张"));

    }
    /**
     * Builds one image record per saved photo in list order, which onClick has just sorted by
     * click index, each with status 1, and posts them for the album id. Only a success leads on to
     * getPortfolioInfo; a failure shows the server message and leaves the selection as it is.
     */
    private void uploadAlubmYunPhoto(int albumid, List<CloudPhotoBean> saveCloudPhotoList){
        UploadPortfolioBean uploadPortfolioBean = new UploadPortfolioBean();
        uploadPortfolioBean.setVipAlbumId(albumid);
        List<UploadPortfolioBean.ImgInfoBean> imgInfoBeans = new ArrayList<>();
        for (int i = 0; i < saveCloudPhotoList.size(); i++) {
            UploadPortfolioBean.ImgInfoBean imgInfoBean = new UploadPortfolioBean.ImgInfoBean();
            imgInfoBean.setImgId(saveCloudPhotoList.get(i).getPhoto_id());
            imgInfoBean.setImgStatus(1);
            imgInfoBean.setImgUrl(saveCloudPhotoList.get(i).getUrl());
            imgInfoBeans.add(imgInfoBean);
        }
        uploadPortfolioBean.setImgInfo(imgInfoBeans);

        // The body is produced by ToolUtils.dataSign from the bean and the endpoint constant, as
        // in every request here except the multipart uploads.
        RequestBody requestBody = ToolUtils.dataSign(uploadPortfolioBean, ApiConstant.ALBUM_YUN_PHOTO);
        RequestUtil.albumPhotoUpload(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String albumPhotoUploadBeans, String msg) {
                // 跳转到相册编辑页面
                getPortfolioInfo(albumid);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });

    }

    /**
     * Reloads the album after the upload so the editor gets its current pages, photos and use
     * count. tplModel must have come from the intent, since it is updated in place and passed on;
     * the activity finishes only when the response is non-null.
     */
    private void getPortfolioInfo(int albumid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("albumId", albumid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_PAGE);
        RequestUtil.getPortfolioInfo(mContext, requestBody, new SubscriberObserver<PortfolioInfoBean>(mContext) {
            @Override
            public void onSuccess(PortfolioInfoBean portfolioInfoBean, String msg) {
                if (portfolioInfoBean != null) {
                    // Scaling and album id are written back from this activity's own copies; the
                    // rest comes from the response.
                    tplModel.setScaling(scaling);
                    tplModel.setAlbumId(albumid+"");
                    tplModel.setUserCount(portfolioInfoBean.getUseNum()+"");
                    tplModel.setPageList(portfolioInfoBean.getPageList());
                    tplModel.setPhotoList(portfolioInfoBean.getPhotoList());
                    IntentUtils.showIntent(mContext,AlbumTplEditActivity.class, "tplModel", tplModel);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });

    }
    /**
     * 按 photo_id 去除重复
     */
    public static List<PortfolioInfoBean.PhotoListBean> coverDuplicate(List<PortfolioInfoBean.PhotoListBean> list){
        // Keeps the first entry for each photo_id and returns them ordered by ascending id, e.g.
        // ids 7, 3, 7 give 3, 7. Any exception in the stream, such as a null list or a null id
        // reaching the comparator, is logged and an empty list is returned.
        List<PortfolioInfoBean.PhotoListBean> collect = new ArrayList<>();
        try {
            collect = list.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(PortfolioInfoBean.PhotoListBean::getPhoto_id))),
                            ArrayList::new
                    )
            );
        } catch (Exception e) {
            Log.d("TAG",e.getMessage());
        }
        return collect;
    }
    // 去掉重复
    public static List<CloudPhotoBean> removeDuplicateUser(List<CloudPhotoBean> users) {
        // The TreeSet compares by photo_id only, so the first entry for an id wins and later ones,
        // even with another url or click index, are dropped; output is ordered by ascending id,
        // e.g. ids 7 (click 2), 3, 7 (click 5) give 3 then 7 with click 2. A null id throws from
        // compareTo.
        Set<CloudPhotoBean> set = new TreeSet<>(new Comparator<CloudPhotoBean>() {
            @Override
            public int compare(CloudPhotoBean o1, CloudPhotoBean o2) {
                return o1.getPhoto_id().compareTo(o2.getPhoto_id());
            }
        });
        set.addAll(users);
        return new ArrayList<>(set);
    }
    /**
     * Removes from saveCloudPhotoList the entries whose id appears in the current grid, comparing
     * ids as strings, then shows what remains; entries from other libraries are kept.
     */
    private void selectNonePhoto() {
        for (int i = 1; i < pathBeans.size(); i++) {
           String ph = pathBeans.get(i).getImgId();
           for (int j = 0; j < saveCloudPhotoList.size(); j++) {
               String p = String.valueOf(saveCloudPhotoList.get(j).getPhoto_id());
               if(p.equals(ph)){
                   saveCloudPhotoList.remove(j);
                   continue;
               }else {
                   Log.d("TAG 不存在","");
               }
           }
        }
        mSelectNum.setText(Html.fromHtml("已选中<font color='#FFA639'><big>  " + saveCloudPhotoList.size()+ "  </big></font>张"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus keeps no reference to the activity
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a library switch carried as a MessageEvent with message Lib and a JSON object
     * holding libName and libId. Reloading with type 1 re-marks any saved selections that exist in
     * the new library.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 切换云相册的分类
        if (StringUtils.equals(messageEvent.getMessage(), "Lib")) {
            JSONObject jsonObject = messageEvent.getObject();
            String libName = jsonObject.getString("libName");
            typeId = jsonObject.getString("libId");
            // Persisted so the post-upload reload in uploadImages targets the library chosen here.
            SharedPreferencesUtils.getInstance(mContext)
                    .setObject(Constant.SP_KEY_TYPE_ID, typeId);
            t_lib_name.setText(libName);
            // getString returns null when libId is absent; the title then changes but no photos
            // are requested.
            if(typeId != null){
                getCloudPhoto(typeId,1);
            }
        }
    }

    /**
     * Receives picked local file paths; a null or empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectPhotoMeessageBean messageEvent) {
        if (messageEvent.getStringList() != null && messageEvent.getStringList().size() >0) {
            // 压缩后调用多文件上传接口
            List<String> stringList = messageEvent.getStringList();
            compressImages(stringList);
        }
    }

    /**
     * Starts one compression per path and collects the results in a shared list; only when its
     * size equals the number of paths does uploadImages run, so a single compression or encoding
     * failure means nothing is uploaded. Parts are added in completion order, not input order.
     */
    private void compressImages(List<String> filePathList) {
        final List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < filePathList.size(); i++) {
            File file = new File(filePathList.get(i));
            Luban.with(mContext)
                    .load(file)
                    .filter(new CompressionPredicate() {
                        public boolean apply(String path) {
                            // Empty paths and paths ending in .gif, in any letter case, are
                            // excluded by this predicate.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Every part is sent with the image/png media type whatever the source
                            // format.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                            try {
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                                        URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                                parts.add(part);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (parts.size() == filePathList.size()) {
                                uploadImages(parts);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogUtils.msg(mContext, "压缩失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    }).launch();
        }


    }

    /**
     * Counts successful upload responses for the current batch; reset at the start of
     * uploadImages.
     */
    int dataSize = 0;

    /**
     * Sends each part as its own multipart request carrying photodata with the current library id
     * and the group string null, and imgdata with a single record holding a fixed shot address.
     * Requests run independently, and only responses with a non-null list increment dataSize, so
     * one failed part prevents the final reload.
     */
    private void uploadImages(final List<MultipartBody.Part> parts) {
        dataSize= 0;
        for (int i = 0; i < parts.size(); i++) {
            UploadPortfolioRequestBean.PhotodataBean photodataBean = new UploadPortfolioRequestBean.PhotodataBean();
            photodataBean.setPhLibId(typeId);
            photodataBean.setPhGrpId("null");
            List<UploadPortfolioRequestBean.ImgdataBean> imgdataBeans = new ArrayList<>();
            UploadPortfolioRequestBean.ImgdataBean imgdataBean = new UploadPortfolioRequestBean.ImgdataBean();
            imgdataBean.setShot_address("上海");
            imgdataBeans.add(imgdataBean);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("photodata", new Gson().toJson(photodataBean))
                    .addFormDataPart("imgdata", new Gson().toJson(imgdataBeans))
                    .addPart(parts.get(i))
                    .build();
            RequestUtil.uploadMoreImage(mContext,body, new SubscriberObserver<List<UploadPortfolio>>(mContext) {
                @Override
                public void onSuccess(List<UploadPortfolio> beans, String msg) {
                    if (beans != null) {
                        dataSize++;
                        // 最后一次访问服务器
                        if (dataSize == parts.size()) {
                            // This local typeId shadows the field and comes from preferences with
                            // an empty-string default, which skips the reload.
                            String typeId = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_TYPE_ID, "");
                            if (!TextUtils.isEmpty(typeId)) {
                                // Type 0 rebuilds the grid, restoring selection marks only when
                                // photos are already chosen.
                                getCloudPhoto(typeId,0);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    DialogUtils.msg(mContext, errorMsg);
                }
            });

        }
    }

    /**
     * Inserts a path at index 1, right after the placeholder, in both paths and pathBeans; paths
     * must already exist, which requires loadPhotos to have run. The new bean has no image id.
     */
    public void flushData(String path) {
        paths.add(1, path);
        LocalPhotoPathBean bean = new LocalPhotoPathBean();
        bean.setPath(path);
        pathBeans.add(1, bean);
        selectAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }
    /**
     * True when any album photo with a non-null id has this id; a null or empty album list gives
     * false.
     */
    private boolean photoIsExit(int photo){
        if(bottomPhotoList!=null && bottomPhotoList.size()>0){
            for (int i = 0; i < bottomPhotoList.size(); i++) {
                if(bottomPhotoList.get(i).getPhoto_id()!=null && bottomPhotoList.get(i).getPhoto_id()== photo){
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    protected void setListener() {
        super.setListener();
        // Uses selectAdapter, so it must run after setData has created the adapter.
        selectAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_localPhotoSelect_takePhone:
                        // Opens the local photo screen with the camera request code.
                        IntentUtils.showIntent(mContext,LocalPhotoActivity.class,REQUEST_CODE_TAKE_PHOTO);
                        break;
                    case R.id.tv_localPhoto_position:
                        // The view's tag carries the grid position; imgId is parsed to an int for
                        // the album check, so the entry needs a numeric id.
                        int position = (int) v.getTag();
                        LocalPhotoPathBean pathBean = pathBeans.get(position);
                        int photo =  Integer.valueOf(pathBean.getImgId());
                        if(photoIsExit(photo)){
                            DialogUtils.doneMsg(mContext,"已经添加过这张图片了");
                        }else {
                            // Position 0 is the placeholder cell and is never toggled.
                            if (position > 0) {
                                if (pathBean.isSelect()) {
                                    // Deselecting closes the gap in click order: every grid entry
                                    // numbered above the removed one moves down by one, e.g. with
                                    // A=1, B=2, C=3, removing B gives C=2 and the counter drops
                                    // from 3 to 2. Entries at -1 are unnumbered and untouched, and
                                    // the loop's local clickIndex shadows the field, so only this
                                    // decrement changes the counter.
                                    clickIndex--;
                                    pathBean.setSelect(!pathBean.isSelect());
                                    for (int i = 0; i < pathBeans.size(); i++){
                                        int clickIndex = pathBeans.get(i).getClickIndex();
                                        if(clickIndex != -1&& clickIndex>pathBean.getClickIndex()){
                                            pathBeans.get(i).setClickIndex(--clickIndex);
                                        }
                                    }
                                    // Drops every saved entry whose id matches the tapped entry's
                                    // id, compared as strings.
                                    for (int i = 0; i < pathBeans.size(); i++) {
                                        String ph = pathBeans.get(position).getImgId();
                                        for (int j = 0; j < saveCloudPhotoList.size(); j++) {
                                            if (ph.equals(String.valueOf(saveCloudPhotoList.get(j).getPhoto_id()))) {
                                                saveCloudPhotoList.remove(j);
                                            }
                                        }

                                    }
                                    selectAdapter.notifyDataSetChanged();

                                } else {
                                    // The limit is compared with marks in this grid only; -1 in
                                    // MaxCount means no limit.
                                    if (MaxCount == getSelectCount()) {
                                        Toast.makeText(mContext, "最多选择" + MaxCount + "张图片", Toast.LENGTH_SHORT).show();
                                    } else if (MaxCount > getSelectCount() || MaxCount == -1) {
                                        // 选中的判断
                                        clickIndex++;
                                        pathBean.setClickIndex(clickIndex);
                                        pathBean.setSelect(!pathBean.isSelect());
                                        // 把图片的地址放在新的集合中
                                        CloudPhotoBean cloudPhotoBean = new CloudPhotoBean();
                                        String  ph = pathBeans.get(position).getImgId();
                                        cloudPhotoBean.setUrl(pathBeans.get(position).getPath());
                                        cloudPhotoBean.setClickIndex(pathBean.getClickIndex());
                                        cloudPhotoBean.setPhoto_id(Integer.parseInt(ph));
                                        saveCloudPhotoList.add(cloudPhotoBean);
                                        selectAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        // The count shown after a tap is the size of saveCloudPhotoList, so it
                        // includes selections from other libraries.
                        mSelectNum.setText(Html.fromHtml("已选中<font color='#FFA639'><big>  " + saveCloudPhotoList.size()+ "  </big></font>张"));
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Counts marked entries in pathBeans, index 0 included; selections held only in
     * saveCloudPhotoList from other libraries are not counted.
     */
    private int getSelectCount() {
        int count = 0;
        for (int i = 0; i < pathBeans.size(); i++) {
            if (pathBeans.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Running tap counter: incremented for each new mark and stored on the entry as its order,
     * decremented on deselect, reset to 0 by select-none; starting at 0, the first tap gets 1.
     */
    private int clickIndex = 0;

    /**
     * 获取手机存储的全部图片
     *
     * @param context Context
     * @return List<String>
     */
    public static List<String> getSystemPhotoList(Context context) {
        // Returns absolute paths from MediaStore's DATA column for images whose files still exist,
        // or null when the query gives no cursor or no rows; the cursor is closed on both exits.
        // Order is whatever the provider returns, since no sort order is passed.
        List<String> photoPathList = new ArrayList<>();
        // 查询
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // 遍历
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // 获取图片路径
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String photoPath = cursor.getString(columnIndex);
                //判断文件是否被删除 排除文件被删除但系统数据库还未更新的图片
                if (new File(photoPath).exists()) {
                    photoPathList.add(photoPath);
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.close();
        return photoPathList;
    }

    private void loadPhotos() {
        // Reverses the device order, replaces a null result with an empty list and puts an empty
        // path at index 0 for the placeholder cell before building beans, so a device with no
        // images still yields one grid cell.
        paths = getSystemPhotoList(mContext);
        if (paths != null && paths.size() > 0) {
            Collections.reverse(paths);
        }
        if (paths == null) {
            paths = new ArrayList<>();
        }
        paths.add(0, "");
        swiftPhotoPathBean();
    }

    public List<String> getPhotoSelectList() {
        // Reuses paths: it is cleared and refilled with the marked entries' paths and the same
        // list is returned, so the full device list is gone afterwards.
        paths.clear();
        for (int i = 0; i < pathBeans.size(); i++) {
            if (pathBeans.get(i).isSelect()) {
                paths.add(pathBeans.get(i).getPath());
            }
        }
        return paths;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvContent = findViewById(R.id.rv_photo_content);
        titlebar = findViewById(R.id.titlebar);
        mSelectNum = findViewById(R.id.t_select_num);
        mSelectNum.getPaint().setFakeBoldText(true);
        // Starts at 0; later updates use the same HTML template with the new number.
        mSelectNum.setText(Html.fromHtml("已选中<font color='#FFA639'><big>  0  </big></font>张"));
        mTvOk = findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        mButtonRight = findViewById(R.id.btn_nav_right);
        mButtonRight.setOnClickListener(this);
        t_lib_name = findViewById(R.id.t_lib_name);
        t_lib_name.setOnClickListener(this);
        mUploadHint = findViewById(R.id.t_upload_hint);
        rxPermissions = new RxPermissions(mContext);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRvContent.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvContent.setRecycledViewPool(viewPool);
        // Up to 50 recycled views are kept for view type 0.
        viewPool.setMaxRecycledViews(0, 50); // 设置缓存
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRvContent.setAdapter(delegateAdapter);
        mUploadHint.getPaint().setFakeBoldText(true);
        // Reads minCount and MaxCount at this point, so the text shows 0 and 0 unless initData has
        // already set them.
        mUploadHint.setText("请最少上传" + minCount + "张，最多" + MaxCount + "张");
    }

    private void initSpinner() {
        // Creates a new popup on each title click, filled with the libraries loaded so far and
        // shown below the title bar; the list is empty if the library request has not returned.
        photoTypePopupWindow = new PhotoTypePopupWindow(mContext);
        photoTypePopupWindow.addData(cloudPhotoLibList);
        photoTypePopupWindow.showAsDropDown(titlebar, 0, 0, Gravity.BOTTOM);
    }



    private void getCloudPhotoType() {
        // Requests all libraries with photo_lib ALL. On success it appends them to
        // cloudPhotoLibList and typeList, shows the first library's name, stores its id and loads
        // it with type 1; a failure only shows a toast.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("photo_lib", "ALL");
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.YUN_LIB_INFO);
        RequestUtil.getCloudPhotoType(mContext, requestBody, new SubscriberObserver<List<CloudPhotoTypeBean>>(mContext) {
            @Override
            public void onSuccess(List<CloudPhotoTypeBean> cloudPhotoTypeBean, String msg) {
                if (cloudPhotoTypeBean != null) {
                    cloudPhotoLibList.addAll(cloudPhotoTypeBean);
                    for (int i = 0; i < cloudPhotoTypeBean.size(); i++) {
                        typeList.add(cloudPhotoTypeBean.get(i).getLib_name() +
                                "(" + cloudPhotoTypeBean.get(i).getPhoto_num() + ")");
                    }
                    if (cloudPhotoLibList.size() > 0) {
                        String libName = cloudPhotoLibList.get(0).getLib_name();
                        t_lib_name.setText(libName);
                        typeId = String.valueOf(cloudPhotoLibList.get(0).getPh_lib_id());
                        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_TYPE_ID, typeId);
                        if(typeId != null){
                            getCloudPhoto(typeId,1);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 加载云相册的照片
    private void getCloudPhoto(String typeId,int type) {
        // The dialog is also kept in loading and is dismissed in both callbacks.
        final LoadingUtils requestLoading = LoadingUtils.create(mContext).show();
        loading = requestLoading;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("libId", typeId);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.YUN_LIB_PHOTO);
        RequestUtil.getCloudPhoto(mContext, requestBody, new SubscriberObserver<List<CloudPhotoBean>>(mContext) {
            @Override
            public void onSuccess(List<CloudPhotoBean> cloudPhotoBeans, String msg) {
                requestLoading.dismiss();
                if (cloudPhotoBeans != null) {
                    // Both branches clear photoBeans and pathBeans and rebuild the grid through
                    // swiftCloundPathBean; type 1 comes from library switches, type 0 from the
                    // post-upload reload.
                    photoBeans.clear();
                    pathBeans.clear();
                    photoBeans.addAll(cloudPhotoBeans);
                    // 上传图片后重新加载，无已选图片时不做选中标记
                    if(type == 0 && saveCloudPhotoList.isEmpty()){
                        swiftCloundPathBean(cloudPhotoBeans,0);
                    }else {
                        // 切换类型，请求列表数据，数据做标记
                        List<CloudPhotoBean> selectedPhotoBeans = new ArrayList<>();
                        // Collects the saved entries whose id is in the response, e.g. saved ids 4
                        // and 9 with a response of 3, 4, 5 give just 4; only their ids are then
                        // used to set marks.
                        for (int i = 0; i < cloudPhotoBeans.size(); i++) {
                            int photo_id = cloudPhotoBeans.get(i).getPhoto_id();
                            for (int j = 0; j < saveCloudPhotoList.size(); j++) {
                                int savedPhotoId = saveCloudPhotoList.get(j).getPhoto_id();
                                if (photo_id == savedPhotoId) {
                                    // 选中的集合
                                    CloudPhotoBean cloudPhotoBean = new CloudPhotoBean();
                                    cloudPhotoBean.setPhoto_id(savedPhotoId);
                                    cloudPhotoBean.setUrl(saveCloudPhotoList.get(j).getUrl());
                                    selectedPhotoBeans.add(cloudPhotoBean);
                                }
                            }
                        }
                        swiftCloundPathBean(selectedPhotoBeans,1);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                requestLoading.dismiss();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void takePhotoNoCompress() {
        // Only acts when some app handles ACTION_IMAGE_CAPTURE. The capture target is a
        // timestamped .png in the external storage root, exposed through the FileProvider
        // authority, and its path is kept in mCurrentPhotoPath for onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            //创建临时图片文件
            String imageFileName = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".png";
            File file = new File(Environment.getExternalStorageDirectory(), imageFileName);
            mCurrentPhotoPath = file.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(mContext, "com.drarevan.iaphoto.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture is inserted at index 1, after the placeholder, as a path-only entry
        // with no image id.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO && mCurrentPhotoPath != null) {
                LocalPhotoPathBean localPhotoPathBean = new LocalPhotoPathBean();
                localPhotoPathBean.setPath(mCurrentPhotoPath);
                pathBeans.add(1, localPhotoPathBean);
                selectAdapter.notifyItemInserted(1);
            }
        }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE; requestEach emits one result per permission. Granted loads
     * device photos, denied with the rationale flag opens this app's settings page, and denied
     * without it does nothing.
     */
    public void requiresPermission() {
        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        rxPermissions.requestEach(permissions)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        if (permission.name.equals(permissions[0])) {
                            loadPhotos();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        if (permission.name.equals(permissions[0])) {
                            Intent appDetailsSettingsIntent = new Intent();
                            appDetailsSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            appDetailsSettingsIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(appDetailsSettingsIntent);
                        }
                    }
                });
    }

    /**
     * Appends one path-only bean per entry in paths, without clearing pathBeans first.
     */
    private void swiftPhotoPathBean() {
        for (int i = 0; i < paths.size(); i++) {
            LocalPhotoPathBean bean = new LocalPhotoPathBean();
            bean.setPath(paths.get(i));
            pathBeans.add(bean);
        }

        selectAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the empty placeholder first, then one entry per photoBeans item with url and id as a
     * string. The list argument is only consulted when type is 1, where an entry is marked if its
     * id occurs in that list. pathBeans is expected to be empty beforehand, as getCloudPhoto
     * clears it.
     */
    private void swiftCloundPathBean(List<CloudPhotoBean> cloudPhotoBeans, int type) {
        LocalPhotoPathBean bean = new LocalPhotoPathBean();
        bean.setPath("");
        pathBeans.add(bean);
        for (int i = 0; i < photoBeans.size(); i++) {
            LocalPhotoPathBean pathBean = new LocalPhotoPathBean();
            pathBean.setPath(photoBeans.get(i).getUrl());
            pathBean.setImgId(String.valueOf(photoBeans.get(i).getPhoto_id()));
            // 判断是否选过
            if (type == 1) { // 筛选过才进行这种判断
            // 切换类型，筛选选中的图片
                int id = photoBeans.get(i).getPhoto_id();
                for (int j = 0; j < cloudPhotoBeans.size(); j++) {
                    if(cloudPhotoBeans.get(j).getPhoto_id()==id){
                        // 选中的集合
                        pathBean.setSelect(true);
                    }
                }
            }
            pathBeans.add(pathBean);
        }

        selectAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void setData() {
        super.setData();
        // Four-column staggered grid with a 1dp gap; the adapter receives pathBeans itself, which
        // is why every reload mutates that list. Requires pathBeans and delegateAdapter to have
        // been created by initData and initView.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(4);
        selectAdapter = new YunPhotoSelectAdapter(mContext, staggeredGridLayoutHelper, pathBeans);
        staggeredGridLayoutHelper.setGap(BannerUtils.dp2px(1));
        delegateAdapter.addAdapter(selectAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_all_photo;
    }

}
