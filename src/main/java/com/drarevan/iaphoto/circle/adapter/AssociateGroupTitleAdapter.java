/*
 * Adapter listing group titles, each with a selection marker. The marker's background comes from
 * the item's isSelect flag: the selected shape when true, the unselected shape otherwise. The
 * adapter only reads the flag and never changes it.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;

import java.util.List;

public class AssociateGroupTitleAdapter extends BaseQuickAdapter<PhotoLiveTitleGroupBean.GrpListBean, BaseViewHolder> {

    private Context context;

    public AssociateGroupTitleAdapter(Context context, int layoutResId, @Nullable List<PhotoLiveTitleGroupBean.GrpListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoLiveTitleGroupBean.GrpListBean item) {
        helper.setText(R.id.tv_associate_titleName, item.getLive_grp_name());

        TextView mSelect = helper.getView(R.id.tv_associate_select);

        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelect()) {
            mSelect.setBackground(context.getResources().getDrawable(R.drawable.shape_resolution_select));   //选中
        } else {
            mSelect.setBackground(context.getResources().getDrawable(R.drawable.shape_resolution_unselect));    //未选中
        }

    }
}
