/*
 * Binds each essay-detail block into one reusable row that shows exactly one of body text, heading
 * or image, chosen by the item's type. The row's padding is cached in the layout's tag on first
 * bind and restored on every bind. Headings and the final row zero that padding, and restoring it
 * keeps a recycled view from carrying those zeros over. Images load asynchronously through Glide,
 * and a tag on the image view ties each result to the item it was requested for.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.EssayDetailContentBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

public class EssayDetailContentAdapter extends BaseQuickAdapter<EssayDetailContentBean, BaseViewHolder> {
    private Context context;
    private List<EssayDetailContentBean> contentBeans;

    public EssayDetailContentAdapter(Context context, int layoutResId, List<EssayDetailContentBean> contentBeans){
        super(layoutResId,contentBeans);
        this.context = context;
        this.contentBeans = contentBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, EssayDetailContentBean item) {
        TextView tvTitle = helper.getView(R.id.tv_essayDetail_title);
        TextView tvContent = helper.getView(R.id.tv_essayDetail_text);
        ImageView imageView = helper.getView(R.id.iv_essayDetail_photo);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_essayDetail_layout);
        // The padding captured on first bind is the layout's inflated padding; later binds restore
        // from it because heading rows and the final row set it to zero on views that are then
        // recycled.
        if (relativeLayout.getTag() == null){
            relativeLayout.setTag(new int[]{relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop(),
                    relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom()});
        }
        int[] padding = (int[]) relativeLayout.getTag();
        relativeLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
        // Records which content this view is bound to; the image callback below compares against
        // it to drop bitmaps that arrive after the holder has been rebound to another item.
        imageView.setTag(item.getContent());
        // Type 0 is body text and type 2 is a heading with no padding; any other value is treated
        // as an image whose content is the load source passed to Glide.
        if (item.getType() == 0){
            tvTitle.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }else if (item.getType() == 2){
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            tvTitle.setText(item.getContent());
            relativeLayout.setPadding(0,0,0,0);
        }else{
            tvContent.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_essayDetail_photo);
            Glide.with(context).asBitmap().load(item.getContent()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Reference comparison against the tag set during this bind: if the holder was
                    // rebound to another item in the meantime, this late bitmap is discarded.
                    if (imageView.getTag() != item.getContent()){
                        return;
                    }
                    // The base adapter's context is cast to Activity to read the screen width, so
                    // the adapter must run inside an Activity. The view is then sized to the
                    // compressed bitmap, so the row's height follows the picture.
                    resource = ImageUtils.compressPic(resource, ToolUtils.getMetric((Activity) mContext).widthPixels);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = resource.getWidth();
                    layoutParams.height = resource.getHeight();
                    imageView.setLayoutParams(layoutParams);

                    imageView.setImageBitmap(resource);
                }
            });
        }
        // The last row loses its padding whatever its type, overriding the value restored above.
        if (helper.getLayoutPosition() == contentBeans.size()-1){
            relativeLayout.setPadding(0,0,0,0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
