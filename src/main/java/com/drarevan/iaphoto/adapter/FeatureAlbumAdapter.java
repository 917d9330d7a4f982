/*
 * Binds album goods to item_album rows through BaseQuickAdapter's convert, showing the price, the
 * struck-through original price, the cover image and the name. For three img_set_type values, a
 * small badge is drawn from an off-screen TextView into a bitmap. That bitmap is then placed as an
 * image span in front of the name.
 */
package com.drarevan.iaphoto.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class FeatureAlbumAdapter extends BaseQuickAdapter<AlbumInfoBean.GoodsListBean, BaseViewHolder> {
    private List<AlbumInfoBean.GoodsListBean> data;

    public FeatureAlbumAdapter(@Nullable List<AlbumInfoBean.GoodsListBean> data) {
        super(R.layout.item_album, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfoBean.GoodsListBean item) {
        // Both prices show a ¥ sign directly before the raw value from the bean.
        helper.setText(R.id.t_photo_count, "¥"+item.getGoods_price());
        ImageView img_cover = helper.getView(R.id.img_cover);

        ImageUtils.loadCenterImage(mContext, item.getGoods_img(), img_cover);

        TextView album_name = helper.getView(R.id.album_name);
        TextView t_price_ori = helper.getView(R.id.t_price_ori);
        t_price_ori.setText("¥"+item.getOri_price());
        // setFlags replaces all paint flags with just strike-through and anti-aliasing.
        t_price_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // getImg_set_type must be non-null. For any other value album_name shows the plain
        // name without a badge.
        if (item.getImg_set_type().equals("横版")) {
            // The three badge branches differ only in the label text, and the third also centers
            // its text. Each bind builds a fresh TextView.
            TextView badge = new TextView(mContext);
            badge.setText("横版");
            badge.setBackgroundResource(R.drawable.bg_ffa6_3);
            // Padding here is in pixels, and the text size is in sp.
            badge.setPadding(5, 2, 5, 2);
            //准确说是字体颜色
            badge.setTextColor(Color.parseColor("#FFFFFF"));
            badge.setTextSize(10f);
            //设置缓存
            badge.setDrawingCacheEnabled(true);
            // A view that is not attached has no size, so it is measured with UNSPECIFIED specs to
            // get its natural size and then laid out at that size. Without these steps the drawing
            // cache would have nothing to capture.
            badge.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //大小
            badge.layout(0, 0, badge.getMeasuredWidth(), badge
                    .getMeasuredHeight());
            //获取缓存
            Bitmap bitmap = Bitmap.createBitmap(badge.getDrawingCache());
            // The captured badge bitmap becomes an ImageSpan.
            ImageSpan imgspan = new ImageSpan(mContext, bitmap);
            // Three leading spaces: the span covers only index 0, so the badge replaces the first
            // space, and the other two separate it from the name.
            String goods_name = "   " + item.getGoods_name();
            SpannableString spannableString = new SpannableString(goods_name);
            spannableString.setSpan(imgspan, 0, 1, 0);
            album_name.setText(spannableString);

            //释放缓存
            badge.destroyDrawingCache();
        } else if (item.getImg_set_type().equals("竖版")) {
            TextView badge = new TextView(mContext);
            badge.setText("竖版");
            //背景
            badge.setBackgroundResource(R.drawable.bg_ffa6_3);
            badge.setPadding(5, 2, 5, 2);
            //准确说是字体颜色
            badge.setTextColor(Color.parseColor("#FFFFFF"));
            badge.setTextSize(10f);
            //设置缓存
            badge.setDrawingCacheEnabled(true);
            badge.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //大小
            badge.layout(0, 0, badge.getMeasuredWidth(), badge
                    .getMeasuredHeight());
            //获取缓存
            Bitmap bitmap = Bitmap.createBitmap(badge.getDrawingCache());
            ImageSpan imgspan = new ImageSpan(mContext, bitmap);
            String goods_name = "   " + item.getGoods_name();
            SpannableString spannableString = new SpannableString(goods_name);
            spannableString.setSpan(imgspan, 0, 1, 0);
            album_name.setText(spannableString);
            //释放缓存
            badge.destroyDrawingCache();

        } else if (item.getImg_set_type().equals("方版")) {
            TextView badge = new TextView(mContext);
            badge.setText("方版");
            //背景
            badge.setBackgroundResource(R.drawable.bg_ffa6_3);
            badge.setPadding(5, 2, 5, 2);
            //准确说是字体颜色
            badge.setTextColor(Color.parseColor("#FFFFFF"));
            badge.setTextSize(10f);
            //居中
            badge.setGravity(Gravity.CENTER);
            //设置缓存
            badge.setDrawingCacheEnabled(true);
            badge.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //大小
            badge.layout(0, 0, badge.getMeasuredWidth(), badge
                    .getMeasuredHeight());
            //获取缓存
            Bitmap bitmap = Bitmap.createBitmap(badge.getDrawingCache());
            ImageSpan imgspan = new ImageSpan(mContext, bitmap);
            String goods_name = "   " + item.getGoods_name();
            SpannableString spannableString = new SpannableString(goods_name);
            spannableString.setSpan(imgspan, 0, 1, 0);
            album_name.setText(spannableString);

            //释放缓存
            badge.destroyDrawingCache();
        } else {
            // Setting plain text also removes any badge span left from an earlier bind of this
            // reused row.
            album_name.setText(item.getGoods_name());
        }


    }
}
