/*
 * Hosts the member screen of a photo gallery: two tabs, each backed by a child fragment (formal
 * members at index 0, waiting members at index 1), swapped into one container. initView builds
 * both children and gives them the shared model and updateMemberCountBlock. It then wires the tab
 * buttons and requests both counts, and onResume shows the current tab. When a child reports a
 * change through the block, the counts are fetched again, both children are flagged to refresh on
 * their next resume, and a member-update event is posted.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoRelationshipCircleMemberFragment extends BaseFragment {

    /**
     * Must be set before the view is created. Both child fragments receive this same object.
     */
    public MyPhotoGalleryModel model;

    /**
     * Tab bar, shown only to the gallery owner.
     */
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;

    /**
     * Order matters: button i shows fragments.get(i) and gets the count for status i + 1.
     */
    @BindViews({R.id.btn_tab_formal, R.id.btn_tab_wait})
    List<RadioButton> radioButtons;

    private PhotoRelationshipCircleMemberFormalFragment photoRelationshipCircleMemberFormalFragment;
    private PhotoRelationshipCircleMemberWaitingFragment photoRelationshipCircleMemberWaitingFragment;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private List<Fragment> fragments = new ArrayList<>();
    //当前显示的是第几个TAB的内容
    private int currentTab = 0;

    /**
     * A child fragment calls this after it changes membership. It uses both child fragments, so it
     * must not run before initView has created them.
     */
    private Block updateMemberCountBlock = new Block() {
        @Override
        public void callback() {
            super.callback();

            //更新成员总数
            loadMemberCount();

            //开启刷新
            photoRelationshipCircleMemberFormalFragment.dataNeedToBeRefreshed = true;
            photoRelationshipCircleMemberWaitingFragment.dataNeedToBeRefreshed = true;

            //通知成员数据已更新
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_UPDATE));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_relationship_circle_member;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        Logger.d("InitView " + getClass().toString());

        if (model.isOwner) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
        }

        photoRelationshipCircleMemberFormalFragment = new PhotoRelationshipCircleMemberFormalFragment();
        photoRelationshipCircleMemberFormalFragment.model = model;
        photoRelationshipCircleMemberFormalFragment.updateMemberCountBlock = updateMemberCountBlock;
        fragments.add(photoRelationshipCircleMemberFormalFragment);
        photoRelationshipCircleMemberWaitingFragment = new PhotoRelationshipCircleMemberWaitingFragment();
        photoRelationshipCircleMemberWaitingFragment.model = model;
        photoRelationshipCircleMemberWaitingFragment.updateMemberCountBlock = updateMemberCountBlock;
        fragments.add(photoRelationshipCircleMemberWaitingFragment);

        // tabIndex is a fresh copy on each pass, so each listener keeps its own index.
        for (int i = 0; i < radioButtons.size(); i++) {
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }

        loadMemberCount();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    /**
     * 加载各成员总人数
     */
    private void loadMemberCount() {
        // Sends two requests, for status 1 and status 2, each asking for a one-row page. Only the
        // total field is read; the rows themselves are not used.
        Integer one = Integer.valueOf(1);
        for (int status = 1; status <= 2; status++) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("phLibId", model.gid);
            params.put("status", status);
            params.put("pageIndex", one);
            params.put("pageSize", one);

            // Status 1 maps to index 0 and status 2 to index 1. The callback captures this local
            // because the loop variable changes between passes.
            int index = status - 1;
            HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_MEMBER_LIST, true, params, null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);

                    try {
                        JSONObject obj = result.getJSONObject("data").getJSONObject("phVipPage");
                        if (index == 0) {
                            // For example, a total of 12 gives the label 正式成员(12).
                            radioButtons.get(index).setText(String.format("正式成员(%d)", obj.getIntValue("total")));
                        } else if (index == 1) {
                            radioButtons.get(index).setText(String.format("等待验证(%d)", obj.getIntValue("total")));
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
            }, null, null);
        }
    }

    /**
     * Out-of-range indexes are ignored. replace removes whichever child was showing, so only one
     * tab's fragment is attached at a time.
     */
    private void fragmentActive(int index) {
        if (index < fragments.size() && fragments.get(index) != null) {
            currentTab = index;

            fm = getChildFragmentManager();
            transaction = fm.beginTransaction();
            transaction.replace(R.id.layout_fragment, fragments.get(index));
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Commits the current tab again on every resume; on the first resume currentTab is 0, so
        // the formal list appears first. If fragments is still empty, nothing happens.
        fragmentActive(currentTab);
    }

    /**
     * Wraps the gallery's share title, description, link and image in a nested share object, then
     * posts it to any subscriber of the share event.
     */
    @OnClick(R.id.btn_nav_invite)
    void btnNavInviteOnClick() {
        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_SHARE_TO_FRIENDS);
        JSONObject object = new JSONObject();
        JSONObject share = new JSONObject();
        share.put("title", model.shareTitle);
        share.put("desc", model.shareDesc);
        share.put("url", model.shareLink);
        share.put("image", model.shareImage);
        object.put("share", share);
        messageEvent.setObject(object);
        EventBus.getDefault().post(messageEvent);
    }

}
