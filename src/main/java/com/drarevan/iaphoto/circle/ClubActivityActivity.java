/*
 * Shows every activity of one club, identified by the keyId extra, and lets the user open or
 * register for one. initData reads the id, creates the shared list and fires the request. The
 * request's success callback appends results and notifies the adapter created in setData, so
 * setData must have run before the response arrives. Row taps open a detail screen chosen by the
 * participation flag, while child-view clicks open the registration screen with the whole activity
 * object.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.ActivityRegistrationActivity;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.ClubMoreActivityAdapter;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 俱乐部展示所有活动信息
 *
 */
public class ClubActivityActivity extends BaseActivity {
    @BindView(R.id.rv_clubActivity_activity)
    RecyclerView mActivity;
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    private List<ActivityInfoBean> activityInfoBeanList;
    private ClubMoreActivityAdapter moreActivityAdapter;
    /**
     * Club id from the launching intent; sent as sponsorId to filter activities.
     */
    private String keyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("俱乐部活动");
    }

    @Override
    protected void initData() {
        super.initData();
        keyId = getIntent().getStringExtra("keyId");
        activityInfoBeanList = new ArrayList<>();
        getClubActivity();
    }

    /**
     * 获取俱乐部活动信息
     */
    private void getClubActivity() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sponsorId", keyId);
        jsonObject.addProperty("is_activity", "true");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_INFO);
        RequestUtil.getActivityInfo(mContext, body, new SubscriberObserver<List<ActivityInfoBean>>(mContext) {
            @Override
            public void onSuccess(List<ActivityInfoBean> activityInfoBeans, String msg) {
                loadingUtils.dismiss();
                // A null result leaves the list as it is. Results are appended rather than
                // replacing earlier ones, and this method is called only from initData.
                if (activityInfoBeans != null) {
                    activityInfoBeanList.addAll(activityInfoBeans);
                    moreActivityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable ex, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        moreActivityAdapter = new ClubMoreActivityAdapter(mContext, R.layout.item_activity_layout, activityInfoBeanList);
        mActivity.setAdapter(moreActivityAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        moreActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // is_part 1 routes to the joined detail view and any other value to the
                // unregistered one; the id is passed as text under "id".
                if (activityInfoBeanList.get(position).getIs_part() == 1) {
                    IntentUtils.showIntent(mContext, ActivityDetailActivity.class, new String[]{"id"}, new String[]{activityInfoBeanList.get(position).getId() + ""});
                } else {
                    IntentUtils.showIntent(mContext, ActivityDetailUnResigterActivity.class, new String[]{"id"}, new String[]{activityInfoBeanList.get(position).getId() + ""});
                }
            }
        });
        moreActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is sent as a Serializable extra under "activityDetail". The cast throws
                // ClassCastException if ActivityInfoBean does not implement Serializable.
                Intent intent = new Intent(mContext, ActivityRegistrationActivity.class);
                intent.putExtra("activityDetail", (Serializable) activityInfoBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        // Only the back button is bound; finishing returns to the previous screen.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            default:
                break;
        }
    }
}
