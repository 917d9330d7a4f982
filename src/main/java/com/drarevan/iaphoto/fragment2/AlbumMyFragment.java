/*
 * Shows the user's own albums in a grid with pull-to-refresh and page-by-page load-more, keeping
 * every fetched row in listData, which the grid adapter also reads. Pull-to-refresh goes through
 * reloadData, which refetches enough rows to cover what is already shown, while load-more calls
 * loadData directly to append the next page. pageIndex, pageSize and dataSize are shared by both
 * paths and advanced only in the success handler. Tapping a cell fetches that album's template and
 * opens AlbumEditActivity with it. An EventBus refresh message, or a pending refresh flag found on
 * resume, starts the same pull-to-refresh.
 */
package com.drarevan.iaphoto.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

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
import com.drarevan.iaphoto.activity2.AlbumEditActivity;
import com.drarevan.iaphoto.adapter.AlbumMyGridViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumMyFragment extends BaseFragment {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Created in initView over the same listData array, so appended rows show up after setData is
     * called.
     */
    private AlbumMyGridViewAdapter gridViewAdapter;

    // pageIndex: 开始时=1
    private int pageIndex = 1;
    /**
     * Page size used by load-more; reloadData widens it only for the request it builds.
     */
    private int pageSize = 20;
    /**
     * Running total of the "size" values the server has reported since the last successful reload.
     */
    private int dataSize = 0;

    /**
     * Replaced with a new array on each successful reload, which is why the success handler passes
     * it to the adapter again.
     */
    private JSONArray listData = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());

        gridViewAdapter = new AlbumMyGridViewAdapter(mActivity, listData);
        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh, and autoRefresh() calls, go through reloadData; load-more appends the
        // next page with no callback.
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
    protected int getLayoutId() {
        return R.layout.fragment_album_my_v2;
    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The refresh runs only when the flag is set and no refresh is already underway, so
        // resuming mid-refresh does not start a second one.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        // onResume runs on every return to the fragment, so the check stops a second registration;
        // the fragment stays registered while paused and is removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Refetches page 1, sized to cover everything already loaded, so the list keeps its length.
     * With pageSize 20 and dataSize 45, this requests page 1 with size 60, whole pages of 20.
     * The callback then restores pageSize 20.
     */
    private void reloadData() {
        // Local copies are kept for the callback, which runs after the fields below have been
        // restored.
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Below one page, including an empty list, the request keeps the normal size, e.g.
        // dataSize 0 gives page 1 of 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Example: a reload reporting size 60 sets pageIndex 3, and if hasNextPage is true
                // the handler bumps it to 4, so the next load-more asks for rows 61 to 80; with 5
                // rows, 5 / 20 is 0 and max gives 1.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * callback is null for load-more. From reloadData, it runs after the page is appended but
     * before the hasNextPage check, so pageIndex moves past the pages covered when more data exists.
     */
    private void loadData(final Block callback) {
        // The parameters are copied into this map now, so later changes to pageIndex or pageSize
        // do not alter a request already sent.
        HashMap<String, Object> subParams = new HashMap<>();
        subParams.put("pageIndex", pageIndex);
        subParams.put("pageSize", pageSize);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_ALBUM_LIST, true, subParams,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        // A delay of 0 closes whichever of the refresh or load-more indicators is
                        // active at once.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);

                        JSONArray list = null;
                        try {
                            // Expects data.vipPhAlbumPage with list, size and hasNextPage; any
                            // exception is only logged, and steps already done before it keep
                            // their effect.
                            JSONObject obj = data.getJSONObject("data").getJSONObject("vipPhAlbumPage");
                            list = obj.getJSONArray("list");

                            // A successful reload resets the count, since the response adds its
                            // own "size", and replaces the rows with a new array.
                            if (callback != null) {
                                dataSize = 0;
                                listData = new JSONArray();
                            }
                            dataSize += obj.getIntValue("size");

                            // Rows are appended in server order, so listData positions match the
                            // grid positions used by gridViewItemOnClick.
                            if (list.size() > 0) {
                                for (int i=0;i<list.size();i++) {
                                    listData.add(list.get(i));
                                }

                                layoutNoData.setVisibility(View.GONE);
                            } else {
                                // An empty later page from load-more leaves the placeholder alone;
                                // only an empty first page or an empty reload shows it.
                                if (pageIndex == 1 || callback != null) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                }
                            }

                            gridViewAdapter.setData(listData);
                            dataNeedToBeRefreshed = false;

                            // The reload callback must run before the hasNextPage branch so that
                            // its pageIndex is the one the branch increments.
                            if (callback != null) {
                                callback.callback();
                            }

                            if (!obj.getBooleanValue("hasNextPage")) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                // pageIndex moves forward only on success with more data, so a
                                // failed or final load-more retries or stays on the same page.
                                pageIndex += 1;

                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                            }
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }, null, null);
    }

    private void getInfo(final AlbumModel albumModel) {
        // The dialog is shown before the request and closed by the first Block passed to the
        // request.
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();

        HashMap<String, Object> subParams = new HashMap<>();
        subParams.put("phTmplId", albumModel.tplId);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, subParams,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);

                        try {
                            // The template data fills AlbumTplModel, whose replacePhotoCnt becomes
                            // the photo limit passed to the editor.
                            JSONObject rs = data.getJSONObject("data").getJSONObject("phTmplData");
                            AlbumTplModel model =new AlbumTplModel(rs);

                            Intent intent = new Intent(mActivity, AlbumEditActivity.class);
                            intent.putExtra("photoMax", model.replacePhotoCnt);
                            intent.putExtra("forTarget", "album");
                            intent.putExtra("tplModel", model);
                            intent.putExtra("albumId", albumModel.albumId);
                            intent.putExtra("albumName", albumModel.name);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            // Failures while reading the response or starting the activity are
                            // shown to the user as a dialog with the exception message.
                            DialogUtils.msg(mActivity, e.getMessage());
                        }
                    }
                }, null, null);
    }

    /**
     * Delivered on the main thread, so the refresh layout can be touched directly; other message
     * strings are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            refreshLayout.autoRefresh();
        }
    }

    @OnItemClick(R.id.gridview)
    void gridViewItemOnClick(int position) {
        try {
            // position indexes listData directly; a bad index or unreadable row is caught and only
            // logged, so nothing opens.
            AlbumModel model = new AlbumModel(listData.getJSONObject(position));
            getInfo(model);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
