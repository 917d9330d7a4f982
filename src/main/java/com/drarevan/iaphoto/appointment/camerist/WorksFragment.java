/*
 * Lists a store's works in a RecyclerView and opens the detail screen for a tapped work. The store
 * id comes from the arguments under "storeId". initData reads it, creates the list and sends one
 * request, and setData builds the adapter over that same list. A tap looks up the work by its
 * position and passes its id to CameristWorksDetailActivity as a string extra named "id".
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.StoreMealInfo;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class WorksFragment extends BaseFragment{

    @BindView(R.id.rv_works_worksList)
    RecyclerView mRvWorks;

    /**
     * Read from the arguments in initData and sent as the request's only parameter.
     */
    private String storeId;
    private WorksAdapter worksAdapter;
    /**
     * Also the adapter's data list, so new items appear by adding to this list and notifying the
     * adapter.
     */
    private List<YPWorksBean> worksBeans;

    /**
     * Keeps the id in the arguments, so it survives when the system recreates the fragment.
     */
    public static WorksFragment getInstance(String storeId) {
        Bundle bundle = new Bundle();
        WorksFragment worksFragment = new WorksFragment();
        bundle.putString("storeId", storeId);
        worksFragment.setArguments(bundle);
        return worksFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void setListener() {
        // worksAdapter is created in setData, so setData has to run before this. No header is
        // added, so position indexes worksBeans directly.
        worksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id becomes a string by concatenation, because showIntent takes parallel
                // arrays of keys and values that it pairs by index.
                IntentUtils.showIntent(mActivity, CameristWorksDetailActivity.class, new String[]{"id"}, new String[]{"" + worksBeans.get(position).getId()});
            }
        });
    }

    @Override
    protected void initData() {
        // Depends on the arguments that getInstance set.
        storeId = getArguments().getString("storeId");
        worksBeans = new ArrayList<>();
        getCameristInfo();
    }

    private void getCameristInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", storeId);
        // Sends only the store id, passed through ToolUtils.dataSign with the endpoint constant;
        // no paging values are included.
        RequestUtil.getStoreMeal(mActivity, ToolUtils.dataSign(jsonObject, ApiConstant.STORE_PROD_INFO),
                new SubscriberObserver<StoreMealInfo>(mActivity) {
                    @Override
                    public void onSuccess(StoreMealInfo result, String msg) {
                        // worksBeans is the adapter's own list, and each successful response
                        // appends to it. A null result or a null works list leaves it unchanged.
                        if (result != null && result.getYpWorksBeans() != null) {
                            worksBeans.addAll(result.getYpWorksBeans());
                            worksAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Shows the error text in a dialog and leaves the list as it was.
                        DialogUtils.msg(mActivity, errorMsg);
                    }
                });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setData() {
        super.setData();
        // worksBeans has to exist already so the adapter and the fragment share one list.
        worksAdapter = new WorksAdapter(mActivity,  R.layout.item_works_layout, worksBeans);
        mRvWorks.setAdapter(worksAdapter);
    }

    /**
     * Public no-arg constructor, needed when the system recreates the fragment. Create new
     * instances through getInstance so the store id is set.
     */
    public WorksFragment(){

    }
}
