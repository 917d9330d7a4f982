/*
 * Hosts the album screen: a row of tag buttons loaded from the server, recommend and user-album
 * buttons, and a container into which one of three child fragments is swapped. initData builds the
 * fragment list, whose index is the tab (0 recommend, 1 tag, 2 user album). Every switch goes
 * through fragmentActive, which replaces the container content and shows the bottom bar only for
 * tabs 0 and 1. A tag click passes the chosen tag id to the tag fragment, and each button handler
 * resets the selection styling left by the others. onResume restores the last tab, reloads the
 * avatar and registers for EventBus messages, one of which marks the user-album list for refresh.
 */
package com.drarevan.iaphoto.fragment2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumCustomizeDialogActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment {

    @BindView(R.id.btn_album_action)
    ImageButton btnAlbumAction;

    @BindView(R.id.layout_tag_list)
    RadioGroup tagList;
    @BindView(R.id.line_recommend)
    View lineRecommend;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(R.id.btn_user_album)
    LinearLayout btnUserAlbum;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.img_my_album)
    ImageView imgAlbum;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Index equals tab position: 0 recommend, 1 tag, 2 user album. The list is filled in initData
     * and read by fragmentActive.
     */
    private List<Fragment> fragments = new ArrayList<>();    //用于存放 fargment 的集合

    private AlbumRecommendFragment albumRecommendFragment;  //相册  推荐 fragment
    private AlbumWithTagFragment albumWithTagFragment;      //相册 行业分类 fragment
    private AlbumMyFragment albumMyFragment;                // 我的相册 fragment
    /**
     * Last tab shown; onResume shows it again.
     */
    private int currentTab = 0;
    private boolean isExpand = false;

    private ViewPropertyAnimator btnNavDiyAnimator;
    private ViewPropertyAnimator btnNavCustomizeAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_v2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        Glide.with(mActivity).load(R.drawable.img_my_album).into(imgAlbum);

        // Queued on mHandler rather than run inline, so the tag request starts after initView has
        // finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadTags();
            }
        });

        showUserGuide(1);
    }

    @Override
    protected void initData() {
        albumRecommendFragment = new AlbumRecommendFragment();
        albumWithTagFragment = new AlbumWithTagFragment();
        albumMyFragment = new AlbumMyFragment();
        fragments.add(albumRecommendFragment);
        fragments.add(albumWithTagFragment);
        fragments.add(albumMyFragment);
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having filled the fragment list. If the list is still empty, the
        // bounds check in fragmentActive skips the switch.
        fragmentActive(currentTab);
        loadUserInfo();

        // EventBus throws when the same subscriber registers twice, and onResume runs on every
        // return to the fragment, so registration is checked first. The message posted next is
        // also delivered to this fragment, which only logs it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //加载用户信息
    private void loadUserInfo() {
        // Reads the stored user info JSON string, parses it into a UserModel and loads its
        // headimgurl as a 180 by 180 thumbnail, using the placeholder avatar while loading and on
        // error.
        String userInfo = String.valueOf(SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if (userInfo != null) {

            UserModel user = new UserModel(JSONObject.parseObject(userInfo));
            Glide.with(mActivity)
                    .load(HelperUtils.getImgThumb(user.headimgurl, 180, 180))
                    .error(R.mipmap.img_placeholder_avatar)
                    .placeholder(R.mipmap.img_placeholder_avatar)
                    .into(imgUserAvatar);
        }
    }

    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_TAG_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject params) {
                super.callbackWithJSONObject(params);
                try {
                    // Expects the response shape data.tagList. A missing key, or a failure while
                    // building the buttons, is only logged and leaves whatever buttons were
                    // already added.
                    JSONArray tags = params.getJSONObject("data").getJSONArray("tagList");
                    tagsUIBuild(tags);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray tags) {
        for (Object tag : tags) {
            JSONObject item = (JSONObject) tag;
            int tag_id = item.getIntValue("tagId");
            // Inflated with the RadioGroup as parent for its layout params, but not attached until
            // addView below.
            RadioButton tagItem = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_album_tag, tagList, false);
            tagItem.setTag(tag_id);
            // The tag id is stored both as the view tag, which is read back on click, and as the
            // view id, which the RadioGroup uses to track the checked button. For example, tagId 7
            // gives tag 7 and id 7.
            tagItem.setId(tag_id);
            tagItem.setText(String.format("%s", item.getString("tagName")));
            tagList.addView(tagItem);
        }

        // Listeners are set in a second pass over every child of the group, not only over the
        // buttons added above.
        for (int i = 0; i < tagList.getChildCount(); i++) {
            tagList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumFragment.this.handleTagsClickEvent((RadioButton) v);
                }
            });
        }
    }

    private void handleTagsClickEvent(RadioButton view) {
        lineRecommend.setVisibility(View.GONE);
        btnUserAlbum.setBackgroundColor(Color.parseColor("#FFFFFF"));
        for (int i = 0; i < tagList.getChildCount(); i++) {
            RadioButton tagBtn = (RadioButton) tagList.getChildAt(i);
            tagBtn.setTypeface(Typeface.DEFAULT);
            // Only the clicked button is checked and bolded; every button was reset to the normal
            // typeface just above.
            if (tagBtn.equals(view)) {
                tagBtn.setChecked(true);
                tagBtn.setTypeface(Typeface.DEFAULT_BOLD);
                // The id comes from the view tag set in tagsUIBuild, falling back to 0 when no tag
                // is set.
                int tagId = tagBtn.getTag() == null ? 0 : Integer.valueOf(tagBtn.getTag().toString());
                loadAlbumWithTag(tagId);
            }
        }
    }

    private void loadRecommendAlbum() {
        fragmentActive(0);
        // Unchecks every tag button so that no tag stays selected while the recommend tab is
        // shown.
        tagList.clearCheck();
        for (int i = 0; i < tagList.getChildCount(); i++) {
            RadioButton tagBtn = (RadioButton) tagList.getChildAt(i);
            tagBtn.setTypeface(Typeface.DEFAULT);
        }

        lineRecommend.setVisibility(View.VISIBLE);
        btnUserAlbum.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    private void loadUserAlbum() {
        fragmentActive(2);
        tagList.clearCheck();
        for (int i = 0; i < tagList.getChildCount(); i++) {
            RadioButton tagBtn = (RadioButton) tagList.getChildAt(i);
            tagBtn.setTypeface(Typeface.DEFAULT);
        }
        lineRecommend.setVisibility(View.GONE);
        // Gives the user-album button a highlight background; the recommend and tag handlers reset
        // it.
        btnUserAlbum.setBackgroundColor(Color.parseColor("#FDDFC9"));
    }

    private void loadAlbumWithTag(int tagId) {
        // Switches to the tag fragment first and then passes the tag id, so one tag fragment
        // instance serves every tag.
        fragmentActive(1);
        albumWithTagFragment.setTag(tagId);
    }

    private void fragmentActive(int position) {
        // An out-of-range position or a null entry leaves the current tab, the bottom bar and the
        // container unchanged.
        if (position <= fragments.size() - 1 && fragments.get(position) != null) {
            currentTab = position;
            if (currentTab < 2) {
                layoutBottomBar.setVisibility(View.VISIBLE);
            } else {
                layoutBottomBar.setVisibility(View.GONE);
            }
            // A new transaction is begun and committed on each call, and replace removes whatever
            // fragment the container held.
            fm = getChildFragmentManager();
            transaction = fm.beginTransaction();
            transaction.replace(R.id.layout_fragment, fragments.get(position));
            transaction.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        // StringUtils.equals is null-safe, so a message with no text is logged and ignored. Only
        // the list-refresh message sets the user-album fragment's flag.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            albumMyFragment.dataNeedToBeRefreshed = true;
        }
    }

    @OnClick(R.id.btn_user_album)
    void btnUserAlbumOnClick() {
        loadUserAlbum();
    }

    @OnClick(R.id.btn_recommend)
    void btnRecommendOnClick() {
        loadRecommendAlbum();
    }


    @OnClick(R.id.btn_album_action)
    void btnAlbumActionOnClick() {
        // Opens the album customize activity.
        IntentUtils.showIntent(mActivity,AlbumCustomizeDialogActivity.class);
    }
}
