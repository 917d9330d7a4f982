/*
 * Shows album template tags for an AlbumCustomizeModel passed in the intent, with a RadioGroup of
 * tags above an embedded AlbumWithTagFragment. initData reads the model and creates the fragment.
 * initView closes the screen when no model came in; otherwise it posts a request for the tag list
 * and places the fragment in layout_fragment. The server's tagList becomes one RadioButton per
 * tag, and tapping one bolds it and passes its tagId to the fragment. While resumed, the screen
 * stores the model's raw JSON in shared preferences and listens on EventBus, closing itself on a
 * photo gallery update message.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.AlbumWithTagFragment;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumTplChooseActivity extends BaseActivity {

    /**
     * Only set when the intent's "data" extra really is an AlbumCustomizeModel; stays null
     * otherwise.
     */
    private AlbumCustomizeModel albumCustomizeModel;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private AlbumWithTagFragment albumWithTagFragment;
    @BindView(R.id.layout_tag_list) RadioGroup tagList;


    @Override
    protected void initData() {
        // Created here so initView can commit it and handleTagsClickEvent can reach the same
        // instance later.
        albumWithTagFragment = new AlbumWithTagFragment();
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            albumCustomizeModel = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_choose_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects initData to have filled the model; without it there is nothing to customize, so
        // the screen closes before any request or fragment work.
        if(albumCustomizeModel == null) {
            this.finish();
            return;
        }
        setNavTitle(R.string.nav_title_album_tpl_choose);
        // Posting defers the network call until the current message finishes, so the fragment
        // transaction below is committed first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadTags();
            }
        });
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, this.albumWithTagFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes on every resume, so the saved copy reflects the model's raw JSON each time the
        // screen returns to the front.
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_ALBUM_DIY_DATA, albumCustomizeModel.rawData.toJSONString());
        // The isRegistered guard keeps repeated resumes from registering the same subscriber
        // twice.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            // Posting lets the event dispatch return before the activity is finished.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_TAG_LIST, true, params, null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // A missing "data" object or "tagList" array throws here and is only logged,
                    // leaving the group empty.
                    JSONArray tags = data.getJSONObject("data").getJSONArray("tagList");
                    tagsUIBuild(tags);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray tags) {
        for (Object object : tags) {
            JSONObject obj = (JSONObject)object;
            int id = obj.getIntValue("tagId");
            RadioButton radio = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_album_tag, tagList, false);
            radio.setTag(id);
            // Using tagId as the view id lets the RadioGroup track the checked button by tag.
            radio.setId(id);
            radio.setText(String.format("%s", obj.getString("tagName")));
            tagList.addView(radio);
        }

        // Listeners are attached in a second pass over every child of the group once all buttons
        // are added.
        for(int i = 0; i < tagList.getChildCount(); i++) {
            tagList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleTagsClickEvent((RadioButton)view);
                }
            });
        }
    }

    private void handleTagsClickEvent(RadioButton tag) {
        for(int i = 0; i < tagList.getChildCount(); i++) {
            RadioButton rb = (RadioButton) tagList.getChildAt(i);
            // Every button is reset to the normal face first, so only the tapped one ends up bold.
            rb.setTypeface(Typeface.DEFAULT);

            if(rb.equals(tag)) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.DEFAULT_BOLD);
                // The tag holds the Integer set in tagsUIBuild, for example tagId 7 gives "7" and
                // then 7; a missing tag falls back to 0.
                int currentTag = rb.getTag() == null ? 0 : Integer.valueOf(rb.getTag().toString());

                albumWithTagFragment.setTag(currentTag);
            }
        }
    }
}
