/*
 * Lets the user pick a target photo library and optionally groups, then copies or moves the photos
 * passed in through the intent. initData reads photoIds, action and afterAction; initView sets the
 * title, attaches the adapters and loads the libraries, and the first library's groups load once
 * the libraries arrive. Tapping a library reloads the group grid; the confirm button asks for
 * confirmation, posts the move-or-copy request, then broadcasts afterAction and a list refresh
 * over EventBus and closes. Creating a library or group happens in separate dialog screens that
 * report back through EventBus events, handled only while the activity is started.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySimpleListViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoGroupSimpleGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoEditActivity extends BaseActivity {

    @BindView(R.id.loading_listview)
    View loadingListView;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.gridview)
    GridView gridView;

    /**
     * Backing arrays for the two adapters; each load replaces them with new arrays and hands those
     * to the adapter through setData.
     */
    private JSONArray dataArrListView = new JSONArray();
    private JSONArray dataArrGridView = new JSONArray();

    /**
     * Empty-string defaults keep these non-null when an extra is missing; photoIds is sent
     * unchanged as grpPhotoIds.
     */
    private String photoIds = "";
    private String action = "";
    private String afterAction = "";


    private PhotoGallerySimpleListViewAdapter listViewAdapter;
    private PhotoGroupSimpleGridViewAdapter gridViewAdapter;

    /**
     * The library currently chosen as the target; null until the first library load succeeds, and
     * the create-group and confirm paths depend on it.
     */
    private MyPhotoGalleryModel galleryModel;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; with onStop unregistering, dialog events posted while the activity is stopped are
        // not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    protected void initData() {
        // Each extra is read twice; a null leaves the field's empty default in place.
        if (getIntent().getStringExtra("photoIds") != null) {
            photoIds = getIntent().getStringExtra("photoIds");
        }
        if (getIntent().getStringExtra("action") != null) {
            action = getIntent().getStringExtra("action");
        }
        if (getIntent().getStringExtra("afterAction") != null) {
            afterAction = getIntent().getStringExtra("afterAction");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only COPY and MOVE set a title; any other value keeps the default title, and the same
        // value is later sent to the server as the action.
        if (StringUtils.equals(action, "COPY")) {
            setNavTitle("复制照片到库或分组");
        } else if (StringUtils.equals(action, "MOVE")) {
            setNavTitle("剪切照片到库或分组");
        }
        listViewAdapter = new PhotoGallerySimpleListViewAdapter(mContext, dataArrListView);
        listView.setAdapter(listViewAdapter);
        gridViewAdapter = new PhotoGroupSimpleGridViewAdapter(mContext, dataArrGridView);
        gridView.setAdapter(gridViewAdapter);

        // The adapters must be attached before loading, because the load callbacks call setData on
        // them.
        loadAllGallery();
    }

    private void loadAllGallery() {
        HashMap<String, Object> params = new HashMap<>();
        // The loading view is shown here and hidden by the first Block's callback.
        loadingListView.setVisibility(View.VISIBLE);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loadingListView.setVisibility(View.GONE);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // The libraries are read from data.phLibList; a missing key or any other error
                    // ends in the catch and is only logged.
                    JSONArray dataArr = data.getJSONObject("data").getJSONArray("phLibList");
                    dataArrListView = new JSONArray();
                    if (dataArr.size() > 0) {
                        for (Object o : dataArr) {
                            dataArrListView.add(o);
                        }
                        // The first library becomes the target only on the first load; later
                        // reloads, such as after creating a library, keep the user's current
                        // choice.
                        if (galleryModel == null) {
                            galleryModel = new MyPhotoGalleryModel(dataArr.getJSONObject(0));
                            loadAllGroup(galleryModel.gid);
                        }
                    }
                    // setData runs even when phLibList is empty, so an empty response still
                    // replaces the adapter's data.
                    listViewAdapter.setData(dataArrListView);
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    private void loadAllGroup(final long phLibId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", phLibId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_GROUP_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // Groups are read from data.phGrpList for the given library id; failures are
                    // only logged.
                    JSONArray dataArr = data.getJSONObject("data").getJSONArray("phGrpList");
                    dataArrGridView = new JSONArray();
                    if (dataArr.size() > 0) {
                        for (Object o : dataArr) {
                            dataArrGridView.add(o);
                        }
                        gridViewAdapter.setData(dataArrGridView);
                    }
                    gridViewAdapter.setData(dataArrGridView);
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_nav_add)
    void btnNavAddOnClick() {
        // The create dialog is told which event to post back, so its result reaches
        // onMessageEventDialog and then photoGalleryCreate.
        IntentUtils.showIntent(mContext, PhotoGalleryCreateDialogActivity.class, new String[]{"action"}, new String[]{Constant.MSG_EVENT_PHOTO_GALLERY_CREATE_WITH_CHOOSE});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventDialog(final MessageEvent messageEvent) {
        // The event message is the event type; the payload object carries the user's input.
        String action = messageEvent.getMessage();

        if (StringUtils.equals(action, Constant.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM_WITH_CHOOSE)) {
            galleryGroupCreate(messageEvent.getObject());
        } else if (StringUtils.equals(action, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE_WITH_CHOOSE)) {
            photoGalleryCreate(messageEvent.getObject());
        }
    }

    private void photoGalleryCreate(JSONObject obj) {
        // A null or empty name is ignored, with no request and no message.
        if (obj.getString("name") == null || obj.getString("name").length() == 0) {
            return;
        }
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("libName", obj.getString("name"));
        // getIntValue yields 0 when the payload has no type.
        params.put("libType", obj.getIntValue("type"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_CREATE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                DialogUtils.doneMsg(mContext, data.getString("msg"));
                // After a successful create the library list is reloaded here and other screens
                // are told to refresh their lists.
                loadAllGallery();
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
            }
        }, null, null);
    }

    private void galleryGroupCreate(JSONObject obj) {
        // Only a null value is rejected; an empty group name is still sent.
        if (obj.getString("value") == null) {
            return;
        }
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        // Relies on galleryModel being set; the prompt that leads here is only opened while a
        // library is selected.
        params.put("phLibId", galleryModel.gid);
        params.put("grpName", obj.getString("value"));
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_GALLERY_GROUP_ADD, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                DialogUtils.doneMsg(mContext, data.getString("msg"));
                loadAllGroup(galleryModel.gid);
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH));
            }
        }, null, null);
    }

    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int i) {
        // Tapping the already highlighted row does nothing, so no needless group reload happens.
        if (listViewAdapter.activePosition == i) {
            return;
        }

        listViewAdapter.activePosition = i;
        listViewAdapter.notifyDataSetChanged();

        // The tapped row becomes the target library, and its groups replace the grid contents.
        galleryModel = new MyPhotoGalleryModel(dataArrListView.getJSONObject(i));
        loadAllGroup(galleryModel.gid);
    }

    @OnItemClick(R.id.gridview)
    void gridViewOnItemClick(int i) {
        // A null entry at the tapped position opens the add-group prompt when a library is chosen;
        // any other tap passes the position to the adapter's groupChoose.
        if (dataArrGridView.get(i) == null && galleryModel != null) {
            PromptDialogBean bean = new PromptDialogBean("添加分组", "输入照片分组的名称");
            bean.setAction(Constant.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM_WITH_CHOOSE);
            IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", bean);
        } else {
            gridViewAdapter.groupChoose(i);
        }
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        // Nothing happens until a library has been loaded or chosen.
        if (galleryModel == null) {
            return;
        }
        String message = "是否要将所选照片";
        if (StringUtils.equals(action, "COPY")) {
            message += "复制到";
        } else if (StringUtils.equals(action, "MOVE")) {
            message += "剪切到";
        }

        // With no groups selected the prompt names the library, otherwise it refers to the
        // selected groups; both confirm buttons lead to the same editConfirm call.
        if (gridViewAdapter.selectedIds.size() == 0) {
            message += String.format("「%s」？", galleryModel.name);
            new MaterialDialog.Builder(mContext).content(message).positiveText("确定").negativeText("取消").positiveColor(getResources().getColor(R.color.color_dialog_highlight)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    editConfirm();
                }
            }).show();
        } else {
            message += "所选分组？";
            new MaterialDialog.Builder(mContext).content(message).positiveText("确定").negativeText("取消").positiveColor(getResources().getColor(R.color.color_dialog_highlight)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    editConfirm();
                }
            }).show();
        }
    }

    private void editConfirm() {
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoIds);
        // The library id is always sent; targetPhGrpIds narrows the target to groups when any are
        // selected.
        params.put("targetPhLibIds", galleryModel.gid);
        params.put("action", action);

        // Selected group ids are joined with commas, so ids 12 and 40 become "12,40"; with none
        // selected an empty string is sent.
        StringBuilder builder = new StringBuilder();
        if (gridViewAdapter.selectedIds.size() > 0) {
            for (Object groupId : gridViewAdapter.selectedIds) {
                if (builder.length() == 0) {
                    builder.append(groupId.toString());
                } else {
                    builder.append(",").append(groupId.toString());
                }
            }
        }

        params.put("targetPhGrpIds", builder.toString());
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_MOVE_OR_COPY, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                DialogUtils.doneMsg(mContext, data.getString("msg"));
                // afterAction names the event the caller listens for, and its payload carries the
                // action so the receiver can tell copy from move.
                MessageEvent event = new MessageEvent(afterAction);
                JSONObject dataObj = new JSONObject();
                dataObj.put("action", action);
                event.setObject(dataObj);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                // finish is posted through a Handler, so it runs after this callback and both
                // event posts have returned rather than in the middle of them.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }
}
