/*
 * Shows a paged feed of posts tagged with one activity id, with pull-to-refresh, load-more, likes,
 * and links to post detail and to publishing a new post. initView reads the id and fires the first
 * request, whose callback writes into squareListBeans and dynamicAdapter, so both must exist by
 * the time the response arrives. The refresh and load-more handlers and the request callbacks
 * share currentPage and totalPage: the handlers move the page, success adopts the server's page
 * numbers, and failure steps back. Likes go through contentPraise, which updates the bean, redraws
 * its row and posts an event.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.circle.adapter.ActivityDynamicAdapter;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子-活动-动态
 */
public class ActivityDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_dynamic_content)
    RecyclerView mDynamicContent;
    @BindView(R.id.srl_dynamic_refresh)
    SmartRefreshLayout mRefresh;
    private ActivityDynamicAdapter dynamicAdapter;
    private List<SquareListBean> squareListBeans;
    private String id;//活动id
    private int position;
    /**
     * Page last requested, which starts at 1 and is reset to 1 by refresh. totalPage stays 0 until
     * the first success, so a load-more before then finds no more data.
     */
    private int currentPage = 1;
    /**
     * Insert offset for the current response, which is the list size before appending.
     */
    private int dataTotal;
    private int totalPage;
    public static ActivityDynamicFragment getInstance(String id){
        Bundle bundle = new Bundle();
        ActivityDynamicFragment dynamicFragment = new ActivityDynamicFragment();
        bundle.putString("id",id);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_dynamic;
    }

    @Override
    protected void initView(View view) {
        id = getArguments().getString("id");
        dynamicContent();
    }

    /**
     * Asks for page currentPage with 10 items per page and tagId set to the activity id, and signs
     * the body with the SQUARE_SUGGEST constant.
     */
    private void dynamicContent(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum",currentPage);
        jsonObject.addProperty("pageSize",10);
        jsonObject.addProperty("pcType",3);
        jsonObject.addProperty("tagId",id);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.SQUARE_SUGGEST);
        RequestUtil.getSquareContent(mActivity, requestBody, new SubscriberObserver<SquareContentBean>(mActivity) {
            @Override
            public void onSuccess(SquareContentBean bean, String msg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Page 1 means a first load or a refresh, so the old rows are dropped only now, on
                // success. A failed refresh keeps the old list on screen.
                if (currentPage == 1){
                    squareListBeans.clear();
                    dataTotal = 0;
                    dynamicAdapter.notifyDataSetChanged();
                }
                if (bean != null && bean.getList() != null){
                    // The server's page numbers replace the local ones. Rows go at the end: with
                    // 10 rows shown and 10 returned, dataTotal is 10 and rows 10 to 19 are
                    // reported as inserted.
                    currentPage = bean.getPageNum();
                    totalPage = bean.getPages();
                    dataTotal = squareListBeans.size();
                    squareListBeans.addAll(dataTotal,bean.getList());
                    dynamicAdapter.notifyItemRangeInserted(dataTotal,bean.getList().size());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Page 1 stays at 1.
                if (currentPage > 1){
                    currentPage --;
                }
                DialogUtils.msg(mActivity,msg);
            }
        });

    }

    @Override
    protected void initData() {
        squareListBeans = new ArrayList<>();
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter shares squareListBeans, which is why each change to the list in this class
        // is followed by a notify call.
        dynamicAdapter = new ActivityDynamicAdapter(mActivity,R.layout.item_activitydynamic_layout,squareListBeans);
        dynamicAdapter.setHasStableIds(true);
        mDynamicContent.setAdapter(dynamicAdapter);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On page 2 of 3 this requests page 3. On page 3 of 3 it marks the feed as having
                // no more data and closes the load-more indicator without a request.
                if (currentPage < totalPage){
                    currentPage ++;
                    dynamicContent();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1 and re-enables load-more, which an earlier end of data may
                // have turned off.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                dynamicContent();
            }
        });
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post detail with the post id and a source tag of dynamic, both as
                // strings.
                IntentUtils.showIntent(mActivity, SquarePhotoDetailActivity.class, new String[]{"id", "source"}, new String[]{squareListBeans.get(position).getId() + "", "dynamic"});
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_dynamic_like://喜欢
                        // Passes the post's id, its current like flag and its row.
                        contentPraise(squareListBeans.get(position).getId(),squareListBeans.get(position).getIs_praise(),position);
                        break;
                    case R.id.tv_dynamic_textMore://查看更多
                        squareListBeans.get(position);
                        // Lets the adapter expand the post's full text in that row.
                        dynamicAdapter.queryAllText(position);
                        break;
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void contentPraise(final int id,final int isPraise,final int position){
        // A like flag of 0 sends param_type 3 and a flag of 1 sends 4. Any other value sends
        // neither, only keyId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId",id+"");
        if (isPraise == 0){
            jsonObject.addProperty("param_type",3);
        } else if (isPraise == 1){
            jsonObject.addProperty("param_type",4);
        }
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        // The bean is captured now and looked up again when the reply comes, because a refresh in
        // between can move or remove its row. If it is no longer in the list, no row is redrawn.
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.praise(mActivity, requestBody, new SubscriberObserver<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer num, String msg) {
                // flag becomes 1 only when the post went from not liked to liked. The num from the
                // server replaces the like count in either case.
                int flag = 0;
                if (isPraise == 0){
                    target.setIs_praise(1);
                    flag = 1;
                } else if (isPraise == 1){
                    target.setIs_praise(0);
                }
                target.setPraise_num(num);
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    dynamicAdapter.notifyItemChanged(index);
                }
                // Broadcasts the new state to EventBus subscribers under the tag parise, carrying
                // praise, id and num.
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject jsonObject = new JSONObject();
                messageEvent.setObject(jsonObject);
                jsonObject.put("praise",flag);
                jsonObject.put("id",id);
                jsonObject.put("num",num);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mActivity,msg);
            }
        });
    }

    @OnClick(R.id.iv_dynamic_release)
    public void onClick(View view){
        // The release button opens the publishing screen with source dynamic and this fragment's
        // activity id.
        switch (view.getId()){
            case R.id.iv_dynamic_release://发布动态
                IntentUtils.showIntent(mActivity, ReleasePhotoActivity.class, new String[]{"source","id"}, new String[]{"dynamic",id});
                break;
        }
    }
}
