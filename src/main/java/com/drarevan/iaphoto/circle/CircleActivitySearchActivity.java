/*
 * Lets the user search activities by name and open one from the results. The search box caps input
 * at 15 characters and toggles a clear icon. Pressing Enter sends the text to the activity-info
 * request, whose result refills the list shared with the RecyclerView adapter. Tapping a result
 * records its position and opens one of two detail screens, depending on whether the user already
 * takes part. A later MessageContent event of type "activity" then marks that row as joined.
 * initData must create the list before setData builds the adapter, and setListener needs that
 * adapter to exist.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.CircleActivityAdapter;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleActivitySearchActivity extends BaseActivity {
    @BindView(R.id.et_search_search)
    EditText mEditTextSearch;
    @BindView(R.id.iv_search_deleteTitle)
    ImageView mDelTitle;
    @BindView(R.id.rv_search_activity)
    RecyclerView mRvActivity;
    private List<ActivityInfoBean> activityInfoBeanList;
    private CircleActivityAdapter activityAdapter;
    /**
     * Row last tapped; onMessage updates this index, so it must still point at the same item when
     * the event arrives.
     */
    private int currentPosition;
    /**
     * Stays null until a result is tapped, which sets it to "live"; onMessage ignores events
     * before that.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent content) {
        // Both checks must pass: the event type and a prior tap. Only that single row is redrawn,
        // not the whole list.
        if ("activity".equals(content.getType()) && "live".equals(type)) {
            activityInfoBeanList.get(currentPosition).setIs_part(1);
            activityAdapter.notifyItemChanged(currentPosition);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        activityInfoBeanList = new ArrayList<>();
    }

    /**
     * Sends the search text as activityName with is_activity true. Results replace the current
     * list.
     */
    public void getCircleActivity(String s) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("activityName", s);
        jsonObject.addProperty("is_activity", true);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_INFO);
        RequestUtil.getActivityInfo(mContext, body, new SubscriberObserver<List<ActivityInfoBean>>(mContext) {
            @Override
            public void onSuccess(List<ActivityInfoBean> activityInfoBeans, String msg) {
                // The list handed to the adapter in setData is refilled in place rather than
                // replaced, so the notify call is enough to show the new results.
                activityInfoBeanList.clear();
                activityInfoBeanList.addAll(activityInfoBeans);
                activityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable ex, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        activityAdapter = new CircleActivityAdapter(mContext, R.layout.item_circle_activitys, activityInfoBeanList);
        mRvActivity.setAdapter(activityAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                type = "live";
                currentPosition = position;
                // is_part 1 opens the joined detail screen and any other value opens the
                // unregistered one. Either way the id goes as the string extra "id", e.g. id 42
                // becomes "42".
                if (activityInfoBeanList.get(position).getIs_part() == 1) {
                    IntentUtils.showIntent(mContext, ActivityDetailActivity.class, new String[]{"id"}, new String[]{activityInfoBeanList.get(position).getId() + ""});
                } else {
                    IntentUtils.showIntent(mContext, ActivityDetailUnResigterActivity.class, new String[]{"id"}, new String[]{activityInfoBeanList.get(position).getId() + ""});
                }
            }
        });
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty box shows the clear icon; an empty one hides it.
                if (s.toString().length() > 0) {
                    mDelTitle.setVisibility(View.VISIBLE);
                } else {
                    mDelTitle.setVisibility(View.GONE);
                    mEditTextSearch.setSelection(0); // 输入内容删空时, 光标重置到第一位置
                }
                // Input longer than 15 characters is cut to its first 15, with the cursor placed
                // after the last one; e.g. a pasted 20-character string keeps characters 0 to 14.
                // setText re-enters this callback with exactly 15 characters, so the cut does not
                // repeat.
                if (s.toString().length() > 15) {
                    String newStr = s.toString().substring(0, 15);
                    mEditTextSearch.setText(newStr);
                    mEditTextSearch.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Reacts only to the key press, not the release, so one Enter sends one request;
                // an empty box shows a prompt instead.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 搜索
                    String searchStr = mEditTextSearch.getText().toString();
                    hideKeyboard(view);
                    if (searchStr.length() > 0) {
                        getCircleActivity(searchStr);
                    } else {
                        DialogUtils.doneMsg(mContext, "请输入搜索内容");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_search_deleteTitle, R.id.tv_search_cancle})
    public void onClick(View view) {
        // Clearing the search also empties the results and hides the clear icon; the cancel text
        // closes the screen.
        switch (view.getId()) {
            case R.id.iv_search_deleteTitle:
                mEditTextSearch.setText("");
                mEditTextSearch.setSelection(0);
                activityInfoBeanList.clear();
                activityAdapter.notifyDataSetChanged();
                mDelTitle.setVisibility(View.GONE);
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
            default:
                break;
        }
    }
}
