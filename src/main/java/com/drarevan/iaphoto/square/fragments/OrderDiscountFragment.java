/*
 * Shows one list of order discounts, either the usable or the unusable ones, and lets the user
 * pick an entry. getInstance puts the list kind and the whole discount bean in the arguments.
 * initData reads them back and copies the matching sublist into listBeans, setData wraps that list
 * in an adapter, and setListener reacts to a tap. Picking an entry posts it on the default
 * EventBus and closes the hosting activity.
 */
package com.drarevan.iaphoto.square.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.OrderDiscountAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDiscountFragment extends BaseFragment {
    @BindView(R.id.rv_orderDiscount_content)
    RecyclerView mRvContent;

    private String type;

    private OrderDiscountAdapter discountAdapter;

    private OrderDiscountBean discountBean;

    private List<OrderDiscountBean.NouseListBean> listBeans;

    public OrderDiscountFragment() {
    }

    /**
     * type should be "available" or "disAvailable", and any other string leaves the list empty;
     * the bean is carried as a Serializable.
     */
    public static OrderDiscountFragment getInstance(String type, OrderDiscountBean discountBean) {
        OrderDiscountFragment discountFragment = new OrderDiscountFragment();
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putSerializable("discount", discountBean);
        discountFragment.setArguments(data);
        return discountFragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        listBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        discountBean = (OrderDiscountBean) bundle.getSerializable("discount");

        // A null sublist leaves listBeans empty instead of failing, so the adapter then shows no
        // rows.
        if ("available".equals(type)) {
            if (discountBean.getUseList() != null) {
                listBeans.addAll(discountBean.getUseList());
            }
        } else if ("disAvailable".equals(type)) {
            if (discountBean.getNouseList() != null) {
                listBeans.addAll(discountBean.getNouseList());
            }
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_discount;
    }

    @Override
    protected void setData() {
        super.setData();
        discountAdapter = new OrderDiscountAdapter(mActivity, R.layout.item_discount_layout, listBeans);
        // The adapter is also told which kind of list it shows, using the same string read from
        // the arguments.
        discountAdapter.setDiscountType(type);
        mRvContent.setAdapter(discountAdapter);
    }

    @Override
    protected void setListener() {
        discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listBeans, the same list the adapter was built over.
                EventBus.getDefault().post(listBeans.get(position));
                mActivity.finish();
            }
        });
    }
}
