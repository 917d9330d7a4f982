/*
 * A full-width dropdown popup lists CloudPhotoTypeBean entries in a RecyclerView. The constructor
 * inflates and binds the layout, then runs initData, setData and setListener in that order: the
 * list must exist before the adapter is built from it, and the adapter must exist before its
 * listener is attached. Callers refill the list through addData. Tapping a child view of a row
 * posts a "Lib" MessageEvent carrying that row's name and id, then closes the popup.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.SpinnerAdapter;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoTypePopupWindow extends PopupWindow {

    @BindView(R.id.rv_agreeTypePP_content)
    RecyclerView mContent;

    private View contentView;
    private Context context;
    /**
     * Self reference so the anonymous listener can dismiss the popup.
     */
    private PhotoTypePopupWindow popupWindow = this;
    private SpinnerAdapter spinnerAdapter;

    List<CloudPhotoTypeBean> pList;

    public PhotoTypePopupWindow(Context context) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.agreetype_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        initData();
        setData();
        setListener();
    }

    private void setData() {
        spinnerAdapter = new SpinnerAdapter(context, pList);
        mContent.setAdapter(spinnerAdapter);
    }

    private void setListener() {
        spinnerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The payload holds libName and libId, read from pList at the tapped position.
                // libId goes through Integer.valueOf so it is stored as an Integer.
                JSONObject jsonObject = new JSONObject();
                MessageEvent messageEvent = new MessageEvent("Lib");
                jsonObject.put("libName", pList.get(position).getLib_name());
                jsonObject.put("libId", Integer.valueOf(pList.get(position).getPh_lib_id()));
                messageEvent.setObject(jsonObject);
                EventBus.getDefault().post(messageEvent);
                popupWindow.dismiss();
            }
        });
    }

    public void addData(List<CloudPhotoTypeBean> lib) {
        // The contents are replaced in place, so pList stays the same object that was passed to
        // the SpinnerAdapter constructor. An empty lib leaves the list empty, and
        // notifyDataSetChanged then redraws the rows.
        pList.clear();
        pList.addAll(lib);
        spinnerAdapter.notifyDataSetChanged();
    }

    private void initData() {
        pList = new ArrayList<>();
    }
}
