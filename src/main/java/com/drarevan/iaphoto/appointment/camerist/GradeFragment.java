/*
 * Shows a store's ratings and its first page of user evaluations in a list. The store id comes
 * from the arguments; initData reads it, creates the shared list and sends one request. setData
 * builds the adapter over that same list and adds a header view whose text field holds the summary
 * scores. On success the response fills that header with three scores, appends the evaluations and
 * notifies the adapter, so the callback needs setData to have run by then.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.appointment.bean.StoreEvaluation;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.UserAppraiseAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class GradeFragment extends BaseFragment{

    @BindView(R.id.rv_grade_gradeList)
    RecyclerView mRvGrade;

    private String storeId;
    /**
     * Built in setData over evaluationBeans, so the adapter displays this same list object.
     */
    private UserAppraiseAdapter appraiseAdapter;
    private List<EvaluationBean> evaluationBeans;
    private StoreEvaluation evaluation;
    /**
     * Text view inside the list header, found in setData and filled only by a successful response.
     */
    private TextView typeGrade;

    /**
     * Create instances through this factory. The store id travels in the
     * arguments under "storeId".
     */
    public static GradeFragment getInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        GradeFragment gradeFragment = new GradeFragment();
        gradeFragment.setArguments(bundle);
        return gradeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Reads the id that getInstance put in. An instance built through the plain constructor
        // has no arguments, and this call would then fail.
        storeId = getArguments().getString("storeId");
        // The adapter is built over this list in setData, so the list has to exist by then for
        // both to share it.
        evaluationBeans = new ArrayList<>();
        getStoreEvaluations();
    }

    private void getStoreEvaluations() {
        // The request body holds the store id and a fixed first page of 20 items; this fragment
        // never asks for later pages.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", storeId);
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 20);
        // The body goes through ToolUtils.dataSign together with the endpoint constant before it
        // is sent.
        RequestUtil.getStoreEvaluation(mActivity, ToolUtils.dataSign(jsonObject, ApiConstant.STORE_EVALUATION_INFO),
                new SubscriberObserver<StoreEvaluation>(mActivity) {
                    @Override
                    public void onSuccess(StoreEvaluation result, String msg) {
                        // A null result changes nothing on screen and shows no message.
                        if (result != null) {
                            //评分
                            typeGrade.setText("摄影：" + result.getShoot_grade() + "    服务：" + result.getService_grade() + "    响应率：" + result.getResponse_grade());
                            // If either the evaluation list or its inner list is missing, the rows
                            // stay unchanged while the header scores are still set. Entries are
                            // appended, so a repeated request would add the same rows again.
                            if (result.getEvaluation_list()!= null && result.getEvaluation_list().getEvaluationBeans() != null) {
                                evaluationBeans.addAll(result.getEvaluation_list().getEvaluationBeans());
                                appraiseAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Shows the error text in a dialog and leaves the header and list as they
                        // were.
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
        appraiseAdapter = new UserAppraiseAdapter(mActivity, R.layout.item_useappraise_layout, evaluationBeans);
        mRvGrade.setAdapter(appraiseAdapter);
        // Inflated with the RecyclerView as parent for its layout params but not attached.
        // addHeaderView then puts it above the rows, taking the first adapter position.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.head_ypgrade_layout, mRvGrade, false);
        typeGrade = inflate.findViewById(R.id.tv_ypgrade_head);
        appraiseAdapter.addHeaderView(inflate);

    }

    /**
     * The system needs this empty public constructor to recreate the fragment; new instances
     * should come from getInstance so "storeId" is set.
     */
    public GradeFragment (){

    }
}
