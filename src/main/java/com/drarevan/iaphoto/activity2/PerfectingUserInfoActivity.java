/*
 * Lets a user pick an avatar from server-supplied system images or upload a photo, edit a nickname
 * pre-filled from stored user info, and submit both. Tapping the last, null tile opens the photo
 * chooser for one photo; the result is uploaded, and its URL is stored in the adapter while the
 * upload tile is selected. Submit takes the avatar from the adapter, checks both fields, posts
 * them, and saves the returned user object to shared preferences when the response holds one.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoChooseActivity;
import com.drarevan.iaphoto.adapter.AvatarChooseGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 完善资料：首次登录后选择头像（系统头像或上传照片）并填写昵称
 */
public class PerfectingUserInfoActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.input_name)
    EditText inputName;

    /**
     * The system avatars, then null for the upload tile, which the adapter draws last.
     */
    private JSONArray avatars = new JSONArray();
    private AvatarChooseGridViewAdapter gridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfecting_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("完善资料");
        // Pre-filled from the stored user info so the user can keep or edit the current nickname.
        inputName.setText(getVipInfo().nickname);
        gridViewAdapter = new AvatarChooseGridViewAdapter(mContext, avatars);
        gridView.setAdapter(gridViewAdapter);
        loadAvatars();
    }

    private void loadAvatars() {
        // Posts with no parameters; only a success block is given.
        HttpRequest.request(mContext, "post", ApiConstant.GET_SYS_AVATARS, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                avatars.clear();
                // The system avatars come from data.list in the response.
                avatars.addAll(rs.getJSONObject("data").getJSONArray("list"));
                // The trailing null marks the upload tile; gridViewItemOnClick tests for it, and
                // uploadAvatar selects it by index.
                avatars.add(null);
                gridViewAdapter.setData(avatars);
            }
        }, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the avatar request code with a chosen-photo result and a non-null "photos"
        // list; the first path in that list is uploaded.
        if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO_AVATAR && resultCode == Constant.RESULT_CODE_CHOOSE_PHOTO
                && data != null && data.getStringArrayListExtra("photos") != null) {
            uploadAvatar(new File(data.getStringArrayListExtra("photos").get(0)));
        }
    }

    private void uploadAvatar(File file) {
        // Not cancellable, so the upload's progress dialog stays until the callback closes it; the
        // submit dialog below can be cancelled.
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, new HashMap<>(), "photo", file, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // Selecting the upload tile drops the preset choice; the upload then wins.
                gridViewAdapter.setSelect(avatars.size() - 1);
                // The uploaded image's URL is read from data.photo.url.
                gridViewAdapter.uploadedImage = rs.getJSONObject("data").getJSONObject("photo").getString("url");
                gridViewAdapter.notifyDataSetChanged();
            }
        }, null, null);
    }

    @OnItemClick(R.id.gridview)
    void gridViewItemOnClick(int position) {
        // Only the trailing upload tile is null, so this branch opens the chooser and every other
        // tile is simply selected.
        if (avatars.get(position) == null) {
            // photoMax "1" limits the chooser to one photo, and the request code is the one
            // onActivityResult checks.
            IntentUtils.showIntent(mContext, PhotoChooseActivity.class, new String[]{"photoMax"}, new String[]{"1"}, Constant.REQUEST_CODE_CHOOSE_PHOTO_AVATAR);
        } else {
            gridViewAdapter.setSelect(position);
        }
    }

    @OnClick(R.id.btn_submit)
    void bnSubmitOnClick() {
        String nickname = inputName.getText().toString().trim();
        // Read before validation; an empty result means no tile or upload has been chosen.
        String avatar = gridViewAdapter.getAvatar();
        // The nickname is checked first, then the avatar, and the first one missing is reported.
        if (StringUtils.isEmpty(nickname)) {
            DialogUtils.msg(mContext, "请输入您的昵称");
            return;
        }
        if (StringUtils.isEmpty(avatar)) {
            DialogUtils.msg(mContext, "请选择头像");
            return;
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("nickname", nickname);
        parameters.put("headimgurl", avatar);
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_INFO, true, parameters, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // The user info is cached only when data is a JSON object; otherwise the screen
                // still shows success and closes.
                if (rs.get("data") instanceof JSONObject) {
                    SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_INFO, rs.getJSONObject("data").toJSONString());
                }
                DialogUtils.doneMsg(mContext, "保存成功");
                finish();
            }
        }, null, null);
    }
}
