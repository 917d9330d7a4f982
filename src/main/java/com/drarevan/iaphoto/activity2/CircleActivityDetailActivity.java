/*
 * Shows one circle gallery, passed in the intent under "data", as a header plus four tabs whose
 * fragments are swapped into R.id.layout_fragment. initData builds the fragments and parses the
 * stored user, then initView closes the page if no gallery arrived, fills the header, opens tab 1
 * and queues an access-time update and a coupon lookup. The trends fragment calls blockMore to pop
 * a like/comment panel beside a trend; that sets currentTrendModel, which the like and comment
 * buttons then act on. EventBus messages received between onStart and onDestroy open other
 * screens, or change the shared photoGalleryModel and flag fragments to reload.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.CircleActivityInfoFragment;
import com.drarevan.iaphoto.fragment2.CircleActivityPhotosFragment;
import com.drarevan.iaphoto.fragment2.CircleMembersFragment;
import com.drarevan.iaphoto.fragment2.CircleTrendsFragment;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.CircleTrendsModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleActivityDetailActivity extends BaseActivity {

    @BindView(R.id.btn_comment)
    LinearLayout btnComment;
    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.btn_nav_create)
    FrameLayout btnNavCreate;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickName;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_created_date)
    TextView txtCreatedTime;
    @BindView(R.id.img_coupon_tip)
    ImageView imgCouponTip;
    @BindView(R.id.layout_actions)
    RelativeLayout layoutActions;
    @BindView(R.id.layer)
    RelativeLayout layer;
    @BindView(R.id.txt_like)
    TextView txtLike;

    /**
     * Button order matches the order of the fragments list, so a button's index is also the
     * fragment index passed to fragmentActive.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3})
    List<RadioButton> radioButtons;

    /**
     * Shared by every handler here; event handlers change its name, sticky, owner and nickname
     * fields in place so later screens opened with it see the new values.
     */
    private MyPhotoGalleryModel photoGalleryModel;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Filled in initData in tab order: info, photos, trends, members.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CircleActivityInfoFragment circleActivityInfoFragment;
    private CircleActivityPhotosFragment circleActivityPhotosFragment;
    private CircleTrendsFragment circleTrendsFragment;
    private CircleMembersFragment circleMembersFragment;
    /**
     * Tab 1, the photos fragment, is opened first; fragmentActive updates this on every switch.
     */
    private int currentTab = 1;
    /**
     * Null until blockMore runs, and replaced each time a trend's panel opens. The like and
     * comment handlers read it without a null check, so they depend on the panel having been
     * opened first.
     */
    private CircleTrendsModel currentTrendModel;
    /**
     * Obtained once in initView and reused for every panel animation in blockMore.
     */
    private ViewPropertyAnimator layoutActionsAnimator;
    /**
     * Parsed from the stored user JSON; trendLike reads its uid and avatar for the locally built
     * like entry.
     */
    private UserModel userModel;

    @Override
    protected void initData() {
        // The instanceof test is false for a missing extra or one of another type, so either case
        // leaves photoGalleryModel null.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            photoGalleryModel = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
        }
        // Leaving early keeps the fragments list empty; initView sees the null model and finishes
        // before any tab is opened.
        if (photoGalleryModel == null) return;

        circleActivityInfoFragment = new CircleActivityInfoFragment();
        // The info fragment is keyed by the project id, while the other three fragments use the
        // gallery id.
        circleActivityInfoFragment.projectId = photoGalleryModel.projectId;
        circleActivityPhotosFragment = new CircleActivityPhotosFragment();
        circleActivityPhotosFragment.gid = photoGalleryModel.gid;
        circleTrendsFragment = new CircleTrendsFragment();
        circleTrendsFragment.gid = photoGalleryModel.gid;
        // Lets the trends fragment hand a trend's screen position and model back to this activity
        // to open the action panel.
        circleTrendsFragment.blockMore = blockMore;
        circleMembersFragment = new CircleMembersFragment();
        circleMembersFragment.gid = photoGalleryModel.gid;

        // Insertion order sets the index that fragmentActive uses for each tab.
        fragments.add(circleActivityInfoFragment);
        fragments.add(circleActivityPhotosFragment);
        fragments.add(circleTrendsFragment);
        fragments.add(circleMembersFragment);

        // Reads the saved user JSON string, with "" as the default value, and parses it into
        // userModel.
        String userInfo = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if (userInfo != null) {
            userModel = new UserModel(JSONObject.parseObject(userInfo));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // initData leaves the model null when the intent carried no gallery, so the page closes at
        // once.
        if (photoGalleryModel == null) {
            finish();
            return;
        }

        setNavTitle(photoGalleryModel.name);
        txtUserNickName.setText(photoGalleryModel.creator);
        // Keeps at most the first ten characters, the date part of a longer time string; for
        // example a 19-character value is cut to 10, and a shorter one is shown whole.
        txtCreatedTime.setText(String.format("创建日期：%s", photoGalleryModel.createTime.length() >= 10 ? photoGalleryModel.createTime.substring(0, 10) : photoGalleryModel.createTime));
        // Requests a 180 by 180 thumbnail URL; the placeholder avatar shows while loading and
        // stays if loading fails.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(photoGalleryModel.creatorAvatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);

        // Kept so blockMore can drive the panel's animation through the same animator each time.
        layoutActionsAnimator = layoutActions.animate();

        for (int i = 0; i < radioButtons.size(); i++) {
            // A final copy of the loop index is needed because the anonymous listener captures it.
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }
        // Commits the first fragment transaction, so tab 1 is visible as soon as the view is set
        // up.
        fragmentActive(currentTab);

        // Posting through mHandler defers both network calls until this setup method has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateLatestAccessTime();
                loadCouponList();
            }
        });
    }

    @Override
    protected void setListener() {
        // Any touch on the dim layer hides it together with the action panel. Returning false
        // leaves the event unconsumed, so normal touch handling continues.
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                layer.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the page becomes visible, so the check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means events are still handled while another
        // screen covers this one, such as the menu dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Active the selected fragment
    private void fragmentActive(int index) {
        // Clears every button's check and bold style, then re-marks only the chosen one.
        // currentTab is updated only when the index matches a button.
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setChecked(false);
            radioButton.setTypeface(Typeface.DEFAULT);
            if (i == index) {
                radioButton.setChecked(true);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = index;

                Logger.d("Clicked tab " + radioButton.getText());
            }
        }

        // Put action button for trend tab
        if (index == 2) btnNavCreate.setVisibility(View.VISIBLE);
        else btnNavCreate.setVisibility(View.GONE);

        // Every switch starts a new transaction, and replace removes whatever fragment the
        // container held before. fragments.get throws for an index outside 0 to 3.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(index));
        transaction.commit();
    }

    /**
     * Add like for trend model
     */
    private void trendLike() {
        // The first Block's callback dismisses this dialog; the second Block receives the response
        // JSON.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // Type 2 marks the comment as a like; the same value is written into the local like entry
        // below.
        params.put("phMomentId", currentTrendModel.trendId);
        params.put("commentsType", 2);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, params, new Block() {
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
                    // Builds locally the like entry the trends fragment needs, so it can update
                    // the trend without reloading. The new comment id comes from the response's
                    // data.phCommentsId and serves as both myLikeId and commentsId.
                    JSONObject trendModel = new JSONObject();
                    trendModel.put("myLikeId", jsonObject.getJSONObject("data").getIntValue("phCommentsId"));
                    trendModel.put("phMomentId", currentTrendModel.trendId);
                    JSONObject likeComment = new JSONObject();
                    likeComment.put("commentsVipInfoId", userModel.uid);
                    likeComment.put("commentsVipHeadimgurl", userModel.headimgurl);
                    // The nickname is taken from the gallery model, which the nickname-update
                    // event keeps current, not from userModel.
                    likeComment.put("commentsVipNickname", photoGalleryModel.userNick);
                    likeComment.put("replyTextCount", 0);
                    likeComment.put("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    likeComment.put("commentsId", trendModel.getIntValue("myLikeId"));
                    likeComment.put("commentsType", 2);
                    likeComment.put("replyLikeCount", 0);
                    likeComment.put("canDelete", true);
                    trendModel.put("comment", likeComment);

                    circleTrendsFragment.refreshData("like", trendModel);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Cancel like for trend model
     */
    private void trendUnLike() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // The stored like id is the comment id the server deletes.
        params.put("commentsId", currentTrendModel.myLikeId);
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, params, new Block() {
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
                    // Carries the trend id and the removed comment id, so the trends fragment can
                    // drop that like from the right trend.
                    JSONObject unlikeObject = new JSONObject();
                    unlikeObject.put("phMomentId", currentTrendModel.trendId);
                    unlikeObject.put("commentsId", currentTrendModel.myLikeId);
                    circleTrendsFragment.refreshData("unlike", unlikeObject);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Update latest access time for photo gallery
     */
    private void updateLatestAccessTime() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent with no callbacks, so the response and any failure are ignored.
        params.put("phVipId", photoGalleryModel.userId);
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_LATEST_ACCESS_TIME, true, params, null, null, null, null);
    }

    /**
     * Load coupon list which belongs to the project
     */
    private void loadCouponList() {
        // The dialog shows until the first Block's callback dismisses it.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectInfoId", photoGalleryModel.projectId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PROJECT_COUPON_LIST, true, params, new Block() {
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
                    // Changing alpha instead of visibility keeps the tip in the layout and only
                    // hides its image. If data or couponList is missing, the exception is logged
                    // and the alpha stays as it was.
                    if (jsonObject.getJSONObject("data").getJSONArray("couponList").size() > 0) {
                        // Has coupon for current project
                        imgCouponTip.setAlpha(1f);
                    } else {
                        // No coupon for current project
                        imgCouponTip.setAlpha(0f);
                    }

                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /**
     * MAIN mode delivers events on the UI thread, so the view updates below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_FACE_DETECT)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The gallery id is passed to the face search screen as a string extra.
                    IntentUtils.showIntent(mContext, FaceDetectActivity.class, new String[]{"selectedId"}, new String[]{String.valueOf(photoGalleryModel.gid)});
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SETTING)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoGallerySettingActivity.class, "model", photoGalleryModel);
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME)) {
            // Refresh for gallery name
            photoGalleryModel.name = event.getObject().getString("name");
            // Updates the page title to match the gallery name just changed in settings.
            setNavTitle(String.format("%s", photoGalleryModel.name));
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY)) {
            // Update the sticky status
            photoGalleryModel.isSticky = event.getObject().getBooleanValue("sticky");
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM)) {
            // Removed current photo gallery, close this page
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_SHARE_POSTER)) {
            // Share user poster for current photo gallery
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, CircleActivitySharePosterActivity.class, "model", photoGalleryModel);
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_SHARE_MY_STYLE)) {
            // Share user personal style
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, CircleActivityShareStyleActivity.class, "model", photoGalleryModel);
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE)) {
            // Removed one member of current photo gallery, set data need to be refreshed
            circleMembersFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN)) {
            // Assign new owner for photo gallery, set data need to be refreshed
            circleMembersFragment.dataNeedToBeRefreshed = true;
            // The current user gave ownership away, so a later nickname change no longer rewrites
            // the creator shown in the header.
            photoGalleryModel.isOwner = false;
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE_SUCCESS)) {
            // Update user nickname
            String nickName = event.getObject().getString("name");
            // Both fragments are flagged because trend entries and member entries show this
            // nickname.
            photoGalleryModel.userNick = nickName;
            circleTrendsFragment.dataNeedToBeRefreshed = true;
            circleMembersFragment.dataNeedToBeRefreshed = true;
            // If the user is owner, will change the creator nickname
            if (photoGalleryModel.isOwner) {
                photoGalleryModel.creator = nickName;
                txtUserNickName.setText(photoGalleryModel.creator);
            }
        }
    }

    /**
     * Callback for photo gallery item trend more
     */
    private Block blockMore = new Block() {
        // Receives the tapped control's window x and y, its height h, and the trend under "model".
        @Override
        public void callbackWithJSONObject(JSONObject jsonObject) {
            super.callbackWithJSONObject(jsonObject);

            // measure(0, 0) passes UNSPECIFIED specs, so the panel reports its natural size before
            // it is placed.
            layer.setVisibility(View.VISIBLE);
            layoutActions.measure(0, 0);
            int layoutActionWidth = layoutActions.getMeasuredWidth();
            int layoutActionHeight = layoutActions.getMeasuredHeight();

            // Puts the panel's right edge 8dp left of the tap point, and its bottom 40% of h below
            // the top of the tapped control. For x 600, width 200 and 8dp as 24px, left is 376;
            // for y 1000, height 120 and h 100, top is 920.
            int x = jsonObject.getIntValue("x") - layoutActionWidth - HelperUtils.dip2px(mContext, 8);
            int y = jsonObject.getIntValue("y") - layoutActionHeight;
            int h = jsonObject.getIntValue("h");

            layoutActions.setX(x);
            layoutActions.setY(y + (int) (h * 0.4));

            // The zero-duration call collapses the panel horizontally around a shifted point, and
            // the next call grows it back to full width at x over 300 ms.
            layoutActionsAnimator.translationX(x + (int) (layoutActionWidth * 0.5)).scaleX(0).setDuration(0).start();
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

            // Saved so the like and comment buttons know which trend the panel belongs to. The
            // label depends on whether the user already liked it.
            currentTrendModel = (CircleTrendsModel) jsonObject.get("model");
            if (currentTrendModel.myLikeId > 0) {
                // Set as liked and can be cancelled
                txtLike.setText("取消");
            } else {
                // Set not like yet, and can be liked
                txtLike.setText("点赞");
            }
        }
    };

    /**
     * The button's window position and size are packed into the menu model so the dialog can place
     * itself beside the button.
     */
    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick(View view) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = view.getWidth();
        actionMenuModel.height = view.getHeight();

        // Each action pairs an icon and label with a message constant that
        // onMessageEventActionSheet handles.
        actionMenuModel.addAction(R.mipmap.icon_menu_face_detect, "人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
        actionMenuModel.addAction(R.mipmap.icon_menu_share_poster, "分享海报", Constant.MSG_EVENT_SHARE_POSTER);
        actionMenuModel.addAction(R.mipmap.icon_menu_share_style, "分享链接", Constant.MSG_EVENT_SHARE_MY_STYLE);
        actionMenuModel.addAction(R.mipmap.icon_menu_setting, "设置", Constant.MSG_EVENT_PHOTO_GALLERY_SETTING);

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenuModel);
    }

    @OnClick(R.id.btn_invite)
    void btnInviteOnClick() {
        // The invite screen receives the whole gallery model under "data".
        IntentUtils.showIntent(mContext, CircleInviteActivity.class, "data", photoGalleryModel);
    }

    @OnClick(R.id.btn_nav_create)
    void btnNavCreateOnClick() {
        // The publish screen receives the gallery id as a string extra.
        IntentUtils.showIntent(mContext, CircleTrendPublishActivity.class, new String[]{"gid"}, new String[]{String.valueOf(photoGalleryModel.gid)});
    }

    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        // A positive myLikeId means the user already likes this trend, so the button removes the
        // like; otherwise it adds one.
        if (currentTrendModel.myLikeId > 0) {
            trendUnLike();
        } else {
            trendLike();
        }
        // The panel is hidden at once, without waiting for the request to finish.
        layer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
        // The comment screen needs both ids, each passed as a string.
        IntentUtils.showIntent(mContext, CircleTrendCommentActivity.class, new String[]{"gid", "trendId"}, new String[]{String.valueOf(photoGalleryModel.gid), String.valueOf(currentTrendModel.trendId)});
        layer.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies the views bound by the BindView fields above.
        return R.layout.activity_circle_activity_detail_v2;
    }
}
