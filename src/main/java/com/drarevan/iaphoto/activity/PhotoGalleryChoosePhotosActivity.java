/*
 * Lets the user pick a bounded number of photos from one gallery and reports the picked ids back
 * over EventBus. initData reads the gallery id and the minimum and maximum counts from intent
 * string extras, and initView shows the counters and starts loadGalleryData. On a successful
 * reply, loadGalleryData hosts a PhotoGalleryDetailAllFragment in selection mode. While
 * registered, MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE events refresh the count and dim or undim the
 * confirm button. Pressing that button reads the fragment's selection, checks it against the
 * bounds, and either closes with a MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO event or shows the allowed
 * range.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.PhotoGalleryDetailAllFragment;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryChoosePhotosActivity extends BaseActivity {

    @BindView(R.id.btn_nav_right)
    Button btnNavRight;

    @BindView(R.id.txt_nav_sub_title)
    TextView txtNavSubTitle;

    /**
     * Both are assigned only inside the successful load callback, so they stay null until the
     * server has replied.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Holds the fragment that gets placed; the transaction always shows the element at index 0.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private MyPhotoGalleryModel model;

    /**
     * Created in initData, before any view setup or request, so chooseDone and the load callback
     * always have an instance to work with.
     */
    private PhotoGalleryDetailAllFragment photoGalleryDetailAllFragment;
    private String gid = "";

    /**
     * Both bounds stay 0 when their extras are absent, and then only an empty selection passes:
     * size 0 gives 0 >= 0 and 0 <= 0, while size 1 fails 1 <= 0.
     */
    private int minCount = 0;
    private int maxCount = 0;

    /**
     * Replaced wholesale by the fragment's array each time chooseDone runs.
     */
    private JSONArray selectedIds = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_choose_photos;
    }

    @Override
    protected void initData() {

        if (getIntent().getStringExtra("gid") != null) {
            this.gid = getIntent().getStringExtra("gid");
        }

        if (getIntent().getStringExtra("minCount") != null) {
            // The counts arrive as strings rather than ints, so a non-numeric extra makes
            // Integer.valueOf throw NumberFormatException here.
            this.minCount = Integer.valueOf(getIntent().getStringExtra("minCount"));
        }
        if (getIntent().getStringExtra("maxCount") != null) {
            this.maxCount = Integer.valueOf(getIntent().getStringExtra("maxCount"));
        }

        this.photoGalleryDetailAllFragment = new PhotoGalleryDetailAllFragment();
        // Set here, before the fragment is ever committed.
        this.photoGalleryDetailAllFragment.showNavMenu = false;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts at a count of 0; onMessageEvent rewrites this title as the selection changes.
        setNavTitle(String.format("已选择%d张照片", 0));
        txtNavSubTitle.setText(String.format("可选%d~%d张", this.minCount, this.maxCount));
        loadGalleryData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because onResume runs on every return to the screen, and EventBus
        // rejects a second registration of the same subscriber with an exception. Unregistering
        // happens only in onDestroy, so events still arrive while the activity is paused or
        // stopped.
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

    /**
     * MAIN mode delivers on the UI thread whatever thread posted the event, so the view calls
     * below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        if(StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE)) {
            JSONObject obj = messageEvent.getObject();
            int size = obj.getIntValue("size");
            setNavTitle(String.format("已选择%d张照片", size));
            // With minCount 2 and maxCount 5, a size of 1 gives alpha 0.5 and a size of 3 gives
            // 1.0. The alpha is only a hint: the button stays clickable, and chooseDone checks the
            // range again.
            if (size >= minCount && size <= maxCount) {
                btnNavRight.setAlpha(1.0f);
            } else {
                btnNavRight.setAlpha(0.5f);
            }
        }
    }

    private void loadGalleryData() {
        // Cancellable lets the user dismiss the spinner; this code does not cancel the request
        // when that happens.
        KProgressHUD hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", gid);

        // The Block that overrides callback() dismisses the HUD, and the one that overrides
        // callbackWithJSONObject builds the page from the reply's "data" object.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    // Any exception from parsing the reply or committing the fragment lands in the
                    // catch below and is shown as a load-failure dialog.
                    model = new MyPhotoGalleryModel(jsonObject.getJSONObject("data"));
                    // The model is handed over before the commit, so the fragment already has its
                    // data when it attaches.
                    photoGalleryDetailAllFragment.model = model;
                    fragments.add(photoGalleryDetailAllFragment);
                    fm = getSupportFragmentManager();
                    transaction = fm.beginTransaction();
                    transaction.replace(R.id.layout_fragment, fragments.get(0));
                    // The reply may come after the activity has saved its state (the user left or
                    // went to the background), and a plain commit would throw then.
                    transaction.commitAllowingStateLoss();
                    // The commit is asynchronous, so selection mode is switched on in a later
                    // main-thread message, after the fragment is attached.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            photoGalleryDetailAllFragment.setSelect(true);
                        }
                    });

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, "相册加载失败");
                }
            }
        }, null, null);
    }

    private void chooseDone() {
        // The count is read from the fragment itself, not from the last title event, so the range
        // check uses the real selection.
        this.selectedIds = this.photoGalleryDetailAllFragment.getSelectedIds();
        if (this.selectedIds.size() >= this.minCount && this.selectedIds.size() <= this.maxCount) {
            // finish only schedules the close, so the event below is still posted. For example,
            // with bounds 1 to 3 and 4 photos picked, the else branch shows the range message and
            // the screen stays open.
            finish();
            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO);
            JSONObject object = new JSONObject();
            object.put("selectedIds", this.selectedIds);
            messageEvent.setObject(object);
            EventBus.getDefault().post(messageEvent);
        }
        else {
            DialogUtils.msg(mContext, String.format("请选择%d~%d张照片", this.minCount, this.maxCount));
        }
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        chooseDone();
    }
}
