/*
 * Shows one review card in a vlayout page. The card holds a heading with the total comment count,
 * a link to all reviews, and the first review's avatar, name, time, star rating and text. The
 * caller supplies the review list at construction and pushes the count through setCommentSum,
 * which rebinds the row. The all-reviews listener takes effect only if it is set before the row
 * binds.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

/**
 * 套餐评价列表item
 */

public class MealAppraiseAdapter extends DelegateAdapter.Adapter<MealAppraiseAdapter.MealAppraiseViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener listener;
    private List<EvaluationBean> evaluationBeans;
    /**
     * Total shown in brackets in the heading; it stays 0 until setCommentSum is called.
     */
    private int commentSum;
    public MealAppraiseAdapter(Context context, LayoutHelper layoutHelper,List<EvaluationBean> evaluationBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.evaluationBeans=evaluationBeans;
    }

    /**
     * This constructor leaves layoutHelper null, so onCreateLayoutHelper returns null for such an
     * instance.
     */
    public MealAppraiseAdapter(Context context,List<EvaluationBean> evaluationBeans) {
        this.context = context;

        this.evaluationBeans=evaluationBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MealAppraiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mealappraise_layout, parent, false);

        return new MealAppraiseViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds the single row, so the new count appears in the heading at
     * once.
     */
    public void setCommentSum(int commentSum){
        this.commentSum=commentSum;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull MealAppraiseViewHolder holder, int position) {
        // The label is rendered bold in dark grey, with the count in lighter grey brackets; a sum
        // of 12 yields the label followed by (12).
        holder.userAppraise.setText(Html.fromHtml("<Strong><font color='#333333'>用户评价</font></Strong>"+"<font color='#999999'>("+commentSum+")</font>"));

        // With no listener set, this adapter attaches nothing to the all-reviews view.
        if (listener != null) {
            holder.allAppraise.setOnClickListener(listener);
        }
        // An empty list fills only the heading. Since getItemCount is 1, position is always 0
        // here, so only the first review is ever shown.
        if(evaluationBeans.size()>0){
            EvaluationBean evaluationBean=evaluationBeans.get(position);
            ImageUtils.loadRoundImage(context,evaluationBean.getHeadimgurl(),holder.mHead);
            holder.mName.setText(evaluationBean.getNick_name());
            holder.mTime.setText(evaluationBean.getEvaluation_time());
            // The rating bar is made non-scrollable and non-clickable, so the user cannot change
            // the displayed score.
            holder.mGrade.setScrollable(false);
            holder.mGrade.setClickable(false);
            holder.mGrade.setRating(ToolUtils.halfUp(evaluationBean.getTotal_grade(),0));
            holder.mContent.setText(evaluationBean.getEvaluation());
        }

    }

    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, regardless of how many reviews the list holds.
        return 1;
    }

    public class MealAppraiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_userAppraise_title)
        TextView userAppraise;
        @BindView(R.id.tv_userAppraise_all)
        TextView allAppraise;
        @BindView(R.id.iv_userAppraise_head)
        ImageView mHead;
        @BindView(R.id.tv_userAppraise_name)
        TextView mName;
        @BindView(R.id.tv_userAppraise_time)
        TextView mTime;
        @BindView(R.id.tv_userAppraise_grade)
        BaseRatingBar mGrade;
        @BindView(R.id.tv_userAppraise_content)
        TextView mContent;
        public MealAppraiseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
