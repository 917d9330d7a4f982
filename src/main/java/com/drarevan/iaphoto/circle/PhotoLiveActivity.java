/*
 * Lists photo lives fetched from the server and opens PhotoLiveDetailActivity for the tapped one.
 * initData creates photoLiveBeans and starts a single fetch; setData hands the same list to
 * PhotoLiveAdapter, and the fetch callback appends into it and refreshes the adapter. The nav back
 * image closes the screen.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.PhotoLiveAdapter;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PhotoLiveActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.rv_photoLive_content)
    RecyclerView mRecyclerContent;
    private PhotoLiveAdapter photoLiveAdapter;
    /**
     * Shared with photoLiveAdapter and only grown in place, so the adapter sees the results the
     * fetch adds.
     */
    private List<HomePhotoLiveBean> photoLiveBeans;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("图片直播");
        mTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");

    }

    @Override
    protected void setData() {
        super.setData();
        photoLiveAdapter = new PhotoLiveAdapter(mContext, R.layout.item_photolive_layout, photoLiveBeans);
        mRecyclerContent.setAdapter(photoLiveAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Passes the tapped item's id as a String under the "liveId" key, the same key
        // PhotoClassifyActivity reads.
        photoLiveAdapter.setOnItemClickListener((adapter, view, position) -> IntentUtils.showIntent(mContext, PhotoLiveDetailActivity.class, new String[]{"liveId"}, new String[]{photoLiveBeans.get(position).getId() + ""}));
    }

    @Override
    protected void initData() {
        super.initData();
        photoLiveBeans = new ArrayList<>();
        getMorePhotoLive();
    }

    private void getMorePhotoLive() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_home_show", 0);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.LIVE_HOME_SHOW);
        RequestUtil.getHomePhotoLive(mContext, body, new SubscriberObserver<List<HomePhotoLiveBean>>(mContext) {
            @Override
            public void onSuccess(List<HomePhotoLiveBean> data, String msg) {
                // Results are appended without clearing first; with one fetch per initData the
                // list starts empty. A null list changes nothing and shows no error.
                if (data != null) {
                    photoLiveBeans.addAll(data);
                    photoLiveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Failure only shows the server message; the list stays as it was.
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    private String liveId;


    @OnClick({R.id.img_nav_back})
    public void onClick(View view) {
        // The handler takes the clicked view, so the id is checked; the back image is the only
        // view bound to it.
        if (view.getId() == R.id.img_nav_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_live;
    }
}
