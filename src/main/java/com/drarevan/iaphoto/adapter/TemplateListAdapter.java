/*
 * Binds template entries to a BaseQuickAdapter list of cover image, name and optional usage count,
 * and highlights a single selected row. setSelectedPosition records the highlighted index and
 * redraws every row, and convert compares each row's holder position against it. Clicks on the
 * template container are registered as child clicks for the base adapter's child-click listener.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class TemplateListAdapter  extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since no holder position matches it.
     */
    private int selectedPosition = -1;
    private List<TemplateBean.ListBean> data;
    private Context context;

    public TemplateListAdapter(List<TemplateBean.ListBean> data) {
        super(R.layout.item_select_template, data);
        this.data = data;
    }


    /**
     * Redraws the entire list, so the previous selection loses its highlight and the new one gains
     * it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.template_img);
        ImageUtils.loadImage(mContext, item.getCover_img(), imageView);
        helper.setText(R.id.album_name, item.getName());
        // A usage count that is null, or that is the literal text "null", hides the label;
        // otherwise the count is shown followed by the suffix.
        if (item.getOpt_counter()==null || item.getOpt_counter().equals("null"))
        helper.setVisible(R.id.t_usage_count,false);
        else helper.setText(R.id.t_usage_count,item.getOpt_counter()+"人用过").setVisible(R.id.t_usage_count,true);
        // The index passed to setSelectedPosition has to use the same numbering as
        // helper.getPosition() for the highlight to land on the intended row.
        if (selectedPosition == helper.getPosition()) {
            helper.setBackgroundColor(R.id.ll_select, mContext.getResources().getColor(R.color.coin_color));
        } else {
            helper.setBackgroundColor(R.id.ll_select, mContext.getResources().getColor(R.color.white));
        }
        // Reports taps on this child view through the base adapter's child-click callback rather
        // than a plain item click.
        helper.addOnClickListener(R.id.ll_template_select);
    }
}
