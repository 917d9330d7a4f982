/*
 * Hosts the photo screen. Three tab buttons swap one of three child fragments into a shared
 * container. A search box and the scan, face-detect and more buttons open other activities, and a
 * red dot reflects unread comments fetched on each resume. Gallery actions arrive as EventBus
 * messages. onMessageEvent routes most of them to a handler that shows a spinner, posts to the
 * server and, on response, shows a message and posts MSG_EVENT_LIST_REFRESH, which this same
 * fragment receives and turns into refresh flags on its children. initView must run before resume
 * or any event, because fragmentActive and the handlers use the child fragments it creates.
 */
package com.drarevan.iaphoto.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity.PhotoGalleryResetPwdActivity;
import com.drarevan.iaphoto.activity.PhotoMoreDialogActivity;
import com.drarevan.iaphoto.activity.PhotoSearchActivity;
import com.drarevan.iaphoto.activity.QrcodeScanActivity;
import com.drarevan.iaphoto.activity.ShareDialogActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child fragments are created once in initView and kept for this fragment's life, so their refresh
 * flags and keywords survive tab switches.
 */
public class PhotoFragment extends BaseFragment {

    /**
     * Reassigned on every tab switch in fragmentActive and read nowhere else in this class.
     */
    private FragmentTransaction transaction;
    private FragmentManager fm;
    /**
     * Indexed by tab position: 0 my, 1 relationship circle, 2 tags. This matches the order of
     * radioButtons, so fragmentActive can use the same index for both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PhotoMyFragment photoMyFragment;
    private PhotoRelationshipCircleFragment photoRelationshipCircleFragment;
    private PhotoTagsFragment photoTagsFragment;

    /**
     * Binding order sets the list order. It must stay aligned with the fragments list; a button
     * without a matching fragment would make fragmentActive throw IndexOutOfBoundsException.
     */
    @BindViews({
            R.id.btn_tab_my,
            R.id.btn_tab_friends,
            R.id.btn_tab_tags
    })
    List<RadioButton> radioButtons;
    
    @BindView(R.id.search_input)
    EditText txtSearchInput;

    /**
     * Visible when the unread summary reports comments, gone otherwise; see loadUnreadMsg.
     */
    @BindView(R.id.img_red_point)
    ImageView imgRedPoint;

    /**
     * Index of the selected tab, starting at the first one. It is kept across pauses so onResume
     * can show the same child again.
     */
    private int currentTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        photoMyFragment = new PhotoMyFragment();
        photoRelationshipCircleFragment = new PhotoRelationshipCircleFragment();
        photoTagsFragment = new PhotoTagsFragment();

        fragments.add(photoMyFragment);
        fragments.add(photoRelationshipCircleFragment);
        fragments.add(photoTagsFragment);

        for (int i = 0; i < radioButtons.size(); i++) {
            // Copy the loop index into a per-iteration local so each listener captures its own tab
            // number; the anonymous class cannot capture the changing i.
            int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(tabIndex);
                }
            });
        }
    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        // Every return to the foreground re-applies the saved tab, makes sure the fragment is
        // subscribed to events and refreshes the red dot.
        super.onResume();
        fragmentActive(currentTab);
        // EventBus rejects registering the same subscriber twice, and onResume runs on every
        // return, so registration is guarded. Unregistering happens only in onDestroy, so events
        // still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadUnreadMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests the unread summary with sourceType 1 and toggles the red dot from
     * data.unreadCommentsCount. For example, 3 shows the dot, while 0 or a negative value hides
     * it.
     */
    private void loadUnreadMsg() {
        Map parameter = new HashMap();
        parameter.put("sourceType", 1);
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.GET_UNREAD_MSG_SUMMARY,
                true,
                parameter,
                null,
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        // A missing count reads as 0 through getIntValue and hides the dot. A
                        // response without data makes the next call throw; the exception is only
                        // logged, and the dot keeps its previous state.
                        try {
                            JSONObject jsonUnreadCounts = result.getJSONObject("data");
                            int unreadFavorsCount = jsonUnreadCounts.getIntValue("unreadCommentsCount");
                            if (unreadFavorsCount > 0) {
                                imgRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                imgRedPoint.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Logger.d(e.toString());
                        }
                    }
                },
                null,
                null);
    }

    @OnClick(R.id.btn_face_detect)
    void btnFaceDetectOnClick() {
        IntentUtils.showIntent(mActivity, FaceDetectActivity.class);
    }

    @OnClick(R.id.btn_scan)
    void btnScanOnClick() {
        // The integrator is built on the host activity, so the scan result comes back to that
        // activity's onActivityResult under REQUEST_CODE_QRCODE_SCAN, not to this fragment.
        IntentIntegrator integrator = new IntentIntegrator(mActivity);
        integrator.setPrompt("将二维码放入框内，即可自动扫描");   //底部的提示文字
        integrator.setBeepEnabled(false);   // 是否有提示音
        integrator.setBarcodeImageEnabled(true);
        integrator.setRequestCode(Constant.REQUEST_CODE_QRCODE_SCAN);
        integrator.setCaptureActivity(QrcodeScanActivity.class);
        integrator.initiateScan();
    }

    @OnClick(R.id.btn_photo_more)
    void btnMoreOnClick(View target) {
        // Packs the clicked button's window position and size into the model handed to
        // PhotoMoreDialogActivity. For example, a 48x48 button at window point (960, 60) gives x
        // 960, y 60, width 48 and height 48.
        int[] location = new int[2];
        target.getLocationInWindow(location);
        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = target.getWidth();
        actionMenuModel.height = target.getHeight();
        // The checked flag is attached only while the relationship-circle child is visible; for
        // the other tabs the model carries no object.
        if (photoRelationshipCircleFragment.isVisible()) {
            JSONObject filter = new JSONObject();
            filter.put("checked", "true");
            actionMenuModel.setObject(filter);
        }
        IntentUtils.showIntent(mActivity, PhotoMoreDialogActivity.class, "data", actionMenuModel);
    }

    @OnClick({
            R.id.layout_search_box,
            R.id.search_input,
    })
    void searchBoxOnClick() {
        // Opens search with whatever text the box currently holds, which may be empty or may be
        // the keywords written by photoGallerySearch.
        String strSearchKey = txtSearchInput.getText().toString();
        IntentUtils.showIntent(mActivity, PhotoSearchActivity.class, "data", strSearchKey);
    }

    /**
     * Resets every tab button to unchecked and normal weight, then checks and bolds the one at
     * currentIndex and records it in currentTab. For example, 2 bolds the tags button and shows
     * photoTagsFragment.
     */
    private void fragmentActive(int currentIndex) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton v = radioButtons.get(i);
            v.setChecked(false);
            v.setTypeface(Typeface.DEFAULT);
            // currentTab changes only when the index matches a button. The fragment lookup below
            // uses currentIndex directly and throws for any index outside 0 to 2.
            if (i == currentIndex) {
                v.setChecked(true);
                v.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = currentIndex;
                Logger.d("Clicked tab " + v.getText());
            }
        }

        // Uses the child fragment manager because the tabs live inside this fragment's
        // layout_fragment container. replace drops whatever child is there before adding the
        // chosen one, and commit applies the change asynchronously.
        fm = getChildFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(currentIndex));
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String strMsg = event.getMessage();
        if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE)) {
            photoGalleryCreate(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            photoGalleryUpdate(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_SHARE_CONFIRM)) {
            photoGalleryShare(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM)) {
            photoGalleryRemove(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY)) {
            photoGalleryAddPhoto(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_LIST_REFRESH)) {
            // Marks all three children stale, including tags. This is the event that the gallery
            // action handlers below post after a response.
            photoMyFragment.dataNeedToBeRefreshed = true;
            photoRelationshipCircleFragment.dataNeedToBeRefreshed = true;
            photoTagsFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY)) {
            photoGallerySticky(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL)) {
            photoGalleryStickyCancel(event.getObject());
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_RESET_PWD)) {
            // Forwards the whole event, not just its object, to the reset-password screen.
            IntentUtils.showIntent(mActivity, PhotoGalleryResetPwdActivity.class, "data", event);
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_SEARCH)) {
            try {
                // A missing event object makes this throw; the exception is only logged, and no
                // search runs.
                JSONObject object = event.getObject();
                String keywords = object.getString("keywords");
                photoGallerySearch(keywords);
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT)) {
            // Leaving secret mode clears the search. Empty keywords reset the box and the
            // children's keywords without touching the saved history.
            photoGallerySearch("");
        } else if (StringUtils.equals(strMsg, Constant.MSG_EVENT_PHOTO_GALLERY_SHARE_TO_FRIENDS)) {
            try {
                // A missing event object or share object throws and shows the error dialog instead
                // of the share sheet. Absent fields inside share are passed on as null.
                JSONObject shareObj = event.getObject().getJSONObject("share");
                IntentUtils.showIntent(mActivity,
                        ShareDialogActivity.class,
                        new String[]{
                                "title",
                                "desc",
                                "url",
                                "image",
                        },
                        new String[]{
                                shareObj.getString("title"),
                                shareObj.getString("desc"),
                                shareObj.getString("url"),
                                shareObj.getString("image"),
                        });
            } catch (Exception e) {
                DialogUtils.msg(mActivity, "抱歉，分享出错了");
            }
        }
    }

    /**
     * Creates a gallery from name and type. A null or empty name returns before any spinner or
     * request is started. A missing type is sent as 0, because getIntValue defaults to 0.
     */
    private void photoGalleryCreate(JSONObject gallery) {
        if (gallery.getString("name") == null || gallery.getString("name").length() == 0) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("libName", gallery.getString("name"));
        parameter.put("libType", gallery.getIntValue("type"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.PHOTO_GALLERY_CREATE,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        try {
                            DialogUtils.doneMsg(mActivity, result.getString("msg"));
                            // The refresh is posted before navigation. If the response lacks
                            // data.phLibId, the exception comes after the message and the refresh,
                            // so only the jump to the new gallery is skipped.
                            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                            // The detail event carries the server-assigned id as gid; for example,
                            // phLibId 57 becomes gid 57.
                            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_GO_TO_PHOTO_GALLERY_DETAIL);
                            JSONObject data = new JSONObject();
                            data.put("gid", result.getJSONObject("data").getString("phLibId"));
                            messageEvent.setObject(data);
                            EventBus.getDefault().post(messageEvent);
                        } catch (Exception e) {
                            Logger.d(e.toString());
                        }
                    }
                },
                null,
                null);
    }

    /**
     * Renames and retypes the gallery identified by gid. Like create, it stops on a null or empty
     * name.
     */
    private void photoGalleryUpdate(JSONObject data) {
        if (data.getString("name") == null || data.getString("name").length() == 0) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("phLibId", data.getString("gid"));
        parameter.put("libName", data.getString("name"));
        parameter.put("libType", data.getIntValue("type"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.PHOTO_GALLERY_UPDATE,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, "更新成功");
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                        // The type comes from the request data captured by this callback, not from
                        // the response. Only type 2 also opens the detail; for example, saving
                        // with type 2 and gid 12 posts a detail event for gid 12.
                        int type = data.getIntValue("type");
                        if (type == 2) {
                            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_GO_TO_PHOTO_GALLERY_DETAIL);
                            JSONObject detail = new JSONObject();
                            detail.put("gid", data.getString("gid"));
                            messageEvent.setObject(detail);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                },
                null,
                null);
    }

    /**
     * Shares by calling the update endpoint with only the id and libType 2, without a name. A null
     * or empty targetId does nothing.
     */
    private void photoGalleryShare(JSONObject data) {
        if (data.getString("targetId") == null || data.getString("targetId").length() == 0) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("phLibId", data.getString("targetId"));
        parameter.put("libType", 2);
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.PHOTO_GALLERY_UPDATE,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, "操作成功");
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Deletes the gallery named by targetId after the same null-or-empty check. The response body
     * is not read; a fixed message is shown instead.
     */
    private void photoGalleryRemove(JSONObject data) {
        if (data.getString("targetId") == null || data.getString("targetId").length() == 0) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("phLibId", data.getString("targetId"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.PHOTO_GALLERY_REMOVE,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, "操作成功");
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Attaches an upload batch to target galleries. Only null is rejected, so an empty
     * uploadBatchId or targetId is still sent. targetId is passed unchanged as targetPhLibIds.
     */
    private void photoGalleryAddPhoto(JSONObject data) {
        if (data.getString("uploadBatchId") == null || data.getString("targetId") == null) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("uploadBatchId", data.getString("uploadBatchId"));
        parameter.put("targetPhLibIds", data.getString("targetId"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.PHOTO_UPLOAD_AFTER,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, result.getString("msg"));
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Pins the gallery given by targetId using type 1 and sourceId. Only a null id is rejected.
     */
    private void photoGallerySticky(JSONObject data) {
        if (data.getString("targetId") == null) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("type", 1);
        parameter.put("sourceId", data.getString("targetId"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.UPDATE_PHOTO_GALLERY_STICKY,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, result.getString("msg"));
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Same request shape as photoGallerySticky, type 1 and sourceId, but sent to the delete
     * endpoint.
     */
    private void photoGalleryStickyCancel(JSONObject data) {
        if (data.getString("targetId") == null) {
            return;
        }
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map parameter = new HashMap();
        parameter.put("type", 1);
        parameter.put("sourceId", data.getString("targetId"));
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.DELETE_PHOTO_GALLERY_STICKY,
                true,
                parameter,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        hud.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        DialogUtils.doneMsg(mActivity, result.getString("msg"));
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Writes the keywords to the search box and to the my and relationship-circle children, and
     * marks both stale; the tags child gets neither. Non-empty keywords are also added to the
     * saved history.
     */
    private void photoGallerySearch(String keywords) {
        txtSearchInput.setText(keywords);
        photoMyFragment.keywords = keywords;
        photoRelationshipCircleFragment.keywords = keywords;
        photoMyFragment.dataNeedToBeRefreshed = true;
        photoRelationshipCircleFragment.dataNeedToBeRefreshed = true;
        if (! StringUtils.equals(keywords, "")) {
            // History is stored as a JSON array string. An empty store starts a new one-entry
            // array.
            String strSearchHistory = SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY, "").toString();
            JSONArray jsonSearchHistory = new JSONArray();
            if (strSearchHistory == null || StringUtils.equals(strSearchHistory, "")) {
                jsonSearchHistory.add(keywords);
            } else {
                // Existing history is parsed, and the keyword is appended only if absent, so
                // entries keep first-use order. For example, with cat stored, dog gives cat then
                // dog, and cat again leaves the history unchanged.
                jsonSearchHistory = JSONArray.parseArray(strSearchHistory);
                if (jsonSearchHistory != null) {
                    if (! jsonSearchHistory.contains(keywords)) {
                        jsonSearchHistory.add(keywords);
                    }
                }
            }
            SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY, jsonSearchHistory.toJSONString());
        }
    }

    /**
     * Marks all three children stale without any condition, the same effect as the list-refresh
     * event. It relies on initView having created them, and otherwise throws NullPointerException.
     */
    public void refreshDataIfNeeded() {
        photoMyFragment.dataNeedToBeRefreshed = true;
        photoRelationshipCircleFragment.dataNeedToBeRefreshed = true;
        photoTagsFragment.dataNeedToBeRefreshed = true;
    }
}
