/*
 * Shows the user's system messages as a paged list loaded from the server. Pull-to-refresh runs
 * reloadData and load-more runs loadData; both append parsed "list" rows to the listData array
 * that the adapter and item clicks read. pageIndex, pageSize and dataSize are shared paging state:
 * a reload refetches every row already shown in one request and then restores normal paging.
 * Tapping an unread row posts a read-status update and patches that row locally, while the nav
 * button sends id 0 and refreshes the whole list. An EventBus refresh event also reloads; the
 * screen subscribes in onResume and unsubscribes in onDestroy.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.drarevan.iaphoto.adapter.MessageListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MessageModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.btn_nav_right)
    Button btnNavRight;


    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Rows shown by the adapter; load-more appends to it, and a reload response replaces it with a
     * new array.
     */
    private JSONArray listData = new JSONArray();
    private MessageListViewAdapter listViewAdapter;

    /**
     * Page the next load-more requests; it only advances when the server reports hasNextPage.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the server's "size" values, reset on a reload; reloadData uses it to size
     * the refetch.
     */
    private int dataSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_message);
        btnNavRight.setText("全部已读");
        btnNavRight.setVisibility(View.GONE);
        listViewAdapter = new MessageListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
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
        // Fires onRefresh, so the first fetch goes through reloadData: with dataSize 0 and
        // pageSize 20 it requests page 1 with size 20.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, and EventBus rejects registering the same
        // subscriber twice, so the check is needed.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Passing a non-null Block to loadData marks the request as a reload, so the response replaces
     * the rows and dataSize instead of adding to them.
     */
    private void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;

        pageIndex = 1;
        // Widens the first page to cover everything loaded so far, so one request refetches it
        // all: with 45 items loaded and pageSize 20, page 1 is requested with size 60 (whole
        // pages).
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // The adapter and item clicks keep the old array until a parsed response replaces it.

        loadData(new Block() {
            // Example: if the reload returns 60 rows with tmpPageSize 20, pageIndex becomes 3, and
            // a hasNextPage result raises it to 4, so the next load-more asks for rows 61 to 80.
            public void callback() {
                super.callback();
                // Point at the last full page of normal size already shown, so the increment
                // after this callback continues past the refetched rows.
                pageIndex = dataSize / tmpPageSize;
                // Later load-more requests go back to the normal page size.
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * A null callback means append-only paging. A non-null callback means a reload, which resets
     * the rows and runs the callback before the paging update.
     */
    private void loadData(final Block callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        // The first block stops both the refresh and load-more indicators; the second parses the
        // result.
        HttpRequest.request(mContext, "post", ApiConstant.GET_SYS_MESSAGE_LIST, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                try {
                    // Expects data.sysMsgPage to hold list, size and hasNextPage; any exception
                    // raised while reading them is only logged.
                    JSONObject jsonObject = result.getJSONObject("data").getJSONObject("sysMsgPage");

                    JSONArray jsonArray = jsonObject.getJSONArray("list");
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
                        btnNavRight.setVisibility(View.VISIBLE);
                    } else if (pageIndex == 1 || callback != null) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        btnNavRight.setVisibility(View.GONE);
                    }
                    // Needed after a reload, because listData then points to a new array the
                    // adapter has not seen.
                    listViewAdapter.setData(listData);

                    // Runs before the hasNextPage check, so after a reload pageIndex counts the
                    // full pages loaded at the original size when the increment below happens.
                    if (callback != null) {
                        callback.callback();
                    }

                    // When there is no next page, pageIndex stays put, so a further load-more
                    // would request the same page again.
                    if (jsonObject.getBooleanValue("hasNextPage")) {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * An id of 0 refreshes the whole list after the server responds. Any other id marks matching
     * local rows as read and redraws them without refetching.
     */
    private void messageRead(final long msgId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", msgId);

        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_SYS_MESSAGE_STATUS, true, map, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                if (msgId == 0) {
                    refreshLayout.autoRefresh();
                } else {
                    for (int i = 0; i < listData.size(); i++) {
                        JSONObject jsonObject = listData.getJSONObject(i);
                        MessageModel model = new MessageModel(jsonObject);
                        if (model.msgId == msgId) {
                            jsonObject.put("isRead", true);
                            listData.set(i, jsonObject);
                        }
                    }
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        }, null, null);
    }

    /**
     * Delivered on the main thread, so the handler can touch views and start a reload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_MESSAGE_LIST_REFRESH)) {
            reloadData();
        }
    }

    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int position) {
        // The click position indexes listData, the same array handed to the adapter, so it maps
        // the row to its JSON object.
        MessageModel model = new MessageModel(listData.getJSONObject(position));
        if (!model.isRead) {
            messageRead(model.msgId);
        }
        try {
            // Only ORDER messages open a screen, passing targetId as the "orderId" extra; other
            // types are just marked read.
            if (StringUtils.equals(model.type, "ORDER")) {
                IntentUtils.showIntent(mContext, MyOrderDetailActivity.class, new String[]{"orderId"}, new String[]{model.targetId});
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        // Id 0 asks messageRead for the all-messages update and a full refresh.
        messageRead(0);
    }
}
