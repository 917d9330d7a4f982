/*
 * Shows a list of gallery detail rows taken from PhotoGalleryModel.simulate rather than a network
 * request, with pull-to-refresh and load-more. setListener starts an automatic refresh, which
 * loads the first batch because the list is still empty. Later refreshes with rows present only
 * close the indicator, and each load-more appends another pageSize rows. When
 * dataNeedToBeRefreshed is set and no refresh is running, onResume replaces the list with a batch
 * the size of the current one, then puts the page size back.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGalleryDetailListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.model.PhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;

public class PhotoRelationshipCircleAllFragment extends BaseFragment  {

    private PhotoGalleryDetailListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    private int pageIndex = 1;
    /**
     * Rows per batch; onResume changes it for one call and its callback restores it.
     */
    private int pageSize = 20;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_relationship_circle_all;
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());

        this.listViewAdapter = new PhotoGalleryDetailListViewAdapter(this.mActivity, listData);
        listView.setAdapter(listViewAdapter);
    }


    @Override
    protected void setListener() {

        // 监听刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Only an empty list loads on refresh; otherwise the refresh just ends with the
                // rows unchanged.
                if (listData.size() == 0) {
                    loadData(null);
                } else {
                    refreshLayout.finishRefresh(0);
                }
            }
        });


        // 监听加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                loadData(null);
            }
        });


        // Starts the first load as soon as the listeners are set, through onRefresh above.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
    }


    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }


    @Override
    public void onResume() {
        super.onResume();

        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            int tmpPageSize = this.pageSize;
            this.pageIndex = 1;
            // Example: with 40 rows shown and pageSize 20, the reload asks for 40 rows into a new
            // array, and the callback then sets pageSize back to 20.
            this.pageSize = listData.size();
            listData = new JSONArray();


            loadData(new Block() {
                @Override
                public void callback() {
                    super.callback();

                    pageIndex = 1;
                    pageSize = tmpPageSize;
                }
            });
        }
    }


    private void loadData(Block callbackBlock) {


        // Runs synchronously, so rows are added and both indicators closed before this method
        // returns; pageIndex is not read here.
        JSONArray jsonArray = PhotoGalleryModel.simulate(this.pageSize, true);

        for (int i = 0; i < jsonArray.size(); i++) {
            this.listData.add(jsonArray.get(i));
        }
        listViewAdapter.setData(listData);
        refreshLayout.finishRefresh(0, true);
        // Load-more ends as successful with noMoreData false, so load-more stays available after
        // every batch.
        refreshLayout.finishLoadMore(0, true, false);

        // Runs after the rows are set, restoring the page size that onResume changed.
        if (callbackBlock != null) {
            callbackBlock.callback();
        }
    }

}
