/*
 * Lets the user pick members of a gallery (gid) in an embedded CircleMembersFragment. The picked
 * members are then removed, or ownership of the gallery passes to the first pick, depending on the
 * "action" extra. initData reads the extras and configures the fragment. initView then attaches
 * the fragment and labels the button. Clicking the button reads the fragment's selection. An empty
 * selection or a thrown error appears as a message dialog. A successful removal posts an event and
 * refreshes the list. A successful transfer posts an event, broadcasts a page refresh and closes
 * the screen.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.CircleMembersFragment;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CircleMemberChooseActivity extends BaseActivity {

    /**
     * The defaults stay in place when an extra is missing: an empty title and action, and gid 0.
     */
    private String title = "";
    private String action = "";
    private long gid = 0;

    private CircleMembersFragment circleMembersFragment;

    @BindView(R.id.btn_action)
    Button btnAction;

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("title") != null) {
            this.title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("action") != null) {
            this.action = getIntent().getStringExtra("action");
        }
        if (getIntent().getStringExtra("gid") != null) {
            // gid arrives as a string extra and is parsed, so "42" becomes 42L.
            this.gid = Long.valueOf(getIntent().getStringExtra("gid"));
        }

        // The fragment's gid and action must be set here, before initView attaches it through
        // fragmentActive.
        circleMembersFragment = new CircleMembersFragment();
        circleMembersFragment.gid = this.gid;
        circleMembersFragment.action = this.action;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(title);

        // For any other action value, the button keeps its layout text, and a click does nothing
        // beyond the selection check.
        if (StringUtils.equals(action, "remove")) {
            btnAction.setText("剔除已选成员");
        } else if (StringUtils.equals(action, "transfer")) {
            btnAction.setText("转让管理员给TA");
        }

        fragmentActive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_choose_v2;
    }

    /**
     * The selected ids go to the server as one comma-joined phVipIds parameter. The request
     * carries no gid.
     */
    private void removeMember(JSONArray phVipIds) throws Exception {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phVipIds", HelperUtils.arrayJoin(phVipIds, ","));
        // The first block only dismisses the loading indicator. The second block handles the JSON
        // reply.
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_PHOTO_GALLERY_MEMBER, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);

                DialogUtils.doneMsg(mContext, response.getString("msg"));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE));
                // The list is reloaded and then the selection is cleared, so the removed ids are
                // not submitted again on the next click.
                circleMembersFragment.reloadData();
                circleMembersFragment.clearSelectedIds();
            }
        }, null, null);
    }

    /**
     * Sends the gallery id as phLibId and the chosen member as newOwnerPhVipId.
     */
    private void transferMember(String newOwnerPhVipId) {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> param = new HashMap<>();
        param.put("phLibId", gid);
        param.put("newOwnerPhVipId", newOwnerPhVipId);
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_PHOTO_GALLERY_OWNER, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject response) {
                super.callbackWithJSONObject(response);

                DialogUtils.doneMsg(mContext, response.getString("msg"));
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN));

                // The broadcast lets other pages that listen for BROADCAST_ACTION_PAGE_REFRESH
                // reload after the owner changes.
                sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                // finish is posted to mHandler rather than called directly, so it runs after this
                // callback has returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    /**
     * replace swaps out any fragment already in layout_fragment, so repeated calls do not stack
     * fragments.
     */
    private void fragmentActive() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.layout_fragment, circleMembersFragment);
        ft.commit();
    }

    @OnClick(R.id.btn_action)
    void btnActionOnClick() {
        try {
            JSONArray ids = circleMembersFragment.getSelectedIds();
            // An empty selection is turned into an exception, so that it reaches the same message
            // dialog as other errors.
            if (ids.size() < 1) {
                throw new Exception("请选择");
            }

            if (StringUtils.equals(action, "remove")) {
                removeMember(ids);
            } else if (StringUtils.equals(action, "transfer")) {
                // A transfer uses only the first selected id. For a selection of [15, 22],
                // ownership goes to 15.
                transferMember(ids.getString(0));
            }

        } catch (Exception e) {
            // Errors thrown while building either request are shown here too, using the
            // exception's message.
            DialogUtils.msg(mContext, e.getMessage());
        }
    }
}
