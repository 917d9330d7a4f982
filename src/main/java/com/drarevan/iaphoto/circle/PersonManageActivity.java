/*
 * Manages the photographers of one photo live: it loads the live's invite code and current
 * photographer list, searches users by nickname or phone, adds the found user through the invite
 * code once a "confirm" event arrives, and removes a photographer when a row's child view is
 * clicked. manageBeans is one list shared by the adapter and every network callback, and each
 * change to it is followed by updating the count label and notifying the adapter. The hooks depend
 * on each other: initData must create manageBeans before setData hands it to the adapter, and
 * setListener needs that adapter. A search stores the first matching user in listBean and
 * photographerId, which the later join request reads.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.PersonManagePhotographerAdapter;
import com.drarevan.iaphoto.circle.bean.PersonManageBean;
import com.drarevan.iaphoto.circle.bean.PhotographerBean;
import com.drarevan.iaphoto.circle.custom.PersonManagePhotographerPopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonManageActivity extends BaseActivity {


    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.et_personManage_nick)
    EditText mNick;
    @BindView(R.id.tv_personManage_search)
    TextView mSearch;
    @BindView(R.id.tv_personManage_invitationCode)
    TextView mInvitationCode;
    @BindView(R.id.ll_personManage_layout)
    LinearLayout mLayout;
    @BindView(R.id.rv_personManage_photographer)
    RecyclerView mPhotoGrapher;
    @BindView(R.id.tv_personManage_photographerSum)
    TextView mPhotographerSum;

    /**
     * Created anew on each successful search; the join callback dismisses whichever popup was
     * created last.
     */
    private PersonManagePhotographerPopupWindow popupWindow;
    /**
     * The first search hit, whose avatar, nickname, id and mobile are copied into a new list entry
     * after a successful join.
     */
    private PhotographerBean.UserListBean listBean;
    private PersonManagePhotographerAdapter photographerAdapter;
    private List<PersonManageBean.ShootUserListBean> manageBeans;
    private String liveId;
    private String inviteCode;
    /**
     * vip_info_id of the first search hit, sent as userId in the join request.
     */
    private int photographerId;

    /**
     * Receives every EventBus String posted while this activity is registered, on the main thread
     * so the callbacks can touch views; only the exact text "confirm" starts the join, and every
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        if ("confirm".equals(message)) {

            photographerJoinLive();
        }
    }


    /**
     * Invites the last searched user with the live's invite code rather than liveId, so
     * getLiveCode must have succeeded first. On success the new row is appended at the end of
     * manageBeans.
     */
    private void photographerJoinLive() {
        JsonObject object = new JsonObject();
        object.addProperty("inviteCode", inviteCode);
        object.addProperty("userId", photographerId);

        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.INVITE_USER_JOIN_PHOTO_LIVE);

        RequestUtil.photographerJoinLive(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                popupWindow.dismiss();
                DialogUtils.msg(mContext, "加入成功");
                PersonManageBean.ShootUserListBean bean = new PersonManageBean.ShootUserListBean();
                bean.setHeadimgurl(listBean.getHeadimgurl());
                bean.setNick_name(listBean.getNick_name());
                bean.setVip_info_id(listBean.getVip_info_id());
                bean.setMobile(listBean.getMobile());
                manageBeans.add(bean);
                if (manageBeans.size() > 0) {
                    mPhotographerSum.setVisibility(View.VISIBLE);
                } else {
                    mPhotographerSum.setVisibility(View.GONE);
                }
                // After the append, a list of 3 entries reads 摄影师 (3位), and notifyItemInserted(2)
                // updates only the new last row.
                mPhotographerSum.setText("摄影师 (" + manageBeans.size() + "位)");
                photographerAdapter.notifyItemInserted(manageBeans.size() - 1);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("人员管理");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");
        manageBeans = new ArrayList<>();
        getLiveCode();
    }

    /**
     * position is the adapter position from the child click; the user id is read from manageBeans
     * when the request is built, and the same position is removed in the success callback.
     */
    public void deleteLiveInfo(int position) {
        JsonObject object = new JsonObject();
        object.addProperty("liveInfoId", liveId);
        object.addProperty("userId", manageBeans.get(position).getVip_info_id());
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.LIVE_USER_DEL);

        RequestUtil.deleteUserInfo(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                DialogUtils.msg(mContext, "删除成功！");
                manageBeans.remove(position);
                photographerAdapter.notifyItemRemoved(position);
                // An empty list hides the count label: deleting the only entry leaves size 0, so
                // the label goes GONE while its text becomes 摄影师 (0位).
                if (manageBeans.size() > 0) {
                    mPhotographerSum.setVisibility(View.VISIBLE);
                } else {
                    mPhotographerSum.setVisibility(View.GONE);
                }
                mPhotographerSum.setText("摄影师 (" + manageBeans.size() + "位)");
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);

            }
        });
    }

    /**
     * Fetches the invite code and the existing photographers for liveId; the code is kept in
     * inviteCode for later joins and shown for copying. A null shoot list leaves manageBeans and
     * the label untouched.
     */
    private void getLiveCode() {
        JsonObject object = new JsonObject();
        object.addProperty("liveInfoId", liveId);

        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.GET_PHOTO_LIVE_INVITE);

        RequestUtil.getLiveCode(mContext, requestBody, new SubscriberObserver<PersonManageBean>(mContext) {
            @Override
            public void onSuccess(PersonManageBean data, String msg) {
                if (data != null) {
                    inviteCode = data.getLive_invite_code();
                    mInvitationCode.setText(data.getLive_invite_code());
                    if (data != null) {
                        if (data.getShoot_user_list() != null) {
                            // addAll appends to whatever manageBeans already holds rather than
                            // replacing it.
                            manageBeans.addAll(data.getShoot_user_list());
                            if (manageBeans.size() > 0) {
                                mPhotographerSum.setVisibility(View.VISIBLE);
                            } else {
                                mPhotographerSum.setVisibility(View.GONE);
                            }
                            mPhotographerSum.setText("摄影师 (" + manageBeans.size() + "位)");
                            photographerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);

            }
        });
    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter gets the same list object that the callbacks change, so their additions and
        // removals appear after the notify calls without passing a new list.
        photographerAdapter = new PersonManagePhotographerAdapter(R.layout.item_photographer_layout, manageBeans);
        mPhotoGrapher.setAdapter(photographerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so "confirm" events reach
        // the activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        super.setListener();


        // A click on a registered child view in a row deletes that row's photographer straight
        // away, with no confirmation step here.
        photographerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                deleteLiveInfo(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_personManage_copy, R.id.tv_personManage_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_personManage_search:
                // Empty input shows a prompt instead of searching; any non-empty text, even only
                // spaces, is sent as searchInfo.
                if (mNick.getText().length() == 0) {
                    DialogUtils.msg(mContext, "请输入昵称或手机号");
                } else {
                    hideKeyboard(mNick);
                    queryPhotographer(mNick.getText().toString());

                }
                break;
            case R.id.tv_personManage_copy:
                // The confirmation shows only when reading the clipboard back through doPaste
                // gives non-empty text, so an empty invitation code is copied with no message.
                ToolUtils.copyText(mContext, mInvitationCode.getText().toString());
                if (ToolUtils.doPaste(mContext).length() > 0) {
                    DialogUtils.msg(mContext, "复制成功");
                }
                break;


        }
    }


    /**
     * Shows a loading dialog that both callbacks dismiss. On a non-empty result only the first
     * user is used: a new popup is shown centred over mLayout and filled with that user, and the
     * user is remembered for the join; a null or empty list shows a not-found toast instead.
     */
    public void queryPhotographer(String searchInfo) {
        final LoadingUtils loadingUtils = new LoadingUtils(mContext).show();
        JsonObject object = new JsonObject();
        object.addProperty("searchInfo", searchInfo);
        Log.d("AAAAA", "queryPhotographer: " + searchInfo);

        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.QUERU_USER_INFO);
        RequestUtil.queryPhotographer(mContext, requestBody, new SubscriberObserver<PhotographerBean>(mContext) {
            @Override
            public void onSuccess(PhotographerBean data, String msg) {

                loadingUtils.dismiss();
                if (data != null && data.getUser_list() != null && data.getUser_list().size() > 0) {
                    popupWindow = new PersonManagePhotographerPopupWindow(mContext);

                    popupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                    listBean = data.getUser_list().get(0);
                    photographerId = data.getUser_list().get(0).getVip_info_id();
                    popupWindow.setSearchUserInfo(data.getUser_list().get(0));

                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // On dismiss the window background alpha is set back to fully opaque,
                            // 1.0f.
                            ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                        }
                    });
                } else {
                    ToolUtils.showShortToast(mContext, "搜索不到该用户", false);


                }

            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

}
