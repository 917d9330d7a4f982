/*
 * Shows a small menu of seven actions: live settings, person management, photo editing, local
 * upload, activity info, sharing and quitting. Each tap builds one MessageContent whose type is
 * the matching Constant, posts it on EventBus and closes the menu, so subscribers decide what each
 * action does.
 */
package com.drarevan.iaphoto.circle.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.constant.Constant;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片与直播界面运营弹窗
 */
public class PhotoLiveOperatePopupWindow extends PopupWindow {
    private View contentView;

    /**
     * Unlike the sibling popups, this one takes any Context without a cast, does not call
     * ToolUtils, and uses a fixed 100 dp width with wrapped height.
     */
    public PhotoLiveOperatePopupWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.photolive_operate_pp_layout, null);
        ButterKnife.bind(this, contentView);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(BannerUtils.dp2px(100));
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
    }

    /**
     * All seven ids share this handler; a new menu item needs its id listed here and a matching
     * case below.
     */
    @OnClick({R.id.tv_liveOperate_liveSetting, R.id.tv_liveOperate_personManage, R.id.tv_liveOperate_editPhoto,
            R.id.tv_liveOperate_localUpload, R.id.tv_liveOperate_activityInfo,
            R.id.tv_liveOperate_shareActivity, R.id.tv_liveOperate_quitActivity})
    public void onClick(View view) {
        MessageContent content = new MessageContent();
        switch (view.getId()) {
            case R.id.tv_liveOperate_liveSetting:
                content.setType(Constant.LIVE_SETTING);//直播设置
                break;
            case R.id.tv_liveOperate_personManage:
                content.setType(Constant.PERSON_MANAGE);//人员管理
                break;
            case R.id.tv_liveOperate_editPhoto:
                content.setType(Constant.EDIT_PHOTO);//编辑照片
                break;
            case R.id.tv_liveOperate_localUpload:
                content.setType(Constant.LOCAL_UPLOAD);//本地上传
                break;
            case R.id.tv_liveOperate_activityInfo:
                content.setType(Constant.ACTIVITY_INFO);//活动信息
                break;
            case R.id.tv_liveOperate_shareActivity:
                content.setType(Constant.SHARE_ACTIVITY);//分享活动
                break;
            case R.id.tv_liveOperate_quitActivity:
                content.setType(Constant.QUIT_ACTIVITY);//退出活动
                break;
        }
        // Posting comes before dismiss. Every bound view matches one case, so each tap sends
        // exactly one typed event.
        EventBus.getDefault().post(content);
        dismiss();
    }

}
