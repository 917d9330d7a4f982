/*
 * Shows a paged, pull-to-refresh list of a circle's members (status 1), fetched by the circle id
 * in gid, in one of two modes chosen by the public action field. With an empty action every row is
 * listed and a tap opens the member's detail screen. With any other action, rows for the current
 * user and the owner are dropped, and a tap goes to the adapter's selection, which getSelectedIds
 * reads back. Paging works as in the circle list: refresh calls reloadData, which re-fetches all
 * loaded rows at once, and load-more appends the next page. Unlike the circle list, resuming
 * refreshes only when dataNeedToBeRefreshed is set.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.CircleMemberDetailActivity;
import com.drarevan.iaphoto.adapter.PhotoRelationshipCircleMemberFormalListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class CircleMembersFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private JSONArray listData = new JSONArray();
    private PhotoRelationshipCircleMemberFormalListViewAdapter listViewAdapter;

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sum of the server's "size" values since the last successful reload; reloadData sizes its
     * single request from it.
     */
    private int dataSize = 0;

    // 从其他页面传入的参数
    public long gid = 0;
    /**
     * loadData and the click handler read this field directly, but initView copies it into the
     * adapter only once, so a change made after initView does not reach the adapter.
     */
    public String action = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_members_v2;
    }

    @Override
    protected void initView(View contentView) {
        Logger.d("InitView " + getClass().toString());
        // listView init
        listViewAdapter = new PhotoRelationshipCircleMemberFormalListViewAdapter(mActivity, listData);
        listViewAdapter.action = action;
        listView.setAdapter(listViewAdapter);

        // footer view
        View footerView = new View(mActivity);
        // The footer is tagged "FooterView", added as not selectable, and puts 68dp of blank space
        // after the last row.
        footerView.setTag("FooterView");
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 68));
        footerView.setLayoutParams(params);
        listView.addFooterView(footerView, null, false);
    }

    @Override
    protected void setListener() {
        // refresh & load more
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
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the inherited flag is set and no refresh is running. loadData clears
        // the flag after each successful parse, so later resumes do nothing until the flag is set
        // again.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Example: with page size 20 and 45 rows counted, one request asks for page 1 with (45 + 19) /
     * 20 * 20 = 60 rows. If the server reports size 45, pageIndex becomes 45 / 20 = 2 before the
     * next-page check.
     */
    public void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        // 圈子gid
        params.put("phLibId", gid);
        // 查询状态
        params.put("status", 1);
        // 分页index
        params.put("pageIndex", pageIndex);
        // 每页条数
        params.put("pageSize", pageSize);
        // The first Block closes both indicators at once, marking both as succeeded, with
        // noMoreData passed as false.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_MEMBER_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0, true);
                refreshLayout.finishLoadMore(0, true, false);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject eventObj) {
                super.callbackWithJSONObject(eventObj);
                try {
                    // A missing data or phVipPage object throws here, before any state changes,
                    // and is only logged.
                    JSONObject phVipPageObj = eventObj.getJSONObject("data").getJSONObject("phVipPage");
                    JSONArray list = phVipPageObj.getJSONArray("list");
                    // Counts rows as the server reports them, including rows later filtered out in
                    // selection mode, so a reload re-fetches the same range. A successful reload
                    // starts the count and the rows afresh.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += phVipPageObj.getIntValue("size");
                    if (list.size() > 0) {
                        // 添加页面时候去除本人和管理员
                        if(StringUtils.equals(action, "")) {
                            listData.addAll(list);
                        } else {
                            for(Object memberObj : list) {
                                // Each row is parsed into a model only to read isMe and isOwner;
                                // the original JSON object, not the model, is stored.
                                PhotoRelationshipCircleMemberModel model = new PhotoRelationshipCircleMemberModel((JSONObject) memberObj);
                                if(!(model.isMe || model.isOwner)) {
                                    listData.add(memberObj);
                                }
                            }
                        }
                    }
                    // Unlike the circle list, this tests listData after filtering. An empty first
                    // page, or one whose rows were all the user or the owner, shows the empty
                    // view, and an empty later page leaves the shown rows in place.
                    if (listData.size() > 0) {
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    listViewAdapter.setData(listData);
                    // 设置不需要刷新
                    dataNeedToBeRefreshed = false;
                    if(callback != null) {
                        callback.callback();
                    }
                    // 设置加载
                    if (!phVipPageObj.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception error) {
                    Logger.d(error.toString());
                }
            }
        }, null, null);
    }

    public JSONArray getSelectedIds() {
        // Returns the adapter's own array, so the caller sees later selections, and
        // clearSelectedIds empties this same array.
        return listViewAdapter.selectedIds;
    }

    public void clearSelectedIds() {
        listViewAdapter.selectedIds.clear();
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        try {
            if(StringUtils.equals(action, "")) {
                PhotoRelationshipCircleMemberModel model = new PhotoRelationshipCircleMemberModel(listData.getJSONObject(position));
                // gid and uid are converted to strings and passed under the keys gid, uid and
                // nickname.
                IntentUtils.showIntent(mActivity, CircleMemberDetailActivity.class, new String[]{"gid", "uid", "nickname"}, new String[]{String.valueOf(gid), String.valueOf(model.uid), model.nickname});
            } else {
                // In selection mode the position is passed to the adapter's setSelect instead of
                // opening a screen.
                listViewAdapter.setSelect(position);
            }
        } catch (Exception error) {
            Logger.d(error.toString());
        }
    }
}
