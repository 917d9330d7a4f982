/*
 * A popup window that lists selectable type entries in a RecyclerView. Tapping an entry leaves it
 * as the only selected one, posts its position on the default EventBus and closes the popup. The
 * constructor inflates and binds the layout, creates the backing list, builds the adapter on that
 * list and then attaches the click listener. Callers fill the popup later through addData.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.AgreeTypePPAdapter;
import com.drarevan.iaphoto.appointment.bean.YPClassIfyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgreeTypePopupWindow extends PopupWindow {


    private Context context;
    private View contentView;


    private List<YPClassIfyBean> classIfyBeans;
    private AgreeTypePPAdapter typePPAdapter;

    /**
     * Gives the anonymous click listener a direct reference to this popup so it can dismiss it.
     */
    private AgreeTypePopupWindow popupWindow = this;

    @BindView(R.id.rv_agreeTypePP_content)
    RecyclerView mContent;

    public AgreeTypePopupWindow(Context context, int width) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.agreetype_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(width);
        setFocusable(true);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // This order is required: initData creates the list that setData hands to the adapter, and
        // setListener needs the adapter that setData creates.
        initData();
        setData();
        setListener();
    }

    private void setListener() {

        typePPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that exactly one entry is selected. For example,
                // clicking position 2 leaves only item 2 marked.
                for (int i = 0; i < classIfyBeans.size(); i++) {
                    classIfyBeans.get(i).setSelect(false);
                }
                classIfyBeans.get(position).setSelect(true);
                typePPAdapter.notifyDataSetChanged();
                // The position is posted as a String, such as "2", so only subscribers that take a
                // String receive it.
                EventBus.getDefault().post("" + position);
                popupWindow.dismiss();

            }
        });
    }

    private void setData() {

        typePPAdapter = new AgreeTypePPAdapter(context, R.layout.item_agreetypepp_layout, classIfyBeans);

        mContent.setAdapter(typePPAdapter);
    }

    public void addData(List<YPClassIfyBean> arrayList) {

        // The same list instance is cleared and refilled because the adapter was built on that
        // reference. A new list would not reach the adapter.
        classIfyBeans.clear();
        classIfyBeans.addAll(arrayList);
        typePPAdapter.notifyDataSetChanged();
    }

    private void initData() {
        classIfyBeans = new ArrayList<>();
    }
}
