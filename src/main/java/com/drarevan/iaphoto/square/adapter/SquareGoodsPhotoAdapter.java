/*
 * Fills the nested grid of a square post with at most three square thumbnails. Each cell width
 * uses the same column formula that SquareContentAdapter uses for the row height. When a post has
 * three or more images, the third cell shows the total image count.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * description: 广场图片
 */
class SquareGoodsPhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

   /**
    * The full URL list, so its size drives column width and count even though only three items are
    * shown.
    */
   private List<String> imageList ;
    private Context context ;
    public SquareGoodsPhotoAdapter(Context context, int layoutResId,List<String> imageList){
        super(layoutResId,imageList);
        this.imageList = imageList ;
        this.context = context ;
    }

    @Override
    protected void convert(BaseViewHolder helper,String string) {
        DisplayMetrics mertics = ToolUtils.getMetric((Activity) context) ; //获取屏幕信息
        RelativeLayout imageLayout = helper.getView(R.id.rl_squarePhoto_layout) ;
        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams() ;
        //动态设置宽高
        if (imageList.size() <= 2){//2张布局两列
            // Two or fewer images split the width minus 36dp in two; three or more split the width
            // minus 46dp in three.
            layoutParams.width = (mertics.widthPixels - BannerUtils.dp2px(36))/2 ;
        }else if (imageList.size() >= 3){//三列
            layoutParams.width = (mertics.widthPixels - BannerUtils.dp2px(46))/3 ;
        }
        // Height copies the width so each cell is square.
        layoutParams.height = layoutParams.width ;//适应正方形
        imageLayout.setLayoutParams(layoutParams);

        TextView photoSum = helper.getView(R.id.tv_square_photoSum) ;
        if (imageList.size() >= 3){ //三张及以上显示图片数量
            // Position 2 is the third cell. With 7 images it reads "7张", and the other cells hide
            // the label.
            if (helper.getLayoutPosition() == 2){ //第三张
                photoSum.setVisibility(View.VISIBLE);
                photoSum.setText(imageList.size()  + "张");
            }else {
                photoSum.setVisibility(View.GONE);
            }
        }else {//少于三张
            photoSum.setVisibility(View.GONE);
        }
        ImageView image = helper.getView(R.id.iv_squarePhoto_photo) ;
        ImageUtils.loadImage(mContext,string,image);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at three cells, so with 5 URLs only the first three render.
        return Math.min(super.getItemCount(), 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
