/*
 * Shows a paged list of works and packages, filtered by an optional shoot type and an optional
 * style. Both choices are held as indexes into the lists passed in by the intent. initData turns
 * the extras into those indexes, and initView labels the two bars and loads page 1. Each later
 * change of choice, pull-to-refresh or load-more goes through getShootProd with currentPage. A bar
 * tap opens a popup and remembers the bar; the popup's choice comes back as an EventBus String to
 * onMessage, which sets that bar's index and reloads from page 1.
 */
package com.drarevan.iaphoto.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.appointment.bean.YPClassIfyBean;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.custom.AgreeTypePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.ShootProdInfoBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works and packages of one shoot type and/or style. The booking home opens it with the tapped
 * entry ("type" or "style" at "position") and both lists; the two bars above the list change the
 * choice, where row 0 of each popup means any.
 */
public class AgreePhotoTypeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_agreeType_type, tv_agreeType_style, tv_agreeType_empty;
    private SmartRefreshLayout mRefresh;

    private ArrayList<ShootTypeBean.ShootTypeListBean> typeListBeans;
    private ArrayList<ShootTypeBean.ShootStyleListBean> styleListBeans;
    // index into the lists, -1 for any
    private int typeIndex = -1;
    private int styleIndex = -1;
    // the bar whose popup is open
    private TextView popupAnchor;
    private AgreeTypePopupWindow popupWindow;

    /**
     * Shared with goodsAdapter, so it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<YPWorksBean> listBeans = new ArrayList<>();
    private PhotoGoodsAdapter goodsAdapter;
    /**
     * The page last asked for; a success sets it to the server's page number, and it goes back by
     * one when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Zero until the first success, so a load-more before any reply reports no more data.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree_photo_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessage receive the popup's choice; the unregister in onDestroy
        // stops events reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Either list may be missing from the intent; it then becomes empty so the popups and
        // showChoice can still iterate it.
        typeListBeans = getIntent().getParcelableArrayListExtra("typeBean");
        styleListBeans = getIntent().getParcelableArrayListExtra("styleBean");
        if (typeListBeans == null) {
            typeListBeans = new ArrayList<>();
        }
        if (styleListBeans == null) {
            styleListBeans = new ArrayList<>();
        }
        // "position" applies to the style list when "type" is "style" and to the type list
        // otherwise; a position at or past the list's end falls back to -1, e.g. position 5 with 3
        // types gives any type.
        int position = getIntent().getIntExtra("position", -1);
        if ("style".equals(getIntent().getStringExtra("type"))) {
            styleIndex = position < styleListBeans.size() ? position : -1;
        } else {
            typeIndex = position < typeListBeans.size() ? position : -1;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("约拍");
        tv_agreeType_type = findViewById(R.id.tv_agreeType_type);
        tv_agreeType_style = findViewById(R.id.tv_agreeType_style);
        tv_agreeType_empty = findViewById(R.id.tv_agreeType_empty);
        mRefresh = findViewById(R.id.srl_agreeType_refresh);
        RecyclerView mRvContent = findViewById(R.id.rv_agreeType_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new PhotoGoodsAdapter(mContext, listBeans);
        mRvContent.setAdapter(goodsAdapter);
        tv_agreeType_type.setOnClickListener(this);
        tv_agreeType_style.setOnClickListener(this);
        showChoice();
        getShootProd();
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage comes from the last success; once the current page reaches it, the
                // footer is set to no more data and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getShootProd();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, so the next success clears the list, and lifts
                // the no-more-data state set earlier.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getShootProd();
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
                        // Prod type 1 opens the works detail, any other type the goods detail;
                        // both get the item id as text under "id".
                        IntentUtils.showIntent(mContext, bean.getProd_type() == 1 ? CameristWorksDetailActivity.class : GoodDetailActivity.class,
                                new String[]{"id"}, new String[]{bean.getId() + ""});
                        break;
                    case R.id.iv_photoGoodsType2_headPhoto:
                        // The store head opens StoreActivity with the key "storeId", while the
                        // photographer head opens CameristActivity with the key "storeid".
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
     * One page of 10 works of the chosen type and style. Page 1 replaces the list.
     */
    private void getShootProd() {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", currentPage);
        object.addProperty("pageSize", 10);
        object.addProperty("isHomePage", 0);
        // A filter is sent only when chosen; leaving it out asks for all types or styles.
        if (typeIndex >= 0) {
            object.addProperty("prodShootType", typeListBeans.get(typeIndex).getId());
        }
        if (styleIndex >= 0) {
            object.addProperty("prodShootStyle", styleListBeans.get(styleIndex).getId());
        }
        // The JSON and the PROD_INFO_SHOW constant are handed to ToolUtils.dataSign, which builds
        // the request body.
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PROD_INFO_SHOW);
        RequestUtil.getShootProdInfo(mContext, body, new SubscriberObserver<ShootProdInfoBean>(mContext) {
            @Override
            public void onSuccess(ShootProdInfoBean shootProdInfoBean, String msg) {
                // Both finishes run because either a refresh or a load-more may have started this
                // request.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    listBeans.clear();
                }
                // A null reply or list keeps the page counters as they were and adds nothing.
                if (shootProdInfoBean != null && shootProdInfoBean.getList() != null) {
                    currentPage = shootProdInfoBean.getPageNum();
                    totalPage = shootProdInfoBean.getPages();
                    listBeans.addAll(shootProdInfoBean.getList());
                }
                tv_agreeType_empty.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Load-more raised currentPage before the call, so a failed page 3 sets it back to
                // 2 and the next load-more asks for 3 again; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    private void showChoice() {
        // Each bar shows the chosen entry's tag name, or its any label when the index is -1.
        tv_agreeType_type.setText(typeIndex >= 0 ? typeListBeans.get(typeIndex).getTag_name() : "全部类型");
        tv_agreeType_style.setText(styleIndex >= 0 ? styleListBeans.get(styleIndex).getTag_name() : "全部风格");
    }

    @Override
    public void onClick(View view) {
        // Row 0 is the any entry, checked when the index is -1; list item i becomes row i+1,
        // checked when i is the current index.
        List<YPClassIfyBean> classIfyBeans = new ArrayList<>();
        if (view.getId() == R.id.tv_agreeType_type) {
            classIfyBeans.add(new YPClassIfyBean("全部类型", typeIndex < 0));
            for (int i = 0; i < typeListBeans.size(); i++) {
                classIfyBeans.add(new YPClassIfyBean(typeListBeans.get(i).getTag_name(), i == typeIndex));
            }
        } else {
            classIfyBeans.add(new YPClassIfyBean("全部风格", styleIndex < 0));
            for (int i = 0; i < styleListBeans.size(); i++) {
                classIfyBeans.add(new YPClassIfyBean(styleListBeans.get(i).getTag_name(), i == styleIndex));
            }
        }
        // Remembered so onMessage knows which index the choice belongs to.
        popupAnchor = (TextView) view;
        // A new popup is made for each tap, as wide as the window's decor view.
        popupWindow = new AgreeTypePopupWindow(mContext, getWindow().getDecorView().getWidth());
        popupWindow.addData(classIfyBeans);
        popupWindow.showAsDropDown(view);
    }

    /**
     * The popup posts the tapped row as text, e.g. "2" for the second type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String position) {
        // With no popup open, String events posted elsewhere on the bus are ignored.
        if (popupAnchor == null) {
            return;
        }
        int index;
        try {
            // Row 0 maps to -1 (any) and row n to list index n-1.
            index = Integer.parseInt(position) - 1;
        } catch (NumberFormatException e) {
            return;
        }
        if (popupAnchor == tv_agreeType_type) {
            typeIndex = index;
        } else {
            styleIndex = index;
        }
        // Cleared so a later String event cannot change the choice again before the next popup
        // opens.
        popupAnchor = null;
        showChoice();
        // A new filter starts again at page 1 with the no-more-data state lifted, so the list is
        // replaced.
        currentPage = 1;
        mRefresh.setNoMoreData(false);
        getShootProd();
    }
}
