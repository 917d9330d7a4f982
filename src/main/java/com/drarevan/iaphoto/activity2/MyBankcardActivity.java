/*
 * Lists the partner's bank cards in a vertical RecyclerView and opens a detail screen for a tapped
 * card, or the add-card screen from the add button. initData builds the adapter around the shared
 * listData array, and initView then attaches it to the list, so initData has to run first. Each
 * onResume requests the card list again and replaces the array's contents in place. Returning from
 * the add or detail screen therefore shows the current cards.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyBankcardProRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.BankModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class MyBankcardActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyBankcardProRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * This is the same array object the adapter was built with. It is cleared and refilled rather
     * than replaced, so the adapter's reference stays valid.
     */
    private JSONArray listData = new JSONArray();

    // region 生命函数
    // 加载视图前初始化数据
    @Override
    protected void initData() {
        mRecyclerViewAdapter = new MyBankcardProRecyclerViewAdapter(mContext, listData);
    }

    // 初始化控件
    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_bankcard);

        // 设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    // endregion

    @Override
    protected void onResume() {
        // Reloading on every resume, not once at start, picks up cards that were added or removed
        // on screens opened from this one.
        super.onResume();

        // 加载卖家银行列表
        loadBankCards();
    }

    @Override
    protected void setListener() {
        // 指定行项点击
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // Only BankModel items open the detail screen, and other item types are ignored.
                // The model goes under the "data" key, which MyBankcardDetailActivity reads back
                // in its initData.
                if (item instanceof BankModel) {
                    BankModel bankModel = (BankModel) item;
                    IntentUtils.showIntent(mContext, MyBankcardDetailActivity.class, "data", bankModel);
                }
            }
        });
    }

    // region 助手函数
    private void loadBankCards() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map by POST. Only a response Block is given, so no loading view
        // is shown or dismissed for this request.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PARTNER_BANK_CARD_LIST, true, map, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);

                // Any exception while reading the "data" array or copying it into listData is
                // shown to the user as a message dialog.
                try {
                    // 获取数据列表
                    JSONArray list = data.getJSONArray("data");

                    // 更新数据源、刷新列表
                    listData.clear();
                    listData.addAll(list);
                    mRecyclerViewAdapter.setData(listData);
                }catch (Exception ex) {
                    DialogUtils.msg(mContext, ex.getMessage());
                }
            }
        }, null, null);
    }
    // endregion

    // region 用户动作
    @OnClick(R.id.btn_add)
    void btnAddOnClick() {
        IntentUtils.showIntent(mContext, MyPartnerWithdrawBankcardAddActivity.class);
    }
    // endregion

    // 完成界面的设计后，在这里指定界面
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bankcard;
    }
}
