/*
 * Shows the user's saved addresses in a paged, pull-to-refresh list and lets the user open one for
 * editing or, in choose mode, pick one and hand it back. Requests go through loadData, which
 * appends each page to listData and advances pageIndex while the server reports a further page.
 * reloadData reuses loadData to fetch every row shown so far in a single request and replace the
 * list. The first automatic refresh, pull-to-refresh and a refresh event from the event bus all
 * lead to reloadData; load-more calls loadData with no callback.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.drarevan.iaphoto.adapter.AddressListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    @BindView(R.id.txt_no_data)
    TextView txt_no_data;

    private AddressListViewAdapter listViewAdapter;

    /**
     * Rows as the server returned them, in display order; the adapter and the item click handler
     * both read it, and a reload swaps in a new array.
     */
    private JSONArray listData = new JSONArray();

    /**
     * One-based number of the next page to ask for; it grows by one after each response that
     * reports a further page.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * Running total of the "size" values of the responses since the last reload, used to size the
     * reload request.
     */
    private int dataSize = 0;

    /**
     * Set when the starting intent carries any non-null "chooseMode" extra; a tap then returns the
     * row instead of opening the editor.
     */
    private boolean chooseMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("chooseMode") != null) {
            chooseMode = true;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_address);

        listViewAdapter = new AddressListViewAdapter(mContext, listData);
        listViewAdapter.isChoose = chooseMode;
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

        // Starts the first load through the refresh listener; dataSize is still 0, so it asks for
        // page 1 with 20 rows.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus rejects registering the same subscriber twice, and onResume runs on every
        // return to the screen, hence the check. Registration lasts until onDestroy, so the list
        // still receives the refresh event while the add screen covers it.
        if (!EventBus.getDefault().isRegistered(this)) {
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

    // 重新加载数据.
    private void reloadData() {
        // Reload asks for page 1 with a size that covers every row already shown, so the list
        // keeps its length. Example: pageSize 20 and dataSize 45 give one request of 60 rows (whole
        // pages, so the next page of 20 starts after them). If dataSize is under 20, 20 is used.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;

        // Old rows stay shown until the reload succeeds; the success handler then drops them,
        // appends the response and hands it to the adapter through setData.

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();

                // Example: a reload whose response reports a size of 60, with tmpPageSize 20, sets
                // pageIndex to 3; the success handler runs this before its hasNextPage check, so a
                // further page raises it to 4 and load-more then asks for rows 61 to 80.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    // 加载数据.
    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ADDRESS_LIST,
                true, params,
            // 请求结束后的回调.
            new Block() {
                @Override
                public void callback() {
                    super.callback();

                    // The end handler stops both the refresh and the load-more spinner, whichever
                    // of the two started the request.
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                }
            },
            // 请求成功后的回调.
            new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);

                    try {
                        JSONObject retDataPage = jsonObject.getJSONObject("data").getJSONObject("addressPage");
                        JSONArray retData = retDataPage.getJSONArray("list");

                        // A non-null callback marks a reload, so the old rows and the count are
                        // dropped here before the new rows are appended.
                        if (callback != null) {
                            dataSize = 0;
                            listData = new JSONArray();
                        }

                        dataSize += retDataPage.getIntValue("size");

                        if (retData.size() > 0) {
                            for (int i = 0; i < retData.size(); i++) {
                                listData.add(retData.get(i));
                            }

                            layoutNoData.setVisibility(View.GONE);
                        } else {
                            // An empty page after earlier pages leaves the list as it is; the
                            // empty-state view shows only for an empty first page or an empty
                            // reload.
                            if (pageIndex == 1 || callback != null) {
                                layoutNoData.setVisibility(View.VISIBLE);
                                img_no_data.setImageResource(R.mipmap.empty_address);
                                txt_no_data.setText(getString(R.string.empty_address));
                            }
                        }

                        listViewAdapter.setData(listData);

                        if (callback != null) {
                            callback.callback();
                        }

                        // With no further page, setNoMoreData stops load-more; otherwise pageIndex
                        // now points at the following page.
                        if (! retDataPage.getBooleanValue("hasNextPage")) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            pageIndex++;

                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setNoMoreData(false);
                        }
                    } catch (Exception ex) {
                        // Missing keys or a malformed response land here and are only logged, so
                        // any steps already done above stay in effect.
                        Logger.d(ex.getMessage());
                    }
                }
            },
                null,
                null
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();

        Logger.d(message);

        // The add screen posts this event after a successful save.
        if (StringUtils.equals(message, Constant.MSG_EVENT_ADDRESS_LIST_REFRESH)) {
            reloadData(); // 重新加载数据.
        }
    }

    @OnClick(R.id.btn_add)
    void btnAddOnClick() {
        IntentUtils.showIntent(mContext, MyAddressAddActivity.class);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        final AddressModel model = new AddressModel(listData.getJSONObject(position));

        if (! chooseMode) {
            IntentUtils.showIntent(mContext, MyAddressEditActivity.class, "data", model);
        } else {
            // Marks the tapped row as selected and redraws it; finishing and posting the chosen
            // address are deferred by a Handler post to a later pass of this thread's message
            // loop.
            listViewAdapter.selectedId = model.addressId;
            listViewAdapter.notifyDataSetChanged();

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();

                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE);

                    JSONObject jsonObject = new JSONObject();
                    // The chosen AddressModel travels under the "addressModel" key of the event's
                    // JSON object.
                    jsonObject.put("addressModel", model);

                    event.setObject(jsonObject);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
