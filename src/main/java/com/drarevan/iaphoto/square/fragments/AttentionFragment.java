/*
 * Shows the paginated square feed of followed accounts and keeps each item's follow and praise
 * state current. getSquareAttention requests ten items per page with a signed body and appends
 * them to squareListBeans, the list that SquareContentAdapter renders inside a DelegateAdapter.
 * The refresh layout drives the first and later pages through currentPage and totalPage. Item
 * clicks open a detail screen, follow an account or toggle a praise, and a praise result is
 * broadcast on EventBus. onMessage receives such broadcasts and detail updates and applies them to
 * items with a matching id. Response callbacks use contentAdapter, so setData must have created it
 * before any request completes.
 */
package com.drarevan.iaphoto.square.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.adapter.SquareContentAdapter;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.srl_attention_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_attention_content)
    RecyclerView mContent;

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private List<SquareListBean> squareListBeans;

    /**
     * The 1-based page last requested; onFailure steps it back after a failed load-more.
     */
    private int currentPage = 1;
    /**
     * The page count reported by the server; load-more stops once currentPage reaches it.
     */
    private int totalPage;
    /**
     * The index where the next page is inserted, equal to the list size just before insertion.
     */
    private int dataTotal;
    private SquareContentAdapter contentAdapter;
    private int position;


    @Override
    protected void onVisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initData() {
        squareListBeans = new ArrayList<>();
        adapters = new ArrayList<>();
        // Starts the first request right away, with currentPage at 1.
        getSquareAttention();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while its view exists, and removed in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if("refreash".equals(event.getMessage())){

        }else if("parise".equals(event.getMessage())){
            int id = event.getObject().getIntValue("id");
            int num = event.getObject().getIntValue("num");
            int praise = event.getObject().getIntValue("praise");
            // The loop does not stop at the first match, so every item with this id gets the new
            // praise flag and count.
            for (int positionIndex = 0; positionIndex < squareListBeans.size(); positionIndex++) {
                if(squareListBeans.get(positionIndex).getId() == id){
                    if(praise == 1){
                        squareListBeans.get(positionIndex).setIs_praise(1);
                    }else{
                        squareListBeans.get(positionIndex).setIs_praise(0);
                    }
                    squareListBeans.get(positionIndex).setPraise_num(num);
                    contentAdapter.notifyItemChanged(positionIndex);
                }
            }
        }else if("bean".equals(event.getMessage())){
            // The fastjson payload is written back to a JSON string so Gson can read it into
            // SquareWorksDetailBean. Fields absent from the payload arrive as 0 or null and are
            // copied over as such.
            String json = JSONObject.toJSONString(event.getObject());
            Log.d("TAG", json);
            Gson gson = new Gson();
            SquareWorksDetailBean bean = gson.fromJson(json, SquareWorksDetailBean.class);
            if(bean != null){
                int id = bean.getId();
                for (int positionIndex = 0; positionIndex < squareListBeans.size(); positionIndex++) {
                    int dataId = squareListBeans.get(positionIndex).getId();
                    if(id == dataId){
                        SquareListBean squareListBean = squareListBeans.get(positionIndex);
                        // Type 1 takes its text and images from the detail, and type 2 its title
                        // and cover. For any other type no fields change, but the item is still
                        // redrawn.
                        if(bean.getPc_type() == 1){
                            squareListBean.setPc_type(1);
                            squareListBean.setPlaza_cont(bean.getPlaza_cont());
                            squareListBean.setIs_focus_on(bean.getIs_focus_on());
                            squareListBean.setPraise_num(bean.getPraise_num());
                            squareListBean.setPlaza_img(bean.getPlaza_img());
                            squareListBean.setIs_praise(bean.getIs_praise());
                            squareListBean.setPraise_num(bean.getPraise_num());
                            squareListBean.setComment_num(bean.getComment_num());
                        }else if(bean.getPc_type() == 2){
                            squareListBean.setPc_type(2);
                            squareListBean.setPc_title(bean.getPc_title());
                            squareListBean.setIs_focus_on(bean.getIs_focus_on());
                            squareListBean.setPraise_num(bean.getPraise_num());
                            squareListBean.setCover_img(bean.getCover_img());
                            squareListBean.setIs_praise(bean.getIs_praise());
                            squareListBean.setPraise_num(bean.getPraise_num());
                            squareListBean.setComment_num(bean.getComment_num());
                        }
                        contentAdapter.notifyItemChanged(positionIndex);
                    }
                }
            }
        }
    }

    /**
     * 获取广场关注数据
     */
    private void getSquareAttention() {
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("pageNum",currentPage);
        dataObj.addProperty("pageSize",10);
        RequestBody requestBody = ToolUtils.dataSign(dataObj, ApiConstant.SQUARE_FOCUS_ON);
        RequestUtil.squareAttention(mActivity, requestBody, new SubscriberObserver<SquareContentBean>(mActivity) {
            @Override
            public void onSuccess(SquareContentBean squareContentBean, String message) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // A first-page response clears the old items before the null check, so an empty
                // page 1 leaves an empty list.
                if(currentPage == 1){
                    squareListBeans.clear();
                    dataTotal = 0;
                    contentAdapter.notifyDataSetChanged();
                }
                if(squareContentBean == null || squareContentBean.getList() == null){
                    return;
                }
                // The page number is taken from the server's reply rather than kept from the
                // request.
                currentPage = squareContentBean.getPageNum();
                totalPage = squareContentBean.getPages();
                dataTotal = squareListBeans.size();
                // With 10 items already shown and a page of 10 returned, the items go in at index
                // 10 and positions 10 to 19 are announced as inserted.
                squareListBeans.addAll(dataTotal,squareContentBean.getList());
                contentAdapter.notifyItemRangeInserted(dataTotal, squareContentBean.getList().size());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Undoing the increment lets the next load-more request the same page again; on
                // page 1 there is nothing to undo.
                if(currentPage > 1){
                    currentPage = currentPage - 1;
                }
                DialogUtils.msg(mActivity, message);
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        //1、仿照常规ListView的使用，设置好layoutManager；
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mContent.setLayoutManager(layoutManager);
        //2. 设置RecycledViewPool，并且设置最大复用的View数量；
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mContent.setRecycledViewPool(viewPool);
        // Caps the recycled views of view type 0 at 10.
        viewPool.setMaxRecycledViews(0,10);
        //3. 初始化DelegateAdapter，将layoutManager绑定到适配器；
        delegateAdapter = new DelegateAdapter(layoutManager);
        //RecyclerView绑定视图适配器
        mContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void setData() {
        super.setData();
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setDividerHeight(BannerUtils.dp2px(10));
        // squareListBeans is handed over as the adapter's data, so any later change to it must be
        // followed by a notify call on contentAdapter.
        contentAdapter = new SquareContentAdapter(mActivity,layoutHelper,squareListBeans);
        adapters.add(contentAdapter);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page, no request is sent: the layout is told there is no more data
                // and the load-more spinner is closed.
                if(currentPage < totalPage){
                    currentPage = currentPage + 1;
                    getSquareAttention();
                }else{
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear the list, and lifting the
                // no-more-data flag lets load-more work again.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getSquareAttention();
            }
        });
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag carries the item's list index; it must be an Integer, or
                // the cast fails.
                int pos = (Integer) view.getTag();
                SquareListBean squareListBean = squareListBeans.get(pos);

                switch (view.getId()){
                    case R.id.rl_squaregoods_layout:
                        // Any type other than 1 opens the essay detail screen.
                        if(squareListBeans.get(pos).getPc_type() == 1){//图集
                            IntentUtils.showIntent(mActivity,SquarePhotoDetailActivity.class,
                                    new String[]{"id"},
                                    new String[]{""+squareListBeans.get(pos).getId()});
                        }else{
                            IntentUtils.showIntent(mActivity,SquareEssayDetailActivity.class,
                                    new String[]{"id"},
                                    new String[]{""+squareListBeans.get(pos).getId()});
                        }
                        break;
                    case R.id.tv_square_attention:
                        // A request is sent only for accounts not yet followed; a tap on one
                        // already followed does nothing.
                        if(squareListBean.getIs_focus_on() == 0){
                            attentionCancle(squareListBean.getAdd_id(),pos);
                        }
                        break;
                    case R.id.tv_square_praiseSum:
                        contentPraise(squareListBean.getId(),squareListBean.getIs_praise(),pos);
                        break;
                }
            }
        });
    }

    /**
     * 关注
     */
    private void attentionCancle(int addId, int pos) {
        // keyId carries the account's add_id, not the item's id.
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("keyId",addId);
        dataObj.addProperty("param_type",1);
        RequestBody requestBody = ToolUtils.dataSign(dataObj, ApiConstant.USER_FOCUS_ON_LOG);
        // The bean is captured now and its index is looked up again on success, because a refresh
        // may have changed or cleared the list in the meantime. If the bean is gone, it is still
        // updated but nothing is redrawn.
        final SquareListBean target = squareListBeans.get(pos);
        RequestUtil.attentionCancle(mActivity, requestBody, new SubscriberObserver<String>(mActivity) {
            @Override
            public void onSuccess(String result, String message) {
                target.setIs_focus_on(1);
                int index = squareListBeans.indexOf(target);
                if(index >= 0){
                    contentAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.msg(mActivity, message);
            }
        });
    }

    /**
     * 点赞
     */
    private void contentPraise(int id, int isPraise, int pos) {
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("keyId",id+"");
        // param_type is chosen from the current praise flag; for any value other than 0 or 1, none
        // is added.
        if(isPraise == 0){
            dataObj.addProperty("param_type",3);
        }else if(isPraise == 1){
            dataObj.addProperty("param_type",4);
        }
        RequestBody requestBody = ToolUtils.dataSign(dataObj, ApiConstant.USER_PRAISE_LOG);
        final SquareListBean target = squareListBeans.get(pos);
        RequestUtil.praise(mActivity, requestBody, new SubscriberObserver<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer integer, String message) {
                // praiseState becomes 1 only when the item was not praised before, matching the
                // flag just set.
                int praiseState = 0;
                if(isPraise == 0){
                    target.setIs_praise(1);
                    praiseState = 1;
                }else if(isPraise == 1){
                    target.setIs_praise(0);
                    praiseState = 0;
                }
                // The count is taken from the server's reply rather than computed locally.
                target.setPraise_num(integer);
                int index = squareListBeans.indexOf(target);
                if(index >= 0){
                    contentAdapter.notifyItemChanged(index);
                }

                // This fragment is itself subscribed, so its own onMessage also receives the event
                // and applies the same flag and count again to every item with this id.
                MessageEvent msg = new MessageEvent("parise");
                JSONObject object = new JSONObject();
                msg.setObject(object);
                object.put("praise",praiseState);
                object.put("id",id);
                object.put("num",integer);
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.msg(mActivity, message);
            }
        });
    }
}
