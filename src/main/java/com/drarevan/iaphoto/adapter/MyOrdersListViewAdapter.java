/*
 * Fills a ListView with orders taken from a JSONArray. Each getView wraps the row's JSON object in
 * an OrderModel and shows its title, status, amount, item name, attributes, quantity and cover
 * image. Status 60 shows a pay and a cancel button, status 62 a confirm-receipt button. Pay opens
 * an activity chosen by order type, while cancel and confirm only send {"orderId": id} to
 * orderRemoveBlock or confirmReceivedBlock, which the owner assigns. setData swaps in a new array
 * and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PaymentActivity;
import com.drarevan.iaphoto.activity2.MyPartnerPayActivity;
import com.drarevan.iaphoto.activity2.MyVipRenewActivity;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

public class MyOrdersListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Replaced by the constructor argument; getCount calls size on it, so it must not be null.
     */
    private JSONArray dataArr = new JSONArray();
    /**
     * Assigned by the owning screen; while null, the matching button does nothing on tap.
     */
    public Block orderRemoveBlock;
    public Block confirmReceivedBlock;

    public MyOrdersListViewAdapter(Context context, JSONArray jsonArray) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = jsonArray;
    }

    /**
     * Filled by ButterKnife.bind through the generated
     * MyOrdersListViewAdapter$ViewHolder_ViewBinding class.
     */
    static final class ViewHolder {
        @BindView(R.id.txt_title) TextView txtTitle;
        @BindView(R.id.txt_status) TextView txtStatus;
        @BindView(R.id.txt_amount) TextView txtAmount;
        @BindView(R.id.btn_cancel) Button btnCancel;
        @BindView(R.id.btn_action) Button btnAction;
        @BindView(R.id.img_cover) ImageView imgCover;
        @BindView(R.id.txt_name) TextView txtName;
        @BindView(R.id.txt_intro) TextView txtIntro;
        @BindView(R.id.txt_quantity) TextView txtQuantity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public int getCount() {
        return this.dataArr.size();
    }

    /**
     * Rows expose no item object or id; row data is reached only through dataArr by index.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;

        // A new row view stores its holder as its tag, so a recycled view skips the id lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.listview_my_orders, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JSONObject jsonObject = this.dataArr.getJSONObject(i);
        final OrderModel model = new OrderModel(jsonObject);

        // Builds the header from the order type text, the word for order and the order number.
        holder.txtTitle.setText(String.format("%s订单：%s", model.orderTypeStr, model.orderNo));
        holder.txtStatus.setText(model.orderStatusStr);

        holder.txtAmount.setText(HelperUtils.priceFormat(model.totalAmount));
        holder.txtName.setText(model.orderItemName);
        holder.txtIntro.setText(model.skuAttr);
        holder.txtQuantity.setText(String.format("X %d", model.buyCount));
        // Both buttons are hidden first because a recycled row may still show buttons from an
        // order in another status.
        holder.btnAction.setVisibility(View.GONE);
        holder.btnCancel.setVisibility(View.GONE);
        if (model.orderStatus == 60 || model.orderStatus == 62){
            holder.btnAction.setVisibility(View.VISIBLE);
            if (model.orderStatus == 60){
                holder.btnAction.setText("去支付");
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order type 1 goes to MyVipRenewActivity, 7 to MyPartnerPayActivity and
                        // any other type to PaymentActivity, each receiving the model as "data".
                        if(model.orderType == 1){
                            IntentUtils.showIntent(mContext, MyVipRenewActivity.class, "data", model);
                        }else if(model.orderType == 7){
                            IntentUtils.showIntent(mContext, MyPartnerPayActivity.class, "data", model);
                        }else{
                            IntentUtils.showIntent(mContext, PaymentActivity.class, "data", model);
                        }
                    }
                });
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnCancel.setText("取消订单");
                // Listeners are replaced on each bind so they capture this row's model, not the
                // one the recycled view showed before.
                holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MyOrdersListViewAdapter.this.orderRemoveBlock != null){
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("orderId", model.orderId);
                            MyOrdersListViewAdapter.this.orderRemoveBlock.callbackWithJSONObject(jsonObject1);
                        }
                    }
                });
            }else if(model.orderStatus == 62){
                holder.btnAction.setText("确认收货");
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MyOrdersListViewAdapter.this.confirmReceivedBlock != null){
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("orderId", model.orderId);
                            MyOrdersListViewAdapter.this.confirmReceivedBlock.callbackWithJSONObject(jsonObject1);
                        }
                    }
                });
            }
        }

        // The square placeholder shows while loading and on failure; dontAnimate turns off Glide's
        // transition when the image arrives.
        RequestBuilder<Drawable> imgBuilder = Glide.with(this.mContext).load(model.itemImgUrl)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate();
        imgBuilder.into(holder.imgCover);

        return view;
    }
}
