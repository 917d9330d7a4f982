/*
 * Drives the first step of a partner withdrawal. On open it shows the balance passed in the
 * intent, then fires two independent requests: one fetches the withdrawal bank card and the other
 * fetches the rules text and the minimum amount. submit checks the chosen card and the typed
 * amount against that state, posts the withdrawal, opens the result screen and closes this one.
 * EventBus messages tie it to the other withdrawal screens. A quit event finishes this screen, and
 * a card-update event swaps or reloads the displayed card.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.BankModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPartnerWithdrawStartActivity extends BaseActivity {

    @BindView(R.id.txt_balance)
    TextView txtBalance;

    @BindView(R.id.txt_bank_card)
    TextView txtBankCard;

    @BindView(R.id.img_bank_logo)
    ImageView imgBankLogo;

    @BindView(R.id.txt_withdraw_rules)
    TextView txtWithdrawRules;

    @BindView(R.id.input_amount)
    EditText inputAmount;


    @BindView(R.id.txt_withdraw_single_tip)
    TextView txtWithdrawSingleTip;

    /**
     * Parsed once in initData and used both for display and for the balance check in submit.
     */
    private double balance;

    /**
     * Stays null until a card is loaded or chosen. btnBankcardOnClick and submit both branch on
     * this null.
     */
    private BankModel bankModel;


    //允许的最小提现金额
    private int minAmount = 100;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_withdraw_start;
    }


    @Override
    protected void initData() {

        if (getIntent().getStringExtra("balance") != null) {
            // Double.valueOf throws NumberFormatException if the extra is not numeric. When the
            // extra is absent, balance keeps its default of 0.
            balance = Double.valueOf(getIntent().getStringExtra("balance"));
        }
    }

    @Override
    protected void initView(Bundle state) {
        setNavTitle(R.string.nav_title_my_partner_withdraw_start);

        txtBalance.setText(HelperUtils.priceFormat(balance));


        // Each request shows its own loading dialog, and each dialog is dismissed by its own first
        // Block.
        loadBankCards();

        loadRules();


    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs every time the screen returns to the foreground, so the check prevents a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering only in onDestroy keeps events arriving while other withdrawal screens sit
        // on top of this one.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //加载银行卡
    private void loadBankCards() {
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        Map<String, Object> prams = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_PARTNER_BANK_CARD_LIST, true,
                prams, new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject object) {
                        super.callbackWithJSONObject(object);
                        try {
                            JSONArray dataArray = object.getJSONArray("data");
                            if (dataArray.size() > 0) {
                                // When the server returns several cards, the last element of the
                                // data array is the one used.
                                bankModel = new BankModel(dataArray.getJSONObject(dataArray.size() - 1));
                                updateBankCard();
                            } else {
                                // With no card, bankModel stays null, so tapping the card row
                                // opens the add screen and submit rejects the withdrawal.
                                imgBankLogo.setImageResource(R.mipmap.icon_withdraw);
                                txtBankCard.setText("添加银行卡");
                            }

                        } catch (Exception e) {
                            // Any failure while reading the response, such as a missing data
                            // array, is shown as a dialog carrying the exception's message.
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                }, null, null);
    }


    //加载提现规则
    private void loadRules() {
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        Map<String, Object> prams = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_WITHDRAW_RULES, true, prams,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject object) {
                        super.callbackWithJSONObject(object);
                        try {
                            JSONObject dataObject = object.getJSONObject("data");
                            // fastjson's getIntValue yields 0 for an absent key, so a missing
                            // tocashMinAmt drops the minimum to 0.
                            minAmount = dataObject.getIntValue("tocashMinAmt");
                            txtWithdrawRules.setText(String.format("1.单笔提现金额不得小于%d元；\n2.每日最多提现%d次；\n3.每日提现总额%s",
                                    dataObject.getIntValue("tocashMinAmt"),
                                    dataObject.getIntValue("tocashMaxTimes"),
                                    dataObject.getIntValue("tocashMaxAmt") <= 0 ? "没有上限" : "不得超过" + dataObject.getIntValue("tocashMaxAmt") + "元"));


                            txtWithdrawSingleTip.setText(String.format("(单笔提现金额不得小于%d元)",
                                    dataObject.getIntValue("tocashMinAmt")));
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                }, null, null);
    }

    //更新银行卡
    private void updateBankCard() {
        // The old image is cleared first so that a previously shown logo does not linger while
        // Glide loads the new one.
        imgBankLogo.setImageResource(0);
        txtBankCard.setText(String.format("%s(%s)", bankModel.getBankName(), bankModel.getAccountNo()));
        Glide.with(mContext).load(bankModel.getBankLogo())
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(imgBankLogo);
    }


    /**
     * Validates in a fixed order and reports the first failure as an Exception whose message is
     * user text. btnWithdrawOnClick then shows that message in a dialog. The checks are: card
     * chosen, balance above 0, amount non-empty, amount above 0, and amount at least minAmount.
     */
    private void submit() throws Exception {
        if (bankModel == null) {
            throw new Exception("请选择提现方式");
        }

        if (balance <= 0) {
            throw new Exception("余额不足");
        }

        String amountTxt = inputAmount.getText().toString();
        if (StringUtils.isEmpty(amountTxt)) {
            throw new Exception("请输入提现金额");
        }

        // Non-numeric input makes Double.valueOf throw NumberFormatException, and the caller shows
        // the parser's message.
        double amount = Double.valueOf(amountTxt);

        if (amount <= 0) {
            throw new Exception("请输入提现金额");
        }

        // The typed value is compared as a double. With minAmount 100, an entry of 99.5 is
        // rejected and 150 passes.
        if (amount < minAmount) {
            throw new Exception("单笔提现金额不得小于" + minAmount + "元");
        }


        LoadingUtils loading = LoadingUtils.create(mContext).show();
        Map<String, Object> prams = new HashMap<>();
        prams.put("subAgencyBankCardId", bankModel.getBankCardId());
        prams.put("tocashAmt", amount);
        HttpRequest.request(mContext, "post", ApiConstant.POST_WITHDRAW_REQUEST, true, prams,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject object) {
                        super.callbackWithJSONObject(object);

                        IntentUtils.showIntent(mContext, MyPartnerWithdrawResultActivity.class,
                                new String[]{"bank", "amount"},
                                new String[]{bankModel.getBankName() + "(" + bankModel.getAccountNo() + ")", amountTxt});

                        // Posting finish to the handler defers it until this callback has
                        // returned, after the result screen has been started.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                        // Notifies other subscribers that the partner balance should be refreshed.
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PARTNER_BALANCE_REFRESH));
                    }
                }, null, null);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_QUIT_ACTIVITY)) {
            finish();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PARTNER_WITHDRAW_UPDATE_BANKCARD)) {
            JSONObject object = event.getObject();

            // A BankModel under "model" is applied directly. Any other payload causes the card
            // list to be fetched again from the server.
            if (object.get("model") instanceof BankModel) {
                bankModel = (BankModel) object.get("model");
                updateBankCard();
            } else {
                loadBankCards();
            }
        }
    }

    @OnClick(R.id.btn_bankcard)
    void btnBankcardOnClick() {
        // With a card already loaded, the user picks from the card list. Otherwise the user goes
        // straight to adding a card.
        if (bankModel != null) {
            IntentUtils.showIntent(mContext, MyPartnerWithdrawBankcardActivity.class);
        } else {
            IntentUtils.showIntent(mContext, MyPartnerWithdrawBankcardAddActivity.class);
        }
    }


    @OnClick(R.id.btn_withdraw)
    void btnWithdrawOnClick() {
        // Every validation failure from submit ends up here as a message dialog, so none of them
        // propagate out of the click.
        try {
            submit();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
