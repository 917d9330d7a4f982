/*
 * Shows a paged list of comments for one source, given as the string extras sourceType and
 * sourceId, lets the user post a text comment, and resizes the comment area when the soft keyboard
 * opens. A SmartRefreshLayout drives loading: refresh calls reloadData, load-more calls loadData
 * with no callback, and autoRefresh starts the first load. reloadData asks for page 1, sized to
 * cover everything loaded so far, and loadData replaces or extends listData and pushes it to the
 * adapter. A KeyboardHeightProvider reports keyboard heights to this activity while it is resumed.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CommentListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.provider.KeyboardHeightObserver;
import com.drarevan.iaphoto.provider.KeyboardHeightProvider;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class CommentDialogActivity extends BaseActivity implements KeyboardHeightObserver {

    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.input_comment) EditText inputComment;
    @BindView(R.id.layout_comments) RelativeLayout layoutComments;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.layout_no_data) LinearLayout layoutNoData;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        // SCREEN_ORIENTATION_BEHIND takes the orientation of the activity beneath, so the dialog
        // follows the landscape ChoiceActivity when opened from it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // The screen slides in downward on open and out upward on close, and the close animation
        // is set after super.finish() so it takes effect.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    private KeyboardHeightProvider keyboardHeightProvider;
    
    private CommentListViewAdapter listViewAdapter;
    /**
     * Full height of the comment area, read when window focus arrives and then used as the base
     * for keyboard resizing.
     */
    private int heightComments = 0;
    private JSONArray listData = new JSONArray();
    /**
     * pageIndex is the next page to request, and dataSize adds up the size fields of loaded pages
     * to set the page size for a reload.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int dataSize = 0;

    private int sourceType = 0;
    private long sourceId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the observer stops keyboard callbacks while paused, and onResume attaches it
        // again.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHeightProvider.close();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is read only while it is still 0, so later focus changes, including those
        // with the keyboard shown, keep the first non-zero value.
        if (heightComments == 0) heightComments = this.layoutComments.getHeight();
        // start() is posted to the layout's message queue, so it runs after the current focus
        // callback returns.
        this.layoutComments.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Height is the stored full height minus the keyboard height minus 42 dp; for example,
        // 1000 px full, a 600 px keyboard and 84 px for 42 dp give 316 px. The 52 dp top margin is
        // set again because the new params replace the old ones.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                heightComments - height - HelperUtils.dip2px(mContext, 42)
        );
        params.setMargins(0, HelperUtils.dip2px(mContext, 52), 0, 0);
        layoutComments.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Both extras must be numeric strings, as ChoiceActivity.comment sends them; a missing or
        // non-numeric value makes the parse throw.
        sourceId = Long.valueOf(getIntent().getStringExtra("sourceId"));
        sourceType = Integer.valueOf(getIntent().getStringExtra("sourceType"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with the empty listData, and later reloads hand it a new array
        // through setData.
        listViewAdapter = new CommentListViewAdapter(mContext, listData);
        listViewAdapter.sourceId = sourceId;
        listViewAdapter.sourceType = sourceType;
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(null);
            }
        });
        // Starts the first load by triggering the refresh listener, so the first request also goes
        // through reloadData.
        refreshLayout.autoRefresh();
    }

    private void reloadData() {
        // With a page size of 20, a reload asks for 20 rows when none are loaded; with 45 loaded
        // it asks for (45+19)/20*20 = 60 rows on page 1, so every loaded row is fetched again in
        // one request.
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // With 40 rows returned, pageIndex becomes 40/20 = 2 here.
                pageIndex = dataSize / tmpPageSize;
                // The callback runs before the hasNextPage check, so pageIndex ends up advanced
                // past the pages already loaded.
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(Block callback) {
        // Parameters are read when the request is built, so reloadData can change pageIndex and
        // pageSize for this call alone.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sourceId", sourceId);
        params.put("sourceType", sourceType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_COMMENT_TOP_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Both finishes are called because the same method serves both refresh and
                // load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    JSONObject data = json.getJSONObject("data").getJSONObject("level1CommentsPage");
                    JSONArray list = data.getJSONArray("list");
                    // A reload starts over with a new array, not a cleared one. The adapter picks it
                    // up through setData.
                    if (null != callback) {
                        // A non-null callback marks a reload, which also restarts the running
                        // total.
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += data.getIntValue("size");
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            listData.add(list.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    } else if (pageIndex == 1 || null != callback) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    listViewAdapter.setData(listData);
                    // The title shows the server's total, not the number of rows loaded.
                    txtTitle.setText(String.format("%d条评论", data.getIntValue("total")));

                    if (null != callback) {
                        callback.callback();
                    }

                    // When more pages exist, pageIndex advances so the next load-more asks for the
                    // following page; otherwise the footer reports no more data.
                    if (!data.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }

                } catch (Exception e) {
                    // Parse failures are only logged, and the list stays as it was.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null );
    }

    public void addComment() {
        try {
            String commentsContent = inputComment.getText().toString();
            // Only an exactly empty string is rejected, and the catch below shows the thrown
            // message as a dialog.
            if (StringUtils.equals(commentsContent, "")) {
                throw new Exception("说点什么吧");
            }
            final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("sourceType", sourceType);
            params.put("sourceId", sourceId);
            // commentsType 1 marks a text comment, while like in ChoiceActivity posts to the same
            // endpoint with type 2.
            params.put("commentsType", 1);
            params.put("commentsContent", commentsContent);
            HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_COMMENT, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext, json.getString("msg"));
                    inputComment.setText("");
                    // After a successful post, the input is cleared and the list is reloaded at
                    // its current length so the new comment appears.
                    reloadData();
                }
            }, null, null);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_send)
    void btnSendOnClick() {
        addComment();
    }

    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        finish();
    }

}
