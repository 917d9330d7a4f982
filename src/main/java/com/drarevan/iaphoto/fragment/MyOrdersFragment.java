/*
 * Shows a paged list of the user's orders in a pull-to-refresh ListView. Pull-down calls
 * reloadData, which re-requests every row loaded so far in one call; pull-up calls loadData with
 * no callback, which appends the next page. loadData is the one place that requests the order
 * list. It shares the paging state (pageIndex, pageSize, dataSize and listData) with reloadData.
 * Two blocks handed to the list adapter let a row cancel an order or confirm its receipt; each
 * posts to the server, shows the returned message and reloads the list.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyOrderDetailActivity;
import com.drarevan.iaphoto.adapter.MyOrdersListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class MyOrdersFragment extends BaseFragment {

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

    /**
     * Created in initView with listData. loadData passes it the current array through setData
     * after every load, because a reload replaces listData with a new array.
     */
    private MyOrdersListViewAdapter listViewAdapter;

    /**
     * Rows shown by the adapter, in load order. Load-more appends to it, and a reload replaces it.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Page that the next load-more requests. It starts at 1, and loadData bumps it only when the
     * response reports hasNextPage.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sum of the response "size" values since the last reload. reloadData uses it to decide how
     * many rows to fetch in one request.
     */
    private int dataSize = 0;

    /**
     * Sent unchanged as the "type" parameter of every list request. It is empty unless set from
     * outside before loading.
     */
    public String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_orders;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + MyOrdersFragment.this.getClass().toString());

        // Setup adapter for listview
        listViewAdapter = new MyOrdersListViewAdapter(mActivity, listData);
        // Both block fields already hold their objects at this point, because field initializers
        // run when the fragment is constructed, before any view exists.
        listViewAdapter.orderRemoveBlock = orderRemoveBlock;
        listViewAdapter.confirmReceivedBlock = confirmReceivedBlock;
        listView.setAdapter(listViewAdapter);

        // Enable nested scrolling for the listview
        ViewCompat.setNestedScrollingEnabled(listView, true);
    }

    @Override
    protected void setListener() {
        // Both gestures go through loadData. Refresh goes via reloadData, which passes a callback
        // and so resets the list; load-more passes null, which appends to it.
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
        Logger.d(MyOrdersFragment.this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData clears dataNeedToBeRefreshed after each load that gets past parsing. When the
        // flag is set on resume, autoRefresh fires the refresh listener above, which calls
        // reloadData. The isRefreshing check avoids starting a second refresh while one is already
        // running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    // Block
    private Block orderRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject data) {
            // The adapter calls this with a row's order object. Nothing is sent until the user
            // confirms in the dialog.
            super.callbackWithJSONObject(data);

            // Show alert
            new MaterialDialog.Builder(mActivity)
                    .title("取消订单")
                    .content("确定要取消此订单么？")
                    .positiveText("确定")
                    .negativeText("算了")
                    .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            final KProgressHUD loading = KProgressHUD.create(mActivity)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setCancellable(true)
                                    .show();
                            HashMap<String, Object> param = new HashMap<>();
                            // The row carries the ID under "orderId", but the endpoint takes it as
                            // "orderInfoId".
                            param.put("orderInfoId", data.getLongValue("orderId"));
                            // The first block only dismisses the spinner. The second shows the
                            // server's "msg" and reloads, so the cancelled order's new state
                            // appears in the list.
                            HttpRequest.request(mActivity, "post", ApiConstant.REMOVE_USER_ORDER, true, param,
                                    new Block() {
                                        @Override
                                        public void callback() {
                                            super.callback();
                                            loading.dismiss();
                                        }
                                    },
                                    new Block() {
                                        @Override
                                        public void callbackWithJSONObject(
                                                final com.alibaba.fastjson.JSONObject object) {
                                            super.callbackWithJSONObject(object);
                                            DialogUtils.doneMsg(mActivity, object.getString("msg"));
                                            reloadData();
                                        }
                                    },
                                    null,
                                    null);
                        }
                    })
                    .show();

        }
    };
    private Block confirmReceivedBlock = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject object) {
            super.callbackWithJSONObject(object);

            // Unlike cancellation, confirming receipt sends its request at once, with no
            // confirmation dialog.
            final KProgressHUD loading = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            HashMap<String, Object> param = new HashMap<>();
            param.put("orderInfoId", object.getLongValue("orderId"));
            HttpRequest.request(mActivity, "post", ApiConstant.UPDATE_USER_ORDER_TO_RECEIVED, true, param,
                    new Block() {
                        @Override
                        public void callback() {
                            super.callback();
                            loading.dismiss();
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(
                                final com.alibaba.fastjson.JSONObject object) {
                            super.callbackWithJSONObject(object);
                            DialogUtils.doneMsg(mActivity, object.getString("msg"));
                            reloadData();
                        }
                    },
                    null,
                    null);
        }
    };

    // Reload
    private void reloadData() {
        // Reloads in one request as many rows as were loaded before. For example, after 45 rows
        // with pageSize 20, it asks for page 1 with size 60 (whole pages), then the callback puts
        // the size back to 20.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // The ternary never goes below one page. With dataSize 0 or 7 and pageSize 20, the size
        // stays 20, so an empty or short list still gets a normal first page.
        pageSize = dataSize >= tmpPageSize ? (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize : tmpPageSize;

        // Load data
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Runs before the hasNextPage check in loadData, so pageIndex still advances past
                // the rows already loaded when more pages exist.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * Requests one page of orders using the current paging state. callback also acts as a mode
     * flag. Non-null means a reload: the list and dataSize are reset before the new rows go in,
     * and callback runs before paging advances. Null means load-more, which appends.
     */
    private void loadData(final Block callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);
        param.put("type", type);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_ORDER_LIST, true, param,

                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        // Stops both indicators whichever gesture started the load; 0 means no
                        // delay.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(final com.alibaba.fastjson.JSONObject object) {
                        super.callbackWithJSONObject(object);
                        try {

                            JSONObject orderPage = object.getJSONObject("data").getJSONObject("orderPage");
                            JSONArray jsonArray = orderPage.getJSONArray("list");
                            if (callback != null) {
                                dataSize = 0;
                                // A fresh array, so old rows never mix into the reloaded ones.
                                listData = new JSONArray();
                            }

                            // 累加数据量
                            dataSize += orderPage.getIntValue("size");

                            // An empty page leaves listData as it was. The empty-state view
                            // appears only when nothing at all can be on screen, that is, on a
                            // first page or on a reload.
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    listData.add(jsonArray.get(i));
                                }
                                layoutNoData.setVisibility(View.GONE);
                            }
                            else {
                                if (pageIndex == 1 || callback != null) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                    img_no_data.setImageResource(R.mipmap.empty_order);
                                    txt_no_data.setText(getString(R.string.empty_order));
                                }
                            }
                            // Passed on every load, because after a reload listData is a different
                            // array from the one the adapter was built with.
                            listViewAdapter.setData(listData);
                            dataNeedToBeRefreshed = false;

                            // Run callback
                            if (callback != null)
                                callback.callback();

                            // When no further page exists, load-more is marked as finished.
                            // Otherwise the next load-more requests the following page, and
                            // load-more is switched back on.
                            if (!orderPage.getBooleanValue("hasNextPage")) {
                                refreshLayout.setNoMoreData(true);
                            }
                            else {
                                pageIndex += 1;
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or updating, for example a response
                            // without the expected data.orderPage object, is only logged. The
                            // remaining steps, including clearing dataNeedToBeRefreshed, are
                            // skipped.
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null);
    }

    // ListView点击事件
    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int position) {

    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        // position indexes listData directly. The detail screen receives the order's orderId as a
        // string extra under "orderId".
        OrderModel orderModel = new OrderModel(listData.getJSONObject(position));
        IntentUtils.showIntent(
                mActivity,
                MyOrderDetailActivity.class,
                new String[]{"orderId"},
                new String[]{String.valueOf(orderModel.orderId)});
    }
}
