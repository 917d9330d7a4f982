/*
 * Lets the user pick a target photo library for a set of photos passed in the Intent. It then
 * either copies or moves those photos on the server, or uploads them and attaches the upload batch
 * to that library. Intent extras are read in initData, the library list is fetched once after the
 * view is built, and tapping a row asks for confirmation before confirm runs. Copy and move need
 * one request; upload hands the ids to PhotoUtils and waits for an EventBus message that triggers
 * photoGalleryAddPhoto. Both paths post a list-refresh event and finish the activity on success.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySimpleListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoEditActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    private PhotoUtils photoUtils;
    /**
     * Comma-separated photo ids, sent unchanged as grpPhotoIds for copy and move, or split into
     * single ids for upload.
     */
    private String photoIds;
    /**
     * Compared against "COPY", "MOVE" and "UPLOAD" below. Any other value gets the "add to" title
     * and a prompt with no verb.
     */
    private String action;
    /**
     * Name of the EventBus message posted after a successful copy or move, so the caller chooses
     * which subscribers react.
     */
    private String afterAction;
    /**
     * Shared with the adapter, so the rows shown and the position used in listViewItemOnClick
     * index the same array.
     */
    private JSONArray listData;
    private PhotoGallerySimpleListViewAdapter listViewAdapter;

    public PhotoEditActivity() {
        // Defaults are empty strings rather than null, so the comparisons and request parameters
        // still get a string when an extra is missing.
        photoIds = "";
        action = "";
        afterAction = "";
        listData = new JSONArray();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_edit_v2;
    }

    @Override
    protected void initData() {
        // Each extra is copied only when present; otherwise the constructor default stays.
        if (getIntent().getStringExtra("photoIds") != null) {
            photoIds = getIntent().getStringExtra("photoIds");
        }
        if (getIntent().getStringExtra("action") != null) {
            action = getIntent().getStringExtra("action");
        }
        if (getIntent().getStringExtra("afterAction") != null) {
            afterAction = getIntent().getStringExtra("afterAction");
        }

        // Used only by the upload path in confirm.
        photoUtils = new PhotoUtils(mContext);
    }

    @Override
    protected void initView(Bundle bundle) {
        // The title reads "upload to..." for uploads and "add to..." for every other action.
        if (StringUtils.equals(action, "UPLOAD")) {
            setNavTitle("上传到...");
        } else {
            setNavTitle("添加到...");
        }
        listViewAdapter = new PhotoGallerySimpleListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
        DialogUtils.msg(mContext, "请选择目标照片库");
        // Posted to mHandler, so loading starts only after initView has returned and the adapter
        // is attached to the list.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects.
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
     * Requests the library summary (type LIB, searchType 1), appends the returned data.list array
     * to listData, and hands that array to the adapter. The first Block's callback dismisses the
     * loading dialog, and the second receives the parsed response. A missing data or list key
     * makes the code inside the try throw, so the error is only logged and the list stays as it
     * was.
     */
    private void loadData() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "LIB");
        params.put("searchType", 1);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_SUMMARY, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                    listData.addAll(list);
                    listViewAdapter.setData(listData);

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Builds a confirmation prompt from the action and the tapped library's name. For example,
     * with action COPY and a library named X, it asks whether to copy the selected photos to 「X」.
     * confirm runs with that library's id only if the positive button is pressed.
     */
    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        // Final so the dialog callback reads this same row when the user answers later.
        final JSONObject data = listData.getJSONObject(position);
        String msg = "是否要将所选照片";
        if (StringUtils.equals(action, "COPY")) {
            msg += "复制到";
        } else if (StringUtils.equals(action, "MOVE")) {
            msg += "剪切到";
        } else if (StringUtils.equals(action, "UPLOAD")) {
            msg += "上传到";
        }
        msg += String.format("「%s」？", data.getString("name"));

        new MaterialDialog.Builder(mContext).content(msg).positiveText("确定").negativeText("取消").positiveColor(getResources().getColor(R.color.color_dialog_highlight)).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirm(data.getString("id"));
            }
        }).show();
    }

    /**
     * For upload, the ids go to PhotoUtils together with a handler object. Its targetId and
     * afterAction entries tell the later EventBus message which library to use, and
     * photoGalleryAddPhoto finishes the job. For any other action, a single request copies or
     * moves all ids at once, and the action parameter tells the server which.
     */
    private void confirm(String targetPhLibIds) {
        if (StringUtils.equals(action, "UPLOAD")) {
            // This local JSONObject shadows the afterAction field, which this branch does not
            // read.
            JSONObject afterAction = new JSONObject();
            afterAction.put("targetId", targetPhLibIds);
            afterAction.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY);
            ArrayList<String> photos = new ArrayList<>();
            // For example, "12,15" becomes the list ["12", "15"].
            for (String photoId : photoIds.split(",")) {
                photos.add(photoId);
            }
            photoUtils.setHandler(afterAction);
            photoUtils.uploadPhotographMulti(photos);

        } else {
            final LoadingUtils loading = LoadingUtils.create(mContext).show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("grpPhotoIds", photoIds);
            params.put("targetPhLibIds", targetPhLibIds);
            params.put("action", action);
            HttpRequest.request(mContext, "post", ApiConstant.PHOTO_MOVE_OR_COPY, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);
                    DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
                    JSONObject object = new JSONObject();
                    object.put("action", action);
                    // The message name comes from the caller through the afterAction extra, and
                    // the action is attached so subscribers can tell a copy from a move.
                    MessageEvent messageEvent = new MessageEvent(afterAction);
                    messageEvent.setObject(object);
                    EventBus.getDefault().post(messageEvent);
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    // finish is posted rather than called directly, so it runs after this callback
                    // has returned.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }, null, null);
        }
    }

    /**
     * Second half of the upload path: it links the finished upload batch to the chosen library. If
     * either uploadBatchId or targetId is missing from the event object, it returns without a
     * request or a message.
     */
    private void photoGalleryAddPhoto(JSONObject object) {
        Logger.d(object);
        if (object.getString("uploadBatchId") == null || object.getString("targetId") == null) {
            return;
        }
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadBatchId", object.getString("uploadBatchId"));
        params.put("targetPhLibIds", object.getString("targetId"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_UPLOAD_AFTER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                // Besides the EventBus refresh, a system broadcast with this action reaches any
                // receiver registered for it.
                Intent intent = new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH);
                sendBroadcast(intent);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    /**
     * Runs on the main thread. It acts only on MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY, the same
     * value confirm puts into the upload handler, and only logs any other message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY)) {
            photoGalleryAddPhoto(messageEvent.getObject());
        }
    }
}
