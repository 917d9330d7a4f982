/*
 * A confirmation popup, three quarters of the screen wide, offers confirm and cancel buttons. Each
 * button posts a MessageEvent (save portfolio or not save) on the default EventBus and then closes
 * the popup. The instance registers itself on EventBus when built and unregisters in dismiss,
 * logging every MessageEvent it receives in between.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortfolioPopupWindow extends PopupWindow {

    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_confirm)
    TextView mConfirm;
    private View contentView;
    private Context context;

    public PortfolioPopupWindow(Context context) {
        this.context = context;
        // Registration succeeds because the class declares a @Subscribe method. The matching
        // unregister happens in dismiss.
        EventBus.getDefault().register(this);

        // The context must be an Activity, because it is cast for ToolUtils.getMetric.
        DisplayMetrics dm = ToolUtils.getMetric((Activity) context);

        this.contentView = LayoutInflater.from(context).inflate(R.layout.portfolio_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        //设置弹出窗体可点击
        this.setFocusable(true);

        // Integer math multiplies first, so a 1080 pixel wide screen gives 1080 * 3 / 4 = 810
        // pixels.
        this.setWidth(dm.widthPixels * 3 / 4);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent=new MessageEvent(Constant.MSG_SAVE_PORTFOLIO);
                // The post comes before dismiss, so this instance is still registered and
                // onMessageEvent also logs this event.
                EventBus.getDefault().post(messageEvent);
                dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent=new MessageEvent(Constant.MSG_NOT_SAVE);
                EventBus.getDefault().post(messageEvent);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d("TAG",messageEvent.getMessage());
    }
}
