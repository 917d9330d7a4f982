/*
 * A full-width sharing popup, 100 dp tall, offers a wechat option and a moments option. A click
 * posts the plain string "wechat" or "moments" on the default EventBus, for any subscriber that
 * takes String events. The popup does not close itself on a click.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

public class PreviewSharePopupWindow extends PopupWindow {

    @BindView(R.id.tv_share_wechat)
    TextView mTvWechant;
    @BindView(R.id.tv_share_memonts)
    TextView mTvMemonts;

    private View contentView;
    private Context context;

    public PreviewSharePopupWindow(Context context) {
        this.context = context;

        this.contentView = LayoutInflater.from(context).inflate(R.layout.preview_share_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);

        this.setAnimationStyle(R.style.share_popupwindow_anim);

        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //设置弹出窗体高
        this.setHeight(BannerUtils.dp2px(100));

    }

    @OnClick({R.id.tv_share_memonts, R.id.tv_share_wechat})
    public void onClick(View view) {
        String msg = "";
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                msg = "wechat";
                break;
            case R.id.tv_share_memonts:
                msg = "moments";
                break;
            default:
                break;
        }
        // An id matched by neither case leaves msg empty, and nothing is posted.
        if (msg.length() > 0) {
            EventBus.getDefault().post(msg);
        }
    }
}
