/*
 * Lists the user's activity registrations from a signed request, lets each row be cancelled or
 * opened, and supports pull to refresh. initView finds the views, sets the layout manager and
 * calls getMyActivity, while setListener wires the refresh and load-more callbacks. onResume
 * starts a refresh when dataNeedToBeRefreshed is true. A successful load refills listBean,
 * attaches a new adapter with its own child-click listener, and toggles the empty-state view.
 * canclePart cancels one row by its position in listBean and then calls getMyActivity again.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyRegistrationAdapter;
import com.drarevan.iaphoto.appointment.bean.MyActivityBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.ActivityDetailActivity;
import com.drarevan.iaphoto.circle.ActivityDetailUnResigterActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MyRegistrationActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout layoutNoData;
    private ImageView img_no_data;
    private TextView txt_no_data;
    private MyRegistrationAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Reset to 1 by refresh and raised by load-more only while it is below totalPage.
     */
    private int currentPage = 1;
    /**
     * Cleared on every successful load; when it is true, onResume triggers an automatic refresh.
     */
    private boolean dataNeedToBeRefreshed = false;
    /**
     * Upper bound compared in onLoadMore; for example, currentPage 2 and totalPage 3 moves to page
     * 3, and anything else marks no more data.
     */
    private int totalPage;
    /**
     * Backs the adapter; click positions and canclePart index into this list.
     */
    List<MyActivityBean> listBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_registration;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("活动报名");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutNoData = (LinearLayout) findViewById(R.id.layout_no_data);
        txt_no_data = (TextView) findViewById(R.id.txt_no_data);
        img_no_data = (ImageView) findViewById(R.id.img_no_data);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // The recycler gets an adapter only in getMyActivity's success path, which builds a new
        // one.
        adapter = new MyRegistrationAdapter(listBean);
        this.getMyActivity();
    }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Below the last page only the counter advances; otherwise load-more is stopped
                // and flagged as having no more data.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1 and re-enables load-more before fetching again.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getMyActivity();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The isRefreshing check keeps a second refresh from starting while one is already
        // running.
        if (dataNeedToBeRefreshed&&!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }


    public void getMyActivity(){
        JsonObject params = new JsonObject();
        params.addProperty("vip_activity","true");
        // Signs the params together with the endpoint constant into the request body.
        RequestBody requestBody = ToolUtils.dataSign(params, ApiConstant.VIP_ACTIVITY_PART);
        RequestUtil.getMyActivity(mContext, requestBody, new SubscriberObserver<List<MyActivityBean>>(mContext) {
            @Override
            public void onSuccess(List<MyActivityBean> myActivityBeans, String message) {
                // Both spinners are stopped before the list is touched, whichever gesture started
                // the request.
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (currentPage == 1) {
                    listBean.clear();
                }
                listBean.clear();
                // A null result shows the empty-state image and text; an empty but non-null list
                // hides the empty state and shows no rows.
                if (myActivityBeans != null) {
                    listBean.addAll(myActivityBeans);
                    layoutNoData.setVisibility(View.GONE);
                    // A new adapter and listener are made on each success, so click positions
                    // refer to this response.
                    adapter = new MyRegistrationAdapter(listBean);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    canclePart(position);
                                    break;
                                case R.id.ll_activity:

                                    // Status 2 opens ActivityDetailActivity and any other status
                                    // opens ActivityDetailUnResigterActivity, both with the
                                    // activity id as the string extra "id"; for example, status 2
                                    // with id 15 opens ActivityDetailActivity with "15".
                                    if (myActivityBeans.get(position).getPart_status()==2){
                                        IntentUtils.showIntent(mContext, ActivityDetailActivity.class,"id"  ,"" +myActivityBeans.get(position).getActivity_id()+"");
                                    }else {
                                        IntentUtils.showIntent(mContext, ActivityDetailUnResigterActivity.class,"id"  ,"" +myActivityBeans.get(position).getActivity_id()+"");
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.icon_activity);
                    txt_no_data.setText(getString(R.string.empty_activity));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the spinners stop and the message is shown, and the current list is
                // left unchanged.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Sends the activityId of the row at position; on success it shows the server message and
     * reloads the whole list.
     */
    private void  canclePart(int position){
        JsonObject params = new JsonObject();
        params.addProperty("activityId",listBean.get(position).getActivity_id());
        RequestUtil.cancleActivity(mContext,ToolUtils.dataSign(params, ApiConstant.VIP_CANCEL_ACTIVITY), new SubscriberObserver<String>(mContext){
            @Override
            public void onSuccess(String s, String message) {
                DialogUtils.msg(mContext,message);
                getMyActivity();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
               DialogUtils.msg(mContext,errorMsg);
            }
        });
    }
}
