/*
 * Shows a ListView of shipping addresses taken from a fastjson array. getView wraps the JSON
 * object at each position in an AddressModel and fills a recycled row through the ButterKnife view
 * holder. The row shows the name, phone number, full address and a default badge. When isChoose is
 * set, it also shows a check mark for the address whose id equals selectedId. The edit button
 * opens MyAddressEditActivity with that row's model.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyAddressEditActivity;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.utils.IntentUtils;

public class AddressListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();
    private Context mContext;

    /**
     * Public selection state that getView reads on every bind. Changing these fields does not
     * redraw the list by itself. A later setData() or notifyDataSetChanged() is needed for the
     * rows to reflect the change.
     */
    public boolean isChoose = false;
    public int selectedId = 0;

    static final class ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_mobile)
        TextView txtMobile;
        @BindView(R.id.txt_is_default)
        View txtIsDefault;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.btn_check)
        ImageButton btnCheck;
        @BindView(R.id.btn_edit)
        Button btnEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public AddressListViewAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = data;

    }

    /**
     * Replaces the whole backing array and redraws. getCount reads this array's size, so the array
     * must not be null.
     */
    public void setData(JSONArray data) {
        dataArr = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return dataArr.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public boolean areAllItemsEnabled() {

        return false;

    }

    public boolean isEnabled(int position) {

        return true;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard view-holder recycling. A new row is inflated only when the ListView has no
        // recycled view to offer. The holder is stored in the row's tag and fetched from it on
        // later binds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_address, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind builds a fresh AddressModel from the JSON object at this position. The click
        // listener below captures that model.
        final AddressModel model = new AddressModel(dataArr.getJSONObject(position));
        holder.txtName.setText(String.format("%s，", model.name));
        holder.txtMobile.setText(model.mobile);
        // Joins province, city, area and street address with single spaces. For example, the parts
        // "A", "B", "C" and "D 1" become "A B C D 1".
        holder.txtAddress.setText(String.format("%s %s %s %s", model.provinceName, model.cityName, model.areaName, model.address));
        // Resets the badge and check button before the conditions below because rows are recycled.
        // Without the reset, a badge or check mark left over from an earlier row would stay
        // visible.
        holder.txtIsDefault.setVisibility(View.GONE);
        holder.btnCheck.setVisibility(View.GONE);
        holder.btnCheck.setImageResource(R.mipmap.icon_unchecked_o);

        if (model.isDefault) {
            holder.txtIsDefault.setVisibility(View.VISIBLE);
        }

        if (isChoose) {
            holder.btnCheck.setVisibility(View.VISIBLE);
            // The checked icon is shown only in choose mode and only for the row whose addressId
            // equals selectedId. Every other row keeps the unchecked icon set above.
            if (model.addressId == selectedId) {
                holder.btnCheck.setImageResource(R.mipmap.icon_checked_o);
            }
        }

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showIntent(mContext, MyAddressEditActivity.class, "data", model);
            }
        });

        return convertView;
    }


}
