/*
 * Shows one activity's sponsor and schedule details plus a list of its photos. getInstance stores
 * an ActivityDetailBean in the arguments. initData reads it back, fills the text and logo views,
 * and splits the bean's comma-separated photo string into photoList. setData then hands that list
 * to an ActivityDetailPhotoAdapter on the RecyclerView.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.adapter.ActivityDetailPhotoAdapter;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailFragment extends BaseFragment {
    @BindView(R.id.rv_activityDetail_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.iv_activityDetail_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_activityDetail_name)
    TextView mTvName;
    @BindView(R.id.tv_activityDetail_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_activityDetail_personSum)
    TextView mPersonSum;
    @BindView(R.id.tv_activityDetail_time)
    TextView mTvTime;
    @BindView(R.id.tv_activityDetail_address)
    TextView mTvAddress;
    private ActivityDetailPhotoAdapter detailsShowAdapter;
    /**
     * Created in initData and passed to the adapter in setData, so initData must run before
     * setData.
     */
    private List<String> photoList;

    public ActivityDetailFragment(){}
    /**
     * The bean travels as a Serializable under the key activityDetail, which initData reads back.
     * Creating the fragment this way is what gives initData its arguments.
     */
    public static ActivityDetailFragment getInstance(ActivityDetailBean detailBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityDetail",detailBean);
        ActivityDetailFragment detailFragment = new ActivityDetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_detail;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        photoList = new ArrayList<>();
        ActivityDetailBean detailBean = (ActivityDetailBean) getArguments().getSerializable("activityDetail");
        ImageUtils.loadRoundImage(mActivity,detailBean.getSponsor_logo(),mIvLogo);
        mTvName.setText(detailBean.getSponsor_name());
        mTvIntro.setText(detailBean.getSponsor_memo());
        // The participant count goes through ToolUtils.sumSwift before it is placed between the
        // two fixed text pieces.
        mPersonSum.setText("已报名"+ ToolUtils.sumSwift(detailBean.getPart_num()) + "人");
        mTvTime.setText(detailBean.getActivity_start_time() + " - " + detailBean.getActivity_end_time());
        mTvAddress.setText(detailBean.getActivity_addr());
        // A null or empty string leaves photoList empty. Otherwise each comma-separated entry
        // becomes one item: a,b gives two, and a,,b gives three with an empty middle. Java's split
        // drops trailing empty entries, so a,b, still gives two.
        if (detailBean.getActivity_details() != null && detailBean.getActivity_details().length() > 0){
            photoList.addAll(Arrays.asList(detailBean.getActivity_details().split(",")));
        }
    }

    @Override
    protected void setData() {
        super.setData();
        // This is the width handed to the adapter: the screen width in pixels less 26 dp. For
        // example, a 1080-pixel screen where 26 dp is 78 px gives 1002.
        int screenWidth = ToolUtils.getMetric(mActivity).widthPixels - BannerUtils.dp2px(26);
        detailsShowAdapter = new ActivityDetailPhotoAdapter(mActivity,R.layout.item_mealdetailshow_layout,photoList,screenWidth);
        mRvPhoto.setAdapter(detailsShowAdapter);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setListener() {

    }
}
