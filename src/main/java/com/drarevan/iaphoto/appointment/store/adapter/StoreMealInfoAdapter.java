/*
 * Shows a store's works and packages in PhotoGoodsAdapter rows and opens a detail screen when a
 * row is tapped. The public constructor creates an empty list that is handed both to the parent
 * and to this class. setStoreMealInfo refills that same list in place and then notifies the
 * adapter.
 */
package com.drarevan.iaphoto.appointment.store.adapter;

import android.content.Context;
import android.view.View;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.StoreMealInfo;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's works and packages, drawn like the booking home's list. A tap opens the work
 * (prod_type 1) or the package.
 */
public class StoreMealInfoAdapter extends PhotoGoodsAdapter {

    /**
     * Never reassigned after the constructor. It is refilled in place by setStoreMealInfo and read
     * by the click listener.
     */
    private List<YPWorksBean> worksBeans;

    public StoreMealInfoAdapter(final Context context) {
        this(context, new ArrayList<YPWorksBean>());
    }

    private StoreMealInfoAdapter(final Context context, final List<YPWorksBean> list) {
        super(context, list);
        worksBeans = list;
        setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the row layout open a detail; any other view sent to this listener
                // is ignored.
                if (v.getId() != R.id.rl_photoGoods_layout) {
                    return;
                }
                // The row's tag is used as its index into worksBeans. A prod_type of 1 opens the
                // work detail and any other value opens the package detail, and both get the
                // bean's id as a string.
                YPWorksBean bean = worksBeans.get((int) v.getTag());
                IntentUtils.showIntent(context, bean.getProd_type() == 1 ? CameristWorksDetailActivity.class : GoodDetailActivity.class,
                        new String[]{"id"}, new String[]{"" + bean.getId()});
            }
        });
    }

    /**
     * Replaces the list with the store's works.
     */
    public void setStoreMealInfo(StoreMealInfo mealInfo) {
        worksBeans.clear();
        if (mealInfo.getYpWorksBeans() != null) {
            worksBeans.addAll(mealInfo.getYpWorksBeans());
        }
        notifyDataSetChanged();
    }
}
