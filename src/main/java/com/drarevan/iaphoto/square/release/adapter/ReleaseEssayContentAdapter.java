/*
 * Shows an essay draft as rows of three kinds, chosen by content type: 0 is body text, 2 is a bold
 * title and 1 is a picture. All kinds share one text view and one image view, so each case sets
 * visibility, size and background itself. The isAdd flag swaps the add icon for the insert panel.
 * Clicks on the insert, delete, edit, add and photo views are sent to the host as child clicks.
 */
package com.drarevan.iaphoto.square.release.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.EssayAddContentBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

public class ReleaseEssayContentAdapter extends BaseQuickAdapter<EssayAddContentBean, BaseViewHolder> {
    private Context context;
    public ReleaseEssayContentAdapter(Context context,int layoutResId, List<EssayAddContentBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EssayAddContentBean item) {
        // The notice strip is hidden on every bind, whatever the content type.
        helper.getView(R.id.ll_releaseEssay_notice).setVisibility(View.GONE);
        RelativeLayout layout_add = helper.getView(R.id.rl_releaseEssay_addContent);
        TextView tv_content = helper.getView(R.id.tv_releaseEssay_text);
        RelativeLayout layoutEditor=helper.getView(R.id.rl_essayRelease_editorLayout);
        ImageView ivPhoto=helper.getView(R.id.iv_releaseEssay_photo);
        // Cancels any image load still pending on a recycled view, so an old picture cannot land
        // in a row that is now text or a title.
        Glide.with(context).clear(ivPhoto);
        // A type other than 0, 1 or 2 matches no case, so the row keeps the visibility and styling
        // left from its last binding.
        switch (item.getContentType()){
            // text
            case 0:
                tv_content.setVisibility(View.VISIBLE);
                layoutEditor.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_content.setText(item.getText());
                // Both text cases reset size (in sp) and typeface, because a recycled view may
                // still carry the title's 18sp bold style.
                tv_content.setTextSize(14);
                ivPhoto.setVisibility(View.GONE);
                tv_content.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                break;
            // title
            case 2:
                layoutEditor.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivPhoto.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(item.getTitle());
                tv_content.setTextSize(18);
                tv_content.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                break;
            // picture
            case 1:
                ivPhoto.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                // The semi-transparent dark background shows behind the picture and around it.
                layoutEditor.setBackgroundColor(context.getResources().getColor(R.color.CS_7F000000));
                // Glide decodes at original size and shows the placeholder while loading and on
                // error. The real display size is set in the callback below.
                Glide.with(context).asBitmap().centerCrop()
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .override(Target.SIZE_ORIGINAL)
                        .load(item.getPath()).into(new BitmapImageViewTarget(ivPhoto) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // mContext is the adapter's inherited context, cast to Activity. The
                        // bitmap is compressed against the screen width in pixels, and the view is
                        // then resized to the result's exact size, so the row height follows the
                        // image.
                        Bitmap bitmap = ImageUtils.compressPic(resource, ToolUtils.getMetric((Activity) mContext).widthPixels);
                        // 得到控件
                        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
                        layoutParams.width = bitmap.getWidth();
                        layoutParams.height =  bitmap.getHeight();
                        // 给控件赋值
                        ivPhoto.setLayoutParams(layoutParams);
                        ivPhoto.setImageBitmap(bitmap);
                    }
                });
                break;
        }

        // While the item is in add mode, the insert panel (text, photo, title) replaces the add
        // icon. Otherwise only the icon shows.
        if (item.isAdd()) {
            helper.getView(R.id.iv_releaseEssay_add).setVisibility(View.GONE);
            layout_add.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_releaseEssay_add).setVisibility(View.VISIBLE);
            layout_add.setVisibility(View.GONE);
        }
        // These are registered on every bind, so BaseQuickAdapter passes taps on these children to
        // the item-child click listener.
        helper.addOnClickListener(R.id.tv_releaseEssay_addText)
                .addOnClickListener(R.id.tv_releaseEssay_addPhoto)
                .addOnClickListener(R.id.tv_releaseEssay_addTitle)
                .addOnClickListener(R.id.iv_releaseEssay_delete)
                .addOnClickListener(R.id.iv_releaseEssay_editor)
                .addOnClickListener(R.id.iv_releaseEssay_add)
                .addOnClickListener(R.id.iv_releaseEssay_photo);
    }

}
