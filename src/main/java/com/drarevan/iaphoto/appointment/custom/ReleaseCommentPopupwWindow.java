/*
 * A full-width comment input popup opens the soft keyboard on its text field and posts the entered
 * text as a plain String on the default EventBus when send is tapped. setProdId and setReylyName
 * reset the text before reuse, and setReylyName also sets a reply hint with the given name. A send
 * is refused for a fast repeat tap, and for empty text, which shows a message dialog instead.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class ReleaseCommentPopupwWindow extends PopupWindow {

    @BindView(R.id.et_releaseComment_content)
    EditText mCommentContent;

    private String byReplyName;

    private int prodId;
    private Context context;

    public ReleaseCommentPopupwWindow(Context context) {
        this.context = context;


        View contentView = LayoutInflater.from(context).inflate(R.layout.comment_pp_release, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);

        this.setAnimationStyle(R.style.share_popupwindow_anim);

        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
           this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adjust-resize lets the window shrink so the keyboard does not cover the input field.
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mCommentContent.setFocusable(true);
        showInputMethod();
    }

    public void setProdId(int id) {
        this.prodId = id;
        mCommentContent.setText("");
    }

    public void setReylyName(String replyName) {
        this.byReplyName = replyName;
        mCommentContent.setText("");
        // For example, replyName "abc" gives the hint "回复 @abc".
        mCommentContent.setHint("回复 @" + replyName);
    }

    protected void showInputMethod() {

        // Focus and the keyboard request run 10 ms later on the view's message queue, after the
        // constructor has returned, rather than inside it. showSoftInput is skipped if the system
        // service is unavailable.
        mCommentContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCommentContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); //显示软键盘
                if (imm != null) {
                    imm.showSoftInput(mCommentContent, 0);
                }
            }
        }, 10);


    }

    public void setSource(String source) {
    }

    @OnClick(R.id.tv_releaseComment_send)
    public void onClick() {
        if (IntentUtils.isFastDoubleClick()) {
            return;
        }

        // Only a zero-length string is rejected, so text made only of spaces still passes and is
        // posted.
        if(mCommentContent.getText().toString().length()==0){
            DialogUtils.msg(context, "评论内容不能为空");
            return;
        }


        // The popup is not dismissed here, and the field keeps its text until setProdId or
        // setReylyName clears it.
        EventBus.getDefault().post(mCommentContent.getText().toString());
    }

}
