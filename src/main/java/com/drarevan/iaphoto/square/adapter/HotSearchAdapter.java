/*
 * Shows a ranked list of hot search strings, each row with its 1-based rank badge and the string
 * itself.
 */
package com.drarevan.iaphoto.square.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public HotSearchAdapter(Context context,int layoutResId, List<String> data){
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvPosition = helper.getView(R.id.tv_hotSearch_position);
        // Only the first row gets the highlighted badge and every other row gets the grey one; the
        // rank shown is the layout position plus one, so row 0 reads 1.
        if (helper.getLayoutPosition() == 0){
            tvPosition.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_3));
        }else{
            tvPosition.setBackground(context.getResources().getDrawable(R.drawable.bg_9999_3));
        }
        tvPosition.setText((helper.getLayoutPosition()+1)+"");
        helper.setText(R.id.tv_hotSearch_title,item);
    }
}
