/*
 * Lists the user's photo galleries and lets the user pick one for a caller that needs between
 * minCount and maxCount photos. Gallery summaries are fetched once with type "LIB". Galleries with
 * no images are left out, and the one whose id equals the "gid" extra is highlighted. A gallery
 * with too few images shows a message, one with too many opens PhotoGalleryChoosePhotosActivity to
 * pick a subset, and any other is posted as a choose event before this screen closes. The tapped
 * position is stored, so when the subset picker reports back through EventBus, the same gallery is
 * sent on with its selectedIds.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySummaryListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryChooseActivity extends BaseActivity {

    private PhotoGallerySummaryListViewAdapter listViewAdapterGallery;
    /**
     * Shared with the adapter: loadData appends to this array and the stored position indexes into
     * it, so row positions match the filtered list, not the server's list.
     */
    private JSONArray listDataGallery = new JSONArray();
    /**
     * Empty means no gallery is preselected.
     */
    private String gid = "";
    /**
     * A zero minCount disables the lower bound in chooseGallery, and a zero maxCount disables the
     * upper bound.
     */
    private int minCount = 0;
    private int maxCount = 0;
    /**
     * The row last tapped in chooseGallery; onMessageEvent reuses it to know which gallery the
     * subset belongs to.
     */
    private int position = 0;

    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_choose;
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("gid") != null) {
            gid = getIntent().getStringExtra("gid");
        }

        if (getIntent().getStringExtra("minCount") != null) {
            // The counts arrive as strings, and a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            minCount = Integer.valueOf(getIntent().getStringExtra("minCount"));
        }

        if (getIntent().getStringExtra("maxCount") != null) {
            maxCount = Integer.valueOf(getIntent().getStringExtra("maxCount"));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_photo_gallery_choose);

        listViewAdapterGallery = new PhotoGallerySummaryListViewAdapter(mContext, listDataGallery);
        listViewAdapterGallery.isForFaceDetect = false;
        listView.setAdapter(listViewAdapterGallery);

        loadData("LIB");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered from onResume until onDestroy rather than unregistered in onPause, so it
        // still gets the subset picker's event while that activity is in front. The isRegistered
        // guard stops a second registration on each resume, which EventBus rejects.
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
     * MAIN thread mode, so the adapter and list changes made here happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d(event.getMessage());
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {
            listViewAdapterGallery.select(position);

            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE);

            JSONObject item = listDataGallery.getJSONObject(position);
            // Adds selectedIds to the gallery object held in listDataGallery itself, so the list
            // entry carries it too. The incoming event object must hold a "selectedIds" array.
            item.put("selectedIds", event.getObject().getJSONArray("selectedIds"));
            messageEvent.setObject(item);

            EventBus.getDefault().post(messageEvent);
            // finish is queued so it runs after the current event handling returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void loadData(final String type) {
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("searchType", 1);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_GALLERY_SUMMARY,
                true,
                params,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            // A reply lacking data or list throws here; the catch logs it and the
                            // list stays as it was.
                            JSONArray list = json.getJSONObject("data").getJSONArray("list");
                            if (StringUtils.equals(type, "LIB")) {
                                int selected = -1;
                                for (int i = 0; i < list.size(); i++) {
                                    JSONObject item = list.getJSONObject(i);
                                    // A gallery whose imgCount is zero, or missing (getIntValue
                                    // reads that as 0), is skipped and can never be chosen.
                                    if (item.getIntValue("imgCount") == 0) {
                                        continue;
                                    }
                                    listDataGallery.add(item);
                                    // Example: with server list [A 0 images, B 4, C 2] and gid
                                    // equal to C's id, B lands at index 0 and C at index 1, so
                                    // selected is 1.
                                    if (StringUtils.equals(gid, item.getString("id"))) {
                                        // position in the shown list, which skips empty galleries
                                        selected = listDataGallery.size() - 1;
                                    }
                                }
                                listViewAdapterGallery.setData(listDataGallery);

                                // If gid is set but not found, selected stays -1 and no row
                                // is highlighted.
                                if (!StringUtils.equals(gid, "") && selected >= 0) {
                                    listViewAdapterGallery.select(selected);
                                }
                            }
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }

    /**
     * Checks the tapped gallery's imgCount against the bounds. Example with minCount 3 and
     * maxCount 9: imgCount 2 shows the range message and stays on this screen. imgCount 12 opens
     * the subset picker with the gallery id and both counts as strings. imgCount 5 selects the
     * row, posts it as the chosen gallery and closes.
     */
    private void chooseGallery(int position) {
        // Stored before the checks, so even a rejected tap changes the position that
        // onMessageEvent would use.
        this.position = position;
        JSONObject item = listDataGallery.getJSONObject(position);
        int imgCount = item.getIntValue("imgCount");
        if (minCount > 0 && imgCount < minCount) {
            // With maxCount set the message states the range from minCount to maxCount; otherwise
            // it states only the minimum.
            DialogUtils.msg(mContext, maxCount > 0
                    ? String.format("该相册需要%d~%d张照片，请重新选择", minCount, maxCount)
                    : String.format("该相册至少需要%d张照片，请重新选择", minCount));
            return;
        }

        if (maxCount > 0 && imgCount > maxCount) {
            // This screen stays open, and the subset picker's result comes back through
            // onMessageEvent.
            IntentUtils.showIntent(
                    mContext,
                    PhotoGalleryChoosePhotosActivity.class,
                    new String[]{"gid", "minCount", "maxCount"},
                    new String[]{item.getString("id"), String.valueOf(minCount), String.valueOf(maxCount)}
            );
            return;
        }

        listViewAdapterGallery.select(position);

        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE);
        // Posted without a selectedIds entry, unlike the path through onMessageEvent.
        messageEvent.setObject(listDataGallery.getJSONObject(position));
        EventBus.getDefault().post(messageEvent);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        chooseGallery(position);
    }
}
