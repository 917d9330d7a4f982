/*
 * Lists the partner's bank cards from the server and adds a last row for using a new card. Picking
 * a card posts an update-bankcard event that carries the card under "model" and closes the screen.
 * The last row opens the add-card screen instead. The list reloads on each onResume, so a card
 * added there shows up on return.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyBankcardRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.BankModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择提现银行卡：选中的卡交回提现页，末行“使用新卡提现”去添加银行卡
 */
public class MyPartnerWithdrawBankcardActivity extends BaseActivity {
    /**
     * One array instance is shared with the adapter and refilled in place on each load.
     */
    private JSONArray listData = new JSONArray();
    private MyBankcardRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_withdraw_bankcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("选择银行卡");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewAdapter = new MyBankcardRecyclerViewAdapter(mContext, listData);
        recyclerView.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    protected void setListener() {
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The null last row is not a BankModel, so it takes the else branch to the
                // add-card screen.
                if (data instanceof BankModel) {
                    MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PARTNER_WITHDRAW_UPDATE_BANKCARD);
                    JSONObject object = new JSONObject();
                    // The withdrawal screen reads the chosen card from this "model" key.
                    object.put("model", data);
                    event.setObject(object);
                    EventBus.getDefault().post(event);
                    // Closes right after posting, so the screen that receives the event is shown
                    // again.
                    finish();
                } else {
                    IntentUtils.showIntent(mContext, MyPartnerWithdrawBankcardAddActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a card added meanwhile is listed.
        loadBankCards();
    }

    private void loadBankCards() {
        HttpRequest.request(mContext, "post", ApiConstant.GET_PARTNER_BANK_CARD_LIST, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // Cleared first so repeated onResume loads do not duplicate rows or add more than
                // one null row.
                listData.clear();
                listData.addAll(rs.getJSONArray("data"));
                // The adapter draws the null row as "使用新卡提现".
                listData.add(null);
                // The array is handed to the adapter again after the refill.
                mRecyclerViewAdapter.setData(listData);
            }
        }, null, null);
    }
}
