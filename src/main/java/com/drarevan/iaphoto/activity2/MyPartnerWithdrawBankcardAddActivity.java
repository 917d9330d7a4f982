/*
 * Collects the holder name and card number, plus a bank picked from a collapsible list loaded once
 * in initView, and posts them to the add-card endpoint. The confirm handler checks the fields in
 * order and shows the first one missing. On success it posts an update-bankcard event with an
 * empty object and closes the screen.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡：持卡人、卡号，从银行列表中选择开户行
 */
public class MyPartnerWithdrawBankcardAddActivity extends BaseActivity {
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_card)
    EditText inputCard;
    @BindView(R.id.txt_bankname)
    TextView txtBankName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled once from the server; it is appended to, never cleared.
     */
    private JSONArray banks = new JSONArray();
    private MyBankcardRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Null until a bank row is tapped; btnConfirmOnClick refuses to submit until it is set.
     */
    private BankModel bankModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_withdraw_bankcard_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("添加银行卡");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewAdapter = new MyBankcardRecyclerViewAdapter(mContext, banks);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        loadBanks();
    }

    @Override
    protected void setListener() {
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // Keeps the tapped bank, shows its name, marks its row by the model's own
                // position, then collapses the list.
                bankModel = (BankModel) data;
                txtBankName.setText(bankModel.getBankName());
                mRecyclerViewAdapter.setSelect(bankModel.getPosition());
                showBanks(false);
            }
        });
    }

    private void loadBanks() {
        HttpRequest.request(mContext, "post", ApiConstant.GET_BANK_LIST, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                banks.addAll(rs.getJSONArray("data"));
                mRecyclerViewAdapter.setData(banks);
            }
        }, null, null);
    }

    private void showBanks(boolean show) {
        mRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The arrow turns 90 degrees while the list is open and back to 0 when it is hidden.
        imgArrow.setRotation(show ? 90 : 0);
    }

    @OnClick(R.id.btn_bank_choose)
    void btnBankChooseOnClick() {
        // Toggles: a visible list is hidden, and a GONE or INVISIBLE one is shown.
        showBanks(mRecyclerView.getVisibility() != View.VISIBLE);
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        String name = inputName.getText().toString().trim();
        String card = inputCard.getText().toString().trim();
        // The inputs are trimmed first, so a name or card of only spaces counts as empty.
        if (StringUtils.isEmpty(name)) {
            DialogUtils.msg(mContext, "请输入持卡人姓名");
            return;
        }
        if (StringUtils.isEmpty(card)) {
            DialogUtils.msg(mContext, "请输入银行卡号");
            return;
        }
        if (bankModel == null) {
            DialogUtils.msg(mContext, "请选择开户银行");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The server gets the bank id, the holder name and the card number, under the keys shown.
        params.put("bankInfoId", bankModel.getBankId());
        params.put("bankAccountName", name);
        params.put("bankAccountNo", card);
        // The loading dialog opens before the request; the first Block's callback() closes it.
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        HttpRequest.request(mContext, "post", ApiConstant.PUT_PARTNER_BANK, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                DialogUtils.doneMsg(mContext, "添加成功");
                // Without a model the withdrawal screen reloads its cards and takes the newest.
                MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PARTNER_WITHDRAW_UPDATE_BANKCARD);
                // The object carries no "model" key; the receiving screen uses that to tell a new
                // card from a picked one.
                event.setObject(new JSONObject());
                EventBus.getDefault().post(event);
                finish();
            }
        }, null, null);
    }
}
