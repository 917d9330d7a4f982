/*
 * Shows the user's liked posts in a two-column staggered grid with pull-to-refresh and paged
 * load-more. Pages come from getLikes and accumulate in listBean, which the adapter renders.
 * onResume starts an auto refresh while dataNeedToBeRefreshed is true; the refresh listener resets
 * currentPage to 1 and calls getLikes, whose success handler clears the list only for page 1 and
 * clears the flag. Event-bus messages, subscribed between onCreate and onDestroy, patch listBean
 * in place by removing unliked or deleted posts or copying fresh fields from a detail bean.
 * Tapping an item's like icon sends an unlike request, drops the item locally, and a successful
 * request triggers a full refresh.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyLikesAdapter;
import com.drarevan.iaphoto.appointment.bean.LikesBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MylikesActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StaggeredGridLayoutManager layoutManager; // 一个类似瀑布流的布局管理器
    private LinearLayout layoutNoData;
    private MyLikesAdapter adapter;
    private TextView txt_no_data;
    private ImageView img_no_data;
    private int pageIndex=1;
    private int pageSize=10;
    private int page;
    /**
     * Page count from the last successful response; load-more only requests another page while
     * currentPage is below it. It starts at 0, so a load-more before any success just marks the
     * list as having no more data.
     */
    private int totalPage;
    /**
     * Read in onResume; set false after a successful load, so coming back to the screen does not
     * refetch unless something sets it true again.
     */
    public boolean dataNeedToBeRefreshed = true;
    /**
     * Data behind the grid, handed to the adapter after each successful load; indices into this
     * list are used directly as adapter positions in the notify calls.
     */
    private List<LikesBean.ListBean> listBean=new ArrayList<>();
    /**
     * 1-based page last requested; the success handler overwrites it with the page number the
     * server reports.
     */
    private int currentPage=1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(mContext.getString(R.string.nav_title_like));
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);
        layoutNoData = findViewById(R.id.layout_no_data);
        img_no_data=findViewById(R.id.img_no_data);
        txt_no_data=findViewById(R.id.txt_no_data);
        recyclerView=findViewById(R.id.recyclerView);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);  //分成两列
        // GAP_HANDLING_NONE stops the layout manager from shifting items between the two columns
        // to close gaps while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new MyLikesAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylikes;
    }
    @Override
    public void onResume() {
        super.onResume();

        // autoRefresh plays the header animation and fires the refresh listener, which calls
        // getLikes; the isRefreshing check avoids starting a second request while one is running.
        if (dataNeedToBeRefreshed) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime, so events posted while another screen is
        // on top still update this list before it is shown again.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessage(MessageEvent event){
        // Messages are matched by exact string; "refreash" is ignored here and unknown messages
        // fall through with no effect.
        if(!"refreash".equals(event.getMessage())) {
            // The payload carries the post id and its praise state; only praise == 0, meaning the
            // post is no longer liked, removes the matching entry.
            if ("parise".equals(event.getMessage())) {
                int id= event.getObject().getIntValue("id");
                int num= event.getObject().getIntValue("num");
                int like = event.getObject().getIntValue("praise");
                for(int i=0;i<listBean.size();i++){
                    if(listBean.get(i).getId()==id){
                        if(like==0){
                            listBean.remove(listBean.get(i));
                            adapter.notifyItemRemoved(i);
                            // Rebinds every item after the removed one so position-based views
                            // stay correct; e.g. removing index 2 from 6 items leaves 5 and
                            // rebinds range (2, 3).
                            adapter.notifyItemRangeChanged(i, listBean.size() - i);
                        }
                    }
                }

            } else if ("bean".equals(event.getMessage())) {
                // The event's payload is serialised with fastjson and parsed back with Gson into
                // the detail bean type.
                String s = JSONObject.toJSONString(event.getObject());
                SquareWorksDetailBean bean = new Gson().fromJson(s, SquareWorksDetailBean.class);

                if (bean != null) {
                    int id = bean.getId();
                    for (int i = 0; i < listBean.size(); i++) {
                        if (id == listBean.get(i).getId()) {
                            LikesBean.ListBean b = listBean.get(i);
                            // pc_type 1 copies the photo-post fields (content, images) and 2
                            // copies the article fields (title, cover); for any other type nothing
                            // is copied, but the item is still rebound below.
                            if (bean.getPc_type()==1) {
                                b.setPc_type(1);
                                b.setPlaza_cont(bean.getPlaza_cont());
                                b.setPraise_num(bean.getPraise_num());
                                b.setPlaza_img(bean.getPlaza_img());
                                b.setComment_num(bean.getComment_num());
                            } else if (bean.getPc_type()==2) {
                                b.setPc_type(2);
                                b.setPc_title(bean.getPc_title());
                                b.setPraise_num(bean.getPraise_num());
                                b.setCover_img(bean.getCover_img());
                                b.setPraise_num(bean.getPraise_num());
                                b.setComment_num(bean.getComment_num());
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }else if("plazeDelete".equals(event.getMessage())){
                // Removes every entry with the deleted id; the i-- re-checks the element that
                // shifted into position i, and the whole grid is rebound.
                int id = event.getObject().getIntValue("id");
                for(int i=0;i<listBean.size();i++){
                    if(listBean.get(i).getId()==id){
                        listBean.remove(i);
                        i--;
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }
    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again from page 1 and clears the no-more-data state so
                // load-more works again afterwards.
                currentPage=1;
                refreshLayout.setNoMoreData(false);
                getLikes();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with currentPage 2 and totalPage 3, page 3 is requested; at 3 of 3 the
                // footer switches to no more data without a request.
                if (currentPage < totalPage) {
                    ++currentPage;
                    getLikes();
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    //查询点赞列表
    public void getLikes() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum",currentPage);
        jsonObject.addProperty("pageSize",pageSize);
        // The page number and page size are signed together with the endpoint constant into the
        // request body.
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.VIP_PRAISE_PROD);
        RequestUtil.getLikes(mContext, body, new SubscriberObserver<LikesBean>(mContext) {
            @Override
            public void onSuccess(LikesBean likesBean, String msg) {
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append, so a refresh never keeps stale
                // entries.
                if (currentPage == 1) {
                    listBean.clear();
                }
                if(likesBean!=null&&likesBean.getList()!=null) {
                    currentPage = likesBean.getPageNum();
                    totalPage=likesBean.getPages();
                    for(int i=0;i<likesBean.getList().size();i++){
                        listBean.add(likesBean.getList().get(i));
                    }
                    // The empty-state view is shown only when the merged list has no items; its
                    // image and text are set on each load.
                    layoutNoData.setVisibility(listBean.isEmpty() ? View.VISIBLE : View.GONE);
                    img_no_data.setImageResource(R.mipmap.empty_like);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                    if (listBean != null) {
                        adapter.setLikesBeans(listBean);
                    }
                    // The click listener is installed again on every successful load and reads
                    // listBean at click time, so it always acts on the current list.
                    adapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object item) {
                            int id = view.getId();
                            switch (id) {
                                // For the like icon, item is the position as an object. The unlike
                                // request is sent with that entry's id before the entry is removed
                                // locally.
                                case R.id.t_like:
                                    // item 为列表下标
                                    Log.d("TAG", item.toString());
                                    int num = Integer.parseInt(item.toString());
                                    getPraise(listBean.get(num).getId());
                                    listBean.remove(listBean.get(num));
                                    adapter.notifyItemRemoved(num);
                                    adapter.notifyItemRangeChanged(num, listBean.size() - num);
                                    break;
                                case R.id.card_view:
                                    // For the card, item is the bean itself; GRAPHIC posts open
                                    // the photo detail screen and any other type opens the article
                                    // screen, passing the id as a string extra.
                                    if (item instanceof LikesBean.ListBean) {
                                        LikesBean.ListBean b = (LikesBean.ListBean) item;
                                        if (b.getPc_type() == ApiConstant.GRAPHIC) {
                                            IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{""+b.getId()});
                                        } else {
                                            IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{""+b.getId()});
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                }else {
                    // A null response or null list leaves listBean as it is (already empty if this
                    // was page 1), rebinds the grid and shows the empty state.
                    adapter.notifyDataSetChanged();
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_like);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                }
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Rolls back a load-more that had already advanced currentPage, so the next
                // load-more asks for the same page again.
                if (refreshLayout.isLoading() && currentPage > 1) {
                    currentPage--;
                }
                // Passing false ends the header and footer animations in their failed state.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }
    /**
     * Sends the post id as keyId to the praise-log endpoint. On success it shows a confirmation
     * and auto-refreshes, reloading from page 1 so the server's list replaces the one edited
     * locally.
     */
    public void getPraise(int code){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId",code);
        jsonObject.addProperty("param_type",4);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        RequestUtil.getPraise(mContext, body, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer userBalanceBean, String msg) {
                DialogUtils.doneMsg(mContext,"取消点赞成功");
                refreshLayout.autoRefresh();
            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }
}
