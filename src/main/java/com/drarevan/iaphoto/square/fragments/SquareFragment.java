/*
 * Drives the square feed screen: a row of theme categories, a row of hot topics and a paged
 * content list, each shown by its own adapter over a list this fragment owns. initData creates the
 * three lists and sends two signed requests, one for the theme and topic rows and one for the
 * first content page. setData builds adapters over those same lists, and the request callbacks
 * fill the lists and notify the adapters. Pull-to-refresh resets to page one, and load-more
 * advances currentPage up to totalPage. Item clicks send follow and praise requests or open detail
 * screens, and EventBus messages patch or remove feed items in place.
 */
package com.drarevan.iaphoto.square.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyMessageActivity;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.HotTopicActivity;
import com.drarevan.iaphoto.square.SearchSquareActivity;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.SquareTypeActivity;
import com.drarevan.iaphoto.square.adapter.HotTopicAdapter;
import com.drarevan.iaphoto.square.adapter.SquareContentAdapter;
import com.drarevan.iaphoto.square.adapter.SquareReleaseAdapter;
import com.drarevan.iaphoto.square.adapter.SquareSearchAdapter;
import com.drarevan.iaphoto.square.adapter.SquareTypeAdapter;
import com.drarevan.iaphoto.square.bean.PlazaTypeListBean;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.bean.SquareTypeHopicBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.bean.TopicListBean;
import com.drarevan.iaphoto.square.release.ReleaseSelectActivity;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.CustomLinearLayoutManager;
import com.youth.banner.util.BannerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the header buttons; the generated binding class routes
 * their clicks to onClick.
 */
public class SquareFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.srl_square_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_theme)
    RecyclerView mTheme;
    @BindView(R.id.rv_topic)
    RecyclerView mTopic;
    @BindView(R.id.rv_square)
    RecyclerView mSquare;
    @BindView(R.id.iv_squareRelease_enter)
    ImageButton mEnter;
    @BindView(R.id.iv_newyear)
    ImageButton mNewYear;

    private SquareTypeAdapter themeAdapter;
    private HotTopicAdapter topicAdapter;
    private SquareContentAdapter contentAdapter;
    private SquareReleaseAdapter releaseAdapter;
    private SquareSearchAdapter searchAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Backing lists handed to the adapters in setData; network callbacks and event handlers change
     * them in place and then notify the matching adapter, so each list object must stay the same
     * after setData.
     */
    private ArrayList<PlazaTypeListBean> plazaTypeListBeans;
    private List<TopicListBean> topicLists;
    private List<SquareListBean> squareListBeans;

    /**
     * 1-based page of the feed last requested. Load-more increments it before the request and
     * onFailure rolls it back, while a successful response overwrites it with the server's
     * pageNum.
     */
    private int currentPage=1;
    /**
     * Page count from the last successful feed response; load-more stops once currentPage reaches
     * it.
     */
    private int totalPage;
    /**
     * Insertion index for the latest page, equal to the list size before appending.
     */
    private int dataTotal;
    /**
     * Index of the feed item last clicked, kept so onActivityResult can refresh that row.
     */
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so events arrive for the whole
        // fragment lifetime. Because the handler is sticky, the last posted MessageEvent is
        // delivered right at registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so list edits and adapter notifications happen on the UI thread.
     * The message text selects the action, and the "refreash" branch does nothing.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent){
        if ("refreash".equals(messageEvent.getMessage())){
        }else if ("parise".equals(messageEvent.getMessage())){
            // Applies a praise toggle made elsewhere, or by contentPraise here, to every feed item
            // with that id. A praise of 1 marks the item praised, any other value unpraised, and
            // num replaces the count.
            int id = messageEvent.getObject().getIntValue("id");
            int num = messageEvent.getObject().getIntValue("num");
            int praise = messageEvent.getObject().getIntValue("praise");
            for (int i=0;i<squareListBeans.size();i++){
                if (squareListBeans.get(i).getId()==id){
                    if (praise==1){
                        squareListBeans.get(i).setIs_praise(1);
                    }else {
                        squareListBeans.get(i).setIs_praise(0);
                    }
                    squareListBeans.get(i).setPraise_num(num);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        }else if ("bean".equals(messageEvent.getMessage())){
            // Round-trips the fastjson object through a JSON string so Gson can map it onto
            // SquareWorksDetailBean.
            String s = JSONObject.toJSONString(messageEvent.getObject());
            Log.d("TAG",s);
            SquareWorksDetailBean detailBean = new Gson().fromJson(s, SquareWorksDetailBean.class);
            if (detailBean !=null){
                int id = detailBean.getId();
                for (int i=0;i<squareListBeans.size();i++){
                    if (id==squareListBeans.get(i).getId()){
                        SquareListBean listBean = squareListBeans.get(i);
                        // Type 1 items take the text and image list, and type 2 items take the
                        // title and cover image; both take follow, praise and comment state. Any
                        // other type copies nothing, though the row is still redrawn.
                        if (detailBean.getPc_type()==1){
                            listBean.setPc_type(1);
                            listBean.setPlaza_cont(detailBean.getPlaza_cont());
                            listBean.setIs_focus_on(detailBean.getIs_focus_on());
                            listBean.setPraise_num(detailBean.getPraise_num());
                            listBean.setPlaza_img(detailBean.getPlaza_img());
                            listBean.setIs_praise(detailBean.getIs_praise());
                            listBean.setPraise_num(detailBean.getPraise_num());
                            listBean.setComment_num(detailBean.getComment_num());
                        }else if (detailBean.getPc_type()==2){
                            listBean.setPc_type(2);
                            listBean.setPc_title(detailBean.getPc_title());
                            listBean.setIs_focus_on(detailBean.getIs_focus_on());
                            listBean.setPraise_num(detailBean.getPraise_num());
                            listBean.setCover_img(detailBean.getCover_img());
                            listBean.setIs_praise(detailBean.getIs_praise());
                            listBean.setPraise_num(detailBean.getPraise_num());
                            listBean.setComment_num(detailBean.getComment_num());
                        }
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }else if ("plazeDelete".equals(messageEvent.getMessage())){
            int id = messageEvent.getObject().getIntValue("id");
            for (int i=0;i<squareListBeans.size();i++){
                if (squareListBeans.get(i).getId()==id){
                    // Decrementing i after the removal re-checks the element that shifted into
                    // slot i, so consecutive items with the same id are all removed.
                    squareListBeans.remove(i);
                    i--;
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The lists are created before the two requests go out, so the callbacks have a target.
        // The two requests run independently and may finish in either order.
        plazaTypeListBeans = new ArrayList<>();
        topicLists = new ArrayList<>();
        squareListBeans = new ArrayList<>();
        squareTypeHotic();
        squareContent();
    }

    private void squareContent(){
        JsonObject param = new JsonObject();
        // Requests a fixed page size of 10 for the current page.
        param.addProperty("pageNum", currentPage);
        param.addProperty("pageSize", 10);
        // The parameters are signed together with the endpoint name into the request body; every
        // request in this class is built through ToolUtils.dataSign this way.
        RequestBody requestBody = ToolUtils.dataSign(param, ApiConstant.SQUARE_SUGGEST);
        RequestUtil.getSquareContent(mActivity, requestBody, new SubscriberObserver<SquareContentBean>(mActivity) {
            @Override
            public void onSuccess(SquareContentBean data, String result) {
                // Both finish calls run whichever gesture started the load, so both the refresh
                // header and the load-more footer stop spinning.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // A first-page response replaces the feed: the old items are cleared before the
                // new page is appended.
                if (currentPage==1){
                    squareListBeans.clear();
                    dataTotal=0;
                    contentAdapter.notifyDataSetChanged();
                }
                if (data !=null && data.getList()!=null){
                    // Page state is taken from the response, not from the request. New items go in
                    // at the old size and only that range is notified; for example, with 10 items
                    // shown and a 10-item page 2, they fill 10..19 via notifyItemRangeInserted(10,
                    // 10).
                    currentPage = data.getPageNum();
                    totalPage = data.getPages();
                    dataTotal = squareListBeans.size();
                    squareListBeans.addAll(dataTotal,data.getList());
                    contentAdapter.notifyItemRangeInserted(dataTotal,data.getList().size());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Undoes the increment made in onLoadMore so the next load-more retries the same
                // page; page 1 is never decremented.
                if (currentPage>1){
                    currentPage-=1;
                }
                DialogUtils.msg(mActivity,errorMsg);
            }
        });

    }

    private void squareTypeHotic() {
        JsonObject param = new JsonObject();
        param.addProperty("type","square");
        RequestBody requestBody = ToolUtils.dataSign(param, ApiConstant.SQUARE_HOME_PAGE);
        RequestUtil.squareTypeHotic(mActivity, requestBody, new SubscriberObserver<SquareTypeHopicBean>(mActivity) {
            @Override
            public void onSuccess(SquareTypeHopicBean data, String result) {
                // Results are appended without clearing, so each list expects one call; this runs
                // only from initData.
                if (data.getTopicList()!=null){
                    topicLists.addAll(data.getTopicList());
                    topicAdapter.notifyDataSetChanged();
                }
                if (data.getPlazaTypeList()!=null){
                    // Two fixed local entries go ahead of the server's categories, so server
                    // category k sits at index k+2. This happens only when the server list is
                    // non-null.
                    plazaTypeListBeans.add(new PlazaTypeListBean("推荐",R.mipmap.recommend));
                    plazaTypeListBeans.add(new PlazaTypeListBean("关注",R.mipmap.attention));
                    plazaTypeListBeans.addAll(data.getPlazaTypeList());
                    themeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity,errorMsg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapters wrap the same lists that initData created, so the network callbacks only
        // need to notify them.
        themeAdapter = new SquareTypeAdapter(mActivity,plazaTypeListBeans);
        mTheme.setAdapter(themeAdapter);

        topicAdapter = new HotTopicAdapter(mActivity,topicLists);
        mTopic.setAdapter(topicAdapter);

        mSquare.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        contentAdapter = new SquareContentAdapter(mActivity,squareListBeans);
        // Stable ids let RecyclerView keep item views across notifyDataSetChanged. The animator
        // below has every duration set to 0, so inserts, removals and praise updates show without
        // animation.
        contentAdapter.setHasStableIds(true);
        RecyclerView.ItemAnimator mItemAnimator = new DefaultItemAnimator();
        mItemAnimator.setRemoveDuration(0);
        mItemAnimator.setMoveDuration(0);
        mItemAnimator.setChangeDuration(0);
        mItemAnimator.setAddDuration(0);
        mSquare.setItemAnimator(mItemAnimator);
        mSquare.setAdapter(contentAdapter);

        DisplayMetrics metric = ToolUtils.getMetric(mActivity);
        // Fixed-position helper placed at the screen width minus 60dp and the screen height minus
        // 160dp, converted to pixels.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(metric.widthPixels-BannerUtils.dp2px(60),metric.heightPixels-BannerUtils.dp2px(160));
        releaseAdapter = new SquareReleaseAdapter(mActivity, fixLayoutHelper);
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: at currentPage 2 of totalPage 3 this loads page 3; at 3 of 3 the footer
                // is marked no-more-data and closed without a request.
                if (currentPage<totalPage){
                    currentPage+=1;
                    squareContent();
                }else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging and clears the no-more-data flag so load-more works again
                // after the reload.
                currentPage=1;
                mRefresh.setNoMoreData(false);
                squareContent();
            }
        });

        releaseAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same release picker as the header button, with the same slide-in
                // animation.
                IntentUtils.showIntent(mActivity,ReleaseSelectActivity.class);
                mActivity.overridePendingTransition(R.anim.down_in,0);
            }
        });
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's index in the view tag. It is saved in the position
                // field for onActivityResult.
                position =  (int)v.getTag();
                SquareListBean listBean = squareListBeans.get(position);
                switch (v.getId()){
                    case R.id.tv_square_attention:
                        // The follow request is sent only when the author is not yet followed;
                        // tapping an already followed author does nothing.
                        if (listBean.getIs_focus_on()==0){
                            attentionCancle(listBean.getAdd_id(),position);
                        }
                        break;
                    case R.id.tv_square_praiseSum:
                        contentPraise(listBean.getId(),listBean.getIs_praise(),position);
                        break;
                    case R.id.iv_square_head:
                        int userId = listBean.getAdd_id();
                        IntentUtils.showIntent(mActivity, UserHomePageActivity.class,new String[]{"userId"},new String[]{userId+""});
                        break;
                    case R.id.rl_squaregoods_layout:
                        // Types 1 and 3 open the photo detail screen and all other types open the
                        // essay detail screen, both keyed by the item id.
                        if (squareListBeans.get(position).getPc_type()==1 || squareListBeans.get(position).getPc_type()==3){
                            IntentUtils.showIntent(mActivity,SquarePhotoDetailActivity.class,
                                    new String[]{"id"},new String[]{squareListBeans.get(position).getId()+""});
                        }else {
                            IntentUtils.showIntent(mActivity,SquareEssayDetailActivity.class,
                                    new String[]{"id"},new String[]{squareListBeans.get(position).getId()+""});
                        }
                        break;
                }
            }
        });
        topicAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The topic at the tapped index is passed in the intent under "hotTopic".
                IntentUtils.showIntent(mActivity,HotTopicActivity.class,"hotTopic",topicLists.get(pos));
            }
        });
        themeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Intent intent = new Intent(mActivity, SquareTypeActivity.class);
                // The target screen receives the tapped index and the whole category list,
                // including the two fixed leading entries.
                intent.putExtra("position",position);
                intent.putParcelableArrayListExtra("type",plazaTypeListBeans);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends a follow request for the author id with param_type 1 and marks the item as followed on
     * success.
     */
    private void attentionCancle(int keyId, int position) {
        JsonObject param = new JsonObject();
        param.addProperty("keyId", keyId);
        param.addProperty("param_type",1);
        RequestBody requestBody = ToolUtils.dataSign(param, ApiConstant.USER_FOCUS_ON_LOG);
        // The bean is captured now and found again by indexOf on success, because a refresh or
        // delete may shift or drop it while the request is in flight. If it is gone, only the bean
        // changes and no row is notified.
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.attentionCancle(mActivity, requestBody, new SubscriberObserver<String>(mActivity) {
            @Override
            public void onSuccess(String data, String result) {
                target.setIs_focus_on(1);
                int index = squareListBeans.indexOf(target);
                if (index>=0){
                    contentAdapter.notifyItemChanged(index);
                }
                DialogUtils.msg(mActivity,"关注成功");
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity,errorMsg);
            }
        });
    }

    /**
     * Toggles praise on a feed item: param_type 3 when it is not yet praised and 4 when it is. The
     * server's reply is the new praise count.
     */
    private void contentPraise(int keyId, int isPraise, int position) {
        JsonObject param = new JsonObject();
        param.addProperty("keyId",keyId+"");
        if (isPraise==0){
            param.addProperty("param_type",3);
        }else if (isPraise==1){
            param.addProperty("param_type",4);
        }
        RequestBody requestBody = ToolUtils.dataSign(param, ApiConstant.USER_PRAISE_LOG);
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.praise(mActivity, requestBody, new SubscriberObserver<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer data, String result) {
                int praised=0;
                // Flips the local state from the value at request time. An is_praise other than 0
                // or 1 leaves the flag unchanged and reports praised as 0.
                if (isPraise==0){
                    praised = 1;
                    target.setIs_praise(1);
                }else if (isPraise==1){
                    praised = 0;
                    target.setIs_praise(0);
                }
                // The returned count replaces the local one rather than adding or subtracting one.
                target.setPraise_num(data);
                int index = squareListBeans.indexOf(target);
                if (index>=0){
                    contentAdapter.notifyItemChanged(index);
                }

                // Broadcasts the new state so other screens can sync. This fragment is also
                // subscribed, so onMessage applies the same values again.
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject object = new JSONObject();
                messageEvent.setObject(object);
                object.put("praise",praised);
                object.put("id",keyId);
                object.put("num",data);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity,errorMsg);
            }
        });

    }

    @OnClick({R.id.tv_square_title, R.id.rl_square_message,R.id.iv_squareRelease_enter,R.id.iv_newyear})
    @Override
    public void onClick(View view) {
        // The title opens search, the message area opens messages, the release button opens the
        // release picker, and the seasonal button opens a web view at Constant.URL_NEW_YEAR.
        switch (view.getId()){
            case R.id.tv_square_title:
                IntentUtils.showIntent(mActivity,SearchSquareActivity.class);
                break;
            case R.id.rl_square_message:
                IntentUtils.showIntent(mActivity,MyMessageActivity.class);
                break;
            case R.id.iv_squareRelease_enter:
                IntentUtils.showIntent(mActivity,ReleaseSelectActivity.class);
                mActivity.overridePendingTransition(R.anim.down_in,0);
                break;
            case R.id.iv_newyear:
                IntentUtils.showIntent(mActivity,WebviewActivity.class,new String[]{"url"},
                        new String[]{Constant.URL_NEW_YEAR});
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The seasonal button is shown only while the current time lies strictly between two fixed
        // timestamps, parsed in the device's default time zone. The check runs on every resume, so
        // the button hides once that window ends.
        Date nowTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = sdf.parse("2021-02-08 00:00:00");
            endTime= sdf.parse("2021-02-20 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long nowTimeLong = nowTime.getTime() - startTime.getTime();
        long endT = endTime.getTime() - nowTime.getTime();
        if (nowTimeLong>0 && endT>0){
            mNewYear.setVisibility(View.VISIBLE);
        }else {
            mNewYear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1100 carries the edited detail bean, which is passed as a change payload to
        // the row at the last clicked position.
        if (resultCode==1100){
            SquareWorksDetailBean workDetail = data.getParcelableExtra("result");
            contentAdapter.notifyItemChanged(position,workDetail);
        }
    }
}
