/*
 * Shows a paged list of customizable albums fetched from the server, with pull-to-refresh and
 * load-more driven by SmartRefreshLayout. Load-more calls loadData(null) with the current
 * pageIndex and appends rows. Refresh goes through reloadData, which asks for all rows loaded so
 * far in one larger page and passes a callback that marks the request as a reload. pageIndex,
 * pageSize, dataSize and listData are shared between these paths and the response handler. Tapping
 * a row opens its detail screen, and the make-album button closes this screen and then announces
 * the choice on EventBus.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumCustomizeListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AlbumCustomizeActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Reads rows from listData, but a reload swaps in a new array, so setData has to be called
     * after every response.
     */
    private AlbumCustomizeListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the server's reported sizes; reloadData uses it to decide how large the
     * single reload request must be.
     */
    private int dataSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_album_customize);
        listViewAdapter = new AlbumCustomizeListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);

        View view = new View(mContext);
        // A blank 65dp footer leaves empty space below the last row; it also occupies the list
        // position right after the data rows.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mContext, 65)));
        listView.addFooterView(view);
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
        // Starts the first load through the refresh listener, so the opening request is a reload
        // with dataSize 0.
        refreshLayout.autoRefresh();
    }

    private void reloadData() {
        final int tmpPageIndex = pageIndex;
        final int tmpPageSize = pageSize;
        pageIndex = 1;
        // Rounds dataSize up to a multiple of the page size. With pageSize 20, dataSize 0 or 15
        // keeps 20, while dataSize 45 gives (45+19)/20*20 = 60, so all rows shown so far come back
        // in one request.
        pageSize = (dataSize < tmpPageSize) ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // dataSize here is already the reload's own total. Example: 45 rows gives 45/20 =
                // 2, and if hasNextPage is true the later increment makes it 3.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request params are already built, so the previous paging is kept until a response
        // arrives.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        // The first block ends both the refresh and the load-more animation with no delay, so one
        // handler serves whichever trigger started the request.
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_CUSTOMIZE_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    JSONObject jsonObject = json.getJSONObject("data");
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // dataSize adds up the server's "size" field across pages. Only a reload
                    // resets it, together with a fresh array that replaces the old rows.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += jsonObject.getIntValue("size");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            listData.add(jsonArray.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    } else if (pageIndex == 1 || callback != null) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    listViewAdapter.setData(listData);
                    // The reload callback runs before the hasNextPage check. So pageIndex is set
                    // to the last page of normal size already loaded and then may be raised by one.
                    if (callback != null) {
                        callback.callback();
                    }
                    // Without hasNextPage the footer switches to its no-more-data state; otherwise
                    // pageIndex moves on so the next load-more asks for the following page.
                    if (!jsonObject.getBooleanValue("hasNextPage")) {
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

    // 开始做书
    @OnClick(R.id.btn_make_album)
    void btnMakeOnClick() {
        // finish() runs from a posted task and the event goes out a further 500 ms later, so
        // receivers get it after this screen has started closing.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
                // 这里延迟0.5秒执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_MAKE_ALBUM_BOOK_ALBUM));
                    }
                }, 500);
            }
        });
    }

    // 点击每一项
    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int i) {
        try {
            // Positions past the data rows, such as the blank footer, make getJSONObject throw;
            // the catch only logs it, so such taps do nothing.
            AlbumCustomizeModel model = new AlbumCustomizeModel(listData.getJSONObject(i));
            IntentUtils.showIntent(mContext, AlbumCustomizeDetailActivity.class, "data", model);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
