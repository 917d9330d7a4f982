/*
 * Shows one of four guide overlays, picked by a "page" string extra, and each overlay offers
 * shortcuts that open another screen and then close this one. initData parses the extra into page,
 * and initView reads page to reveal the matching layout. Every button handler launches its target
 * first and then calls layerOnClick, which queues finish so the guide fades out.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class UserGuideActivity extends BaseActivity {

  @BindView(R.id.view_status_bar)
  View statusBar;

  @BindView(R.id.layout_user_guide_0)
  LinearLayout layoutUserGuide0;

  @BindView(R.id.layout_user_guide_1)
  LinearLayout layoutUserGuide1;

  @BindView(R.id.layout_user_guide_2)
  LinearLayout layoutUserGuide2;

  @BindView(R.id.layout_user_guide_3)
  LinearLayout layoutUserGuide3;

  /**
   * Index of the guide layout to reveal; it stays 0 when the intent has no "page" extra, so the
   * first guide shows by default.
   */
  private int page = 0;

  @Override protected int getLayoutId() {
    return R.layout.activity_user_guide_v2;
  }

  @Override protected void setStatusBar() {
    StatusBarUtils.setTranslucentStatusAndDark(mContext);
  }

  @Override protected void setTransition() {
    overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
  }

  @Override public void finish() {
    super.finish();
    // Runs after super.finish so the closing uses fade_out while the screen underneath stays put
    // with at_rest.
    overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
  }

  @Override protected void initData() {
    if (getIntent().getStringExtra("page") != null) {
      // A value that is not a decimal integer throws NumberFormatException here; initView reads
      // page, so this must run before it to take effect.
      page = Integer.valueOf(getIntent().getStringExtra("page"));
    }
  }

  @Override protected void initView(Bundle savedInstanceState) {
    statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

    // For example, page 2 makes layoutUserGuide2 visible; any value outside 0 to 3 leaves every
    // container as the layout file sets it.
    switch (page) {
      case 0:
        layoutUserGuide0.setVisibility(View.VISIBLE);
        break;
      case 1:
        layoutUserGuide1.setVisibility(View.VISIBLE);
        break;
      case 2:
        layoutUserGuide2.setVisibility(View.VISIBLE);
        break;
      case 3:
        layoutUserGuide3.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.layer) void layerOnClick() {
    // finish is posted to mHandler rather than called directly, so it runs after the current click
    // callback returns, after the launch the button handlers start before calling this.
    mHandler.post(new Runnable() {
      @Override public void run() {
        finish();
      }
    });
  }

  @OnClick(R.id.btn_create_photo_lib) void btnCreatePhotoLibOnClick() {
    PromptDialogBean bean = new PromptDialogBean("新建云照片库", "输入照片库名称");
    bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_CREATE);
    // The action constant travels with the bean to PromptDialogActivity under the "data" key, and
    // the typed name is limited to 16 characters.
    bean.setMaxLength(16);

    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
    layerOnClick();
  }

  @OnClick(R.id.btn_tpl) void btnTplOnClick() {
    // The "type" extra picks the customize mode: "1" from this button, "2" from the designer
    // button.
    IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[] { "type" },
        new String[] { "1" });
    layerOnClick();
  }

  @OnClick(R.id.btn_designer) void btnDesignerOnClick() {
    IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[] { "type" },
        new String[] { "2" });
    layerOnClick();
  }

  @OnClick(R.id.btn_create_circle) void btnCreateCircleOnClick() {
    PromptDialogBean bean = new PromptDialogBean("新建圈子", "输入圈子名称");
    bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_CREATE);
    bean.setMaxLength(16);

    IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
    layerOnClick();
  }

  @OnClick(R.id.btn_sign_in) void btnSignInOnClick() {
    IntentUtils.showIntent(mContext, MyTaskCenterActivity.class);
    layerOnClick();
  }
}
