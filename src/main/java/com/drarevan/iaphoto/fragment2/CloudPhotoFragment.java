/*
 * Shows the user's cloud photo galleries in a list with pull-to-refresh and paged load-more, and
 * carries out gallery actions that arrive as EventBus messages. loadData posts one page request
 * and appends the returned rows to listData. reloadData asks again from page 1 with a page size
 * wide enough to cover what is already shown, and its callback restores normal paging. Create,
 * edit, add-photo and sticky messages each post a request behind a loading spinner and then call
 * autoRefresh, which reaches reloadData through the refresh listener. A shake vibrates, plays a
 * sound and opens a password prompt. setListener needs shakeUtils, so initData must run first;
 * onResume registers for events and builds the SoundPool that onDestroy releases.
 */
package com.drarevan.iaphoto.fragment2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoGalleryCreateDialogActivity;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryDetailActivity;
import com.drarevan.iaphoto.adapter.CloudPhotoListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ShakeUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的照片库
 */
public class CloudPhotoFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CloudPhotoListViewAdapter listViewAdapter;
    /**
     * Rows shown by the adapter and read by position on item click. A successful reload replaces
     * it with a new array, so the adapter is handed listData again after every response.
     */
    private JSONArray listData = new JSONArray();
    /**
     * 1-based page to request next; loadData raises it only when the server reports hasNextPage.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the size field from each loaded page, reset to 0 by a successful reload;
     * reloadData sizes its single request from it.
     */
    private int dataSize = 0;
    /**
     * Search filter; while it is empty, loadData sends no searchKeywords.
     */
    public String keywords = "";
    /**
     * Set when a shake opens the prompt and cleared only in onResume, so repeated shakes open at
     * most one prompt until the fragment resumes.
     */
    private boolean isShaking = false;
    private ShakeUtils shakeUtils;
    private Vibrator mVibrator;
    /**
     * Null before the first onResume and after onDestroy; onResume builds it again whenever it is
     * null.
     */
    private SoundPool mSoundPool;
    private int soundId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_photo;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        listViewAdapter = new CloudPhotoListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);

        // A blank 62dp footer, added as not selectable, leaves empty space below the last row
        // without becoming a clickable item.
        View footerView = new View(mActivity);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 62)));
        listView.addFooterView(footerView, null, false);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both pull-to-refresh and every autoRefresh call end up here.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends the next page; the null callback tells loadData this is not a
                // reload.
                loadData(null);
            }
        });
        // shakeUtils is created in initData, so this line fails if setListener runs before
        // initData.
        shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
                // 摇一摇时震动并播放声音，然后弹出密码输入框
                if (isShaking) {
                    return;
                }
                // Vibrates for 300 ms only where the device has a vibrator; the sound plays either
                // way.
                if (mVibrator.hasVibrator()) {
                    mVibrator.vibrate(300);
                }

                // Full left and right volume, priority 0, no loop, normal playback rate.
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);

                // Set before the prompt opens so further shakes return early until onResume clears
                // it.
                isShaking = true;

                PromptDialogBean bean = new PromptDialogBean("秘密地带", "请输入密码");
                bean.setAction(Constant.MSG_EVENT_OPEN_SECRET_GALLERY);
                bean.setMaxLength(16);
                IntentUtils.showIntent(mActivity, PromptDialogActivity.class, "data", bean);
            }
        });
    }

    @Override
    protected void initData() {
        // Both objects are used later by setListener and onResume, which depend on this having
        // run.
        shakeUtils = new ShakeUtils(mActivity);
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return only when the inherited flag dataNeedToBeRefreshed is set and no
        // refresh is already running; loadData clears the flag after each successful response.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        // onResume runs on every return, so the check keeps the fragment from registering twice;
        // it stays registered while paused, until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // One stream at a time, on the music stream. Made again here because a tab switch
        // destroys this fragment (releasing the sound) and brings the same instance back.
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = mSoundPool.load(mActivity, R.raw.audio_wechat_shake, 1);
        }

        // Cleared here so a shake can open the prompt again after the fragment comes back from it.
        isShaking = false;
        // Shake detection is active only between this call and shakeUtils.onPause in onPause.
        shakeUtils.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        shakeUtils.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onResume.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }


    /**
     * Reloads from page 1 in one request big enough to cover every row already loaded, then
     * restores the normal page size. Example: with page size 20 and 45 rows loaded, it asks for
     * page 1 with size 60 (rounded up to whole pages). With 7 rows loaded, it keeps size 20.
     */
    private void reloadData() {
        // 保护：上一次翻页大小
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        // 清空分页信息
        pageIndex = 1;
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // The callback runs before loadData advances pageIndex. After a reload that has more data,
        // the next load-more therefore asks for the page after those covered, at the restored size.
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // 还原分页信息
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * Posts one page request with the current pageIndex, pageSize and keywords. A non-null
     * callback marks a reload: the rows replace listData instead of being appended, and the
     * callback runs after the rows are set but before pageIndex advances.
     */
    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchType", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        if (!StringUtils.equals(keywords, "")) {
            params.put("searchKeywords", keywords);
        }

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Ends both the refresh and the load-more indicator with no delay, whichever one
                // started this request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    // Reads data.pageInfo; a response missing either object or the list throws
                    // into the catch below and is only logged.
                    JSONObject pageInfo = result.getJSONObject("data").getJSONObject("pageInfo");
                    JSONArray arr = pageInfo.getJSONArray("list");
                    // A successful reload empties the count and listData first.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    // Adds pageInfo's size field, not arr.size(), so the count follows what the
                    // server reports for the page.
                    dataSize += pageInfo.getIntValue("size");
                    if (arr.size() > 0) {
                        listData.addAll(arr);

                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the existing rows on screen; the no-data view
                        // appears only when page 1 or a reload comes back empty.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    listViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;
                    if(callback != null)
                        callback.callback();
                    // Without a next page, load-more stays in the no-more-data state until a later
                    // response reports hasNextPage again.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        // Load-more is enabled again here each time the server reports another
                        // page.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            // 刷新一下列表
            refreshLayout.autoRefresh();
        } else if(StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE)) {
            // The create prompt's entered text arrives under "value".
            photoGalleryCreate(messageEvent.getObject());
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY)) {
            // 批量向照片库中添加照片
            photoGalleryAddPhoto(messageEvent.getObject());
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_EDIT)) {
            // 编辑照片库: the dialog answers with MSG_EVENT_PHOTO_GALLERY_UPDATE carrying name, gid and type.
            JSONObject object = messageEvent.getObject();
            IntentUtils.showIntent(mActivity, PhotoGalleryCreateDialogActivity.class,
                    new String[]{"title", "value", "gid", "type", "action"},
                    new String[]{"编辑照片库", object.getString("name"), object.getString("targetId"), object.getString("type"), Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE});
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            photoGalleryUpdate(messageEvent.getObject());
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY)) {
            // 置顶
            photoGallerySticky(messageEvent.getObject(), ApiConstant.UPDATE_PHOTO_GALLERY_STICKY);
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL)) {
            // 取消置顶
            photoGallerySticky(messageEvent.getObject(), ApiConstant.DELETE_PHOTO_GALLERY_STICKY);
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_OPEN_SECRET_GALLERY)) {
        }
    }

    private void photoGalleryCreate(JSONObject object) {
        // A missing or empty name sends nothing and shows no spinner.
        if (object.getString("value") != null && object.getString("value").length() != 0) {
            // The spinner is dismissed from the first Block, the same slot loadData uses to end
            // its refresh indicators.
            final LoadingUtils loading = LoadingUtils.create(mActivity).show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("libName", object.getString("value"));
            params.put("libType", 1);
            HttpRequest.request(mActivity, "post", ApiConstant.PHOTO_GALLERY_CREATE, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);
                    try {
                        // Shows the server's message for the create.
                        DialogUtils.doneMsg(mActivity, result.getString("msg"));
                        // 刷新一下列表
                        refreshLayout.autoRefresh();
                        // The list refresh and this detail request run side by side; the new
                        // gallery's screen opens once its info comes back, and a response without
                        // data throws and is only logged.
                        gotoPhotoGalleryDetail(result.getJSONObject("data").getString("phLibId"));
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
            }, null, null);
        }
    }

    private void gotoPhotoGalleryDetail(String phLibId) {
        // 获取详情后跳转
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", phLibId);
        // The first Block is null here, so no spinner is shown or dismissed for this request.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    // The detail screen gets a model built from the info response, the same model
                    // type an item click builds from a list row.
                    MyPhotoGalleryModel model = new MyPhotoGalleryModel(result.getJSONObject("data"));
                    IntentUtils.showIntent(mActivity, PhotoGalleryDetailActivity.class, "data", model);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void photoGalleryAddPhoto(JSONObject object) {
        // 批量向照片库中添加照片
        if (object.getString("uploadBatchId") != null && object.getString("targetId") != null) {
            final LoadingUtils loading = LoadingUtils.create(mActivity).show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("uploadBatchId", object.getString("uploadBatchId"));
            // The chosen gallery id is sent as targetPhLibIds.
            params.put("targetPhLibIds", object.getString("targetId"));
            HttpRequest.request(mActivity, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);
                    // Shows the server's message, then reloads so the changed gallery shows its
                    // new photos.
                    DialogUtils.doneMsg(mActivity, result.getString("msg"));
                    // 刷新一下列表
                    refreshLayout.autoRefresh();
                }
            }, null, null);
        }
    }

    /**
     * Needs a non-empty "name", so the settings screen's rename prompt (which answers with "value")
     * is left to that screen.
     */
    private void photoGalleryUpdate(JSONObject object) {
        if (object.getString("name") != null && object.getString("name").length() != 0) {
            HashMap<String, Object> params = new HashMap<>();
            // The gallery id is read from gid here, not targetId.
            params.put("phLibId", object.getString("gid"));
            params.put("libName", object.getString("name"));
            // getIntValue gives 0 when type is missing.
            params.put("libType", object.getIntValue("type"));
            // Shows the fixed success text rather than the server's message.
            photoGalleryRequest(ApiConstant.PHOTO_GALLERY_UPDATE, params, "更新成功");
        }
    }

    /**
     * Needs "targetId", so the settings screen's own sticky notice (which carries only "sticky")
     * sends nothing. The url is the set or the cancel endpoint.
     */
    private void photoGallerySticky(JSONObject object, String url) {
        if (object.getString("targetId") != null) {
            HashMap<String, Object> params = new HashMap<>();
            // type is always 1 and the gallery id goes in sourceId; only the url differs between
            // set and cancel.
            params.put("type", 1);
            params.put("sourceId", object.getString("targetId"));
            // Passing null for done makes the server's message show instead.
            photoGalleryRequest(url, params, null);
        }
    }

    /**
     * Posts with the loading spinner, then shows done (or the server message when done is null)
     * and refreshes the list.
     */
    private void photoGalleryRequest(String url, HashMap<String, Object> params, final String done) {
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HttpRequest.request(mActivity, "post", url, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Dismissed from the first Block, as in the other gallery requests.
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mActivity, done != null ? done : result.getString("msg"));
                // 刷新一下列表
                refreshLayout.autoRefresh();
            }
        }, null, null);
    }

    @OnClick(R.id.btn_nav_create_gallery)
    void btnCreateGalleryOnClick() {
        // The action set here is the message onMessageEvent routes to photoGalleryCreate, which
        // reads the entered name from "value".
        PromptDialogBean bean = new PromptDialogBean("新建云照片库", "输入照片库名称");
        bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_CREATE);
        bean.setMaxLength(16);
        IntentUtils.showIntent(mActivity, PromptDialogActivity.class, "data", bean);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int i) {
        try {
            // Position i indexes listData directly; the footer is not selectable, and any bad
            // index or row throws inside the try and is only logged.
            MyPhotoGalleryModel model = new MyPhotoGalleryModel(listData.getJSONObject(i));
            IntentUtils.showIntent(mActivity, PhotoGalleryDetailActivity.class, "data", model);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
