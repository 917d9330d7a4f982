/*
 * Lists square posts fetched page by page from the VIP_PUSH_PROD endpoint, with pull-to-refresh
 * and load-more, and keeps each row in step with likes, edits and deletions. The first onResume
 * calls autoRefresh, whose refresh listener resets currentPage to 1 and calls getMydepoly;
 * load-more advances currentPage until it reaches totalPage. All rows live in squareListBeans,
 * which SquareContentAdapter reads directly, so each change to that list is followed by a notify
 * call on contentAdapter. Likes made here are posted as sticky EventBus events, and onMessage
 * applies events from the default bus to the matching rows by post id.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumEditActivity;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.adapter.SquareContentAdapter;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的发布
 */
public class MyDeployActivity extends BaseActivity {

    private RecyclerView rv_square_content;
    private SquareContentAdapter contentAdapter;
    private List<DelegateAdapter.Adapter> adapters;//适配器
    private DelegateAdapter delegateAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layoutNoData;
    private TextView txt_no_data;
    private ImageView img_no_data;
    private int pageIndex = 1;
    /**
     * Number of posts asked for per page, sent as pageSize in every getMydepoly request.
     */
    private int pageSize = 20;
    private int dataSize = 0;

    /**
     * True until the first page loads successfully; while it is true, onResume starts an automatic
     * refresh, so later resumes keep the current list instead of reloading it.
     */
    public boolean dataNeedToBeRefreshed = true;
    private int position;//点击条目position
    private List<Integer> stringList;
    /**
     * 1-based page asked for next; reset to 1 on refresh, replaced by the server's pageNum after
     * each success, and stepped back after a failed load-more.
     */
    private int currentPage = 1;

    /**
     * Page count from the last successful response; load-more stops requesting once currentPage
     * reaches it. It is 0 before any success.
     */
    private int totalPage;

    private JSONArray listData = new JSONArray();
    /**
     * Backing list handed to SquareContentAdapter in setData; additions, removals and edits here
     * only show after a notify call on the adapter.
     */
    private List<SquareListBean> squareListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deploy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.my_deploy);
        rv_square_content = findViewById(R.id.rv_square_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        layoutNoData = findViewById(R.id.layout_no_data);
        txt_no_data = findViewById(R.id.txt_no_data);
        img_no_data = findViewById(R.id.img_no_data);
        initAdapter();
    }

    /**
     * Builds a VirtualLayoutManager with a DelegateAdapter; the DelegateAdapter holds no
     * sub-adapter until setData adds contentAdapter.
     */
    public void initAdapter(){
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rv_square_content.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rv_square_content.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 10 scrapped views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager);
        rv_square_content.setAdapter(delegateAdapter);
    }

    @Override
    protected void setListener() {
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag carries the row's index in squareListBeans, so the bean
                // is looked up from the tag.
                position = (int) v.getTag();
                SquareListBean bean = squareListBeans.get(position);
                switch (v.getId()) {
                    case R.id.iv_square_head:
                        //跳转到用户主页
                        IntentUtils.showIntent(mContext, UserHomePageActivity.class, new String[]{"userId"}, new String[]{"" + bean.getAdd_id()});
                        break;
                    case R.id.tv_square_praiseSum:
                        contentPraise(bean.getId(), bean.getIs_praise(), position);
                        break;
                    case R.id.rl_squaregoods_layout:
                        // pc_type 1 opens the photo detail screen; any other value opens the essay
                        // detail screen, both keyed by the post id.
                        if (squareListBeans.get(position).getPc_type()==1){
                            IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{"" + (squareListBeans.get(position).getId())});
                        }else {
                            IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{"" + (squareListBeans.get(position).getId())});
                        }
                        break;
                }
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and re-enables load-more, which an earlier end of
                // list may have switched off.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getMydepoly();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 2 and 3 are fetched; at currentPage 3 the next
                // load-more marks no more data and ends the spinner without a request.
                if (currentPage < totalPage) {
                    currentPage++;
                    getMydepoly();
                } else {
                    refreshlayout.setNoMoreData(true);
                    refreshlayout.finishLoadMore();
                }
            }
        });
}
    //点赞
    private void contentPraise(int id, int isPraise, final int position) {
        JsonObject data = new JsonObject();
        data.addProperty("keyId", "" + id);
        // isPraise 0 sends param_type 3 and isPraise 1 sends param_type 4; any other value sends
        // no param_type.
        if (isPraise == 0) {
            data.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            data.addProperty("param_type", 4);
        }
        RequestBody body = ToolUtils.dataSign(data, ApiConstant.USER_PRAISE_LOG);
        // Holding the bean rather than the index lets the callback find the row again even if a
        // refresh replaced or reordered the list while the request was pending.
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.praise(mContext, body, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer result, String message) {
                int praise = 0;
                    if (isPraise == 0) {
                        praise = 1;
                        target.setIs_praise(1);
                    } else if (isPraise == 1) {
                        praise = 0;
                        target.setIs_praise(0);
                    }
                target.setPraise_num(result);
                // indexOf gives -1 when a refresh has dropped this bean, and then no row is
                // redrawn.
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
                    // Posted as a sticky event with the new flag, post id and count, so sticky
                    // subscribers that register later can still read it; this activity also
                    // receives it in onMessage and reapplies the same values.
                    MessageEvent event = new MessageEvent("parise");
                    JSONObject jsonObject = new JSONObject();
                    event.setObject(jsonObject);
                    jsonObject.put("praise", praise);
                    jsonObject.put("id", id);
                    jsonObject.put("num", result);
                    EventBus.getDefault().postSticky(event);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.msg(mContext, message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means events posted while this screen is in the background are
        // still applied to the list; onResume registers again only if registration was lost.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the ones this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // "refreash" events are ignored; the other branches update rows by post id and leave the
        // list untouched when no id matches.
        if (!"refreash".equals(event.getMessage())) {
            if ("parise".equals(event.getMessage())) {
                int listId = event.getObject().getIntValue("id");
                int num = event.getObject().getIntValue("num");
                int praise = event.getObject().getIntValue("praise");
                // Every row whose id matches is updated, so duplicate ids are all changed.
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (squareListBeans.get(i).getId() == listId) {
                        if (praise == 1) {
                            squareListBeans.get(i).setIs_praise(1);
                        } else {
                            squareListBeans.get(i).setIs_praise(0);
                        }
                        squareListBeans.get(i).setPraise_num(num);
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            } else  if ("bean".equals(event.getMessage())){
                // The fastjson payload is serialized to a string and parsed again with Gson to get
                // a SquareWorksDetailBean.
                String jsonString = JSONObject.toJSONString(event.getObject());
                SquareWorksDetailBean mBean = new Gson().fromJson(jsonString, SquareWorksDetailBean.class);
                if (mBean != null ){
                    int id = mBean.getId();
                    for (int i = 0; i < squareListBeans.size(); i++) {
                        if ( id == squareListBeans.get(i).getId()){
                            SquareListBean squareListBean = squareListBeans.get(i);
                            // Only pc_type 1 and 2 copy fields: type 1 copies text and images,
                            // type 2 copies title and cover; for any other type the row is
                            // notified but unchanged.
                            if (mBean.getPc_type() == 1 ){
                                squareListBean.setPc_type(1);
                                squareListBean.setPlaza_cont(mBean.getPlaza_cont());
                                squareListBean.setPraise_num(mBean.getPraise_num());
                                squareListBean.setPlaza_img(mBean.getPlaza_img());
                                squareListBean.setIs_praise(mBean.getIs_praise());
                                squareListBean.setComment_num(mBean.getComment_num());
                            }else if (mBean.getPc_type() == 2){
                                squareListBean.setPc_type(2);
                                squareListBean.setPc_title(mBean.getPc_title());
                                squareListBean.setPraise_num(mBean.getPraise_num());
                                squareListBean.setCover_img(mBean.getCover_img());
                                squareListBean.setIs_praise(mBean.getIs_praise());
                                squareListBean.setPraise_num(mBean.getPraise_num());
                                squareListBean.setComment_num(mBean.getComment_num());
                            }
                            contentAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } else if ("plazeDelete".equals(event.getMessage())){
                int deletedId = event.getObject().getIntValue("id");
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (squareListBeans.get(i).getId() == deletedId ){
                        squareListBeans.remove(i);
                        // After a removal i is decremented so the element shifted into slot i is
                        // checked too.
                        i--;
                        contentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    @Override
    protected void setData() {
        super.setData();
        // Lays the rows out in one column with a 10 dp gap, converted to pixels by
        // BannerUtils.dp2px.
        LinearLayoutHelper contentHelper = new LinearLayoutHelper();
        contentHelper.setDividerHeight(BannerUtils.dp2px(10));
        // The adapter receives squareListBeans itself, so later edits to that list are what the
        // adapter shows.
        contentAdapter = new SquareContentAdapter(mContext, contentHelper, squareListBeans);
        contentAdapter.setTitle("我的发布");
        delegateAdapter.addAdapter(contentAdapter);

        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() % 2 == 0) {
                    IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class);
                } else {
                    IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class);
                }
            }
        });
    }
    //获取我的发布
    public void getMydepoly() {
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", currentPage);
        data.addProperty("pageSize", pageSize);
        RequestBody body = ToolUtils.dataSign(data, ApiConstant.VIP_PUSH_PROD);
        RequestUtil.getUserPortfolioContent(mContext, body, new SubscriberObserver<SquareContentBean>(mContext) {
            @Override
            public void onSuccess(SquareContentBean bean, String message) {
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages are appended.
                if (currentPage == 1) {
                    squareListBeans.clear();
                }
                // A null body or list leaves currentPage and totalPage unchanged, so a page-1
                // response without a list leaves the list cleared.
                if (bean!=null && bean.getList()!=null){
                    if (bean!= null && bean.getList()!=null){
                        // Taking pageNum and pages from the server keeps paging in step with what
                        // the server actually returned.
                        currentPage = bean.getPageNum();
                        totalPage = bean.getPages();
                        squareListBeans.addAll(bean.getList());
                        contentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                // Undoes the increment made by load-more so the same page is asked for next time;
                // for example, a failed fetch of page 3 leaves currentPage at 2. Page 1 is never
                // stepped below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Passing false ends both spinners in their failed state.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                DialogUtils.msg(mContext, message);
            }
        });
    }

    private void getInfo(AlbumModel albumModel) {
        // 先获取模板详细
        LoadingUtils dialog = LoadingUtils.create(this).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", albumModel.tplId);
        HttpRequest.request(this, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                dialog.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    AlbumTplModel tplModel = new AlbumTplModel(object.getJSONObject("data").getJSONObject("phTmplData"));
                    Intent intent = new Intent(mContext, AlbumEditActivity.class);
                    intent.putExtra("photoMax", tplModel.replacePhotoCnt);
                    intent.putExtra("forTarget", "album");
                    intent.putExtra("tplModel", tplModel);
                    intent.putExtra("albumId", albumModel.albumId);
                    intent.putExtra("albumName", albumModel.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    //更新列表
    @Override
    public void onResume() {
        super.onResume();
        if (dataNeedToBeRefreshed) {
            // The isRefreshing check avoids starting a second refresh while one is already
            // running.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
