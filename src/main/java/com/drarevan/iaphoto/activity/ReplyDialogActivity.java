/*
 * Shows one top-level comment as a list header with its replies below, and lets the user post a
 * reply to it. Replies are fetched from the server page by page. The CommentModel arrives as the
 * "data" intent extra, and without it the activity closes in initView. The refresh layout drives
 * paging: a refresh calls reloadData, which refetches everything loaded so far as page 1, and
 * load-more calls loadData(null) to append the next page. These calls share pageIndex, pageSize,
 * dataSize and listData, and a keyboard height observer, active between onResume and onPause,
 * shrinks the comments area while the soft keyboard is shown.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ReplyListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.provider.KeyboardHeightObserver;
import com.drarevan.iaphoto.provider.KeyboardHeightProvider;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class ReplyDialogActivity extends BaseActivity implements KeyboardHeightObserver {

    private CommentModel topCommentModel;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Height of layoutComments captured on the first focus change and used as the keyboard-free
     * baseline; 0 means it has not been measured yet.
     */
    private int heightComments = 0;
    private ReplyListViewAdapter listViewAdapter;
    /**
     * Rows shown by the adapter; a successful reload replaces this with a new array, which is why
     * loadData passes it to the adapter again each time.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Next page to request; starts at 1 and is advanced by loadData only when the server reports
     * another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the server's per-page "size" values, which reloadData uses to decide how
     * many rows to refetch.
     */
    private int dataSize = 0;

    @BindView(R.id.layout_comments)
    RelativeLayout layoutComments;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.input_comment)
    EditText inputComment;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_dialog;
    }

    @Override
    protected void setScreenOrientation() {
        // SCREEN_ORIENTATION_BEHIND keeps the orientation of the activity below this one in the
        // stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit uses the up_out animation instead of the default one.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused so keyboard height changes do not resize the layout of an activity
        // in the background.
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
        // Only the first nonzero height is kept; later calls would otherwise read the size that
        // onKeyboardHeightChanged itself set.
        if(heightComments == 0) {
            heightComments = layoutComments.getHeight();
        }
        // start is posted to the view's queue so it runs after this focus callback returns.
        layoutComments.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Height is the baseline minus the keyboard minus a fixed 42dp converted by
        // HelperUtils.dip2px. Example: a 1600px baseline, a 700px keyboard and 42dp as 126px give
        // 774px. A keyboard height of 0 leaves the baseline minus 42dp.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightComments - height - HelperUtils.dip2px(mContext, 42.0F));
        // The 52dp top margin is set again because the new LayoutParams replace the old ones
        // entirely.
        rlParams.setMargins(0, HelperUtils.dip2px(mContext, 52.0F), 0, 0);
        layoutComments.setLayoutParams(rlParams);
    }

    @Override
    protected void initData() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Any other extra type leaves topCommentModel null, which makes initView close the
        // activity.
        if(getIntent().getSerializableExtra("data") instanceof CommentModel) { topCommentModel = (CommentModel) getIntent().getSerializableExtra("data"); }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(topCommentModel == null) {
            finish();
            return;
        }

        View header = View.inflate(mContext, R.layout.header_reply_listview, null);
        ImageView imgAvatar = (ImageView) header.findViewById(R.id.img_user_avatar);
        Glide.with(mContext).load(topCommentModel.avatar).error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(imgAvatar);
        TextView txtNickname = (TextView) header.findViewById(R.id.txt_user_nickname);
        txtNickname.setText(topCommentModel.nickname);
        TextView txtComment = (TextView) header.findViewById(R.id.txt_comment);
        txtComment.setText(topCommentModel.content);
        TextView txtTime = (TextView) header.findViewById(R.id.txt_time);
        try {
            // A parse or format failure falls back to a fixed unknown-time label instead of
            // breaking the view setup.
            txtTime.setText(HelperUtils.dateFormat(HelperUtils.dateToStamp(topCommentModel.time), true));
        } catch (Exception e) {
            txtTime.setText("未知时间");
        }
        // The header is added before setAdapter, so it is the list's first row and adapter rows
        // follow it.
        listView.addHeaderView(header);
        listViewAdapter = new ReplyListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(null);
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through reloadData as
        // soon as the listeners are set.
        refreshLayout.autoRefresh();
    }

    private void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        // Page 1 is refetched with the page size raised to the loaded count rounded up to a whole
        // number of pages, so everything visible comes back in one request. Example: pageSize 20
        // and 45 loaded gives one request for 60 rows. dataSize and listData restart from empty
        // once the reload succeeds.
        final int reloadSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        pageIndex = 1; pageSize = reloadSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Restores the normal paging settings, with pageIndex on the last page covered by
                // the reload. This callback runs before the hasNextPage check in loadData.
                pageIndex = reloadSize / tmpPageSize; pageSize = tmpPageSize; // 还原配置
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex; pageSize = tmpPageSize;
    }
    /**
     * Requests one page with the current pageIndex and pageSize and merges it into listData. A
     * non-null callback marks a reload: the list is cleared first. The callback runs after the
     * adapter update but before pageIndex is advanced, so the increment starts from the paging it
     * restores.
     */
    private void loadData(Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("level1CommentsId", topCommentModel.commentId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_COMMENT_SUB_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // A zero delay ends both indicators at once, whichever of them started this
                // request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    JSONObject data = result.getJSONObject("data");
                    JSONObject level2CommentsPage = data.getJSONObject("level2CommentsPage");
                    JSONArray list = level2CommentsPage.getJSONArray("list");
                    if(callback != null) {
                        dataSize = 0; listData = new JSONArray();
                    }
                    // Rows are counted by the server's size field, not list.size(), and a later
                    // reload sizes itself from this total.
                    dataSize += level2CommentsPage.getIntValue("size");
                    if(list.size() > 0) {
                        for(int i = 0; i < list.size(); i++) {
                            listData.add(list.get(i));
                        }
                    }
                    listViewAdapter.setData(listData);
                    // The title shows the server's total reply count, not the number of rows
                    // loaded.
                    txtTitle.setText(String.format("%d个回复", level2CommentsPage.getIntValue("total")));
                    if(callback != null) {
                        callback.callback();
                    }
                    // With no next page, load-more is marked exhausted. Otherwise it is enabled
                    // again and reset, in case an earlier response had marked no more data.
                    if(!level2CommentsPage.getBooleanValue("hasNextPage")){
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    // A missing field or null result ends here and is only logged; pageIndex is
                    // not advanced.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    public void addComment() {
        try {
            final String comment = inputComment.getText().toString();
            // Only an exactly empty string is rejected, so whitespace-only input passes. The
            // thrown message is shown as a prompt by the catch below.
            if(StringUtils.equals(comment, "")) {
                throw new Exception("说点什么吧");
            }
            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("sourceType", topCommentModel.sourceType);
            params.put("sourceId", topCommentModel.sourceId);
            // The reply targets the top-level comment shown in the header, under that comment's
            // source type and id.
            params.put("replyCommentsId", topCommentModel.commentId);
            params.put("commentsType", 1);
            params.put("commentsContent", comment);

            // The first Block dismisses the loading HUD; the second handles a successful result.
            HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_COMMENT, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);
                    DialogUtils.doneMsg(ReplyDialogActivity.this.mContext, result.getString("msg"));
                    inputComment.setText("");
                    // The reload refetches as many rows as are already loaded, so the new reply
                    // appears without losing the current paging position.
                    reloadData();
                }
            }, null, null);

        } catch (Exception e) {
            // Shows the message of any exception thrown above, including the empty-input prompt.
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
