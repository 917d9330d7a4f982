// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions mPickerOptions;
    private final Dialog mDialog;
    private final WheelView[] mWheels = new WheelView[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        int barHeight = (int) (44 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.addView(text(context, "取消", options.textColorCancel, 16), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(text(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle), new LinearLayout.LayoutParams(0, barHeight, 1));
        TextView submit = text(context, "确定", options.textColorConfirm, 16);
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mPickerOptions.optionsSelectListener != null) {
                    // The last argument is always null here; the library passes the view that was
                    // clicked.
                    mPickerOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getSelected(), mWheels[1].getSelected(), mWheels[2].getSelected(), null);
                }
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mWheels[i] = new WheelView(context, options);
            mWheels[i].listener = new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    for (int k = level + 1; k < 3; k++) {
                        mWheels[k].setItems(column(k), mPickerOptions.isRestoreItem ? 0 : mWheels[k].getSelected());
                    }
                    if (mPickerOptions.optionsSelectChangeListener != null) {
                        mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(mWheels[0].getSelected(), mWheels[1].getSelected(), mWheels[2].getSelected());
                    }
                }
            };
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.addView(bar);
        panel.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.outSideColor);
        // A tap outside the panel always dismisses the dialog here. The library does this only
        // when outside cancelling is enabled, which is its default.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog.setContentView(root);
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /** The texts the wheel at level shows for the choices made on the wheels before it. */
    private List<String> column(int level) {
        List<?> items = Collections.emptyList();
        int i = mWheels[0].getSelected(), j = mWheels[1].getSelected();
        if (level == 0 && mOptions1 != null) {
            items = mOptions1;
        } else if (level == 1 && mOptions2 != null && i < mOptions2.size()) {
            items = mOptions2.get(i);
        } else if (level == 2 && mOptions3 != null && i < mOptions3.size() && j < mOptions3.get(i).size()) {
            items = mOptions3.get(i).get(j);
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mWheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        int[] selected = {option1, option2, option3};
        for (int k = 0; k < 3; k++) {
            mWheels[k].setItems(column(k), selected[k]);
        }
    }

    public void show() {
        mDialog.show();
    }
}
