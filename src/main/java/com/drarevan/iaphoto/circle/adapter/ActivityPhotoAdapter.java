/*
 * Adapter for grouped photo sections. Each row shows a group title and, when the group has photos,
 * a nested RecyclerView laid out by GreedoLayoutManager with a 150dp maximum row height. The same
 * PhotosAdapter instance feeds both the layout manager and the list. A group with a null or empty
 * photo list gets a null adapter, so a recycled row shows no leftover photos.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnoto.greedolayout.GreedoLayoutManager;
import com.ixnoto.greedolayout.GreedoSpacingItemDecoration;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ActivityPhotoAdapter extends BaseQuickAdapter<ActivityPhotoBean.ActivityPhotoListBean, BaseViewHolder> {
    private Context context;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial data.
     */
    public ActivityPhotoAdapter(Context context, int layoutResId, @Nullable List<ActivityPhotoBean.ActivityPhotoListBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityPhotoBean.ActivityPhotoListBean item) {

        RecyclerView rvPhoto = helper.getView(R.id.rv_activityPhoto_photo);

        helper.setText(R.id.tv_activityPhoto_title, item.getGrp_name());

        if (item.getGpPhotoList() != null && item.getGpPhotoList().size() > 0) {
            PhotosAdapter photoAdapter = new PhotosAdapter(context, item.getGpPhotoList());
            // GreedoLayoutManager takes the adapter in its constructor, and the same instance is
            // set on the list below, so both work from one data set.
            GreedoLayoutManager layout = new GreedoLayoutManager(photoAdapter);
            layout.setMaxRowHeight(BannerUtils.dp2px(150));
            ViewGroup.LayoutParams layoutParams = rvPhoto.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This last assignment wins, so the nested list is a fixed 500dp tall.
            layoutParams.height = BannerUtils.dp2px(500);
            rvPhoto.setLayoutParams(layoutParams);
            rvPhoto.setLayoutManager(layout);
            rvPhoto.setAdapter(photoAdapter);
            int space = BannerUtils.dp2px(4);
            // Decorations from an earlier bind are removed first; without this, each rebind of a
            // recycled row would stack another spacing decoration.
            while (rvPhoto.getItemDecorationCount() > 0) {
                rvPhoto.removeItemDecorationAt(0);
            }
            rvPhoto.addItemDecoration(new GreedoSpacingItemDecoration(0));
            rvPhoto.addItemDecoration(new GreedoSpacingItemDecoration(space));

            //加载组标题
            helper.setText(R.id.tv_activityPhoto_title, item.getGrp_name());
            helper.getView(R.id.tv_activityPhoto_title);


        } else {
            rvPhoto.setAdapter(null);
        }
    }
}
