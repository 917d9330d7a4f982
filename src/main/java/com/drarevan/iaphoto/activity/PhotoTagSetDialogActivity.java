/*
 * Shows the user's photo tags as buttons over the calling screen and lets them attach a tag to a
 * batch of photos or create a new tag. Photo ids arrive as an intent extra in initData, and
 * initView closes the screen when none came. Otherwise loadUserTags fetches the tag list and
 * tagsUIBuild turns each entry into a button. Tapping a button sends the batch assignment through
 * photoTagSet. The add button opens a prompt whose confirmation comes back as an EventBus message,
 * which photoTagAdd turns into a create request and one more button. Close and OK both post a
 * reload message before finishing.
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

public class PhotoTagSetDialogActivity extends BaseActivity {

    /**
     * Container that gets one button per tag, each inserted before its current last child.
     */
    @BindView(R.id.layout_tag_list) AutoWrapLineLayout layoutTags;

    /**
     * Photo id string from the intent, sent unchanged as phGrpPhotoIds; it stays empty when no
     * extra was given.
     */
    private String photoIds = "";
    /**
     * Keys of tags shown as active, each in the form phTagId_id. Keys are appended both for
     * prefilled tags and on every click, so the same key can appear twice.
     */
    private JSONArray tagSelected = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_tag_set_dialog;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        // BEHIND follows the orientation of the activity underneath, so this dialog-style screen
        // matches the screen that opened it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        this.overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish(){
        super.finish();
        // Exit animation paired with the down_in entry set in setTransition.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume but released only on destroy, so events still arrive while the
        // prompt dialog covers this screen. The isRegistered check matters because EventBus throws
        // when the same subscriber registers twice, and onResume runs repeatedly.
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
        // Overwrites only when the extra exists, so photoIds stays "" rather than null for the
        // check in initView.
        if (getIntent().getStringExtra("photoIds") != null) {
            photoIds = getIntent().getStringExtra("photoIds");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without photo ids there is nothing to tag, so the screen closes before any request is
        // made.
        if (StringUtils.equals(photoIds, "")) {
            this.finish();
            return;
        }

        this.loadUserTags();
    }

    private void loadUserTags() {
        HashMap<String, Object> params = new HashMap<>();
        // Reset so a reload does not keep keys from an earlier list.
        this.tagSelected = new JSONArray();
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ALL_PHOTO_TAGS, true, params, null, new Block() {
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    // If data or tagList is missing, the chained call throws; the exception is
                    // only logged and no buttons are built.
                    final JSONArray tags = result.getJSONObject("data").getJSONArray("tagList");
                    if (tags.size() > 0) {
                        tagsUIBuild(tags);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray tags) {
        for (JSONObject tag: (Iterable<JSONObject>) (Iterable) tags) {
            // Combines both ids into one key. For example, phTagId 12 with id 34 gives "12_34",
            // and a missing id is read as 0, giving "12_0".
            final String tagsId = String.format("%d_%d", tag.getLongValue("phTagId"), tag.getLongValue("id"));
            final View view = View.inflate(mContext, R.layout.item_tag, null);
            final Button btnTag = (Button) view.findViewById(R.id.btn_tag);
            btnTag.setTag(tagsId);
            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
            btnTag.setTextColor(Color.parseColor("#999999"));
            // A positive id marks a tag that is already attached, so it starts active and its key
            // is recorded.
            if (tag.getLongValue("id") > 0) {
                btnTag.setBackgroundResource(R.drawable.button_tag_active);
                btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                tagSelected.add(tagsId);
            }
            btnTag.setText(tag.getString("tagName"));
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click only ever activates the button and never reverts it. The request is
                    // sent even when the tag was already active.
                    btnTag.setBackgroundResource(R.drawable.button_tag_active);
                    btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                    tagSelected.add(btnTag.getTag());

                    photoTagSet(btnTag.getTag().toString());
                }
            });
            // Inserting at childCount - 1 keeps the layout's last child at the end, after all tag
            // buttons.
            layoutTags.addView(view, layoutTags.getChildCount() - 1);
        }
    }

    private void photoTagSet(final String tagId) {
        if (tagId == null) {
            return;
        }

        // Cancellable spinner that stays up until the first block's callback() dismisses it.
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoIds", photoIds);
        // Only the part before the underscore is sent: "12_34" sends "12".
        params.put("phTagId", tagId.split("_")[0]);
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_TAG_FOR_PHOTO_BATCH, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                // Shows the server's msg text as the outcome of the assignment.
                DialogUtils.doneMsg(mContext, result.getString("msg"));
            }
        }, null, null);
    }

    private void photoTagAdd(JSONObject data) {
        // Returns without a request when the event carries no value.
        if (data.getString("value") == null) {
            return;
        }

        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("tagName", data.getString("value"));

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_USER_PHOTO_TAG, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                DialogUtils.doneMsg(mContext, result.getString("msg"));

                try {
                    JSONArray tags = new JSONArray();
                    JSONObject tag = new JSONObject();
                    // The new button takes its phTagId from the response and its name from the
                    // request. It has no id, so getLongValue yields 0: the key becomes "phTagId_0"
                    // and the button starts inactive.
                    tag.put("phTagId", result.getJSONObject("data").getLongValue("phTagId"));
                    tag.put("tagName", params.get("tagName"));
                    tags.add(tag);
                    tagsUIBuild(tags);
                } catch (Exception e) {
                    Logger.d(e.toString());
                }

            }
        }, null, null);
    }

    /**
     * Delivered on the main thread so photoTagAdd can show the spinner and add views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        final String msg = event.getMessage();
        Logger.d(msg);

        // Only the add-confirm message triggers work; any other message is just logged.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_TAG_ADD_CONFIRM)) {
            photoTagAdd(event.getObject());
        }
    }

    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        // Posts the reload message before closing; btnOkOnClick does exactly the same.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_INFO_RELOAD));
        this.finish();
    }

    @OnClick(R.id.btn_tag_add)
    void btnTagAddOnClick() {
        PromptDialogBean promptDialogBean = new PromptDialogBean("添加标签", "输入标签名字");
        // Caps the name at 8 characters. The action is the same message string that onMessageEvent
        // matches to call photoTagAdd.
        promptDialogBean.setMaxLength(8);
        promptDialogBean.setAction(Constant.MSG_EVENT_PHOTO_TAG_ADD_CONFIRM);
        IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", promptDialogBean);
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_INFO_RELOAD));
        this.finish();
    }
}
