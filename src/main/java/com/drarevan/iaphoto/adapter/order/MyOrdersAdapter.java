/*
 * Shows a list of orders from a fastjson array, wrapping each element in an OrderModel on every
 * getView call and filling a recycled item_tobepaid row through its ViewHolder. Title, status,
 * amount, item name, SKU text and count are always set, while both buttons are hidden and only
 * re-shown for statuses 60 and 62. The pay button opens one of three screens by order type. Cancel
 * and confirm-receipt send a small JSON object holding orderId to the caller's Block fields, which
 * do nothing when unset.
 */
package com.drarevan.iaphoto.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PaymentActivity;
import com.drarevan.iaphoto.activity2.MyPartnerPayActivity;
import com.drarevan.iaphoto.activity2.MyVipRenewActivity;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

public class MyOrdersAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The constructor replaces this value, and getCount and getView read it without a null check,
     * so callers must supply a non-null array.
     */
    private JSONArray dataArr = new JSONArray();
    public Block orderRemoveBlock;
    public Block confirmReceivedBlock;

    public MyOrdersAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = dataArr;
    }

    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tobepaid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       // A new OrderModel is built from the raw object on each bind, and the listeners below
       // capture this instance, so a row's buttons act on the order it currently shows.
       final OrderModel model = new OrderModel(dataArr.getJSONObject(position));

        // For example orderTypeStr "A" and orderNo "1001" give "A订单：1001"; the literal uses a
        // full-width colon.
        holder.txtTitle.setText(String.format("%s订单：%s", model.orderTypeStr, model.orderNo));
        holder.txtStatus.setText(model.orderStatusStr);
        holder.txtAmount.setText(HelperUtils.priceFormat(model.totalAmount));
        holder.txtName.setText(model.orderItemName);
        holder.txtIntro.setText(model.skuAttr);
        // A buyCount of 3 shows as "X 3".
        holder.txtQuantity.setText(String.format("X %d", model.buyCount));

        // Both buttons start hidden because the row may be recycled from an order in another
        // state.
        holder.btnAction.setVisibility(View.GONE);
        holder.btnCancel.setVisibility(View.GONE);

        // 待付款;  待收货;
        if (model.orderStatus == 60 || model.orderStatus == 62) {
            // Status 60 gets both a pay button and a cancel button, while 62 gets only the action
            // button, so btnCancel stays hidden from the reset above.
            holder.btnAction.setVisibility(View.VISIBLE);

            if (model.orderStatus == 60) {
                holder.btnAction.setText("去支付");
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order type 1 goes to MyVipRenewActivity, 7 goes to MyPartnerPayActivity
                        // and every other type goes to PaymentActivity; each receives the model
                        // under the "data" key.
                        if (model.orderType == 1){
                            IntentUtils.showIntent(mContext, MyVipRenewActivity.class, "data", model);
                        } else if (model.orderType == 7) {
                            IntentUtils.showIntent(mContext, MyPartnerPayActivity.class, "data", model);
                        } else {
                            IntentUtils.showIntent(mContext, PaymentActivity.class, "data", model);
                        }
                    }
                });

                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnCancel.setText("取消订单");
                holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderRemoveBlock != null) {
                            // Only orderId is sent, not the whole model, so the caller's block
                            // must look up anything else it needs by that id.
                            JSONObject object = new JSONObject();
                            object.put("orderId", model.orderId);

                            orderRemoveBlock.callbackWithJSONObject(object);
                        }
                    }
                });
            }
            else if (model.orderStatus == 62) {
                holder.btnAction.setText("确认收货");
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmReceivedBlock != null) {
                            JSONObject object = new JSONObject();
                            object.put("orderId", model.orderId);

                            confirmReceivedBlock.callbackWithJSONObject(object);
                        }
                    }
                });
            }
        }

        // The cover loads for every status; dontAnimate stops Glide from fading in when a recycled
        // row switches to another order's image.
        Glide
                .with(mContext)
                .load(model.itemImgUrl)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(holder.imgCover);


        return convertView;
    }

    /**
     * Every row reports id 0 and getItem returns null, so code handling list clicks must index its
     * own array by position instead of asking this adapter.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    static final class ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.btn_action)
        Button btnAction;

        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;

        @BindView(R.id.t_store_name)
        TextView t_store_name;
        @BindView(R.id.t_state)
        TextView t_state;
        @BindView(R.id.img_store_avatar)
        RCImageView img_store_avatar;
        @BindView(R.id.btn_cert)
        ImageButton btn_cert;
        @BindView(R.id.img_showplan)
        RCImageView img_showplan;
        @BindView(R.id.t_date)
        TextView t_date;
        @BindView(R.id.t_time)
        TextView t_time;
        @BindView(R.id.riqi)
        ImageView riqi;
        @BindView(R.id.shijian)
        ImageView shijian;
        @BindView(R.id.t_price)
        TextView t_price;
        @BindView(R.id.btn_pay)
        Button btn_pay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
