/*
 * Shows a payment popup 200 dp tall with the amount to pay and cancel, WeChat and Alipay choices.
 * The two pay choices post "WECHAT" or "ALIPAY" on the default EventBus and leave the popup open,
 * so whatever subscriber receives them decides what happens next. Cancel only dismisses.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

//订单支付弹出框
public class OrderPayPopupWindow extends PopupWindow {

    @BindView(R.id.tv_paypp_amount)
    TextView mAmount;
    private View contentView;

    private Double amount;

    public OrderPayPopupWindow(Context context,Double amount) {
        // The amount is stored before initData runs, since initData reads it.
        this.amount = amount;
        contentView = LayoutInflater.from(context).inflate(R.layout.orderpay_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(BannerUtils.dp2px(200));
        initData();
        setData();
    }

    private void initData() {
        // The amount is inserted with Double's toString, so 12.5 shows as "12.5", 10 as "10.0" and
        // null as "null". Html.fromHtml turns the font tags into coloured spans.
        mAmount.setText(Html.fromHtml("<font color='#00000'>确认支付:    </font>"+"<font color='#E04242'>¥ "+amount+"</font>"));
    }

    private void setData() {


    }

    @OnClick({R.id.tv_paypp_cancle, R.id.iv_paypp_weixin, R.id.iv_paypp_zhifubao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_paypp_cancle:
                dismiss();
                break;
            case R.id.iv_paypp_weixin:
                // Posting does not dismiss the popup; the receiver of the string must do that if
                // needed.
                EventBus.getDefault().post("WECHAT");
                break;
            case R.id.iv_paypp_zhifubao:
                EventBus.getDefault().post("ALIPAY");
                break;
        }
    }
}
