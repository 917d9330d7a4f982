/*
 * Shows all evaluations of one store in a paged list, with a header that holds the store's logo,
 * name, review count and grades. The store id, name and logo come from intent extras. Each request
 * asks the server for one page of 10 evaluations. A pull-to-refresh reloads page 1, and load-more
 * fetches the next page until totalPage is reached. All results go into one list shared with the
 * adapter, which is then told to redraw.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.appointment.bean.StoreEvaluation;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.UserAppraiseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity {

    @BindView(R.id.rv_appraise_userAppraise)
    RecyclerView mRvAppraise;
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.tv_appraise_userAppraise)
    TextView mTvUserAppraise;
    @BindView(R.id.iv_appraise_headPhoto)
    ImageView mIvHeadPhoto;
    @BindView(R.id.tv_appraise_storeName)
    TextView mStoreName;
    @BindView(R.id.tv_appraise_grade)
    BaseRatingBar mStoreGrade;
    @BindView(R.id.tv_appraise_typeGrade)
    TextView mTypeGrade;
    @BindView(R.id.srl_appraise_refresh)
    SmartRefreshLayout mRefresh;

    private UserAppraiseAdapter appraiseAdapter;
    /**
     * A 1-based page number: load-more moves it forward and a failed load rolls it back.
     */
    private int currentPage = 1;
    /**
     * The page count derived from the server's total; it stays 0 until the first successful
     * response arrives.
     */
    private int totalPage;
    /**
     * This exact list instance is handed to the adapter and changed in place, so replacing it
     * would leave the adapter showing a stale list.
     */
    private List<EvaluationBean> evaluationBeans;
    private String storeId;
    private String storeName;
    private String storeLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("全部评价");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        storeLogo = intent.getStringExtra("storeLogo");
        // The response handler uses evaluationBeans and appraiseAdapter, so both must exist by the
        // time a response is handled.
        getStoreEvaluations();
        evaluationBeans = new ArrayList<>();
    }

    /**
     * Builds the request for currentPage, signs it with ToolUtils.dataSign for the
     * store-evaluation endpoint and sends it with an observer that merges the result into the
     * list.
     */
    private void getStoreEvaluations() {
        JsonObject param = new JsonObject();
        param.addProperty("storeId", storeId);
        param.addProperty("pageNum", currentPage);
        // The page size of 10 must match the divisor used to compute totalPage in onSuccess.
        param.addProperty("pageSize", 10);
        final SubscriberObserver<StoreEvaluation> evaluationObserver = new SubscriberObserver<StoreEvaluation>(mContext) {
            @Override
            public void onSuccess(StoreEvaluation storeEvaluation, String msg) {
                // Both indicators are finished because the same request serves refresh and
                // load-more.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // On page 1, the old items are cleared so that a refresh replaces the list instead
                // of appending to it.
                if (currentPage == 1) {
                    evaluationBeans.clear();
                }
                if (storeEvaluation != null) {
                    ImageUtils.loadRoundImage(mContext,storeLogo,mIvHeadPhoto);
                    mStoreName.setText(storeName);
                    mTvUserAppraise.setText(Html.fromHtml("<Strong><font color='#333333'>用户评价</font></Strong><font color='#999999'>(" + storeEvaluation.getEvaluation_num() + ")</font>"));
                    mStoreGrade.setClickable(false);
                    mStoreGrade.setScrollable(false);
                    mStoreGrade.setRating(ToolUtils.halfUp(storeEvaluation.getStore_grade(), 0));
                    mTypeGrade.setText("摄影：" + storeEvaluation.getShoot_grade() + "    造型：" + storeEvaluation.getResponse_grade()
                        + "    服务：" + storeEvaluation.getService_grade());
                    // This is a ceiling division by the page size; for example, a total of 25
                    // gives (25 + 9) / 10 = 3 pages, and a total of 0 gives 0 pages.
                    totalPage = (storeEvaluation.getEvaluation_list().getTotal() + 9) / 10;
                    if (storeEvaluation.getEvaluation_list().getEvaluationBeans() != null) {
                        evaluationBeans.addAll(storeEvaluation.getEvaluation_list().getEvaluationBeans());
                    }
                }
                // The adapter is notified even when the response body is null, so a refresh that
                // cleared the list still shows the empty state.
                appraiseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Rolling back the page lets the next load-more request the same page again; page
                // 1 is never decremented below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mContext, msg);
            }
        };
        RequestUtil.getStoreEvaluation(mContext, ToolUtils.dataSign(param, ApiConstant.STORE_EVALUATION_INFO), evaluationObserver);
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        // The back button is the only view bound to this handler.
        if (view.getId() == R.id.btn_nav_back) {
            finish();
        }
    }

    @Override
    protected void setData() {
        super.setData();
        appraiseAdapter = new UserAppraiseAdapter(mContext, R.layout.item_useappraise_layout, evaluationBeans);
        mRvAppraise.setAdapter(appraiseAdapter);
        mRvAppraise.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A new request is sent only while pages remain; otherwise the footer is marked as
                // having no more data and the load ends at once.
                if (currentPage < totalPage) {
                    currentPage += 1;
                    getStoreEvaluations();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page had disabled.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getStoreEvaluations();
            }
        });
    }
}
