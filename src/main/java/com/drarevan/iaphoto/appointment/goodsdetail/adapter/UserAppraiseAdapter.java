/*
 * Binds each user evaluation row with a read-only star rating, nickname, time, text and round
 * avatar. It then builds a nested photo list from the evaluation's comma-joined image string. A
 * new UserAppraisePhotoAdapter is created on every bind, so a recycled row always gets the current
 * evaluation's photos rather than the previous ones.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.Arrays;
import java.util.List;

/*
 *Description：用户评价列表apapter
 */
public class UserAppraiseAdapter extends BaseQuickAdapter<EvaluationBean,BaseViewHolder> {

    private Context context;

    public UserAppraiseAdapter(Context context, int layoutResId, List<EvaluationBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationBean bean) {
        //评分
        BaseRatingBar ratingBar = helper.getView(R.id.tv_userAppraise_grade);
        ratingBar.setScrollable(false);
        ratingBar.setClickable(false);//不能点击
        // The grade goes through ToolUtils.halfUp with 0 before being set as the rating.
        ratingBar.setRating(ToolUtils.halfUp(bean.getTotal_grade(), 0));
        //用户头像
        ImageView img = helper.getView(R.id.iv_userAppraise_head);
        helper.setText(R.id.tv_userAppraise_name, bean.getNick_name())//用户昵称
            .setText(R.id.tv_userAppraise_time, bean.getEvaluation_time())//评价时间
            .setText(R.id.tv_userAppraise_content, bean.getEvaluation());//评价内容
        ImageUtils.loadRoundImage(context, bean.getHeadimgurl(), img);

        RecyclerView recyclerView = helper.getView(R.id.rv_userAppraise_photo);//图片数组
        // evaluation_img is a comma-separated list of image paths; null or empty gives no photos. For
        // example, "a.jpg,b.jpg" gives two photos.
        String s = bean.getEvaluation_img();
        // String.split drops trailing empty strings but keeps leading and inner ones. So "a.jpg,"
        // gives one photo, while ",a.jpg" gives an empty first path that is still passed to the
        // loader.
        String[] split = (s == null || s.isEmpty()) ? new String[0] : s.split(",");

        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from this adapter's data would throw.
        UserAppraisePhotoAdapter photoAdapter = new UserAppraisePhotoAdapter(context,R.layout.item_useappraise_photo,Arrays.asList(split));
        recyclerView.setAdapter(photoAdapter);

    }
}
