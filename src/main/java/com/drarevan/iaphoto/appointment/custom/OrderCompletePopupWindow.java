/*
 * Shows a payment-complete popup three quarters of the screen wide with the service phone text.
 * Its order-detail button posts the string "DDXQ" on the default EventBus and leaves the popup
 * open. The confirm button only dismisses it.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

//订单支付完成弹出框
public class OrderCompletePopupWindow extends PopupWindow {

    @BindView(R.id.tv_paypp_phone)
    TextView mPhone;
    private Context context;
    private View contentView;

    public OrderCompletePopupWindow(Context context,String serviceRang) {
        this.context = context;
        // The context must be an Activity because it is cast to read the screen metrics.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.ordercomplete_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // Integer arithmetic: a 1080 px wide screen gives 1080 * 3 / 4 = 810 px.
        setWidth(metric.widthPixels * 3/4);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // serviceRang is appended after a fixed label by string concatenation, so a null value
        // shows as "null".
        mPhone.setText("客服电话 "+serviceRang);
    }

    @OnClick({R.id.tv_paypp_orderDetail, R.id.tv_paypp_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_paypp_orderDetail:
                // Only posts the event; the popup stays open unless the receiver dismisses it.
                EventBus.getDefault().post("DDXQ");
                break;
            case R.id.tv_paypp_confirm:
                dismiss();
                break;
        }
    }
}
