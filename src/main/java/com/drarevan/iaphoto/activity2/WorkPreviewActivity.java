/*
 * Shows a landscape page-turning preview of an album made from a template passed in the launching
 * intent. The album's pages are fetched from the server, and each page's element JSON is built
 * into an off-screen RelativeLayout of positioned images and text views. A background thread waits
 * for image loads, then the main-thread handler snapshots every layout into bitmapList, puts a
 * crop of the background image in front, and gives that list to the CurlView through
 * BitmapProvider. The shared fields width, height, renderScale and bitmapHeight are written while
 * pages render and read later when snapshots are taken and pages are sized. The activity also
 * launches ordering and sharing, with share targets arriving as EventBus strings.
 */
package com.drarevan.iaphoto.activity2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.AllAlbumBean;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.appointment.custom.PreviewSharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.model.CustomFontModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.turepageview.CurlView;
import com.drarevan.iaphoto.turepageview.PageTurnListener;
import com.drarevan.iaphoto.turepageview.TurnPageCheduleView;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.RotateTransformation;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.drarevan.iaphoto.view.VerticalTextView;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkPreviewActivity extends BaseActivity {

    //画布的小样图预览模块
    @BindView(R.id.rl_workPreview_layout)
    RelativeLayout mLayout;
    @BindView(R.id.rl_workPreview_contentLayout)
    RelativeLayout mContentLayout;
    @BindView(R.id.curl)
    CurlView mCurlView;
    @BindView(R.id.tpcv_workPreview_schedule)
    TurnPageCheduleView mScheduleView;

    @BindView(R.id.iv_bg)
    ImageView mivBg;
    @BindView(R.id.tv_workPreview_modelBuy)
    TextView mivBuy;
    @BindView(R.id.rl_workPreview_turn)
    RelativeLayout mTurnLayout;
    //小样图相关定义
    private int width;
    /**
     * Template height in template units; initView divides it, like width, by scaling when scaling
     * is positive.
     */
    private int height;
    private int scaling;
    /**
     * Screen pixels per template unit, recomputed from each layout's measured width by Render or
     * coverRender.
     */
    private float renderScale = 1;
    //预览图片片的总数以及位置标示
    private int totalPages;
    /**
     * Current spread shown by the progress view, moved by one on each completed turn in
     * PageTurnListener.
     */
    int index = 0;

    private String albumid;
    private String coverImage; //封面图
    private String shareUrl;
    /**
     * Screen height in pixels, stored by detailData when the snapshots are taken.
     */
    private int metricHeight;
    //页面位图集合
    private List<Bitmap> bitmapList = new ArrayList<>();
    //全部图纸
    private List<AllAlbumBean> datas = new ArrayList<>();
    //预览图纸
    private List<RelativeLayout> layouts = new ArrayList<>();
    private PreviewSharePopupWindow popupWindow;
    private LoadingUtils loadingUtils;
    //页面快照前的等待线程
    private Thread thread;
    //当翻页到了边界回调监听式使用
    boolean leftZone;
    private AlbumNewTplModel tplModel;//修改模板实体类
    private AlbumCustomizeModel model;
    private Integer cid;

    private int[] locations;
    private WechatUtils wechatUtils;

    //微信分享回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String info) {
        if ("wechat".equals(info)) {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), "免费做相册", shareUrl, "我在拾时做了本相册,快来看看吧!", 0);
        } else if ("moments".equals(info)) {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), "免费做相册", shareUrl, "我在拾时做了本相册,快来看看吧!", 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is matched by the unregister in onDestroy; without it onMessage never
        // receives share events.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_workPreview_modelBuy)
    void BuyOnclick() {
        OrderNow();
    }

    //下单
    private void OrderNow() {
        // Ordering needs the cover id set by the first page in onSuccess; before the page list
        // arrives, or when the server sends -1, the click does nothing.
        if (cid != null && cid != -1) {
            model = new AlbumCustomizeModel();
            model.setCid(11);
            String atr = "尺寸:" + tplModel.getWidth() + "*" + tplModel.getHeight();
            model.setAttr(atr);
            model.setCover(tplModel.cover);
            String description = "乐凯专业级人像绒纹纸;意大利激光冲印";
            model.setDescription(description);
            double price = 198;
            model.setPrice(price);
            // The template's count strings must be numeric, or parseInt throws
            // NumberFormatException and no order screen opens.
            model.setMaxCount(Integer.parseInt(tplModel.maxCount));
            model.setMinCount(Integer.parseInt(tplModel.minCount));
            model.setName(tplModel.name);
            model.setType(2);

            // The order screen gets the built model as "data" and an empty "selectedIds" string.
            Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
            intent.putExtra("data", model);
            intent.putExtra("selectedIds", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //锁定为横屏
        setScreenOrientationLanscapa();
        wechatUtils = new WechatUtils(mContext);
        // Template values are read only when the extra is an AlbumNewTplModel; otherwise width,
        // height and scaling stay 0 and no page request is made.
        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumNewTplModel) {
            tplModel = (AlbumNewTplModel) getIntent().getSerializableExtra("tplModel");
            height = Integer.parseInt(tplModel.getHeight());
            width = Integer.parseInt(tplModel.getWidth());
            albumid = tplModel.getAlbumId();
            coverImage = tplModel.getCover();
            scaling = tplModel.getScaling();
            getAllAlbum(albumid);
        }
        //小样图缩小比例
        if (scaling > 0) {
            width = width / scaling;
            height = height / scaling;
        }

        // The curl view stays hidden until the handler has page bitmaps to give it.
        mCurlView.setVisibility(View.GONE);
    }

    //获取全部内页查看
    private void getAllAlbum(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("albumId", id);
        // The request body is signed against the page-details endpoint before it is sent.
        RequestBody request = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_PAGE_DETAILS);
        RequestUtil.getAllAlbumPage(mContext, request,
                new SubscriberObserver<List<AllAlbumBean>>(mContext) {

                    @Override
                    public void onSuccess(List<AllAlbumBean> data, String message) {
                        // An empty or null page list leaves the screen without pages, loading
                        // dialog or curl view.
                        if (data != null && !data.isEmpty()) {
                            // The first page carries the album-wide cover id and share link used
                            // by OrderNow and onMessage.
                            cid = data.get(0).getSs_albim_cover_id();
                            shareUrl = data.get(0).getShare_url();
                            loadingUtils = LoadingUtils.create(mContext);
                            loadingUtils.show();
                            for (int i = 0; i < data.size(); i++) {
                                datas.add(data.get(i));
                            }
                            // Each page gets a 170 by 260 dp layout; Render later replaces the
                            // params with the template's aspect ratio.
                            for (int i = 0; i < datas.size(); i++) {
                                RelativeLayout r = new RelativeLayout(mContext);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BannerUtils.dp2px(170.0F), BannerUtils.dp2px(260.0F));
                                r.setLayoutParams(params);
                                mLayout.addView(r);
                                layouts.add(r);
                            }
                            // Parsing and rendering are guarded one page at a time, so a page with
                            // bad element JSON stays empty and the other pages still render.
                            for (int i = 0; i < layouts.size(); i++) {
                                List<PageElementBean> list;
                                try {
                                    list = JsonArrayStr2List(datas.get(i).getEle_text());
                                    Render(layouts.get(i), list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //线程延迟
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (layouts.size() <= 21) {
                                            Thread.sleep(4000);
                                        } else if (layouts.size() <= 25) {
                                            Thread.sleep(4500);
                                        } else if (layouts.size() <= 30) {
                                            Thread.sleep(5000);
                                        } else {
                                            Thread.sleep(6000);
                                        }
                                        //通知主线程更新UI
                                        handler.sendEmptyMessage(0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            thread.start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.doneMsg(mContext, errorMsg);
                    }

                }
        );

    }

    /**
     * Height in pixels of the last page Render sized; detailData uses it for the background crop
     * and setBitmapSize uses it for page height.
     */
    private int bitmapHeight;

    @Override
    protected void initData() {
        super.initData();
        // Reads the same template values as initView again, with width and height not divided by
        // scaling.
        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumNewTplModel) {
            tplModel = (AlbumNewTplModel) getIntent().getSerializableExtra("tplModel");
            height = Integer.parseInt(tplModel.getHeight());
            width = Integer.parseInt(tplModel.getWidth());
            albumid = tplModel.getAlbumId();
            coverImage = tplModel.getCover();
            scaling = tplModel.getScaling();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // loadingUtils is created in onSuccess before the delay thread starts, so it is set
            // here. It is cleared after dismissal. A message that comes after onDestroy is dropped.
            if (msg.what == 0 && !isDestroyed()) {
                detailData();
                loadingUtils.dismiss();
                loadingUtils = null;
                mCurlView = findViewById(R.id.curl);
                mCurlView.setVisibility(View.VISIBLE);
                mCurlView.setBitmapProvider(new BitmapProvider());
                mCurlView.setSizeChangedObserver(new SizeChangedObserver());
                // Index 1 opens on the first page after the background bitmap at index 0.
                mCurlView.setCurrentIndex(1);
                mCurlView.setEnableTouchPressure(true);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScheduleView.getLayoutParams();
                params.topMargin = BannerUtils.dp2px(15);
                mScheduleView.setLayoutParams(params);

                mScheduleView.setVisibility(View.VISIBLE);
                // Subtracting the background and halving counts spreads: 20 pages plus the
                // background give 21 bitmaps, and (21 - 2) / 2 is 9 by integer division.
                totalPages = (bitmapList.size() - 2) / 2;
                mScheduleView.setTotalPages(totalPages);
                mScheduleView.setCurrrentPages(index);
                //对于某一页通过手势 以及点击 进行反向翻页 翻页时候直接更新圆饼状态
                mCurlView.setPageTurnListener(new PageTurnListener() {
                    @Override
                    public void pageTurnDirect(boolean direct) {
                        leftZone = direct;
                    }

                    @Override
                    public void pageTurnSuccessType(int pageNumber) {
                        // Going back counts a turn only when the reported page number is 1, and
                        // going forward only when it is 2; other page numbers leave index
                        // unchanged but still refresh the progress view.
                        if (leftZone) {
                            if (pageNumber == 1) {
                                index--;
                            }
                        } else {
                            if (pageNumber == 2) {
                                index++;
                                // Reaching totalPages on a forward turn shows a one-off notice
                                // that this is the last page.
                                if (totalPages == index) {
                                    DialogUtils.msg(mContext, "已经最后一页啦！");
                                }
                            }
                        }
                        mScheduleView.setCurrrentPages(index);
                    }
                });

            }
        }
    };

    /**
     * Turns every page layout into a bitmap, then inserts the background crop at the front. A
     * layout that already has a width is drawn onto a new ARGB_8888 bitmap; one never laid out is
     * measured with UNSPECIFIED specs, laid out at its measured size and read from its drawing
     * cache.
     */
    private void detailData() {
        DisplayMetrics metricPresetWidth = ToolUtils.getMetric(mContext);
        metricHeight = metricPresetWidth.heightPixels;

        try {
            for (int i = 0; i < layouts.size(); i++) {
                if (layouts.get(i).getWidth() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(layouts.get(i).getWidth(), layouts.get(i).getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    layouts.get(i).draw(canvas);
                    bitmapList.add(bitmap);
                } else {
                    layouts.get(i).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    layouts.get(i).layout(0, 0, layouts.get(i).getMeasuredWidth(), layouts.get(i).getMeasuredHeight());
                    layouts.get(i).buildDrawingCache();
                    Bitmap bitmap = layouts.get(i).getDrawingCache();
                    bitmapList.add(bitmap);
                }
            }
            // The background view must hold a BitmapDrawable; any other drawable throws
            // ClassCastException, which the catch logs, and the page snapshots already added stay
            // in the list.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mivBg.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            //背景图矩形裁剪
            Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - BannerUtils.dp2px(170 * 2)) / 2, (bitmap.getHeight() - metricPresetWidth.heightPixels) / 2 + (metricPresetWidth.heightPixels - bitmapHeight) / 2, BannerUtils.dp2px(170), bitmapHeight);
            bitmapList.add(0, bitmapCrop);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AAAAA", "detailData: " + e.toString());
        }


    }

    @OnClick({R.id.iv_workPreview_back, R.id.tv_workPreview_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_workPreview_back:
                finish();
                break;
            case R.id.tv_workPreview_share:
                // The window is dimmed to half alpha while the share popup is open, and the
                // dismiss listener puts it back to full.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                popupWindow = new PreviewSharePopupWindow(mContext);
                popupWindow.showAtLocation(mContentLayout,
                        Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                    }
                });
                break;
        }
    }

    /**
     * Converts a page's element JSON, which must be an array, into one PageElementBean per element
     * in order; a non-array or malformed string throws, and the caller catches it.
     */
    private List<PageElementBean> JsonArrayStr2List(String jsonString) {
        List<PageElementBean> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement jsonElement : array) {
            PageElementBean mPageElementBean = gson.fromJson(jsonElement, PageElementBean.class);
            list.add(mPageElementBean);
        }
        return list;
    }

    /**
     * Gives the curl view its page images from bitmapList by index.
     */
    private class BitmapProvider implements CurlView.BitmapProvider {
        @Override
        public Bitmap getBitmap(int width, int height, int index) {
            // The requested size comes from the curl view; the stored bitmap is drawn at the
            // top-left corner, so a larger source is clipped at the right and bottom, and a
            // smaller one leaves the rest of the RGB_565 bitmap unpainted.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmapList.get(index), 0, 0, new Paint());
            return bitmap;
        }

        @Override
        public int getBitmapCount() {
            // Reports one fewer bitmap than the list holds, so the last entry is never requested.
            return bitmapList.size() - 1;
        }

        @Override
        public int[] setBitmapSize() {
            int width = mCurlView.getMeasuredWidth();
            Log.d("AAAAAA", "setBitmapSize: " + "width=" + width + "height=" + mCurlView.getMeasuredHeight() + "with2=" + BannerUtils.dp2px(170.0F) + "height=" + BannerUtils.dp2px(260.0F));
            // Each page is half the view's measured width wide, so two pages fill it side by side,
            // and the height is the rendered page height.
            return new int[]{width / 2, bitmapHeight};
        }
    }

    private class SizeChangedObserver implements CurlView.SizeChangedObserver {
        @Override
        public void onSizeChanged(int width, int height) {
            // 横向时双页显示，纵向时单页显示
            if (width > height) {
                mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
            } else {
                mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The curl view is paused and resumed with the activity.
        mCurlView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurlView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaving during the wait before the page snapshots ends the wait and its loading dialog.
        if (thread != null) thread.interrupt();
        if (loadingUtils != null) loadingUtils.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_preview2;
    }

    /**
     * Fills a layout with the cover image stretched to fill it, after resizing it to the
     * template's aspect ratio. renderScale is taken from the layout's measured width, as in
     * Render, and a blank cover path leaves an empty ImageView.
     */
    private void coverRender(RelativeLayout layout) {

        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = layout.getMeasuredWidth();
        if (this.width > 0) {
            renderScale = width / (this.width * 1.0f);
        }

        int height = Math.round(this.height * renderScale);
        RelativeLayout.LayoutParams pms = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(pms);
        ImageView cover = new ImageView(mContext);
        if (!TextUtils.isEmpty(coverImage)) {
            cover.setAdjustViewBounds(true);
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            cover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The cover is kept out of the memory cache, but all variants are stored on disk; a
            // failed load shows white.
            Glide.with(mContext).load(coverImage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.color.white).placeholder(R.mipmap.placeholder).dontAnimate().into(cover);
        }
        layout.addView(cover);
    }

    /**
     * Builds one page: the layout is resized to its measured width and a height of template height
     * times renderScale, then each element's template coordinates are multiplied by renderScale.
     * With a 340 px measured width and a 1000 by 1500 template, renderScale is 0.34, the page is
     * 510 px tall, and an element at left 100 lands at x 34.
     */
    private void Render(RelativeLayout layout, List<PageElementBean> bean) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = layout.getMeasuredWidth();
        if (this.width > 0) {
            renderScale = width / (this.width * 1.0f);
        }
        int height = Math.round(this.height * renderScale);
        // Overwritten for each page, so detailData and setBitmapSize see the height of the last
        // page rendered.
        bitmapHeight = height;
        RelativeLayout.LayoutParams pms = new RelativeLayout.LayoutParams(width, height);
        layout.setLayoutParams(pms);
        //遍历内容
        try {
            for (int i = 0; i < bean.size(); i++) {
                String type = bean.get(i).getType();
                bean.get(i);
                int x = Math.round(bean.get(i).getLeft() * renderScale);
                int y = Math.round(bean.get(i).getTop() * renderScale);
                // The scaled corner and centre points are computed for every element, so an
                // element missing its point or centre data throws; the outer catch then ends
                // rendering for the rest of this page.
                double mTlPoint_x = Math.round(bean.get(i).getPoint().getTl().getX() * renderScale);
                double mTlPoint_y = Math.round(bean.get(i).getPoint().getTl().getY() * renderScale);
                double mTrPoint_x = Math.round(bean.get(i).getPoint().getTr().getX() * renderScale);
                double mTrPoint_y = Math.round(bean.get(i).getPoint().getTr().getY() * renderScale);
                double mBlPoint_x = Math.round(bean.get(i).getPoint().getBl().getX() * renderScale);
                double mBlPoint_y = Math.round(bean.get(i).getPoint().getBl().getY() * renderScale);
                double mBrPoint_x = Math.round(bean.get(i).getPoint().getBr().getX() * renderScale);
                double mBrPoint_y = Math.round(bean.get(i).getPoint().getBr().getY() * renderScale);
                double mCenterVal_x = Math.round(bean.get(i).getCenter().getX() * renderScale);
                double mCenterVal_y = Math.round(bean.get(i).getCenter().getY() * renderScale);
                if (type.equals("image")) {
                    int imgWidth = Math.round(bean.get(i).getWidth() * renderScale);
                    int imgHeight = Math.round(bean.get(i).getHeight() * renderScale);

                    RCRelativeLayout.LayoutParams imgParams = new RCRelativeLayout.LayoutParams(imgWidth, imgHeight);

                    // Right and bottom margins are what is left of the page after the box, so the
                    // box sits at x, y with its scaled size.
                    imgParams.setMargins(x, y, (width - imgWidth - x), ((height - imgHeight) - y));

                    RCRelativeLayout rc = new RCRelativeLayout(mContext);
                    rc.setLayoutParams(imgParams);
                    boolean replaceable = bean.get(i).isReplaceable();
                    float angleval = bean.get(i).getAngle();

                    RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(imgWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(pm);
                    imageView.setAdjustViewBounds(true);
                    // A positive circle value rounds the corners of the clipping container, using
                    // the value as the radius.
                    int radius = bean.get(i).getCircle();
                    if (radius > 0) {
                        rc.setClipBackground(true);
                        rc.setRadius(radius);
                    }
                    boolean isHorizontalVal = bean.get(i).isHorizontalValue();
                    boolean isVerticalVal = bean.get(i).isVerticalValue();
                    // The horizontal flag takes precedence over the vertical one; each applies
                    // RotateTransformation with a different flag, and neither rotated load calls
                    // dontAnimate.
                    if (isHorizontalVal) {
                        Glide.with(mContext)
                                .load(bean.get(i).getTypeVal())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.placeholder)
                                .placeholder(R.mipmap.placeholder)
                                .transform(new RotateTransformation(false))
                                .into(imageView);
                    } else if (isVerticalVal) {
                        Glide.with(mContext)
                                .load(bean.get(i).getTypeVal())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.placeholder)
                                .placeholder(R.mipmap.placeholder)
                                .transform(new RotateTransformation(true))
                                .into(imageView);
                    } else {
                        Glide.with(mContext)
                                .load(bean.get(i).getTypeVal())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.color.white)
                                .placeholder(R.mipmap.placeholder)
                                .dontAnimate()
                                .into(imageView);
                    }

                    // A zero-duration animation applies the stored scale, offset and rotation to
                    // the image at once. Scale is applied only above 1, offsets are scaled by
                    // renderScale, and only positive angles rotate.
                    ViewPropertyAnimator animate = imageView.animate();
                    float scale = bean.get(i).getScaleFactor();
                    float x_roll = bean.get(i).getMobileX();
                    float y_roll = bean.get(i).getMobileY();

                    if (scale > 1) {
                        animate.scaleX(scale);
                        animate.scaleY(scale);
                    }

                    if (x_roll != 0) {
                        animate.translationX(x_roll * renderScale);
                    }
                    if (y_roll != 0) {
                        animate.translationY(y_roll * renderScale);
                    }

                    if (angleval > 0) {
                        animate.rotation(angleval);
                    }
                    animate.setDuration(0).start();
                    if (!replaceable) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    // Replaceable images are fitted inside their box instead of stretched, get a
                    // hidden overlay tagged "LAYER", and get a transparent button with the same
                    // placement added before the image container, so the container draws above it.
                    if (replaceable) {
                        //可替换图片

                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        View layer = new View(mContext);
                        layer.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
                        layer.setBackground(mContext.getResources().getDrawable(R.drawable.background_image_edit));
                        layer.setVisibility(View.GONE);
                        layer.setTag("LAYER");
                        rc.addView(layer);
                        //无点击事件的透明按钮
                        Button tempButton = new Button(mContext);
                        tempButton.setLayoutParams(imgParams);
                        tempButton.setBackgroundColor(Color.TRANSPARENT);
                        layout.addView(tempButton);
                    }
                    rc.addView(imageView);
                    layout.addView(rc);
                } else if (type.equals("textbox")) {

                    int txtwidth = Math.round(bean.get(i).getWidth() * renderScale);
                    int txtheight = Math.round(bean.get(i).getHeight() * renderScale);
                    boolean replaceable = bean.get(i).isReplaceable();
                    View textview;
                    boolean isVertical = bean.get(i).isVertical();
                    // Vertical text shows the element's old text; horizontal text shows its type
                    // value.
                    if (isVertical) {
                        VerticalTextView tView = new VerticalTextView(mContext, null);
                        tView.setText(bean.get(i).getOldText());
                        textview = tView;
                    } else {
                        textview = new TextView(mContext);
                        ((TextView) textview).setText(bean.get(i).getTypeVal());
                    }
                    //设置字体文件
                    String font = bean.get(i).getFontFamily();
                    // The custom typeface is applied unless the font name is exactly empty.
                    if (!StringUtils.equals(font, "")) {
                        ((TextView) textview).setTypeface(CustomFontModel.getFont(font, mContext));
                    }

                    // The text box is 10 px taller than the scaled height, and only the left and
                    // top margins place it.
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(txtwidth, txtheight + 10);

                    textParams.setMargins(x, y, 0, 0);

                    textview.setLayoutParams(textParams);
                    String fillColor = bean.get(i).getFill();
                    // A color string that Color.parseColor rejects falls back to black.
                    try {
                        ((TextView) textview).setTextColor(Color.parseColor(fillColor));
                    } catch (Exception ex) {
                        ((TextView) textview).setTextColor(Color.BLACK);
                    }

                    String textAlign = bean.get(i).getTextAlign();
                    // Alignment strings other than right, center or left leave the default
                    // gravity; a null alignment throws, and the outer catch ends the page's
                    // remaining elements.
                    if (textAlign.equals("right")) {
                        ((TextView) textview).setGravity(Gravity.RIGHT);
                    } else if (textAlign.equals("center")) {
                        ((TextView) textview).setGravity(Gravity.CENTER);
                    } else if (textAlign.equals("left")) {
                        ((TextView) textview).setGravity(Gravity.LEFT);
                    }

                    ((TextView) textview).setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(bean.get(i).getFontSize() * renderScale));

                    layout.addView(textview);
                    float angle = bean.get(i).getAngle();
                    ViewPropertyAnimator animate = textview.animate();
                    // Rotated text is centred in its box before the zero-duration rotation is
                    // applied.
                    if (angle > 0) {
                        ((TextView) textview).setGravity(Gravity.CENTER);
                        animate.rotation(angle);
                        animate.setDuration(0).start();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while adding elements is logged, and the elements added before it stay
            // on the page.
            Log.e("ERROR", ex.getMessage());
        }

    }

}
