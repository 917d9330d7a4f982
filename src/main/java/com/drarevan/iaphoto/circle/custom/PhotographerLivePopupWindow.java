/*
 * Shows a confirm popup with a cover image and title, for confirming a join. After construction,
 * setSearchLiveInfo fills the bound views from a HomePhotoLiveBean. Confirm posts a MessageContent
 * typed "joinLiveConfirm" on EventBus and leaves the window open; cancel dismisses it.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄影师直播间加入确认弹窗
 */
public class PhotographerLivePopupWindow extends PopupWindow {
    private View contentView;
    private Context context;
    @BindView(R.id.tv_photographerLive_nick)
    TextView mNick;
    @BindView(R.id.iv_photographerLive_avatar)
    ImageView mAvatar;

    /**
     * Requires an Activity context. Width is four fifths of the screen width, so 1440 px gives
     * 1152 px, and height is fixed at 180 dp.
     */
    public PhotographerLivePopupWindow(Context context) {
        Activity activity = (Activity) context;
        ToolUtils.setBackgroundAlpha(activity, 0.5f);
        this.context = context;
        DisplayMetrics dm = ToolUtils.getMetric(activity);
        contentView = LayoutInflater.from(context).inflate(R.layout.photographerlive_pp_layout, null);
        ButterKnife.bind(this, contentView);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(dm.widthPixels * 4 / 5);
        // 设置弹出窗体的高
        this.setHeight(BannerUtils.dp2px(180));
        // 设置弹出窗体可点击
        this.setFocusable(true);
    }

    /**
     * The cover image goes into mAvatar and the title into mNick. Call only after construction,
     * when these views are bound.
     */
    public void setSearchLiveInfo(HomePhotoLiveBean bean) {
        ImageUtils.loadRoundImage(context, bean.getLive_cover_img(), mAvatar);
        mNick.setText(bean.getLive_title());
    }

    @OnClick({R.id.tv_photographerLive_cancle, R.id.tv_photographerLive_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photographerLive_cancle:
                dismiss();
                break;
            case R.id.tv_photographerLive_confirm:
                MessageContent content = new MessageContent();
                // The event carries only its type, with no data from the bean that was shown.
                content.setType("joinLiveConfirm");
                EventBus.getDefault().post(content);
                break;
        }
    }
}
