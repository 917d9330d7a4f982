/*
 * Shows the tags available for filtering photos, optionally limited to one library, and lets the
 * user pick tags and delete them. initData restores the earlier choice from a comma-separated
 * "tagSelected" extra and reads "gid". loadTags fetches the list, and tagsUIBuild makes one toggle
 * button per tag, keyed by phTagId. Picking only changes tagSelected on the device; OK posts the
 * selection in a MessageEvent and closes, while cancel closes without posting. Edit mode shows a
 * remove button on each tag, and tapping it deletes that tag on the server at once.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoTagForSearchActivity extends BaseActivity {

    @BindView(R.id.layout_tag_list)
    AutoWrapLineLayout  layoutTags;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    /**
     * phTagId strings currently picked; each button's view tag is the same plain phTagId.
     */
    private JSONArray tagSelected = new JSONArray();
    /**
     * True while the remove buttons are shown; only tagsEditing flips it.
     */
    private boolean isEditing = false;
    private String gid = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_tag_for_search;
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("tagSelected") != null) {
            // For example, "3,7" selects 3 and 7. An empty extra adds one empty-string entry.
            for (String tag : getIntent().getStringExtra("tagSelected").split(",")) {
                tagSelected.add(tag);
            }
        }

        if (getIntent().getStringExtra("gid") != null) {
            gid = getIntent().getStringExtra("gid");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadTags();
    }

    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();

        // Without a gid the request carries no phLibId filter.
        if (!StringUtils.equals(gid, "")) {
            params.put("phLibId", gid);
        }

        // The spinner is shown now and hidden by the first block's callback().
        loading.setVisibility(View.VISIBLE);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_TAG_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.setVisibility(View.GONE);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    JSONArray jsonArray = json.getJSONObject("data").getJSONArray("tagList");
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
        for (JSONObject jsonObject : (Iterable<JSONObject>) (Iterable) jsonArray) {
            // Read as a string so it equals the strings taken from the extra; a number would never
            // match them in tagSelected.contains.
            final String tagId = jsonObject.getString("phTagId");
            View view = View.inflate(mContext, R.layout.item_tag, null);
            final Button btnTag = view.findViewById(R.id.btn_tag);
            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
            btnTag.setTextColor(Color.parseColor("#999999"));
            btnTag.setText(jsonObject.getString("tagName"));
            btnTag.setTag(tagId);

            // Restores the previous choice passed in the extra.
            if (tagSelected.contains(tagId)) {
                btnTag.setBackgroundResource(R.drawable.button_tag_active);
                btnTag.setTextColor(Color.parseColor("#FFFFFF"));
            }
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is kept on the device only; nothing is sent until OK.
                    if (tagSelected.contains(tagId)) {
                        btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                        btnTag.setTextColor(Color.parseColor("#999999"));
                        tagSelected.remove(tagId);
                    } else {
                        btnTag.setBackgroundResource(R.drawable.button_tag_active);
                        btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                        tagSelected.add(tagId);
                    }
                }
            });

            // Appended at the end, in response order.
            layoutTags.addView(view);
        }
    }

    /**
     * Toggles edit mode and walks every tag item. Leaving edit mode hides each remove button and
     * sets 16dp top and right padding; entering it shows the buttons with 6dp right padding and
     * makes each one delete its tag.
     */
    private void tagsEditing() {
        if (isEditing) {
            btnEdit.setText("编辑");
            isEditing = false;

            // Padding is set in pixels, so the dp values are converted for the screen density
            // first.
            int top = HelperUtils.dip2px(mContext, 16);
            for (int i = 0; i < layoutTags.getChildCount(); i++) {
                View rootView = layoutTags.getChildAt(i);
                ImageButton btnRemove = rootView.findViewById(R.id.btn_remove);
                btnRemove.setVisibility(View.GONE);
                rootView.setPadding(0, top, top, 0);
            }
        } else {
            btnEdit.setText("完成");
            isEditing = true;

            int rootTop = HelperUtils.dip2px(mContext, 16);
            int removeRight = HelperUtils.dip2px(mContext, 6);
            for (int i = 0; i < layoutTags.getChildCount(); i++) {
                final View rootView = layoutTags.getChildAt(i);
                final ImageButton btnRemove = rootView.findViewById(R.id.btn_remove);
                final Button btnTag = rootView.findViewById(R.id.btn_tag);
                btnRemove.setVisibility(View.VISIBLE);
                rootView.setPadding(0, rootTop, removeRight, 0);
                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the item, then drops its tag from the selection so OK won't post
                        // it, then asks the server to delete the tag.
                        layoutTags.removeView(rootView);
                        tagSelected.remove(btnTag.getTag().toString());
                        tagDelete(btnTag.getTag().toString());
                    }
                });
            }
        }
    }

    private void tagDelete(String tagId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTagId", tagId);

        // The response goes only to the base Block handler, and no change to the screen follows.
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_PHOTO_TAG, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
            }
        }, null, null);
    }

    private void tagsConfirm() {
        MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM);
        JSONObject json = new JSONObject();
        // The whole selection is posted as a JSONArray of phTagId strings under the key
        // "tagSelected".
        json.put("tagSelected", tagSelected);
        msgEvent.setObject(json);
        EventBus.getDefault().post(msgEvent);
        finish();
    }

    @OnClick(R.id.btn_edit)
    void btnEditOnClick() {
        tagsEditing();
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        // Closes without posting any event, so picks made here are discarded.
        finish();
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        tagsConfirm();
    }
}
