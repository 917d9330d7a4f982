/*
 * Shows photo groups as editable name fields, each with a delete icon that is registered as a
 * child click for the host to handle.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;

import java.util.List;

public class PhotoClassityAdapter extends BaseQuickAdapter<PhotoLiveTitleGroupBean.GrpListBean, BaseViewHolder> {
    public PhotoClassityAdapter(int layoutResId, @Nullable List<PhotoLiveTitleGroupBean.GrpListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoLiveTitleGroupBean.GrpListBean item) {
        // The field is only filled from the item; this adapter does not copy any edits back to the
        // item, so the host must read the EditText values itself.
        helper.addOnClickListener(R.id.iv_photoClassify_del);
        ((EditText) helper.getView(R.id.et_photoClassify_name)).setText(item.getLive_grp_name());
    }
}
