/*
 * Shows the photos of one cloud album in a four-column staggered grid and lets the user pick some
 * of them in order, up to a limit passed in by the caller. initData reads the album id, title and
 * limit from the intent and requests the album's photos. The reply is turned into
 * LocalPhotoPathBean entries in pathBeans, the list handed to selectAdapter in setData. Tapping a
 * photo's number badge selects or deselects it and keeps the selection numbers contiguous, while
 * tapping the photo opens a one-photo preview. Confirm sorts by selection number, hands the open
 * ReleaseSelectPhotoActivity to mApp.quitActivity and posts the chosen URLs on EventBus.
 */
package com.drarevan.iaphoto.square.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.adapter.LocalPhotoSelectAdapter;
import com.drarevan.iaphoto.square.bean.CloudPhotoBean;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CloudPhotoActivity extends BaseActivity {

    //相册
    @BindView(R.id.rv_cloudPhoto_content)
     RecyclerView mRvContent;
    //相册选择适配器
    private LocalPhotoSelectAdapter selectAdapter;

    private DelegateAdapter delegateAdapter;
    private boolean isLongClick=false;//判断单击还是长按点击

    /**
     * Running count of selected photos. Each new selection takes clickIndex+1 as its order number,
     * and each deselection lowers the count by one.
     */
    private int clickIndex=0;


    //图片集实体类
    private List<LocalPhotoPathBean> pathBeans ;
    /**
     * URLs collected on confirm, in selection order; this is the list posted in
     * SelectPhotoMeessageBean.
     */
    private List<String> selectPaths ;
    //图片数量
    private int photoSum;

    @BindView(R.id.tv_cloudPhoto_title)
    TextView mTitle;

    private String typeName;
    private String typeId;//图片集id

    /**
     * Raw server items; each one is mapped to a LocalPhotoPathBean that carries only its URL.
     */
    private List<CloudPhotoBean> photoBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRvContent.setLayoutManager(layoutManager);

        // A dedicated pool keeps up to 10 recycled views of view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvContent.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager);

        mRvContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent=getIntent();
        selectPaths=new ArrayList<>();
        pathBeans=new ArrayList<>();
        photoBeans=new ArrayList<>();
        // Integer.parseInt throws if photoSum is missing or not a number. Besides positive limits,
        // the selection handler lets -1 and -2 through without a cap.
        photoSum= Integer.parseInt(intent.getStringExtra("photoSum"));
        typeId=intent.getStringExtra("typeId");
        typeName=intent.getStringExtra("typeName");
        mTitle.setText(typeName);
        Log.d("AAAAAA", "initData: "+photoSum);
        // The request is asynchronous, and its success handler calls selectAdapter, so setData
        // must already have created the adapter when the reply arrives.
        getCloudPhoto();

    }

    private void getCloudPhoto(){
        JsonObject object = new JsonObject();
        object.addProperty("libId", typeId);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.YUN_LIB_PHOTO);
        RequestUtil.getCloudPhoto(mContext, body, new SubscriberObserver<List<CloudPhotoBean>>(mContext) {
            @Override
            public void onSuccess(List<CloudPhotoBean> cloudPhotoBeans, String msg) {
                // A null list leaves the grid unchanged; otherwise the new entries are appended to
                // pathBeans before both adapters are refreshed.
                if (cloudPhotoBeans != null){
                    photoBeans.addAll(cloudPhotoBeans);
                    swiftPhotoPathBean();
                    selectAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }

            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Appends one LocalPhotoPathBean per entry of photoBeans, in the same order, copying only the
     * URL.
     */
    private void swiftPhotoPathBean(){
        for (int i=0;i<photoBeans.size();i++){
            LocalPhotoPathBean pathBean=new LocalPhotoPathBean();
            pathBean.setPath(photoBeans.get(i).getUrl());
            pathBeans.add(pathBean);
        }
    }

    @Override
    protected void setData() {
        super.setData();
        // Four lanes with the 1dp gap set below; selectAdapter's items are laid out by this
        // helper.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(4);
        //图片集
        selectAdapter = new LocalPhotoSelectAdapter(mContext, staggeredGridLayoutHelper, pathBeans);
        staggeredGridLayoutHelper.setGap(BannerUtils.dp2px(1));
        delegateAdapter.addAdapter(selectAdapter);
        delegateAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_cloudPhoto_back,R.id.tv_cloudPhoto_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_cloudPhoto_back:
                finish();
                break;
            case R.id.tv_cloudPhoto_confirm:
                // Ascending clickIndex, so the selected photos come out in the order they were
                // tapped.
                Comparator<LocalPhotoPathBean> comparator=new Comparator<LocalPhotoPathBean>() {
                    @Override
                    public int compare(LocalPhotoPathBean photoPathBean, LocalPhotoPathBean t1) {
                        return photoPathBean.getClickIndex()-t1.getClickIndex();
                    }
                };

                Collections.sort(pathBeans,comparator);
                // A deselected photo can keep a stale clickIndex, so both a positive index and
                // isSelect are required. Example: select A, B and C (1, 2, 3), then deselect B. C
                // becomes 2, B keeps 2 but is unselected, and the result is A then C.
                for (int i=0;i<pathBeans.size();i++){
                    if (pathBeans.get(i).getClickIndex()>0&&pathBeans.get(i).isSelect()){
                        selectPaths.add(pathBeans.get(i).getPath());
                    }
                }
                // Only the first ReleaseSelectPhotoActivity found is handed to quitActivity before
                // the event is posted.
                for (Activity activity:MyApplication.activityList){
                    if (activity instanceof ReleaseSelectPhotoActivity){
                        mApp.quitActivity(activity,true);
                        break;
                    }
                }
                SelectPhotoMeessageBean messageBean = new SelectPhotoMeessageBean();
                messageBean.setType("cloud");
                messageBean.setStringList(selectPaths);
                EventBus.getDefault().post(messageBean);
                finish();

                break;
        }
    }
    @Override
    protected void setListener() {
        super.setListener();
        selectAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The item position is read from the clicked view's tag.
                final int position = (int) view.getTag();
                switch (view.getId()) {
                    case R.id.rl_localPhoto_layout:
                        //单击图片查看大图
                        if (position >= 0) {
                            //预览原生内容图片
                            JsonArray photoInfo = new JsonArray();
                            // The preview gets a one-element JSON array with the same URL as
                            // original and display photo, removal disabled, and current index 0.
                            JsonObject object = new JsonObject();
                            object.addProperty("canRemove", false);
                            object.addProperty("origPhotoUrl", pathBeans.get(position).getPath());
                            object.addProperty("photoUrl", pathBeans.get(position).getPath());
                            object.addProperty("photoGroupId", 0);
                            photoInfo.add(object);
                            String mangerInfo = photoInfo.toString();
                            IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                                    new String[]{"title", "current", "dataList"},
                                    new String[]{"照片详情", String.valueOf(0), mangerInfo});
                        }
                        break;

                    case R.id.tv_localPhoto_position:
                        //记录图片集选择的顺序
                        LocalPhotoPathBean pathBean = pathBeans.get(position);
                        // Deselect: lower the running count, clear the flag, then move every later
                        // order number down by one so the numbers stay contiguous.
                        if (pathBean.isSelect()) {
                            //取消选中
                            clickIndex--;
                            boolean isIndex = pathBean.isSelect();
                            pathBean.setSelect(!isIndex);

                            for (int i = 0; i < pathBeans.size(); i++) {
                                int index = pathBeans.get(i).getClickIndex();
                                // -1 is skipped as an unassigned number. The deselected photo's
                                // own index is not greater than itself, so it stays unchanged.
                                if (index != -1 && index > pathBean.getClickIndex()) {
                                    index--;
                                    pathBeans.get(i).setClickIndex(index);
                                }
                            }
                            selectAdapter.notifyDataSetChanged();

                        } else if (photoSum == getSelectCount()) {
                            // When the count already equals photoSum, the tap only shows a toast.
                            // Example: with photoSum 3 and three photos selected, a fourth tap is
                            // refused; with two selected, the tap falls to the next branch and
                            // gets order number 3.
                            Toast.makeText(mContext, "最多选择"+photoSum+"张图片", Toast.LENGTH_SHORT).show();
                        } else if (photoSum > getSelectCount() || photoSum == -1 || photoSum == -2) {
                            // -1 and -2 never equal a selection count, so they always reach this
                            // branch and are not capped.
                            clickIndex++;
                            pathBean.setClickIndex(clickIndex);
                            boolean isIndex=pathBean.isSelect();
                            pathBean.setSelect(!isIndex);
                            selectAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取已添加的图片数量
     */
    private int getSelectCount() {
        // Scans all of pathBeans on every call; the limit checks call it on each badge tap.
        int selectCount = 0;
        for (int i = 0; i < pathBeans.size(); i++) {
            if (pathBeans.get(i).isSelect()) {
                selectCount++;
            }
        }
        return selectCount;
    }
}
