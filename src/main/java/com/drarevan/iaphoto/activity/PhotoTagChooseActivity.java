/*
 * Lets the user attach and detach their own tags on one photo and create new tags, sending each
 * toggle to the server at once. initData reads the PhotoModel extra, initView loads the user's
 * tags for that photo, and tagsUIBuild turns each tag into a toggle button whose view tag is the
 * key "<phTagId>_<id>". Clicks call photoTagSet or photoTagRemove, and their responses rewrite the
 * key and tagSelected so the next click sends the right id. A new tag name comes back from the
 * prompt dialog as an EventBus MessageEvent, which onMessageEvent passes to photoTagAdd.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoTagChooseActivity extends BaseActivity {

    @BindView(R.id.layout_tag_list)
    AutoWrapLineLayout  layoutTags;

    /**
     * Photo being tagged. It is set only when the "data" extra is a PhotoModel, and initView
     * finishes the activity if it stays null, so later methods read photoGroupId without a check.
     */
    private PhotoModel model;
    /**
     * Keys in the "<phTagId>_<id>" form for the buttons currently shown as active. Each click
     * compares this list with the button's view tag to decide whether to add or remove.
     */
    private JSONArray tagSelected = new JSONArray();

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_tag_choose;
    }

    @Override
    protected void setScreenOrientation() {
        // BEHIND keeps the orientation of the activity underneath this one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the closing screen slides up instead of using the default
        // transition; every close path goes through here.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration lasts from the first resume until onDestroy and is not undone on pause, so
        // the confirm event posted by the prompt dialog reaches this activity while it is covered.
        // The isRegistered check stops a duplicate register on later resumes, which EventBus would
        // reject.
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

    @Override
    protected void initData() {
        // The instanceof test also rejects a missing extra (null), which leaves model null.
        if (getIntent().getSerializableExtra("data") instanceof PhotoModel) {
            model = (PhotoModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (model == null) {
            // Without a photo there is nothing to tag, so the screen closes before any request is
            // made.
            finish();
            return;
        }

        loadUserTags();
    }

    private void loadUserTags() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", model.photoGroupId);

        // Reset before the request so the selection comes only from the response; tagsUIBuild adds
        // a tag back when its id is positive.
        tagSelected = new JSONArray();
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ALL_PHOTO_TAGS, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    JSONArray jsonArray = json.getJSONObject("data").getJSONArray("tagList");
                    // An empty tagList builds nothing. A missing data or tagList throws inside the
                    // try, and the exception is only logged.
                    if (jsonArray.size() > 0) {
                        tagsUIBuild(jsonArray);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray jsonArray) {
        // The raw-type double cast lets the JSONArray be iterated as JSONObjects; an element that
        // is not an object fails the cast and throws ClassCastException.
        for (JSONObject jsonObject : (Iterable<JSONObject>) (Iterable) jsonArray) {
            // Tag key is "<phTagId>_<id>"; id > 0 means the tag is already set on this photo
            final String key = String.format("%d_%d", jsonObject.getLongValue("phTagId"), jsonObject.getLongValue("id"));
            // Kept for the remove callback, which needs this tag's phTagId to rebuild the key.
            final JSONObject tagObj = jsonObject;
            View view = View.inflate(mContext, R.layout.item_tag, null);
            final Button btnTag = view.findViewById(R.id.btn_tag);
            btnTag.setTag(key);
            // Every button starts inactive, and only a positive id switches it to active and
            // records its key as selected. For example, phTagId 12 with id 57 gives "12_57", shown
            // active, while id 0 gives "12_0", shown inactive.
            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
            btnTag.setTextColor(Color.parseColor("#999999"));

            if (jsonObject.getLongValue("id") > 0) {
                btnTag.setBackgroundResource(R.drawable.button_tag_active);
                btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                tagSelected.add(key);
            }

            btnTag.setText(jsonObject.getString("tagName"));
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the current view tag rather than the captured key, because set and
                    // remove responses rewrite the tag with the server's id.
                    if (tagSelected.contains(btnTag.getTag())) {
                        btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                        btnTag.setTextColor(Color.parseColor("#999999"));
                        // The look and tagSelected change at once, before the server answers.
                        tagSelected.remove(btnTag.getTag());

                        // Sends the id half of the key. The response's data object comes back here
                        // as json, and the button is retagged "<phTagId>_<returned id>"; for
                        // example, a returned id of 0 turns "12_57" into "12_0".
                        photoTagRemove(btnTag.getTag().toString(), new Block() {
                            @Override
                            public void callbackWithJSONObject(JSONObject json) {
                                super.callbackWithObject(json);
                                btnTag.setTag(String.format("%d_%d", tagObj.getLongValue("phTagId"), json.getLongValue("id")));
                            }
                        });
                    } else {
                        btnTag.setBackgroundResource(R.drawable.button_tag_active);
                        btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                        tagSelected.add(btnTag.getTag());
                        // photoTagSet later swaps this key, in both the view tag and tagSelected,
                        // for one that carries the id the server assigns.
                        photoTagSet(btnTag.getTag().toString());
                    }
                }
            });

            // Inserts before the layout's last existing child so that child stays at the end. On
            // an empty layout the index is -1, which appends.
            layoutTags.addView(view, layoutTags.getChildCount() - 1);
        }
    }

    private void photoTagAdd(JSONObject json) {
        // Nothing is sent when the event carries no "value" string.
        if (json.getString("value") == null) {
            return;
        }

        // Cancellable spinner, shown until the first block's callback() dismisses it.
        KProgressHUD hud = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("tagName", json.getString("value"));

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_USER_PHOTO_TAG, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                DialogUtils.doneMsg(mContext, json.getString("msg"));
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonTag = new JSONObject();
                    // The new button gets only phTagId and tagName. getLongValue reads the missing
                    // id as 0, so its key ends in "_0" and it starts unselected.
                    jsonTag.put("phTagId", json.getJSONObject("data").getLongValue("phTagId"));
                    // The name is taken from the request params, not from the response.
                    jsonTag.put("tagName", params.get("tagName"));
                    jsonArray.add(jsonTag);
                    tagsUIBuild(jsonArray);
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    private void photoTagSet(String tagId) {
        // Nothing is sent for a null key.
        if (tagId == null) {
            return;
        }

        KProgressHUD hud = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", model.photoGroupId);
        // Only the phTagId half of "<phTagId>_<id>" is sent; for example, "12_0" sends "12".
        params.put("phTagId", tagId.split("_")[0]);

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_TAG_FOR_PHOTO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    // Stores the returned "id" in the key so that a later removal sends it.
                    String key = String.format("%s_%d", tagId.split("_")[0], json.getJSONObject("data").getLongValue("id"));
                    // Finds the button by the old key that is still on it. The result is null when
                    // no view carries that key any more, and then only tagSelected can change.
                    View btnTag = layoutTags.findViewWithTag(tagId);
                    if (btnTag != null) {
                        btnTag.setTag(key);
                    }
                    // The key is replaced only if the old one is still selected, so a deselect
                    // made while the request was running is not undone.
                    if (tagSelected.remove(tagId)) {
                        tagSelected.add(key);
                    }
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    private void photoTagRemove(String tagId, final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the id half of the key; for example, "12_57" sends "57". A key without an
        // underscore would throw ArrayIndexOutOfBoundsException here.
        params.put("id", tagId.split("_")[1]);

        KProgressHUD hud = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HttpRequest.request(mContext, "post", ApiConstant.REMOVE_TAG_FOR_PHOTO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    // Only the response's data object is passed on, so the caller reads id from it
                    // directly.
                    callback.callbackWithJSONObject(json.getJSONObject("data"));
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        final String message = msgEvent.getMessage();
        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_TAG_ADD_CONFIRM)) {
            photoTagAdd(msgEvent.getObject());
        }
    }

    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        // Each tag change was already saved on click, so closing only asks listeners to reload the
        // photo's info so those changes show.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_INFO_RELOAD));
        finish();
    }

    @OnClick(R.id.btn_tag_add)
    void btnTagAddOnClick() {
        // Opens PromptDialogActivity with an 8-character limit. Its action string comes back as
        // the MessageEvent that onMessageEvent turns into a photoTagAdd call.
        PromptDialogBean dialog = new PromptDialogBean("添加标签", "输入标签名字");
        dialog.setMaxLength(8);
        dialog.setAction(Constant.MSG_EVENT_PHOTO_TAG_ADD_CONFIRM);
        IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", dialog);
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        // Same as the close button: OK triggers the reload and closes, with nothing left to save.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_INFO_RELOAD));
        finish();
    }
}
