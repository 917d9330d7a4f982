/*
 * Shows one sponsor's club page. initData reads the "keyId" extra and requests the sponsor detail.
 * The success callback fills the header, images, introduction and announcement, then requests the
 * sponsor's activities. Two adapters share activityInfoBeanList, so one fetch fills both the
 * activity preview and the member activity list. Which of the two sections shows depends on
 * is_part and on the "joinClubClose" event. Share values captured from the detail response are
 * used when EventBus delivers "wechat" or "moments", and the activity is registered with EventBus
 * from onCreate to onDestroy.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.CircleActivityAdapter;
import com.drarevan.iaphoto.circle.adapter.ClubActivityAdapter;
import com.drarevan.iaphoto.circle.adapter.ClubImageAdapter;
import com.drarevan.iaphoto.circle.bean.SponsorDetailBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubDetailActivity extends BaseActivity {


    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.btn_nav_right)
    Button mRight;
    @BindView(R.id.ll_clubDetail_layout)
    LinearLayout mLayout;
    @BindView(R.id.iv_clubDetail_backgroud)
    ImageView mBackgroud;
    @BindView(R.id.tv_clubDetail_price)
    TextView mPrice;
    @BindView(R.id.iv_clubDetail_logo)
    ImageView mLogo;
    @BindView(R.id.tv_clubDetail_joinSum)
    TextView mJoinSum;
    @BindView(R.id.tv_clubDetail_clubName)
    TextView mClubName;
    @BindView(R.id.rv_clubDetail_clubImages)
    RecyclerView mClubImages;
    @BindView(R.id.tv_clubDetail_clubDetail)
    TextView mClubDetail;
    @BindView(R.id.tv_clubDetail_clubIntroduction)
    TextView mClunIntroduction;
    @BindView(R.id.tv_clubDetail_unfold)
    TextView mUnfold;
    @BindView(R.id.tv_clubDetail_announcement)
    TextView mAnnouncement;
    @BindView(R.id.rl_clubDetail_detail)
    RelativeLayout mDetail;
    @BindView(R.id.tv_clubActivity_title)
    TextView mClubActivityTitle;
    @BindView(R.id.tv_clubActivity_more)
    TextView mMore;
    @BindView(R.id.rv_clubDetail_activity)
    RecyclerView mClubActivity;
    @BindView(R.id.rl_clubDetail_joinClubActivity)
    RelativeLayout mJoinClubActivity;
    @BindView(R.id.rv_clubDetail_joinClubActivity)
    RecyclerView mActivity;
    @BindView(R.id.rl_clubDetial_joinClub)
    RelativeLayout mJoinClub;
    @BindView(R.id.ll_clubDetail_clubDetailImages)
    LinearLayout mClubDetailImages;

    @BindView(R.id.rl_clubActivity_activityLayout)
    RelativeLayout mActivityLayout;

    /**
     * Created empty in initData and filled from sponsor_img; the same list instance is handed to
     * ClubImageAdapter, so it must exist before the detail response arrives.
     */
    private List<String> sponsorImages;
    /**
     * Read from the "keyId" intent extra; sent as keyId for the sponsor detail, as sponsorId for
     * the activity list, and forwarded as "keyId" to ClubActivityActivity.
     */
    private String keyId;
    /**
     * Stays null until the detail request succeeds; the announcement and join clicks check it and
     * do nothing before then.
     */
    private SponsorDetailBean detailBean;
    private ClubImageAdapter clubImageAdapter;
    private ClubActivityAdapter activityAdapter;
    private CircleActivityAdapter moreActivityAdapter;
    /**
     * One list shared by activityAdapter and moreActivityAdapter and indexed by both item click
     * listeners, so a position in either list maps to the same entry.
     */
    private List<ActivityInfoBean> activityInfoBeanList;
    private SharePopupWindow sharePopupWindow;
    private WechatUtils wechatUtils;
    /**
     * bg, title, shareUrl and memo are copied from the detail response and passed to shareWeb; bg
     * is the first sponsor image and stays null when sponsor_img is empty.
     */
    private String bg;
    private String title;
    private String shareUrl;
    private String memo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wechatUtils = new WechatUtils(mContext);
        mRight.setBackground(mContext.getResources().getDrawable(R.mipmap.activity_share));
        // Fake bold draws the heading text bold through the paint without needing a bold typeface.
        mClubName.getPaint().setFakeBoldText(true);
        mClubActivityTitle.getPaint().setFakeBoldText(true);
        mClubDetail.getPaint().setFakeBoldText(true);
    }


    /**
     * Posts the signed keyId request behind a loading dialog that is dismissed on both success and
     * failure; a null bean on success leaves every view as laid out.
     */
    private void getSonsorDetail() {
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", keyId);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.SPONSOR_INFO);

        RequestUtil.sponsorDetail(mContext, body, new SubscriberObserver<SponsorDetailBean>(mContext) {
            @Override
            public void onSuccess(SponsorDetailBean sponsorDetailBean, String message) {
                loadingUtils.dismiss();
                if (sponsorDetailBean != null) {

                    // The activity list is requested only from here, so it loads after the detail
                    // succeeds; its callback can later hide mActivityLayout even when the branch
                    // below made it visible.
                    getClubActivity();

                    // is_part equal to 1 selects the member layout, which shows only the
                    // joined-activity list; any other value shows the details, the activity
                    // preview and the join button. onMessage applies the same member layout after
                    // a join.
                    if (sponsorDetailBean.getIs_part() == 1) {
                        mDetail.setVisibility(View.GONE);
                        mActivityLayout.setVisibility(View.GONE);
                        mJoinClubActivity.setVisibility(View.VISIBLE);
                        mJoinClub.setVisibility(View.GONE);
                    } else {
                        mDetail.setVisibility(View.VISIBLE);
                        mActivityLayout.setVisibility(View.VISIBLE);
                        mJoinClubActivity.setVisibility(View.GONE);
                        mJoinClub.setVisibility(View.VISIBLE);
                    }

                    detailBean = sponsorDetailBean;
                    mTitle.setText(sponsorDetailBean.getSponsor_name());
                    // A null price, or one that parses to zero such as "0.00", shows 免费; a price
                    // of "12.5" shows "¥ 12.5".
                    if (sponsorDetailBean.getJoin_price() != null && Double.parseDouble(sponsorDetailBean.getJoin_price()) != 0)
                        mPrice.setText("¥ " + sponsorDetailBean.getJoin_price());
                    else
                        mPrice.setText("免费");
                    ImageUtils.loadRoundImage(mContext, sponsorDetailBean.getSponsor_logo(), mLogo);
                    mJoinSum.setText(sponsorDetailBean.getPart_num() + "已加入");
                    mClubName.setText(sponsorDetailBean.getSponsor_name());
                    mClunIntroduction.setText(sponsorDetailBean.getSponsor_memo());
                    title = sponsorDetailBean.getSponsor_name();
                    shareUrl = sponsorDetailBean.getShare_url();
                    memo = sponsorDetailBean.getSponsor_memo();
                    // The first sponsor image doubles as page background and share image, and all
                    // images, the first included, go to the image adapter. A tap on any item opens
                    // ClubImageActivity with no extras.
                    if (sponsorDetailBean.getSponsor_img() != null && sponsorDetailBean.getSponsor_img().size() > 0) {
                        mClubImages.setVisibility(View.VISIBLE);
                        bg = sponsorDetailBean.getSponsor_img().get(0);
                        ImageUtils.loadImage(mContext, sponsorDetailBean.getSponsor_img().get(0), mBackgroud);
                        sponsorImages.addAll(sponsorDetailBean.getSponsor_img());
                        clubImageAdapter = new ClubImageAdapter(mContext, R.layout.item_clubdetail_layout, sponsorImages);
                        mClubImages.setAdapter(clubImageAdapter);
                        clubImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                IntentUtils.showIntent(mContext, ClubImageActivity.class);
                            }
                        });
                    }
                        // Detail images are built whenever sponsor_details is set, whether or not
                        // sponsor_img has entries.
                        if (sponsorDetailBean.getSponsor_details() != null && sponsorDetailBean.getSponsor_details().length() > 0) {
                            List<String> strings = new ArrayList<>();
                            // sponsor_details holds comma-separated image sources: "a.jpg,b.jpg"
                            // gives two images. String.split drops trailing empty entries, so
                            // "a.jpg,b.jpg," also gives two, while the empty middle entry in
                            // "a.jpg,,b.jpg" is kept.
                            if (sponsorDetailBean.getSponsor_details().contains(",")) {
                                String[] split = sponsorDetailBean.getSponsor_details().split(",");
                                strings.addAll(Arrays.asList(split));
                            } else {
                                strings.add(sponsorDetailBean.getSponsor_details());
                            }

                            setClubDetailImages(strings);
                        }

                    // Only the first communique is shown; a null or blank title falls back to text
                    // built from the sponsor name.
                    if (sponsorDetailBean.getSponsor_commu_list() != null && sponsorDetailBean.getSponsor_commu_list().size() > 0) {
                        mAnnouncement.requestFocus();
                        if (sponsorDetailBean.getSponsor_commu_list().get(0).getCommunique_title() != null &&
                                sponsorDetailBean.getSponsor_commu_list().get(0).getCommunique_title().trim().length() > 0)
                            mAnnouncement.setText(sponsorDetailBean.getSponsor_commu_list().get(0).getCommunique_title());
                        else
                            mAnnouncement.setText(sponsorDetailBean.getSponsor_name() + "发布了一条新公告，快去看看吧！");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        keyId = getIntent().getStringExtra("keyId");
        // Both lists are created before the request starts, so the callbacks can add to them.
        sponsorImages = new ArrayList<>();
        activityInfoBeanList = new ArrayList<>();
        getSonsorDetail();
    }

    /**
     * Appends results to the shared list without clearing it and notifies both adapters; it relies
     * on setData having created them before the response arrives. An empty result hides the
     * activity preview section.
     */
    private void getClubActivity() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sponsorId", keyId);
        jsonObject.addProperty("is_activity", "true");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_INFO);

        RequestUtil.getActivityInfo(mContext, body, new SubscriberObserver<List<ActivityInfoBean>>(mContext) {
            @Override
            public void onSuccess(List<ActivityInfoBean> activityInfoBeans, String message) {
                activityInfoBeanList.addAll(activityInfoBeans);
                if (activityInfoBeans.size() == 0)
                    mActivityLayout.setVisibility(View.GONE);
                activityAdapter.notifyDataSetChanged();
                moreActivityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mContext, errorMsg);
            }
        });
    }

    /**
     * Adds one full-width, wrap-height ImageView per source to mClubDetailImages right away, so
     * the views keep list order even though Glide finishes the loads in any order.
     */
    private void setClubDetailImages(List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            // Glide shows the placeholder while loading and on error; the loaded bitmap is
            // center-cropped, then passed with the screen width to ImageUtils.compressPic before
            // it is set on the view.
            Glide.with(mContext).asBitmap().centerCrop()
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder)
                    .load(images.get(i))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int widthPixels = ToolUtils.getMetric(mContext).widthPixels;
                            Bitmap bitmap = ImageUtils.compressPic(resource, widthPixels);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
            mClubDetailImages.addView(imageView);
        }
    }

    @Override
    protected void setData() {
        super.setData();
        // Both adapters wrap the same activityInfoBeanList, so the single addAll in
        // getClubActivity reaches both lists once each adapter is notified.
        activityAdapter = new ClubActivityAdapter(mContext, R.layout.item_clubdetail_activity, activityInfoBeanList);
        mClubActivity.setAdapter(activityAdapter);
        moreActivityAdapter = new CircleActivityAdapter(mContext, R.layout.item_circle_activitys, activityInfoBeanList);
        mActivity.setAdapter(moreActivityAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Position indexes the shared list; is_part 1 opens ActivityDetailActivity, any other
        // value opens ActivityDetailUnResigterActivity, and the activity id goes along as the
        // string extra "id".
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activityInfoBeanList.get(position).getIs_part() == 1)
                    IntentUtils.showIntent(mContext, ActivityDetailActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(activityInfoBeanList.get(position).getId())});
                else
                    IntentUtils.showIntent(mContext, ActivityDetailUnResigterActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(activityInfoBeanList.get(position).getId())});
            }
        });
        // Same routing as the preview list, because both adapters show the same entries.
        moreActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activityInfoBeanList.get(position).getIs_part() == 1)
                    IntentUtils.showIntent(mContext, ActivityDetailActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(activityInfoBeanList.get(position).getId())});
                else
                    IntentUtils.showIntent(mContext, ActivityDetailUnResigterActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(activityInfoBeanList.get(position).getId())});
            }
        });
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_clubDetail_unfold, R.id.tv_clubActivity_more, R.id.btn_nav_right, R.id.tv_clubDetail_detail, R.id.tv_clubDetail_joinClub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_clubDetail_unfold:
                // The toggle reads its own label: "展开" switches to "收起" and lifts the line limit,
                // and any other label switches back to "展开" with a single line.
                if ("展开".equals(mUnfold.getText().toString())) {
                    mUnfold.setText("收起");
                    mClunIntroduction.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mUnfold.setText("展开");
                    mClunIntroduction.setMaxLines(1);
                }
                break;
            case R.id.btn_nav_right:
                // The popup is created once and reused; each tap dims the window to half alpha and
                // installs a fresh dismiss listener that restores full alpha.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout,
                        Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setShare(true);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_clubDetail_detail:
                if (detailBean != null) {
                    Intent intent = new Intent(mContext, ClubAnnouncementActivity.class);
                    // Passes the whole communique list under the key "ammouncement".
                    intent.putParcelableArrayListExtra("ammouncement", detailBean.getSponsor_commu_list());
                    startActivity(intent);
                }
                break;

            case R.id.tv_clubDetail_joinClub:
                if (detailBean != null) {
                    // JoinClubActivity receives the member count, name, price, logo, memo and id,
                    // all copied from detailBean.
                    Intent intent1 = new Intent(mContext, JoinClubActivity.class);
                    intent1.putExtra("partNum", detailBean.getPart_num());
                    intent1.putExtra("name", detailBean.getSponsor_name());
                    intent1.putExtra("price", detailBean.getJoin_price());
                    intent1.putExtra("logo", detailBean.getSponsor_logo());
                    intent1.putExtra("memo", detailBean.getSponsor_memo());
                    intent1.putExtra("id", detailBean.getId());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_clubActivity_more:
                // Works before the detail loads, since keyId comes from the intent rather than
                // from the response.
                IntentUtils.showIntent(mContext, ClubActivityActivity.class, new String[]{"keyId"}, new String[]{keyId});
                break;
        }
    }

    /**
     * Handles plain string events on the main thread. "joinClubClose" shows the member layout just
     * as is_part 1 does, without reloading; "wechat" and "moments" share with scene values 0 and
     * 1. Every message, unknown ones included, then closes an open share popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        if ("joinClubClose".equals(message)) {
            DialogUtils.msg(mContext, "加入成功");
            mDetail.setVisibility(View.GONE);
            mActivityLayout.setVisibility(View.GONE);
            mJoinClubActivity.setVisibility(View.VISIBLE);
            mJoinClub.setVisibility(View.GONE);
        } else if ("wechat".equals(message)) {
            wechatUtils.shareWeb(bg, title, shareUrl, memo, 0);
        } else if ("moments".equals(message)) {
            wechatUtils.shareWeb(bg, title, shareUrl, memo, 1);
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing())
            sharePopupWindow.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this activity only between
        // creation and destruction; EventBus requires the @Subscribe method to be present when
        // register is called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the detail image views built by setClubDetailImages.
        mClubDetailImages.removeAllViews();
    }
}
