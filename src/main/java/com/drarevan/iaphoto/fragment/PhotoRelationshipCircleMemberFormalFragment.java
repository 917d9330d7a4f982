/*
 * Shows the formal members of one photo gallery (model.gid, request status 1) in a paged list with
 * pull-to-refresh and load-more. setListener sends refresh to reloadData and load-more to
 * loadData(null). loadData posts pageIndex and pageSize, appends the returned rows to listData,
 * and moves pageIndex on while the server reports hasNextPage. For an owner, long-pressing another
 * member opens an action sheet. The chosen action comes back as an EventBus event, which
 * onMessageEvent turns into an owner transfer or a removal request; both then reload the list. The
 * parent fragment must set model, and may set updateMemberCountBlock, before the view is created.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoUserUploadedActivity;
import com.drarevan.iaphoto.adapter.PhotoRelationshipCircleMemberFormalListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoGalleryInfoModel;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoRelationshipCircleMemberFormalFragment extends BaseFragment {

    /**
     * Gallery whose members are listed. initView reads it, so it must be non-null before the view
     * is created. isOwner decides whether the hint and the long-press menu appear, and
     * loadGalleryInfo overwrites it after an owner transfer.
     */
    public MyPhotoGalleryModel model;

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Works on listData. loadData passes it the current array through setData after every
     * successful page, including the new array a reload creates.
     */
    private PhotoRelationshipCircleMemberFormalListViewAdapter listViewAdapter;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Rows in the order the server returned them. List positions match indexes here, and the
     * footer sits at position listData.size().
     */
    private JSONArray listData = new JSONArray();

    //下一页的序号
    private int pageIndex = 1;
    //下一页的页大小
    private int pageSize = 20;
    //已经加载到的数据
    private int dataSize = 0;

    /**
     * Optional hook that runs after a member is removed; the parent uses it to refresh the tab
     * counts. If it is left null, a removal only reloads this list.
     */
    public Block updateMemberCountBlock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_relationship_circle_member_formal;
    }

    /**
     * Binds the adapter to listData and shows an owner-only hint about long-press actions. It also
     * adds a blank footer 68 dp high, which leaves empty space below the last row.
     */
    @Override
    protected void initView(View rootView) {
        Logger.d("InitView " + getClass().toString());

        listViewAdapter = new PhotoRelationshipCircleMemberFormalListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);

        if (model.isOwner) {
            DialogUtils.msg(mActivity, "长按成员可以进行转让管理员、删除等操作");
        }

        // 列表底部留白
        View view = new View(mActivity);
        // The footer counts as a list item, so the click handlers filter it out by position rather
        // than by this tag.
        view.setTag("FooterView");
        // The width fills the list; dip2px converts 68 dp into pixels for the current screen
        // density.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 68)));
        listView.addFooterView(view);
    }

    @Override
    protected void initData() {

    }

    /**
     * Pull-to-refresh rebuilds the list from page 1 through reloadData. Load-more fetches the next
     * page with loadData(null), which appends to the rows.
     */
    @Override
    protected void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(null);
            }
        });

    }

    /**
     * Runs on the main thread because both handlers show dialogs and touch views. Both read
     * targetId from the event's object, the field that listViewOnItemLongClick puts on the action
     * sheet model under the same two action constants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String action = messageEvent.getMessage();
        Logger.d(action);

        if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN)) {

            assignPhotoGallery(messageEvent.getObject());

        } else if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE)) {

            removePhotoGalleryMember(messageEvent.getObject());
        }
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    /**
     * When something outside has set dataNeedToBeRefreshed (the parent's updateMemberCountBlock
     * does this), autoRefresh fires the refresh listener and so calls reloadData. The isRefreshing
     * check avoids starting a second refresh. Registration happens here and unregistration only in
     * onDestroy, so events still arrive while the fragment is paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        // EventBus throws if the same subscriber registers twice, and onResume runs on every
        // return, so the check is needed.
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
     * 重载数据
     */
    private void reloadData() {
        // The current values are kept so paging can be restored both after the call and inside the
        // callback.
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;

        pageIndex = 1;
        // Refetches everything already shown in a single page of whole normal-size pages. With 45
        // rows loaded and a page size of 20, this requests page 1 with size 60. With 0 rows loaded
        // it still requests 20.
        pageSize = (dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize);
        // A non-null block marks this load as a reload, which makes loadData clear the rows and
        // the count before adding the new ones.
        loadData(new Block() {
            @Override
            public void callback() {
                // Worked example: if 60 rows come back and the page size is 20, pageIndex becomes
                // 3 here, and loadData raises it to 4 if hasNextPage is set. With fewer than 20
                // rows it stays at 1.
                super.callback();

                // Runs inside loadData before the hasNextPage check. If more data exists,
                // pageIndex then moves past the pages covered, with the restored page size.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * 加载数据
     */
    private void loadData(Block block) {
        // Status 1 selects formal members. The parent's loadMemberCount uses the same endpoint
        // with status 2 for its second tab.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        params.put("status", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        // The first block stops the refresh and load-more animations with no delay. noMoreData is
        // passed as false there, and the success block sets it from hasNextPage.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_MEMBER_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                refreshLayout.finishRefresh(0, true);
                refreshLayout.finishLoadMore(0, true, false);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                try {
                    // If the data or phVipPage object is missing, this throws before any state
                    // changes and lands in the catch, leaving the rows, count and page index as
                    // they were.
                    JSONObject obj = result.getJSONObject("data").getJSONObject("phVipPage");
                    JSONArray array = obj.getJSONArray("list");
                    // Adds the server's own "size" field, not array.size(). reloadData later
                    // relies on this count. A successful reload starts the count and the rows
                    // afresh.
                    if (block != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += obj.getIntValue("size");
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            listData.add(array.get(i));
                        }
                    }
                    // setData runs even for an empty page, so a reload that returns no rows leaves
                    // the list empty.
                    listViewAdapter.setData(listData);
                    // Cleared only after the rows are in place, so a refresh that was flagged
                    // stays pending if parsing fails first.
                    dataNeedToBeRefreshed = false;

                    if (block != null) {
                        block.callback();
                    }

                    // pageIndex advances only in this branch, so a page that failed or could not
                    // be parsed is requested again on the next load-more.
                    if (!obj.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }

                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /**
     * 加载相册信息
     */
    private void loadGalleryInfo() {
        // Refreshes model.isOwner after an owner transfer. The parent passes this same model
        // object to both child fragments, so later long-presses check the new value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                try {
                    // Any exception while building the info model is only logged, and isOwner
                    // keeps its old value.
                    PhotoGalleryInfoModel infoModel = new PhotoGalleryInfoModel(result.getJSONObject("data"));
                    model.isOwner = infoModel.isOwner;
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }

            }
        }, null, null);
    }

    /**
     * 转让管理员
     */
    private void assignPhotoGallery(JSONObject object) {
        // fastjson's getIntValue returns 0 when targetId is absent, so an event without a target
        // does nothing.
        if (object.getIntValue("targetId") == 0) {
            return;
        }

        // The spinner is dismissed in the first request block, and setCancellable lets the user
        // close it with the back key.
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);
        // Ownership passes to the member whose uid was put on the action sheet.
        params.put("newOwnerPhVipId", object.getIntValue("targetId"));

        HttpRequest.request(mActivity, "post", ApiConstant.UPDATE_PHOTO_GALLERY_OWNER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                // The server's msg text is shown as the confirmation. The list and the owner flag
                // are then fetched again.
                DialogUtils.doneMsg(mActivity, result.getString("msg"));

                // The member list and the owner flag are reloaded to reflect the new owner.
                reloadData();
                loadGalleryInfo();
            }
        }, null, null);
    }

    /**
     * 删除成员
     */
    private void removePhotoGalleryMember(final JSONObject object) {
        if (object.getIntValue("targetId") == 0) {
            return;
        }

        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        // Removal is keyed by the member id alone; no gallery id is sent.
        params.put("phVipId", object.getIntValue("targetId"));

        HttpRequest.request(mActivity, "post", ApiConstant.DELETE_PHOTO_GALLERY_MEMBER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                DialogUtils.doneMsg(mActivity, result.getString("msg"));

                // Reloads this list. The hook then lets the parent recount both tabs and mark both
                // member lists for refresh.
                reloadData();

                if (updateMemberCountBlock != null) {
                    updateMemberCountBlock.callback();
                }
            }
        }, null, null);
    }

    /**
     * Opens PhotoUserUploadedActivity for the tapped row and passes it a member model built from
     * that row under the key "data".
     */
    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int position) {
        // 点击底部留白时不处理
        if (position >= listData.size()) {
            return;
        }
        // The index is valid here because the check above excludes the footer, which is the only
        // extra row.
        PhotoRelationshipCircleMemberModel modelTmp = new PhotoRelationshipCircleMemberModel(listData.getJSONObject(position));

        IntentUtils.showIntent(mActivity, PhotoUserUploadedActivity.class, "data", modelTmp);
    }

    /**
     * Returning true consumes the press, so ListView does not also deliver a click. Returning
     * false lets the normal click follow.
     */
    @OnItemLongClick(R.id.listview)
    boolean listViewOnItemLongClick(int position) {
        // 长按底部留白时不处理
        if (position >= listData.size()) {
            return false;
        }
        PhotoRelationshipCircleMemberModel modelTmp = new PhotoRelationshipCircleMemberModel(listData.getJSONObject(position));

        // Only the owner gets the sheet, and never for their own row (isMe). The sheet's object
        // carries targetId set to the member's uid.
        if (model.isOwner && !modelTmp.isMe) {
            ActionSheetModel actionSheetModel = new ActionSheetModel();
            JSONObject object = new JSONObject();
            object.put("targetId", modelTmp.uid);
            actionSheetModel.setObject(object);
            actionSheetModel.addAction("转让管理员给此成员", Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN);
            actionSheetModel.addAction("删除此成员|#FF8852", Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE);
            IntentUtils.showIntent(mActivity, ActionSheetDialogActivity.class, "actions", actionSheetModel);
            return true;
        }
        return false;
    }

}
