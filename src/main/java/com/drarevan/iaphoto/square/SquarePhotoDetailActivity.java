/*
 * Shows one square post, keyed by the id in the launching intent. It fetches the post detail and
 * the first page of comments, then fills a swipeable image carousel with a page counter, a title
 * that collapses past two lines, tag chips, counters and the like and follow state. Likes,
 * follows, deletion and view logging are signed JSON bodies sent through RequestUtil, and their
 * callbacks update both the views and the isPraise, praiseSum and commentSum fields. Share, edit,
 * report and delete choices arrive as EventBus string messages, while commenting happens in a
 * popup whose counts are read back when it closes. When the screen is left by back or by deletion,
 * it posts a MessageEvent carrying the post id, plus the like state and count for back.
 */
package com.drarevan.iaphoto.square;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.appointment.adapter.CarouselAdapter;
import com.drarevan.iaphoto.appointment.camerist.CameristCommentAdapter;
import com.drarevan.iaphoto.appointment.custom.CommentPopupWindow;
import com.drarevan.iaphoto.appointment.custom.ReleaseCommentPopupwWindow;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.CommentInfoBean;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.release.ReleaseEssayActivity;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquarePhotoDetailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife. The counter views show raw integers taken from the detail response,
     * the like request and the comment popup.
     */
    @BindView(R.id.bn_squarePhoto_carouse)
    Banner mBanner;
    @BindView(R.id.tv_squarePhoto_loveSum)
    TextView mLikeSum;
    @BindView(R.id.tv_squarePhoto_time)
    TextView mTime;
    @BindView(R.id.tv_rl_squarePhoto_currentPage)
    TextView mCurrentPage;
    @BindView(R.id.tv_squarePhoto_shareSum)
    TextView mShareSum;
    @BindView(R.id.tv_squarePhoto_commentSum)
    TextView mCommentSum;
    @BindView(R.id.iv_squarePhoto_head)
    ImageView mIvHead;
    @BindView(R.id.tv_squarePhoto_name)
    TextView mName;
    /**
     * Visible only while the detail says the viewer does not follow the author. A successful
     * follow request hides it again.
     */
    @BindView(R.id.tv_squarePhoto_attention)
    TextView mAttention;
    /**
     * Its top compound drawable is the like icon, swapped between the liked and unliked images
     * whenever isPraise changes.
     */
    @BindView(R.id.tv_squarePhoto_live)
    TextView mLive;
    @BindView(R.id.rv_squarePhoto_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_squarePhoto_hotComment)
    TextView mHotComment;
    @BindView(R.id.rl_squarePhoto_hotLayout)
    RelativeLayout mHotLayout;
    @BindView(R.id.rl_squarePhoto_layout)
    RelativeLayout mLayout;
    @BindView(R.id.bn_squarePhoto_indicator)
    RectangleIndicator indicator;
    @BindView(R.id.tv_squarePhoto_photoTitle)
    TextView mPhotoTitle;
    /**
     * Holds one generated chip per tag. It is emptied before each rebuild, so a reload after
     * editing does not duplicate tags.
     */
    @BindView(R.id.ll_squarePhoto_layout)
    LinearLayout mStyleLayout;

    /**
     * Post key as a string from the intent. It is used for the detail, comment, view-count and
     * report requests and is handed to the comment popup.
     */
    private String id;
    /**
     * Numeric id from the detail response, used for like, delete and the exit events. It stays 0
     * until the detail has loaded.
     */
    private int worksId;
    private String sourceType = "";
    /**
     * When equal to "dynamic", comments are queried with observerType 3 instead of 2. It is also
     * passed to the comment popup.
     */
    private String source = "";
    private CommentPopupWindow popupWindow;
    private ReleaseCommentPopupwWindow popupwWindow;
    private SharePopupWindow sharePopupWindow;
    private WechatUtils wechatUtils;
    private SquareWorksDetailBean mSquareWorksDetailBean;
    /**
     * Shared by reference with the comment adapter and each comment popup. It is created once in
     * initData and afterwards only cleared and appended to, never replaced.
     */
    private List<CommentInfoListBean> commentInfoListBeans;
    private CameristCommentAdapter commentAdapter;
    /**
     * Mirrors the server count. The detail load, the comment popup and the like request overwrite
     * it.
     */
    private int commentSum;
    /**
     * The back icon and onBackPressed report this value as num in the "parise" event.
     */
    private int praiseSum;
    private int replyPosition;
    private int dataTotal;
    /**
     * 1 routes the edit message to the photo editor and 2 to the essay editor. Any other value
     * makes edit do nothing.
     */
    private int pc_type;
    /**
     * Set once an editor returns result 200 and never cleared here. From then on, every detail
     * reload also posts the refreshed bean.
     */
    private boolean isEdit = false;

    private int observerObjId;
    /**
     * Author user id. It opens the author's home page and is the key of the follow request.
     */
    private int addId;

    private int replyCurrentPage = 1;
    private int replyPages = -1;
    /**
     * Comment page sent in the next query, in pages of 10. Page 1 clears the list before
     * appending, and each response's pageNum overwrites this value.
     */
    private int currentPage = 1;
    private int totalPage;

    private String byReplyName;
    private String storeName;
    private String goodsPrice;
    private String goodsName;
    private String photoPath;
    private LoadingUtils loading;
    /**
     * 1 when the post belongs to the viewer. This switches the share-icon popup from report to
     * edit.
     */
    private int isSelf;
    /**
     * Like state, 0 or 1. It picks the like request's param_type and the icon shown in mLive.
     */
    private int isPraise;
    private int hierarchyId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_photo_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Styles the follow label and the status bar before any data arrives.
        mAttention.getPaint().setFakeBoldText(true);
        ToolUtils.setWindowStatusBarTextColor(mContext, true);
        StatusBarUtils.setStatusBarColor(mContext, R.color.CS_B3000000);
        StatusBarUtils.fullScreen(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so bus messages reach onMessage only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        if ("report".equals(msg)) {
            //举报
            try {
                Intent intent = new Intent(mContext, ReportActivity.class);
                // The report screen gets the author nickname as storeName and the first image as
                // photoPath, with prodType fixed at 3.
                intent.putExtra("id", id);
                intent.putExtra("storeName", storeName);
                intent.putExtra("photoPath", photoPath);
                intent.putExtra("goodsName", goodsName);
                intent.putExtra("goodsPrice", goodsPrice);
                intent.putExtra("prodType", 3);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("edit".equals(msg)) {
            //编辑
            if (pc_type == 1) {
                // Both editors receive the loaded bean and request code 101. onActivityResult
                // matches that code to trigger a reload.
                IntentUtils.showIntent(mContext, ReleasePhotoActivity.class, "data", mSquareWorksDetailBean, 101);
            } else if (pc_type == 2) {
                IntentUtils.showIntent(mContext, ReleaseEssayActivity.class, "data", mSquareWorksDetailBean, 101);
            }
        } else if ("delete".equals(msg)) {
            //删除

            plazeDelete(worksId);

        } else if ("refreash".equals(msg)) {
            //刷新

        } else if ("praise".equals(msg)) {
            //点赞

        } else if ("wechat".equals(msg)) {
            //微信分享
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    mSquareWorksDetailBean.getPlaza_cont(), mSquareWorksDetailBean.getShare_url(),
                    mSquareWorksDetailBean.getMemo(), 0);
        } else if ("moments".equals(msg)) {
            //微信朋友圈
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    mSquareWorksDetailBean.getPlaza_cont(), mSquareWorksDetailBean.getShare_url(),
                    mSquareWorksDetailBean.getMemo(), 1);
        }
        // Runs after every string message, including ones no branch matches, so any such message
        // closes an open share popup.
        if (sharePopupWindow != null) {
            if (sharePopupWindow.isShowing()) {
                sharePopupWindow.dismiss();
            }
        }
    }


    /**
     * 删除作品接口
     */
    public void plazeDelete(int id) {
        // Sends the signed delete request. On success it posts a "plazeDelete" event and closes
        // the screen; on failure it shows the server message and stays.
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PLAZA_PUSH_DEL);
        RequestUtil.plazaDelete(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String message) {
                MessageEvent event = new MessageEvent("plazeDelete");
                JSONObject jsonObject = new JSONObject();
                event.setObject(jsonObject);
                // The object is filled after it has been attached to the event. This works because
                // the event holds the same reference. The id comes from worksId, the same value
                // the only caller passes as the parameter.
                jsonObject.put("id", worksId);
                EventBus.getDefault().post(event);

                // Closes only after the event is posted, so subscribers hear of the deletion even
                // though this screen is gone.
                SquarePhotoDetailActivity.this.finish();

            }

            @Override
            public void onFailure(Throwable throwable, String message) {

                DialogUtils.doneMsg(SquarePhotoDetailActivity.this.mContext, message);

            }
        });
    }


    /**
     * 浏览次数
     */
    private void browseCount() {
        // Logs one view of the post with param_type 1. Both callbacks are empty, so a failure is
        // silent and changes nothing on screen.
        JsonObject object = new JsonObject();
        object.addProperty("keyId", id);
        object.addProperty("param_type", 1);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.USER_BROWSE_LOG);
        RequestUtil.browseCount(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onFailure(Throwable throwable, String message) {

            }

            @Override
            public void onSuccess(String s, String message) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        commentInfoListBeans = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        wechatUtils = new WechatUtils(mContext);
        browseCount();
        // Only the detail callback dismisses this dialog, whether it gets a result, a null result
        // or a failure. The comment request never touches it.
        loading = LoadingUtils.create(mContext).show();

        // Both requests start here. The comment list fills independently of whether the detail
        // succeeds.
        getSquareWorksDetail();
        getCommmentInfo();
    }


    /**
     * 获取评论列表
     */
    private void getCommmentInfo() {
        JsonObject object = new JsonObject();
        // observerType tells the comment query which kind of item the prodId belongs to: 3 for the
        // "dynamic" source, 2 otherwise.
        if ("dynamic".equals(source)) {
            object.addProperty("observerType", 3);
        } else {
            object.addProperty("observerType", 2);
        }
        object.addProperty("pageNum", currentPage);
        object.addProperty("pageSize", 10);
        object.addProperty("prodId", id);

        RequestBody body = ToolUtils.dataSign(object, ApiConstant.COMMENT_INFO_QUERY);
        RequestUtil.getCommentInfo(mContext, body, new SubscriberObserver<CommentInfoBean>(mContext) {
            @Override
            public void onSuccess(CommentInfoBean commentInfoBean, String s) {
                // Page 1 means a fresh load, so rows from an earlier load are dropped before the
                // new ones are appended.
                if (currentPage == 1) {
                    commentInfoListBeans.clear();
                }
                if (commentInfoBean != null && commentInfoBean.getList() != null) {
                    currentPage = commentInfoBean.getPageNum();
                    totalPage = commentInfoBean.getPages();
                    // dataTotal is the list size before appending, which is where the new rows
                    // start. For example, with 10 rows held and 10 returned, rows 10 to 19 are
                    // added and the adapter is told of 10 insertions starting at 10.
                    dataTotal = commentInfoListBeans.size();
                    commentInfoListBeans.addAll(dataTotal, commentInfoBean.getList());
                    // commentAdapter is created in setData, so setData must have run before a
                    // comment response arrives.
                    commentAdapter.notifyItemRangeInserted(dataTotal, commentInfoBean.getList().size());
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                DialogUtils.msg(SquarePhotoDetailActivity.this.mContext, message);
            }
        });

    }


    /**
     * 获取作品详情
     */
    private void getSquareWorksDetail() {
        JsonObject object = new JsonObject();
        object.addProperty("keyId", id);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.CONT_DETAILS);
        RequestUtil.getSquareContentDetail(mContext, body, new SubscriberObserver<SquareWorksDetailBean>(mContext) {
            @Override
            public void onSuccess(SquareWorksDetailBean squareWorksDetailBean, String s) {

                // A null body still ends the loading dialog but leaves every view and field
                // unchanged.
                if (squareWorksDetailBean == null) {
                    loading.dismiss();
                    return;
                }

                // Kept whole for editing, sharing and the edit event.
                mSquareWorksDetailBean = squareWorksDetailBean;

                /**
                 * 是否关注
                 */

                if (squareWorksDetailBean.getIs_focus_on() == 0) {

                    /**
                     * 未关注
                     */
                    mAttention.setVisibility(View.VISIBLE);

                } else {
                    /**
                     * 已关注
                     */
                    mAttention.setVisibility(View.GONE);
                }


                loading.dismiss();
                storeName = squareWorksDetailBean.getNick_name();
                // Assumes at least one image. The first one becomes the report thumbnail.
                photoPath = squareWorksDetailBean.getPlaza_img().get(0);
                addId = squareWorksDetailBean.getAdd_id();
                praiseSum = squareWorksDetailBean.getPraise_num();
                worksId = squareWorksDetailBean.getId();

                ImageUtils.loadRoundImage(SquarePhotoDetailActivity.this.mContext, squareWorksDetailBean.getHeadimgurl(), mIvHead);


                setBanner(squareWorksDetailBean.getPlaza_img());
                isPraise = squareWorksDetailBean.getIs_praise();

                setTitleContent(squareWorksDetailBean.getPlaza_cont());


                if (squareWorksDetailBean.getRelease_time() != null) {
                    // The release time is a numeric string parsed to long before formatting, so a
                    // non-numeric value throws NumberFormatException. With no time, the row is
                    // hidden.
                    mTime.setText("发布于：" + ToolUtils.dateToStringhms(Long.parseLong(squareWorksDetailBean.getRelease_time())));
                } else {
                    mTime.setVisibility(View.GONE);
                }

                // Clears chips from an earlier load, since this callback runs again after each
                // successful edit.
                if (mStyleLayout.getChildCount() > 0) {
                    mStyleLayout.removeAllViews();
                }

                // One params object is shared by all chips, giving each a 10 dp right margin.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ToolUtils.dipTopx(SquarePhotoDetailActivity.this.mContext, 10);

                for (int i = 0; i < squareWorksDetailBean.getTag_list().size(); i++) {
                    TextView light = new TextView(SquarePhotoDetailActivity.this.mContext);
                    light.setText(squareWorksDetailBean.getTag_list().get(i));
                    light.setBackground(SquarePhotoDetailActivity.this.mContext.getResources().getDrawable(R.drawable.bg_7fffff_5));
                    // Each chip gets 6 dp horizontal and 2 dp vertical padding. setTextSize with a
                    // bare number is in sp.
                    light.setPadding(BannerUtils.dp2px(6), BannerUtils.dp2px(2), BannerUtils.dp2px(6), BannerUtils.dp2px(2));
                    light.setTextSize(12);
                    light.setTextColor(SquarePhotoDetailActivity.this.mContext.getResources().getColor(R.color.white));

                    mStyleLayout.addView(light, params);
                }

                // setCompoundDrawables draws nothing sensible without bounds, so each icon is
                // bounded to its own minimum size first.
                if (squareWorksDetailBean.getIs_praise() == 1) {
                    Drawable drawable = SquarePhotoDetailActivity.this.getResources().getDrawable(R.mipmap.icon_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mLive.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable1 = SquarePhotoDetailActivity.this.getResources().getDrawable(R.mipmap.square_detail_live);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    mLive.setCompoundDrawables(null, drawable1, null, null);
                }

                commentSum = squareWorksDetailBean.getComment_num();
                mHotComment.setText("热门评论(共" + commentSum + "条)");
                mLikeSum.setText(squareWorksDetailBean.getPraise_num() + "");
                mName.setText(squareWorksDetailBean.getNick_name());
                mCommentSum.setText(commentSum + "");
                mShareSum.setText(squareWorksDetailBean.getShare_num() + "");
                // Stored only here, so the edit route and the share options depend on the detail
                // having loaded.
                pc_type = squareWorksDetailBean.getPc_type();
                isSelf = squareWorksDetailBean.getIs_self_push();

                // The bean is turned into a fastjson JSONObject by a round trip through its JSON
                // string, then posted as a "bean" event.
                if (isEdit) {
                    MessageEvent event = new MessageEvent("bean");
                    event.setObject(JSONObject.parseObject(JSONObject.toJSON(mSquareWorksDetailBean).toString()));
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                // Failure also ends the loading dialog and shows the server message, leaving the
                // screen empty of detail.
                loading.dismiss();
                DialogUtils.msg(SquarePhotoDetailActivity.this.mContext, message);
            }
        });
    }


    /**
     * 设置标题
     *
     * @param content
     */
    private void setTitleContent(String content) {
        // Lays the text out off screen with a StaticLayout to count lines before the view has
        // measured. The width is screen width minus 28 dp.
        TextPaint textPaint = mPhotoTitle.getPaint();


        int width = ToolUtils.getMetric(mContext).widthPixels - BannerUtils.dp2px(28);


        StaticLayout layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);


        // Past two lines, it builds two versions: a short one ending in an ellipsis and an expand
        // label, and a full one ending in a collapse label. Each label's two characters are
        // colored.
        if (layout.getLineCount() > 2) {
            String text = content + "   收起";
            SpannableString expandedSpanable = new SpannableString(text);
            expandedSpanable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB254")), text.length() - 2
                    , text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置截短的文本文字
            int endIndex = layout.getLineStart(2) - 1;

            // endIndex is one before the start of line three, and dropping three more characters
            // leaves room for the suffix. For example, if line three starts at index 40, endIndex
            // is 39, and the first 36 characters are kept before the ellipsis, spaces and expand
            // label.
            String ellipsisStr = "...     展开";
            text = content.substring(0, endIndex - 3) + ellipsisStr;

            SpannableString ellipsisSpanable = new SpannableString(text);
            ellipsisSpanable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB254")), text.length() - 2
                    , text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Starts collapsed, with the view marked selected.
            mPhotoTitle.setText(ellipsisSpanable);
            mPhotoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Selected means currently collapsed. A tap shows the full text and clears the
                    // flag; the next tap restores the short text and sets it again.
                    if (v.isSelected()) {
                        mPhotoTitle.setText(expandedSpanable);
                        mPhotoTitle.setSelected(false);
                    } else {
                        mPhotoTitle.setText(ellipsisSpanable);
                        mPhotoTitle.setSelected(true);
                    }
                }
            });
            mPhotoTitle.setSelected(true);

        } else {
            // Two lines or fewer shows the plain text and removes any toggle listener left by an
            // earlier, longer title.
            mPhotoTitle.setText(content);
            mPhotoTitle.setOnClickListener(null);
        }


    }

    /**
     * 设置轮播图
     *
     * @param stringList
     */
    private void setBanner(List<String> stringList) {

        // Auto-looping is off, so pages change only on user swipes. The true argument is the
        // library's infinite-loop flag for setAdapter.
        mBanner.setAdapter(new CarouselAdapter(mContext, stringList), true)
                .isAutoLoop(false).setUserInputEnabled(true);

        // Resets the counter to the first page, since a reload rebuilds the carousel from the
        // start.
        mCurrentPage.setText("1/" + stringList.size());

        // A listener is added on each call, so after an edit reload several listeners each write
        // the counter.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based. For example, with 4 images, selecting position 2 shows
                // 3/4.
                mCurrentPage.setText((position + 1) + "/" + stringList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    protected void setData() {
        super.setData();
        //设置评论
        commentAdapter = new CameristCommentAdapter(mContext, R.layout.comment_item_reponse, commentInfoListBeans);
        // The adapter wraps the same list object the comment request fills. Appended rows appear
        // once notifyItemRangeInserted is called.
        mRvComment.setAdapter(commentAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101, an editor launched by the edit message, with result code 200 counts as
        // saved. It marks isEdit and reloads the detail, which rebuilds the banner, tags and
        // title.
        if (requestCode == 101) {
            if (resultCode == 200) {
                isEdit = true;
                getSquareWorksDetail();
            }
        }
    }

    @OnClick({R.id.iv_squarePhoto_back, R.id.tv_squarePhoto_attention, R.id.rl_squarePhoto_comment,
            R.id.rl_squarePhoto_live, R.id.iv_squarePhoto_head, R.id.iv_squarePhoto_share,
            R.id.rl_squarePhoto_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_squarePhoto_head:
                // The author id goes to the home page as a string extra named userId.
                IntentUtils.showIntent(mContext, UserHomePageActivity.class, new String[]{"userId"}, new String[]{addId + ""});
                break;
            case R.id.iv_squarePhoto_share:
                // The share popup is created once and reused. Its option flags are set again on
                // each opening.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                // Own posts offer edit and hide report; other posts hide edit and offer report.
                // Share is hidden on both paths from this icon.
                if (isSelf == 1) {
                    sharePopupWindow.setEdit(true);
                    sharePopupWindow.setShare(false);
                    sharePopupWindow.setReport(false);
                } else {
                    sharePopupWindow.setEdit(false);
                    sharePopupWindow.setShare(false);
                    sharePopupWindow.setReport(true);
                }
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the 0.5 background dimming applied when the popup opened.
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.iv_squarePhoto_back:
                // Posts the current like state, id and count before closing. This is the same
                // payload onBackPressed sends.
                MessageEvent event = new MessageEvent("parise");
                JSONObject object = new JSONObject();
                event.setObject(object);
                object.put("praise", isPraise);
                object.put("id", worksId);
                object.put("num", praiseSum);
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.tv_squarePhoto_attention:
                // The label is only visible when not following, so a tap sends a follow request.
                attentionCancle();
                break;
            case R.id.rl_squarePhoto_share:
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                // The share row shows share and hides edit. Report keeps whatever value the last
                // share-icon opening set.
                sharePopupWindow.setEdit(false);
                sharePopupWindow.setShare(true);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });

                break;

            case R.id.rl_squarePhoto_comment:
                // Opens the comment popup, which also carries the like state.
                sendComment();
                break;

            case R.id.rl_squarePhoto_live:
                // Toggles the like on the server; the screen changes only after the reply.
                contentPraise();
                break;

        }
    }


    /**
     * 发表评论
     */
    private void sendComment() {

        // A new popup is built on every tap. It shares the comment list, the anchor layout and the
        // post id, and starts from the current counts and like state.
        popupWindow = new CommentPopupWindow(mContext, commentInfoListBeans, mLayout, id);
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setCommentSum(commentSum);
        popupWindow.setSource(source);
        popupWindow.setPraiseSum(praiseSum);
        popupWindow.setIsPraise(isPraise);
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
                // On close, the popup's counts and like status become the screen's, since liking
                // or commenting inside it changes them. Only the comment counter view is refreshed
                // here.
                commentSum = popupWindow.getCommentSum();
                praiseSum = popupWindow.getPraiseSum();
                mCommentSum.setText(commentSum + "");
                popupWindow.unregister();

                isPraise = popupWindow.getPraiseStatus();

                // The icon follows the popup's like status. A value other than 0 or 1 leaves the
                // icon unchanged.
                if (isPraise == 0) {
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.square_detail_live);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    mLive.setCompoundDrawables(null, drawable1, null, null);
                } else if (isPraise == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mLive.setCompoundDrawables(null, drawable, null, null);
                }
            }
        });
    }


    /**
     * 作品点赞
     */
    private void contentPraise() {
        // param_type is 3 when not liked and 4 when liked. A value other than 0 or 1 sends
        // neither.
        JsonObject object = new JsonObject();
        object.addProperty("keyId", worksId);
        if (isPraise == 0) {
            object.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            object.addProperty("param_type", 4);
        }

        RequestBody body = ToolUtils.dataSign(object, ApiConstant.USER_PRAISE_LOG);

        RequestUtil.praise(mContext, body, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer integer, String s) {
                Drawable drawable1 = SquarePhotoDetailActivity.this.getResources().getDrawable(R.mipmap.square_detail_live);
                Drawable drawable = SquarePhotoDetailActivity.this.getResources().getDrawable(R.mipmap.icon_like);
                // Both icons take the unliked icon's minimum size as bounds, so they occupy the
                // same space.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                        drawable1.getMinimumHeight());
                drawable.setBounds(0, 0, drawable1.getMinimumWidth(),
                        drawable1.getMinimumHeight());

                // The reply is the new like count, shown as-is. The state flips only on success,
                // so a failed request leaves the icon and isPraise unchanged.
                praiseSum = integer;

                if (isPraise == 0) {
                    mLikeSum.setText(integer + "");
                    mLive.setCompoundDrawables(null, drawable, null, null);
                    isPraise = 1;
                } else if (isPraise == 1) {
                    mLikeSum.setText(integer + "");
                    mLive.setCompoundDrawables(null, drawable1, null, null);
                    isPraise = 0;
                }

            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                DialogUtils.msg(SquarePhotoDetailActivity.this.mContext, message);
            }
        });
    }


    /**
     * 取消关注
     */
    private void attentionCancle() {
        // Sends the follow log for the author with param_type 1. Success hides the follow label;
        // failure shows the message and leaves the label visible.
        JsonObject object = new JsonObject();
        object.addProperty("keyId", addId);
        object.addProperty("param_type", 1);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.USER_FOCUS_ON_LOG);
        RequestUtil.attentionCancle(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String message) {
                mAttention.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                DialogUtils.msg(SquarePhotoDetailActivity.this.mContext, message);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same "parise" payload as the back icon, after super has started closing, so
        // subscribers get the latest like state and count for worksId.
        MessageEvent event = new MessageEvent("parise");
        JSONObject object = new JSONObject();
        event.setObject(object);
        object.put("praise", isPraise);
        object.put("id", worksId);
        object.put("num", praiseSum);
        EventBus.getDefault().post(event);
    }
}
