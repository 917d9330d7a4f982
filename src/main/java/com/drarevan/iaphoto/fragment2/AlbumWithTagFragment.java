/*
 * Shows a grid of album templates fetched page by page from the album template list endpoint,
 * optionally filtered by a tag set through setTag. Pull-to-refresh runs reloadData and load-more
 * runs loadData with no callback. Both share pageIndex, pageSize, dataSize and listData, and the
 * adapter is handed listData again after every parsed response. reloadData fetches every loaded
 * row in one request and, on success, replaces the rows and moves paging to where load-more should
 * continue. Tapping a cell opens the template preview for that row.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumTplPreviewActivity;
import com.drarevan.iaphoto.adapter.AlbumTplGridViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class AlbumWithTagFragment extends BaseFragment {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private AlbumTplGridViewAdapter gridViewAdapter;

    /**
     * The next page that load-more will request. It starts at 1 and moves on only when a parsed
     * response reports another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the server-reported page sizes since the last successful reload; reloadData
     * uses it to size its single request.
     */
    private int dataSize = 0;
    /**
     * 0 means no tag filter, because loadData sends tagIds only for positive values.
     */
    private int tagId = 0;

    /**
     * Rows shown in the grid. The adapter receives this array in initView and again through
     * setData, and item clicks index into it by position.
     */
    private JSONArray listData = new JSONArray();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_with_tag_v2;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        gridViewAdapter = new AlbumTplGridViewAdapter(mActivity, listData);
        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(null);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With nothing loaded and no refresh running, autoRefresh fires the refresh listener,
        // which calls reloadData. Otherwise reloadData runs directly, so rows already shown are
        // fetched again on each resume.
        if (listData.size() == 0 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        } else {
            reloadData();
        }
    }

    public void setTag(int tag) {
        this.tagId = tag;
        // refreshLayout is null until the views are bound, so a tag set that early is only stored
        // and is used by the first load.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void reloadData() {
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // The page size grows to cover all loaded rows. For example, three pages of 20 give
        // dataSize 60, so the reload asks for page 1 with size 60; 45 rows are rounded up to 60.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Runs on success, before the hasNextPage check. With dataSize 60 and a normal
                // page size of 20, pageIndex becomes 3 here, then 4 if more pages exist, so the
                // next load-more asks for page 4 of 20.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (tagId > 0) {
            params.put("tagIds", tagId);
        }
        // The first Block ends both the refresh and the load-more indicators with no delay,
        // whichever gesture started the request; the second Block parses the page.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject pageInfo = data.getJSONObject("phTmplPage");
                    JSONArray array = pageInfo.getJSONArray("list");
                    // dataSize adds up the server's size for each page. A successful reload resets
                    // it to 0 and replaces the rows.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += pageInfo.getIntValue("size");
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            listData.add(array.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty page keeps the current rows. The no-data view appears only for
                        // page 1 or a reload, so an empty late load-more page leaves the grid as
                        // it is.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    gridViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;
                    if (callback != null) {
                        callback.callback();
                    }

                    // When the server reports no further page, pageIndex is left unchanged and the
                    // footer is put into its no-more-data state.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnItemClick(R.id.gridview)
    void gridViewItemOnClick(int position) {
        try {
            // The position indexes listData directly. The row is wrapped in an AlbumTplModel and
            // passed to the preview under the "model" key; a bad position or row is only logged.
            AlbumTplModel model = new AlbumTplModel(listData.getJSONObject(position));
            IntentUtils.showIntent(mActivity, AlbumTplPreviewActivity.class, "model", model);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }
}
