/*
 * Lets the user search works and packages by text and pages the results, while an empty box shows
 * the recent searches fetched from the server. Two views share the screen, the history panel and
 * the results list, and showHistory and search switch between them. The text box drives the
 * switch: pressing enter on a key or tapping a history entry calls search, and clearing the text
 * calls showHistory through the text watcher. searchContent and currentPage hold the running
 * query, so load-more repeats it with the next page.
 */
package com.drarevan.iaphoto.appointment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.ShootProdInfoBean;
import com.drarevan.iaphoto.square.SearchSquareActivity;
import com.drarevan.iaphoto.square.bean.SearchHistoryBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Searches photographers' works and store packages. An empty box shows the recent searches (search
 * type 1, the square's are 2); a search shows the results, 10 per page.
 */
public class YPSearchContentActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_ypSearch_search;
    private TextView tv_ypSearch_delete, tv_ypSearch_empty;
    private View rl_ypSearch_history;
    private FlowLayout fl_ypSearch_history;
    private SmartRefreshLayout mRefresh;

    private List<SearchHistoryBean> historyBeans = new ArrayList<>();
    private List<YPWorksBean> listBeans = new ArrayList<>();
    private PhotoGoodsAdapter goodsAdapter;
    /**
     * The key of the running search, kept so every load-more sends the same text as page 1.
     */
    private String searchContent;
    /**
     * The page last asked for; a success sets it to the server's page number, and a failed
     * load-more sets it back by one.
     */
    private int currentPage = 1;
    /**
     * Zero until a search succeeds.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_search_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_ypSearch_search = findViewById(R.id.et_ypSearch_search);
        tv_ypSearch_delete = findViewById(R.id.tv_ypSearch_delete);
        tv_ypSearch_empty = findViewById(R.id.tv_ypSearch_empty);
        rl_ypSearch_history = findViewById(R.id.rl_ypSearch_history);
        fl_ypSearch_history = findViewById(R.id.fl_ypSearch_history);
        mRefresh = findViewById(R.id.srl_ypSearch_refresh);
        // Only load-more is used here; pull-to-refresh is turned off.
        mRefresh.setEnableRefresh(false);
        RecyclerView mRvResult = findViewById(R.id.rv_ypSearch_result);
        mRvResult.setLayoutManager(new LinearLayoutManager(mContext));
        // goodsAdapter keeps a reference to listBeans, so the list is changed in place and the
        // adapter notified.
        goodsAdapter = new PhotoGoodsAdapter(mContext, listBeans);
        mRvResult.setAdapter(goodsAdapter);
        tv_ypSearch_delete.setOnClickListener(this);
        findViewById(R.id.tv_ypSearch_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ypSearch_clear).setOnClickListener(this);
        // Called at start so the history panel is filled before any search.
        showHistory();
    }

    @Override
    protected void setListener() {
        et_ypSearch_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the delete button; when the text becomes empty, showHistory hides
                // the button and the results and fetches the history again.
                if (s.length() > 0) {
                    tv_ypSearch_delete.setVisibility(View.VISIBLE);
                } else {
                    showHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_ypSearch_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of enter starts a search, so one press searches once; other
                // keys return false and reach the text box as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The key is trimmed, so a box holding only spaces gets the prompt instead of
                    // a search.
                    String key = et_ypSearch_search.getText().toString().trim();
                    hideKeyboard(v);
                    if (key.length() > 0) {
                        search(key);
                    } else {
                        DialogUtils.doneMsg(mContext, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        fl_ypSearch_history.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flow layout tags each entry with its index in historyBeans.
                String key = historyBeans.get((int) v.getTag()).getSearch_cont();
                // Since the key is not empty, the watcher only shows the delete button;
                // setSelection then puts the cursor after the last character.
                et_ypSearch_search.setText(key);
                et_ypSearch_search.setSelection(key.length());
                search(key);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last success already reached totalPage, the footer shows no more data
                // and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getSearchResult();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each clicked view with its row position, which indexes
                // listBeans.
                YPWorksBean bean = listBeans.get((int) v.getTag());
                switch (v.getId()) {
                    case R.id.rl_photoGoods_layout:
                        // Prod type 1 opens the works detail, any other type the goods detail; the
                        // store and photographer heads use the keys "storeId" and "storeid".
                        IntentUtils.showIntent(mContext, bean.getProd_type() == 1 ? CameristWorksDetailActivity.class : GoodDetailActivity.class,
                                new String[]{"id"}, new String[]{bean.getId() + ""});
                        break;
                    case R.id.iv_photoGoodsType2_headPhoto:
                        IntentUtils.showIntent(mContext, StoreActivity.class, new String[]{"storeId"}, new String[]{bean.getStore_id() + ""});
                        break;
                    case R.id.iv_photoGoods_headPhoto:
                        IntentUtils.showIntent(mContext, CameristActivity.class, new String[]{"storeid"}, new String[]{bean.getStore_id() + ""});
                        break;
                }
            }
        });
    }

    /**
     * Back to the recent searches, fetched again since a search adds to them.
     */
    private void showHistory() {
        // Results are cleared and hidden at once; the history panel becomes visible only when the
        // reply arrives.
        tv_ypSearch_delete.setVisibility(View.GONE);
        mRefresh.setVisibility(View.GONE);
        tv_ypSearch_empty.setVisibility(View.GONE);
        listBeans.clear();
        goodsAdapter.notifyDataSetChanged();
        JsonObject object = new JsonObject();
        // searchType 1 selects this screen's history.
        object.addProperty("searchType", 1);
        RequestUtil.searchHistory(mContext, ToolUtils.dataSign(object, ApiConstant.SEARCH_SHOW), new SubscriberObserver<List<SearchHistoryBean>>(mContext) {
            @Override
            public void onSuccess(List<SearchHistoryBean> searchHistoryBeans, String msg) {
                historyBeans.clear();
                if (searchHistoryBeans != null) {
                    historyBeans.addAll(searchHistoryBeans);
                }
                // The fetched entries and the flow layout are passed to
                // SearchSquareActivity.setFlowStatisticLayout, which the square's search screen
                // also has.
                SearchSquareActivity.setFlowStatisticLayout(mContext, historyBeans, fl_ypSearch_history);
                // A search may have started meanwhile.
                rl_ypSearch_history.setVisibility(historyBeans.size() > 0 && mRefresh.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                // On failure the panel keeps whatever it showed before.
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    private void search(String key) {
        // Starts page 1 of a new key; the no-more-data state left by an earlier key is lifted so
        // load-more works again.
        searchContent = key;
        currentPage = 1;
        rl_ypSearch_history.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mRefresh.setNoMoreData(false);
        getSearchResult();
    }

    private void getSearchResult() {
        JsonObject object = new JsonObject();
        object.addProperty("searchCont", searchContent);
        object.addProperty("pageNum", currentPage);
        object.addProperty("pageSize", 10);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.USET_SEARCH_LOG);
        RequestUtil.getYPSearchResult(mContext, body, new SubscriberObserver<ShootProdInfoBean>(mContext) {
            @Override
            public void onSuccess(ShootProdInfoBean shootProdInfoBean, String msg) {
                mRefresh.finishLoadMore();
                // Page 1 replaces the results of any earlier key; later pages append.
                if (currentPage == 1) {
                    listBeans.clear();
                }
                // A null reply or list adds nothing and keeps the counters.
                if (shootProdInfoBean != null && shootProdInfoBean.getList() != null) {
                    currentPage = shootProdInfoBean.getPageNum();
                    totalPage = shootProdInfoBean.getPages();
                    listBeans.addAll(shootProdInfoBean.getList());
                }
                // The empty text appears only when no result is held after this reply.
                tv_ypSearch_empty.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                mRefresh.finishLoadMore();
                // A failed page 3 sets currentPage back to 2, so the next load-more asks for 3
                // again.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ypSearch_delete:
                // The watcher then goes back to the recent searches.
                et_ypSearch_search.setText("");
                break;
            case R.id.tv_ypSearch_clear:
                // The server clears first; the local list and panel change only after it succeeds.
                clearHistory();
                break;
            case R.id.tv_ypSearch_cancel:
                finish();
                break;
        }
    }

    private void clearHistory() {
        JsonObject object = new JsonObject();
        // The clear request sends the type under "search_type", while the fetch sends it under
        // "searchType"; both use 1.
        object.addProperty("search_type", 1);
        RequestUtil.deleteSearchHistory(mContext, ToolUtils.dataSign(object, ApiConstant.SEARCH_CLEAR), new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String msg) {
                // removeAllViews empties the flow layout, so no entry stays on screen with an
                // index past the cleared list.
                historyBeans.clear();
                fl_ypSearch_history.removeAllViews();
                rl_ypSearch_history.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }
}
