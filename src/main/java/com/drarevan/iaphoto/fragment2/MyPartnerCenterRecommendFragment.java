/*
 * Lists suggested share content in pages fetched from GET_SUGGEST_SHARE, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. Load-more calls loadData with no callback and appends the
 * next page. Refresh goes through reloadData, which asks for page 1 sized to cover every row
 * loaded so far and replaces the list on success. pageIndex, pageSize and dataSize are shared
 * between the two paths. Row actions come back from the adapter as Block callbacks that copy text,
 * forward images to downloadBlock, or share an image through WechatUtils.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyPartnerRecommendRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.ClipboardUtils;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;

public class MyPartnerCenterRecommendFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_partner_center_recommend;
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyPartnerRecommendRecyclerViewAdapter mRecyclerViewAdapter;
    private JSONArray listData = new JSONArray();

    /**
     * Paging state: pageIndex is the next page to request, pageSize is the number of rows per
     * page, and dataSize is the running sum of the "size" values the server returned.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int dataSize = 0;

    private WechatUtils wechatUtils;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View v) {
        Logger.d("InitView " + this.getClass().toString());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewAdapter = new MyPartnerRecommendRecyclerViewAdapter(mActivity, listData);
        // The three action blocks are field initialisers, so they already exist when initView
        // hands them to the adapter.
        mRecyclerViewAdapter.setBlockCopy(blockCopy);
        mRecyclerViewAdapter.setBlockSave(blockSave);
        mRecyclerViewAdapter.setBlockShare(blockShare);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // blockShare uses wechatUtils, so a share works only after initView has run.
        wechatUtils = new WechatUtils(mActivity);
    }

    @Override
    protected void initData() {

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
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on return to the screen only if the dataNeedToBeRefreshed flag is set, and
        // skips this while a refresh is already running. loadData clears the flag after a
        // successful response.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    // 重新加载
    public void reloadData() {
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;

        pageIndex = 1;
        pageSize = dataSize;
        // Rounds the rows already loaded up to whole pages, with at least one page. For example,
        // dataSize 45 with page size 20 gives (45 + 19) / 20 * 20 = 60, while dataSize 7 gives 20.
        pageSize = pageSize < tmpPageSize ? tmpPageSize : (pageSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();

                // The callback runs before the hasNextPage check in loadData. A reload with more
                // data therefore leaves pageIndex past the pages covered and pageSize back at 20.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    // 加载数据
    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        // pageIndex and pageSize are read here, synchronously, before the request goes out. This
        // is what lets reloadData change them for this one call.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_SUGGEST_SHARE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                // Ends both the refresh and the load-more indicator with no delay, whichever of
                // them started this request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);

                try {
                    JSONObject jsonData = json.getJSONObject("data");
                    JSONObject data = jsonData.getJSONObject("suggestSharePage");
                    JSONArray list = data.getJSONArray("list");

                    // "size" is added to dataSize before the list is checked, so reloadData later
                    // knows how many rows to fetch. A successful reload starts both afresh.
                    if (callback != null) {
                        dataSize = 0;
                        listData.clear();
                    }
                    dataSize = dataSize + data.getIntValue("size");
                    if (list.size() > 0) {
                        listData.addAll(list);
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty page shows the no-data layout only for the first page or a
                        // reload. An empty later page leaves the rows already shown.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    // listData is the array the adapter was built with, and it is passed again
                    // here after it changed.
                    mRecyclerViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;

                    // If any key is missing, the exception skips this callback. pageSize and
                    // pageIndex then keep the values they had before the reload.
                    if (callback != null) callback.callback();

                    if (!data.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        // pageIndex advances only when hasNextPage is true. Otherwise the layout
                        // is marked as having no more data.
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }

                } catch (Exception ex) {
                    // A missing key or wrong type in the response ends here with only a log entry.
                    // The list and paging stay as they were when the exception was thrown.
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    private Block downloadBlock;

    /**
     * Must be called before the adapter fires a save, because blockSave calls downloadBlock
     * without a null check.
     */
    public void setDownloadBlock(Block block) {
        downloadBlock = block;
    }

    private Block blockSave = new Block() {
        @Override
        public void callbackWithJSONArray(final JSONArray imgArr) {
            super.callbackWithJSONArray(imgArr);

            downloadBlock.callbackWithJSONArray(imgArr);
        }
    };

    private Block blockCopy = new Block() {
        @Override
        public void callbackWithString(String text) {
            super.callbackWithString(text);

            ClipboardUtils.setText(mActivity, text);
            DialogUtils.msg(mActivity, "文案已复制到剪贴板");
        }
    };

    private Block blockShare = new Block() {
        @Override
        public void callbackWithObject(Object imgArr) {
            super.callbackWithObject(imgArr);

            // Only a String is shared; any other object, including null, is ignored.
            if (!(imgArr instanceof String)) {
                return;
            }

            String share_img = (String) imgArr;
            wechatUtils.shareImage(share_img, 1);
        }
    };
}
