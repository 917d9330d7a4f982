/*
 * Shows the photo groups of one activity, each as a titled, justified photo grid. getInstance
 * stores the activity id, name and background image as arguments, and initData reads them back and
 * sends one signed library request. On success, every group in the reply gets its own inflated
 * item view, appended to mContentLayout. The same group list also backs ActivityPhotoAdapter on
 * mRvContent, so setData depends on initData having created that list. The two buttons open face
 * detection with a JSON summary of the library, or the download screen with the activity id.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnoto.greedolayout.GreedoLayoutManager;
import com.ixnoto.greedolayout.GreedoSpacingItemDecoration;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.ActivityPhotoDownloadActivity;
import com.drarevan.iaphoto.circle.adapter.ActivityPhotoAdapter;
import com.drarevan.iaphoto.circle.adapter.PhotosAdapter;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityPhotoFragment extends BaseFragment {

    @BindView(R.id.rv_activityPhoto_content)
    RecyclerView mRvContent;
    @BindView(R.id.ll_activityPhoto_content)
    LinearLayout mContentLayout;

    /**
     * Groups returned by the library request; created in initData and shared with photoAdapter.
     */
    private List<ActivityPhotoBean.ActivityPhotoListBean> photoListBeans;
    private ActivityPhotoAdapter photoAdapter;
    private String activityId;
    private String activityName;

    /**
     * Factory that passes its values through the fragment arguments, using the same three keys
     * initData reads.
     */
    public static ActivityPhotoFragment getInstance(String id, String activityName, String bgImage) {
        Bundle bundle = new Bundle();
        bundle.putString("activityId", id);
        bundle.putString("activityName", activityName);
        bundle.putString("bgImage", bgImage);
        ActivityPhotoFragment photoFragment = new ActivityPhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    private String bgImage;

    public ActivityPhotoFragment() {
    }

    @Override
    protected void initData() {
        // Assumes the fragment was built through getInstance; without arguments, bundle is null
        // here.
        Bundle bundle = getArguments();
        activityId = bundle.getString("activityId");
        activityName = bundle.getString("activityName");
        bgImage = bundle.getString("bgImage");
        photoListBeans = new ArrayList<>();
        getActivityPhoto();
    }

    /**
     * Library id and photo count from the last successful reply; until then they keep their
     * defaults of null and 0, and those defaults go into the face-detect JSON.
     */
    private String libId;
    private int libPhotoNum;

    /**
     * The request body carries only the activity id under "keyId", signed by ToolUtils.dataSign
     * for the APP_ACTIVITY_LIB endpoint.
     */
    private void getActivityPhoto() {
        JsonObject object = new JsonObject();
        object.addProperty("keyId", activityId);

        RequestUtil.activityPhoto(mActivity, ToolUtils.dataSign(object, ApiConstant.APP_ACTIVITY_LIB), new SubscriberObserver<ActivityPhotoBean>(mActivity) {
            @Override
            public void onSuccess(ActivityPhotoBean activityPhotoBean, String msg) {
                // A null reply, or one without an activity list, leaves the screen unchanged.
                if (activityPhotoBean != null && activityPhotoBean.getActivity_list() != null) {
                    libPhotoNum = activityPhotoBean.getLib_photo_num();
                    photoListBeans.addAll(activityPhotoBean.getActivity_list());
                    // Concatenating with an empty string turns the lib id into the String form the
                    // face-detect JSON uses.
                    libId = activityPhotoBean.getLib_id() + "";
                    // Builds one item view per group, each with its own PhotosAdapter and layout
                    // manager, because a RecyclerView cannot share a layout manager.
                    for (int i = 0; i < photoListBeans.size(); i++) {
                        // Inflated with no parent; the view is attached later by
                        // mContentLayout.addView.
                        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_activityphoto_layout, null);
                        PhotosAdapter photosAdapter = new PhotosAdapter(mActivity, photoListBeans.get(i).getGpPhotoList());

                        GreedoLayoutManager greedoLayoutManager = new GreedoLayoutManager(photosAdapter);
                        // GreedoLayoutManager fits photos into rows no taller than 170dp, scaling
                        // each row to fill the width.
                        greedoLayoutManager.setMaxRowHeight(BannerUtils.dp2px(170));

                        TextView textView = itemView.findViewById(R.id.tv_activityPhoto_title);
                        textView.setText(photoListBeans.get(i).getGrp_name());

                        RecyclerView activityphotoRv = itemView.findViewById(R.id.rv_activityPhoto_photo);
                        // Height grows with the number of rows of three photos
                        ViewGroup.LayoutParams params = activityphotoRv.getLayoutParams();
                        // The height is fixed ahead of time so the nested list shows every row
                        // without scrolling on its own. For example, 7 photos gives 7 / 3 = 2 with
                        // a remainder, so 3 rows of 150dp; 6 photos gives exactly 2 rows.
                        int size = photoListBeans.get(i).getGpPhotoList().size();
                        // An empty group gets WRAP_CONTENT instead of a zero height.
                        if (size == 0) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            if (size % 3 == 0) {
                                params.height = (size / 3) * BannerUtils.dp2px(150);
                            } else {
                                params.height = ((size / 3) + 1) * BannerUtils.dp2px(150);
                            }
                        }
                        activityphotoRv.setLayoutParams(params);
                        activityphotoRv.setLayoutManager(greedoLayoutManager);
                        activityphotoRv.setAdapter(photosAdapter);
                        int spacing = BannerUtils.dp2px(4);
                        activityphotoRv.addItemDecoration(new GreedoSpacingItemDecoration(0));
                        activityphotoRv.addItemDecoration(new GreedoSpacingItemDecoration(spacing));
                        mContentLayout.addView(itemView);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure, the server's error message is shown in a dialog.
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {
        // Uses photoListBeans, so initData must already have created it.
        super.setData();

        photoAdapter = new ActivityPhotoAdapter(mActivity, R.layout.item_activityphoto_layout, photoListBeans);
        mRvContent.setAdapter(photoAdapter);
    }

    @OnClick({R.id.tv_activityPhoto_download, R.id.tv_activityPhoto_discriminate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activityPhoto_discriminate:
                // Summary of the library handed to FaceDetectActivity as a single JSON string
                // under the "activityJson" key.
                JsonObject jsonObjectActive = new JsonObject();
                jsonObjectActive.addProperty("id", libId);
                jsonObjectActive.addProperty("imgCount", libPhotoNum);
                jsonObjectActive.addProperty("name", activityName);
                jsonObjectActive.addProperty("mainImgUrl", bgImage);
                jsonObjectActive.addProperty("id", libId);
                String activityInfoJson = jsonObjectActive.toString();
                //跳转到人脸识别
                IntentUtils.showIntent(mActivity, FaceDetectActivity.class, new String[]{"activityJson"}, new String[]{activityInfoJson});
                break;
            // Only the activity id is passed, under the "activityId" key.
            case R.id.tv_activityPhoto_download:
                //进入下载页面
                IntentUtils.showIntent(mActivity, ActivityPhotoDownloadActivity.class, new String[]{"activityId"}, new String[]{activityId});
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_photo;
    }

    @Override
    protected void initView(View mView) {

    }
}
