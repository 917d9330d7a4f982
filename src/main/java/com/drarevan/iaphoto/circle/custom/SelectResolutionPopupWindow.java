/*
 * Lets the user pick an output resolution from four radio buttons and saves the choice to shared
 * preferences on confirm. The constructor restores the stored value, which defaults to "3200px",
 * and checks the matching button. Each option click updates the resolution field and rechecks the
 * buttons. Cancel dismisses without saving. Confirm saves the field under the key "resolution",
 * posts a MessageContent of type "confirm" on the default EventBus and dismisses. Until confirm is
 * pressed, the field and the stored preference can differ.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectResolutionPopupWindow extends PopupWindow {
    /**
     * ButterKnife fills this list in the order long, middle, short, original, and
     * setResolutionCheck relies on indexes 0 to 3 following that order.
     */
    @BindViews({R.id.tv_selectResolution_longSelect,R.id.tv_selectResolution_middleSelect,R.id.tv_selectResolution_shortSelect,R.id.tv_selectResolution_originalSelect})
    List<RadioButton> mRadioButtonList;

    private Context context;
    private View contentView;
    /**
     * Holds the selection shown in the popup, which stays unsaved until confirm is pressed;
     * getResolution returns this field, not the stored preference.
     */
    private String resolution = "";

    public String getResolution() {
        return resolution;
    }

    public SelectResolutionPopupWindow(Context activity) {
        super();
        // The context must be an Activity, or the casts here and below throw ClassCastException.
        ToolUtils.setBackgroundAlpha((Activity) activity, 0.5f);
        this.context = activity;
        DisplayMetrics metrics = ToolUtils.getMetric((Activity) activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.selectresolution_pp_layout, null);
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        setOutsideTouchable(true);
        // For example, a 1080-pixel-wide screen gives 4 * 1080 / 5 = 864 pixels.
        setWidth(4 * metrics.widthPixels / 5);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This read comes after ButterKnife.bind so that setResolutionCheck finds mRadioButtonList
        // filled. With nothing stored, the default "3200px" is used. The cast expects the stored
        // object to be a String.
        resolution = (String) SharedPreferencesUtils.getInstance(activity).objectForKey("resolution","3200px");
        setResolutionCheck(resolution);
    }

    /**
     * Any value other than the three pixel strings, including the one stored for the original
     * button, checks index 3. Only the matching button is set checked; the others keep whatever
     * state they already have.
     */
    private void setResolutionCheck(String resolution) {
        if ("3200px".equals(resolution)){
            mRadioButtonList.get(0).setChecked(true);
        }else if ("2400px".equals(resolution)){
            mRadioButtonList.get(1).setChecked(true);
        }else if ("1600px".equals(resolution)){
            mRadioButtonList.get(2).setChecked(true);
        }else {
            mRadioButtonList.get(3).setChecked(true);
        }
    }

    @OnClick({R.id.tv_selectResolution_cancle,R.id.tv_selectResolution_confirm,R.id.tv_selectResolution_longSelect,R.id.tv_selectResolution_middleSelect,R.id.tv_selectResolution_shortSelect,R.id.tv_selectResolution_originalSelect})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_selectResolution_cancle:
                dismiss();
                break;
            case R.id.tv_selectResolution_confirm:
                // This is the only place the choice reaches shared preferences; cancel and outside
                // touches leave the stored value unchanged.
                SharedPreferencesUtils.getInstance(context).setObject("resolution",resolution);
                MessageContent content = new MessageContent();
                content.setType("confirm");
                EventBus.getDefault().post(content);
                dismiss();
                break;
            case R.id.tv_selectResolution_longSelect:
                resolution = "3200px";
                setCheck(view);
                break;
            case R.id.tv_selectResolution_middleSelect:
                resolution = "2400px";
                setCheck(view);
                break;
            case R.id.tv_selectResolution_shortSelect:
                resolution = "1600px";
                setCheck(view);
                break;
            case R.id.tv_selectResolution_originalSelect:
                // The fourth option stores this fixed non-pixel string, which setResolutionCheck
                // maps back to index 3 through its else branch.
                resolution = "\u539f\u56fe";
                setCheck(view);
                break;

        }
    }

    /**
     * Checks the button whose id matches the clicked view and unchecks the other three, so exactly
     * one stays checked whenever the view is in the list.
     */
    private void setCheck(View view) {
        for (int i = 0;i<mRadioButtonList.size();i++){
            if (mRadioButtonList.get(i).getId() == view.getId()){
                mRadioButtonList.get(i).setChecked(true);
            }else {
                mRadioButtonList.get(i).setChecked(false);
            }
        }
    }
}
