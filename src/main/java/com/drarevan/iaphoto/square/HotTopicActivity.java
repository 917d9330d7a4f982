/*
 * Shows the posts of one hot topic, passed in as the "hotTopic" intent extra, in a paged list with
 * pull-to-refresh and load-more. A vlayout DelegateAdapter stacks three sections: a sticky search
 * and back header, a single topic title row, and a linear list of posts backed by the shared
 * squareListBeans list. getSquareHotTopic fills that list page by page, and the click listener
 * sends praise and follow requests that patch entries in place. EventBus messages from other
 * screens update or remove entries by id. initView must create delegateAdapter before setData adds
 * sections, and setData must build contentAdapter before setListener or any page response uses it.
 */
package com.drarevan.iaphoto.square;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.adapter.HotTopicSearchAdapter;
import com.drarevan.iaphoto.square.adapter.HotTopicTitleAdapter;
import com.drarevan.iaphoto.square.adapter.SquareContentAdapter;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.bean.TopicListBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * package：com.drarevan.iaphoto.square
 * 描述：热门话题界面
 */
public class HotTopicActivity extends BaseActivity {
    /**
     * Both views are assigned by HotTopicActivity_ViewBinding from the activity's layout.
     */
    @BindView(R.id.rv_hottopic_content)
    RecyclerView mRVContent;
    @BindView(R.id.srl_hottopic_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Created in initView on the VirtualLayoutManager; setData hands it the section adapters.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * The order of this list is the display order: header, title, content.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private HotTopicSearchAdapter searchAdapter;
    private HotTopicTitleAdapter topicTitleAdapter;
    private SquareContentAdapter contentAdapter;
    /**
     * Its id is sent as topicId with every page request, and it fills the title row.
     */
    private TopicListBean topicListBean;
    /**
     * currentPage is the 1-based page last requested; totalPage is the page count reported by the
     * server; together they decide whether load-more fetches another page.
     */
    private int currentPage = 1, totalPage;
    /**
     * The same list instance is given to SquareContentAdapter, so changing it and then notifying
     * the adapter updates the screen; content click positions index into it.
     */
    private List<SquareListBean> squareListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before the first request, because getSquareHotTopic needs the topic id.
        topicListBean = (TopicListBean) getIntent().getSerializableExtra("hotTopic");
        adapters = new ArrayList<>();
        squareListBeans = new ArrayList<>();
        // The response callback touches contentAdapter, which only exists once setData has run.
        getSquareHotTopic();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessage receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because each branch changes the adapter's list and notifies the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Dispatches on the message string; any other message is ignored.
        if ("refreash".equals(event.getMessage())) {
            //刷新事件在此界面不处理
        } else if ("parise".equals(event.getMessage())) {
            // The event carries the post id, the new praise count and a praise flag; contentPraise
            // on this screen posts the same event, so its own update is applied again here.
            // Example: {id 42, num 7, praise 1} marks post 42 as praised with 7 praises.
            int id = event.getObject().getIntValue("id");
            int num = event.getObject().getIntValue("num");
            int praise = event.getObject().getIntValue("praise");
            // Every entry with a matching id is updated, not only the first.
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (id == squareListBeans.get(i).getId()) {
                    // Any praise value other than 1 is stored as 0.
                    if (praise == 1) {
                        squareListBeans.get(i).setIs_praise(1);
                    } else {
                        squareListBeans.get(i).setIs_praise(0);
                    }
                    squareListBeans.get(i).setPraise_num(num);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else if ("bean".equals(event.getMessage())) {
            //用详情数据刷新对应的列表项
            String s = JSONObject.toJSONString(event.getObject());
            Log.d("TAG", s);
            // The fastjson object is turned into JSON text so Gson can map it onto the detail
            // bean.
            SquareWorksDetailBean squareWorksDetailBean = new Gson().fromJson(s, SquareWorksDetailBean.class);
            if (squareWorksDetailBean != null) {
                int id = squareWorksDetailBean.getId();
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (id == squareListBeans.get(i).getId()) {
                        SquareListBean squareListBean = squareListBeans.get(i);
                        // Photos (pc_type 1) copy text and images, articles (pc_type 2) copy title
                        // and cover; both copy follow, praise and comment state. For any other
                        // type nothing is copied but the row is still rebound.
                        if (squareWorksDetailBean.getPc_type() == 1) {//照片
                            squareListBean.setPc_type(1);
                            squareListBean.setPlaza_cont(squareWorksDetailBean.getPlaza_cont());
                            squareListBean.setIs_focus_on(squareWorksDetailBean.getIs_focus_on());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setPlaza_img(squareWorksDetailBean.getPlaza_img());
                            squareListBean.setIs_praise(squareWorksDetailBean.getIs_praise());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setComment_num(squareWorksDetailBean.getComment_num());
                        } else if (squareWorksDetailBean.getPc_type() == 2) {//文章
                            squareListBean.setPc_type(2);
                            squareListBean.setPc_title(squareWorksDetailBean.getPc_title());
                            squareListBean.setIs_focus_on(squareWorksDetailBean.getIs_focus_on());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setCover_img(squareWorksDetailBean.getCover_img());
                            squareListBean.setIs_praise(squareWorksDetailBean.getIs_praise());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setComment_num(squareWorksDetailBean.getComment_num());
                        }
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else if ("plazeDelete".equals(event.getMessage())) {
            // Removes every entry with this id; i-- keeps the index on the element that shifted
            // into slot i, so adjacent duplicates are not skipped.
            int id = event.getObject().getIntValue("id");
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (squareListBeans.get(i).getId() == id) {
                    squareListBeans.remove(i);
                    i--;
                    // A full refresh is used because a removal shifts every later position.
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //获取热门话题列表
    private void getSquareHotTopic() {
        // One loading dialog per request, dismissed in both callbacks.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject object = new JsonObject();
        // The listeners set currentPage before calling; the page size is fixed at 10.
        object.addProperty("pageNum", currentPage);
        object.addProperty("pageSize", 10);
        object.addProperty("topicId", topicListBean.getId());
        // ToolUtils.dataSign turns the parameters and the ApiConstant.TOPIC_INFO value into the
        // request body.
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.TOPIC_INFO);
        RequestUtil.getSquareContent(mContext, requestBody, new SubscriberObserver<SquareContentBean>(mContext) {
            @Override
            public void onSuccess(SquareContentBean response, String msg) {
                // Both finish calls are made whichever gesture started the request.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                loadingUtils.dismiss();
                // Page 1 replaces the list (first load or pull-to-refresh); later pages append.
                if (currentPage == 1) {
                    squareListBeans.clear();
                }
                if (response != null && response.getList() != null) {
                    // The server's page number and page count overwrite the local ones; a null
                    // response or list leaves them and the data unchanged, apart from the page 1
                    // clear.
                    currentPage = response.getPageNum();
                    totalPage = response.getPages();
                    squareListBeans.addAll(response.getList());
                }
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                loadingUtils.dismiss();
                // Undoes the increment made by onLoadMore so the next attempt asks for the same
                // page. Example: loading page 3 fails, so currentPage goes back to 2; on page 1 it
                // stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }


    @Override
    protected void setData() {
        super.setData();
        //放入完全固定在顶部的头部
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        searchAdapter = new HotTopicSearchAdapter(mContext, stickyLayoutHelper);
        adapters.add(searchAdapter);
        delegateAdapter.setAdapters(adapters);

        //放入话题标题的适配器
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // BannerUtils.dp2px turns 10 dp into pixels for the title row's top and bottom margins.
        singleLayoutHelper.setMarginBottom(BannerUtils.dp2px(10));
        singleLayoutHelper.setMarginTop(BannerUtils.dp2px(10));
        topicTitleAdapter = new HotTopicTitleAdapter(mContext, singleLayoutHelper);
        topicTitleAdapter.addStyleData(topicListBean);
        adapters.add(topicTitleAdapter);

        //放入广场内容数据源的适配器
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The adapter receives squareListBeans itself, which is why the other methods only mutate
        // the list and call notify.
        contentAdapter = new SquareContentAdapter(mContext, linearLayoutHelper, squareListBeans);
        adapters.add(contentAdapter);
        // This call installs all three sections in order, and notifyDataSetChanged draws them.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // VirtualLayoutManager lets each section's LayoutHelper lay out its own range of
        // positions.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRVContent.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRVContent.setRecycledViewPool(viewPool);
        // Caps recycled views of view type 0 at 10; other view types keep the pool's default cap.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRVContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //刷新加载
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: currentPage 2 of totalPage 3 requests page 3; at 3 of 3 the footer
                // shows no more data and the animation stops without a request.
                if (currentPage < totalPage) {
                    currentPage++;
                    getSquareHotTopic();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess clear the list, and load-more is enabled
                // again.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getSquareHotTopic();
            }
        });

        //内容item点击事件
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold an Integer position into squareListBeans, or
                // the cast fails.
                int pos = (int) v.getTag();
                SquareListBean squareListBean = squareListBeans.get(pos);
                switch (v.getId()) {
                    case R.id.rl_squaregoods_layout:
                        // pc_type 1 opens the photo detail screen and any other type opens the
                        // essay screen, both with the post id as the string extra "id".
                        if (squareListBeans.get(pos).getPc_type() == 1) {//照片
                            IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(pos).getId() + ""});
                        } else {//文章
                            IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(pos).getId() + ""});
                        }
                        break;
                    case R.id.tv_square_attention://关注按钮
                        // A request is sent only while the author is not followed (is_focus_on 0);
                        // taps otherwise do nothing.
                        if (squareListBean.getIs_focus_on() == 0) {
                            attentionCancle(squareListBean.getAdd_id(), pos);
                        }
                        break;
                    case R.id.tv_square_praiseSum://点赞或取消点赞
                        // The current praise flag decides whether the request adds or removes the
                        // praise.
                        contentPraise(squareListBean.getId(), squareListBean.getIs_praise(), pos);
                        break;
                }
            }
        });

        //顶部布局点击监听事件
        searchAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_hotTopicSearch_title:
                        IntentUtils.showIntent(mContext, SearchSquareActivity.class);
                        break;
                    case R.id.iv_rl_hotTopicSearch_back:
                        finish();
                        break;
                }
            }
        });

    }

    //关注
    private void attentionCancle(int add_id, int position) {
        JsonObject object = new JsonObject();
        // Follows the post's author, identified by add_id, with param_type 1.
        object.addProperty("keyId", add_id);
        object.addProperty("param_type", 1);
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.USER_FOCUS_ON_LOG);
        // The entry is captured now and found again on success, because a refresh or delete may
        // change the list before the response arrives; if it is gone, indexOf returns -1 and no
        // row is notified.
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.attentionCancle(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String response, String msg) {
                //成功的回调
                target.setIs_focus_on(1);
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    //点赞或取消点赞
    private void contentPraise(int id, int is_praise, int position) {
        JsonObject object = new JsonObject();
        // keyId is sent as a string; param_type 3 adds a praise and 4 removes it, and any other
        // is_praise sends no param_type.
        object.addProperty("keyId", id + "");
        if (is_praise == 0) {
            object.addProperty("param_type", 3);
        } else if (is_praise == 1) {
            object.addProperty("param_type", 4);
        }
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.USER_PRAISE_LOG);
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.praise(mContext, requestBody, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer response, String msg) {
                // num is the new praise flag for the broadcast: 1 after praising, 0 after
                // removing.
                int num = 0;
                if (is_praise == 0) {
                    num = 1;
                    target.setIs_praise(1);
                    // The response is the post's new praise count and is stored as is.
                    target.setPraise_num(response);
                } else if (is_praise == 1) {
                    num = 0;
                    target.setIs_praise(0);
                    target.setPraise_num(response);
                }
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
                // Broadcasts the flag, post id and count so other screens can sync; this
                // activity's own onMessage also receives it.
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject object = new JSONObject();
                messageEvent.setObject(object);
                object.put("praise", num);
                object.put("id", id);
                object.put("num", response);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

}
