/*
 * Shows a read-only, paged preview of one album template together with its price, and lets the
 * user buy the template or go on to choose photos. initData reads the template from the intent,
 * and initView closes the screen if there is none. Otherwise initView queues loadPages, which
 * fetches the page list and builds one preview fragment per page for the ViewPager. Every onResume
 * refetches the template to refresh the price and bought state, and registers for EventBus. The
 * use button either offers a purchase, where buyTpl creates an order and opens the success or
 * payment screen, or hands the template to the gallery chooser. A gallery-update event then closes
 * this screen.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PaymentActivity;
import com.drarevan.iaphoto.activity.SuccessActivity;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumTplPageFragment;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumTplPreviewActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.txt_price_vip)
    TextView txtPriceVip;
    @BindView(R.id.txt_price_org)
    TextView txtPriceOrg;
    /**
     * Stays null until loadPages succeeds; setPagerTxt and getPageContainer read it, and the page
     * listener only fires once an adapter is set.
     */
    private ContentFragmentAdapter fragmentAdapter;
    /**
     * Collects the page fragments first; set() then produces the adapter.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;
    private AlbumTplModel tplModel;
    /**
     * Replaced wholesale by the server's pageList; it is never appended to.
     */
    private JSONArray pages = new JSONArray();

    private int pageLoadedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_preview_v2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarMode(AlbumTplPreviewActivity.this, false, R.color.black);
    }

    @Override
    protected void initData() {
        // The instanceof test also rejects a missing extra, because null is not an instance, and
        // tplModel then stays null.
        if (getIntent().getSerializableExtra("model") instanceof AlbumTplModel) {
            this.tplModel = (AlbumTplModel) getIntent().getSerializableExtra("model");
        }
        this.fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a model there is no tplId for the requests, so the screen closes before any view
        // setup.
        if (tplModel == null) {
            this.finish();
            return;
        }
        this.setNavTitle(tplModel.name);
        // Slows page transitions to a 1500 ms scroll.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this.mContext);
        viewPagerScroller.setScrollDuration(1500);
        viewPagerScroller.initViewPagerScroll(viewPager);
        // Posted to the handler so the request starts after initView returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPages();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the payment screen shows the
        // current bought state and price.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadTpl();
            }
        });
        // onResume can run many times, and EventBus rejects a second registration of the same
        // subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setPagerTxt();
                AlbumTplPageFragment albumTplPageFragment = getPageContainer();
                albumTplPageFragment.setAnimation();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Replaces tplModel with the server copy and renders the price. The first Block dismisses the
     * loading indicator and the second receives the JSON.
     */
    private void loadTpl() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    tplModel = new AlbumTplModel(json.getJSONObject("data").getJSONObject("phTmplData"));
                    // Bought shows "已购" alone. A VIP whose VIP price differs from the list price
                    // sees the VIP price, or "免费" at zero, next to the struck-through list price:
                    // for example, priceVip 20 and price 30 show 20 and a crossed-out 30. Every
                    // other case shows only the list price.
                    if (tplModel.hasBought) {
                        txtPriceVip.setText("已购");
                        txtPriceOrg.setVisibility(View.GONE);
                    } else if (tplModel.priceVip != tplModel.price && tplModel.isVip) {
                        if (tplModel.priceVip == 0) {
                            txtPriceVip.setText("免费");
                        } else {
                            txtPriceVip.setText(String.format("%s", HelperUtils.priceFormat(tplModel.priceVip)));
                        }
                        txtPriceOrg.setText(String.format("%s", HelperUtils.priceFormat(tplModel.price)));
                        txtPriceOrg.setVisibility(View.VISIBLE);
                        // setFlags replaces the paint's flags, so anti-aliasing is set again along
                        // with the strike-through.
                        txtPriceOrg.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        if (tplModel.price == 0) {
                            txtPriceVip.setText("免费");
                        } else {
                            txtPriceVip.setText(String.format("%s", HelperUtils.priceFormat(tplModel.price)));
                        }
                        txtPriceOrg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    private void setPagerTxt() {
        // getCurrentItem is zero-based: item 0 of 5 pages reads "第1页/共5页".
        txtPageCount.setText(String.format("第%d页/共%d页", (viewPager.getCurrentItem() + 1), fragmentAdapter.getCount()));
    }

    /**
     * Builds the pager once: each page object becomes a fragment in preview mode that carries the
     * page, its elementList and the template.
     */
    private void loadPages() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_PAGES_WITH_TPL_ID, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    JSONArray dataPages = json.getJSONObject("data").getJSONArray("pageList");
                    // An empty list is turned into an exception so that the catch below shows its
                    // message to the user.
                    if (dataPages.size() <= 0) {
                        throw new Exception("模板页面信息为空，请返回重新选择");
                    }
                    pages = dataPages;
                    for (int i = 0; i < pages.size(); i++) {
                        JSONObject pageObj = pages.getJSONObject(i);
                        AlbumTplPageFragment albumTplPageFragment = new AlbumTplPageFragment();
                        albumTplPageFragment.pageObj = pageObj;
                        albumTplPageFragment.tplModel = tplModel;
                        albumTplPageFragment.isPreview = true;
                        albumTplPageFragment.elList = pageObj.getJSONArray("elementList");
                        fragmentAdapterHolder.add(albumTplPageFragment);
                    }
                    fragmentAdapter = fragmentAdapterHolder.set();
                    viewPager.setAdapter(fragmentAdapter);
                    //不在滑到底部时出现阴影
                    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    // Sets the counter once here, because onPageSelected does not fire for the
                    // initial page.
                    setPagerTxt();
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    @OnClick(R.id.btn_use)
    void btnUserOnClick() {
        this.useTpl();
    }

    /**
     * The price a VIP pays is priceVip, and everyone else pays price. A purchase prompt appears
     * only when the template is unbought and that amount is above zero. A free or owned template
     * goes straight to photo selection.
     */
    private void useTpl() {
        try {
            double goodsAmt = 0;
            if (tplModel.isVip) {
                goodsAmt = tplModel.priceVip;
            } else {
                goodsAmt = tplModel.price;
            }
            if (!tplModel.hasBought && goodsAmt > 0) {
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content(String.format("您还没有购买此相册模板，价格为%s，是否立即购买？", HelperUtils.priceFormat(goodsAmt)))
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
            } else {
                // The chooser receives its input through mApp.tmpObj, not through intent extras.
                // tmpArr is cleared first so that the selection starts empty, and photoMax limits
                // how many photos can be picked.
                JSONObject forIntent = new JSONObject();
                forIntent.put("photoMax", tplModel.replacePhotoCnt);
                forIntent.put("forTarget", "album");
                forIntent.put("model", tplModel);
                mApp.tmpArr.clear();
                mApp.tmpObj = forIntent;
                IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
            }
        } catch (Exception e) {
            // Failures here are only logged, so the button then does nothing visible.
            Log.d("TAG", e.getMessage());
        }
    }

    /**
     * Creates a single-unit order with orderType 2 for this template. Order status 61 or 63 goes
     * straight to the success screen, and any other status opens PaymentActivity with the order.
     */
    private void buyTpl() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderType", 2);
        params.put("buyCount", 1);
        params.put("sourceId", tplModel.tplId);
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    OrderModel orderModel = new OrderModel(json.getJSONObject("data").getJSONObject("orderInfo"));
                    if (orderModel.orderStatus == 61 || orderModel.orderStatus == 63) {
                        IntentUtils.showIntent(mContext, SuccessActivity.class, new String[]{"title", "success"}, new String[]{"支付成功", "恭喜您，支付成功"});
                    } else {
                        IntentUtils.showIntent(mContext, PaymentActivity.class, "data", orderModel);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    private AlbumTplPageFragment getPageContainer() {
        // Returns the fragment at the current pager position from the adapter.
        return (AlbumTplPageFragment) fragmentAdapter.getItem(this.viewPager.getCurrentItem());
    }

    /**
     * Delivered on the main thread. Only MSG_EVENT_PHOTO_GALLERY_UPDATE is acted on, and it closes
     * this preview; finish is posted so it runs after the event delivery returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    AlbumTplPreviewActivity.this.finish();
                }
            });
        }
    }
}
