/*
 * Supplies a single vlayout section whose one row holds a nested RecyclerView of style icons.
 * Because getItemCount is fixed at 1, onBindViewHolder runs once per bind of that row. Each time,
 * it builds a fresh PhotoTypeAdapter over the shared style list. A tap on an icon is not handled
 * locally: it posts a sticky MessageBean of type "style", carrying the tapped index, on the
 * default EventBus.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MessageBean;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoTypeContentAdapter extends DelegateAdapter.Adapter<PhotoTypeContentAdapter.PhotoTypeContentHolder> {
    private Context context;
    /**
     * Returned to vlayout from onCreateLayoutHelper; it decides how this section is arranged.
     */
    private LayoutHelper layoutHelper;
    /**
     * The same list instance is passed to every nested adapter, so changes to it appear when the
     * row is next bound.
     */
    private List<ShootTypeBean.ShootStyleListBean> styleListBeans;
    private View.OnClickListener listener;

    public PhotoTypeContentAdapter(Context context, LayoutHelper helper, List<ShootTypeBean.ShootStyleListBean> styleListBeans) {
        this.context = context;
        this.layoutHelper = helper;
        this.styleListBeans = styleListBeans;

    }

    public PhotoTypeContentAdapter(Context context, List<ShootTypeBean.ShootStyleListBean> styleListBeans) {
        this.context = context;
        this.layoutHelper=layoutHelper;
        this.styleListBeans = styleListBeans;

    }

    /**
     * Hands vlayout whatever helper this instance currently holds.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public PhotoTypeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        return new PhotoTypeContentHolder(
                LayoutInflater.from(context).inflate(R.layout.item_phototype_layout,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoTypeContentHolder holder, final int position) {
        // A new nested adapter is made on every bind, and it replaces the previous adapter and
        // listener on the same inner list.
        PhotoTypeAdapter adapter = new PhotoTypeAdapter(context, R.layout.item_phototypecontent_layout, styleListBeans);
        holder.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int mPosition) {
                // Subscribers tell this event apart by its type string, with the index inside the
                // style list. For example, tapping the third icon posts type "style" and position
                // 2.
                MessageBean mBean = new MessageBean();
                mBean.setType("style");
                mBean.setPosition(mPosition);
                // Sticky posting keeps the last MessageBean on the bus, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(mBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole style grid is a single item of this section.
        return 1;
    }

    public class PhotoTypeContentHolder extends RecyclerView.ViewHolder {
        /**
         * The inner list that receives the per-bind PhotoTypeAdapter.
         */
        private RecyclerView rv;

        public PhotoTypeContentHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv_photoType_content);
        }
    }
}
