/*
 * Backs a vertical list of text tabs built from a list of strings, with at most one highlighted
 * tab, at selectedPosition. Each row gets a fixed 35dp height. The selected row gets coin-coloured
 * text, a visible decor view and a white background. Every other row gets black text, a hidden
 * decor view and a grey background. setSelectedPosition moves the highlight and redraws the list.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevan.iaphoto.R;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> data;
    /**
     * -1 matches no position, so no tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context mContext;

    public ListViewAdapter(List<String> tabs, Context context) {

        this.mInflater = LayoutInflater.from(context);
        this.data = tabs;
        this.mContext = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null; the tab text is read from data only inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tab, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        // BannerUtils.dp2px converts 35dp to pixels, so rows keep the same physical height across
        // screen densities.
        int height = BannerUtils.dp2px(35f);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        vh.ll_tab.setLayoutParams(linearParams);
        // Both branches set every styled property, so a recycled row never keeps another row's
        // highlight.
        if (selectedPosition == position) {
            vh.t_tag.setText(data.get(position));
            vh.t_tag.setTextColor(mContext.getResources().getColor(R.color.coin_color));
            vh.view_decor.setVisibility(View.VISIBLE);
            vh.ll_tab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            vh.t_tag.setText(data.get(position));
            vh.t_tag.setTextColor(mContext.getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the decor view's space, so selecting a row does not
            // shift its text.
            vh.view_decor.setVisibility(View.INVISIBLE);
            vh.ll_tab.setBackgroundColor(mContext.getResources().getColor(R.color.CS_F5F5F5));
        }
        return convertView;
    }

    static final class ViewHolder {

        @BindView(R.id.view_decor)
        View view_decor;
        @BindView(R.id.t_tag)
        TextView t_tag;
        @BindView(R.id.ll_tab)
        LinearLayout ll_tab;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
