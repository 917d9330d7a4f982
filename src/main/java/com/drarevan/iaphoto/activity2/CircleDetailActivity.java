/*
 * Shows one photo circle from a MyPhotoGalleryModel passed in the launching intent, with three
 * tabs (trends, photos by date, members) whose fragments take turns in one container. initView
 * depends on state set by initData: the gallery model, the fragments and the stored user. Other
 * screens report back through EventBus MessageEvent strings handled in onMessageEventActionSheet,
 * which rename the circle, enter photo selection mode, add comments or mark fragments for refresh.
 * Like, unlike, comment, remove and share each post to the server through HttpRequest; on success
 * they patch the trends fragment in place or post a list-refresh event.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.drarevan.iaphoto.fragment2.CircleMembersFragment;
import com.drarevan.iaphoto.fragment2.CircleTrendsFragment;
import com.drarevan.iaphoto.fragment2.PhotosWithDateFragment;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.CircleTrendsModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the gallery model, the three tab fragments and the trend whose action menu was opened
 * last; currentTrendModel is set only by blockMore and read by the like and comment buttons.
 */
public class CircleDetailActivity extends BaseActivity {

    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickName;

    @BindView(R.id.txt_created_date)
    TextView txtCreatedTime;

    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;

    @BindView(R.id.btn_photo_more)
    ImageButton btnPhotoMore;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.layer)
    RelativeLayout layer;

    @BindView(R.id.layout_actions)
    RelativeLayout layoutActions;

    @BindView(R.id.txt_like)
    TextView txtLike;

    @BindView(R.id.layout_tools)
    RelativeLayout layoutTools;

    @BindView(R.id.btn_remove)
    RadioButton btnRemove;

    @BindView(R.id.btn_share_wechat)
    RadioButton btnShareWechat;

    @BindView(R.id.btn_share_wechat_circle)
    RadioButton btnShareWechatCircle;

    @BindView(R.id.btn_comment)
    LinearLayout btnComment;

    @BindView(R.id.btn_like)
    LinearLayout btnLike;

    /**
     * Animator of layoutActions, created once in initView and reused by blockMore on every menu
     * opening.
     */
    private ViewPropertyAnimator layoutActionsAnimator;

    /**
     * Circle shown here, read from the intent extra "data". Several event branches change its
     * name, isSticky, isOwner, userNick and creator fields in place.
     */
    private MyPhotoGalleryModel photoGalleryModel;

    private CircleTrendsFragment circleTrendsFragment;
    private PhotosWithDateFragment photosWithDateFragment;
    private CircleMembersFragment circleMembersFragment;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    
    /**
     * Tab fragments in tab order (0 trends, 1 photos, 2 members); fragmentActive indexes this list
     * by tab number, so the order must match radioButtons.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the checked tab; btnPhotoMoreOnClick offers the choose-photo action only when it is
     * 1.
     */
    private int currentTab = 0;

    /**
     * Logged-in user parsed from shared preferences; its uid and headimgurl fill the like and
     * comment entries built locally.
     */
    private UserModel userModel;

    /**
     * Created in initData with the activity context and used only by photoShare.
     */
    private WechatUtils wechatUtils;

    /**
     * Trend whose action menu is open; only blockMore sets it, so the like and comment buttons
     * need the menu to have been shown first.
     */
    private CircleTrendsModel currentTrendModel;

    /**
     * Moves the bottom photo tool bar: translationY 500 hides it below, and 0 brings it back into
     * view.
     */
    private ViewPropertyAnimator layoutToolsAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail_v2;
    }

    @Override
    protected void initData() {

        // Only a MyPhotoGalleryModel extra is accepted; another type or a missing extra leaves
        // photoGalleryModel null.
        if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
            photoGalleryModel = (MyPhotoGalleryModel)getIntent().getSerializableExtra("data");
        }

        // initView finishes the activity when no gallery was passed
        if (photoGalleryModel == null) {
            return;
        }

        // All three fragments get the same circle gid; only the trends fragment also gets
        // blockMore, so that tapping a trend's more button calls back here.
        circleTrendsFragment = new CircleTrendsFragment();
        circleTrendsFragment.gid = photoGalleryModel.gid;
        circleTrendsFragment.blockMore = blockMore;
        
        photosWithDateFragment  = new PhotosWithDateFragment();
        photosWithDateFragment.gid = photoGalleryModel.gid;

        circleMembersFragment = new CircleMembersFragment();
        circleMembersFragment.gid = photoGalleryModel.gid;

        // Add order sets the tab index that fragmentActive uses.
        fragments.add(circleTrendsFragment);
        fragments.add(photosWithDateFragment);
        fragments.add(circleMembersFragment);

        // The stored user info JSON string is parsed into userModel.
        String tmpString = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if (tmpString != null) {
            userModel = new UserModel(JSONObject.parseObject(tmpString));
        }

        wechatUtils = new WechatUtils(mContext);

    }

    /**
     * Fills the header from the gallery, hides the tool bar, wires the tab buttons and opens the
     * current tab.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        if (photoGalleryModel == null) {
            finish();
            return;
        }

        setNavTitle(photoGalleryModel.name);

        txtUserNickName.setText(photoGalleryModel.creator);
        // createTime is cut to its first 10 characters when it has at least that many, so a
        // 19-character value keeps characters 0 to 9; shorter values are shown whole after the
        // creation-date label.
        txtCreatedTime.setText(String.format("创建日期：%s", photoGalleryModel.createTime.length() >= 10 ? photoGalleryModel.createTime.substring(0, 10) : photoGalleryModel.createTime));

        // Avatar thumbnail URL is built at 180 by 180 through HelperUtils.getImgThumb, with the
        // placeholder shown while loading and on error.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(photoGalleryModel.creatorAvatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);

        layoutActionsAnimator = layoutActions.animate();

        layoutToolsAnimator = layoutTools.animate();
        // A zero-duration move pushes the tool bar 500 px down so it starts out of view; choosing
        // photos slides it back to 0.
        layoutToolsAnimator.translationY(500f).setDuration(0).start();

        // Each listener captures its own final index so the button opens the matching fragment.
        for (int i = 0; i < radioButtons.size(); i++) {
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }

        // Opens tab 0 on first show, since currentTab starts at 0.
        fragmentActive(currentTab);

        // The access-time update is posted to the handler, so it runs after initView has returned
        // rather than inside it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateLatestAccessTime();
            }
        });

    }

    @Override
    protected void setListener() {
        // Touching the dim layer hides it; returning false leaves the touch unconsumed, so the
        // layer's normal touch handling still runs.
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layer.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard keeps a repeated onStart from registering twice; unregistering
        // happens only in onDestroy, so events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Tab buttons, in the same order as the fragments list.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2})
    List<RadioButton> radioButtons;

    /**
     * Create button, visible only on tab 0.
     */
    @BindView(R.id.btn_nav_create)
    FrameLayout btnNavCreate;

    /**
     * Checks and bolds only the chosen tab button and records it in currentTab, shows the create
     * button for tab 0, ends selection mode, then swaps the chosen fragment into the container. An
     * index outside 0 to 2 makes fragments.get throw.
     */
    private void fragmentActive(final int tab) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            rb.setChecked(false);
            rb.setTypeface(Typeface.DEFAULT);
            if (i == tab) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = tab;

                Logger.d("Clicked tab " + rb.getText());
            }
        }

        if (tab == 0) {
            btnNavCreate.setVisibility(View.VISIBLE);
        } else {
            btnNavCreate.setVisibility(View.GONE);
        }

        // Switching tabs always ends photo selection mode and slides the tool bar away before the
        // new fragment shows.
        btnCancelOnClick();

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // replace removes the fragment the container holds, so one tab fragment is attached at a
        // time.
        transaction.replace(R.id.layout_fragment, fragments.get(tab));
        transaction.commit();
    }

    /**
     * Posts a like (commentsType 2) for currentTrendModel. The first Block given to
     * HttpRequest.request dismisses the loading view; the second gets the response JSON and builds
     * the new like entry locally, which it hands to the trends fragment as a "like" refresh
     * instead of reloading the list.
     */
    private void trendLike() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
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
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    JSONObject intentObj = new JSONObject();

                    // The new entry's id is read from data.phCommentsId and repeated below as
                    // commentsId.
                    intentObj.put("myLikeId", obj.getJSONObject("data").getIntValue("phCommentsId"));
                    intentObj.put("phMomentId", currentTrendModel.trendId);

                    JSONObject commentObj = new JSONObject();
                    commentObj.put("commentsVipInfoId", userModel.uid);
                    commentObj.put("commentsVipHeadimgurl", userModel.headimgurl);
                    // The nickname comes from the circle's userNick, which the nickname-update
                    // event keeps current, not from userModel.
                    commentObj.put("commentsVipNickname", photoGalleryModel.userNick);
                    commentObj.put("replyTextCount", 0);
                    // Timestamp uses the device's default time zone and locale.
                    commentObj.put("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    commentObj.put("commentsId", intentObj.getIntValue("myLikeId"));
                    commentObj.put("commentsType", 2);
                    commentObj.put("replyLikeCount", 0);
                    commentObj.put("canDelete", true);

                    intentObj.put("comment", commentObj);

                    circleTrendsFragment.refreshData("like", intentObj);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Deletes the comment whose id is currentTrendModel.myLikeId, then sends the trends fragment
     * an "unlike" refresh keyed by trend id and that comment id.
     */
    private void trendUnLike() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentsId", currentTrendModel.myLikeId);
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    JSONObject intentObj = new JSONObject();

                    intentObj.put("phMomentId", currentTrendModel.trendId);
                    intentObj.put("commentsId", currentTrendModel.myLikeId);
                    
                    circleTrendsFragment.refreshData("unlike", intentObj);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Consumes the MSG_EVENT_ADD_COMMENT payload (replyId, replyName, trendId, value) and posts a
     * text comment (commentsType 1). On success it builds the same entry shape as trendLike, adds
     * the content and reply target, and passes it on as a "comment" refresh. fastjson's
     * getIntValue gives 0 for an absent key, so a payload without replyId sends replyVipInfoId 0.
     */
    private void addComment(final JSONObject obj) {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        // Payload fields are copied into final locals because the response callback still needs
        // them after this method has returned.
        final int replyId = obj.getIntValue("replyId");
        final String replyName = obj.getString("replyName");
        final int trendId = obj.getIntValue("trendId");
        final String value = obj.getString("value");

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", photoGalleryModel.gid);
        params.put("phMomentId", trendId);
        params.put("commentsType", 1);
        params.put("commentsContent", value);
        params.put("replyVipInfoId", replyId);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    JSONObject tmpObj = obj.getJSONObject("data");
                    JSONObject intentObj = new JSONObject();

                    intentObj.put("phMomentId", trendId);

                    JSONObject commentObj = new JSONObject();
                    commentObj.put("commentsVipInfoId", userModel.uid);
                    commentObj.put("commentsVipHeadimgurl", userModel.headimgurl);
                    commentObj.put("commentsVipNickname", photoGalleryModel.userNick);
                    commentObj.put("replyTextCount", 0);
                    commentObj.put("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    commentObj.put("commentsId", tmpObj.getIntValue("phCommentsId"));
                    commentObj.put("commentsType", 1);
                    commentObj.put("replyLikeCount", 0);
                    commentObj.put("commentsContent", value);
                    commentObj.put("replyVipInfoId", replyId);
                    commentObj.put("replyVipNickname", replyName);
                    commentObj.put("canDelete", true);

                    intentObj.put("comment", commentObj);

                    circleTrendsFragment.refreshData("comment", intentObj);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * false dims the remove button to 20% alpha and disables it; true restores full alpha and
     * enables it.
     */
    private void removeAble(boolean able) {
        if (able) {
            btnRemove.setAlpha(1f);
            btnRemove.setEnabled(true);
        } else {
            btnRemove.setAlpha(0.2f);
            btnRemove.setEnabled(false);
        }
    }

    /**
     * Joins the selected ids with commas; for example, ids 12, 7 and 30 give "12,7,30". An empty
     * selection throws with a message that the calling buttons show in a dialog, so callers never
     * receive an empty string.
     */
    private String getSelectedIds() throws Exception {
        StringBuilder selectedIds = new StringBuilder();
        for (Object id : photosWithDateFragment.getSelectedIds()) {
            if (selectedIds.length() == 0) {
                selectedIds.append(id.toString());
            } else {
                selectedIds.append(",");
                selectedIds.append(id.toString());
            }
        }

        if (selectedIds.length() == 0) {
            throw new Exception("请至少选择一张照片");
        }

        return selectedIds.toString();
    }

    /**
     * Removes the comma-joined photo ids on the server. On success it shows the server's msg, ends
     * selection mode and posts MSG_EVENT_LIST_REFRESH, which this activity also receives and uses
     * to mark the trends list stale.
     */
    private void photoRemove(final String photoIds) {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("grpPhotoIds", photoIds);
        HttpRequest.request(mContext, "post", ApiConstant.PHOTO_REMOVE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    DialogUtils.doneMsg(mContext, obj.getString("msg"));
                    btnCancelOnClick();
                    
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Accepts exactly one selected photo: none or several throw with a message for the caller to
     * show. It fetches the photo detail for its URL, then passes a thumbnail URL built with 750
     * and 0, together with the scene number, to wechatUtils.shareImage.
     */
    private void photoShare(int scene) throws Exception {
        if (photosWithDateFragment.getSelectedIds().size() == 0) {
            throw new Exception("请选择一张照片");
        }

        if (photosWithDateFragment.getSelectedIds().size() > 1) {
            throw new Exception("微信分享只能选择一张照片");
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phGrpPhotoId", photosWithDateFragment.getSelectedIds().get(0));
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_DETAIL, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    PhotoModel model = new PhotoModel(obj.getJSONObject("data"));
                    wechatUtils.shareImage(HelperUtils.getImgThumb(model.photoUrl, 750, 0), scene);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Posts the circle's userId with all four callbacks null, so nothing happens with the
     * response.
     */
    private void updateLatestAccessTime() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phVipId", photoGalleryModel.userId);
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_LATEST_ACCESS_TIME, true, params, null, null, null, null);
    }

    /**
     * Runs on the main thread for every MessageEvent and branches on its message string; messages
     * not listed are ignored. Opening screens and finishing are posted to mHandler, so they run
     * after this delivery returns. The other branches update photoGalleryModel, the title, the
     * selection UI or the fragments' dataNeedToBeRefreshed flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent event) {
        String type = event.getMessage();
        Logger.d(type);

        if (StringUtils.equals(type, Constant.MSG_EVENT_FACE_DETECT)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, FaceDetectActivity.class, new String[]{"selectedId"}, new String[]{String.valueOf(photoGalleryModel.gid)});
                }
            });
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_SETTING)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, PhotoGallerySettingActivity.class, "model", photoGalleryModel);
                }
            });
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME)) {
            // The new name is stored as well as shown, because btnCancelOnClick resets the title
            // from photoGalleryModel.name.
            photoGalleryModel.name = event.getObject().getString("name");
            setNavTitle(String.format("%s", photoGalleryModel.name));
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_STICKY)) {
            photoGalleryModel.isSticky = event.getObject().getBooleanValue("sticky");
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_ADD_COMMENT)) {
            addComment(event.getObject());
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE)) {
            // Member removal marks the members list stale; an owner transfer below does the same
            // and also clears isOwner.
            circleMembersFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN)) {
            circleMembersFragment.dataNeedToBeRefreshed = true;
            
            photoGalleryModel.isOwner = false;
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE_SUCCESS)) {
            String nickName = event.getObject().getString("name");
            photoGalleryModel.userNick = nickName;

            circleTrendsFragment.dataNeedToBeRefreshed = true;
            circleMembersFragment.dataNeedToBeRefreshed = true;

            // The header shows the creator, so the new nickname replaces it only when this user
            // owns the circle.
            if (photoGalleryModel.isOwner) {
                photoGalleryModel.creator = nickName;
                txtUserNickName.setText(photoGalleryModel.creator);
            }
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO)) {
            // Enters selection mode: the photos fragment becomes selectable, the title starts at 0
            // selected, cancel replaces the more button and the tool bar slides up over 500 ms.
            photosWithDateFragment.setSelect(true);
            setNavTitle("已选择0张照片");
            
            btnPhotoMore.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            
            layoutTools.setVisibility(View.VISIBLE);
            
            layoutToolsAnimator.translationY(0f).setDuration(500).start();
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            // size drives the title count; any canNotBeRemovedSize above 0 disables removal for
            // the whole selection.
            setNavTitle(String.format("已选择%d张照片", event.getObject().getIntValue("size")));

            if (event.getObject().getIntValue("canNotBeRemovedSize") > 0) {
                removeAble(false);
            } else {
                removeAble(true);
            }

            // With more than one photo selected the share buttons are only dimmed, not disabled;
            // photoShare itself rejects that case with a message.
            if (photosWithDateFragment.getSelectedIds().size() > 1) {
                btnShareWechat.setAlpha(0.2f);
                btnShareWechatCircle.setAlpha(0.2f);
            } else {
                btnShareWechat.setAlpha(1f);
                btnShareWechatCircle.setAlpha(1f);
            }
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_LIST_REFRESH)) {
            // Marks the trends list stale, including after this activity's own photoRemove.
            circleTrendsFragment.dataNeedToBeRefreshed = true;
        } else if (StringUtils.equals(type, Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY)) {
            // btnCopyOnClick passes this event as afterAction, and it ends selection mode here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btnCancelOnClick();
                }
            });
        }
    }

    // Shows the like/comment menu next to the tapped trend
    private Block blockMore = new Block() {
        // Reads x, y and h of the tapped anchor and the trend stored under key "model". measure(0,
        // 0) passes UNSPECIFIED specs, so the menu reports its natural size before being placed.
        @Override
        public void callbackWithJSONObject(JSONObject obj) {
            super.callbackWithJSONObject(obj);

            layer.setVisibility(View.VISIBLE);

            int menuWidth = 0, menuHeight = 0;

            layoutActions.measure(0, 0);
            menuWidth = layoutActions.getMeasuredWidth();
            menuHeight = layoutActions.getMeasuredHeight();

            // The menu ends 8 dp left of x and is raised by its own height; for example, x 900,
            // width 400 and 8 dp at 3 px per dp give 900 - 400 - 24 = 476.
            int x = obj.getIntValue("x") - menuWidth - HelperUtils.dip2px(mContext, 8);
            int y = obj.getIntValue("y") - menuHeight;

            int h = obj.getIntValue("h");

            layoutActions.setX(x);
            // The top then moves down by 40% of h: with y 1000, menu height 120 and h 200, it
            // lands at 880 + 80 = 960.
            layoutActions.setY(y + (int)(h * 0.4));
            // A zero-duration step collapses the menu to scaleX 0 at half its width further right;
            // the 300 ms step below widens it back to scaleX 1 at x.
            layoutActionsAnimator.translationX(x + (int)(menuWidth * 0.5)).scaleX(0).setDuration(0).start();
            layoutActionsAnimator.translationX(x).scaleX(1f).setDuration(300).setListener(new Animator.AnimatorListener() {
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

            // A positive myLikeId means this user already liked the trend, so the like button
            // offers cancel; otherwise it offers like.
            currentTrendModel = (CircleTrendsModel)obj.get("model");

            if (currentTrendModel.myLikeId > 0) {
                txtLike.setText("取消");
            } else {
                txtLike.setText("点赞");
            }
        }
    };

    /**
     * Sends the button's window position, its size and the action list to PhotoMenuDialogActivity.
     * Each action pairs an icon and a label with a MSG_EVENT constant handled in
     * onMessageEventActionSheet; choose-photo is added only on tab 1, where the photos fragment is
     * shown.
     */
    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick(View v) {
        int[] outLocation = new int[2];
        v.getLocationInWindow(outLocation);

        ActionMenuModel menuModel = new ActionMenuModel();
        menuModel.x = outLocation[0];
        menuModel.y = outLocation[1];
        menuModel.width = v.getWidth();
        menuModel.height = v.getHeight();

        if (currentTab == 1) {
            menuModel.addAction(R.mipmap.icon_menu_photo, "选择照片", Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
        }

        menuModel.addAction(R.mipmap.icon_menu_face_detect, "人脸搜索", Constant.MSG_EVENT_FACE_DETECT);
        menuModel.addAction(R.mipmap.icon_menu_setting, "设置", Constant.MSG_EVENT_PHOTO_GALLERY_SETTING);

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", menuModel);
    }

    @OnClick(R.id.btn_invite)
    void btnInviteOnClick() {
        IntentUtils.showIntent(mContext, CircleInviteActivity.class, "data", photoGalleryModel);
    }

    @OnClick(R.id.btn_nav_create)
    void btnNavCreateOnClick() {
        // The publish screen gets the circle id as a string extra.
        IntentUtils.showIntent(mContext, CircleTrendPublishActivity.class, new String[]{"gid"}, new String[]{String.valueOf(photoGalleryModel.gid)});
    }

    /**
     * Toggles on myLikeId: a positive value unlikes, anything else likes. The layer is hidden at
     * once, without waiting for the request.
     */
    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        if (currentTrendModel.myLikeId > 0) {
            trendUnLike();
        } else {
            trendLike();
        }

        layer.setVisibility(View.GONE);
    }

    /**
     * afterAction is MSG_EVENT_ADD_COMMENT, whose payload addComment turns into the posted
     * comment.
     */
    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
        IntentUtils.showIntent(mContext, CircleTrendCommentActivity.class,
                new String[]{"gid", "trendId", "afterAction"},
                new String[]{String.valueOf(photoGalleryModel.gid), String.valueOf(currentTrendModel.trendId), Constant.MSG_EVENT_ADD_COMMENT});
        
        layer.setVisibility(View.GONE);
    }

    /**
     * Ends selection mode: resets the title to the circle name, turns selection off in the photos
     * fragment, swaps cancel back to more, slides the tool bar 500 px down over 500 ms and
     * restores the share buttons' alpha. Also runs on every tab switch, after a remove and after a
     * copy.
     */
    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        setNavTitle(photoGalleryModel.name);

        if (photosWithDateFragment != null) {
            photosWithDateFragment.setSelect(false);
        }
        
        btnPhotoMore.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        
        layoutToolsAnimator.translationY(500f).setDuration(500).start();

        btnShareWechat.setAlpha(1f);
        btnShareWechatCircle.setAlpha(1f);
    }

    /**
     * Opens PhotoEditActivity in COPY mode with the comma-joined ids. An empty selection shows
     * getSelectedIds' message in a dialog instead.
     */
    @OnClick({R.id.btn_copy})
    void btnCopyOnClick() {
        try {
            String photoIds = getSelectedIds();
            IntentUtils.showIntent(mContext, PhotoEditActivity.class,
                    new String[]{"action", "afterAction", "photoIds"},
                    new String[]{"COPY", Constant.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY, photoIds});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * The ids are read before the confirm dialog opens, so the removal uses the selection as it
     * was at tap time; only the positive button calls photoRemove.
     */
    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        try {
            final String photoIds = getSelectedIds();
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .content("是否删除所选照片？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            photoRemove(photoIds);
                        }
                    })
                    .show();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Scene 0 goes unchanged to photoShare; its validation errors show as a dialog.
     */
    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick() {
        try {
            photoShare(0);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Same as the other share button, but with scene 1.
     */
    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick() {
        try {
            photoShare(1);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
    
}
