/*
 * A full-width share-and-manage popup shows or hides its sections through setShare, setReport and
 * setEdit, and turns taps into plain String events on the default EventBus. The three setters
 * change overlapping views (the report entry, the share row, and the wechat and moments entries),
 * so whichever setter runs last decides their final visibility. onClick maps each tapped id to a
 * keyword such as "report", "edit" or "delete" and posts it, while cancel only dismisses.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;

import org.greenrobot.eventbus.EventBus;

public class SharePopupWindow extends PopupWindow {

    @BindView(R.id.tv_share_title)
    TextView mTitle;
    @BindView(R.id.tv_share_report)
    TextView mTvReport;
    @BindView(R.id.tv_share_wechat)
    TextView mTvWechant;
    @BindView(R.id.tv_share_memonts)
    TextView mTvMemonts;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;


    @BindView(R.id.ll_edit)
    LinearLayout mLinEdit;
    @BindView(R.id.ll_share)
    LinearLayout mLinShare;

    private View contentView;
    private Context context;

    public SharePopupWindow(Context context) {
        this.context = context;

        this.contentView = LayoutInflater.from(context).inflate(R.layout.share_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);

        this.setAnimationStyle(R.style.share_popupwindow_anim);

        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //设置弹出窗体高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * true shows the title, the share row and the wechat and moments entries, and hides the edit
     * row and the report entry. false inverts every one of these.
     */
    public void setShare(boolean isShare) {
        if (isShare) {
            mTitle.setVisibility(View.VISIBLE);
            mLinShare.setVisibility(View.VISIBLE);
            mLinEdit.setVisibility(View.GONE);
            mTvWechant.setVisibility(View.VISIBLE);
            mTvMemonts.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.GONE);
            mLinEdit.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.GONE);
            mLinShare.setVisibility(View.GONE);
            mLinEdit.setVisibility(View.VISIBLE);
            mTvWechant.setVisibility(View.GONE);
            mTvMemonts.setVisibility(View.GONE);
            mTvReport.setVisibility(View.VISIBLE);
            mLinEdit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Touches only the report entry, so calling it after setShare or setEdit overrides their
     * choice for that view.
     */
    public void setReport(boolean report) {
        if (report) {
            mTvReport.setVisibility(View.VISIBLE);
        } else {
            mTvReport.setVisibility(View.GONE);
        }
    }

    public void setEdit(boolean isEdit) {
        if (isEdit) {
            // The cast assumes the delete view's parent is a LinearLayout; otherwise it throws
            // ClassCastException. Its margins are zeroed before it is made visible.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvDelete.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mTvDelete.setLayoutParams(layoutParams);
            mTvEdit.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.GONE);
            mLinShare.setVisibility(View.VISIBLE);
            mTvWechant.setVisibility(View.VISIBLE);
            mTvMemonts.setVisibility(View.VISIBLE);
        } else {
            mTvReport.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mLinShare.setVisibility(View.VISIBLE);
            mTvWechant.setVisibility(View.VISIBLE);
            mTvMemonts.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_share_report, R.id.tv_share_memonts, R.id.tv_share_wechat, R.id.tv_share_cancle, R.id.tv_share_qq, R.id.tv_edit, R.id.tv_delete})
    public void onClick(View view) {
        String msg = "";
        switch (view.getId()) {
            case R.id.tv_share_report:
                msg = "report";
                break;
            case R.id.tv_share_wechat:
                msg = "wechat";
                break;
            case R.id.tv_share_memonts:
                msg = "moments";
                break;
            // Cancel leaves msg empty, so it closes the popup without posting anything.
            case R.id.tv_share_cancle:
                dismiss();
                break;
            case R.id.tv_edit:
                msg = "edit";
                break;
            case R.id.tv_delete:
                msg = "delete";
                break;
            // tv_share_qq is bound for clicks but has no case of its own, so it lands here and
            // posts nothing.
            default:
                break;
        }
        // Only the five keyword cases reach this post. Each is sent as a bare String, so
        // subscribers must tell them apart by value.
        if (msg.length() > 0) {
            EventBus.getDefault().post(msg);
        }
    }
}
