/*
 * Shows one image loaded with Glide from the "pageImgUrl" entry of the public data object. Memory
 * and disk caching are both turned off, and white is shown while loading and on error.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;

public class SingleImageFragment extends BaseFragment {

    @BindView(R.id.img)
    ImageView imageView;

    /**
     * This must be assigned before initView runs; if data is null, the getString call there fails.
     */
    public JSONObject data;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        Logger.d("InitView " + getClass().toString());
        // Because caching is disabled, the image is fetched again each time this view is built.
        Glide.with(mActivity)
                .load(data.getString("pageImgUrl"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.color.white)
                .placeholder(R.color.white)
                .into(imageView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }
}
