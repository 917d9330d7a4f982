/*
 * Shows a popup with a user's round avatar and nickname, so the user can confirm or cancel. After
 * construction, setSearchUserInfo fills the bound views from a PhotographerBean.UserListBean.
 * Confirm posts the plain String "confirm" on EventBus, so subscribers must accept a String rather
 * than a MessageContent; cancel dismisses.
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
import com.drarevan.iaphoto.circle.bean.PhotographerBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 人员管理摄影师弹窗
 */
public class PersonManagePhotographerPopupWindow extends PopupWindow {
    private View contentView;
    private Context context;
    @BindView(R.id.tv_personManage_nick)
    TextView mNick;
    @BindView(R.id.iv_personManage_avatar)
    ImageView mAvatar;

    /**
     * Needs an Activity context. Width is four fifths of the screen width, and height is fixed at
     * 180 dp converted to pixels rather than wrapping the content.
     */
    public PersonManagePhotographerPopupWindow(Context context) {
        Activity activity = (Activity) context;
        ToolUtils.setBackgroundAlpha(activity, 0.5f);
        this.context = context;
        DisplayMetrics dm = ToolUtils.getMetric(activity);
        contentView = LayoutInflater.from(context).inflate(R.layout.personmanage_photographer_pp_layout, null);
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
     * Call only after construction, since it uses the views bound there. It passes the bean's head
     * image URL to ImageUtils for round loading.
     */
    public void setSearchUserInfo(PhotographerBean.UserListBean bean) {
        ImageUtils.loadRoundImage(context, bean.getHeadimgurl(), mAvatar);
        mNick.setText(bean.getNick_name());
    }

    @OnClick({R.id.tv_personManage_cancle, R.id.tv_personManage_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personManage_cancle:
                dismiss();
                break;
            case R.id.tv_personManage_confirm:
                // The window stays open after posting; only cancel dismisses it.
                EventBus.getDefault().post("confirm");
                break;
        }
    }
}
