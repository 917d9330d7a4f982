/*
 * Shows the result of a face search as two selectable photo grids, one for exact matches and one
 * for looser matches, and lets the user act on the selected photos from a bottom menu. initData
 * reads the search inputs from the intent, and initView builds both grids and calls loadData,
 * which posts the face image and any gallery or group filters, then splits the returned photos
 * into the two lists. Tapping a photo in either grid goes through a selection Block that updates
 * the per-grid id lists and the shared list of photos that cannot be removed. It then calls
 * updateResults, which recomputes the labels, the share buttons and the enabled state of the edit
 * buttons. Remove, delete and move results prune the lists through removeItems, and EventBus
 * messages let other screens report moves and single-photo removals back here.
 */
package com.drarevan.iaphoto.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoDetectDetailActivity;
import com.drarevan.iaphoto.adapter.ImageGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus from the first onResume until onDestroy, so messages posted while
 * another screen is on top still reach onMessageEvent.
 */
public class PhotoDetectActivity extends BaseActivity {

    @BindView(R.id.layout_no_results)
    RelativeLayout layoutNoResults;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.layout_exact)
    LinearLayout layoutExcat;
    @BindView(R.id.txt_result_exact)
    TextView txtResultExact;
    @BindView(R.id.gridview_exact)
    GridView gridViewExact;
    @BindView(R.id.layout_vague)
    LinearLayout layoutVague;
    @BindView(R.id.txt_result_vague)
    TextView txtResultVague;
    @BindView(R.id.gridview_vague)
    GridView gridViewVague;
    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;
    @BindView(R.id.btn_cut)
    RadioButton btnCut;
    @BindView(R.id.btn_remove)
    RadioButton btnRemove;
    @BindView(R.id.btn_delete)
    RadioButton btnDelete;
    @BindView(R.id.btn_set_tag)
    RadioButton btnSetTag;
    @BindView(R.id.btn_share_wechat)
    RadioButton btnShareWechat;
    @BindView(R.id.btn_share_wechat_circle)
    RadioButton btnShareWechatCircle;
    @BindView(R.id.btn_select_all_exact)
    Button btnSelectAllExact;
    @BindView(R.id.btn_select_all_vague)
    Button btnSelectAllVague;

    /**
     * Each adapter is built around its list in initView; after the lists change, setData is called
     * again so the grid redraws.
     */
    private ImageGridViewAdapter gridViewExactAdapter, gridViewVagueAdapter;
    private ViewPropertyAnimator layoutToolsAnimator;
    private WechatUtils wechatUtils;

    /**
     * Search results filled by loadData, one JSON object per photo, read by phGrpPhotoId and
     * canBeRemoved; each list feeds its own grid.
     */
    private JSONArray listDataExact = new JSONArray();
    private JSONArray listDataVague = new JSONArray();

    /**
     * Each field defaults to an empty string so that loadData can use an empty value to mean the
     * filter is absent.
     */
    private String source = "", imgData = "", galleryIds = "", groupIds = "";

    /**
     * Ids of the photos selected in each grid, stored as boxed Long values; getSelectedIds joins
     * the exact ids first, then the vague ones.
     */
    private JSONArray selectedIdsExact = new JSONArray();
    private JSONArray selectedIdsVague = new JSONArray();
    /**
     * Shared by both grids; while it holds any id, updateResults disables the cut, remove, delete
     * and tag buttons.
     */
    private JSONArray selectedCanNotBeRemoved = new JSONArray(); //已被选中的照片中，存在不可删除的照片

    /**
     * Track whether each select-all button is in its deselect state; updateResults resets a flag
     * to false once that grid's selection is empty.
     */
    public boolean isSelectAllExact = false, isSelectAllVague = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detect;
    }

    /**
     * Copies each intent extra only when it is present, so a missing extra leaves the field as an
     * empty string rather than null.
     */
    @Override
    protected void initData() {
        if (getIntent().getStringExtra("source") != null)
            source = getIntent().getStringExtra("source");
        if (getIntent().getStringExtra("imgData") != null)
            imgData = getIntent().getStringExtra("imgData");
        if (getIntent().getStringExtra("galleryIds") != null)
            galleryIds = getIntent().getStringExtra("galleryIds");
        if (getIntent().getStringExtra("groupIds") != null)
            groupIds = getIntent().getStringExtra("groupIds");

        wechatUtils = new WechatUtils(mContext);
    }

    /**
     * Runs after initData, because loadData needs imgData and the filter ids that initData reads.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_photo_detect);

        //精确相似的脸
        gridViewExactAdapter = new ImageGridViewAdapter(mContext, listDataExact);
        // Both adapters are put in selection mode and get their own Block, so a tap in a grid
        // updates only that grid's id list.
        gridViewExactAdapter.isSelect = true;
        gridViewExactAdapter.blockSelect = blockSelectExact;
        gridViewExact.setAdapter(gridViewExactAdapter);

        //模糊匹配的脸
        gridViewVagueAdapter = new ImageGridViewAdapter(mContext, listDataVague);
        gridViewVagueAdapter.isSelect = true;
        gridViewVagueAdapter.blockSelect = blockSelectVague;
        gridViewVague.setAdapter(gridViewVagueAdapter);

        //底部操作菜单，初始位置定位到底部
        layoutToolsAnimator = layoutTools.animate();
        // A zero-length animation moves the menu 500 pixels down, out of view, so that
        // showActions(true) can slide it up from there.
        layoutToolsAnimator.translationY(500).setDuration(0).start();

        layoutNoData.setVisibility(View.VISIBLE);

        loadData();
    }

    /**
     * The isRegistered check stops a second register call on later resumes, since the bus refuses
     * to register the same subscriber twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called once from initView; the response entries are appended to listDataExact and
     * listDataVague, which start empty.
     */
    private void loadData() {

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map<String, Object> params = new HashMap<>();
        params.put("faceImgData", imgData);
        // Empty filters are left out of the request rather than sent as empty values; for example,
        // with only galleryIds set, the request carries faceImgData and searchPhLibIds.
        if (!StringUtils.equals(galleryIds, ""))
            params.put("searchPhLibIds", galleryIds);
        if (!StringUtils.equals(groupIds, ""))
            params.put("searchPhGrpIds", groupIds);

        // The first Block's callback closes the spinner, and the second Block parses the JSON
        // response.
        HttpRequest.request(mContext, "post", ApiConstant.GET_FACE_DETECT_RESULTS, true, params, new Block() {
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

                    JSONArray data = response.getJSONArray("data");
                    // An empty data array shows the no-results layout; otherwise each section is
                    // shown only if at least one entry was sorted into it.
                    if (data.size() > 0) {

                        for (int i = 0; i < data.size(); i++) {

                            JSONObject entity = data.getJSONObject(i);

                            // Entries whose group is neither EXACT nor VAGUE are skipped and
                            // appear in neither grid.
                            if (StringUtils.equals(entity.getString("group"), "EXACT")) {
                                //精确相似的脸
                                listDataExact.add(entity);

                            } else if (StringUtils.equals(entity.getString("group"), "VAGUE")) {
                                //模糊匹配的脸
                                listDataVague.add(entity);
                            }
                        }

                        // For example, 3 EXACT and 5 VAGUE entries give a header of 3 photos over
                        // the exact grid and 5 over the vague grid, and both sections become
                        // visible.
                        if (listDataExact.size() > 0) {
                            txtResultExact.setText(String.format("共搜索到%d张照片", listDataExact.size()));
                            gridViewExactAdapter.setData(listDataExact);
                            layoutExcat.setVisibility(View.VISIBLE);
                        }
                        if (listDataVague.size() > 0) {
                            txtResultVague.setText(String.format("其他相似照片（%d张）", listDataVague.size()));
                            gridViewVagueAdapter.setData(listDataVague);
                            layoutVague.setVisibility(View.VISIBLE);
                        }

                        layoutNoResults.setVisibility(View.GONE);

                    } else {

                        layoutNoResults.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // A missing data field or a view error only reaches the log, so the screen
                    // stays in whatever state it had reached.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 获取已被选中的照片ID列表
     */
    private String getSelectedIds() throws Exception {

        // Exact ids come first and vague ids after; for example, exact ids 12 and 15 and vague id
        // 40 are joined in the order 12, 15, 40.
        JSONArray arr = new JSONArray();
        arr.addAll(selectedIdsExact);
        arr.addAll(selectedIdsVague);

        String ids = HelperUtils.arrayJoin(arr, ",");
        // An empty selection throws an exception carrying the message to show the user; each
        // caller catches it and displays it with DialogUtils.msg.
        if (ids.length() == 0) {
            throw new Exception("请至少选择一张照片");
        }
        return ids;
    }

    /**
     * 刷新按钮状态
     */
    private void updateResults() {

        // Pushes the current selections into the adapters first, so the grid marks match the id
        // lists before the labels are rebuilt.
        gridViewExactAdapter.setSelect(selectedIdsExact);
        gridViewVagueAdapter.setSelect(selectedIdsVague);

        // Both headers first show a selected count; a grid with no selection then falls back to
        // its search total, as in exact 2 selected and vague 0, where the vague header again shows
        // the result count.
        txtResultExact.setText(String.format("已选择%d张照片", selectedIdsExact.size()));
        txtResultVague.setText(String.format("已选择%d张照片", selectedIdsVague.size()));

        if (selectedIdsExact.size() == 0) {
            isSelectAllExact = false;
            btnSelectAllExact.setText("全选");
            txtResultExact.setText(String.format("共搜索到%d张照片", listDataExact.size()));
        }
        if (selectedIdsVague.size() == 0) {
            isSelectAllVague = false;
            btnSelectAllVague.setText("全选");
            txtResultVague.setText(String.format("其他相似照片（%d张）", listDataVague.size()));
        }

        //已选择项
        if (selectedIdsExact.size() == 0 && selectedIdsVague.size() == 0) {
            // The menu hides only when both grids have nothing selected; showing it again is left
            // to the selection Blocks and the select-all buttons.
            showActions(false);
        }

        //仅仅可选中一项时，才能分享
        if ((selectedIdsExact.size() + selectedIdsVague.size()) > 1) {
            // Sharing needs exactly one photo, so a combined count of 2 or more dims both share
            // buttons; they stay enabled and photoShare refuses the request with a message.
            btnShareWechat.setAlpha(0.2f);
            btnShareWechatCircle.setAlpha(0.2f);
        } else {
            btnShareWechat.setAlpha(1.0f);
            btnShareWechatCircle.setAlpha(1.0f);
        }

        //只要有一项不可删除，其他项则不可执行Move/Remove/Delete/Tag操作
        if (selectedCanNotBeRemoved.size() > 0) {
            // A single non-removable id anywhere in either selection disables all four edit
            // buttons; the copy button is not touched here and stays usable.
            removeAble(false);
        } else {
            removeAble(true);
        }
    }

    /**
     * 删除已选中的照片
     */
    private void removeItems() {

        // Walks with an explicit Iterator so entries can be removed while iterating; removing
        // through the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<Object> iteratorExact = listDataExact.iterator();
        while (iteratorExact.hasNext()) {
            JSONObject entity = (JSONObject) iteratorExact.next();
            // Each list is checked only against its own grid's selection, using the phGrpPhotoId
            // value boxed as a Long, the same type the selection lists hold.
            if (selectedIdsExact.contains(entity.getLongValue("phGrpPhotoId"))) {
                iteratorExact.remove();
            }
        }

        Iterator<Object> iteratorVague = listDataVague.iterator();
        while (iteratorVague.hasNext()) {
            JSONObject entity = (JSONObject) iteratorVague.next();
            if (selectedIdsVague.contains(entity.getLongValue("phGrpPhotoId"))) {
                iteratorVague.remove();
            }
        }

        // The adapters get the pruned lists before the selections are cleared, and updateResults
        // then resets the headers and select-all buttons and hides the menu.
        gridViewExactAdapter.setData(listDataExact);
        selectedIdsExact.clear();
        gridViewVagueAdapter.setData(listDataVague);
        selectedIdsVague.clear();

        // Serves remove, delete and the MOVE event alike, so it prunes only by the current
        // selections and does no network work.
        updateResults();

        //通知照片列表进行刷新
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
    }


    /**
     * 设置可删除/可编辑状态
     */
    private void removeAble(boolean isRemoveAble) {
        // The enabled flag blocks clicks; the alpha change of 1.0 or 0.3 is what shows the state
        // to the user.
        if (isRemoveAble) {
            btnCut.setEnabled(true);
            btnCut.setAlpha(1.0f);
            btnRemove.setAlpha(1.0f);
            btnRemove.setEnabled(true);
            btnDelete.setAlpha(1.0f);
            btnDelete.setEnabled(true);
            btnSetTag.setAlpha(1.0f);
            btnSetTag.setEnabled(true);
        } else {
            btnCut.setEnabled(false);
            btnCut.setAlpha(0.3f);
            btnRemove.setAlpha(0.3f);
            btnRemove.setEnabled(false);
            btnDelete.setAlpha(0.3f);
            btnDelete.setEnabled(false);
            btnSetTag.setAlpha(0.3f);
            btnSetTag.setEnabled(false);
        }
    }

    /**
     * 从相簿中删除照片
     */
    private void photoDelete(String grpPhotoIds) {

        // The ids are the comma-joined string that btnDeleteOnClick read from getSelectedIds
        // before showing its confirmation.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", grpPhotoIds);

        // Uses the PHOTO_DELETE endpoint, which btnDeleteOnClick's confirmation describes as
        // deleting the photo from every album that holds it; photoRemove uses PHOTO_REMOVE
        // instead.
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_DELETE, true, params, new Block() {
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
                    DialogUtils.doneMsg(mContext, response.getString("msg"));

                    // The server message is shown before the local lists are pruned, and the two
                    // refresh messages are posted after removeItems has posted its own list
                    // refresh.
                    removeItems();

                    //通知照片组列表进行刷新
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    //通知"照片相簿"列表进行刷新
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 临时相簿中删除照片
     */
    private void photoRemove(String grpPhotoIds) {

        // Same request shape as photoDelete but against PHOTO_REMOVE, and only removeItems' own
        // list refresh is posted afterwards.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", grpPhotoIds);

        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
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
                    DialogUtils.doneMsg(mContext, response.getString("msg"));

                    // A failure while showing the message or pruning is only logged, so the grids
                    // can still show photos the server removed.
                    removeItems();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 底部操作菜单显示/隐藏
     */
    private void showActions(boolean isShow) {
        // Showing sets the menu visible before the 500 ms slide up, so the animation plays on
        // screen; the listener here does nothing and replaces the hide listener.
        if (isShow) {
            layoutTools.setVisibility(View.VISIBLE);
            layoutToolsAnimator.translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } else {
            // Hiding slides the menu 500 pixels down over 500 ms and sets GONE only when the slide
            // ends, so it stays drawn while it moves out.
            layoutToolsAnimator.translationY(500).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The selection Blocks test for VISIBLE, so a tap during the hide slide does
                    // not call showActions(true), since the menu is still VISIBLE until this runs.
                    layoutTools.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * 分享至微信/朋友圈
     */
    private void photoShare(int type) throws Exception {

        // The count covers both grids; zero and more than one each throw with the message that the
        // share click handlers display.
        int photoOnSelected = selectedIdsExact.size() + selectedIdsVague.size();
        if (photoOnSelected == 0) {
            throw new Exception("请选择一张照片");
        }
        if (photoOnSelected > 1) {
            throw new Exception("微信分享只能选择一张照片");
        }

        Map<String, Object> params = new HashMap<>();
        // With exactly one id selected, it comes from the exact list if that list is non-empty,
        // otherwise from the vague list.
        params.put("phGrpPhotoId", selectedIdsExact.size() > 0 ? selectedIdsExact.get(0) : selectedIdsVague.get(0));

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_DETAIL, true, params, new Block() {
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

                    // The detail request returns the full photo record; only its photoUrl is used,
                    // passed through HelperUtils.getImgThumb before sharing.
                    PhotoModel entity = new PhotoModel(response.getJSONObject("data"));
                    //使用缩小版图片进行分享
                    String photoUrl = HelperUtils.getImgThumb(entity.photoUrl, 750, 0);
                    // type is the WeChat scene chosen by the click handler: WXSceneSession for a
                    // chat, WXSceneTimeline for Moments.
                    wechatUtils.shareImage(photoUrl, type);

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Called by the exact adapter with the tapped PhotoModel; it toggles that photo's selection
     * and then refreshes the whole screen state.
     */
    private Block blockSelectExact = new Block() {
        @Override
        public void callbackWithObject(Object object) {
            super.callbackWithObject(object);

            // The first tap that selects anything opens the menu; a tap that clears the last
            // selection is closed again by updateResults.
            if (layoutTools.getVisibility() != View.VISIBLE) {
                showActions(true);
            }

            PhotoModel entity = (PhotoModel) object;
            // photoId is a long, so the remove calls below resolve to List.remove(Object) with a
            // boxed Long and remove the value, not an index.
            long photoId = entity.photoGroupId;
            boolean isRemoveAble = entity.canRemove;

            // Deselecting also takes the id out of the non-removable list, so removing the last
            // blocked photo re-enables the edit buttons.
            if (selectedIdsExact.contains(photoId)) {
                //取消选中
                selectedIdsExact.remove(photoId);
                selectedCanNotBeRemoved.remove(photoId);
            } else {
                //选中
                selectedIdsExact.add(photoId);

                // Only a model whose canRemove is false is marked, and the contains check keeps
                // the id from being added twice.
                if (!isRemoveAble && !selectedCanNotBeRemoved.contains(photoId)) {
                    //将不可删除的照片做标记
                    selectedCanNotBeRemoved.add(photoId);
                }
            }

            // Always runs, even on deselect, so the labels, share dimming and button states match
            // the new selection.
            updateResults();
        }
    };

    /**
     * Same toggle as blockSelectExact, but it writes to the vague selection while sharing the same
     * non-removable list.
     */
    private Block blockSelectVague = new Block() {
        @Override
        public void callbackWithObject(Object object) {
            super.callbackWithObject(object);

            if (layoutTools.getVisibility() != View.VISIBLE) {
                showActions(true);
            }

            PhotoModel entity = (PhotoModel) object;
            long photoId = entity.photoGroupId;
            boolean isRemoveAble = entity.canRemove;

            if (selectedIdsVague.contains(photoId)) {
                //取消选中
                selectedIdsVague.remove(photoId);
                selectedCanNotBeRemoved.remove(photoId);
            } else {
                //选中
                selectedIdsVague.add(photoId);

                if (!isRemoveAble && !selectedCanNotBeRemoved.contains(photoId)) {
                    //将不可删除的照片做标记
                    selectedCanNotBeRemoved.add(photoId);
                }
            }

            updateResults();
        }
    };

    /**
     * Runs on the main thread because both branches change views, the first through removeItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Every message is logged before it is matched, including ones this screen does not
        // handle.
        String msg = event.getMessage();

        Logger.d(msg);

        // This is the event name passed as afterAction by the copy and move buttons, so results
        // from that edit screen come back here.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {

            JSONObject object = event.getObject();
            String action = object.getString("action");

            // Only MOVE prunes the selected photos; a COPY result leaves the lists and selections
            // unchanged.
            if (StringUtils.equals(action, "MOVE")) {
                //当前项目所属相簿中移动了照片，则删除当前项
                removeItems();
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT_PHOTO_REMOVE)) {
            // Only the photo with this id leaves the result lists and the selections; the other
            // photos the user has selected stay selected.
            JSONObject object = event.getObject();
            // The id is matched against phGrpPhotoId in both lists, because the photo may appear
            // in either grid.
            long grpPhotoId = object.getLongValue("id");
            for (JSONArray listData : new JSONArray[]{listDataExact, listDataVague}) {
                Iterator<Object> iterator = listData.iterator();
                while (iterator.hasNext()) {
                    if (((JSONObject) iterator.next()).getLongValue("phGrpPhotoId") == grpPhotoId) {
                        iterator.remove();
                    }
                }
            }
            // Removing by a long value boxes it to Long and calls remove(Object); an id that is
            // not selected leaves the lists unchanged.
            selectedIdsExact.remove(grpPhotoId);
            selectedIdsVague.remove(grpPhotoId);
            selectedCanNotBeRemoved.remove(grpPhotoId);
            // Both adapters are refreshed because the removed photo could have been in either
            // list.
            gridViewExactAdapter.setData(listDataExact);
            gridViewVagueAdapter.setData(listDataVague);
            updateResults();

            //通知照片列表进行刷新
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
        }
    }

    /**
     * The position indexes listDataExact directly, so it assumes the adapter shows that list in
     * the same order.
     */
    @OnItemClick(R.id.gridview_exact)
    void gridViewExactItemOnClick(int position) {
        try {

            PhotoModel entity = new PhotoModel(listDataExact.getJSONObject(position));

            Intent intent = new Intent(mContext, PhotoDetectDetailActivity.class);
            // The whole exact list goes along as a JSON string, with the tapped photo as a
            // separate extra, so the detail screen has the full list and knows which photo was
            // tapped.
            intent.putExtra("dataList", listDataExact.toJSONString());
            intent.putExtra("photoModel", entity);
            intent.putExtra("title", "非常相似的照片");
            // NEW_TASK is added because the launch goes through mContext, not through an Activity
            // call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @OnItemClick(R.id.gridview_vague)
    void gridViewVagueItemOnClick(int position) {
    }

    /**
     * Toggles between selecting every exact photo and clearing the exact selection; the flag
     * records which of the two the next tap will do.
     */
    @OnClick(R.id.btn_select_all_exact)
    void btnSelectAllExactOnClick() {
        if (layoutTools.getVisibility() != View.VISIBLE) {
            showActions(true);
        }

        // Both the select-all and the deselect-all path start from an empty exact selection. Only
        // the exact grid's marks leave the shared non-removable set; the vague grid's stay.
        selectedCanNotBeRemoved.removeAll(selectedIdsExact);
        selectedIdsExact.clear();

        // With the flag already set, the clear above is the whole deselect, and updateResults will
        // hide the menu if the vague grid is empty too.
        if (isSelectAllExact) {
            btnSelectAllExact.setText("全选");
            isSelectAllExact = false;
        } else {
            btnSelectAllExact.setText("取消全选");
            isSelectAllExact = true;
            // Selects every exact photo by phGrpPhotoId; for example, 4 results, one with
            // canBeRemoved false, give 4 selected ids and one blocked id.
            for (int i = 0; i < listDataExact.size(); i++) {
                long id = listDataExact.getJSONObject(i).getLongValue("phGrpPhotoId");
                // Reads the canBeRemoved field from the raw JSON, because this path has no
                // PhotoModel, unlike the tap Blocks.
                boolean isRemoveAble = listDataExact.getJSONObject(i).getBooleanValue("canBeRemoved");
                selectedIdsExact.add(id);
                if (!isRemoveAble && !selectedCanNotBeRemoved.contains(id)) {
                    selectedCanNotBeRemoved.add(id);
                }
            }
        }

        updateResults();
    }

    /**
     * Toggles the vague grid's selection the same way, writing only to selectedIdsVague and the
     * vague flag.
     */
    @OnClick(R.id.btn_select_all_vague)
    void btnSelectAllVagueOnClick() {
        if (layoutTools.getVisibility() != View.VISIBLE) {
            showActions(true);
        }

        // Mirrors btnSelectAllExactOnClick for the vague grid; only the vague grid's marks leave
        // the shared non-removable set.
        selectedCanNotBeRemoved.removeAll(selectedIdsVague);
        selectedIdsVague.clear();

        if (isSelectAllVague) {
            btnSelectAllVague.setText("全选");
            isSelectAllVague = false;
        } else {
            btnSelectAllVague.setText("取消全选");
            isSelectAllVague = true;
            for (int i = 0; i < listDataVague.size(); i++) {
                long id = listDataVague.getJSONObject(i).getLongValue("phGrpPhotoId");
                boolean isRemoveAble = listDataVague.getJSONObject(i).getBooleanValue("canBeRemoved");
                selectedIdsVague.add(id);
                if (!isRemoveAble && !selectedCanNotBeRemoved.contains(id)) {
                    selectedCanNotBeRemoved.add(id);
                }
            }
        }

        updateResults();
    }

    /**
     * COPY is not disabled by removeAble, so it works even when the selection holds photos that
     * cannot be removed.
     */
    @OnClick(R.id.btn_copy)
    void btnCopyOnClick() {
        try {
            // getSelectedIds is evaluated while building the extras, so an empty selection throws
            // before any screen opens and the message is shown instead.
            IntentUtils.showIntent(mContext, com.drarevan.iaphoto.activity2.PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"COPY", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Same launch as copy but with MOVE; a MOVE result coming back through onMessageEvent removes
     * the moved photos from this screen.
     */
    @OnClick(R.id.btn_cut)
    void btnCutOnClick() {
        try {
            IntentUtils.showIntent(mContext, com.drarevan.iaphoto.activity2.PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"MOVE", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Asks for confirmation before calling photoRemove, and does nothing if the user cancels.
     */
    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        try {
            // The ids are read before the dialog opens, so the request uses the selection at the
            // time of the tap, and an empty selection shows a message with no dialog.
            final String photoIds = getSelectedIds();

            new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
                    .positiveText("确定").negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            photoRemove(photoIds);
                        }
                    })
                    .show();

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Same flow as btnRemoveOnClick but calls photoDelete, behind a confirmation that warns about
     * every album holding the photos.
     */
    @OnClick(R.id.btn_delete)
    void btnDeleteOnClick() {

        try {
            final String photoIds = getSelectedIds();

            new MaterialDialog.Builder(mContext)
                    .content("删除所选照片后，所有相册中与所选照片相关的照片均会被删除！是否删除？")
                    .positiveText("确定").negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            photoDelete(photoIds);
                        }
                    })
                    .show();

        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Sends only the joined ids to the tag dialog screen; an empty selection shows the exception
     * message instead.
     */
    @OnClick(R.id.btn_set_tag)
    void btnSetTagOnClick() {
        try {
            IntentUtils.showIntent(mContext, PhotoTagSetDialogActivity.class,
                    new String[]{"photoIds"}, new String[]{getSelectedIds()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Any refusal from photoShare, for no selection or for more than one, is shown to the user as
     * a message.
     */
    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        try {
            photoShare(SendMessageToWX.Req.WXSceneSession);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Same as the chat share but targets WeChat Moments through WXSceneTimeline.
     */
    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        try {
            photoShare(SendMessageToWX.Req.WXSceneTimeline);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
