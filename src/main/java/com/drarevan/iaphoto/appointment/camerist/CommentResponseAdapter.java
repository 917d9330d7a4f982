/*
 * Fills each comment row from a CommentInfoListBean. It loads the avatar as a round image, sets
 * the time and nickname, and builds the comment text in a form that depends on the is_observer
 * flag.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class CommentResponseAdapter extends BaseQuickAdapter<CommentInfoListBean, BaseViewHolder> {
    /**
     * Used only to load the avatar image.
     */
    private Context context;

    public CommentResponseAdapter(Context context, int layoutResId, @Nullable List<CommentInfoListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfoListBean item) {
        ImageView userHead = helper.getView(R.id.iv_comResponse_userHead);
        ImageUtils.loadRoundImage(context, item.getHeadimgurl(), userHead);
        TextView responseText = helper.getView(R.id.tv_comResponse_comment);
        helper.setText(R.id.tv_comResponse_time, item.getObserver_time())
                .setText(R.id.tv_comResponse_userName, item.getNick_name());
        // A flag of 1 shows the comment text as it is. A flag of 2 puts the reply marker and the
        // replied-to name in a font tag and renders it through Html.fromHtml. Any other value
        // leaves the text view untouched, so a recycled row keeps its earlier text.
        if (item.getIs_observer() == 1) {
            responseText.setText(item.getObserver_cont());
        } else if (item.getIs_observer() == 2) {
            responseText.setText(Html.fromHtml("回复 <font  color='#9999999'>" + item.getBy_reply_name() + "  </font>" + item.getObserver_cont()));
        }
    }
}
