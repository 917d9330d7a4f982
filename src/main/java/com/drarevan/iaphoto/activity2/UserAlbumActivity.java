/*
 * Shows a two-column list of portfolios that merges two server sources: getPortfolio fetches one
 * list and turns each entry into a row of type 1, then loadData appends a page of album rows of
 * type 0 from a paged endpoint. Both sources feed the shared listBean that backs userAlbumAdapter,
 * and pageIndex tracks which album page loadData asks for next. Pull-to-refresh resets the page to
 * 1 and reruns that chain, while load-more calls only loadData. Tapping a row opens an editor or a
 * photo chooser, depending on which child view was tapped. A long press offers a popup menu that
 * deletes the row on the server and then locally.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumMyGridViewAdapter;
import com.drarevan.iaphoto.adapter.UserAlbumAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.OldPortfolioBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.CustomGridlayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAlbumActivity extends BaseActivity {

    private GridView gridView;
    private AlbumMyGridViewAdapter gridViewAdapter;
    private ImageView img_no_data;
    private TextView txt_no_data;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layoutNoData;
    private RecyclerView mRvUserAlbum;
    private UserAlbumAdapter userAlbumAdapter;
    // initView loads the first page, so onResume refreshes only when this is set.
    public boolean dataNeedToBeRefreshed = false;
    /**
     * Created by the new-layout tap handler and filled in later by the getPortfolioInfo callback,
     * so it describes the row that was tapped last.
     */
    private AlbumNewTplModel tplModel;
    /**
     * Template id of the new-layout row that was tapped last.
     */
    private int albumId;
    /**
     * Rows from both sources, in the order they were fetched. The list is passed to
     * UserAlbumAdapter in initView, and every method here changes it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<OldPortfolioBean.ListBean> listBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.portfolio);
        txt_no_data = (TextView) findViewById(R.id.txt_no_data);
        img_no_data = (ImageView) findViewById(R.id.img_no_data);
        gridView = (GridView) findViewById(R.id.gridview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        layoutNoData = (LinearLayout) findViewById(R.id.layout_no_data);
        mRvUserAlbum = findViewById(R.id.rv_user_album);
        mRvUserAlbum.setLayoutManager(new CustomGridlayoutManager(this, 2));
        userAlbumAdapter = new UserAlbumAdapter(listBean);
        mRvUserAlbum.setAdapter(userAlbumAdapter);
        // The first load runs here. A refresh later goes through onRefresh instead.
        getPortfolio();
    }

    /**
     * Page that loadData requests next. It starts at 1 and goes up by one after each page that
     * reports hasNextPage.
     */
    private int pageIndex = 1;
    /**
     * Number of album rows asked for on each page.
     */
    private int pageSize = 20;
    private int totalPage;
    private int currentPage = 1;

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so that loadData, which runs at the end of getPortfolio, starts again from
                // the first album page.
                pageIndex = 1;
                getPortfolio();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only the album page at pageIndex. The portfolio list from
                // getPortfolio is not fetched again.
                loadData(null);
            }
        });

        userAlbumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_print://按钮点击出单
                        // The row is serialised with Gson and reparsed with fastjson so AlbumModel
                        // can read it from a JSONObject. The screen that opens gets type "1" and
                        // the album id as strings.
                        JSONObject jsonObject = JSONObject.parseObject(new Gson().toJson(listBean.get(position)));
                        AlbumModel albumModel = new AlbumModel(jsonObject);
                        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type", "albumId"},
                                new String[]{"1", "" + albumModel.albumId});
                        break;
                    case R.id.ll_old_album: //原始作品集


                        // getInfo then fetches the template by this model's tplId before it opens
                        // the old-style editor.
                        JSONObject jsonObject1 = JSONObject.parseObject(new Gson().toJson(listBean.get(position)));
                         albumModel = new AlbumModel(jsonObject1);
                        getInfo(albumModel);

                        break;
                    case R.id.ll_new_album: //新的排版方式
                        tplModel = new AlbumNewTplModel();

                        tplModel.setName(listBean.get(position).getAlbumName());
                        // getPortfolio stores the size as width*height, so "20*30" splits into
                        // width "20" and height "30". The asterisk is escaped because split takes
                        // a regex.
                        String[] split = listBean.get(position).getSize().split("\\*");
                        tplModel.setHeight(split[1]);
                        tplModel.setWidth(split[0]);
                        tplModel.setCover(listBean.get(position).getCoverImgUrl());
                        tplModel.setTplId(listBean.get(position).getPhTmplId());
                        // For rows built by getPortfolio, phTmplId holds vip_ph_album_id, so this
                        // is the portfolio id that is sent as albumId.
                        albumId = listBean.get(position).getPhTmplId();
                        String maxCount = String.valueOf(listBean.get(position).getMax_ph_count());
                        String minCount = String.valueOf(listBean.get(position).getMin_ph_count());
                        int scaling = listBean.get(position).getScaling();
                        tplModel.setScaling(scaling);
                        // The counts are turned into strings because getPortfolioInfo passes them
                        // to the model's string setters. Its callback completes tplModel.
                        getPortfolioInfo(albumId, maxCount, minCount, scaling);

                        break;
                }
            }
        });

        userAlbumAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_old_album: //删除旧的作品集
                        JSONObject jsonObject1 = JSONObject.parseObject(new Gson().toJson(listBean.get(position)));
                        AlbumModel albumModel = new AlbumModel(jsonObject1);
                        // A row whose album id is -1 gets no menu.
                        if (albumModel.albumId != -1) {
                            longPopupMenu(view, (int) albumModel.albumId, position);
                        }
                        break;
                    case R.id.ll_new_album: //删除新的作品集
                        // Same -1 guard, this time reading the template id the row carries.
                        if (listBean.get(position).getPhTmplId() != -1) {
                            longPopupMenu(view, listBean.get(position).getPhTmplId(), position);
                        }
                         break;
                }
                // Returning true consumes the long press for every child, including ids that no
                // case matches.
                return true;
            }
        });
    }

    /**
     * Shows a popup anchored to the long-pressed view. The chosen item is matched by its title
     * text, not by its id, so these strings must equal the titles in R.menu.menu. The position
     * travels along so the row can be removed locally once the server delete succeeds.
     */
    private void longPopupMenu(View v, int vipPhAlbumId, int position) {
        //显示长按菜单
        PopupMenu popupMenu = new PopupMenu(mContext, v);

        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getTitle().toString()) {
                    case "删除作品集":
                        // Repeats the -1 check that both callers already make.
                        if (vipPhAlbumId != -1) {
                            deletePortFolio(vipPhAlbumId, position);
                        }
                        break;
                    case "取消":
                        popupMenu.dismiss();
                }
                return true;
            }
        });

        popupMenu.setGravity(Gravity.CENTER_HORIZONTAL);
        popupMenu.show();

    }

    /**
     * Asks the server for the portfolio's existing pages and photos and routes on the answer. With
     * no photos yet, or a null body, it opens ChooseAllPhotoActivity to pick photos. With photos,
     * it opens AlbumTplEditActivity preloaded with the pages, the photos and the use count. It
     * relies on the tap handler having created tplModel first, and every branch copies the counts
     * and scaling onto it.
     */
    private void getPortfolioInfo(int id, String max, String min, int scaling) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("albumId", id);

        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_PAGE);


        RequestUtil.getPortfolioInfo(mContext, requestBody, new SubscriberObserver<PortfolioInfoBean>(mContext) {
            @Override
            public void onSuccess(PortfolioInfoBean portfolioInfoBean, String msg) {

                if (portfolioInfoBean != null) {
                    if (portfolioInfoBean.getPhotoList().size() == 0) {
                        tplModel.setAlbumId(id + "");
                        tplModel.setMinCount(min);
                        tplModel.setMaxCount(max);
                        tplModel.setScaling(scaling);
                        IntentUtils.showIntent(mContext, ChooseAllPhotoActivity.class, "tplModel", tplModel);
                    } else {
                        tplModel.setUserCount(portfolioInfoBean.getUseNum() + "");
                        tplModel.setPageList(portfolioInfoBean.getPageList());
                        tplModel.setPhotoList(portfolioInfoBean.getPhotoList());
                        tplModel.setMaxCount(max);
                        tplModel.setMinCount(min);
                        tplModel.setAlbumId(String.valueOf(id));
                        tplModel.setScaling(scaling);
                        IntentUtils.showIntent(mContext, AlbumTplEditActivity.class, "tplModel", tplModel);
                    }

                } else {
                    tplModel.setAlbumId(id + "");
                    tplModel.setMinCount(min);
                    tplModel.setMaxCount(max);
                    tplModel.setScaling(scaling);
                    IntentUtils.showIntent(mContext, ChooseAllPhotoActivity.class, "tplModel", tplModel);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Deletes the portfolio on the server, then removes the row at position from listBean. The
     * position is the one captured at long-press time. On failure the list is left untouched.
     */
    private void deletePortFolio(int albumId, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("vipPhAlbumId", albumId);

        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_DEL);

        RequestUtil.delPortfolio(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String portfolioBeans, String msg) {
                listBean.remove(position);
                userAlbumAdapter.notifyDataSetChanged();
                DialogUtils.doneMsg(mContext, "删除成功");
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, "删除失败");
            }
        });
    }

    /**
     * First stage of a full load. It fetches the portfolio list, rebuilds listBean from it and
     * then always calls loadData, so the album pages follow after the portfolios.
     */
    private void getPortfolio() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", "userid");

        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_SELECT);


        RequestUtil.getPortfolio(mContext, requestBody, new SubscriberObserver<List<PortfolioBean>>(mContext) {
            @Override
            public void onSuccess(List<PortfolioBean> portfolioBeans, String msg) {
                // A refresh replaces the rows shown so far.
                listBean.clear();
                // Hidden up front. loadData shows it again only if both sources come back empty.
                layoutNoData.setVisibility(View.GONE);
                userAlbumAdapter.notifyDataSetChanged();
                if (portfolioBeans != null && portfolioBeans.size() != 0) {
                    for (int i = 0; i < portfolioBeans.size(); i++) {
                        OldPortfolioBean.ListBean listBean1 = new OldPortfolioBean.ListBean();
                        // Type 1 marks rows from this source, and loadData marks its rows type 0.
                        listBean1.setType(1);
                        listBean1.setBatch(portfolioBeans.get(i).getAlbum_p_num());
                        listBean1.setCoverImgUrl(portfolioBeans.get(i).getCover_img());
                        listBean1.setAlbumName(portfolioBeans.get(i).getAlbum_name());
                        // Joined as width*height, which the new-layout tap splits back apart.
                        listBean1.setSize(portfolioBeans.get(i).getWidth() + "*" + portfolioBeans.get(i).getHeight());
                        listBean1.setPublishDateYmd(portfolioBeans.get(i).getCreate_date());
                        // The same id goes into both phTmplId and vipPhAlbumId, so the tap and
                        // long-press handlers, which read phTmplId, get the portfolio id.
                        listBean1.setPhTmplId(portfolioBeans.get(i).getVip_ph_album_id());
                        listBean1.setVipPhAlbumId(portfolioBeans.get(i).getVip_ph_album_id());
                        listBean1.setMax_ph_count(portfolioBeans.get(i).getMax_ph_count());
                        listBean1.setMin_ph_count(portfolioBeans.get(i).getMin_ph_count());
                        listBean1.setScaling(portfolioBeans.get(i).getScaling());
                        listBean.add(listBean1);
                    }

                    // Both branches go on to loadData, so the album page loads and the refresh
                    // ends whether or not any portfolios came back.
                    loadData(null);
                }else {
                    loadData(null);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
                // loadData, which ends a refresh, is not reached.
                refreshLayout.finishRefresh(0);
            }
        });
    }

    /**
     * Fetches page pageIndex of pageSize albums and appends them after the rows already in
     * listBean. It never clears the list, so on refresh the reset comes from the clear in
     * getPortfolio. When a callback is given, it runs after a page is applied, and every caller
     * here passes null.
     */
    private void loadData(Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.request(this, "post", ApiConstant.GET_USER_ALBUM_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // This Block ends both the refresh and the load-more animations, so one method
                // serves pull-to-refresh and load-more alike.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                try {
                    JSONObject dataObj = response.getJSONObject("data");
                    JSONObject vipPhAlbumPage = dataObj.getJSONObject("vipPhAlbumPage");
                    vipPhAlbumPage.getJSONArray("list");

                    // The fastjson page object is turned back into a string so Gson can map it
                    // onto OldPortfolioBean.
                    OldPortfolioBean listBeans = new Gson().fromJson(String.valueOf(vipPhAlbumPage),OldPortfolioBean.class);

                    if (listBeans.getList()!=null&&listBeans.getList().size()!=0) {
                        for (int i = 0; i < listBeans.getList().size(); i++) {
                            OldPortfolioBean.ListBean listBean1 = new OldPortfolioBean.ListBean();
                            listBean1.setType(0);
                            listBean1.setAlbumName(listBeans.getList().get(i).getAlbumName());
                            listBean1.setAuthorHeadimgurl(listBeans.getList().get(i).getAuthorHeadimgurl());
                            listBean1.setAuthorName(listBeans.getList().get(i).getAuthorName());
                            listBean1.setCoverImgUrl(listBeans.getList().get(i).getCoverImgUrl());
                            listBean1.setIsPublic(listBeans.getList().get(i).getIsPublic());
                            listBean1.setMinPrice(listBeans.getList().get(i).getMinPrice());
                            listBean1.setPageCount(listBeans.getList().get(i).getPageCount());
                            listBean1.setPhTmplId(listBeans.getList().get(i).getPhTmplId());
                            listBean1.setPublishDateYmd(listBeans.getList().get(i).getPublishDateYmd());
                            listBean1.setUserCount(listBeans.getList().get(i).getUserCount());
                            listBean1.setVipInfoId(listBeans.getList().get(i).getVipInfoId());
                            listBean1.setVipPhAlbumId(listBeans.getList().get(i).getVipPhAlbumId());
                            UserAlbumActivity.this.listBean.add(listBean1);
                        }

                    }else {
                        // For an empty page, the empty view appears only if getPortfolio added no
                        // rows either, for example zero portfolios and zero albums.
                        if (UserAlbumActivity.this.listBean.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            img_no_data.setImageResource(R.mipmap.empty_portfolio);
                            txt_no_data.setText(UserAlbumActivity.this.getString(R.string.empty_portfolio));
                        }
                    }


                    // Notifies the adapter only when the list is idle or computing its layout.
                    // During a scroll the new rows are in listBean but stay hidden until a later
                    // notify.
                    if (mRvUserAlbum.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || mRvUserAlbum.isComputingLayout()) {
                        userAlbumAdapter.notifyDataSetChanged();
                    }
                    dataNeedToBeRefreshed = false;
                    if (callback != null) callback.callback();
                    // Paging example: page 1 with hasNextPage true sets pageIndex to 2 for the
                    // next load-more. When it is false, pageIndex stays put and the no-more-data
                    // flag stops further loads.
                    if (!vipPhAlbumPage.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    // A parse error or a missing key is only logged. Rows appended before the
                    // error stay in the list, and pageIndex does not advance.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    //跳转到相册编辑页面(老式的排版)
    private void getInfo(AlbumModel albumModel) {
        // The loading dialog is dismissed in the first Block, not at the end of the success
        // branch.
        LoadingUtils loading = LoadingUtils.create(this).show();
        HashMap<String, Object> params = new HashMap<>();
        // The template is looked up by tplId, while albumId and the name go to the editor
        // unchanged.
        params.put("phTmplId", albumModel.tplId);

        HttpRequest.request(this, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);
                try {
                    // A response that lacks data or phTmplData throws here, and its message is
                    // shown in a dialog.
                    AlbumTplModel tplModel = new AlbumTplModel(response.getJSONObject("data")
                            .getJSONObject("phTmplData"));

                    Intent i = new Intent(mContext, AlbumEditActivity.class);
                    i.putExtra("photoMax", tplModel.replacePhotoCnt);
                    i.putExtra("forTarget", "album");
                    i.putExtra("tplModel", tplModel);
                    i.putExtra("albumId", albumModel.albumId);
                    i.putExtra("albumName", albumModel.name);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * eventBus事件接收处理处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        // A list-refresh message starts an animated refresh. That runs onRefresh, and with it the
        // full getPortfolio then loadData chain.
        if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH)) { //刷新列表
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a refresh is already running, so returning to the screen does not start a
        // second load on top of it.
        if (dataNeedToBeRefreshed&&!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        // Registration happens in onResume and is guarded so that repeated resumes do not register
        // the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
