/*
 * Lists YPClassIfyBean entries as text rows whose look follows each bean's own select flag.
 * Selected rows turn the highlight color with a check drawable at the end; others turn grey with
 * no drawable. Callers change selection by updating the beans and refreshing the list.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.YPClassIfyBean;

import java.util.List;

public class AgreeTypePPAdapter extends BaseQuickAdapter<YPClassIfyBean, BaseViewHolder> {
    private Context context;
    private int position=-1;
    public AgreeTypePPAdapter(Context context,int layoutResId, @Nullable List<YPClassIfyBean> ypClassIfyBeans) {
        super(layoutResId, ypClassIfyBeans);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, YPClassIfyBean item) {
        TextView cb=helper.getView(R.id.tv_agreeTypePP_name);
        cb.setText(item.getContent());

        if(item.isSelect()){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.classify_selected);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set here
            // or the icon would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            cb.setTextColor(context.getResources().getColor(R.color.CS_FFA639));
            cb.setCompoundDrawables(null,null,drawable,null);
        }else{
            cb.setTextColor(context.getResources().getColor(R.color.CS_999999));
            // Clearing the drawable matters because a recycled row may still carry the icon from a
            // selected item.
            cb.setCompoundDrawables(null,null,null,null);
        }
    }

    public void setPosition(int p){
        this.position=p;
        notifyDataSetChanged();
    }

}
