/*
 * Lets a partner choose how many membership cards to buy, shows the total and opens the order
 * screen. initView fetches the card info, and on success the card model is built and
 * updatePrice(0) writes the current quantity into the quantity field. Every change to that field
 * goes through the text watcher, whether it is typed or made by the plus and minus buttons. The
 * watcher clamps quantity to 0..999, updates the total and greys out or enables the buttons. doBuy
 * then requires at least 1 before passing the model, with its quantity, to the order screen.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.CardModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class MyPartnerCardActivity extends BaseActivity {

    @BindView(R.id.btn_reduce)
    ImageButton btnReduce;
    @BindView(R.id.txt_quantity)
    EditText txtQuantity;
    @BindView(R.id.btn_plus)
    ImageButton btnPlus;
    @BindView(R.id.txt_amount)
    TextView txtAmount;

    private CardModel cardModel;
    /**
     * Starts at 1, so the first display after loading shows one card and its price.
     */
    private Integer quantity = 1;
    /**
     * These bounds limit what the watcher accepts. They also decide when btnEffect disables the
     * minus and plus buttons.
     */
    private int minQuantity = 0;
    private int maxQuantity = 999;

    // 初始化控件
    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_partner_card);

        // 读取会员卡信息
        loadCardInfo();
    }

    @Override
    protected void setListener() {
        // 购买数量更改事件
        txtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String count = txtQuantity.getText().toString();
                // An empty field is replaced by "0". That setText re-enters this method with "0",
                // and then the outer call carries on with count "0" as well.
                if (StringUtils.isEmpty(count)) {
                    txtQuantity.setText("0");
                    count = "0";
                }
                quantity = Integer.valueOf(count);
                // Clamping writes the bound back to the field, which runs this watcher once more
                // with an in-range value. For example, typing 1500 leaves quantity at 999 and the
                // field shows 999.
                if (quantity < minQuantity) {
                    quantity = minQuantity;
                    txtQuantity.setText(String.valueOf(minQuantity));
                }
                else if (quantity > maxQuantity) {
                    quantity = maxQuantity;
                    txtQuantity.setText(String.valueOf(maxQuantity));
                }

                // 显示合计
                if (cardModel != null) {
                    // The total is the unit price times the quantity, so an agencyPrice of 10 with
                    // quantity 3 gives priceFormat(30). Until the card loads, no total is shown.
                    txtAmount.setText(String.format("合计：%s", HelperUtils.priceFormat(cardModel.agencyPrice * quantity)));
                }

                // 增减按钮效果
                btnEffect();
            }
        });
    }

    // region 助手函数
    // 读取会员卡信息
    private void loadCardInfo() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_VIPCARD_INFO, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // 转换实体
                    JSONObject result = data.getJSONObject("data");
                    JSONObject item = result.getJSONObject("vipCardInfo");
                    // If parsing fails, the model stays null and the reduce, plus and buy buttons
                    // do nothing. The error is logged and shown to the user.
                    cardModel = new CardModel(item);

                    // 显示信息
                    updatePrice(0);
                }catch (Exception ex) {
                    Logger.d( ex.getMessage());
                    DialogUtils.msg(mContext, "读取会员卡信息失败");
                }
            }
        }, null, null);
    }

    // 显示信息
    private void updatePrice(int amount) {
        // 更新数量
        quantity = quantity + amount;
        txtQuantity.setText(String.format("%d", quantity));
    }

    // 购买操作
    private void doBuy() throws Exception {
        if ( cardModel == null ) {
            return;
        }

        // 数据校验
        if ( quantity < 1 ) {
            throw new Exception("请设置购买数量");
        }
        if ( quantity > maxQuantity ) {
            throw new Exception( String.format("最多只能购买%d", maxQuantity) );
        }

        // 打开订单页面
        cardModel.setQuantity(quantity);
        IntentUtils.showIntent(mContext, MyPartnerCardOrderActivity.class, "data", cardModel);
    }

    // 增减按钮效果
    private void btnEffect() {
        // At or below the minimum the minus button is grey and disabled, and at or above the
        // maximum the plus button is. This way the buttons alone cannot move quantity out of
        // range.
        if ( quantity <= minQuantity ) {
            btnReduce.setImageResource(R.mipmap.icon_reduce_circle_gray);
            btnReduce.setEnabled(false);
        }
        else {
            btnReduce.setImageResource(R.mipmap.icon_reduce_circle);
            btnReduce.setEnabled(true);
        }
        if ( quantity >= maxQuantity ) {
            btnPlus.setImageResource(R.mipmap.icon_plus_circle_gray);
            btnPlus.setEnabled(false);
        }
        else {
            btnPlus.setImageResource(R.mipmap.icon_plus_circle);
            btnPlus.setEnabled(true);
        }
    }
    // endregion

    // region 用户动作
    @OnClick(R.id.btn_reduce)
    void btnReduceOnClick() {
        if ( cardModel == null ) {
            return;
        }

        updatePrice(-1);
    }

    @OnClick(R.id.btn_plus)
    void btnPlusOnClick() {
        if ( cardModel == null ) {
            return;
        }

        updatePrice(1);
    }

    @OnClick(R.id.btn_buy)
    void btnBuyOnClick() {
        try {
            doBuy();
        }catch (Exception ex ) {
            DialogUtils.msg(mContext, ex.getMessage());
        }
    }
    // endregion

    // 完成界面的设计后，在这里指定界面
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_card;
    }
}
