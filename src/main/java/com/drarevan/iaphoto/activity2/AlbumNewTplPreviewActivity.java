/*
 * Shows a swipeable preview of an album template and lets the user share it to WeChat or start a
 * new album from it. initData reads the intent extras and requests the template details. The reply
 * builds one page fragment per page-list entry and sets the pager adapter. Sharing runs from the
 * overlay buttons or from "wechat" and "moments" string events. The use button opens a pop window.
 * Its choice comes back as a "popwindow" MessageEvent, which builds tplModel and sends an
 * album-add request. When that request succeeds, the photo picker opens with the model. Fields
 * filled from the template reply, such as sharUrl, scaling and templateInfoBeanList, stay null or
 * zero until that reply arrives.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumAddBean;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.TemplateInfoBean;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.appointment.custom.MakeAlbumPopWindow;
import com.drarevan.iaphoto.appointment.custom.PreviewSharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumNewTplPageFragment;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumNewTplPreviewActivity extends BaseActivity {
    /**
     * Holds the template detail list from the last successful request; only its first entry
     * supplies page, cover, scaling and share data.
     */
    List<TemplateInfoBean> templateInfoBeanList;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.txt_price_vip)
    TextView txtPriceVip;
    @BindView(R.id.txt_price_org)
    TextView txtPriceOrg;
    private View mView;
    private String tmplid;
    private WechatUtils wechatUtils;
    private String sharUrl;
    private int pageSize;
    private CameriseAdapter cameriseAdapter;
    private LoadingUtils loadingUtils;
    private PopupWindow mPopupWindow;
    private String coverSize;
    private String coverImage;
    private String tagname;
    /**
     * Taken from the first template entry and passed to every page fragment and to tplModel.
     */
    private int scaling;
    private PreviewSharePopupWindow popupWindow;
    @BindView(R.id.rl_layout)
    RelativeLayout mLayout;
    private List<String> stringList;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private AlbumNewTplPageFragment albumNewTplPageFragment;
    private List<Fragment> fragmentList;
    @BindView(R.id.t_usage_count)
    TextView mUsageCount;
    private String usageCount;
    @BindView(R.id.btn_share)
    LinearLayout mShare;
    @BindView(R.id.layer)
    RelativeLayout layer;
    @BindView(R.id.btn_share_wechat)
    LinearLayout mShareWechat;
    @BindView(R.id.btn_share_wechat_circle)
    LinearLayout mShareWechatCircle;
    private AlbumNewTplModel tplModel;
    private JSONArray pages = new JSONArray();
    private int pageLoadedCount = 0;
    private List<Integer> pageList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;

    /**
     * Receives plain string events on the main thread while the activity is registered with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        // last argument: 0 = chat session, 1 = moments
        if ("wechat".equals(message)) {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher), tagname, sharUrl, "", 0);
        } else if ("moments".equals(message)) {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher), tagname, sharUrl, "", 1);
        }
        // Dismissing the share pop window also runs the dismiss listener set in btnShareClick,
        // which restores full window alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick(R.id.btn_share)
    void btnShareClick() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window is dimmed to half alpha while the share pop window is shown. The
                // dismiss listener below returns it to 1.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                popupWindow = new PreviewSharePopupWindow(mContext);
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
            }
        });
    }

    @OnClick(R.id.layer)
    void layoutClick() {
        // Tapping the share overlay hides it without sharing.
        layer.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarMode(this, false, R.color.white);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_preview_v3;
    }

    @Override
    protected void initData() {
        wechatUtils = new WechatUtils(mContext);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Each extra is read on its own, so a missing extra leaves its field null. The usage text
        // shows the count followed by a label meaning "people are using it".
        if (getIntent().getStringExtra("usageCount") != null) {
            usageCount = getIntent().getStringExtra("usageCount");
            mUsageCount.setText(usageCount + "人正在使用");
        }
        if (getIntent().getStringExtra("tmplid") != null) {
            tmplid = getIntent().getStringExtra("tmplid");
        }
        if (getIntent().getStringExtra("tagname") != null) {
            tagname = getIntent().getStringExtra("tagname");
            setNavTitle(tagname);
        }
        // Sends the details request for tmplid, so tmplid must be read before this call.
        getTemplateInfo();
        // The stored flag is compared as a string against the default "". The guide screen opens
        // whenever the key is missing or empty.
        String mAlbumGuideDisplayed = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_ALBUM_GUIDE_DISPLAYED, ""));
        if (StringUtils.equals(mAlbumGuideDisplayed, "")) {
            IntentUtils.showIntent(mContext, AlbumGuideActivity.class);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Gives the pager a custom scroller with a scroll duration of 1500 before any page change
        // happens.
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.setScrollDuration(1500);
        scroller.initViewPagerScroll(viewPager);
        mShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.setVisibility(View.GONE);
                // If sharing throws, its message is shown in a dialog instead of crashing the
                // click.
                try {
                    wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher), tagname, sharUrl, "", 0);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });
        mShareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.setVisibility(View.GONE);
                try {
                    wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher), tagname, sharUrl, "", 1);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });

    }

    private void makeNowPopwindow() {
        try {
            // The pop window gets the template list and name. templateInfoBeanList is null until
            // getTemplateInfo has succeeded.
            MakeAlbumPopWindow popWindow = new MakeAlbumPopWindow(mContext, templateInfoBeanList, tagname);
            ToolUtils.setBackgroundAlpha(mContext, 0.5f);
            popWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
            popWindow.setChooseColorGone();
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ToolUtils.setBackgroundAlpha(mContext, 1f);
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the pop window is only logged, so the button
            // then does nothing visible.
            Log.d("TAG", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both subscriber methods get events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                cameriseAdapter.getItem(position);
                // Broadcasts the selected index as {"position": n} in a "viewpagerPosition"
                // MessageEvent for any subscriber.
                MessageEvent msg = new MessageEvent("viewpagerPosition");
                JSONObject object = new JSONObject();
                object.put("position", position);
                msg.setObject(object);
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        String message = msg.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            // finish is posted to mHandler rather than called inside the event dispatch.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    AlbumNewTplPreviewActivity.this.finish();
                }
            });
        } else if (StringUtils.equals(message, "popwindow")) {

            // The event object is read for albumName, size, img, id and color.
            JSONObject obj = msg.getObject();
            String albumName = obj.getString("albumName");
            String size = obj.getString("size");
            String img = obj.getString("img");

            if (!TextUtils.isEmpty(obj.getString("color"))) {
                obj.getString("color");
            }
            tplModel = new AlbumNewTplModel();
            String id = obj.getString("id");
            // Size has the form width*height; "20*30" splits into width "20" and height "30". The
            // asterisk is escaped because split takes a regex. A size without '*' leaves both
            // unset.
            if (size.contains("*")) {
                String[] split = size.split("\\*");
                tplModel.setHeight(split[1]);
                tplModel.setWidth(split[0]);
            }
            tplModel.setCover(img);
            tplModel.setName(albumName);
            // tmplid must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            tplModel.setTplId(Integer.valueOf(tmplid));
            tplModel.setUserCount(usageCount);
            // The loading indicator stays up until AlbumAdd's request completes.
            loadingUtils = LoadingUtils.create(mContext);
            loadingUtils.show();
            // tplModel must be assigned before this call, because the success callback of AlbumAdd
            // writes into it.
            AlbumAdd(id, tmplid, albumName);
        }
    }

    @OnClick(R.id.btn_use)
    void btnUserOnClick() {

        makeNowPopwindow();
    }

    private void getTemplateInfo() {
        // Sends the template id as albumId, signed by dataSign for the details endpoint.
        JsonObject obj = new JsonObject();
        obj.addProperty("albumId", tmplid);
        RequestBody body = ToolUtils.dataSign(obj, ApiConstant.TMPL_DETAILS);
        RequestUtil.getTemplateInfo(mContext, body, new SubscriberObserver<List<TemplateInfoBean>>(mContext) {
            @Override
            public void onSuccess(List<TemplateInfoBean> templateInfoBean, String message) {
                // A null or empty reply leaves the pager without an adapter and the template
                // fields unset.
                if (templateInfoBean != null && templateInfoBean.size() > 0) {
                    templateInfoBeanList = templateInfoBean;
                    pageList = templateInfoBeanList.get(0).getPage_list();
                    coverSize = templateInfoBeanList.get(0).getCover_size();
                    scaling = templateInfoBeanList.get(0).getScaling();
                    coverImage = templateInfoBeanList.get(0).getCover_img();
                    sharUrl = templateInfoBeanList.get(0).getShare_url();
                    // One fragment and one title are made per page-list entry. A list of 3 gives
                    // fragments with page 0, 1 and 2 and titles "0", "1" and "2".
                    pageSize = pageList.size();
                    for (int i = 0; i < pageSize; i++) {
                        stringList.add(i + "");
                        albumNewTplPageFragment = new AlbumNewTplPageFragment();
                        // Cover size must look like "600*800", which gives width 600 and height
                        // 800. Without '*' or integer parts, indexing or parseInt throws.
                        String[] split = coverSize.split("\\*");
                        albumNewTplPageFragment.width = Integer.parseInt(split[0]);
                        albumNewTplPageFragment.height = Integer.parseInt(split[1]);
                        // Every fragment gets the same full page list, and its page index picks
                        // its own page.
                        albumNewTplPageFragment.elements = pageList;
                        albumNewTplPageFragment.tmplid=tmplid;
                        albumNewTplPageFragment.scaling = scaling;
                        albumNewTplPageFragment.isPreview=true;
                        albumNewTplPageFragment.isEditing = false;
                        albumNewTplPageFragment.Cover = coverImage;
                        albumNewTplPageFragment.page = i;
                        fragmentList.add(albumNewTplPageFragment);

                    }
                    // The fragment list and title list have the same length, one entry per page.
                    cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
                    viewPager.setAdapter(cameriseAdapter);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    private void AlbumAdd(final String coverId, final String phTmplId, String albumName) {
        // The request carries the chosen cover id, the template id and the album name, signed for
        // the album-add endpoint.
        JsonObject obj = new JsonObject();
        obj.addProperty("coverId", coverId);
        obj.addProperty("phTmplId", phTmplId);
        obj.addProperty("albumName", albumName);
        final RequestBody body = ToolUtils.dataSign(obj, ApiConstant.ALBUM_INFO_ADD);
        RequestUtil.albumAdd(mContext, body, new SubscriberObserver<AlbumAddBean>(mContext) {
            @Override
            public void onSuccess(AlbumAddBean albumAddBean, String message) {
                if (albumAddBean != null) {
                    // Ids and counts from the reply are stored on tplModel as strings, and scaling
                    // comes from the template reply.
                    String albumId = String.valueOf(albumAddBean.getAlbum_id());
                    String minCount = String.valueOf(albumAddBean.getMin_ph_count());
                    String maxCount = String.valueOf(albumAddBean.getMax_ph_count());
                    tplModel.setAlbumId(albumId);
                    tplModel.setMinCount(minCount);
                    tplModel.setMaxCount(maxCount);
                    tplModel.setScaling(scaling);
                    IntentUtils.showIntent(mContext, ChooseAllPhotoActivity.class, "tplModel", tplModel);
                }
                // The loading indicator is dismissed on success even when the reply is null. In
                // that case no screen opens.
                loadingUtils.dismiss();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the indicator closes first, then the error message is shown.
                loadingUtils.dismiss();
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

}
