/*
 * Shows one member's (uid) activity within a gallery (gid), in two tabs that switch between a
 * trends fragment and a photos-by-date fragment. The trends fragment calls blockMore with a tap
 * position and a CircleTrendsModel. blockMore then shows a full-screen layer and animates an
 * action popup next to that position, and stores the model in currentTrendModel. The like and
 * comment buttons act on that stored model. Like toggles through the add or delete comment APIs,
 * then gives the trends fragment a locally built result through refreshData, so it can update
 * without reloading. Comment opens CircleTrendCommentActivity. Touching the layer hides it.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.CircleTrendsFragment;
import com.drarevan.iaphoto.fragment2.PhotosWithDateFragment;
import com.drarevan.iaphoto.model.CircleTrendsModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CircleMemberDetailActivity extends BaseActivity {

    /**
     * The list index matches the tab index: 0 is the trends fragment and 1 is the photos fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CircleTrendsFragment circleTrendsFragment;
    private PhotosWithDateFragment photosWithDateFragment;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private UserModel userModel;

    private long gid = 0;
    private long uid = 0;
    private String nickname = "";
    /**
     * Set each time blockMore runs, and read by the like and comment handlers.
     */
    private CircleTrendsModel currentTrendModel = null;

    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;
    @BindView(R.id.layer)
    RelativeLayout layer;
    @BindView(R.id.layout_actions)
    RelativeLayout layoutActions;
    @BindView(R.id.txt_like)
    TextView txtLike;
    /**
     * Obtained once in initView and reused by every popup animation.
     */
    private ViewPropertyAnimator layoutActionsAnimator;

    /**
     * Starts at 0, so the trends tab is the first one shown.
     */
    private int currentTab = 0;

    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.btn_comment)
    LinearLayout btnComment;

    @Override
    protected void initData() {
        // Each id is parsed from a string extra and stays 0 when the extra is absent.
        if (getIntent().getStringExtra("gid") != null) {
            this.gid = Long.valueOf(getIntent().getStringExtra("gid"));
        }
        if (getIntent().getStringExtra("uid") != null) {
            this.uid = Long.valueOf(getIntent().getStringExtra("uid"));
        }
        if (getIntent().getStringExtra("nickname") != null) {
            this.nickname = getIntent().getStringExtra("nickname");
        }

        circleTrendsFragment = new CircleTrendsFragment();
        circleTrendsFragment.gid = this.gid;
        circleTrendsFragment.uid = this.uid;
        // blockMore is a field initializer, so it already exists when initData runs, and the
        // fragment receives a non-null block.
        circleTrendsFragment.blockMore = blockMore;

        photosWithDateFragment = new PhotosWithDateFragment();
        photosWithDateFragment.gid = this.gid;
        photosWithDateFragment.uid = this.uid;

        fragments.add(circleTrendsFragment);
        fragments.add(photosWithDateFragment);

        // The stored user info is parsed into a UserModel. Its uid, avatar and nickname fill the
        // author fields of comments built locally after a like or comment.
        String userInfoStr = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if (userInfoStr != null) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(userInfoStr));
            userModel = new UserModel(jsonObject);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(nickname);

        layoutActionsAnimator = layoutActions.animate();

        for (int i = 0; i < radioButtons.size(); i++) {
            // Each listener captures its own copy of the loop index, so button i always opens tab
            // i.
            int tab = i;
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tab);
                }
            });
        }

        fragmentActive(this.currentTab);
    }

    @Override
    protected void setListener() {
        // Any touch on the layer, starting with the down event, hides it together with the popup
        // it covers. Returning false leaves the event unconsumed by this listener.
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layer.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_detail_v2;
    }

    private void fragmentActive(int tabIndex) {
        // Every button is reset and then only the chosen one is checked and bolded. For tabIndex
        // 1, tab 0 becomes plain and unchecked, and tab 1 becomes checked and bold.
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setChecked(false);
            radioButton.setTypeface(Typeface.DEFAULT);
            if (i == tabIndex) {
                radioButton.setChecked(true);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = tabIndex;
                Logger.d("Clicked tab " + radioButton.getText());
            }
        }

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // tabIndex must be 0 or 1, because it indexes the two-element fragments list.
        transaction.replace(R.id.layout_fragment, fragments.get(tabIndex));
        transaction.commit();
    }

    /**
     * Receives x, y and h (the tap position and a height) plus the tapped "model" from the trends
     * fragment. It places the popup to the left of x, lowered by part of h, and opens it with a
     * horizontal grow animation.
     */
    private Block blockMore = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject params) {
            super.callbackWithJSONObject(params);

            layer.setVisibility(View.VISIBLE);
            // Measuring with zero specs (unspecified size) gives the popup's natural width and
            // height, even before it has been laid out.
            layoutActions.measure(0, 0);
            int w = layoutActions.getMeasuredWidth();
            int h = layoutActions.getMeasuredHeight();

            // With x=600, w=200 and 8dp equal to 16px, the popup's left edge is 600-200-16=384.
            // With y=500 and h=100 the top is 400, and a vh of 120 moves it down by 48, to 448.
            int x = params.getIntValue("x") - w;
            x = x - HelperUtils.dip2px(mContext, 8);
            int y = params.getIntValue("y") - h;
            int vh = params.getIntValue("h");
            layoutActions.setX(x);
            layoutActions.setY(y + (int) (0.4 * vh));
            // A zero-duration run first sets scaleX to 0 and adds half a width of translation. The
            // second run animates translation back to x and scaleX to 1 over 300 ms.
            layoutActionsAnimator.translationX(x + (int) (0.5 * w)).scaleX(0).setDuration(0).start();
            // The listener's methods are empty. Setting a listener on the shared animator still
            // replaces any listener set by an earlier popup.
            layoutActionsAnimator.translationX(x).scaleX(1).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();

            // The like label follows the tapped item: a positive myLikeId means the user has
            // already liked it, so the label offers "取消".
            currentTrendModel = (CircleTrendsModel) params.get("model");
            if (currentTrendModel.myLikeId > 0) {
                txtLike.setText("取消");
            } else {
                txtLike.setText("点赞");
            }
        }
    };

    private void trendLike() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phMomentId", currentTrendModel.trendId);
        // commentsType 2 is sent for a like, while the text comments in addComment send 1.
        param.put("commentsType", 2);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);

                try {
                    // Builds an object shaped like a server comment, so that the fragment can
                    // insert the like directly. The phCommentsId returned by the server becomes
                    // both myLikeId and the comment's commentsId.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("myLikeId", response.getJSONObject("data").getIntValue("phCommentsId"));
                    jsonObject.put("phMomentId", currentTrendModel.trendId);
                    JSONObject comment = new JSONObject();
                    comment.put("commentsVipInfoId", userModel.uid);
                    comment.put("commentsVipHeadimgurl", userModel.headimgurl);
                    comment.put("commentsVipNickname", userModel.nickname);
                    comment.put("replyTextCount", 0);
                    // The timestamp comes from the device clock in its default time zone,
                    // formatted as year-month-day and 24-hour time.
                    comment.put("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    comment.put("commentsId", jsonObject.getIntValue("myLikeId"));
                    comment.put("commentsType", 2);
                    comment.put("replyLikeCount", 0);
                    comment.put("canDelete", true);
                    jsonObject.put("comment", comment);

                    circleTrendsFragment.refreshData("like", jsonObject);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void trendUnLike() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        // Unliking deletes the like's own comment record, identified by the myLikeId stored on the
        // model.
        param.put("commentsId", currentTrendModel.myLikeId);
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // The fragment is told which trend it is and which comment id to drop. Both
                    // values come from currentTrendModel.
                    jsonObject.put("phMomentId", currentTrendModel.trendId);
                    jsonObject.put("commentsId", currentTrendModel.myLikeId);

                    circleTrendsFragment.refreshData("unlike", jsonObject);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void addComment(final JSONObject params) {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        final int replyId = params.getIntValue("replyId");
        final String replyName = params.getString("replyName");
        final int trendId = params.getIntValue("trendId");
        final String value = params.getString("value");
        HashMap<String, Object> param = new HashMap<>();
        param.put("phLibId", gid);
        param.put("phMomentId", trendId);
        param.put("commentsType", 1);
        param.put("commentsContent", value);
        param.put("replyVipInfoId", replyId);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);

                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("phMomentId", trendId);
                    JSONObject comment = new JSONObject();
                    comment.put("commentsVipInfoId", userModel.uid);
                    comment.put("commentsVipHeadimgurl", userModel.headimgurl);
                    comment.put("commentsVipNickname", userModel.nickname);
                    comment.put("replyTextCount", 0);
                    comment.put("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    comment.put("commentsId", data.getIntValue("phCommentsId"));
                    comment.put("commentsType", 1);
                    comment.put("replyLikeCount", 0);
                    comment.put("commentsContent", value);
                    comment.put("replyVipInfoId", replyId);
                    comment.put("replyVipNickname", replyName);
                    comment.put("canDelete", true);
                    jsonObject.put("comment", comment);

                    circleTrendsFragment.refreshData("comment", jsonObject);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        // Whether this click likes or unlikes depends on the model that blockMore stored most
        // recently.
        if (currentTrendModel.myLikeId > 0) {
            trendUnLike();
        } else {
            trendLike();
        }
        // The layer is hidden as soon as the request starts, without waiting for the reply.
        layer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
        // Both ids are passed to the comment screen as string extras.
        IntentUtils.showIntent(mContext, CircleTrendCommentActivity.class, new String[]{"gid", "trendId"}, new String[]{String.valueOf(gid), String.valueOf(currentTrendModel.trendId)});
        layer.setVisibility(View.GONE);
    }

}
