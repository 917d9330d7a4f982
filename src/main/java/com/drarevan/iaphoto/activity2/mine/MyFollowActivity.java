/*
 * Shows a paged list of follow relations, either the users followed or the followers, chosen by
 * the title passed in the intent, and opens a user's home page when a row's child view is tapped.
 * getFollow sends pageNum, pageSize and userType and appends each returned page to listBean, the
 * list the adapter is built on. Pull-to-refresh goes back to page one through reloadData, and
 * load-more advances pageIndex; both paths share pageIndex, pageSize and listBean. When the first
 * result is empty, the no-data layout is shown instead.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.adapter.MyFollowAdapter;
import com.drarevan.iaphoto.appointment.bean.FollowBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MyFollowActivity extends BaseActivity {

    private RecyclerView recycler_view;
    private JSONArray listData = new JSONArray();
    private MyFollowAdapter adapter;
    private String title;
    private LinearLayout layoutNoData;
    private ImageView img_no_data;
    private TextView txt_no_data;
    /**
     * pageIndex counts from 1 and is sent as pageNum; pageSize asks for 20 rows per request;
     * dataSize is only reset to 0 and read in reloadData.
     */
    private int pageIndex = 1,
            pageSize = 20,
            dataSize = 0;
    public boolean dataNeedToBeRefreshed = true;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter; each page is appended in arrival order, and only the refresh
     * listener empties it.
     */
    List<FollowBean.ListBean> listBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title extra must be non-null, because it sets the nav bar text and getFollow calls
        // equals on it to pick userType.
        title = getIntent().getStringExtra("title");
        setNavTitle(title);
        getFollow();

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        layoutNoData = (LinearLayout) findViewById(R.id.layout_no_data);
        txt_no_data = (TextView) findViewById(R.id.txt_no_data);
        img_no_data = (ImageView) findViewById(R.id.img_no_data);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter starts over the still empty listBean; every successful response swaps in a
        // new one.
        adapter = new MyFollowAdapter(listBean, title);
        recycler_view.setAdapter(adapter);
    }

    /**
     * The first fixed title maps to userType "1", the second to "2", and any other title sends an
     * empty userType; for example, the second title on page 2 sends pageNum 2, pageSize 20,
     * userType "2".
     */
    public void getFollow() {
        String type = "";
        if (title.equals("我的关注")) {
            type = "1";
        } else if (title.equals("我的粉丝")) {
            type = "2";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageIndex);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("userType",type);
        // ToolUtils.dataSign turns the JSON and the endpoint constant into the RequestBody that
        // RequestUtil.getFollow posts.
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.VIP_FOCUS_FANS);
        RequestUtil.getFollow(mContext,
                requestBody,
                new SubscriberObserver<FollowBean>(mContext) {
                    @Override
                    public void onSuccess(FollowBean obj, String msg) {
                        // Both the header and the footer are closed, since either a refresh or a
                        // load-more can have started this request.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                        // A page is accepted if it has rows or earlier rows are already shown, so
                        // an empty later page keeps the current list instead of showing the empty
                        // view.
                        if (obj != null && (!obj.getList().isEmpty() || !listBean.isEmpty())) {
                            for (int i = 0; i < obj.getList().size(); i++) {
                                listBean.add(obj.getList().get(i));
                            }
                            // A new adapter over the same listBean is set for each page, so the
                            // child-click listener is attached again each time.
                            adapter = new MyFollowAdapter(listBean, title);
                            recycler_view.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The row's vip_info_id, turned into a string, is passed as
                                    // the userId extra to UserHomePageActivity.
                                    int vip_info_id = listBean.get(position).getVip_info_id();
                                    IntentUtils.showIntent(mContext, UserHomePageActivity.class, new String[]{"userId"}, new String[]{vip_info_id + ""});
                                }
                            });
                        } else {
                            // A null body, or an empty list with nothing already shown, shows the
                            // empty view.
                            layoutNoData.setVisibility(View.VISIBLE);
                            img_no_data.setImageResource(R.mipmap.empty_follow);
                            txt_no_data.setText(getString(R.string.empty_follow));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the error message is shown in a dialog and listBean is left
                        // unchanged.
                        DialogUtils.doneMsg(mContext, errorMsg);
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one and empties listBean, so the rows that arrive are
                // not appended after the old ones.
                reloadData();
                listBean.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances pageIndex and requests the next page, then closes the footer.
                pageIndex++;
                getFollow();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Goes back to page one, replaces listData with an empty array and requests that page;
     * pageSize is restored from tmpSize before the request, so with pageSize 20 the request still
     * asks for 20 rows.
     */
    private void reloadData() {
        int tmpSize = pageSize;
        pageIndex = 1;
        pageSize = dataSize < tmpSize ? tmpSize : dataSize;
        dataSize = 0;
        listData = new JSONArray();
        pageIndex = 1;
        pageSize = tmpSize;
        getFollow();
    }
}
