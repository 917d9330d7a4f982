/*
 * Shows a popup with a title input and cancel and confirm buttons. Cancel dismisses it. Confirm
 * rejects an empty title and otherwise posts the string "confirm" on the default EventBus, and
 * getGroupTitle then returns the typed text.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import org.greenrobot.eventbus.EventBus;

public class AddPhotoClassifyPopupWindow extends PopupWindow {

    @BindView(R.id.et_photoClassify_title)
    EditText mGroupTitle;

    private View contentView;
    private Context context;

    /**
     * The context must be an Activity, because it is cast for the background alpha and the display
     * metrics; any other Context throws ClassCastException. Width is four fifths of the screen
     * width in integer math, so 1080 px gives 1080*4/5 = 864. Height is 180 passed through
     * BannerUtils.dp2px.
     */
    public AddPhotoClassifyPopupWindow(Context context) {
        ToolUtils.setBackgroundAlpha((Activity) context, 0.5f);
        this.context = context;
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.photoclassity_pp_layout,null);
        // Binding fills mGroupTitle from the inflated layout, so it must run before anything reads
        // that field.
        ButterKnife.bind(this,contentView);
        this.setContentView(contentView);
        this.setOutsideTouchable(true);
        this.setWidth(metric.widthPixels*4/5);
        this.setFocusable(true);
        this.setHeight(BannerUtils.dp2px(180));

    }

    @OnClick({R.id.tv_photoClassify_cancle,R.id.tv_photoClassify_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photoClassify_cancle:
                this.dismiss();
                break;
            case R.id.tv_photoClassify_confirm:
                // Only an empty field is rejected; a title made of spaces has a nonzero length and
                // passes.
                if (mGroupTitle.getText().length() == 0) {
                    DialogUtils.msg(context,"分组内容不能为空");
                    return;
                }
                // This branch posts without dismissing, so the window stays visible after confirm.
                EventBus.getDefault().post("confirm");
                break;
        }
    }

    public String getGroupTitle() {
        return mGroupTitle.getText().toString();
    }
}
