/*
 * Lets the user pick one topic from a list fetched from the server and returns the choice to the
 * caller. initData creates an empty list and starts the request. setData builds the adapter over
 * that same list, and the response later appends to it and notifies the adapter. setListener
 * registers on the adapter, so it depends on setData having created it.
 */
package com.drarevan.iaphoto.square.release;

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
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.HotTopicBean;
import com.drarevan.iaphoto.square.release.adapter.ReleaseTopicAdapter;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.txt_nav_title)
    TextView mTitle;

    @BindView(R.id.rv_topic_content)
    RecyclerView mRvTopic;

    /**
     * The adapter holds this same list instance, so it must only be changed in place and never
     * reassigned.
     */
    private List<HotTopicBean> topicBeans;
    private  ReleaseTopicAdapter topicAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTitle.setText("选择话题");
    }

    @Override
    protected void setData() {
        super.setData();
         // The adapter may be created while the list is still empty; rows appear once the response
         // has been appended.
         topicAdapter = new ReleaseTopicAdapter(mContext,R.layout.item_releasepotic_layout,topicBeans);
        mRvTopic.setAdapter(topicAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Both extras come from the clicked row's bean: the topic name under "topic" and
                // its id under "id".
                intent.putExtra("topic",topicBeans.get(position).getTag_name());
                intent.putExtra("id",topicBeans.get(position).getId());
                // The result code is the literal 200 rather than RESULT_OK, so the caller has to
                // compare with 200 to recognise a selection.
                setResult(200,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        topicBeans = new ArrayList<>();
        // The request is asynchronous, and its callback fills the list after the adapter exists.
        getSquareHotTopic();
    }

    /**
     * 获取广场热门话题
     */
    private void getSquareHotTopic() {
        LoadingUtils loading = LoadingUtils.create(mContext).show();

        // 按照指定规则组合参数并且求签
        JsonObject argsJson = new JsonObject();
        argsJson.addProperty("type", "all");
        // The arguments and the endpoint constant are combined into a signed request body.
        RequestBody requestBody = ToolUtils.dataSign(argsJson, ApiConstant.ALL_TOPIC);

        RequestUtil.squareHotTopic(mContext, requestBody, new SubscriberObserver<List<HotTopicBean>>(mContext) {
            @Override
            public void onSuccess(List<HotTopicBean> data, String msg) {
                loading.dismiss();
                // A null payload leaves the list unchanged. The loading dialog is dismissed in the
                // success and failure paths alike.
                if (data!=null){
                    topicBeans.addAll(data);
                    topicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                loading.dismiss();
                DialogUtils.msg(mContext,message);
            }
        });
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick() {
        finish();
    }
}
