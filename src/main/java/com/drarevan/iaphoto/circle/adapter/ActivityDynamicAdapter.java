/*
 * Feed adapter for posts. Each row shows the author's avatar, name and time, and text clipped to
 * two lines with a "more" link when it would run longer. It also shows a large first image with a
 * nested grid of the others, counts for comments, likes and shares, a like icon for the user's
 * liked state, and inflated comment rows. queryAllText stores one expanded row position and
 * rebinds the list, and convert then shows that row's full text and hides its link. Clicks on the
 * link and on the like label are registered as child clicks on the holder.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityDynamicAdapter extends BaseQuickAdapter<SquareListBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 means no row is expanded; only one row can be expanded at a time, since a new position
     * replaces the old one.
     */
    private int position = -1;
    private List<String> stringList;

    public ActivityDynamicAdapter(Context context, int layoutResId, @Nullable List<SquareListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareListBean item) {
        RecyclerView rvImages = helper.getView(R.id.rv_dynamic_images);
        TextView mTextView = helper.getView(R.id.tv_dynamic_text);
        TextView mTextMoreView = helper.getView(R.id.tv_dynamic_textMore);

        TextPaint paint = mTextView.getPaint();
        // The text width is taken as the screen width minus 26dp; the line count below matches the
        // screen only if the text view really has that width.
        int width = ToolUtils.getMetric((Activity) context).widthPixels - BannerUtils.dp2px(26);
        // The full text is laid out off-screen with no line limit, so its line count shows whether
        // two lines would cut it off: 3 lines shows the link, 2 lines hides it.
        StaticLayout layout = new StaticLayout(item.getPlaza_cont(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = layout.getLineCount();
        if (lineCount > 2) {
            mTextMoreView.setVisibility(View.VISIBLE);
        } else {
            mTextMoreView.setVisibility(View.GONE);
        }

        // This runs after the line check, so an expanded row hides the link even when its text is
        // long; 9999 lifts the line limit.
        if (helper.getLayoutPosition() == position) {
            mTextMoreView.setVisibility(View.GONE);
            mTextView.setMaxLines(9999);
        } else {
            // Every non-expanded row is reset to 2 lines because recycled holders may still carry
            // the expanded limit.
            mTextView.setMaxLines(2);
        }

        mTextView.setText(item.getPlaza_cont());

        helper.addOnClickListener(R.id.tv_dynamic_textMore)
                .addOnClickListener(R.id.tv_dynamic_like);

        TextView textView = helper.getView(R.id.tv_dynamic_like);
        // setCompoundDrawables draws with each drawable's existing bounds, so bounds are set to
        // the minimum size first.
        Drawable likeSum = context.getResources().getDrawable(R.mipmap.like_sum);
        Drawable like = context.getResources().getDrawable(R.mipmap.icon_like);
        likeSum.setBounds(0, 0, likeSum.getMinimumWidth(), likeSum.getMinimumHeight());
        like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());

        // is_praise 0 means not liked; any other value shows the liked icon.
        if (item.getIs_praise() == 0) {
            textView.setCompoundDrawables(likeSum, null, null, null);        //设置默认的图片，未点击过状态
        } else {
            textView.setCompoundDrawables(like, null, null, null);           //设置选中的图片，点击过状态
        }

        ImageUtils.loadRoundImage(context, item.getHeadimgurl(), helper.getView(R.id.iv_dynamic_head));
        // The first image URL fills the large background view, and the nested grid below gets only
        // the rest.
        ImageUtils.loadImage(context, item.getPlaza_img().get(0), helper.getView(R.id.iv_dynamic_backgroundImage));

        helper.setText(R.id.tv_dynamic_name, item.getNick_name())
                .setText(R.id.tv_dynamic_time, ToolUtils.dateToStringhms(Long.parseLong(item.getAdd_time())));

        // With 2 or more images, every image except index 0 goes to a fresh
        // ActivityDynamicImagesAdapter (5 images give a 4-entry list); with fewer the grid is
        // hidden.
        if (item.getPlaza_img().size() >= 2) {
            rvImages.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < item.getPlaza_img().size(); i++) {
                if (i != 0) {
                    strings.add(item.getPlaza_img().get(i));
                }
            }
            rvImages.setAdapter(new ActivityDynamicImagesAdapter(context, R.layout.item_dynamic_images,strings));
        } else {
            rvImages.setVisibility(View.GONE);
        }



        LinearLayout llComment = helper.getView(R.id.ll_dynamic_comment);
        helper.setText(R.id.tv_dynamic_message, ToolUtils.sumSwift(item.getComment_num()))
                .setText(R.id.tv_dynamic_like, ToolUtils.sumSwift(item.getPraise_num()))
                .setText(R.id.tv_dynamic_share, ToolUtils.sumSwift(item.getShare_num()));
        // Recycled rows may still hold comment views from an earlier post, so they are cleared
        // before this post's comments are added.
        if (llComment.getChildCount() > 0) {
            llComment.removeAllViews();
        }
        if (item.getComments_list() != null) {

            for (int i = 0; i < item.getComments_list().size(); i++) {
                // One row per comment: the nickname followed by a colon and three spaces, then the
                // comment text.
                View view = LayoutInflater.from(context).inflate(R.layout.item_dynamiccomment_layout, null);
                TextView tvName = view.findViewById(R.id.tv_dynamicComment_name);
                TextView tvComment = view.findViewById(R.id.tv_dynamicComment_comment);
                tvName.setText(item.getComments_list().get(i).getNick_name() + ":" + "   ");
                tvComment.setText(item.getComments_list().get(i).getObserver_cont());
                llComment.addView(view);
            }
        }

    }

    /**
     * 展开或者关闭全文
     */
    public void queryAllText(int position) {
        this.position = position;
        //必须调用，进行刷新更新
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just adapter positions, so an id follows the slot, not the post.
        return position;
    }
}
