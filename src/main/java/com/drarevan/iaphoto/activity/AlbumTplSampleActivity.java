/*
 * Shows the pages of one album template as a landscape swipe pager and lets the user confirm or
 * buy it. The template comes in the intent's "data" extra. Every onResume posts its tplId to fetch
 * the template details, which replace tplModel, and only on success fetches the page list,
 * building one AlbumTplPageFragment per page. Swipes and the prev/next buttons keep current in
 * step with the pager, dim the end buttons and refresh the counter text. Confirming either offers
 * a purchase or forwards the template and page ids, plus a gallery or group when one was passed
 * in, to the next screen.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.fragment.AlbumTplPageFragment;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class AlbumTplSampleActivity extends BaseActivity {
    @BindView(R.id.btn_nav_right) Button btnNavRight;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.txt_pager) TextView txtPager;
    @BindView(R.id.btn_prev) ImageButton btnPrev;
    @BindView(R.id.btn_next) ImageButton btnNext;

    private Handler mHandler;
    /**
     * Template being shown. It is set from the intent, then replaced by the server copy in
     * loadTpl, and its tplId keys every request here.
     */
    private AlbumTplModel tplModel;
    /**
     * Optional gallery or group selection carried by the template; while it is null, confirming
     * goes to the group chooser.
     */
    private MessageEvent msgEvent;
    /**
     * Page JSON objects from the page-list response. The list starts empty, so size checks before
     * loading see zero pages, and setPagerText and replaceCountBlock read and write the
     * "canBeReplacedCount" key on these objects.
     */
    private JSONArray pages  = new JSONArray();
    private ContentFragmentAdapter fragmentAdapter;
    /**
     * Collects the page fragments; set() turns them into the adapter given to viewPager.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;
    /**
     * Index of the selected page, mirrored from the pager; the prev/next handlers bound-check
     * against it.
     */
    private int current = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_sample;
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    protected void initData() {
        // instanceof is also false for a missing extra, since null is not an instance, which
        // leaves tplModel null.
        if (this.getIntent().getSerializableExtra("data") instanceof AlbumTplModel) {
            tplModel = (AlbumTplModel)this.getIntent().getSerializableExtra("data");
            if (tplModel.getMsgEvent() != null) {
                msgEvent = tplModel.getMsgEvent();
            }
        }

        mHandler = new Handler();
        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a template from the intent there is nothing to show, so the screen closes at
        // once.
        if (tplModel == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_album_tpl_sample);
        btnNavRight.setText("确认使用");

        // The scroller is given 1500 as its scroll duration and attached to viewPager before any
        // adapter is set.
        ViewPagerScroller pagerScroller = new ViewPagerScroller(mContext);
        pagerScroller.setScrollDuration(1500);
        pagerScroller.initViewPagerScroll(viewPager);
    }

    @Override
    protected void setListener() {
        /**
         * 监听页面滑动
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs both for swipes and for the animated moves started by the prev/next
                // buttons, so current always follows the pager.
                current = position;
                setPagerText(position);

                // An end button is dimmed to alpha 0.3 when it can go no further; with a single
                // page both buttons are dimmed.
                if (current == 0) {
                    btnPrev.setAlpha(0.3f);
                } else {
                    btnPrev.setAlpha(1f);
                }

                if (current == pages.size() - 1) {
                    btnNext.setAlpha(0.3f);
                } else {
                    btnNext.setAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Template and pages are fetched again each time the screen comes back to the foreground.
        loadTpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空所有消息
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts the replaceable photos on one page from a page-detail JSON and stores that count on
     * the matching entry in pages, then redraws the counter.
     */
    private Block replaceCountBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
            super.callbackWithJSONObject(json);
            //可替换照片的总数
            int canBeReplacedCount = 0;
            // Only the first page whose phTmplPageId matches the JSON is updated; the other pages
            // keep their counts.
            for (int i = 0; i < pages.size(); i++) {
                JSONObject pageInfoObj = pages.getJSONObject(i);
                if (pageInfoObj.getIntValue("phTmplPageId") == json.getIntValue("phTmplPageId")) {
                    try {
                        JSONArray elList = json.getJSONArray("elList");
                        // A missing elList makes this loop throw. The catch logs it, and the page
                        // is still stored with whatever was counted before the failure.
                        for (JSONObject obj : (Iterable<JSONObject>) (Iterable) elList) {
                            // Only elements of type 1 with canReplace true count. For example,
                            // elements 1/true, 1/false and 2/true give a count of 1.
                            if (obj.getIntValue("type") == 1 &&
                                    obj.getBooleanValue("canReplace") == true) {
                                canBeReplacedCount ++;
                            }
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }

                    pageInfoObj.put("canBeReplacedCount", canBeReplacedCount);
                    pages.set(i, pageInfoObj);
                    break;
                }
            }

            // The counter is redrawn because the updated page may be at or before the current one.
            setPagerText(viewPager.getCurrentItem());
        }
    };

    /**
     * Sums the stored replaceable counts over pages 0..pos and shows them against
     * tplModel.photoCount, followed by the page number out of the total. With counts 2, 3, 1 and
     * pos 1 the text begins "5/", with "2/3P" at the end. A page without the key adds 0, and pos
     * must be below pages.size().
     */
    private void setPagerText(int pos) {
        //可替换照片的总数
        int canBeReplacedCount = 0;
        for (int i = 0; i <= pos; i++) {
            JSONObject pageInfoObj = pages.getJSONObject(i);
            canBeReplacedCount += pageInfoObj.getIntValue("canBeReplacedCount");
        }

        txtPager.setText(String.format("%d/%d张  |  %d/%dP", canBeReplacedCount, tplModel.photoCount, (pos+1), pages.size()));
    }

    /**
     * loadAlbumTpl
     */
    private void loadTpl() {
        // Cancellable spinner for the template request; the first Block dismisses it in its
        // callback().
        final KProgressHUD loading = KProgressHUD
                .create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);

        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            JSONObject data = json.getJSONObject("data");
                            JSONObject phTmplDataJson = data.getJSONObject("phTmplData");
                            // The intent copy is replaced with server data. loadPages is chained
                            // here, so it runs only after this parse succeeds; a failure shows its
                            // message and leaves the pages unloaded.
                            tplModel = new AlbumTplModel(phTmplDataJson);

                            loadPages();
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null, null);
    }

    private void loadPages() {
        final KProgressHUD loading = KProgressHUD
                .create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);

        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_PAGE_LIST, true, params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            JSONObject data = json.getJSONObject("data");
                            // This local pages shadows the field until it is assigned below. An
                            // empty list throws, and its message is shown by the catch.
                            JSONArray pages = data.getJSONArray("tmplPageList");
                            if (pages.size() <= 0) throw new Exception("模板页面信息为空，请返回重新选择");

                            AlbumTplSampleActivity.this.pages = pages;
                            if (pages.size() == 1) {
                                btnNext.setAlpha(0.3f);
                            } else {
                                btnNext.setAlpha(1f);
                            }

                            // One fragment per page. Each gets its own page object and shares the
                            // same tplModel.
                            for (int i = 0; i < AlbumTplSampleActivity.this.pages.size(); i++) {
                                JSONObject pageObj = pages.getJSONObject(i);
                                AlbumTplPageFragment fragment = new AlbumTplPageFragment();
                                fragment.pageObj = pageObj;
                                fragment.tplModel = tplModel;
                                fragmentAdapterHolder.add(fragment);
                            }

                            // The adapter is built and set only after every fragment has been
                            // added.
                            fragmentAdapter = fragmentAdapterHolder.set();
                            viewPager.setAdapter(fragmentAdapter);
                            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            // After the adapter is set, the button state and counter are drawn
                            // here for the pager's current item, because no page change has
                            // happened yet.
                            current = viewPager.getCurrentItem();
                            btnPrev.setAlpha(current == 0 ? 0.3f : 1f);
                            setPagerText(current);
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null, null);
    }

    @OnClick(R.id.btn_prev) void btnPrevOnClick() {
        // Each button handler checks current against both ends; the onPageSelected that follows
        // then updates current.
        if (current <= 0) return;

        viewPager.setCurrentItem((current - 1), true);
    }

    @OnClick(R.id.btn_next) void btnNextOnClick() {
        if (current >= (pages.size() - 1)) return;

        viewPager.setCurrentItem((current + 1), true);
    }

    @OnClick(R.id.btn_nav_right) void btnNavRightOnClick() {
        confirmToUse();
    }

    private void confirmToUse() {
        // There is nothing to confirm until the pages have loaded.
        if (pages.isEmpty()) return;
        int currPageIndex = viewPager.getCurrentItem();
        JSONObject pageInfoObj = pages.getJSONObject(currPageIndex);
        AlbumTplPageInfoModel pageInfo = new AlbumTplPageInfoModel(pageInfoObj);

        // The ids are formatted with %d, so tplId and pageId must be integral values.
        String tplId = String.format("%d", tplModel.tplId);
        String tplPageId = String.format("%d", pageInfo.pageId);

        try {
            //price
            double price = 0;
            // VIP users pay priceVip and everyone else pays price; a price of zero or less skips
            // the purchase prompt.
            if (tplModel.isVip) {
                price = tplModel.priceVip;
            } else {
                price = tplModel.price;
            }
            // For an unbought paid template, a purchase is offered and confirmation stops here;
            // choosing to buy runs buyTpl instead of forwarding.
            if (!tplModel.hasBought && (price > 0)) {
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content(String.format("您还没有购买此相册模板，价格为%s，是否立即购买？", HelperUtils.priceFormat(price)))
                        .positiveText("立即购买")
                        .negativeText("下次再说")
                        .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                buyTpl();
                            }
                        })
                        .show();
                return;
            }

            // A missing event, a missing object or an unknown source all throw so that the catch
            // handles them.
            if (msgEvent == null) throw new Exception("选择分组");
            JSONObject obj = msgEvent.getObject();
            if (obj == null) throw new Exception("选择分组");

            // For a gallery, targetId and name fill the gallery fields and the group fields are
            // sent empty. For a group, targetId and name fill the group fields and gid and
            // galleryName give its gallery.
            if (StringUtils.equals(obj.getString("source"), "gallery")) {
                String galleryId = obj.getString("targetId");
                String galleryName = obj.getString("name");
                IntentUtils.showIntent(mContext, AlbumEMakeActivity.class, new String[]{"gid","galleryName","groupId","groupName","tplId","pageId"}, new String[]{galleryId,galleryName,"","",tplId,tplPageId});
                finish();
            } else if (StringUtils.equals(obj.getString("source"), "group")) {
                String galleryId = obj.getString("gid");
                String galleryName = obj.getString("galleryName");
                String groupId = obj.getString("targetId");
                String groupName = obj.getString("name");
                IntentUtils.showIntent(mContext, AlbumEMakeActivity.class, new String[]{"gid","galleryName","groupId","groupName","tplId","pageId"}, new String[]{galleryId,galleryName,groupId,groupName,tplId,tplPageId});
                finish();
            } else {
                throw new Exception("选择分组");
            }
        } catch (Exception e) {
            // Any exception thrown in the block above lands here, and the group chooser opens with
            // this template and page.
            IntentUtils.showIntent(mContext, PhotoGroupChooseActivity.class, new String[]{"page", "tplId", "pageId"}, new String[]{"AlbumTplSample", tplId, tplPageId});
            finish();
        }
    }

    private void buyTpl() {
        final KProgressHUD loading = KProgressHUD
                .create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        // Order request for one unit, with the template id as the source and orderType 2.
        params.put("orderType", 2);
        params.put("buyCount", 1);
        params.put("sourceId", tplModel.tplId);

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            JSONObject data = json.getJSONObject("data");
                            JSONObject orderObj = data.getJSONObject("orderInfo");
                            OrderModel order = new OrderModel(orderObj);

                            // Status 61 or 63 goes straight to the success screen; any other
                            // status opens payment with the order.
                            if (order.orderStatus == 61 || order.orderStatus == 63) {
                                IntentUtils.showIntent(mContext, SuccessActivity.class, new String[]{"title","success"}, new String[]{"支付成功", "恭喜您，支付成功"});
                            } else {
                                IntentUtils.showIntent(mContext, PaymentActivity.class, "data", order);
                            }
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null, null);
    }
}
