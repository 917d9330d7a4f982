// Stand-in for KProgressHUD: a small undimmed dialog with a spinner and an optional label on a dark rounded box.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * This stub's Style has only the indeterminate spinner, unlike KProgressHUD, whose Style also
     * offers pie, annular and bar styles for determinate progress.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mDialog;
    private final TextView mLabel;

    public KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        box.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setPadding(0, pad / 2, 0, 0);
        mLabel.setVisibility(View.GONE);
        box.addView(mLabel);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0);
        window.setGravity(Gravity.CENTER);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** SPIN_INDETERMINATE, the only style, is the spinner the box always shows. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
