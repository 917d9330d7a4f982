/*
 * Binds one comment row: name, time and text, a round avatar, and a nested RecyclerView of replies
 * with its own adapter. Tapping a reply reports the comment's row position and the reply's
 * position to the listener registered through setCommentReplyItemListener. The "expand more
 * replies" text shows only when reply_num_status is 1, and its clicks go out through the base
 * adapter's child-click mechanism.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * description: 评论
 */

public class CameristCommentAdapter extends BaseQuickAdapter<CommentInfoListBean, BaseViewHolder> {
    /**
     * The context given to the constructor is used for avatar loading, while the nested reply
     * adapter receives the base adapter's mContext.
     */
    private Context context;
    private CommentReplyItemListener itemListener;
    public CameristCommentAdapter(Context context, int layoutResId, @Nullable List<CommentInfoListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentInfoListBean item) {
        ImageView ivUserHead = (ImageView) helper.getView(R.id.iv_comResponse_userHead);
        helper.setText(R.id.tv_comResponse_userName,item.getNick_name())
                .setText(R.id.tv_comResponse_time,item.getObserver_time())
                .setText(R.id.tv_comResponse_comment,item.getObserver_cont());

        ImageUtils.loadRoundImage(context,item.getHeadimgurl(),ivUserHead);

        helper.addOnClickListener(R.id.tv_comResponse_deploy);

        RecyclerView rvCommentReplyContent = (RecyclerView) helper.getView(R.id.rv_comResponse_content);
        // Every bind creates a new reply adapter, so a recycled row always shows the current
        // comment's replies.
        CommentResponseAdapter adapter = new CommentResponseAdapter(mContext,R.layout.item_commentresponse_layout,item.getReply_list());
        rvCommentReplyContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are read when the click happens; setCommentReplyItemListener must be
                // called before any reply is tapped, since itemListener is used without a check.
                itemListener.onCommentReplyItem(helper.getLayoutPosition(),position);
            }
        });

        TextView tvDeploy = (TextView) helper.getView(R.id.tv_comResponse_deploy);
        // Visibility is set in both branches because recycled rows may carry the previous
        // comment's state.
        if (item.getReply_num_status()==1){
            tvDeploy.setVisibility(View.VISIBLE);
            tvDeploy.setText("展开更多回复");
        } else {
            tvDeploy.setVisibility(View.GONE);
        }
    }
    public  void setCommentReplyItemListener(CommentReplyItemListener listener){
        this.itemListener = listener;
    }

    /**
     * commentPosition is the comment's row position and replyPosition the index within its reply
     * list.
     */
    public interface CommentReplyItemListener{
        void onCommentReplyItem(int commentPosition,int replyPosition);
    }



}
