/*
 * Builds the circle home screen: a banner, a row of photo lives, two activity lists and two club
 * lists, each filled by its own signed network request. initData creates the backing lists and
 * fires the requests, and setData wraps the same list objects in adapters. Each success callback
 * fills a list and notifies its adapter, so the adapters must exist before any response arrives.
 * Click listeners open detail, join or search screens and record which activity list and position
 * was opened. An EventBus message later marks that activity as joined in place or reloads the club
 * lists.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.ActivityDetailActivity;
import com.drarevan.iaphoto.circle.ActivityDetailUnResigterActivity;
import com.drarevan.iaphoto.circle.CircleActivitySearchActivity;
import com.drarevan.iaphoto.circle.ClubDetailActivity;
import com.drarevan.iaphoto.circle.JoinClubActivity;
import com.drarevan.iaphoto.circle.PhotoLiveActivity;
import com.drarevan.iaphoto.circle.PhotoLiveDetailActivity;
import com.drarevan.iaphoto.circle.ReleaseActivity;
import com.drarevan.iaphoto.circle.adapter.CircleActivityAdapter;
import com.drarevan.iaphoto.circle.adapter.CircleBannerAdapter;
import com.drarevan.iaphoto.circle.adapter.CircleContentAdapter;
import com.drarevan.iaphoto.circle.adapter.CircleHomePhotoLiveAdapter;
import com.drarevan.iaphoto.circle.adapter.NearActivitysAdapter;
import com.drarevan.iaphoto.circle.bean.CircleBannerBean;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.SponsorListBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two tabs share one screen: the activity tab shows mActivityContent, and the circle tab shows
 * mMyCircleContent. onClick swaps their visibility, underline and text style.
 */
public class ActivityCircleFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.tv_circle_nearActivity)
    TextView mNearActivity;
    @BindView(R.id.tv_circle_hint)
    TextView mCircleHint;
    @BindView(R.id.tv_circle_myCircle)
    TextView mMyCircle;
    @BindView(R.id.vw_circle_activityLine)
    View mActivityLine;
    @BindView(R.id.vw_circle_circleLine)
    View mCircleLine;
    @BindView(R.id.rv_circle_likes)
    RecyclerView mRvlikes;
    @BindView(R.id.btn_nav_right)
    Button mRight;
    @BindView(R.id.rv_circle_activityContent)
    RecyclerView mActivityContent;
    @BindView(R.id.rv_circle_circleContent)
    RecyclerView mCircleContent;
    @BindView(R.id.rv_circle_recommandCircle)
    RecyclerView mRecommandCircle;
    @BindView(R.id.img_nav_back)
    ImageView mIvSearch;
    @BindView(R.id.ll_circle_myCircle)
    LinearLayout mMyCircleContent;
    @BindView(R.id.ll_circle_recommendCircle)
    LinearLayout mRecommendCircle;
    @BindView(R.id.rv_circle_photoLive)
    RecyclerView mPhotoLive;
    @BindView(R.id.tv_circle_pictureLive)
    TextView mPictureLive;
    private CircleBannerAdapter circleBannerAdapter;
    private CircleActivityAdapter activityAdapter;
    private CircleContentAdapter contentAdapter;
    private CircleContentAdapter recommandCircleAdapter;
    private NearActivitysAdapter nearActivitysAdapter;
    private CircleHomePhotoLiveAdapter homePhotoLiveAdapter;
    /**
     * Backs contentAdapter in mCircleContent. sponsorList fills it with followed sponsors when
     * there are any, and otherwise with the suggested ones.
     */
    private List<SponsorListBean.FocusSponsorBean> sponsorBeans;
    /**
     * Backs recommandCircleAdapter. It always holds the suggest list, even when sponsorBeans holds
     * the same entries.
     */
    private List<SponsorListBean.FocusSponsorBean> suggestListBeans;
    /**
     * Backs activityAdapter, which is shown in mRvlikes, not in mActivityContent.
     */
    private List<ActivityInfoBean> activityInfoBeanList;
    /**
     * Backs nearActivitysAdapter, which is shown in mActivityContent under the activity tab.
     */
    private List<ActivityInfoBean> recommandActivitys;
    private List<HomePhotoLiveBean> photoLiveBeans;
    private String liveId;
    private boolean isJoin;
    /**
     * Index into the list named by type. The item click listeners set it, and onMessage reads it
     * to mark that row.
     */
    private int currentPosition;
    /**
     * Either "live" (activityInfoBeanList) or "recommand" (recommandActivitys). It stays null
     * until an activity item is clicked, so an earlier "activity" message changes nothing.
     */
    private String type;

    /**
     * MAIN thread mode delivers the event on the UI thread, so adapters can be notified here
     * directly. An "activity" message sets is_part to 1 on the last opened row, so a later click
     * on it opens ActivityDetailActivity instead of the unregistered screen. A "club" message
     * reloads both club lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageContent event) {
        if ("activity".equals(event.getType())) {
            if ("live".equals(type)) {
                activityInfoBeanList.get(currentPosition).setIs_part(1);
                activityAdapter.notifyItemChanged(currentPosition);
            } else if ("recommand".equals(type)) {
                recommandActivitys.get(currentPosition).setIs_part(1);
                nearActivitysAdapter.notifyItemChanged(currentPosition);
            }
        } else if ("club".equals(event.getType())) {
            sponsorList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered for its whole life, from onCreate to onDestroy, so messages
        // sent while a detail screen is in front still reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate. Without it EventBus would keep a
        // reference to this destroyed fragment and keep calling onMessage on it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // The lists are created here and handed to adapters in setData. Callbacks then change
        // these same objects, so they must not be replaced later, or the adapters would no longer
        // show them.
        sponsorBeans = new ArrayList<>();
        suggestListBeans = new ArrayList<>();
        activityInfoBeanList = new ArrayList<>();
        recommandActivitys = new ArrayList<>();
        photoLiveBeans = new ArrayList<>();
        // Resizes the left nav image to a 35 dp square and swaps in the search icon. The plus icon
        // goes on the right button, which opens ReleaseActivity.
        ViewGroup.LayoutParams layoutParams = mIvSearch.getLayoutParams();
        layoutParams.width = BannerUtils.dp2px(35);
        layoutParams.height = layoutParams.width;
        mIvSearch.setLayoutParams(layoutParams);
        mIvSearch.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.circle_search));
        mRight.setBackground(mActivity.getResources().getDrawable(R.mipmap.icon_plus));
        // The five requests run on their own, and each callback fills only its own list.
        getBanner();
        getHomePhotoLive();
        sponsorList();
        getActivityInfoList();
        getRecommandActivity();
    }

    /**
     * Sends an empty JSON object to the suggest endpoint. A successful result is appended to
     * recommandActivitys without clearing it first, and only initData calls this here.
     */
    private void getRecommandActivity() {
        JsonObject jsonObject = new JsonObject();
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_SUGGEST);
        RequestUtil.getRecommandActivity(mActivity, body, new SubscriberObserver<List<ActivityInfoBean>>(mActivity) {
            @Override
            public void onSuccess(List<ActivityInfoBean> bean, String message) {
                recommandActivitys.addAll(bean);
                nearActivitysAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    private void getActivityInfoList() {
        JsonObject jsonObject = new JsonObject();
        // The flag is sent as the string "true", not as a JSON boolean.
        jsonObject.addProperty("is_activity", "true");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_INFO);
        RequestUtil.getActivityInfo(mActivity, body, new SubscriberObserver<List<ActivityInfoBean>>(mActivity) {
            @Override
            public void onSuccess(List<ActivityInfoBean> bean, String message) {
                // Appends without clearing, so the list grows with every successful call.
                activityInfoBeanList.addAll(bean);
                activityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    /**
     * A new CircleBannerAdapter is built on each call. The banner auto-scrolls every 3000 ms, and
     * each page change animates over 200 ms.
     */
    private void setBanner(List<CircleBannerBean> bannerBeans) {
        circleBannerAdapter = new CircleBannerAdapter(mActivity, bannerBeans);
        mBanner.setAdapter(circleBannerAdapter, true).setLoopTime(3000)
                .setScrollTime(200);
        //设置圆角
        mBanner.setBannerRound(5);
        //画廊样式
        mBanner.setBannerGalleryEffect(10, 10, 5);
    }

    private void getBanner() {
        JsonObject object = new JsonObject();
        // Banner tab type 3 picks which banner set the server returns for this screen.
        object.addProperty("bannerTabType", 3);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.APP_BANNER_INFO);
        RequestUtil.getCircleBanner(mActivity, body, new SubscriberObserver<List<CircleBannerBean>>(mActivity) {
            @Override
            public void onSuccess(List<CircleBannerBean> bean, String message) {
                // An empty or null result leaves the banner with no adapter, rather than showing
                // an empty carousel.
                if (bean != null && bean.size() > 0) {
                    setBanner(bean);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    /**
     * This is the only loader that clears its lists before refilling them, so it can be re-run
     * safely when a "club" message arrives.
     */
    private void sponsorList() {
        JsonObject jsonObject = new JsonObject();
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.SPONSOR_LIST);
        RequestUtil.sponsorList(mActivity, body, new SubscriberObserver<SponsorListBean>(mActivity) {
            @Override
            public void onSuccess(SponsorListBean bean, String message) {
                // Clearing first keeps entries from being duplicated when the list reloads after
                // joining a club.
                sponsorBeans.clear();
                suggestListBeans.clear();
                // The user follows at least one sponsor, so "my circle" shows those and the
                // recommended panel stays visible below it.
                if (bean.getFocus_sponsor() != null && bean.getFocus_sponsor().size() > 0) {
                    mRecommendCircle.setVisibility(View.VISIBLE);
                    mCircleHint.setVisibility(View.GONE);
                    sponsorBeans.addAll(bean.getFocus_sponsor());
                    isJoin = true;
                } else {
                    // The user follows no sponsor: "my circle" shows the suggested clubs with a
                    // hint, and the separate recommended panel is hidden so they do not appear
                    // twice.
                    mCircleHint.setVisibility(View.VISIBLE);
                    sponsorBeans.addAll(bean.getSuggest_list());
                    isJoin=false;
                    mRecommendCircle.setVisibility(View.GONE);
                }
                // The suggest list is copied in both branches, so recommandCircleAdapter always
                // has data even while its panel is hidden.
                suggestListBeans.addAll(bean.getSuggest_list());
                contentAdapter.notifyDataSetChanged();
                recommandCircleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }
    private void getHomePhotoLive() {
        JsonObject object = new JsonObject();
        // Requests only the photo lives flagged for the home screen. An empty or null result
        // leaves the row unchanged.
        object.addProperty("is_home_show", 1);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.LIVE_HOME_SHOW);
        RequestUtil.getHomePhotoLive(mActivity, body, new SubscriberObserver<List<HomePhotoLiveBean>>(mActivity) {
            @Override
            public void onSuccess(List<HomePhotoLiveBean> bean, String message) {
                if (bean != null && bean.size() > 0) {
                    photoLiveBeans.addAll(bean);
                    homePhotoLiveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mActivity, msg);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // Each adapter receives the list object created in initData, and the callbacks and click
        // listeners index those same lists. For example, position 2 in mRvlikes maps to
        // activityInfoBeanList.get(2).
        activityAdapter = new CircleActivityAdapter(mActivity, R.layout.item_circle_activitys, activityInfoBeanList);
        mRvlikes.setAdapter(activityAdapter);
        nearActivitysAdapter = new NearActivitysAdapter(mActivity, R.layout.item_nearactivity_layout, recommandActivitys);
        mActivityContent.setAdapter(nearActivitysAdapter);
        contentAdapter = new CircleContentAdapter(mActivity, R.layout.item_circlecontent_layout, sponsorBeans);
        mCircleContent.setAdapter(contentAdapter);
        // Two CircleContentAdapter instances share one item layout but have separate lists, so the
        // same club can appear in both rows.
        recommandCircleAdapter = new CircleContentAdapter(mActivity, R.layout.item_circlecontent_layout, suggestListBeans);
        mRecommandCircle.setAdapter(recommandCircleAdapter);
        homePhotoLiveAdapter=new CircleHomePhotoLiveAdapter(mActivity,R.layout.picture_live_layout,photoLiveBeans);
        mPhotoLive.setAdapter(homePhotoLiveAdapter);
    }
    @Override
    protected void onVisible() {

    }

    @Override
    protected void initView(View view) {
        // Sets the nav title, then bolds the near-activity label, because the activity tab is the
        // selected one when the screen first opens.
        mTitle = view.findViewById(R.id.txt_nav_title);
        mTitle.setText("圈子");
        mNearActivity.getPaint().setFakeBoldText(true);
    }

    /**
     * Club row clicks are handled in setListener. This method covers the nav buttons and the tab
     * headers.
     */
    @OnClick({R.id.btn_nav_right, R.id.btn_nav_back, R.id.rl_circle_pictureLiveTitle, R.id.rl_circle_nearActivity, R.id.rl_circle_myCircle, R.id.tv_circle_more})
    public void onClick(View view) {
        switch (view.getId()) {
            // The right nav button, which shows the plus icon, opens the release screen.
            case R.id.btn_nav_right:
                IntentUtils.showIntent(mActivity, ReleaseActivity.class);
                break;
            //搜索
            case R.id.btn_nav_back:
                IntentUtils.showIntent(mActivity, CircleActivitySearchActivity.class);
                break;
            //我的圈子
            case R.id.rl_circle_myCircle:
                mMyCircleContent.setVisibility(View.VISIBLE);
                mActivityContent.setVisibility(View.GONE);
                mCircleLine.setVisibility(View.VISIBLE);
                mActivityLine.setVisibility(View.GONE);
                mNearActivity.getPaint().setFakeBoldText(false);
                mNearActivity.setTextColor(mActivity.getResources().getColor(R.color.CS_999999));
                mNearActivity.setTextSize(14);
                mMyCircle.getPaint().setFakeBoldText(true);
                mMyCircle.setTextColor(mActivity.getResources().getColor(R.color.CS_333333));
                mMyCircle.setTextSize(16);
                break;
            //新鲜活动
            case R.id.rl_circle_nearActivity:
                mMyCircleContent.setVisibility(View.GONE);
                mCircleLine.setVisibility(View.GONE);
                mActivityLine.setVisibility(View.VISIBLE);
                mNearActivity.getPaint().setFakeBoldText(true);
                mNearActivity.setTextColor(mActivity.getResources().getColor(R.color.CS_333333));
                mNearActivity.setTextSize(16);
                mMyCircle.getPaint().setFakeBoldText(false);
                mMyCircle.setTextColor(mActivity.getResources().getColor(R.color.CS_999999));
                mMyCircle.setTextSize(14);
                mActivityContent.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_circle_pictureLiveTitle:
                // Passes the liveId field as the "liveId" extra for PhotoLiveActivity.
                IntentUtils.showIntent(mActivity, PhotoLiveActivity.class, new String[]{"liveId"}, new String[]{liveId});
                break;
        }

    }

    @Override
    protected void setListener() {
        // Records "live" and the position before opening the screen, so an "activity" message sent
        // from the detail screen updates this row. For example, clicking row 3 with is_part 0
        // opens ActivityDetailUnResigterActivity, and a later message sets row 3 to 1.
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                type="live";
                currentPosition=position;
                // is_part equal to 1 opens the detail screen for a joined activity; any other
                // value opens the unregistered screen. The numeric id is turned into a string with
                // + "" because the extras are passed as strings.
                if (activityInfoBeanList.get(position).getIs_part() == 1) {
                    IntentUtils.showIntent(mActivity, ActivityDetailActivity.class, new String[]{"id"}, new String[]{activityInfoBeanList.get(position).getId() + ""});
                } else {
                    IntentUtils.showIntent(mActivity, ActivityDetailUnResigterActivity.class, new String[]{"id"},new String[]{activityInfoBeanList.get(position).getId() + ""});
                }
            }
        });

        nearActivitysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same flow as the live list, but tagged "recommand" so onMessage updates
                // recommandActivitys and nearActivitysAdapter.
                type="recommand";
                currentPosition=position;
                if (recommandActivitys.get(position).getIs_part() == 1) {
                    IntentUtils.showIntent(mActivity, ActivityDetailActivity.class, new String[]{"id"}, new String[]{recommandActivitys.get(position).getId() + ""});
                } else {
                    IntentUtils.showIntent(mActivity, ActivityDetailUnResigterActivity.class, new String[]{"id"},new String[]{recommandActivitys.get(position).getId() + ""});
                }
            }
        });
        homePhotoLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The photo live id goes under the key "liveId", the same key used when opening
                // PhotoLiveActivity.
                IntentUtils.showIntent(mActivity, PhotoLiveDetailActivity.class, new String[]{"liveId"}, new String[]{photoLiveBeans.get(position).getId() + ""});
            }
        });
        recommandCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Club detail screens take the id under "keyId", not "id".
                IntentUtils.showIntent(mActivity, ClubDetailActivity.class, new String[]{"keyId"}, new String[]{suggestListBeans.get(position).getId() + ""});
            }
        });
        // Any child click inside a recommended row opens the join screen. The contentAdapter
        // listener below checks for the add icon first.
        recommandCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SponsorListBean.FocusSponsorBean focusSponsorBean = suggestListBeans.get(position);
                Intent intent = new Intent(mActivity, JoinClubActivity.class);
                // JoinClubActivity gets the club's count, name, price, logo, memo and id as
                // extras, so it can show them without loading them again.
                intent.putExtra("partNum", focusSponsorBean.getPart_num());
                intent.putExtra("name", focusSponsorBean.getSponsor_name());
                intent.putExtra("price", focusSponsorBean.getJoin_price());
                intent.putExtra("logo", focusSponsorBean.getSponsor_logo());
                intent.putExtra("memo", focusSponsorBean.getSponsor_memo());
                intent.putExtra("id", focusSponsorBean.getId());
                startActivity(intent);
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.showIntent(mActivity, ClubDetailActivity.class, new String[]{"keyId"}, new String[]{sponsorBeans.get(position).getId() + ""});
            }
        });
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add icon is handled; clicks on other child views in the row do nothing.
                switch (view.getId()) {
                    case R.id.iv_circleContent_add:
                        // Because sponsorBeans may hold either followed or suggested clubs, the
                        // add button acts on whichever list sponsorList loaded last.
                        SponsorListBean.FocusSponsorBean focusSponsorBean = sponsorBeans.get(position);
                        Intent intent = new Intent(mActivity, JoinClubActivity.class);
                        intent.putExtra("partNum", focusSponsorBean.getPart_num());
                        intent.putExtra("name", focusSponsorBean.getSponsor_name());
                        intent.putExtra("price", focusSponsorBean.getJoin_price());
                        intent.putExtra("logo", focusSponsorBean.getSponsor_logo());
                        intent.putExtra("memo", focusSponsorBean.getSponsor_memo());
                        intent.putExtra("id", focusSponsorBean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_circle;
    }

}
