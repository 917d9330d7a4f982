/*
 * Shows a paged, pull-to-refresh feed of square posts for one tag id and keeps it in step with
 * other screens. initData reads the tag id and requests page 1. initView installs a
 * VirtualLayoutManager and an empty DelegateAdapter, setData adds one SquareContentAdapter over
 * squareListBeans, and setListener wires refresh, load-more and item clicks. squareListBeans is
 * the one list every callback changes before notifying contentAdapter. Praise, detail and delete
 * events on the default EventBus update matching rows, and praising here posts such an event
 * itself.
 */
package com.drarevan.iaphoto.square.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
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

/**
 * Package:com.drarevan.iaphoto.square.fragments
 * Description:  子推荐
 */
public class RecommendChildFragment extends BaseFragment {
    @BindView(R.id.rv_recommendChild_content)
    RecyclerView mContent;
    @BindView(R.id.srl_recommendChild_refresh)
    SmartRefreshLayout mRefresh;


    /**
     * Page that was last requested or loaded, counted from 1. onLoadMore raises it before asking,
     * onFailure lowers it back, and a successful response overwrites it with the server's page
     * number.
     */
    private int currentPage = 1;
    /**
     * Set only from a response. It stays 0 until the first page arrives, so load-more sends no
     * request before then.
     */
    private int totalPage;


    private SquareContentAdapter contentAdapter;


    /**
     * Rows shown by contentAdapter, in server order; page 1 replaces the contents and later pages
     * are appended.
     */
    private List<SquareListBean> squareListBeans;

    private List<DelegateAdapter.Adapter> adapters;

    /**
     * Tag id from the arguments, sent as tagId with every page request.
     */
    private int id;

    private DelegateAdapter delegateAdapter;

    public RecommendChildFragment() {
    }

    public static RecommendChildFragment getInstance(int id) {
        RecommendChildFragment fragment = new RecommendChildFragment();
        Bundle data = new Bundle();
        data.putInt("id", id);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initData() {
        squareListBeans = new ArrayList<>();
        adapters = new ArrayList<>();

        Bundle bundle = getArguments();
        id = bundle.getInt("id");

        squareContent();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_child;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so each
        // instance, one per tab, gets every posted MessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // "parise" carries id, num and praise, and every row with that id takes the new count and
        // a praise flag of 1 or 0. contentPraise posts this same event, so the posting fragment
        // reapplies its own values and other instances showing the item catch up.
        if ("parise".equals(event.getMessage())) {
            int id = event.getObject().getIntValue("id");
            int num = event.getObject().getIntValue("num");
            int isPraise = event.getObject().getIntValue("praise");
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (squareListBeans.get(i).getId() == id) {
                    if (isPraise == 1) {
                        squareListBeans.get(i).setIs_praise(1);
                    } else {
                        squareListBeans.get(i).setIs_praise(0);
                    }
                    squareListBeans.get(i).setPraise_num(num);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else if ("bean".equals(event.getMessage())) {
            // The event object is written out with fastjson and read back with Gson to get a
            // SquareWorksDetailBean.
            String json = JSONObject.toJSONString(event.getObject());
            Log.d("TAG", json);
            SquareWorksDetailBean squareWorksDetailBean = new Gson().fromJson(json, SquareWorksDetailBean.class);
            if (squareWorksDetailBean != null) {
                int newId = squareWorksDetailBean.getId();
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (newId == squareListBeans.get(i).getId()) {
                        SquareListBean squareListBean = squareListBeans.get(i);
                        // pc_type 1 copies plaza_cont and plaza_img while pc_type 2 copies
                        // pc_title and cover_img; any other type copies nothing but still
                        // refreshes the row.
                        if (squareWorksDetailBean.getPc_type() == 1) {
                            squareListBean.setPc_type(1);
                            squareListBean.setPlaza_cont(squareWorksDetailBean.getPlaza_cont());
                            squareListBean.setIs_focus_on(squareWorksDetailBean.getIs_focus_on());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setPlaza_img(squareWorksDetailBean.getPlaza_img());
                            squareListBean.setIs_praise(squareWorksDetailBean.getIs_praise());
                            squareListBean.setPraise_num(squareWorksDetailBean.getPraise_num());
                            squareListBean.setComment_num(squareWorksDetailBean.getComment_num());
                        } else if (squareWorksDetailBean.getPc_type() == 2) {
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
            // Removes every row with the id. i-- rechecks the slot the next element shifted into:
            // for ids [5, 5, 7] and id 5, removing index 0 gives [5, 7] and the loop looks at
            // index 0 again, so both 5s go.
            int newId = event.getObject().getIntValue("id");
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (squareListBeans.get(i).getId() == newId) {
                    squareListBeans.remove(i);
                    i--;
                }
            }
            // Uses a full refresh because removals shift the positions of all later rows.
            contentAdapter.notifyDataSetChanged();

        }
    }

    private void squareContent() {
        // Requests page currentPage of the tag's feed, six items per page, in a body signed by
        // ToolUtils.dataSign for the SQUARE_SUGGEST endpoint.
        JsonObject data = new JsonObject();
        data.addProperty("tagId", id);
        data.addProperty("pageNum", currentPage);
        data.addProperty("pageSize", 6);
        RequestBody requestBody = ToolUtils.dataSign(data, ApiConstant.SQUARE_SUGGEST);
        RequestUtil.getSquareContent(mActivity, requestBody, new SubscriberObserver<SquareContentBean>(mActivity) {
            @Override
            public void onSuccess(SquareContentBean result, String msg) {
                // Both finish calls run on every success, so whichever of refresh or load-more
                // started is stopped. On failure onFailure runs both as well.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                if (result != null) {
                    if (result.getList() != null) {
                        // The server's page number and page count replace the local ones. Page 1
                        // means a refresh, so the old rows are cleared first; later pages append.
                        currentPage = result.getPageNum();
                        totalPage = result.getPages();
                        if (currentPage == 1) {
                            squareListBeans.clear();
                        }
                        squareListBeans.addAll(result.getList());
                        contentAdapter.notifyDataSetChanged();
                        // Stops load-more once the last page is in: with 3 pages, loading page 3
                        // sets no-more-data.
                        if (currentPage == totalPage) {
                            mRefresh.setNoMoreData(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: a failed page 3 leaves currentPage at 2. The page never drops below
                // 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Rows are laid out linearly with a 10 dp divider. contentAdapter is given
        // squareListBeans, which the callbacks in this class change before notifying it.
        helper.setDividerHeight(BannerUtils.dp2px(10));
        contentAdapter = new SquareContentAdapter(mActivity, helper, squareListBeans);

        adapters.add(contentAdapter);

        // Uses delegateAdapter from initView, so initView must already have run; contentAdapter is
        // the only delegate.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mContent.setLayoutManager(layoutManager);
        // Gives the list its own view pool that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mContent.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page only while currentPage is below the server's page count;
                // on the last page it just closes the indicator.
                if (currentPage < totalPage) {
                    currentPage++;
                    squareContent();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the successful response then replaces the list.
                currentPage = 1;
                squareContent();
            }
        });

        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold its row index as an Integer; the switch then
                // picks the action by view id.
                final int position = (int) v.getTag();
                final SquareListBean listBean = squareListBeans.get(position);
                switch (v.getId()) {
                    case R.id.tv_square_attention://关注
                        // Follows only when not yet following, so tapping an author who is already
                        // followed does nothing.
                        if (listBean.getIs_focus_on() == 0) {
                            attentionCancle(listBean.getAdd_id(), position);
                        }
                        break;
                    case R.id.iv_square_head://点击头像进入相应id作者
                        int addId = listBean.getAdd_id();
                        IntentUtils.showIntent(mActivity, UserHomePageActivity.class, new String[]{"userId"}, new String[]{addId + ""});
                        break;
                    case R.id.tv_square_praiseSum://作品的点赞
                        contentPraise(listBean.getId(), listBean.getIs_praise(), position);
                        break;
                    case R.id.rl_squaregoods_layout://选择的作品进入详情
                        // pc_type 1 opens SquarePhotoDetailActivity and every other type opens
                        // SquareEssayDetailActivity, both with the post id as a string.
                        if (squareListBeans.get(position).getPc_type() == 1) {
                            IntentUtils.showIntent(mActivity, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(position).getId() + ""});
                        } else {
                            IntentUtils.showIntent(mActivity, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(position).getId() + ""});
                        }
                        break;
                }
            }
        });
    }


    //关注
    private void attentionCancle(int id, final int position) {
        // Sends the author's id as keyId with param_type 1 to the USER_FOCUS_ON_LOG endpoint.
        JsonObject data = new JsonObject();
        data.addProperty("keyId", id);
        data.addProperty("param_type", 1);
        RequestBody requestBody = ToolUtils.dataSign(data, ApiConstant.USER_FOCUS_ON_LOG);
        // The row object is captured now because the list may be refreshed or trimmed before the
        // reply. On success indexOf finds its current position; -1 means the row is gone, so
        // nothing is notified.
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.attentionCancle(mActivity, requestBody, new SubscriberObserver<String>(mActivity) {
            @Override
            public void onSuccess(String result, String msg) {
                target.setIs_focus_on(1);
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    private void contentPraise(int id, final int isPraise, final int position) {
        JsonObject data = new JsonObject();
        data.addProperty("keyId", id + "");
        // param_type is 3 when the post is not yet praised and 4 when it is; other flag values add
        // no param_type.
        if (isPraise == 0) {
            data.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            data.addProperty("param_type", 4);
        }
        RequestBody requestBody = ToolUtils.dataSign(data, ApiConstant.USER_PRAISE_LOG);
        final SquareListBean target = squareListBeans.get(position);
        RequestUtil.praise(mActivity, requestBody, new SubscriberObserver<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer result, String msg) {
                // point is the new praise flag sent in the event: 1 after praising, 0 after
                // unpraising.
                int point = 0;
                if (isPraise == 0) {
                    target.setIs_praise(1);
                    point = 1;

                } else if (isPraise == 1) {
                    target.setIs_praise(0);
                }
                // The reply is the server's new praise count. Example: praising with a reply of 12
                // sets is_praise 1 and praise_num 12, then posts {praise 1, id, num 12}.
                target.setPraise_num(result);
                int index = squareListBeans.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }

                MessageEvent event = new MessageEvent("parise");
                JSONObject jsonObject = new JSONObject();
                event.setObject(jsonObject);
                jsonObject.put("praise", point);
                jsonObject.put("id", id);
                jsonObject.put("num", result);
                // Subscribers of MessageEvent, this fragment included, receive it; onMessage here
                // reapplies the same flag and count.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }
}
