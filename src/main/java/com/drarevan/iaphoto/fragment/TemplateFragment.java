/*
 * Shows one category in a two-column staggered grid, either as templates (tagStatus 1) or as
 * albums (tagStatus 2), with pages fetched from the server for the category id in tagNameId.
 * initData picks the adapter and sends the first request. The refresh layout's listener either
 * resets to page 1 on pull-down or advances currentPage on load-more, and both paths call the same
 * request method. On success, the handler clears the list when the page is 1, appends the returned
 * items and takes currentPage and totalPage from the response. On failure, it steps currentPage
 * back. Both handlers end the refresh and load-more animations.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumNewTplPreviewActivity;
import com.drarevan.iaphoto.activity2.TemplateDetailActivity;
import com.drarevan.iaphoto.adapter.AlbumItemAdapter;
import com.drarevan.iaphoto.adapter.TemplateItemAdapter1;
import com.drarevan.iaphoto.appointment.bean.AlbumBean;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TemplateFragment extends BaseFragment {

    public boolean dataNeedToBeRefreshed = true;
    @BindView(R.id.listview)
    RecyclerView listView;  //相册列表
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    /**
     * Category id, sent as tagNameId for templates or as goodsTypeId for albums; the constructor
     * sets it to 0.
     */
    public Integer tagNameId;
    /**
     * Selects the content kind: 1 loads templates and 2 loads albums. Any other value, including
     * the constructor default 0, leaves the grid without an adapter and sends no request.
     */
    public Integer tagStatus;//实时分类的状态
    private TemplateItemAdapter1 adapter;
    private AlbumItemAdapter albumItemAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private List<TemplateBean.ListBean> templateBeanList = new ArrayList<>();
    private List<AlbumBean.ListBean> albumbeanList = new ArrayList<>();  //定义相册bean的泛型集合
    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, is raised by load-more and is
     * overwritten by the server's pageNum on success.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the server. It stays 0 until the first successful response, so a
     * load-more before then reports no more data.
     */
    private int totalPage;
    /**
     * Size of the list just before an append, used as the insert position.
     */
    private int dataTotal;

    public TemplateFragment() {
        tagNameId = 0;
        tagStatus = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_template;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); //布置2列表格状
        // GAP_HANDLING_NONE keeps each item in the span it was first laid out in, rather than
        // letting the layout manager shift items to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // tagStatus must already be 1 or 2 here, because it decides which list, adapter and
        // request this fragment uses for its whole life.
        if (tagStatus == 1) {
            adapter = new TemplateItemAdapter1(mActivity);
            listView.setAdapter(adapter);
            getTemplate();
        } else if (tagStatus == 2) {
            albumItemAdapter = new AlbumItemAdapter(albumbeanList); //加载相册bean的adapter
            listView.setAdapter(albumItemAdapter);
            getAlbum();

        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with currentPage 1 and totalPage 3, page 2 is requested. At currentPage
                // 3 the footer is set to no-more-data and closed without a request.
                if (currentPage < totalPage) {
                    currentPage++;
                    if (tagStatus == 1) {
                        getTemplate();
                    } else if (tagStatus == 2) {
                        getAlbum();
                    }

                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                if (tagStatus == 1) {
                    getTemplate();
                } else if (tagStatus == 2) {
                    getAlbum();
                }
                // Clears the no-more-data flag set when an earlier load-more reached the last
                // page, so loading can resume after the refresh.
                mRefresh.setNoMoreData(false);
            }
        });

    }

    private void getTemplate() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("tagNameId", tagNameId);
        jsonObj.addProperty("pageNum", currentPage);
        jsonObj.addProperty("pageSize", 9999);
        RequestBody body = ToolUtils.dataSign(jsonObj, ApiConstant.HOME_PAGE_TMPL);
        RequestUtil.getTemplate(mActivity, body, new SubscriberObserver<TemplateBean>(mActivity) {
            @Override
            public void onSuccess(TemplateBean templateBean, String msg) {
                // Page 1 means a first load or a refresh, so the old items are dropped before the
                // new page is appended.
                if (currentPage == 1) {
                    templateBeanList.clear();
                    dataTotal = 0;
                    adapter.notifyDataSetChanged();
                }

                if (templateBean != null && templateBean.getList() != null) {

                    currentPage = templateBean.getPageNum();
                    totalPage = templateBean.getPages();
                    // The insert index is the current list size, so new items go after the
                    // existing ones. For example, 18 items held plus 6 returned gives index 18 and
                    // 24 items.
                    dataTotal = templateBeanList.size();
                    templateBeanList.addAll(dataTotal, templateBean.getList());
                    // The whole list is handed to the adapter again on every page, and the item
                    // click listener is replaced each time.
                    adapter.setTemplateBean(templateBeanList);
                    adapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object data) {
                            if (data instanceof TemplateBean.ListBean) {
                                TemplateBean.ListBean mTemplateBean = (TemplateBean.ListBean) data;
                                String usageCount = mTemplateBean.getOpt_counter();
                                int tmplid = mTemplateBean.getPh_tmpl_id();
                                int tagid = mTemplateBean.getTag_id();
                                String tagname = mTemplateBean.getName();

                                // Opens the template preview with the usage count, the template id
                                // and the template name as string extras under the keys
                                // usageCount, tmplid and tagname. The tag id read above is not
                                // passed.
                                IntentUtils.showIntent(mActivity, AlbumNewTplPreviewActivity.class,
                                        new String[]{"usageCount", "tmplid", "tagname"}, new String[]{usageCount, tmplid + "", tagname});
                            }
                        }
                    });
                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is left as it is.
                if (currentPage > 1) {
                    currentPage--;
                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }

    private void getAlbum() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("goodsTypeId", tagNameId);
        jsonObj.addProperty("pageNum", currentPage);
        jsonObj.addProperty("pageSize", 9999);
        RequestBody body = ToolUtils.dataSign(jsonObj, ApiConstant.HOME_PAGE_PHOTO);
        RequestUtil.getAlbum(mActivity, body, new SubscriberObserver<AlbumBean>(mActivity) {
            @Override
            public void onSuccess(AlbumBean albumBean, String msg) {
                if (currentPage == 1) {
                    albumbeanList.clear();
                    dataTotal = 0;
                    albumItemAdapter.notifyDataSetChanged();
                }

                // Unlike the template path, an empty page leaves the list and the paging values
                // unchanged.
                if (albumBean != null && albumBean.getList().size() > 0) {
                    currentPage = albumBean.getPageNum();
                    totalPage = albumBean.getPages();
                    dataTotal = albumbeanList.size();
                    albumbeanList.addAll(dataTotal, albumBean.getList());
                    // Only the appended range is announced. For example, 10 held plus 5 returned
                    // notifies positions 10 to 14.
                    albumItemAdapter.notifyItemRangeInserted(dataTotal, albumBean.getList().size());

                    // The child-click listener is attached again on every page.
                    albumItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The clicked position is looked up in albumbeanList, the list the
                            // adapter was created with, and that item's id is passed as the id
                            // extra to the detail screen.
                            int id = albumbeanList.get(position).getId();  //获取相册bean中的id名数据
                            IntentUtils.showIntent(mActivity, TemplateDetailActivity.class, new String[]{"id"}, new String[]{id + ""});
                        }
                    });
                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Rolls the page back so that a failed load-more is retried with the same page
                // number.
                if (currentPage > 1) {
                    currentPage--;
                }
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }
}
