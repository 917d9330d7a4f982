/*
 * Lists one user's works (photo and essay posts) in a vlayout DelegateAdapter that holds a single
 * SquareContentAdapter built over squareListBeans, loading pages through squareContent. Refresh,
 * load-more and the first load in initData all go through squareContent, which uses currentPage
 * and totalPage like the other paged lists. Tapping a row either toggles its praise with
 * contentPraise or opens a detail screen. While the fragment exists it is registered on the
 * default EventBus, and onMessage applies praise changes, edited post data and deletions to
 * squareListBeans by post id. It also receives the praise events it posts itself.
 */
package com.drarevan.iaphoto.fragment2.userhomepage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class PortfolioFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as the userId field of the works request; nothing in this class sets it.
     */
    public String userId;

    private int pageIndex = 1;
    /**
     * Works are requested 20 per page.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private int totalPage;

    private DelegateAdapter delegateAdapter;
    private SquareContentAdapter contentAdapter;
    /**
     * All loaded works in display order. Click handling and events index into this list, so it
     * must stay in step with the adapter's rows.
     */
    private List<SquareListBean> squareListBeans = new ArrayList<>();

    private LinearLayout layoutNoData;
    private TextView txt_no_data;
    private ImageView img_no_data;

    @Override
    protected void initData() {
        // Sends the page-1 request right away; its callbacks use refreshLayout and contentAdapter,
        // which initView and setData create.
        squareContent();
    }

    @Override
    protected void initView(View view) {
        Log.d("TAG", userId);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        layoutNoData = rootView.findViewById(R.id.layout_no_data);
        txt_no_data = rootView.findViewById(R.id.txt_no_data);
        img_no_data = rootView.findViewById(R.id.img_no_data);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // life of the fragment, even while it is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //一定要加  @Subscribe  这个注解
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Dispatches on the message string; "refreash" is accepted but changes nothing.
        if ("refreash".equals(messageEvent.getMessage())) {
        } else if ("parise".equals(messageEvent.getMessage())) {
            // Every item with the given id gets is_praise 1 when praise is 1 and 0 for any other
            // value, plus the new count.
            int id = messageEvent.getObject().getIntValue("id");
            int num = messageEvent.getObject().getIntValue("num");
            int target = messageEvent.getObject().getIntValue("praise");
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (squareListBeans.get(i).getId() == id) {
                    if (target == 1) {
                        squareListBeans.get(i).setIs_praise(1);
                    } else {
                        squareListBeans.get(i).setIs_praise(0);
                    }
                    squareListBeans.get(i).setPraise_num(num);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else if ("bean".equals(messageEvent.getMessage())) {
            // The fastjson object is written back to a JSON string and read with Gson into
            // SquareWorksDetailBean, so the keys must match that bean's fields.
            String jsonString = JSONObject.toJSONString(messageEvent.getObject());
            Log.d("TAG", jsonString);
            SquareWorksDetailBean tempBean = new Gson().fromJson(jsonString, SquareWorksDetailBean.class);
            if (tempBean != null) {
                int postID = tempBean.getId();//这里获取最外层id
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (postID == squareListBeans.get(i).getId()) {
                        SquareListBean listBean = squareListBeans.get(i);
                        // Type 1 (photo) copies the text and images, and type 2 (essay) copies the
                        // title and cover. Both copy follow, praise and comment state. Any other
                        // type changes nothing, but the row is still redrawn.
                        if (tempBean.getPc_type() == 1) {
                            listBean.setPc_type(1);
                            listBean.setPlaza_cont(tempBean.getPlaza_cont());
                            listBean.setIs_focus_on(tempBean.getIs_focus_on());
                            listBean.setPraise_num(tempBean.getPraise_num());
                            listBean.setPlaza_img(tempBean.getPlaza_img());
                            listBean.setIs_praise(tempBean.getIs_praise());
                            listBean.setPraise_num(tempBean.getPraise_num());
                            listBean.setComment_num(tempBean.getComment_num());
                        } else if (tempBean.getPc_type() == 2) {
                            listBean.setPc_type(2);
                            listBean.setPc_title(tempBean.getPc_title());
                            listBean.setIs_focus_on(tempBean.getIs_focus_on());
                            listBean.setPraise_num(tempBean.getPraise_num());
                            listBean.setCover_img(tempBean.getCover_img());
                            listBean.setIs_praise(tempBean.getIs_praise());
                            listBean.setPraise_num(tempBean.getPraise_num());
                            listBean.setComment_num(tempBean.getComment_num());
                        }
                        contentAdapter.notifyItemChanged(i);
                    }
                }

            }
        } else if ("plazeDelete".equals(messageEvent.getMessage())) {
            int id = messageEvent.getObject().getIntValue("id");
            for (int i = 0; i < squareListBeans.size(); i++) {
                if (squareListBeans.get(i).getId() == id) {
                    // Removing shifts the next item into index i, so the counter steps back to
                    // check it; without that, two matching neighbours would leave the second one
                    // in place.
                    squareListBeans.remove(i);
                    i--;
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void setData() {
        super.setData();
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        // Puts a 10 dp gap between rows.
        singleLayoutHelper.setDividerHeight(BannerUtils.dp2px(10));
        // The adapter gets squareListBeans in its constructor, and the fragment changes that list
        // and then notifies the adapter.
        contentAdapter = new SquareContentAdapter(mActivity, singleLayoutHelper, squareListBeans);
        delegateAdapter.addAdapter(contentAdapter);
    }

    /**
     * Signs a body with userId, currentPage and pageSize for the works endpoint. Success replaces
     * the list on page 1 and appends on later pages.
     */
    private void squareContent() {//作品
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", pageSize);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PROD_INFO);

        RequestUtil.getUserPortfolioContent(mActivity, body, new SubscriberObserver<SquareContentBean>(mActivity) {
            @Override
            public void onSuccess(SquareContentBean squareContentBean, String msg) {
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (currentPage == 1) {
                    squareListBeans.clear();
                }
                // A null body or list shows the empty-works view here; an empty list shows it in
                // the branch below.
                if (squareContentBean == null || squareContentBean.getList() == null) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_work);
                    txt_no_data.setText(getString(R.string.empty_works));
                    contentAdapter.notifyDataSetChanged();
                } else if (squareContentBean != null && squareContentBean.getList() != null) {
                    // The server's pageNum and pages drive load-more: for example pageNum 1 and
                    // pages 3 allow two more load-more requests.
                    currentPage = squareContentBean.getPageNum();
                    totalPage = squareContentBean.getPages();
                    squareListBeans.addAll(squareContentBean.getList());
                    layoutNoData.setVisibility(squareListBeans.isEmpty() ? View.VISIBLE : View.GONE);
                    img_no_data.setImageResource(R.mipmap.empty_work);
                    txt_no_data.setText(getString(R.string.empty_works));
                    // Set on every successful load, before the rows are redrawn.
                    contentAdapter.setAttentionVisibility(false);
                    contentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Steps a failed load-more back to the earlier page so a retry asks for the same
                // page again.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mActivity, msg);
            }
        });
    }

    @Override
    protected void setListener() {
        // Uses contentAdapter, so it needs setData to have run first.
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag is used as the row's index into squareListBeans.
                int tag = (int) v.getTag();//获取tag
                SquareListBean listBean = squareListBeans.get(tag);
                int id = v.getId();
                switch (id) {
                    case R.id.tv_square_praiseSum://点赞

                        contentPraise(listBean.getId(), listBean.getIs_praise(), tag);
                        break;
                    case R.id.rl_squaregoods_layout://详情

                        // Type 1 opens the photo detail screen; any other type opens the essay
                        // detail screen. Both receive the post id as the string extra "id".
                        if (squareListBeans.get(tag).getPc_type() == 1) {
                            IntentUtils.showIntent(mActivity, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(tag).getId() + ""});
                        } else {
                            IntentUtils.showIntent(mActivity, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{squareListBeans.get(tag).getId() + ""});
                        }
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 with no-more-data cleared, so loading can continue after a
                // refresh.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                squareContent();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is sent once currentPage reaches totalPage; for example 2 of 2 just
                // marks the footer as having no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    squareContent();
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sends a praise or unpraise request for post id, using isPraise as the state at the time of
     * the tap.
     */
    private void contentPraise(int id, int isPraise, int position) {//点赞
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id + "");
        // param_type 3 is sent for a post that is not yet praised and 4 for one that is. For any
        // other isPraise value no param_type is added.
        if (isPraise == 0) {
            jsonObject.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            jsonObject.addProperty("param_type", 4);
        }
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);

        RequestUtil.praise(mActivity, body, new SubscriberObserver<Integer>(mActivity) {
            @Override
            public void onSuccess(Integer data, String msg) {
                // The praise state is flipped locally, and the count returned by the server
                // replaces the stored count. The item is looked up again by id, as the list may
                // have changed since the row was tapped.
                int parise = 0;
                int index = -1;
                for (int i = 0; i < squareListBeans.size(); i++) {
                    if (squareListBeans.get(i).getId() == id) {
                        index = i;
                        break;
                    }
                }
                // For an isPraise other than 0 or 1 the flag is left alone and parise stays 0, but
                // the returned count is still stored and sent.
                if (isPraise == 0) {
                    parise = 1;
                    if (index >= 0) squareListBeans.get(index).setIs_praise(parise);
                } else if (isPraise == 1) {
                    parise = 0;
                    if (index >= 0) squareListBeans.get(index).setIs_praise(parise);
                }
                if (index >= 0) {
                    squareListBeans.get(index).setPraise_num(data);
                    contentAdapter.notifyItemChanged(index);
                }

                // Sends the new state, e.g. praise 1, id and num 15, to other subscribers. This
                // fragment receives it too and writes the same values again.
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject jsonObject = new JSONObject();
                messageEvent.setObject(jsonObject);
                jsonObject.put("praise", parise);
                jsonObject.put("id", id);
                jsonObject.put("num", data);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mActivity, msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }


    @Override
    protected void onVisible() {

    }

}
