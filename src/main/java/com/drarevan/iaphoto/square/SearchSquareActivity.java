/*
 * Runs a search screen for square posts. On start it fetches the user's recent searches and shows
 * them as tappable chips in a flow layout. A search, started by Enter or by tapping a chip, posts
 * the query and replaces the result list. goodsList is the one list shared by the adapter, the row
 * click handlers and the EventBus handler, so each change to it is followed by an adapter notify.
 * Praise and follow requests capture their item before the call and look up its index again on
 * success, and EventBus messages keep listed items in step with praise changes, edits and
 * deletions.
 */
package com.drarevan.iaphoto.square;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.adapter.HotSearchAdapter;
import com.drarevan.iaphoto.square.adapter.SquareContentAdapter;
import com.drarevan.iaphoto.square.bean.SearchHistoryBean;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSquareActivity extends BaseActivity {

    @BindView(R.id.fl_search_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.rl_search_searchHistory)
    RelativeLayout mRlSearchHistory;
    @BindView(R.id.rv_search_squareResult)
    RecyclerView mRVSearchResult;
    @BindView(R.id.et_search_search)
    EditText mEditTextSearch;
    @BindView(R.id.rv_search_hotSearch)
    RecyclerView mRvHotSearch;
    @BindView(R.id.iv_search_deleteTitle)
    ImageView mDelTitle;
    @BindView(R.id.rl_search_hotSearch)
    RelativeLayout mHotSearchLayout;

    /**
     * Built in setData over goodsList itself, so the adapter reads the same list object the
     * handlers mutate. setListener registers on it and therefore needs setData to have run first.
     */
    private SquareContentAdapter contentAdapter;
    private HotSearchAdapter hotSearchAdapter;
    // 搜索结果集合
    private List<SquareListBean> goodsList;
    // 搜索历史记录
    private List<SearchHistoryBean> historyBeans;
    private List<String> hotString;
    // 搜索内容
    private String searchContent;
    // 数据来源
    private String source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it the bus would keep calling into this
        // activity after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the message text and updates matching items in place. It runs on the main
     * thread, so the adapter notifies below are made from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if ("refreash".equals(event.getMessage())) {
            // 刷新消息不做处理
        } else if ("parise".equals(event.getMessage())) {
            // 点赞和取消点赞
            int id = event.getObject().getIntValue("id");
            int num = event.getObject().getIntValue("num");
            int isParise = event.getObject().getIntValue("praise");
            // Every item with the matching id is updated, not only the first. A praise value of 1
            // marks the item praised and any other value clears it. Example: id 7, num 12, praise
            // 1 sets is_praise to 1 and praise_num to 12 on the row whose id is 7 and redraws only
            // that row.
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getId() == id) {
                    if (isParise == 1) {
                        goodsList.get(i).setIs_praise(1);
                    } else {
                        goodsList.get(i).setIs_praise(0);
                    }
                    goodsList.get(i).setPraise_num(num);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else if ("bean".equals(event.getMessage())) {
            // 详情中修改 对象，同步到列表
            String s = JSONObject.toJSONString(event.getObject());
            Gson gson = new Gson();
            SquareWorksDetailBean bean = gson.fromJson(s, SquareWorksDetailBean.class);
            if (bean != null) {
                int id = bean.getId();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (id == goodsList.get(i).getId()) {
                        SquareListBean listBean = goodsList.get(i);
                        // pc_type 1 copies the text, images, praise and comment fields, and
                        // pc_type 2 copies the title, cover, praise and comment fields. Any other
                        // type leaves the item as it is but still redraws its row.
                        if (bean.getPc_type() == 1) {
                            listBean.setPc_type(1);
                            listBean.setPlaza_cont(bean.getPlaza_cont());
                            listBean.setPraise_num(bean.getPraise_num());
                            listBean.setPlaza_img(bean.getPlaza_img());
                            listBean.setIs_praise(bean.getIs_praise());
                            listBean.setComment_num(bean.getComment_num());
                        } else if (bean.getPc_type() == 2) {
                            listBean.setPc_type(2);
                            listBean.setPc_title(bean.getPc_title());
                            listBean.setPraise_num(bean.getPraise_num());
                            listBean.setCover_img(bean.getCover_img());
                            listBean.setIs_praise(bean.getIs_praise());
                            listBean.setPraise_num(bean.getPraise_num());
                            listBean.setComment_num(bean.getComment_num());
                        }
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else if ("plazeDelete".equals(event.getMessage())) {
            int id = event.getObject().getIntValue("id");
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getId() == id) {
                    // Stepping i back after the removal keeps the element that has shifted into
                    // slot i from being skipped.
                    goodsList.remove(i);
                    i--;
                    contentAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Both lists are created before the history request, because its callback and the adapter
        // built later fill and read them.
        goodsList = new ArrayList<>();
        historyBeans = new ArrayList<>();
        getSearchHistory();

        // A fixed local list with repeated entries; nothing is fetched for it.
        hotString = new ArrayList<>();
        hotString.add("重庆洪崖洞约拍");
        hotString.add("上海网红火锅店约拍");
        hotString.add("重庆洪崖洞约拍");
        hotString.add("上海网红火锅店约拍");
        hotString.add("上海网红火锅店约拍");
        hotString.add("上海网红火锅店约拍");
        hotString.add("重庆洪崖洞约拍");
        hotString.add("重庆洪崖洞约拍");
    }

    // 网络请求 获取搜索历史
    private void getSearchHistory() {
        JsonObject object = new JsonObject();
        // The value 2 is sent under searchType here and under search_type when the history is
        // cleared.
        object.addProperty("searchType", 2);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.SEARCH_SHOW);
        RequestUtil.searchHistory(mContext, body, new SubscriberObserver<List<SearchHistoryBean>>(mContext) {
            @Override
            public void onSuccess(List<SearchHistoryBean> searchHistoryBeans, String msg) {
                // 获取成功 可能为空
                if (searchHistoryBeans != null && searchHistoryBeans.size() > 0) {
                    historyBeans.clear();
                    historyBeans.addAll(searchHistoryBeans);
                    setFlowStatisticLayout(mContext, historyBeans, mFlowLayout);
                }
                if (historyBeans.size() == 0) {
                    mRlSearchHistory.setVisibility(View.GONE);
                } else {
                    mRlSearchHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on every resume, so the field is ready for typing when the user
        // returns from a detail screen.
        mEditTextSearch.setFocusable(true);
        mEditTextSearch.requestFocus();
        mEditTextSearch.setFocusableInTouchMode(true);
    }

    @Override
    protected void setData() {
        super.setData();
        // 显示搜索历史，设置搜索结果列表
        mRlSearchHistory.setVisibility(View.VISIBLE);

        contentAdapter = new SquareContentAdapter(mContext, goodsList);
        mRVSearchResult.setAdapter(contentAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // 搜索结果列表监听
        contentAdapter.setOnItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is cast to the row position and used to index goodsList.
                int i = (int) v.getTag();
                SquareListBean bean = goodsList.get(i);
                switch (v.getId()) {
                    // 头像
                    case R.id.iv_square_head:
                        int add_id = bean.getAdd_id();
                        IntentUtils.showIntent(mContext, UserHomePageActivity.class, new String[]{"userId"}, new String[]{"" + add_id});
                        break;
                    // 关注
                    case R.id.tv_square_attention:
                        // A follow request is sent only when is_focus_on is 0; tapping the button
                        // on an author already followed does nothing.
                        if (bean.getIs_focus_on() == 0) {
                            attentionCancle(bean.getAdd_id(), i);
                        }
                        break;
                    // 点赞
                    case R.id.tv_square_praiseSum:
                        contentPraise(bean.getId(), bean.getIs_praise(), i);
                        break;
                    case R.id.rl_squaregoods_layout:
                        // 作品详情
                        if (goodsList.get(i).getPc_type() == 1) {
                            // 相册 跳转相册详情
                            IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{"" + goodsList.get(i).getId()});
                        } else {
                            // 文章
                            IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{"" + goodsList.get(i).getId()});
                        }
                        break;
                }
            }
        });

        // 键入监听 长度限制
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field puts the screen back into history mode: the delete icon and
                // results are hidden, goodsList is emptied and the history is requested again.
                if (s.toString().length() > 0) {
                    mDelTitle.setVisibility(View.VISIBLE);
                } else {
                    mDelTitle.setVisibility(View.GONE);
                    mEditTextSearch.setSelection(0);
                    mRVSearchResult.setVisibility(View.GONE);
                    goodsList.clear();
                    mRlSearchHistory.setVisibility(View.VISIBLE);
                    // 再次加载 最近搜索
                    getSearchHistory();
                }
                // Input is capped at 15 characters. Pasting 20 characters keeps the first 15 and
                // moves the cursor to the end. setText runs this watcher again with 15 characters,
                // which passes the check and stops the recursion.
                if (s.toString().length() > 15) {
                    String substring = s.toString().substring(0, 15);
                    mEditTextSearch.setText(substring);
                    mEditTextSearch.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 最近搜索监听
        mFlowLayout.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip's tag is cast to an index into historyBeans, whose search text is then
                // searched again.
                int i = (int) v.getTag();
                getSearchResult(historyBeans.get(i).getSearch_cont());
            }
        });
        mEditTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press runs it once.
                // Returning false lets the key event continue to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //执行搜索操作
                    String serchKey = mEditTextSearch.getText().toString();
                    hideKeyboard(v);
                    if (serchKey.length() > 0) {
                        getSearchResult(serchKey);
                    } else {
                        DialogUtils.doneMsg(mContext, "请输入搜索内容");
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 点赞和取消点赞
     *
     * @param position 列表位置
     */
    private void contentPraise(int id, int isPraise, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", "" + id);
        if (isPraise == 0) {
            jsonObject.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            jsonObject.addProperty("param_type", 4);
        }
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        // 点赞/取消点赞请求
        final SquareListBean target = goodsList.get(position);
        RequestUtil.praise(mContext, body, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer integer, String msg) {
                // 切换点赞状态
                int praised = 0;
                if (isPraise == 0) {
                    target.setIs_praise(1);
                    praised = 1;
                } else if (isPraise == 1) {
                    target.setIs_praise(0);
                }
                // The server's reply is taken as the new praise count.
                target.setPraise_num(integer);
                int index = goodsList.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
                // 更新数据
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject object = new JSONObject();
                messageEvent.setObject(object);
                object.put("praise", praised);
                object.put("id", id);
                object.put("num", integer);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    // 关注
    private void attentionCancle(int userId, int position) {
        // Always sends param_type 1 with the author's user id. On success only the captured item
        // is marked followed, even if other rows show the same author.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", userId);
        jsonObject.addProperty("param_type", 1);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_FOCUS_ON_LOG);
        final SquareListBean target = goodsList.get(position);
        RequestUtil.attentionCancle(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String bean, String msg) {
                target.setIs_focus_on(1);
                int index = goodsList.indexOf(target);
                if (index >= 0) {
                    contentAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    // 搜索结果 网络请求
    public void getSearchResult(String s) {
        // Puts the query into the field first, so a chip tap shows its text. setText runs the text
        // watcher, which shows the delete icon and may trim the field to 15 characters, but the
        // request below still sends s as passed.
        mEditTextSearch.setText(s);
        mEditTextSearch.setSelection(s.length());
        mDelTitle.setVisibility(View.VISIBLE);
        hideKeyboard(mEditTextSearch);
        // The loading dialog is dismissed in both the success and the failure callback.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchCont", s);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PLAZA_SEARCH_LOG);
        RequestUtil.squareSearchResult(mContext, body, new SubscriberObserver<SquareContentBean>(mContext) {
            @Override
            public void onSuccess(SquareContentBean squareContentBean, String msg) {
                // 显示搜索结果列表
                mRlSearchHistory.setVisibility(View.GONE);
                mRVSearchResult.setVisibility(View.VISIBLE);
                loadingUtils.dismiss();
                if (squareContentBean != null && squareContentBean.getList() != null) {
                    goodsList.clear();
                    goodsList.addAll(squareContentBean.getList());
                    contentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @OnClick({R.id.iv_search_deleteTitle, R.id.tv_search_searchHistory, R.id.tv_search_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_deleteTitle:
                // setText("") also runs the watcher's empty-text branch, which performs the same
                // reset and history request as the steps below.
                mEditTextSearch.setText("");
                mEditTextSearch.setSelection(0);
                goodsList.clear();
                mDelTitle.setVisibility(View.GONE);
                mRVSearchResult.setVisibility(View.GONE);
                mRlSearchHistory.setVisibility(View.VISIBLE);
                // 再次加载 最近搜索
                getSearchHistory();
                break;
            // 删除搜索历史
            case R.id.tv_search_searchHistory:
                deleteSearchHistory();
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
        }
    }

    // 网络请求  删除搜索历史
    private void deleteSearchHistory() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("search_type", 2);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.SEARCH_CLEAR);
        RequestUtil.deleteSearchHistory(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String msg) {
                // The local list and chips are cleared only after the server confirms; on failure
                // they stay as they were.
                historyBeans.clear();
                mRlSearchHistory.setVisibility(View.GONE);
                // 删除已添加 view
                if (mFlowLayout.getChildCount() > 0) {
                    mFlowLayout.removeAllViews();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }


    public static void setFlowStatisticLayout(Context context, List<SearchHistoryBean> beans, FlowLayout
            statisFl) {
        // A null layout returns without change.
        if (statisFl == null) {
            return;
        }
        // Existing children are removed first, so repeated calls rebuild the chips instead of
        // appending duplicates.
        if (statisFl.getChildCount() > 0) {
            statisFl.removeAllViews();
        }
        // One params instance is shared by all chips, giving each the same right and top margin.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.rightMargin = ToolUtils.dipTopx(context, 10);
        lp.topMargin = ToolUtils.dipTopx(context, 10);
        // 添加子布局
        for (int i = 0; i < beans.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(beans.get(i).getSearch_cont());
            tv.setPadding(ToolUtils.dipTopx(context, 17), ToolUtils.dipTopx(context, 2), ToolUtils.dipTopx(context, 17), ToolUtils.dipTopx(context, 2));
            tv.setTextColor(context.getResources().getColor(R.color.color_nav_title));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setBackground(context.getResources().getDrawable(R.drawable.bg_white_15));
            tv.setGravity(Gravity.CENTER);
            statisFl.addView(tv, lp);
        }
    }
}
